/*
 * Base64-encodes bytes written to it and passes the characters on to the wrapped stream. Three
 * bytes are packed into one 24-bit int and emitted as four alphabet characters, with an optional
 * CRLF between lines. close() pads and flushes any partial group before closing the wrapped
 * stream.
 */
package it.codec.base64;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream for Base64 encoding.
 */
public class Base64OutputStream extends OutputStream {

    /**
     * Underlying stream receiving the encoded characters.
     */
    private OutputStream out = null;

    /** Holds up to 3 bytes before encoding */
    private int buffer = 0;

    /**
     * Number of bytes currently packed into buffer, from 0 to 2 between calls.
     */
    private int bufferCount = 0;

    private int lineCount = 0;

    /**
     * Line length in output characters; 0 or less disables line breaks. Breaks appear only when it
     * is a multiple of 4, because lineCount grows by 4 and is tested for equality.
     */
    private int lineLength = 0;

    public Base64OutputStream(OutputStream out, int lineLength) {
        this.out = out;
        this.lineLength = lineLength;
    }

    @Override
    public void close() throws IOException {
        encodeBuffer();
        out.close();
    }

    /**
     * Writes an int.
     *
     * @param i int to write.
     * @throws IOException if any problem occurs.
     */
    @Override
    public void write(int i) throws IOException {
        // The first byte goes into bits 23-16, the second into 15-8 and the third into 7-0.
        buffer += (i & 0xFF) << (16 - (bufferCount * 8));
        bufferCount++;
        if (bufferCount == 3) {
            encodeBuffer();
        }
    }

    /**
     * Padds and encodes the buffer.
     *
     * @throws IOException if any problem occurs.
     */
    protected void encodeBuffer() throws IOException {
        if (bufferCount > 0) {
            if (lineLength > 0 && lineCount == lineLength) {
                out.write("\r\n".getBytes()); // used CRLF
                lineCount = 0;
            }
            // Each shift pair extracts one 6-bit group. For "Man" (0x4D616E) the groups are 19,
            // 22, 5 and 46, giving "TWFu".
            char c1 = Base64Constants.ALPHABET.charAt(buffer << 8 >>> 26);
            char c2 = Base64Constants.ALPHABET.charAt(buffer << 14 >>> 26);
            // With one byte buffered, the output ends "=="; with two bytes, it ends "=".
            char c3 =
                    bufferCount < 2
                            ? Base64Constants.PAD
                            : Base64Constants.ALPHABET.charAt(buffer << 20 >>> 26);
            char c4 =
                    bufferCount < 3
                            ? Base64Constants.PAD
                            : Base64Constants.ALPHABET.charAt(buffer << 26 >>> 26);
            out.write((int) c1);
            out.write((int) c2);
            out.write((int) c3);
            out.write((int) c4);
            lineCount += 4;
            bufferCount = 0;
            buffer = 0;
        }
    }
}
