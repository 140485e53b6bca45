/*
 * Exposes static decryption of byte arrays with a key, delegating to a single shared XorCipher.
 */
package com.unity3d.player;

import com.melriza.codec.XorCipher;

public final class StringFog {
    private static final XorCipher IMPL = new XorCipher();

    public static String decrypt(byte[] data, byte[] key) {
        return IMPL.decrypt(data, key);
    }
}
