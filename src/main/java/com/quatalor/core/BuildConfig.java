package com.quatalor.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quatalor.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fillrEmbeddedQuadpayLite";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "5.4.1";
  public static final boolean DOWNLOAD_SCHEMA = true;
  public static final boolean ENV_PROD = true;
  public static final String FILLR_API_HOST = "https://api.quatalor.com";
  public static final boolean FILLR_QA = false;
  public static final String FLAVOUR = "fillrEmbedded";
}
