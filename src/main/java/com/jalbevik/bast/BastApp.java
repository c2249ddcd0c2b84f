/*
 * Reads this app's own version code and name from the package manager, falling back to 0 or an
 * empty string when the package info cannot be found.
 */
package com.jalbevik.bast;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class BastApp {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package with no extra flags; a lookup failure is logged and
            // gives null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 版本号 versionCode */
    public static int getCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Null package info gives 0.
        return info == null ? 0 : info.versionCode;
    }

    /** 版本名 versionName */
    public static String getName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }
}
