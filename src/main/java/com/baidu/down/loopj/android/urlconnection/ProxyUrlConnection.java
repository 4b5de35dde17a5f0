/*
 * Opens configured HttpURLConnection objects for GET and POST requests. An optional host-mapping
 * step rewrites the URL host through HostResolver before the connection opens. That step leaves
 * the original host in mappedHost and a matching verifier in hostnameVerifier, and openConnection2
 * then applies both to HTTPS connections. The timeouts are static, so they are shared by every
 * instance. resetConfig rebuilds the network manager, picks timeouts by network type and reads the
 * host-mapping switch from preferences.
 */
package com.baidu.down.loopj.android.urlconnection;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.down.common.NameValuePair;
import com.baidu.down.loopj.android.http.ConnectManager;
import com.baidu.down.loopj.android.request.handler.HostResolver;
import com.baidu.down.utils.PrefUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ProxyUrlConnection {
    public static final boolean DEBUG = false;
    public static final String TAG = "ProxyURLConnection";
    public static final int DEFAULT_TIMEOUT = 30000;
    public static final int WAP_TIMEOUT = 60000;
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String HOST_HEADER = "Host";
    /**
     * Static, so a setter call or resetConfig on any instance changes the timeouts for connections
     * opened by all instances.
     */
    public static int connectTimeout = DEFAULT_TIMEOUT;
    public static int socketTimeout = DEFAULT_TIMEOUT;
    public Context mContext;
    public ConnectManager connectManager;
    public boolean followRedirects = true;
    public boolean hostMapping = false;
    /**
     * Only the estimatedSpeeds constructor assigns this; with the other constructor getConfig
     * returns null.
     */
    public ProxyConfig config;
    public HostnameVerifier hostnameVerifier;
    /**
     * Written by resolveHost and sent as the Host header on a mapped HTTPS request.
     */
    public String mappedHost = "";

    /**
     * resetConfig creates connectManager, sets the shared timeouts and reads host mapping from
     * preferences, so it must run after mContext is assigned.
     */
    public ProxyUrlConnection(final Context context, long[] estimatedSpeeds) {
        mContext = context.getApplicationContext();
        configureKeepAlive();
        resetConfig();
        config = new ProxyConfig(estimatedSpeeds);
    }

    /**
     * Unlike the other constructor, this one leaves the static timeouts as they are and takes host
     * mapping from the argument instead of preferences.
     */
    public ProxyUrlConnection(final Context context, boolean isHostMapping) {
        mContext = context.getApplicationContext();
        configureKeepAlive();
        connectManager = new ConnectManager(mContext);
        hostMapping = isHostMapping;
    }

    private void configureKeepAlive() {
        // System.setProperty is process-wide, so on platform levels below 8 keep-alive is off for
        // every HttpURLConnection in the app, not just these.
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }


    public boolean isWap() {
        return connectManager.isWapNetwork();
    }

    public ConnectManager.NetWorkType getNetWorkType() {
        return connectManager.getNetWorkType();
    }

    public void resetConfig() {
        connectManager = new ConnectManager(mContext);
        // WAP networks get longer timeouts
        if (isWap()) {
            connectTimeout = WAP_TIMEOUT;
            socketTimeout = WAP_TIMEOUT;
        } else {
            connectTimeout = DEFAULT_TIMEOUT;
            socketTimeout = DEFAULT_TIMEOUT;
        }
        // Host mapping is on only when the stored host type equals HOST_TYPE_MAPPED; a missing
        // preference falls back to DEFAULT_HOST_TYPE.
        setHostMapping(TextUtils.equals(PrefUtils.getString(mContext, "pref_config_host_type",
                PrefUtils.DEFAULT_HOST_TYPE), PrefUtils.HOST_TYPE_MAPPED));
    }

    public void setSocketTimeout(final int ms) {
        socketTimeout = ms;
    }

    public void setConnectTimeout(final int ms) {
        connectTimeout = ms;
    }

    public void setFollowRedirects(boolean doRedirect) {
        this.followRedirects = doRedirect;
    }

    public HttpURLConnection openGet(final String url,
            final Map<String, String> headers) throws IOException {
        return openConnection2(url, headers, METHOD_GET,null, false, true);
    }

    public HttpURLConnection openGetTrustingCerts(final String url, final Map<String, String> headers,
                                       boolean trustAllCerts) throws IOException {
        return openConnection2(url, headers, METHOD_GET, null, trustAllCerts, true);
    }

    public HttpURLConnection openGetWithOptions(final String url, final Map<String, String> headers,
                                       boolean trustAllCerts, boolean trustAllHosts) throws IOException {
        return openConnection2(url, headers, METHOD_GET, null, trustAllCerts, trustAllHosts);
    }

    public HttpURLConnection openConnection2(final String url, final Map<String, String> headers,
                                final String method, final List<NameValuePair> formdata, boolean trustAllCerts, boolean trustAllHosts)
                                throws IOException {
        // Cleared first so that a verifier left by an earlier call is never applied; only a
        // resolveHost run inside this call can set it again.
        hostnameVerifier = null;
        final String u = isHostMapping() == true ? resolveHost(url) : url;
        final HttpURLConnection conn = (HttpURLConnection) new URL(u).openConnection();
        // 连接超时
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(socketTimeout);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setInstanceFollowRedirects(followRedirects);

        if (headers != null) {
            for (String key : headers.keySet()) {
                conn.addRequestProperty(key, headers.get(key));
            }
        }

        // Plain HTTP connections skip this block, so a mapped HTTP URL goes out without the
        // original Host header.
        if (conn instanceof HttpsURLConnection) {
            // Despite the flag name, the context is built from the default TrustManagerFactory
            // with a null keystore, so chains are still checked against the platform trust store.
            // A setup failure is only printed, and the connection keeps its default socket
            // factory.
            if (trustAllCerts) {
                // Use the platform's trust managers to validate certificate chains
                try {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                            TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    SSLContext sc = SSLContext.getInstance("TLS");
                    sc.init(null, tmf.getTrustManagers(), new SecureRandom());
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            HttpsURLConnection sConn = ((HttpsURLConnection) conn);
            // hostnameVerifier is non-null here only if resolveHost actually rewrote the URL in
            // this call. The verifier then checks the certificate against the original host name
            // rather than the address in the URL.
            if (isHostMapping() == true && hostnameVerifier != null) {
                conn.addRequestProperty(HOST_HEADER, mappedHost);
                sConn.setHostnameVerifier(hostnameVerifier);
                hostnameVerifier = null;
            } else if (trustAllHosts) {
                // Create & set a host verifier backed by the platform default
                sConn.setHostnameVerifier(new HostnameVerifier() {
                    public boolean verify(String hostname, SSLSession session) {
                        HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                        return defaultHostnameVerifier.verify(hostname, session);
                    }
                });
            }
        }
        // The method is set before writeFormBody calls getOutputStream, since after that the
        // connection has started.
        conn.setRequestMethod(method);

        // For a POST with form data, the body is already written when this method returns, so the
        // caller only reads the response.
        if (method.equals(METHOD_POST)) {
            if (!writeFormBody(conn, formdata)) {
                // no form data: send a POST with an empty body
                conn.setFixedLengthStreamingMode(0);
            }
        }
        return conn;
    }

    /**
     * Returns false only for null formdata. An empty list still returns true and sends a
     * zero-length body.
     */
    private boolean writeFormBody(final HttpURLConnection apacheReq, final List<NameValuePair> formdata)
            throws IOException {
        if (formdata == null) {
            return false;
        }

        final String queryString = buildQueryString(formdata, true);
        // The length in chars equals the byte count only because Uri.encode produces ASCII output.
        apacheReq.setFixedLengthStreamingMode(queryString.length());
        apacheReq.setDoOutput(true);
        final String contentType = apacheReq.getRequestProperty(CONTENT_TYPE_HEADER);
        // A Content-Type given in the caller's headers was added earlier and is kept; the form
        // type is added only when none is present.
        if (TextUtils.isEmpty(contentType)) {
            apacheReq.addRequestProperty(CONTENT_TYPE_HEADER,
                    FORM_CONTENT_TYPE);
        }
        DataOutputStream dos = new DataOutputStream(apacheReq.getOutputStream());
        try {
            dos.write(queryString.getBytes());
        } finally {
            dos.close();
        }
        return true;
    }

    /**
     * Each pair is prefixed with '&', so the result starts with one. For example, pairs a=1 and
     * b=2 give "&a=1&b=2". The value is always encoded, and the name only when encode is true.
     */
    private String buildQueryString(final List<NameValuePair> formdata, boolean encode) {
        final StringBuffer sb = new StringBuffer();
        for (final NameValuePair p : formdata) {
            sb.append('&');
            sb.append(encode ? Uri.encode(p.getName()) : p.getName());
            sb.append('=');
            sb.append(Uri.encode(p.getValue()));
        }
        return sb.toString();
    }

    public ProxyConfig getConfig() {
        return config;
    }

    private String resolveHost(final String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                final String host = new URL(url).getHost();
                String[] hosts = HostResolver.getInstance().lookupHosts(host);
                // The URL is returned unchanged when the resolver has no answer or its first
                // answer is the same host.
                if (hosts == null || hosts.length <= 0 || TextUtils.equals(hosts[0], host)) {
                    return url;
                }
                // Only the host occurrence right after the scheme separator is swapped, so repeats
                // in the path or query are kept.
                final int hostStart = url.indexOf(host, url.indexOf("//") + 2);
                String tUrl = url.substring(0, hostStart) + hosts[0] + url.substring(hostStart + host.length());
                try {
                    new URL(tUrl);
                } catch (MalformedURLException mue) {
                    // A rewritten URL that does not parse turns host mapping off for this instance
                    // until resetConfig or setHostMapping turns it back on.
                    setHostMapping(false);
                    return url;
                }
                // These two fields are set only on a successful rewrite; openConnection2 reads
                // them right after this returns.
                mappedHost = host;
                hostnameVerifier = new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // the URL carries the resolved address, so the original host name is verified
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                    };
                };
                return tUrl;
            } catch (final Exception e) {
                // Any other failure, such as a malformed original URL, falls through and returns
                // the URL unchanged, without a verifier.
                e.printStackTrace();
            }
        }
        return url;
    }

    public boolean isHostMapping() {
        return hostMapping;
    }

    public void setHostMapping(boolean hostMapping) {
        this.hostMapping = hostMapping;
    }
}
