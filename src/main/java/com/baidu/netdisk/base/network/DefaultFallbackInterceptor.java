package com.baidu.netdisk.base.network;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.kernel.log.DebugConfig;
import com.baidu.netdisk.network.interceptor.IFallbackInterceptor;

import org.json.JSONException;

/**
 * Makes the requests for a URL: the URL itself and, while fallback is on and a fallback host is
 * set, the same request on the fallback host, which NetworkClient tries when the first fails.
 */
public class DefaultFallbackInterceptor implements IFallbackInterceptor {
    private volatile String fallbackHost;
    private volatile boolean enabled = true;
    private volatile boolean fallback = true;
    private volatile String token;
    private volatile boolean forceFallback;
    private volatile String redirectedUrl;
    private volatile String fallbackScheme;

    public DefaultFallbackInterceptor() {
    }

    /** The limits config is where the server would set the fallback; it has no host of its own. */
    public DefaultFallbackInterceptor(SystemLimitConfig config) {
    }

    public void setFallbackHost(String host) {
        fallbackHost = host;
    }

    @Override
    public boolean isFallbackUrl(@NonNull String url) {
        return isFallbackHost(Uri.parse(url).getHost());
    }

    @Override
    public boolean isFallbackHost(@NonNull String host) {
        return host != null && host.equals(fallbackHost);
    }

    /**
     * The scheme the streaming url formats start with (their %1$s, before the host): plain http
     * while a debug setting points the streaming hosts elsewhere, as ServerUrl's host overrides do.
     */
    public String getBaseUrl() {
        return TextUtils.isEmpty(DebugConfig.getInstance().getConfigValue("video_play_domain"))
                && TextUtils.isEmpty(DebugConfig.getInstance().getConfigValue("m3u8_download_domain"))
                ? ServerUrl.HTTPS_PREFIX : ServerUrl.HTTP_PREFIX;
    }

    @Override
    public String getFallbackHost() {
        return fallbackHost;
    }

    @NonNull
    @Override
    public <T> T[] parseArray(@NonNull String url, @NonNull Builder<T> builder) throws JSONException {
        String fallbackUrl = fallbackUrlOf(url);
        if (fallbackUrl == null) {
            T[] single = builder.newArray(1);
            single[0] = builder.parseItem(url);
            return single;
        }
        T[] both = builder.newArray(2);
        both[0] = builder.parseItem(url);
        both[1] = builder.parseItem(fallbackUrl);
        return both;
    }

    private String fallbackUrlOf(String url) {
        String host = fallbackHost;
        if (!enabled || !fallback || TextUtils.isEmpty(host)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null || uri.getHost().equals(host)) {
            return null;
        }
        return uri.buildUpon().encodedAuthority(host).build().toString();
    }

    @Override
    public void setOption(@NonNull String key, boolean value) {
        if ("fallback".equals(key)) {
            fallback = value;
        }
    }

    @Override
    public void setFlags(boolean fallback, boolean highSpeed) {
        this.fallback = fallback;
    }

    @Override
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    @Override
    public void setToken(@Nullable String token) {
        this.token = token;
    }

    /** Whether a failing https url may be tried again (redirectUrl). */
    public boolean isRedirectEnabled() {
        return enabled;
    }

    public boolean isFallbackEnabled() {
        return fallback;
    }

    /** A redirected url got through before: the next requests take the redirected url at once. */
    public boolean isForceFallback() {
        return forceFallback;
    }

    /** The url to try again; an https url stays on https. */
    public String redirectUrl(String url) {
        if (!isHttpsUrl(url)) {
            return url;
        }
        redirectedUrl = url;
        return redirectedUrl;
    }

    public boolean isHttpsUrl(String url) {
        return url != null && url.startsWith(ServerUrl.HTTPS_PREFIX);
    }

    /** Whether url is the one redirectUrl made. */
    public boolean markRedirect(String url) {
        return url != null && url.equals(redirectedUrl);
    }

    /** The scheme the requests fall back to after the failures. */
    public void recordFallbackScheme(String scheme) {
        fallbackScheme = scheme;
    }

    /** A request on scheme got through: a redirected one on the fallback scheme is kept for the next. */
    public void finishRedirect(String scheme, boolean redirected) {
        forceFallback = redirected && scheme != null && scheme.equals(fallbackScheme);
    }
}
