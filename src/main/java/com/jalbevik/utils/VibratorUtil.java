/*
 * Vibrates the device for a given number of milliseconds; the caller needs the VIBRATE permission.
 */
package com.jalbevik.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动提醒
 */
public class VibratorUtil {

    /** 震动 milliseconds 毫秒 */
    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator is fetched again on each call.
        vib.vibrate(milliseconds);
    }
}
