/*
 * Reports whether a service whose fully qualified class name matches the argument is in the
 * system's list of running services.
 */
package com.quanonor.umeng;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class Helper {

    /**
     * 判断服务是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 8.0 this call returns only the caller's own services. The name match below
        // is exact and case-sensitive, so a full name such as
        // "com.quanonor.umeng.NotificationService" is needed.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
