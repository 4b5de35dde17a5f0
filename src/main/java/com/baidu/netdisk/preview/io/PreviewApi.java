/*
 * Wraps the cloud-drive endpoints used to browse and extract archive contents: each public method
 * picks an endpoint from ServerUrl, fills HttpParams from its arguments, builds a GET or POST
 * request through the BaseApi helpers and hands it, with a matching parser, to a new NetworkClient
 * whose parsed model it returns. The only state shared between calls is the credentials and cookie
 * set up in the constructor. listZipFiles and copyZipFiles take the same optional identity fields,
 * each sent only when non-empty or non-zero. The two taskquery methods call the same URL with a
 * task id and differ only in parser and result type. No method catches anything; network,
 * key-store, JSON and server errors all reach the caller.
 */
package com.baidu.netdisk.preview.io;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.preview.io.unzip.QuerySInfoParser;
import com.baidu.netdisk.preview.io.unzip.UnzipCopyTaskParser;
import com.baidu.netdisk.preview.io.unzip.UnzipFileCopyParser;
import com.baidu.netdisk.preview.io.unzip.UnzipFileListParser;
import com.baidu.netdisk.preview.io.unzip.UnzipParser;
import com.baidu.netdisk.preview.io.unzip.UnzipTaskParser;
import com.baidu.netdisk.preview.io.model.QuerySInfoResponse;
import com.baidu.netdisk.preview.io.model.UnzipCopyTaskResponse;
import com.baidu.netdisk.preview.io.model.UnzipFileCopyResponse;
import com.baidu.netdisk.preview.io.model.UnzipFileListResponse;
import com.baidu.netdisk.preview.io.model.UnzipListTaskResponse;
import com.baidu.netdisk.preview.io.model.UnzipResponse;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each request method builds its own NetworkClient and HttpParams, so nothing from one request
 * carries into the next apart from what the constructor sets.
 */
public class PreviewApi extends BaseApi {

    public static final String TAG = "PreviewApi";

    /**
     * bduss is passed to BaseApi together with stoken and a DefaultFallbackInterceptor, and the
     * same bduss is turned into the request cookie; no request method sets the cookie itself, so
     * it has to be set here.
     */
    public PreviewApi(final String bduss, final String stoken) {
        super(bduss, stoken, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * 展开文件列表
     *
     * @param path  目标文件最外层绝对路径
     * @param subpath  需要展开的路径，path的相对路径
     * @param start  列表的初始位置
     * @param limit  数量
     * @param authType  外链类型
     * @param shareid   外链类型为2的情况下传入 albumId
     * @param uk    分享者uk
     */
    public UnzipResponse unzip(final String path, final String subpath,
                               final int start, final int limit,
                               final int authType, final String shareid, final String uk)
            throws KeyManagementException,
            UnrecoverableKeyException,
            UnsupportedOperationException,
            NoSuchAlgorithmException,
            KeyStoreException,
            IOException,
            JSONException,
            RemoteException {

        // Listing entries inside an archive uses the PCS base URL with a GET request.
        final String path_api = ServerUrl.getPcsBaseUrl() + "unzip";

        HttpParams params = new HttpParams();
        params.add("path", path);
        params.add("subpath", subpath);
        // start and limit page through the entries, for example start 0 and limit 100 for the
        // first page, then start 100 for the next.
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        params.add("auth_type", String.valueOf(authType));
        // When shareid is null or empty neither album_id nor shareid is sent. With shareid "123",
        // authType 2 sends album_id=123 and any other authType sends shareid=123.
        if (!TextUtils.isEmpty(shareid)) {
            // 外链类型为2时以 album_id 传入，否则以 shareid 传入
            if (authType == 2) {
                params.add("album_id", shareid);
            } else {
                params.add("shareid", shareid);
            }
        }
        // uk is optional and is left out when null or empty.
        if (!TextUtils.isEmpty(uk)) {
            params.add("uk", uk);
        }

        // The params become the GET query; UnzipParser turns the reply into an UnzipResponse.
        return new NetworkClient<UnzipResponse>().execute(buildGetRequest(path_api, params),
                new UnzipParser());
    }

    /**
     * 查询云文件信息（query_sinfo）
     *
     * @param cloudPath  云文件完整路径
     * @param type  类型
     */
    public QuerySInfoResponse querySInfo(final String cloudPath, int type)
            throws KeyManagementException,
            UnrecoverableKeyException,
            NoSuchAlgorithmException,
            KeyStoreException,
            IOException,
            JSONException,
            RemoteException {

        // query_sinfo goes to the REST URL, not the PCS base, and names its operation through the
        // method parameter instead of the path.
        final String path_api = ServerUrl.getRestUrl() + "2.0/services/cloud_dl";

        // The same app id is sent with every query_sinfo call.
        final String APP_ID = "YOUR_APP_ID";

        HttpParams params = new HttpParams();
        params.add("method", "query_sinfo");
        params.add("app_id", APP_ID);
        params.add("source_path", cloudPath);
        // type is sent as its decimal string, for example 1 becomes "1".
        params.add("type", String.valueOf(type));

        return new NetworkClient<QuerySInfoResponse>().execute(buildPostRequest(path_api, params),
                new QuerySInfoParser());
    }

    /**
     * 云归档-列出zip文件内的文件列表
     *
     * @param path zip文件的全路径
     * @param subpath zip文件内的子路径
     * @param start 起始偏移量
     * @param limit 每页条数
     * @param product 产品标识，为空时不传
     * @param fsid 文件id，为空时不传
     * @param primaryid 为0时不传
     * @param uk 分享者uk，为0时不传
     * @param extra 为空时不传
     * @param passwd 外链提取码，为空时不传
     */
    public UnzipFileListResponse listZipFiles(final String path, final String subpath,
                                              final int start, final int limit,
                                              final String product, final String fsid,
                                              final long primaryid, final long uk,
                                              final String extra, final String passwd)
            throws KeyManagementException,
            UnrecoverableKeyException,
            NoSuchAlgorithmException,
            KeyStoreException,
            IOException,
            JSONException,
            RemoteException {

        // The archive file list endpoint is called with POST, unlike unzip, which uses GET.
        final String path_api = ServerUrl.getPcsBaseUrl() + "zipfile/list";

        HttpParams params = new HttpParams();
        params.add("path", path);
        params.add("subpath", subpath);
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));

        // Optional fields follow two rules: strings are sent only when TextUtils.isEmpty is false,
        // so null and "" both mean absent, and numbers only when non-zero, so a primaryid or uk of
        // 0 cannot be sent as a real zero.
        if (!TextUtils.isEmpty(product)) {
            params.add("product", product);
        }
        if (!TextUtils.isEmpty(fsid)) {
            params.add("fsid", fsid);
        }
        if (primaryid != 0) {
            params.add("primaryid", String.valueOf(primaryid));
        }
        if (uk != 0) {
            params.add("uk", String.valueOf(uk));
        }
        if (!TextUtils.isEmpty(extra)) {
            params.add("extra", String.valueOf(extra));
        }
        if (!TextUtils.isEmpty(passwd)) {
            params.add("passwd", passwd);
        }

        // UnzipFileListParser maps the POST reply to an UnzipFileListResponse.
        return new NetworkClient<UnzipFileListResponse>().execute(buildPostRequest(path_api, params),
                new UnzipFileListParser());
    }

    /**
     * 云归档-转存zip文件内的文件
     *
     * @param path zip文件的全路径
     * @param subpathList zip文件中文件的相对路径列表
     * @param topath 转存到网盘文件的存放目录
     * @param product 产品标识，为空时不传
     * @param fsid 文件id，为空时不传
     * @param primaryid 为0时不传
     * @param uk 分享者uk，为0时不传
     * @param extra 为空时不传
     * @param passwd 外链提取码，为空时不传
     */
    public UnzipFileCopyResponse copyZipFiles(final String path, final ArrayList<String> subpathList,
                                              final String topath, final String product,
                                              final String fsid, final long primaryid, final long uk,
                                              final String extra, final String passwd)
            throws KeyManagementException,
            UnrecoverableKeyException,
            NoSuchAlgorithmException,
            KeyStoreException,
            IOException,
            JSONException,
            RemoteException {

        // Copying files out of an archive into the drive uses the zipfile/copy endpoint, also with
        // POST.
        final String path_api = ServerUrl.getPcsBaseUrl() + "zipfile/copy";

        HttpParams params = new HttpParams();

        params.add("path", path);
        // The relative paths are sent as one JSON array string, such as ["dir/a.txt","b.txt"]. A
        // null or empty list leaves the array empty, and the subpath parameter is then left out
        // entirely.
        JSONArray subpathArray = new JSONArray();
        if (subpathList != null) {
            for (int i = 0; i < subpathList.size(); i++) {
                subpathArray.put(subpathList.get(i));
            }
        }
        if (subpathArray.length() > 0) {
            // Every backslash is removed from the serialized array, so a path the JSON writer
            // emits as dir\/a.txt is sent as dir/a.txt.
            String subpath = subpathArray.toString().replace("\\", "");
            params.add("subpath", subpath);
        }
        // path and topath are always sent; the remaining fields use the same empty-or-zero rules
        // as listZipFiles.
        params.add("topath", topath);
        if (!TextUtils.isEmpty(passwd)) {
            params.add("passwd", passwd);
        }
        if (!TextUtils.isEmpty(product)) {
            params.add("product", product);
        }
        if (!TextUtils.isEmpty(fsid)) {
            params.add("fsid", fsid);
        }
        if (primaryid != 0) {
            params.add("primaryid", String.valueOf(primaryid));
        }
        if (uk != 0) {
            params.add("uk", String.valueOf(uk));
        }
        if (!TextUtils.isEmpty(extra)) {
            params.add("extra", String.valueOf(extra));
        }
        // UnzipFileCopyParser maps the POST reply to an UnzipFileCopyResponse.
        return new NetworkClient<UnzipFileCopyResponse>().execute(buildPostRequest(path_api, params),
                new UnzipFileCopyParser());
    }

    /**
     * Queries the status of an asynchronous unzip task from the server.
     * @param taskid query taskid
     * @return the server's UnzipListTaskResponse
     */
    public UnzipListTaskResponse queryUnzipListTask(final String taskid)
            throws KeyManagementException,
            UnrecoverableKeyException,
            UnsupportedOperationException,
            NoSuchAlgorithmException,
            KeyStoreException,
            IOException,
            JSONException,
            RemoteException {

        // taskid is appended to the URL as it stands, and the request carries no HttpParams, so
        // the id is the only query value.
        final String path_api = ServerUrl.getPcsBaseUrl() + "taskquery?taskid=" + taskid;
        return new NetworkClient<UnzipListTaskResponse>().execute(buildGetRequest(path_api, null),
                new UnzipTaskParser());
    }

    /**
     * Queries the status of an asynchronous copy task from the server.
     * @param taskid query taskid
     * @return the server's UnzipCopyTaskResponse
     */
    public UnzipCopyTaskResponse queryUnzipCopyTask(final String taskid)
            throws KeyManagementException,
            UnrecoverableKeyException,
            UnsupportedOperationException,
            NoSuchAlgorithmException,
            KeyStoreException,
            IOException,
            JSONException,
            RemoteException {

        // Same URL as queryUnzipListTask; only UnzipCopyTaskParser and the result type differ.
        final String path_api = ServerUrl.getPcsBaseUrl() + "taskquery?taskid=" + taskid;
        return new NetworkClient<UnzipCopyTaskResponse>().execute(buildGetRequest(path_api, null),
                new UnzipCopyTaskParser());
    }
}
