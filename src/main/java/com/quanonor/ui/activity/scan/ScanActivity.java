/*
 * Live barcode and QR scanner. Creating the surface opens the camera and starts a preview whose
 * every frame reaches onPreviewFrame. Each frame is turned into a luminance bitmap and decoded by
 * one shared reader. The first text found releases the camera, opens ScanResultActivity with a
 * "text" extra, and closes this screen. releaseCamera runs from both showResult and
 * surfaceDestroyed and nulls the field, so a second call does nothing.
 */
package com.quanonor.ui.activity.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.ToastUtils;
import com.quanonor.R;

import java.io.IOException;

/**
 * 扫一扫：相机预览，逐帧识别二维码/条码，识别到后打开扫描结果
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    SurfaceView scanPreview;
    TextView scanBack;
    private Camera camera;
    /**
     * One reader is reused for every frame, and decode resets it after each attempt.
     */
    private MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        scanPreview = (SurfaceView) findViewById(R.id.scan_preview);
        scanBack = (TextView) findViewById(R.id.scan_back);
        scanPreview.getHolder().addCallback(this);
        scanBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The no-argument open() picks the first back-facing camera and returns null if there
            // is none. It throws RuntimeException when the camera is busy or permission is
            // missing.
            camera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtils.showToast(mContext, "无法打开相机");
            return;
        }
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // A failed attach is only logged, and the preview is still started.
            DebugLogs.e("相机预览失败=" + e);
        }
        // Rotates only the on-screen preview for portrait. The frame bytes delivered to
        // onPreviewFrame keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Preview frames default to NV21, whose first width×height bytes are the luminance plane
        // this source reads. The crop is the whole frame and false means no mirroring. For
        // example, a 640×480 preview gives 307200 luminance bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        String text = decode(new BinaryBitmap(new HybridBinarizer(source)));
        if (text != null) {
            // A null result means nothing was found in this frame, so scanning simply continues
            // with the next one.
            showResult(text);
        }
    }

    /** 识别一帧，识别不到返回 null */
    String decode(BinaryBitmap bitmap) {
        try {
            // No hints were set on the reader, so it tries its default set of formats.
            Result result = reader.decodeWithState(bitmap);
            return result.getText();
        } catch (ReaderException e) {
            // NotFoundException, ChecksumException and FormatException all extend ReaderException,
            // so every unreadable frame ends here as null.
            return null;
        } finally {
            reader.reset();
        }
    }

    void showResult(String text) {
        // Releasing first removes the preview callback, so no further frame can start a second
        // result screen.
        releaseCamera();
        Intent intent = new Intent(mContext, ScanResultActivity.class);
        intent.putExtra("text", text);
        startActivity(intent);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is detached before stopping and releasing, so no frame arrives for a
            // released camera. Nulling the field makes repeated calls harmless.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
