/*
 * Numeric IDs 0 to 2 that DataBinderMapperImpl converts back to these names.
 */
package net.lanrenia.hello;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int helloUserPreferences = 2;
}
