package com.baidu.netdisk.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.network.NetworkConstants;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.RequestCommonParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络相关的小工具
 */
public final class NetworkUtils2 {

    private static volatile Context sContext;

    private NetworkUtils2() {
    }

    /** 保存应用上下文，供不带 Context 的方法（getApnId）使用；应用启动时调用 */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * 当前 SIM 运营商的 MCC+MNC（APN 的 numeric，例如 46000），请求参数 apn_id；
     * 未 init、无 SIM 或读取失败时为空串
     */
    public static String getApnId() {
        Context context = sContext;
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getSimOperator();
            return operator == null ? "" : operator;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** 播放器的运营商参数：imsi 为当前 SIM 运营商（MCC+MNC，见 getApnId），未知时为空 */
    public static String getUincomParam() {
        return "imsi=" + Uri.encode(getApnId());
    }

    /** 追加与当前网络有关的参数：network_type（无网络时不加） */
    public static void appendParams(Context context, HttpParams params) {
        String netType = ConnectivityState.getNetWorkType(context);
        if (!TextUtils.isEmpty(netType)) {
            params.add("network_type", netType);
        }
    }

    /** 当前网络的类型（wifi、4g、3g、2g 或 unavailable），写进日志的 net_type */
    public static String getNetworkInfo(Context context) {
        return ConnectivityState.getNetworkClass(context);
    }

    /** The uid as the signs use it (sk): its UTF-8 bytes in URL-safe Base64; "" for no uid. */
    public static String encodeUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        return Base64.encodeToString(uid.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The AES key of a user's request parameters: the uid's UTF-8 bytes, zero-filled or cut to 16. */
    public static byte[] getKeyBytes(String uid) {
        byte[] bytes = uid == null ? new byte[0] : uid.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return java.util.Arrays.copyOf(bytes, 16);
    }

    /** The 16 bytes of the AES initial vector the requests share (AesCipher.IV_STRING). */
    public static byte[] getIv() {
        return com.baidu.netdisk.utils.crypto.AesCipher.IV_STRING.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** url with the client's common query (clienttype, devuid, channel, version), as NetworkUrls builds it */
    public static String buildRequestUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + getCommonParams();
    }

    /** The client's common query itself: clienttype, devuid, channel and version. */
    public static String getCommonParams() {
        return "clienttype=" + Uri.encode(RequestCommonParams.getClientType())
                + "&devuid=" + Uri.encode(AppInfo2.deviceUid)
                + "&channel=" + Uri.encode(RequestCommonParams.getDeviceId())
                + "&version=" + Uri.encode(AppInfo2.versionName);
    }

    /**
     * url with the account's request auth: rand and time (kept when the url has them, as the
     * signs read them back from the url) and sk, the uid as the signs use it. Without an account
     * the url is returned unchanged; the bduss itself travels in the cookie, never in the url.
     */
    public static String appendAuthParams(String url, String bduss, String uid) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        StringBuilder b = new StringBuilder(url);
        if (TextUtils.isEmpty(uri.getQueryParameter(NetworkConstants.RAND_PARAM))
                || TextUtils.isEmpty(uri.getQueryParameter(NetworkConstants.TIME_PARAM))) {
            b.append(url.contains("?") ? '&' : '?')
                    .append(NetworkConstants.RAND_PARAM).append('=')
                    .append(100000 + new java.util.Random().nextInt(900000))
                    .append('&').append(NetworkConstants.TIME_PARAM).append('=')
                    .append(System.currentTimeMillis() / 1000);
        }
        b.append(b.indexOf("?") < 0 ? '?' : '&').append("sk=").append(encodeUid(uid));
        return b.toString();
    }

    /** url with the account's level (isvip) */
    public static String addAccountLevel(Context context, String url, int level) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "isvip=" + level;
    }

    /** 是否连接了任意网络 */
    public static boolean isConnectedToAnyNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static final Pattern FILE_NAME = Pattern.compile(
            "filename\\*?=(?:[\\w-]+'[^']*')?\"?([^\";]*)\"?", Pattern.CASE_INSENSITIVE);

    /** The file name a Content-Disposition header gives (filename or filename*), null without one */
    public static String getFileNameFromContentDisposition(String contentDisposition) {
        if (TextUtils.isEmpty(contentDisposition)) {
            return null;
        }
        Matcher matcher = FILE_NAME.matcher(contentDisposition);
        if (!matcher.find()) {
            return null;
        }
        String name = Uri.decode(matcher.group(1).trim());
        return name.isEmpty() ? null : name;
    }
}
