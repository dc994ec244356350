/*
 * Holds the Android package names of three social apps as public static strings.
 */
package com.jalneza.ictpapp.util;

public class SharedPackageNameUtil {

    public static String fbPackageName = "com.facebook.katana"; // Facebook
    public static String wxPackageName = "com.tencent.mm"; // WeChat
    public static String twPackageName = "com.twitter.android"; // Twitter
}
