/*
 * Reads an InputStream to its end in 1 KB chunks and returns all the bytes. The caller keeps
 * ownership and must close the stream.
 */
package com.baidu.userexperience.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
    public static byte[] readStreamBytes(InputStream is)
            throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int len = 0;
        // Stops only at -1, so a read that returns 0 just appends nothing and loops again.
        while ((len = is.read(buffer, 0, buffer.length)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }
}
