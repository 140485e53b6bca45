/*
 * A plugin the app adds to the install SDK through InstallOptions.
 */
package com.bytedance.bdinstall;

public interface InstallPlugin {
}
