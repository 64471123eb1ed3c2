package sg.bigo.ads;

final public class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "sg.bigo.ads";
  public static final String BUILD_TYPE = "release";
}
