package com.galberex.center;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wafangdian.center";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wafangdiancenter";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0-1p-1p";
  public static final String H5_PATIENT_CHANNEL = "wafangdiancenter";
  public static final int APP_ID = 49;
  public static final String WEIXIN_SHARE_ID = "WEIXIN_APP_ID_PLACEHOLDER";
  public static final boolean DEVELOPING_ENV = false;
}
