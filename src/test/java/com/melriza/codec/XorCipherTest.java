package com.melriza.codec;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class XorCipherTest {

    @Test
    public void emptyKeyReturnsTheDataUnchanged() {
        assertEquals("abc", new XorCipher().decrypt("abc".getBytes(StandardCharsets.UTF_8), new byte[]{}));
    }

    @Test
    public void keyRepeatsCyclically() {
        assertEquals("\u0000\u0000\u0003", new XorCipher().decrypt(new byte[]{1, 2, 2}, new byte[]{1, 2}));
    }
}
