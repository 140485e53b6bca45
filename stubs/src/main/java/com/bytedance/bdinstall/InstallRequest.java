/*
 * Stand-in for the install SDK's com.bytedance.bdinstall.InstallRequest: one install request, whose headers a ParamsProvider supplies.
 */
package com.bytedance.bdinstall;

public class InstallRequest {
}
