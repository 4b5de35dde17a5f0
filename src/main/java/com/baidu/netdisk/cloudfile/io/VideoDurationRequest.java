package com.baidu.netdisk.cloudfile.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.cloudfile.io.parser.FileMetaParser;
import com.baidu.netdisk.cloudfile.io.parser.VideoResolutionParser;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 文件元信息（filemetas）请求：按路径或 fsid 取文件信息、下载链接和视频时长；也是回收站接口的基类
 */
public class VideoDurationRequest extends BaseApi {

    public static final String TAG = "VideoDurationRequest";

    public VideoDurationRequest(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    private GetMetaResponse metas(String key, List<String> values, boolean dlink, boolean identifyImage)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add(key, new JSONArray(values).toString());
        if (dlink) {
            params.add("dlink", "1");
        }
        if (identifyImage) {
            params.add("identify_image", "1");
        }
        String url = ServerUrl.getPcsBaseUrl() + "filemetas";
        return (GetMetaResponse) new NetworkClient<Object>().execute(buildPostRequest(url, params),
                new FileMetaParser());
    }

    /**
     * 按路径取文件元信息（带下载链接）
     */
    public GetMetaResponse getFileMeta(List<String> paths, boolean identifyImage)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return metas("target", paths, true, identifyImage);
    }

    /**
     * 按 fsid 取文件元信息，不带下载链接（BaseCloudFileJob.queryMetaSimple 的调用方都传 fsid）
     */
    public GetMetaResponse getFileMetaSimple(List<String> fsIds, boolean identifyImage)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return metas("fsids", fsIds, false, identifyImage);
    }

    /**
     * 按 fsid 取文件元信息（带下载链接）
     */
    public GetMetaResponse getMeta(List<String> fsIds, boolean identifyImage)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return metas("fsids", fsIds, true, identifyImage);
    }

    /**
     * 按路径取下载链接
     */
    public GetMetaResponse getMeta(List<String> paths)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return getFileMeta(paths, false);
    }

    public GetMetaResponse request(List<String> paths, boolean identifyImage)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        return getFileMeta(paths, identifyImage);
    }

    /**
     * 视频文件的时长、下载链接和缩略图
     */
    @SuppressWarnings("unchecked")
    public ArrayList<VideoDurationMetas> getVideoDurations(List<String> paths)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("target", new JSONArray(paths).toString());
        params.add("dlink", "1");
        String url = ServerUrl.getPcsBaseUrl() + "filemetas";
        return (ArrayList<VideoDurationMetas>) new NetworkClient<Object>().execute(buildGetRequest(url, params),
                new VideoResolutionParser());
    }
}
