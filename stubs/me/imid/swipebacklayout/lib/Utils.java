// Stand-in for me.imid.swipebacklayout.lib.Utils: turns an activity's window translucent while it is dragged
// away (so the activity below shows) and back. Best effort, as in the library: a window that refuses stays as is.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
        try {
            // From Android 11 this stub calls public setTranslucent; the library only calls hidden
            // methods reflectively.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.setTranslucent(true);
                return;
            }
            Class<?> listener = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listener = c;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listener, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(activity, null, null);
        } catch (Throwable t) {
            // the window stays opaque
        }
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.setTranslucent(false);
                return;
            }
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
            // the window stays translucent
        }
    }
}
