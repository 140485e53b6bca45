/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallEventListener: a listener of install events, registered through BDInstall.registerProtectedListener.
 */
package com.bytedance.bdinstall;

public interface InstallEventListener {
}
