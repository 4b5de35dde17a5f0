/*
 * Stand-in for the user-experience SDK's local-server answer: a status line, a MIME type, extra
 * headers and the body.
 */
package com.baidu.userexperience;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Response {
    public String status;
    public String mimeType;
    public InputStream dataStream;
    public final Map<String, String> headers = new LinkedHashMap<String, String>();

    public Response(String status, String mimeType, String text) {
        this.status = status;
        this.mimeType = mimeType;
        this.dataStream = new ByteArrayInputStream(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
