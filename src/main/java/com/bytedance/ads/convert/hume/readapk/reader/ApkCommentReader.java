/*
 * Reads a string stored at the end of an APK file. The layout is payload bytes, then a two-byte
 * little-endian length, then the fixed magic marker as the file's last bytes. readChannel checks
 * the marker, reads the length just before it, and decodes the bytes before that as UTF-8. The two
 * private helpers handle the length decoding and the marker comparison.
 */
package com.bytedance.ads.convert.hume.readapk.reader;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ApkCommentReader {
    static final byte[] magic = {108, 116, 108, 111, 118, 101, 122, 104};

    /**
     * 读取 apk 文件末尾 magic 标记之前写入的字符串
     * @param apkFile 指定 apk 文件
     * @return 读到的字符串；无 magic 或长度不大于 0 时为 ""；出错时为 null
     */
    public static String readChannel(File apkFile) {
        String channel = null;
        RandomAccessFile rf = null;

        try {

            rf= new RandomAccessFile(apkFile,"r");
            long fileSize = rf.length();
            byte[] content = new byte[magic.length];
            // With a 100-byte file and the 8-byte marker, magicStart is 92. A file shorter than
            // the marker gives a negative offset, seek throws IOException, and the result is null.
            long magicStart = fileSize - content.length;
            rf.seek(magicStart);
            rf.readFully(content);

            if (!matchesMagic(content)) {
                return "";
            }

            // The length field takes the two bytes before the marker, bytes 90–91 in the 100-byte
            // example; if it reads 10, the payload is bytes 80–89.
            long len = magicStart - 2;
            rf.seek(len);
            short length = readLittleEndianShort(rf);
            // The length is a signed short, so payloads are at most 32767 bytes; a value with the
            // high bit set reads as negative and yields an empty string.
            if (length <= 0) {
                return "";
            }

            rf.seek(len - length);
            byte[] commentBytes = new byte[length];
            rf.readFully(commentBytes);

            channel = new String(commentBytes, "UTF-8");

        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
        } catch (Exception e6) {
            e6.printStackTrace();
        }finally {
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }

    private static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] b = new byte[2];
        in.readFully(b);
        // For example, the bytes 0x0A, 0x00 decode to 10.
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    private static boolean matchesMagic(byte[] content) {
        if (content.length != magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; ++i) {
            if (content[i] != magic[i]) {
                return false;
            }
        }
        return true;
    }
}
