/*
 * A listener of install events, registered through BDInstall.registerProtectedListener.
 */
package com.bytedance.bdinstall;

public interface InstallEventListener {
}
