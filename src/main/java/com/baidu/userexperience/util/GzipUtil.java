/*
 * Compresses a byte array into gzip format entirely in memory.
 */
package com.baidu.userexperience.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {
    public static byte[] gzip(byte[] rawData) throws IOException {
        GZIPOutputStream os = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            os = new GZIPOutputStream(baos);
            os.write(rawData);
            os.flush();
            // finish() writes the gzip trailer, a CRC and a size, before the buffer is copied;
            // without it the returned data would be incomplete.
            os.finish();
            byte[] out = baos.toByteArray();
            return out;
        } finally {
            // Runs on both success and failure, so the stream is always released.
            StorageUtil.closeQuietly(os);
        }
    }
}
