/*
 * Stand-in for the UBC statistics SDK's upload transport contract.
 */
package com.baidu.ubc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public abstract class HttpRequester {

    public abstract HttpResponse postStream(String url, InputStream inputStream, Map<String, String> headers)
            throws IOException;

    public abstract HttpResponse postBytes(String url, byte[] content, Map<String, String> headers)
            throws IOException;
}
