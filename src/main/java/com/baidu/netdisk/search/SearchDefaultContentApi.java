/*
 * Fetches the default recommended words for the search box. The constructor binds the request to a
 * login's bduss and uid and sets the matching cookie, and requestDefaultContent posts an empty
 * parameter set to the queryhint path on the pan host. The raw reply goes through
 * SearchDefaultContentParser, so parse failures surface as the JSON or IO exceptions the method
 * declares.
 */
package com.baidu.netdisk.search;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudfile.io.model.SearchDefaultContentResponse;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取搜索框默认推荐词的Api
 *
 */
public class SearchDefaultContentApi extends BaseApi {

    public static final String TAG = "SearchDefaultContentApi";

    public SearchDefaultContentApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The cookie is derived from the same bduss passed to the base class, so the request and
        // its cookie belong to one account.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public SearchDefaultContentResponse requestDefaultContent() throws JSONException, RemoteException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            IOException {
        String url = ServerUrl.getPanHostUrl() + "/queryintent/queryhint";
        HttpParams params = new HttpParams();
        NetworkClient<SearchDefaultContentResponse> networkClient = new NetworkClient<SearchDefaultContentResponse>();
        // Blocks until the reply is parsed; SearchDefaultContentJob calls it from inside the job
        // executor.
        return networkClient.execute(buildPostRequest(url, params), new SearchDefaultContentParser());
    }
}
