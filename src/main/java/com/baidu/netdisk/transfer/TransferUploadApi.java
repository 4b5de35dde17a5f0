/*
 * Builds and sends the upload-flow requests: locating an upload host, then precreate, create and
 * precompress calls, each run through a NetworkClient with its own response parser. Precreate,
 * create and precompress post the caller's params, and when those hold videozip each built request
 * gets a videozipsign; the two story variants instead add story and storysign. Both signs are a
 * SHA-1 over the request's rand and time query values, the encoded account uid and the content-md5
 * param, and the code prepares each request with UrlBuilder before reading those query values.
 */
package com.baidu.netdisk.transfer;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.NetworkFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.network.UrlBuilder;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ConfigVideoCompress;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.transfer.io.parser.CreateFileResponseParser;
import com.baidu.netdisk.transfer.io.parser.LocateUploadResponseParser;
import com.baidu.netdisk.transfer.io.parser.PreCompressFileResponseParser;
import com.baidu.netdisk.transfer.io.parser.PreCreateFileResponseParser;
import com.baidu.netdisk.transfer.io.model.CreateFileResponse;
import com.baidu.netdisk.transfer.io.model.LocateUploadResponse;
import com.baidu.netdisk.transfer.io.model.PreCompressFileResponse;
import com.baidu.netdisk.transfer.io.model.PreCreateFileResponse;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.utils.crypto.Sha1Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class TransferUploadApi extends BaseApi {
    public static final String TAG = "TransferUploadApi";
    public static final String VIDEO_COMPRESS_TAG = "video_compress_tag";

    /**
     * Passes the session pair to BaseApi with a fallback interceptor, then sets a cookie derived
     * from sessionId alone.
     */
    public TransferUploadApi(String sessionId, String sessionSign) {
        super(sessionId, sessionSign,  new NetworkFallbackInterceptor());
        this.setCookie(CookieUtils.getCookieByBduss(sessionId));
    }

    public LocateUploadResponse locateUpload(@Nullable String sign) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String locateUrl = ServerUrl.getPcsFileBaseUrl() + "?method=locateupload";
        // The uploadsign param is added only for a non-null, non-empty sign: sign s1 gives
        // ?method=locateupload&uploadsign=s1 followed by the fixed version and app params, while
        // null or an empty string leaves it out.
        if (!TextUtils.isEmpty(sign)) {
            locateUrl = locateUrl + "&uploadsign=" + sign;
        }
        locateUrl = locateUrl + "&upload_version=2.0&app_id=YOUR_APP_ID";
        NetworkClient<LocateUploadResponse> client = new NetworkClient<LocateUploadResponse>(10000);
        HttpRequest[] req = this.buildGetRequest(locateUrl, (HttpParams)null);
        return client.execute(req, new LocateUploadResponseParser());
    }

    public PreCreateFileResponse preCreateFile(HttpParams params) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String precreateUrl = ServerUrl.getPcsBaseUrl() + "precreate";
        DebugLog.d(TAG, "upload precreate:" + precreateUrl);
        // Goes through signVideoZipRequests, so a videozip key in params adds a videozipsign to
        // each request; without it the requests go out as built.
        HttpRequest[] requests = this.signVideoZipRequests(precreateUrl, params);
        NetworkClient<PreCreateFileResponse> networkClient = new NetworkClient<PreCreateFileResponse>();
        return networkClient.execute(requests, new PreCreateFileResponseParser());
    }

    public CreateFileResponse createFile(HttpParams params) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String createUrl = ServerUrl.getPcsBaseUrl() + "create";
        DebugLog.d(TAG, "upload create:" + createUrl);
        // Same signing path as preCreateFile, aimed at the create endpoint.
        HttpRequest[] requests = signVideoZipRequests(createUrl, params);
        NetworkClient<CreateFileResponse> networkClient = new NetworkClient<CreateFileResponse>();
        return networkClient.execute(requests, new CreateFileResponseParser());
    }

    private HttpRequest[] signVideoZipRequests(String functionUrl, HttpParams params) throws UnsupportedEncodingException, JSONException {
        HttpRequest[] requests = buildPostRequest(functionUrl, params);
        // Signing needs both a built request array and the videozip key; otherwise the requests
        // are returned untouched. The md5 is read once from the caller's params and reused for
        // every request, while rand and time come from each request's own URL.
        if (requests != null && params.hasKey("videozip")) {
            UrlBuilder urlBuilder = new UrlBuilder();
            String sk = NetworkUtils2.encodeUid(AccountUtils.getInstance().getUid());
            String md5 = getParamValue(params.toString(), "content-md5");
            for (HttpRequest req : requests) {
                // Runs before the sign because computeVideoZipSign reads rand and time from this
                // request's URL.
                urlBuilder.prepare(req);
                String sign = computeVideoZipSign(sk, md5, req);
                // Unlike addStorySign, no part is checked for emptiness here, so videozipsign is
                // added to every request in the array.
                req.getParams().add("videozipsign", sign);
                req.setSigned(false);
            }
        }
        return requests;
    }

    public PreCreateFileResponse preCreateFileWithStorySign(HttpParams params) throws IOException, JSONException,
            RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        String preCreateURL = ServerUrl.getPcsBaseUrl() + "precreate";
        DebugLog.d(TAG, "upload precreate:" + preCreateURL);
        HttpRequest[] httpRequests = buildPostRequest(preCreateURL, params);
        // Requests are signed only when buildPostRequest returns an array; a null array goes to
        // the client unchanged.
        if (httpRequests != null) {
            UrlBuilder urlBuilder = new UrlBuilder();
            for (HttpRequest requestUrl : httpRequests) {
                addStorySign(requestUrl, urlBuilder);
            }
        }
        NetworkClient<PreCreateFileResponse> networkClient = new NetworkClient<PreCreateFileResponse>();
        return networkClient.execute(httpRequests, new PreCreateFileResponseParser());
    }

    public CreateFileResponse createFileWithStorySign(HttpParams params) throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String createURL = ServerUrl.getPcsBaseUrl() + "create";
        DebugLog.d(TAG, "upload create:" + createURL);
        DebugLog.d(TAG, "upload precreate:" + createURL);
        HttpRequest[] httpRequests = buildPostRequest(createURL, params);
        // Same story signing as preCreateFileWithStorySign, for the create endpoint.
        if (httpRequests != null) {
            UrlBuilder urlBuilder = new UrlBuilder();
            for (HttpRequest requestUrl : httpRequests) {
                addStorySign(requestUrl, urlBuilder);
            }
        }
        NetworkClient<CreateFileResponse> networkClient = new NetworkClient<CreateFileResponse>();
        return networkClient.execute(httpRequests, new CreateFileResponseParser());
    }

    public HttpRequest addStorySign(HttpRequest requestUrl, UrlBuilder urlBuilder) throws JSONException {
        HttpParams params = requestUrl.getParams();
        // The URL is read after prepare and must then contain a query part, since the split on ?
        // takes element one, which a URL with no ? does not have.
        urlBuilder.prepare(requestUrl);
        String url = requestUrl.getUrl();
        String sk = NetworkUtils2.encodeUid(AccountUtils.getInstance().getUid());
        String md5 = getParamValue(params.toString(), "content-md5");
        String urlParams = url.split("\\?")[1];
        String[] pairs = urlParams.split("&");
        String rand = "";
        String time = "";
        // Only pairs that have a value count, and as the loop never breaks, a later rand or time
        // overrides an earlier one.
        for (String p : pairs) {
            String[] kv = p.split("=");
            if (kv.length >= 2) {
                if ("rand".equals(kv[0])) {
                    rand = kv[1];
                } else if ("time".equals(kv[0])) {
                    time = kv[1];
                }
            }
        }

        // All three parts must be non-empty: rand r, time t, sk K and md5 m give storysign = sha1
        // of rtKm; if any of rand, time or md5 is empty, both story and storysign are left out but
        // the request is still returned.
        if (!TextUtils.isEmpty(rand) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(md5)) {
            StringBuilder builder = new StringBuilder();
            builder.append(rand);
            builder.append(time);
            builder.append(sk);
            builder.append(md5);
            params.add("story", "1");
            params.add("storysign", Sha1Util.sha1(builder.toString()));
        }
        // Runs whether or not the sign was added.
        requestUrl.setSigned(false);
        return requestUrl;
    }

    public String getParamValue(String paramStr, String key) {
        String value = null;
        // The contains check only rejects early: for key size, a string holding filesize= passes
        // it, but the exact kv[0] comparison below still skips that pair. Example:
        // size=100&content-md5=abc with key content-md5 returns abc; an absent or empty key
        // returns null.
        if (!TextUtils.isEmpty(key) && paramStr.contains(key + "=")) {
            String[] pairs = paramStr.split("&");
            for (String p : pairs) {
                String[] kv = p.split("=");
                // A pair without a value is skipped, and the scan goes on to the later pairs.
                if (kv.length < 2) {
                    continue;
                }
                if (key.equals(kv[0])) {
                    // Only the text between the first and second = is taken (a=b=c yields b), and
                    // the first matching pair wins.
                    value = kv[1];
                    break;
                }
            }
        }
        return value;
    }

    public PreCompressFileResponse preCompressFile(HttpParams params) throws IOException, JSONException,
            RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        String preCompressUrl = ServerUrl.getPcsBaseUrl() + "precompress";
        DebugLog.d(VIDEO_COMPRESS_TAG, "precompress url:" + preCompressUrl);
        // The size value is copied into content-length before buildPostRequest runs, so both keys
        // are in params when the requests are built.
        String realSize = getParamValue(params.toString(), "size");
        params.add("content-length", realSize);

        HttpRequest[] httpRequests = signVideoZipRequests(preCompressUrl, params);
        NetworkClient<PreCompressFileResponse> networkClient = new NetworkClient<PreCompressFileResponse>();
        return networkClient.execute(httpRequests, new PreCompressFileResponseParser());
    }

    private String computeVideoZipSign(String sk, String md5, HttpRequest req) {
        String requestUrl = req.getUrl();
        DebugLog.d(VIDEO_COMPRESS_TAG, "requestUrl:" + requestUrl);
        // Android's Uri decodes the query values, whereas addStorySign uses the raw text between =
        // and &.
        Uri uri = Uri.parse(requestUrl);
        String rand = uri.getQueryParameter("rand");
        String time = uri.getQueryParameter("time");
        DebugLog.d(VIDEO_COMPRESS_TAG, "rand:" + rand + " time:" + time + " md5:" + md5);
        return Sha1Util.sha1(rand + time + sk + md5);
    }

    public String getVideoCompressResolution() {
        ConfigVideoCompress configVideoCompress = new ConfigVideoCompress(
                ServerConfigKey.getKey(ServerConfigKey.ConfigType.VIDEO_COMPRESS_UPLOAD));
        // Width fills the c part and height the u part: width 720 and height 1280 give c720_u1280.
        String resolution = String.format("c%1$s_u%2$s", configVideoCompress.videoWidth, configVideoCompress.videoHeight);
        DebugLog.d(VIDEO_COMPRESS_TAG, "getVideoCompressResolution resolution:" + resolution);
        return resolution;
    }
}
