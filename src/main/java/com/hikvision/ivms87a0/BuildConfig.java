package com.hikvision.ivms87a0;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hikvision.ivms87a0";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "formalYuanPic";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final boolean LOG_DEBUG = false;
  public static final String _IPPORT2 = "https://ls.vendor.example";
  public static final String _IPPORT3 = "https://device.vendor.example";
}
