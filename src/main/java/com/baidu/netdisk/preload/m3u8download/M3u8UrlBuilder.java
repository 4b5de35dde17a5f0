/*
 * Builds the request URLs used to fetch the M3U8 playlist of type M3U8_AUTO_1080 for a stored
 * file, and starts the background download of that playlist. startDownload puts the path and md5
 * into an Intent whose action and extra keys are the ones Video1080M3u8DownloadService reads.
 * buildUrl and buildBatchUrl follow the same steps: take a base URL from
 * DefaultFallbackInterceptor, fill a ServerUrl template chosen by the current auth type, add
 * common request parameters, add auth parameters when both uid and BDUSS are present, and append
 * the app version as "vip".
 */
package com.baidu.netdisk.preload.m3u8download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.google.gson.Gson;

import java.util.List;

public class M3u8UrlBuilder {

    /**
     * Extra keys and the action below are shared with Video1080M3u8DownloadService, so a change in
     * either place has to be made in both.
     */
    public static final String EXTRA_VIDEO_INFO_PATH = "EXTRA_VIDEO_INFO_PATH";

    public static final String EXTRA_VIDEO_INFO_ND5 = "EXTRA_VIDEO_INFO_ND5";

    public static final String M3U8_AUTO_1080 = "M3U8_AUTO_1080";

    public static final String ACTION_DOWNLOAD_VIDEO_1080_M3U8 = "com.baidu.netdisk.preload.service.M3u8Download1080.ACTION_DOWNLOAD_VIDEO_1080_M3U8";


    /**
     * Returns early, with no Intent sent, when isServiceAvailable reports false; the receiver is
     * passed to that check and into the Intent so the job can report back.
     */
    public void startDownload(@NonNull Context context, ResultReceiver resultReceiver, String mFilePath, String mFileMd5) {
        if (!ServiceErrorHandler.isServiceAvailable(context, resultReceiver)) {
            return;
        }

        Intent intent = ServiceErrorHandler
                .createServiceIntent(context, null, null, resultReceiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 48)
                .putExtra(EXTRA_VIDEO_INFO_PATH, mFilePath)
                .putExtra(EXTRA_VIDEO_INFO_ND5, mFileMd5)
                .setAction(ACTION_DOWNLOAD_VIDEO_1080_M3U8);
        // 开启服务
        ServiceErrorHandler.startService(context, intent);
    }

    public static String buildUrl(String mPath) {
        DefaultFallbackInterceptor fallback = new DefaultFallbackInterceptor();
        String url = fallback.getBaseUrl();
        String streamUrl = "";
        // The BDUSS branch fills a four-argument template (base URL, type, encoded path, switch
        // value); the other branch passes six, inserting "access_token" and the encoded BDUSS
        // before the type, so each template must match its argument count.
        if (AccountUtils.AuthType.BDUSS == AccountUtils.currentAuthType) {
            streamUrl = String.format(ServerUrl.getStreamingUrlTyped(), url, M3U8_AUTO_1080,
                    Uri.encode(mPath), ServerUrl.getConfigSwitchValue());
        } else {
            streamUrl = String.format(ServerUrl.getStreamingUrl(), url, "access_token",
                    Uri.encode(AccountUtils.getInstance().getBduss()), M3U8_AUTO_1080, Uri.encode(mPath),
                    ServerUrl.getConfigSwitchValue());
        }

        String apipPlayingVideoUrl = NetworkUtils2.buildRequestUrl(BaseApplication.getInstance(), streamUrl);
        String uid = AccountUtils.getInstance().getUid();
        String bduss = AccountUtils.getInstance().getBduss();
        // Auth parameters are added only when both uid and BDUSS are non-empty; if either is
        // empty, the URL keeps only the common parameters.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(bduss)) {
            apipPlayingVideoUrl = NetworkUtils2.appendAuthParams(apipPlayingVideoUrl, bduss, uid);
        }
        // Adding "vip" through Uri.Builder encodes the version value and picks '?' or '&' as
        // needed.
        apipPlayingVideoUrl = Uri.parse(apipPlayingVideoUrl)
                .buildUpon()
                .appendQueryParameter("vip", RequestCommonParams.getAppVersion())
                .build().toString();
        return apipPlayingVideoUrl;
    }

    /**
     * 构建获取分块m3u8url
     */
    public static String buildBatchUrl(String mPath, List<String> pathList) {
        // The path list becomes a JSON array, for example ["/a","/b"], which is then URI-encoded
        // into the template.
        String listJson = new Gson().toJson(pathList);
        DefaultFallbackInterceptor fallback = new DefaultFallbackInterceptor();
        String url = fallback.getBaseUrl();
        String streamUrl = "";
        if (AccountUtils.AuthType.BDUSS == AccountUtils.currentAuthType) {
            streamUrl = String.format(ServerUrl.getBatchStreamingUrlByType(), url, mPath,
                    Uri.encode(listJson), ServerUrl.getConfigSwitchValue());
        } else {
            streamUrl = String.format(ServerUrl.getBatchStreamingUrl(), url, "access_token",
                    Uri.encode(AccountUtils.getInstance().getBduss()), mPath, Uri.encode(listJson),
                    ServerUrl.getConfigSwitchValue());
        }

        String apipPlayingVideoUrl = NetworkUtils2.buildRequestUrl(BaseApplication.getInstance(), streamUrl);
        String uid = AccountUtils.getInstance().getUid();
        String bduss = AccountUtils.getInstance().getBduss();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(bduss)) {
            apipPlayingVideoUrl = NetworkUtils2.appendAuthParams(apipPlayingVideoUrl, bduss, uid);
        }
        // Unlike buildUrl, the version is joined with a plain "&" and not encoded, so this relies
        // on the URL already having a query string.
        apipPlayingVideoUrl += "&vip=" + RequestCommonParams.getAppVersion();
        return apipPlayingVideoUrl;
    }
}
