/*
 * Stand-in for Volcengine MetaSec's RegisterCallback: the device token after a register.
 */
package com.volcengine.mobsecBiz.metasec.callback;

public interface RegisterCallback {

    void onSuccess(String token);
}
