/*
 * Stand-in for Meiqia's MQImage: holds the image loader the chat uses.
 */
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {
    private static MQImageLoader imageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }
}
