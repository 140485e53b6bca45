/*
 * Stand-in for Meiqia's Glide 4 image loader: decodes the image file into the view.
 */
package com.meiqia.meiqiasdk.imageloader;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class MQGlideImageLoader4 implements MQImageLoader {

    @Override
    public void displayImage(ImageView imageView, String path) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
