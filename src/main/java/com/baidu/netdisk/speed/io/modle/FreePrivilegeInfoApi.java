/*
 * Sends the two free video speed-up requests to the PCS base URL: one asks whether a privilege
 * applies, and the other reports a played video. Each method builds POST parameters, logs the URL,
 * runs the request through a new NetworkClient and hands the reply to a parser. SpeedInfoParser
 * yields a FreePrivilegeInfoResponse and ReportSpeedParser yields a Boolean. The constructor gives
 * BaseApi the bduss, the authcode and a DefaultFallbackInterceptor, then sets the cookie derived
 * from bduss.
 */
package com.baidu.netdisk.speed.io.modle;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.speed.io.parser.ReportSpeedParser;
import com.baidu.netdisk.speed.io.parser.SpeedInfoParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class FreePrivilegeInfoApi extends BaseApi {
    public static final String TAG = "FreePrivilegeInfoApi";

    /**
     * 是否支持免费视频提速
     * @throws JSONException
     */
    public FreePrivilegeInfoResponse getPrivilegeInfo(String sourcetype, String fmd5)
            throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, IOException {

        String baseurl = ServerUrl.getPcsBaseUrl();

        String URL = "";

        // The endpoint depends on sourcetype: "0" or "1" goes to account/getvideooverspeed, "18"
        // to transcoding/getprivilege, and any other non-empty value to account/getprivilege. A
        // null or empty sourcetype matches no branch, so URL keeps its empty starting value.
        if (!TextUtils.isEmpty(sourcetype)) {

            if (sourcetype.equals("0") || sourcetype.equals("1")) {
                URL = baseurl + "account/getvideooverspeed";

            } else if (sourcetype.equals("18")) {
                URL = baseurl + "transcoding/getprivilege";

            } else {
                URL = baseurl + "account/getprivilege";

            }

        }

        HttpParams httpParams = new HttpParams();
        // fmd5 and sourcetype are sent only when they are non-empty, so either one can be left out
        // of the request.
        if (!TextUtils.isEmpty(fmd5)) {
            httpParams.add("fmd5", fmd5);
        }
        if (!TextUtils.isEmpty(sourcetype)) {
            httpParams.add("sourcetype", sourcetype);

        }

        KernelLog.d(TAG,  "checkUserSpeedInfo:URL:" + URL);
        NetworkClient<FreePrivilegeInfoResponse> client = new NetworkClient<>();
        SpeedInfoParser rInfoParser = new SpeedInfoParser();
        FreePrivilegeInfoResponse rInfoResponse = client
                .execute(buildPostRequest(URL, httpParams), rInfoParser);
        return rInfoResponse;

    }

    /**
     * 上报视频MD5值
     * @throws JSONException
     */
    public Boolean reportSpeedVideo(String sourcetype, String fsid, String fmd5, String path)
            throws JSONException, RemoteException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {

        String baseurl = ServerUrl.getPcsBaseUrl();

        String URL = baseurl + "account/reportvideooverspeed";

        HttpParams httpParams = new HttpParams();
        // fsid and path are optional here, but fmd5 and sourcetype are always added, even when
        // they are null or empty.
        if (!TextUtils.isEmpty(fsid)) {
            httpParams.add("fsid", fsid);
        }
        if (!TextUtils.isEmpty(path)) {
            httpParams.add("path", path);
        }
        httpParams.add("fmd5", fmd5);
        httpParams.add("sourcetype",sourcetype);
        KernelLog.d(TAG, "reportSpeedVideo:URL:" + URL + "&fsid=" + fsid + "&fmd5=" + fmd5);
        NetworkClient<Boolean> client = new NetworkClient<>();
        ReportSpeedParser reportSpeedParser = new ReportSpeedParser();
        // ReportSpeedParser turns the reply into the Boolean returned here, and any exception from
        // the request goes up to the caller.
        Boolean response = client.execute(buildPostRequest(URL, httpParams),
                reportSpeedParser);
        return response;

    }

    public FreePrivilegeInfoApi(String bduss, String authcode) {
        super(bduss, authcode, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

}
