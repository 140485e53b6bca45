/*
 * Abstract TokenListener with no members; subclasses still implement onTokenReady.
 */
package com.bytedance.bdinstall;

abstract class BaseTokenListener implements TokenListener {
}
