/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.RemoteCallback: the app's remote callback, set through BDInstall.setRemoteCallback.
 */
package com.bytedance.bdinstall;

public interface RemoteCallback {
}
