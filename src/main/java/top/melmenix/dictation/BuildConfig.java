package top.melmenix.dictation;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "top.melmenix.dictation";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fullHuawei";
  public static final int VERSION_CODE = 170;
  public static final String VERSION_NAME = "6.3.4";
  public static final String FLAVOR_market = "huawei";
  public static final String FLAVOR_appType = "full";
  public static final String APP_TYPE = "full";
  public static final String MARKET = "huawei";
}
