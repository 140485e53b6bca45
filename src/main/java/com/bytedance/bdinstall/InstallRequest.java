/*
 * One install request, whose headers a ParamsProvider supplies.
 */
package com.bytedance.bdinstall;

public class InstallRequest {
}
