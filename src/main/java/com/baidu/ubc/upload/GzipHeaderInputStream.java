/*
 * Decodes Base64 input and turns the marker bytes 117 and 123 back into the gzip magic bytes 31
 * and 139, so callers receive a stream that starts with a normal gzip header.
 */
package com.baidu.ubc.upload;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.codec.binary4util.bdapp.Base64InputStream;

/**
 * Base64 input stream that turns the first two marker bytes back into the gzip magic header.
 */
public class GzipHeaderInputStream extends Base64InputStream {
    public static final int GZIP_MAGIC = 35615;
    public static final int GZIP_ID1 = 31;
    public static final int GZIP_ID2 = 139;
    public static final byte MARKER_BYTE_1 = 117;
    public static final byte MARKER_BYTE_2 = 123;
    public boolean firstMarkerSeen;
    public boolean secondMarkerSeen;

    public GzipHeaderInputStream(InputStream in, int flags) {
        super(in, flags);
        this.firstMarkerSeen = false;
        this.secondMarkerSeen = false;
    }

    @Override // org.apache.commons.codec.binary4util.bdapp.Base64InputStream, java.io.InputStream
    public int read() throws IOException {
        int b = super.read();
        // Only the single-byte read() maps markers: the first 117 seen becomes 31 and the first
        // 123 seen becomes 139, while later occurrences and end of stream (-1) pass through
        // unchanged.
        if (!this.firstMarkerSeen && b == 117) {
            this.firstMarkerSeen = true;
            return 31;
        } else if (this.secondMarkerSeen || b != 123) {
            return b;
        } else {
            this.secondMarkerSeen = true;
            return GZIP_ID2;
        }
    }
}
