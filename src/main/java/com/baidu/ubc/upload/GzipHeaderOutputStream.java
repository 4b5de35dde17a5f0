/*
 * Base64-encodes written bytes after overwriting the first two with 117 and 123, which hides the
 * gzip magic header, and GzipHeaderInputStream restores them on reading. The two flags make the
 * substitution happen once per stream, whether the header arrives in one array write, in two
 * writes, or through write(int).
 */
package com.baidu.ubc.upload;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.codec.binary4util.bdapp.Base64OutputStream;

/**
 * Base64 output stream that replaces the first two written bytes (the gzip magic header) with marker bytes.
 */
public class GzipHeaderOutputStream extends Base64OutputStream {
    public static final byte MARKER_BYTE_1 = 117;
    public static final byte MARKER_BYTE_2 = 123;
    public boolean firstMarkerWritten = false;
    public boolean secondMarkerWritten = false;

    public GzipHeaderOutputStream(OutputStream out, int flags) {
        super(out, flags);
    }

    @Override // org.apache.commons.codec.binary4util.bdapp.Base64OutputStream, java.io.OutputStream
    public void write(byte[] b, int off, int len) throws IOException {
        // Second header byte of a header split across writes: the first element of this chunk
        // becomes 123, and the caller's array is changed in place.
        if (this.firstMarkerWritten && !this.secondMarkerWritten && len > 0) {
            if (b.length - off > 0) {
                b[off] = 123;
                this.secondMarkerWritten = true;
            }
        } else if (!this.firstMarkerWritten && len == 1) {
            if (b.length - off > 0) {
                b[off] = 117;
                this.firstMarkerWritten = true;
            }
        } else if (!this.firstMarkerWritten && len > 1 && b.length - off > 1) {
            b[off] = 117;
            this.firstMarkerWritten = true;
            b[off + 1] = 123;
            this.secondMarkerWritten = true;
        }
        super.write(b, off, len);
    }

    @Override // org.apache.commons.codec.binary4util.bdapp.Base64OutputStream, java.io.OutputStream
    public void write(int num) throws IOException {
        // For the first two calls the argument is dropped and a marker is written instead, so
        // write(31) followed by write(139) yields 117 and 123.
        if (!this.firstMarkerWritten) {
            super.write(MARKER_BYTE_1);
            this.firstMarkerWritten = true;
        } else if (!this.secondMarkerWritten) {
            super.write(MARKER_BYTE_2);
            this.secondMarkerWritten = true;
        } else {
            super.write(num);
        }
    }
}
