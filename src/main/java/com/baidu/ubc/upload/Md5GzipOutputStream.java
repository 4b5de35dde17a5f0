/*
 * Gzip-compresses everything written to it and, between start() and markFinished(), also
 * MD5-hashes and counts the uncompressed bytes. Callers invoke start(), write the section, call
 * markFinished(), then read getDigest() and getBytesWritten(), which return null and 0 until
 * markFinished() is called. With DEBUG on, the hashed text is also kept for getDebugLog().
 */
package com.baidu.ubc.upload;

import com.baidu.searchbox.config.AppConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

public class Md5GzipOutputStream extends GZIPOutputStream {
    public static final int FINISH = 2;
    public static final int INITIAL = 0;
    public static final int IN_PROGRESS = 1;
    public static final byte SKIP_BYTE = 58;
    public static boolean DEBUG = AppConfig.isDebug();
    public StringBuilder debugLog;
    public MessageDigest digest = null;
    /**
     * Holds INITIAL (0), IN_PROGRESS (1) or FINISH (2), and only start() and markFinished() change
     * it.
     */
    public int state = 0;
    public int bytesWritten = 0;

    public Md5GzipOutputStream(OutputStream outputStream) throws IOException {
        super(outputStream);
    }

    @Override // java.util.zip.GZIPOutputStream, java.io.OutputStream
    public void write(byte[] bytes, int offset, int length) throws IOException {
        synchronized (this) {
            super.write(bytes, offset, length);
            // Counts the full uncompressed length, including any skipped leading colon, and
            // start() resets this count.
            this.bytesWritten += length;
            if (this.state == 1) {
                // a leading ':' before the digest starts is not part of the hashed content
                if (bytes[offset] == 58 && this.digest == null) {
                    offset++;
                    length--;
                }
                if (this.digest == null) {
                    initDigest();
                }
                // If MD5 is unavailable, the bytes are still compressed and counted but not
                // hashed.
                if (this.digest == null) {
                    return;
                }
                this.digest.update(bytes, offset, length);
                if (DEBUG) {
                    this.debugLog.append(new String(bytes, offset, length));
                }
            }
        }
    }

    public void start() {
        this.state = 1;
        this.bytesWritten = 0;
        if (DEBUG) {
            this.debugLog = new StringBuilder();
        }
    }

    public void markFinished() {
        this.state = 2;
    }

    public byte[] getDigest() {
        if (this.digest == null || this.state != 2) {
            return null;
        }
        // MessageDigest.digest() resets the digest, so a second call returns the hash of empty
        // input.
        return this.digest.digest();
    }

    public String getDebugLog() {
        return this.debugLog != null ? this.debugLog.toString() : "";
    }

    public int getBytesWritten() {
        if (this.state == 2) {
            return this.bytesWritten;
        }
        return 0;
    }

    private void initDigest() {
        if (this.digest == null) {
            try {
                this.digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        if (this.digest != null) {
            this.digest.reset();
        }
    }
}
