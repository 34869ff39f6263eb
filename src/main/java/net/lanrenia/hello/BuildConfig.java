package net.lanrenia.hello;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "net.lanrenia.hello";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 521;

  public static final String VERSION_NAME = "4.9.5";
}
