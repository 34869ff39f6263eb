/*
 * Registers the app's own layout mapper with the merged mapper that binding lookups search.
 */
package androidx.databinding;

// Generated into every app by the data-binding compiler (no jar holds it): DataBindingUtil's mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.lanrenia.hello.DataBinderMapperImpl());
  }
}
