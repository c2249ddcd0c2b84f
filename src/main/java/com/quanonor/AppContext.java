/*
 * Application subclass whose onCreate opens the greenDAO session over quanonor.db, records the
 * screen size, makes the image selector load pictures through Glide, and starts JPush and Umeng
 * push registration. Static fields hold the single instance, the DAO session and push state shared
 * with other screens. getInstance and getDaoInstant therefore return null until onCreate has run.
 * The foreground flag is an instance field, read and set only through its accessors.
 */
package com.quanonor;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalbevik.utils.DebugLogs;
import com.quanonor.db.DaoMaster;
import com.quanonor.db.DaoSession;
import com.quanonor.umeng.MyPushIntentService;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import cn.jpush.android.api.JPushInterface;

public class AppContext extends Application {

    private static AppContext instance;
    private static DaoSession daoSession;

    /** the last push message's text and data (JSON), kept for tab 1 */
    public static String contentText;
    public static String data;
    /** tab 1 is handling the push (the chat's receiver then leaves it) */
    public static boolean isNotice;
    /** the push has been handled */
    public static boolean istrue;
    /** a system push (source "2") was shown; News is its text */
    public static boolean isNews;
    public static String News;
    /** screen size in pixels */
    public static int width;
    public static int height;

    /** a screen of the app is in front (push messages then skip the notification) */
    private boolean isForeground;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // DevOpenHelper drops and recreates every table whenever the stored schema version
        // differs, so an upgrade loses stored messages and users.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "quanonor.db").getWritableDb()).newSession();

        // Width and height in pixels of the display at start-up, in whatever orientation it had
        // then.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        // The result arrives asynchronously, and both outcomes are only logged, so a failed
        // registration goes unreported to the user.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                DebugLogs.e("umeng deviceToken=" + deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                DebugLogs.e("umeng register failed=" + errorCode + "," + errorMessage);
            }
        });
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public boolean getIsForeground() {
        return isForeground;
    }

    public void setIsForeground(boolean isForeground) {
        this.isForeground = isForeground;
    }

    public static void loadPicture(SimpleDraweeView draweeView, String url) {
        // A null url clears the image instead of reaching Uri.parse, which throws on null.
        draweeView.setImageURI(url == null ? null : Uri.parse(url));
    }

    /** the app's version name */
    public static String getName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package cannot be found.
            return "";
        }
    }
}
