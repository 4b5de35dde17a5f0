package com.baidu.netdisk.base.network;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.network.response.ApiResponse;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.nio.charset.Charset;

/**
 * Sends a request and parses the answer. Of the requests an Api builds for one call (the URL and
 * its fallbacks), each is tried in turn until one gets an answer; the parser turns the answer's
 * body into the result (or throws the server's RemoteException).
 */
public class NetworkClient<T> {
    private static final String TAG = "NetworkClient";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int TIMEOUT_MS = 30000;

    private final int mTimeoutMs;

    public NetworkClient() {
        this(TIMEOUT_MS);
    }

    /** A client whose connect and read timeouts are timeoutMs. */
    public NetworkClient(int timeoutMs) {
        mTimeoutMs = timeoutMs;
    }

    public T execute(HttpRequest[] requests, IApiResultParseable<? extends T> parser)
            throws IOException, RemoteException, JSONException {
        if (requests == null || requests.length == 0) {
            throw new IOException("no request");
        }
        IOException last = null;
        for (HttpRequest request : requests) {
            ApiResponse response;
            try {
                response = perform(request, mTimeoutMs);
            } catch (IOException e) {
                DebugLog.w(TAG, "request failed: " + request.getUrl(), e);
                last = e;
                continue;
            }
            return parser == null ? null : parser.parse(response);
        }
        throw last;
    }

    public T execute(HttpRequest request, IApiResultParseable<? extends T> parser)
            throws IOException, RemoteException, JSONException {
        return execute(new HttpRequest[]{request}, parser);
    }

    /** As the Apis call it, with the key-store and TLS errors they handle. */
    public T send(HttpRequest[] requests, IApiResultParseable<? extends T> parser)
            throws IOException, RemoteException, JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        return execute(requests, parser);
    }

    public T send(HttpRequest request, IApiResultParseable<? extends T> parser)
            throws IOException, RemoteException, JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        return execute(request, parser);
    }

    /** As send, for the Apis that build a request and its fallbacks (the answer's array is the parser's). */
    public T parseArray(HttpRequest[] requests, IApiResultParseable<? extends T> parser)
            throws IOException, RemoteException, JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        return send(requests, parser);
    }

    /** As send; extra names the call in the log. */
    public T sendWithExtra(HttpRequest[] requests, IApiResultParseable<? extends T> parser, String extra)
            throws IOException, RemoteException, JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        DebugLog.d(TAG, "send " + extra);
        return send(requests, parser);
    }

    /** The answer (body and status); an HTTP error status counts as a failed request. */
    static ApiResponse perform(HttpRequest request, int timeoutMs) throws IOException {
        boolean post = "POST".equalsIgnoreCase(request.getMethod());
        String params = request.getParams() == null ? null : request.getParams().toString();
        String url = request.getUrl();
        if (!post && !TextUtils.isEmpty(params)) {
            url = url + (url.contains("?") ? "&" : "?") + params;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod(post ? "POST" : "GET");
            String cookie = cookieOf(request);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write((params == null ? "" : params).getBytes(UTF_8));
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + url);
            }
            return new ApiResponse(read(connection.getInputStream()), code);
        } finally {
            connection.disconnect();
        }
    }

    private static String cookieOf(HttpRequest request) {
        StringBuilder cookie = new StringBuilder();
        if (!TextUtils.isEmpty(request.getBduss())) {
            cookie.append("BDUSS=").append(request.getBduss());
        }
        if (!TextUtils.isEmpty(request.getCookie())) {
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(request.getCookie());
        }
        return cookie.length() == 0 ? null : cookie.toString();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }
}
