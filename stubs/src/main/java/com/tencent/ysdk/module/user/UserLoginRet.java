/*
 * Stand-in for YSDK's UserLoginRet: the result of a login (flag 0 is success) and its platform.
 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.ePlatform;

public class UserLoginRet {
    public int flag;
    public ePlatform platform;

    public UserLoginRet(int flag, ePlatform platform) {
        this.flag = flag;
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", platform=" + platform + "}";
    }
}
