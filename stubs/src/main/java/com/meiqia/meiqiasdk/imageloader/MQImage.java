/*
 * Stand-in for Meiqia's MQImage: holds the image loader set for the chat (the stand-in chat screen shows no images).
 */
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {
    private static MQImageLoader imageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }
}
