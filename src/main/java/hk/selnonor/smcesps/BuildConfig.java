package hk.selnonor.smcesps;

public final class BuildConfig
{
  public static final String APPLICATION_ID = "hk.selnonor.smcesps";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 503;
  public static final String VERSION_NAME = "5.0.3";
}
