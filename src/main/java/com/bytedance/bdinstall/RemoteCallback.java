/*
 * The app's remote callback, set through BDInstall.setRemoteCallback.
 */
package com.bytedance.bdinstall;

public interface RemoteCallback {
}
