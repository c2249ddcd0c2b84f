/* Stand-in for ImageSelector (com.yuyh.library.imgsel): the app-supplied loader that draws a picture file into
   an ImageView on the list screen. */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
