/*
 * Declares the typed handle for the shop_cardview layout, exposing its single ImageView in one
 * final field. Its factories mirror the usual pattern: the short inflate and bind overloads add
 * DataBindingUtil's default component and defer to deprecated overloads. Those call
 * inflateInternal or the base-class bind with R.layout.shop_cardview.
 */
package net.lanrenia.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanrenia.hello.R;

@SuppressWarnings("unchecked")
public abstract class ShopCardviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView2;

  /**
   * A subclass supplies the image view and the count of observable fields to track, which the
   * shown subclass gives as 0.
   */
  protected ShopCardviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
  }

  @NonNull
  public static ShopCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ShopCardviewBinding>inflateInternal(inflater, R.layout.shop_cardview, null, false, component);
  }

  @NonNull
  public static ShopCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopCardviewBinding>inflateInternal(inflater, R.layout.shop_cardview, root, attachToRoot, component);
  }

  public static ShopCardviewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopCardviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from shop_cardview, because the binding is resolved by that layout id.
    return (ShopCardviewBinding)bind(component, view, R.layout.shop_cardview);
  }
}
