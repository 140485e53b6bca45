/*
 * Decodes a Base64 character stream into bytes, one four-character chunk at a time. CR and LF are
 * skipped, and any other non-alphabet character raises IOException. read() refills the decoded
 * array from decodeChunk() whenever it runs out and returns -1 once eof is set.
 */
package it.codec.base64;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream for Base64 decoding.
 */
public class Base64InputStream extends InputStream {

    /** <tt>InputStream</tt> from which to read. */
    private InputStream in = null;

    /** Decoded bytes buffer. */
    private int[] decoded;

    private int decodedPos = 0;

    /**
     * Set when the wrapped stream ends on a chunk boundary or right after a padded chunk.
     */
    private boolean eof = false;

    /**
     * Wraps the given stream.
     *
     * @param in inputstream to use.
     */
    public Base64InputStream(InputStream in) {
        this.in = in;
    }

    /**
     * Reads and decodes a base64 chunk.
     *
     * @throws IOException in case of any problems.
     */
    private void decodeChunk() throws IOException {
        char chunk[] = new char[4];

        int chunkPos = 0;
        while (true) {
            int data = in.read();
            if (data == -1) {
                // End of input partway through a chunk is an error; at a chunk boundary it ends
                // the stream.
                if (chunkPos != 0) {
                    throw new IOException("Bad base64 stream");
                } else {
                    decoded = new int[0];
                    eof = true;
                    return;
                }
            }

            char ch = (char) data;

            if (Base64Constants.ALPHABET.indexOf(ch) != -1 || ch == Base64Constants.PAD) {
                chunk[chunkPos++] = ch;
                if (chunkPos == 4) {
                    break;
                }
            } else if (ch == '\r' || ch == '\n') {
                /* line breaks are skipped */
            } else {
                throw new IOException("Bad base64 stream");
            }
        }

        boolean hasPadding = false;
        // Padding may appear only at the end of a chunk: "TW=E" is rejected because a letter
        // follows '='.
        for (int i = 0; i < 4; i++) {
            if (chunk[i] != Base64Constants.PAD) {
                if (hasPadding) {
                    throw new IOException("Bad base64 stream");
                }
            } else if (!hasPadding) {
                hasPadding = true;
            }
        }

        if (chunk[3] == Base64Constants.PAD) {
            // A padded chunk must be the last one, so only line breaks may come before end of
            // input. These reads consume characters from the wrapped stream.
            int next = in.read();
            while (next == '\r' || next == '\n') {
                next = in.read();
            }
            if (next == -1) {
                eof = true;
            } else {
                throw new IOException("Bad base64 stream");
            }
            // "TQ==" gives one byte and "TWE=" gives two; an unpadded chunk gives three.
            decoded = new int[chunk[2] == Base64Constants.PAD ? 1 : 2];
        } else {
            decoded = new int[3];
        }

        int outBuffer = 0;

        for (int i = 0; i < 4; i++) {
            if (chunk[i] != Base64Constants.PAD) {
                // Each character's alphabet index fills 6 bits, from the top: "TWFu" rebuilds
                // 0x4D616E.
                outBuffer += Base64Constants.ALPHABET.indexOf(chunk[i]) << (6 * (3 - i));
            }
        }

        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = (outBuffer >>> (8 * (2 - i))) & 0xff;
        }
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    @Override
    public int read() throws IOException {
        // The array is refilled only after every decoded byte has been returned. The empty array
        // that marks end of input becomes null, and -1 is returned.
        if ((decoded == null) || (decodedPos == decoded.length)) {
            if (!eof) {
                decodeChunk();
                if (decoded.length == 0) {
                    decoded = null;
                    return -1;
                }
                decodedPos = 0;
            } else {
                return -1;
            }
        }

        return decoded[decodedPos++];
    }
}
