/*
 * Writes two small files that start like a zip end record and checks ApkCommentReader.readChannel.
 * One ends with a UTF-8 channel string, its length and the reader's magic bytes, and must yield
 * that string. The other has no such trailer and must yield an empty string.
 */
package com.bytedance.ads.convert.hume.readapk.reader;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApkCommentReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readChannelReadsTheStringBeforeTheLengthAndTheMagic() throws Exception {
        File apk = folder.newFile("app.apk");
        byte[] channel = "渠道-7".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K', 5, 6, 0, 0});
            out.write(channel);
            // The length goes in two bytes, low byte first. "渠道-7" is 3+3+1+1 = 8 UTF-8 bytes, so
            // the bytes written are 8 and 0. The single-byte cast only holds for lengths below
            // 128.
            out.write(new byte[]{(byte) channel.length, 0});
            out.write(ApkCommentReader.magic);
        }
        assertEquals("渠道-7", ApkCommentReader.readChannel(apk));

        File plain = folder.newFile("plain.apk");
        try (FileOutputStream out = new FileOutputStream(plain)) {
            // Ten bytes with no magic at the end, so no channel is found.
            out.write(new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0});
        }
        assertEquals("", ApkCommentReader.readChannel(plain));
    }
}
