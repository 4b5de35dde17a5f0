/*
 * Builds and sends the HTTP requests behind share features: listing the contents of a share,
 * copying shared files into the user's own space, creating a share, resolving short links and
 * share ids, checking a share password, reporting a download, and changing or restoring a share's
 * expiry. Each method puts together a URL from a ServerUrl base and a query string, and sometimes
 * HttpParams. It then builds a GET or POST through BaseApi's buildGetRequest or buildPostRequest
 * and runs it with a new NetworkClient and a parser chosen for that call. The constructor hands
 * bduss and ptoken to BaseApi and sets a cookie derived from bduss, before any method can build a
 * request. The four list methods share one signing scheme: a SHA-1 over shareId, shareUk,
 * AppInfo2.extraInfo and the current Unix time in seconds, sent together with that same timestamp.
 */
package com.baidu.netdisk.share.io;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.network.parser.BaseSimpleResultParser;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.share.io.api.ChainDiffInfoRequest;
import com.baidu.netdisk.share.io.api.ChainShareHandler;
import com.baidu.netdisk.share.io.api.DecodePmallPanCodeParser;
import com.baidu.netdisk.share.io.api.FileTransferParser;
import com.baidu.netdisk.share.io.api.GetDlinkVideoDurationParser;
import com.baidu.netdisk.share.io.api.ShareFileMetaParser;
import com.baidu.netdisk.share.io.api.ShareListParser;
import com.baidu.netdisk.share.io.api.ShareParser;
import com.baidu.netdisk.share.io.api.UpdateExpireParser;
import com.baidu.netdisk.share.io.model.ChainDiffInfoResponse;
import com.baidu.netdisk.share.io.model.ChainShareResponse;
import com.baidu.netdisk.share.io.model.ChainVerifyResponse;
import com.baidu.netdisk.share.io.model.DecodePmallPanCodeResponse;
import com.baidu.netdisk.share.io.model.UpdateShareExpireResponse;
import com.baidu.netdisk.share.service.DownloadShareReportInfo;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.utils.crypto.Sha1Util;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * 分享API
 */
public class ShareApi extends BaseApi {
    public static final String TAG = "ShareApi";

    /**
     * Each instance gets its own DefaultFallbackInterceptor; the cookie is set right after super
     * so it is in place for every later request from this object.
     */
    public ShareApi(String bduss, String ptoken) {
        super(bduss, ptoken, new DefaultFallbackInterceptor());

        // 设置cookie
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * Lists the top level of a share (root=1); the sekey parameter is added only when shareSeKey
     * is non-empty, and channel is sent as share_type through %d, so it must stay an int.
     */
    public List<CloudFile> listRoot(String shareUk, String shareId, String shareSeKey, final int channel)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // Milliseconds are cut to whole seconds, e.g. 1700000000123 becomes 1700000000; the same
        // value goes into both the signature input and the timestamp parameter, so they must come
        // from this one variable.
        long timestamp = (System.currentTimeMillis() / 1000L);
        // The signed text joins the fields with underscores in a fixed order, e.g. shareId "12"
        // and shareUk "34" give "12_34_" followed by extraInfo, "_" and the timestamp; swapping
        // the order changes the signature.
        String sign = Sha1Util.sign(shareId + "_" + shareUk + "_" + AppInfo2.extraInfo + "_" + timestamp);
        String listUrl;
        if (TextUtils.isEmpty(shareSeKey)) {
            // shareId, shareUk and sign are placed into the query without URL encoding, as is
            // shareSeKey in the other branch.
            listUrl = ServerUrl.getShareUrl() + String.format("list?shareid=%s&uk=%s&root=1&sign=%s&timestamp=%s&share_type=%d", shareId,
                            shareUk, sign, timestamp, channel);
        } else {
            listUrl = ServerUrl.getShareUrl() + String.format(
                            "list?shareid=%s&uk=%s&root=1&sekey=%s&sign=%s&timestamp=%s&share_type=%d", shareId,
                            shareUk, shareSeKey, sign, timestamp, channel);
        }
        NetworkClient<List<CloudFile>> client = new NetworkClient<List<CloudFile>>();
        return client.execute(buildGetRequest(listUrl, null), new ShareListParser());
    }

    /*
     *列出分享文件(共享目录)
     */
    public ArrayList<CloudFile> listPage(String folderPath, int page, String shareUk, String shareId,
    String shareSeKey, String fId, int channel)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // Picks one of four URL forms, by whether shareSeKey is present and whether fId is
        // present; an fId lists by file id with needsublist=1 and ignores folderPath, otherwise
        // folderPath is sent URL-encoded as dir.
        long timestamp = (System.currentTimeMillis() / 1000L);
        String sign = Sha1Util.sign(shareId + "_" + shareUk + "_" + AppInfo2.extraInfo + "_" + timestamp);

        String panUrl = ServerUrl.getShareUrl();
        // The empty start value is always replaced, because the nested branches below cover all
        // four combinations.
        String listUrl = "";
        if (!TextUtils.isEmpty(shareSeKey)) {
            if (!TextUtils.isEmpty(fId)) {
                listUrl = panUrl
                        + String.format(
                                "list?shareid=%s&uk=%s&fid=%s&page=%s&needsublist=1&sekey=%s&sign=%s&timestamp=%s&share_type=%d",
                                shareId, shareUk, fId, page, shareSeKey, sign, timestamp, channel);
            } else {
                // page is an int formatted with %s, so page 2 becomes "page=2"; Uri.encode keeps
                // slashes and spaces in folderPath from breaking the query.
                listUrl = panUrl
                        + String.format("list?shareid=%s&uk=%s&dir=%s&page=%s&sekey=%s&sign=%s&timestamp=%s&share_type=%d",
                                shareId, shareUk, Uri.encode(folderPath), page, shareSeKey, sign, timestamp, channel);
            }
        } else {
            if (!TextUtils.isEmpty(fId)) {
                listUrl = panUrl
                        + String.format(
                                "list?shareid=%s&uk=%s&fid=%s&page=%s&needsublist=1&sign=%s&timestamp=%s&share_type=%d",
                                shareId, shareUk, fId, page, sign, timestamp, channel);
            } else {
                listUrl = panUrl
                        + String.format("list?shareid=%s&uk=%s&dir=%s&page=%s&sign=%s&timestamp=%s&share_type=%d",
                                shareId, shareUk, Uri.encode(folderPath), page, sign, timestamp, channel);
            }
        }

        NetworkClient<ArrayList<CloudFile>> client = new NetworkClient<ArrayList<CloudFile>>();
        // The cast needs ShareListParser to return an ArrayList here; any other List type would
        // throw ClassCastException at this line.
        return (ArrayList<CloudFile>) client.execute(buildGetRequest(listUrl, null), new ShareListParser());
    }

    /*
     * DLNA列出分享文件
     */
    public List<CloudFile> listDlnaFiles(String shareUk, String shareId, String fid, String shareSeKey)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // Same signing as listRoot, but the request carries origin=dlna and has no page or
        // share_type parameter.
        long timestamp = (System.currentTimeMillis() / 1000L);
        String sign = Sha1Util.sign(shareId + "_" + shareUk + "_" + AppInfo2.extraInfo + "_" + timestamp);
        String listUrl = "";
        if (TextUtils.isEmpty(shareSeKey)) {
            listUrl = ServerUrl.getShareUrl()
                    + String.format("list?shareid=%s&uk=%s&fid=%s&sign=%s&timestamp=%s&origin=dlna", shareId, shareUk, fid,
                            sign, timestamp);
        } else {
            listUrl = ServerUrl.getShareUrl()
                    + String.format("list?shareid=%s&uk=%s&fid=%s&sekey=%s&sign=%s&timestamp=%s&origin=dlna", shareId,
                            shareUk, fid, shareSeKey, sign, timestamp);
        }
        NetworkClient<List<CloudFile>> client = new NetworkClient<List<CloudFile>>();
        return client.execute(buildGetRequest(listUrl, null), new ShareListParser());
    }

    public List<CloudFile> listByPath(final String shareUk, final String shareId, final String folderPath,
            final String filePath, String sesKey) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // folderPath fills the fid parameter and filePath the path parameter, both inserted
        // without URL encoding; sesKey is added only when non-empty.
        long timestamp = (System.currentTimeMillis() / 1000L);
        String sign = Sha1Util.sign(shareId + "_" + shareUk + "_" + AppInfo2.extraInfo + "_" + timestamp);
        String listUrl;
        if (TextUtils.isEmpty(sesKey)) {
            listUrl = ServerUrl.getShareUrl() + String
                    .format("list?shareid=%s&uk=%s&fid=%s&path=%s&sign=%s&timestamp=%s", shareId, shareUk, folderPath,
                            filePath, sign, timestamp);
        } else {
            listUrl = ServerUrl.getShareUrl() + String
                    .format("list?shareid=%s&uk=%s&fid=%s&path=%s&sekey=%s&sign=%s&timestamp=%s", shareId, shareUk,
                            folderPath, filePath, sesKey, sign, timestamp);
        }
        NetworkClient<List<CloudFile>> client = new NetworkClient<List<CloudFile>>();
        return client.execute(buildGetRequest(listUrl, null), new ShareListParser());
    }

    public ManageResponse transferFiles(List<String> fileList, String panDir, String fromDir, String shareId,
            String shareSeKey, List<String> fsIdList, boolean force) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // Only from, shareid and the optional sekey go in the URL; the destination and file
        // selection go in the POST body built below.
        String managerUrl;
        if (TextUtils.isEmpty(shareSeKey)) {
            managerUrl = ServerUrl.getShareUrl() + String.format("transfer?from=%s&shareid=%s", fromDir, shareId);
        } else {
            managerUrl = ServerUrl.getShareUrl()
                    + String.format("transfer?from=%s&shareid=%s&sekey=%s", fromDir, shareId, shareSeKey);
        }
        final HttpParams httpparams = new HttpParams();
        // When panDir matches this fixed folder name, ignoring case, the body sends type=1 with an
        // empty path instead of the folder path itself.
        if ("/我的资源".equalsIgnoreCase(panDir)) {
            httpparams.add("type", "1");
            httpparams.add("path", "");
        } else {
            httpparams.add("path", panDir);
        }

        // force is sent as 1 or 0, e.g. true gives "force=1".
        httpparams.add("force", String.valueOf(force ? 1 : 0));
        JSONArray jsonArray = new JSONArray();
        // File ids win only when the list is non-null, non-empty and its first entry is non-empty,
        // e.g. ["123","456"] gives fsidlist=["123","456"], while [""] falls back to filelist; in
        // that fallback fileList must be non-null or the loop throws NullPointerException.
        if (fsIdList != null && fsIdList.size() > 0 && !TextUtils.isEmpty(fsIdList.get(0))) {
            for (String id : fsIdList) {
                jsonArray.put(id);
            }
            httpparams.add("fsidlist", jsonArray.toString());
        } else {
            for (String file : fileList) {
                jsonArray.put(file);
            }
            httpparams.add("filelist", jsonArray.toString());
        }
        NetworkClient<ManageResponse> client = new NetworkClient<ManageResponse>();

        return client.execute(buildPostRequest(managerUrl, httpparams), new FileTransferParser());
    }

    public CloudFile getShareFileMeta(final String filePath, String shareUk, String shareId)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // Only filePath is URL-encoded; the request is a POST with no body parameters.
        final String panUrl = ServerUrl.getShareUrl()
                + String.format("meta?shareid=%s&uk=%s&path=%s", shareId, shareUk, Uri.encode(filePath));
        NetworkClient<CloudFile> client = new NetworkClient<CloudFile>();
        return client.execute(buildPostRequest(panUrl, null), new ShareFileMetaParser());
    }

    /**
     * 设置分享。
     * @param channel 分享渠道
     * @param channelList 自定义分享渠道时,选择发送到的对象列表
     * @param password 提取码
     * @param period 分享的有效天数，小于0时不传
     * @param share_type 分享类型，小于0时不传
     * @param viewCount 允许观看视频直播的最大人数，大于0时才传
     */
    public Bundle setShareSettings(List<String> pathList, final int channel, List<String> channelList,
            final String password, final int period, int share_type, final int viewCount)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // Every setting goes into the POST body; path_list and channel_list are sent as JSON array
        // text, e.g. ["/a","/b"].
        String pset_url = ServerUrl.getShareUrl() + "pset";
        HttpParams params = new HttpParams();
        params.add("path_list", new JSONArray(pathList).toString());
        // 渠道5统一使用schannel=0并带上is_card=1
        if (channel == 5) {
            params.add("schannel", "0");
            params.add("is_card", "1");
        } else {
            params.add("schannel", String.valueOf(channel));
        }
        params.add("channel_list", new JSONArray(channelList).toString());
        // A period of 7 sends "period=7" and 0 still sends "period=0"; only negative values leave
        // it out.
        if(period >= 0) {
            params.add("period", String.valueOf(period)); // 分享有效天数
        }
        if (!TextUtils.isEmpty(password)) {
            params.add("pwd", password);
        }
        if(share_type >= 0) {
            params.add("share_type", Integer.toString(share_type)); // 分享类型
        }

        DebugLog.debug("ShareDealTime", "start network connection");
        // viewCount of 0 or less leaves view_cnt out of the request, so the limit applies only
        // when the caller gives a positive count.
        if (viewCount > 0) {
            params.add("view_cnt", Integer.toString(viewCount));
        }
        final NetworkClient<Bundle> client = new NetworkClient<Bundle>();

        // ShareParser turns the response into a Bundle, which is returned to the caller unchanged.
        return client.execute(buildPostRequest(pset_url, params), new ShareParser());
    }

    /**
     * 获取视频文件信息
     *
     * @param shareUk   分享用户id
     * @param shareId   分享id
     * @param path      文件在分享文件夹中的路径
     * @throws com.baidu.netdisk.network.exception.RemoteException
     * @throws java.io.IOException
     * @throws org.json.JSONException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.KeyStoreException
     * @throws java.security.KeyManagementException
     * @throws java.security.UnrecoverableKeyException
     */
    public String getFileMetaInfo(String path, String shareUk, String shareId, String fId)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        final String url;
        // path is URL-encoded and fId is not; the POST carries no body, and
        // GetDlinkVideoDurationParser reduces the response to a single String.
        url = ServerUrl.getShareUrl()
                + String.format("meta?shareid=%s&uk=%s&path=%s&fid=%s", shareId, shareUk, Uri.encode(path), fId);

        NetworkClient<String> client = new NetworkClient<String>();
        return client.execute(buildPostRequest(url, null), new GetDlinkVideoDurationParser());
    }

    public ChainShareResponse getShortUrlInfo(final String shorUrl, String linkSource)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        String url = "";
        if (TextUtils.isEmpty(linkSource)) {
            // This endpoint sits on the PCS base URL, not the share URL; the shorturl value is
            // shorUrl with a leading digit, "1" without linkSource and "7" with it, e.g. "abc"
            // gives shorturl=1abc or shorturl=7abc.
            url = ServerUrl.getPcsBaseUrl() + String.format("shorturlinfo?type=0&root=1&shorturl=1%s", shorUrl);
        } else {
            url = ServerUrl.getPcsBaseUrl() + String
                    .format("shorturlinfo?type=0&root=1&shorturl=7%s&linksource=%s", shorUrl, linkSource);
        }
        return new NetworkClient<ChainShareResponse>().execute(buildGetRequest(url), new ChainShareHandler());
    }

    public ChainShareResponse getShareInfo(final String shareId, final String uk, final String spd)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {

        // Same shorturlinfo endpoint and ChainShareHandler parser as getShortUrlInfo, but it looks
        // the share up by shareid, uk and spd, none of them URL-encoded.
        String url = ServerUrl.getPcsBaseUrl()
                + String.format("shorturlinfo?type=0&root=1&shareid=%s&uk=%s&spd=%s", shareId, uk, spd);

        return new NetworkClient<ChainShareResponse>().execute(buildGetRequest(url), new ChainShareHandler());
    }

    public ChainVerifyResponse verifyPassword(String pt, String shareId, String uk, String vcode, String vcode_str)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {

        // shareId and uk are encoded into the query, while the password and both captcha fields go
        // in the POST body, so they stay out of the URL.
        String url = ServerUrl.getShareUrl() + String.format("verify?shareid=%s&uk=%s", Uri.encode(shareId),
                Uri.encode(uk));
        HttpParams params = new HttpParams();
        params.add("pwd", pt);
        params.add("vcode", vcode);
        params.add("vcode_str", vcode_str);

        // A new ChainVerifyResponse is handed to BaseSimpleResultParser for each call, so results
        // from separate calls do not share an object.
        return new NetworkClient<ChainVerifyResponse>().execute(buildPostRequest(url, params),
                new BaseSimpleResultParser<ChainVerifyResponse>(new ChainVerifyResponse()));
    }

    public ChainDiffInfoResponse getInfoDiff(final String shareId, final String uk)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {

        // Unlike the other share calls, this endpoint names the id parameter share_id; both values
        // are URL-encoded.
        String URL = ServerUrl.getShareUrl() + String.format("infodiff?share_id=%s&uk=%s", Uri.encode(shareId),
                Uri.encode(uk));

        return new NetworkClient<ChainDiffInfoResponse>().execute(buildGetRequest(URL), new ChainDiffInfoRequest());
    }
    
    public DecodePmallPanCodeResponse decodePcode(final String pcode)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {

        // The host comes from getPanHostUrl rather than the share or PCS base, and the path is
        // fixed.
        final String url = ServerUrl.getPanHostUrl() + "/pmall/product/pcode/get";

        final HttpParams params = new HttpParams();
        params.add("pcode", pcode);

        // pcode is passed as HttpParams to the GET builder instead of being formatted into the URL
        // string.
        DecodePmallPanCodeResponse response = new NetworkClient<DecodePmallPanCodeResponse>()
                .execute(buildGetRequest(url, params), new DecodePmallPanCodeParser());
        return response;
    }
    
    public void reportDownloadShare(final DownloadShareReportInfo reportInfo) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // The URL is built with Uri.Builder from a fixed https scheme, authority and two path
        // segments, so it does not follow the ServerUrl bases used by the other methods.
        String panUrl = new Uri.Builder().scheme("https").encodedAuthority("pan.baidu.com").appendPath("share")
                .appendPath("autoincre").build().toString();

        HttpParams httpparams = new HttpParams();
        // The int type is turned to its decimal text, e.g. 2 becomes "2".
        httpparams.add("type", Integer.toString(reportInfo.getType()));
        httpparams.add("shareid", reportInfo.getShareId());
        httpparams.add("uk", reportInfo.getShareUk());

        final NetworkClient<SimpleResponse> client = new NetworkClient<SimpleResponse>();
        // The parsed result is thrown away; the caller learns of failure only through the thrown
        // exceptions.
        client.execute(buildGetRequest(panUrl, httpparams),
                new BaseSimpleResultParser<SimpleResponse>(new SimpleResponse()));
    }

    /**
     * 修改分享的有效期
     * @param period 分享的有效期
     */
    public UpdateShareExpireResponse modifyExpire(String shareId, long period) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // Posts share_id and expire_time to the mexpire endpoint; period is a long sent as decimal
        // text, e.g. 30 becomes "30".
        String url = ServerUrl.getShareUrl() + "mexpire";
        HttpParams params = new HttpParams();
        params.add("share_id", shareId);
        params.add("expire_time", String.valueOf(period));
        DebugLog.debug("shareModifyPeriod", "period:" + period);
        return new NetworkClient<UpdateShareExpireResponse>().execute(buildPostRequest(url, params),
                new UpdateExpireParser());
    }

    /* 恢复过期分享链接 */
    public UpdateShareExpireResponse reviveShare(String shareId) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // Uses the same mexpire endpoint and parser as modifyExpire but as a GET with is_revive=1
        // and no expire_time.
        String url = ServerUrl.getShareUrl() + "mexpire";
        HttpParams params = new HttpParams();
        params.add("share_id", shareId);
        params.add("is_revive", "1");
        return new NetworkClient<UpdateShareExpireResponse>().execute(buildGetRequest(url, params), new UpdateExpireParser());
    }
}
