// Stand-in for the device identity SDK (com.baidu.helios): requests over HttpURLConnection.
package com.baidu.helios.clouds.cuidstore.urlconnection;

import com.baidu.helios.clouds.cuidstore.http.HttpRequestFactory;
import com.baidu.helios.clouds.cuidstore.http.IHttpRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class UrlConnectionRequestFactory implements HttpRequestFactory {
    private static final int TIMEOUT_MILLIS = 10000;

    @Override
    public IHttpRequest createRequest() {
        return new IHttpRequest() {
            @Override
            public String execute(String url, String method, Map<String, String> headers, JSONObject body) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method);
                    connection.setConnectTimeout(TIMEOUT_MILLIS);
                    connection.setReadTimeout(TIMEOUT_MILLIS);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (body != null) {
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = in.read(chunk)) > 0) {
                        buffer.write(chunk, 0, n);
                    }
                    in.close();
                    return buffer.toString("UTF-8");
                } catch (IOException e) {
                    return null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };
    }
}
