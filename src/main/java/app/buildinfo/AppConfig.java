/*
 * Compile-time build constants: a debug flag, a library package name, a build type and a version
 * label.
 */
package app.buildinfo;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public final static String LIBRARY_PACKAGE_NAME = "shuyu.com.androidvideocache";
    public final static String BUILD_TYPE = "release";
    public final static String VERSION_INFO = ". Version: 11.1.0";
}
