/*
 * Turns an encrypted byte array and key back into a string through one shared XorCipher instance.
 */
package com.lannevel.adx.sdk;

import com.melriza.codec.XorCipher;

public final class StringFog {

    private static final XorCipher IMPL = new XorCipher();

    /**
     * Decrypts a "fogged" String.
     */
    public static String decrypt(byte[] data, byte[] key) {
        return IMPL.decrypt(data, key);
    }
}
