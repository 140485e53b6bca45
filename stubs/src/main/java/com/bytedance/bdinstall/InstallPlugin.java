/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallPlugin: a plugin the app adds to the install SDK through InstallOptions.
 */
package com.bytedance.bdinstall;

public interface InstallPlugin {
}
