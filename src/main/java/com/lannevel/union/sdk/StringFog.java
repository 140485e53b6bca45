/*
 * Static facade that forwards every decrypt call to one shared XorCipher instance kept for the
 * class's lifetime.
 */
package com.lannevel.union.sdk;

import com.melriza.codec.XorCipher;

/**
 * StringFog implementation
 */
public final class StringFog {
    private static final XorCipher IMPL = new XorCipher();

    public static String decrypt(byte[] data, byte[] key) {
        return IMPL.decrypt(data, key);
    }

}
