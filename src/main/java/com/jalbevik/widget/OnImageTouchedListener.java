/*
 * Callback for a confirmed single tap on the image.
 */
package com.jalbevik.widget;

/**
 * 图片被单击
 */
public interface OnImageTouchedListener {
    void onImageTouched();
}
