/*
 * Stand-in for Meiqia's image loader type: shows an image (a file path) in a view.
 */
package com.meiqia.meiqiasdk.imageloader;

import android.widget.ImageView;

public interface MQImageLoader {

    void displayImage(ImageView imageView, String path);
}
