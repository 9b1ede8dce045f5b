package ir.zenterel.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.zenterel.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.3.0";
  public static final int VERSION_CODE = 4;
  public static final String CHANNEL = "direct";
}
