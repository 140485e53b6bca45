/*
 * Replacement for the in-house base library's AesUtils (com.appbox.baseutils): AES/CBC/PKCS5 through
 * javax.crypto, Base64 text out and in. The library's key is not in the tree, so this stand-in has its own
 * key and IV; data it encrypts it decrypts. ʼ/ʻ (obfuscated names, as the calls spell them) are the same
 * encrypt/decrypt; sign is an HMAC-SHA256 (hex) of the three request values under the same key.
 * A failure gives null.
 */
package com.appbox.baseutils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String TAG = "AesUtils";
    private static final byte[] KEY = "appbox-aes-key16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "appbox-aes-iv-16".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.error(TAG, "encrypt: " + e);
            return null;
        }
    }

    public static String decrypt(String text) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.error(TAG, "decrypt: " + e);
            return null;
        }
    }

    public static String ʼ(String text) {
        return encrypt(text);
    }

    public static String ʻ(String text) {
        return decrypt(text);
    }

    public static String sign(String param, String nonceStr, String et) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            byte[] digest = mac.doFinal((param + nonceStr + et).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtils.error(TAG, "sign: " + e);
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
