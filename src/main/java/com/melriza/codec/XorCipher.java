/*
 * Reverses an XOR encoding by combining each data byte with the key repeated cyclically, then
 * reading the result as UTF-8 text.
 */
package com.melriza.codec;

import java.nio.charset.StandardCharsets;

/**
 * 简单XOR实现
 */
public final class XorCipher {

	public  String decrypt(byte[] data, byte[] key) {
		data = xor(data, key);
		return new String(data, StandardCharsets.UTF_8);
	}
	private static byte[] xor(byte[] data, byte[] key) {
		int lenData = data.length;
		int lenKey = key.length;
		if (lenKey == 0) {
			return data;
		}
		int i = 0;
		int j = 0;
		while (i < lenData) {
			if (j >= lenKey) {
				j = 0;
			}
			// Writes back into the caller's data array, which no longer holds the original bytes
			// afterwards; with a 3-byte key, data[3] uses key[0].
			data[i] = (byte) (data[i] ^ key[j]);
			i++;
			j++;
		}
		return data;
	}
}
