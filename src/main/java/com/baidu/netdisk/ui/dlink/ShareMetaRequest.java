/*
 * Posts a share meta query for one file and returns the parser's result as a string. The
 * constructor installs a fallback interceptor and a cookie derived from the bduss. As a result,
 * fetchMeta carries the credentials given at construction.
 */
package com.baidu.netdisk.ui.dlink;

import android.net.Uri;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.api.GetDlinkVideoDurationParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 查询分享文件的meta信息
 *
 */
public class ShareMetaRequest extends BaseApi {

    public ShareMetaRequest(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public String fetchMeta(String path, String uk, String shareId, String fid) throws KeyManagementException,
            UnrecoverableKeyException,
            NoSuchAlgorithmException,
            KeyStoreException,
            IOException, JSONException, RemoteException {
        // Only path is URI-encoded; shareId, uk and fid are inserted as given. For example, path
        // "/a b" becomes "%2Fa%20b".
        String url = ServerUrl.getShareUrl() + String.format(
                "meta?shareid=%s&uk=%s&path=%s&fid=%s", shareId, uk, Uri.encode(path), fid);
        NetworkClient<String> networkClient = new NetworkClient<>();
        // The query travels in the URL while buildPostRequest gets a null body. The reply is read
        // by GetDlinkVideoDurationParser.
        return networkClient.send(buildPostRequest(url, null), new GetDlinkVideoDurationParser());
    }

}
