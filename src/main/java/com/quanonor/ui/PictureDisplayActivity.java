/*
 * Shows one image full screen. initView downloads the URL from the showImg extra as a Bitmap,
 * displays it in a zoomable view, and hides the loading view once the request ends either way. A
 * tap closes the screen with a fade, and a long press downloads the same URL again as a file in
 * the external storage root, reporting progress on the loading view. On Android 6.0 and later it
 * asks for storage write permission when that is not already granted.
 */
package com.quanonor.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.widget.OnImageTouchedListener;
import com.jalbevik.widget.ZoomableImageView;
import com.jalbevik.widget.camera.LoaddingView;
import com.quanonor.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Date;

import okhttp3.Call;

public class PictureDisplayActivity extends BaseActivity {

    private String TAG = "PictureDisplayActivity";

    private ZoomableImageView mPhotoDraweeView;
    private String imagePath = null;
    private LoaddingView mLoadingView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_picture_display;
    }

    @Override
    public void initView() {
        //设置全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The URL comes from the caller's extra; PersonalnfoActivity passes the account's QR code
        // address here.
        imagePath = getIntent().getStringExtra("showImg");

        mPhotoDraweeView = (ZoomableImageView) findViewById(R.id.show_webimage_imageview);
        mLoadingView = (LoaddingView) findViewById(R.id.id_loading);
        // The request starts before the loading view is shown, and callback hides the view again
        // with loadComplete on both success and failure.
        OkHttpUtils.get().url(imagePath).build().execute(callback);
        mLoadingView.setVisibility(View.VISIBLE);
        mPhotoDraweeView.setOnImageTouchedListener(new OnImageTouchedListener() {
            @Override
            public void onImageTouched() {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        mPhotoDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.showToast(mContext, "正在保存图片!");
                OkHttpUtils.get().url(imagePath).build().execute(callBackFile);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            }
        }

    }

    BitmapCallback callback = new BitmapCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            mLoadingView.loadComplete();
            ToastUtils.showToast(mContext, "图片加载失败");
        }

        @Override
        public void onResponse(Bitmap response, int id) {
            mPhotoDraweeView.setImageBitmap(response);
            mLoadingView.loadComplete();
        }
    };

    /**
     * The file name is built once, when the activity object is created, so repeated long presses
     * in one visit write to the same pic_<millis>.png. The .png extension is used whatever the
     * image format.
     */
    FileCallBack callBackFile = new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "pic_" + new Date().getTime() + ".png") {

        @Override
        public void inProgress(float progress, long total, int id) {
            super.inProgress(progress, total, id);
            // progress is a fraction from 0 to 1; for example, 0.425 becomes 42 after the int
            // cast.
            mLoadingView.setProgress((int) (progress * 100));
        }

        @Override
        public void onError(Call call, Exception e, int id) {

            // Save failures and successes are only logged, with no message to the user.
            DebugLogs.e(TAG + "onError :" + e.getMessage());

        }

        @Override
        public void onResponse(File file, int id) {

            DebugLogs.e(TAG + "onResponse :" + file.getAbsolutePath());


        }
    };

    /**
     * Identifies the storage permission request in the permission result.
     */
    private static final int REQUEST_CODE = 1;

    private void requestStoragePermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);

    }


    @Override
    public void initData() {

    }


}
