/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.loopj.android.request.handler;

import android.text.TextUtils;

import com.baidu.down.loopj.android.urlconnection.ProxyUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/** An {@link ICommonRequestHandler} over a GET of ProxyUrlConnection. */
public class UrlConnectionRequestHandler implements ICommonRequestHandler {
    private final ProxyUrlConnection mProxy;
    private final Map<String, String> mHeaders;
    private HttpURLConnection mConnection;
    private String mUrl;

    public UrlConnectionRequestHandler(ProxyUrlConnection proxy, String url, Map<String, String> headers) throws IOException {
        mProxy = proxy;
        mHeaders = headers;
        open(url);
    }

    private void open(String url) throws IOException {
        if (mConnection != null) {
            mConnection.disconnect();
        }
        mUrl = url;
        mConnection = mProxy.openGet(url, mHeaders);
        mConnection.connect();
    }

    public int getStatusCode() throws IOException {
        return mConnection.getResponseCode();
    }

    public String getHeader(String name) {
        return mConnection.getHeaderField(name);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return mConnection.getInputStream();
    }

    @Override
    public long getContentLength() {
        String length = mConnection.getHeaderField("Content-Length");
        try {
            return length == null ? -1 : Long.parseLong(length);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean switchUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            open(url);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        if (mConnection != null) {
            mConnection.disconnect();
        }
    }
}
