/*
 * Checks whether the device has a connected network; the caller needs the ACCESS_NETWORK_STATE
 * permission.
 */
package com.jalbevik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 状态检查
 */
public class Confirm {

    /** 是否有可用网络 */
    public static boolean isNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false.
        return info != null && info.isConnected();
    }
}
