/*
 * Keeps a static stack of activities: callers push with addActivity and remove and finish with
 * killActivity, all through one lazily created instance.
 */
package com.jalbevik;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 堆栈管理
 */
public class AppManager {

    /**
     * Static, so the one stack is shared by every caller; an activity stays listed until
     * killActivity removes it.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** 添加Activity到堆栈 */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 结束指定的Activity */
    public void killActivity(Activity activity) {
        // A null argument does nothing; otherwise the first matching entry is removed, then the
        // activity is finished.
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }
}
