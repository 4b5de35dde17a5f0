package com.baidu.netdisk.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.AppContext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Signs request URLs for the server: adds {@code rand}, a SHA-1 of the account (bduss, uid), the
 * client's secret key (SK), the URL's {@code time} and its {@code devuid}.
 */
public class URLHandler {
    private static final String PREFS_NAME = "netdisk_security";
    private static final String KEY_SK = "sk";
    private static final String RAND_PARAM = "rand";

    /**
     * The client's secret key, made once per install and kept; empty while the application context
     * is not there yet.
     */
    public static synchronized String getSK() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String sk = prefs.getString(KEY_SK, null);
        if (TextUtils.isEmpty(sk)) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            sk = toHex(bytes);
            prefs.edit().putString(KEY_SK, sk).apply();
        }
        return sk;
    }

    /** Returns the url with its rand appended; a url that already has one is kept. */
    public String handlerURL(Context context, String url, String bduss, String uid) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (!TextUtils.isEmpty(uri.getQueryParameter(RAND_PARAM))) {
            return url;
        }
        String source = nullToEmpty(bduss) + nullToEmpty(uid) + getSK()
                + nullToEmpty(uri.getQueryParameter("time")) + nullToEmpty(uri.getQueryParameter("devuid"));
        String rand = sha1(source);
        return url + (url.contains("?") ? "&" : "?") + RAND_PARAM + "=" + rand;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String sha1(String source) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return toHex(digest.digest(source.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
