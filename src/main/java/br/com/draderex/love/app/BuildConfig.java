package br.com.draderex.love.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
  public final static String APPLICATION_ID = "br.com.draderex.cookbookmaster";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "full";
  public final static int VERSION_CODE = 135;
  public final static String VERSION_NAME = "1.3.11";
}
