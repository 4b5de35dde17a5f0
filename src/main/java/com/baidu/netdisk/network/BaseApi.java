/*
 * Adds a bdstoken parameter derived from the bduss to each request and sets the flag to true on
 * every request built through the single GET and POST paths.
 */
package com.baidu.netdisk.network;

import android.text.TextUtils;

import com.baidu.netdisk.network.interceptor.IFallbackInterceptor;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.utils.crypto.MD5Util2;

public abstract class BaseApi extends Api {

    public static final String TAG = "BaseApi";

    public static final String BDSTOKEN = "bdstoken";

    /**
     * These fields hide Api's fields of the same name. Api's request builders read Api's copies,
     * which the super call sets to the same values.
     */
    public String mUid;
    public String mBduss;
    public String mBdstoken;

    public BaseApi(String bduss, String uid, IFallbackInterceptor fallbackInterceptor) {
        super(bduss, uid, fallbackInterceptor);
        mUid = uid;
        mBduss = bduss;
        // With an empty or null bduss the token stays null, so handlerParams adds nothing.
        this.mBdstoken = TextUtils.isEmpty(mBduss) ? null : MD5Util2.md5HexOfUtf8(mBduss, false);
    }

    @Override
    public HttpParams handlerParams(HttpParams params) {
        // A null input becomes an empty HttpParams, so this subclass never returns null.
        if (params == null) {
            params = new HttpParams();
        }

        // A bdstoken already present in the params is kept, not overwritten.
        if (!TextUtils.isEmpty(mBdstoken) && !params.hasKey(BDSTOKEN)) {
            params.add(BDSTOKEN, mBdstoken);
        }
        return params;
    }

    @Override
    public  void setHttpRequest(HttpRequest httpRequest) {
        httpRequest.setFlag(true);
    }

}
