package com.zalnolor.BeiDouTianYu_H;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalnolor.BeiDouTianYu_H";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "s_YYB";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.3.1";
}
