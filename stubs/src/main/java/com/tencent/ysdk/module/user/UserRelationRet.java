/*
 * Stand-in for YSDK's UserRelationRet (a relation query result; the code reads nothing of it).
 */
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
