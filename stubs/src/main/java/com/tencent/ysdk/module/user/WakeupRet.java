/*
 * Stand-in for YSDK's WakeupRet (a wake-up result; the code reads nothing of it).
 */
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
