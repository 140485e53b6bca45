/*
 * Round trip: a UTF-8 sentence goes through Base64OutputStream into memory and is read back byte
 * by byte through Base64InputStream until -1; the bytes must match exactly.
 */
package it.codec.base64;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Base64StreamsTest {

    @Test
    public void bytesWrittenComeBackThroughTheInputStream() throws Exception {
        byte[] data = "Many hands make light work, 100%!".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        // The try block closes the encoder before encoded.toByteArray() is read, so anything it
        // writes on close is included.
        try (Base64OutputStream out = new Base64OutputStream(encoded, 8)) {
            out.write(data);
        }
        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        try (Base64InputStream in = new Base64InputStream(new ByteArrayInputStream(encoded.toByteArray()))) {
            for (int b = in.read(); b != -1; b = in.read()) {
                decoded.write(b);
            }
        }
        assertArrayEquals(data, decoded.toByteArray());
    }
}
