package com.baidu.netdisk.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.network.request.RequestCommonParams;

/**
 * 网络相关的小工具
 */
public final class NetworkUtils2 {

    private NetworkUtils2() {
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
        return url + (url.contains("?") ? "&" : "?")
                + "clienttype=" + Uri.encode(RequestCommonParams.getClientType())
                + "&devuid=" + Uri.encode(AppInfo2.deviceUid)
                + "&channel=" + Uri.encode(RequestCommonParams.getDeviceId())
                + "&version=" + Uri.encode(AppInfo2.versionName);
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
}
