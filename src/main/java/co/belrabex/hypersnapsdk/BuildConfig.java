package co.belrabex.hypersnapsdk;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "co.belrabex.hypersnapsdk";
  public static final boolean DEBUG = false;

  public static final boolean TEST_MODE = false;

  public static final String BUILD_TYPE = "release";

  public static final String HYPERSNAP_VERSION_NAME = "7.11.0";
}
