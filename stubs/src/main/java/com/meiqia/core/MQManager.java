/*
 * Plain stand-in for Meiqia's MQManager: the app's chat service. This stand-in holds no
 * connection, so closing the service has nothing to release.
 */
package com.meiqia.core;

import android.content.Context;

public class MQManager {
    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void closeMeiqiaService() {
    }
}
