/*
 * Builds HttpRequest objects for GET, POST and file calls, sharing the credentials and cookie held
 * on the instance. For GET and POST, the URL and a builder (ApiGetBuilder or ApiPostBuilder) go to
 * the fallback interceptor's parseArray, which returns the request array; each builder item calls
 * back into buildSingleGetRequest or buildSinglePostRequest. Subclasses supply two hooks:
 * handlerParams reshapes the parameters, and setHttpRequest adjusts each new request before its
 * method and auth are set. File requests skip the builders, the hooks, auth, cookie and params.
 */
package com.baidu.netdisk.network;

import android.text.TextUtils;

import com.baidu.netdisk.network.interceptor.IFallbackInterceptor;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public abstract class Api {

    public static final String TAG = "Api";

    /**
     * Auth is attached only when both mBduss and mUid are non-empty; the first constructor leaves
     * both null, so its requests carry no auth.
     */
    public String mBduss;
    public String mUid;
    public String mCookie;
    /**
     * Needed by buildPostRequest, buildGetRequest and buildFileRequest; a null interceptor makes
     * those calls fail.
     */
    public IFallbackInterceptor mFallbackInterceptor;

    public Api(IFallbackInterceptor fallbackInterceptor) {
        this.mFallbackInterceptor = fallbackInterceptor;
    }

    public Api(String bduss, String uid, IFallbackInterceptor fallbackInterceptor) {
        this.mBduss = bduss;
        this.mUid = uid;
        this.mFallbackInterceptor = fallbackInterceptor;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public abstract void setHttpRequest(HttpRequest request);

    /**
     * May return null; the POST path then sends no params, while the GET path passes the null to
     * setParams.
     */
    public abstract HttpParams handlerParams(final HttpParams params);

    /**
     * The builder receives the caller's params, but each item it builds gets params.copy() rather
     * than the shared object.
     */
    public final HttpRequest[] buildPostRequest(String url, HttpParams params)
            throws UnsupportedEncodingException, JSONException {
        final ApiPostBuilder apiPostBuilder = new ApiPostBuilder(this, params);
        return mFallbackInterceptor.parseArray(url, apiPostBuilder);
    }

    /**
     * Params go through handlerParams before the request exists; the hook runs before the method
     * is set, so anything the hook sets is applied first.
     */
    public HttpRequest buildSinglePostRequest(String url, HttpParams params)
            throws JSONException {
        HttpParams httpParams = handlerParams(params);

        HttpRequest httpRequest = new HttpRequest(url);
        setHttpRequest(httpRequest);
        httpRequest.setMethod("POST");

        if (!TextUtils.isEmpty(mBduss) && !TextUtils.isEmpty(mUid)) {
            httpRequest.setAuth(mBduss, mUid);
        }

        // 如果cookie不为null，则需要带上cookie去请求
        if (!TextUtils.isEmpty(mCookie)) {
            httpRequest.setCookie(mCookie);
        }

        // A null result from handlerParams yields a POST with auth and cookie but no params.
        if (httpParams == null) {
            return httpRequest;
        }

        httpRequest.setParams(httpParams);

        return httpRequest;
    }

    public HttpRequest[] buildGetRequest(String url, HttpParams params)
            throws JSONException {
        final ApiGetBuilder apiGetBuilder = new ApiGetBuilder(this, params);
        return mFallbackInterceptor.parseArray(url, apiGetBuilder);
    }

    /**
     * Null params still reach handlerParams, so a subclass such as BaseApi can supply its own
     * parameters.
     */
    public HttpRequest[] buildGetRequest(String url) throws JSONException {
        return buildGetRequest(url, null);
    }

    /**
     * Package-private because ApiGetBuilder calls it. Unlike the POST path, the cookie is set even
     * when null or empty, and the handlerParams result is passed to setParams even when it is
     * null.
     */
    final HttpRequest buildSingleGetRequest(String url, HttpParams params) throws JSONException {
        HttpRequest singleGet = new HttpRequest(url);

        setHttpRequest(singleGet);

        singleGet.setParams(handlerParams(params));

        singleGet.setMethod("GET");
        if (!TextUtils.isEmpty(mBduss) && !TextUtils.isEmpty(mUid)) {
            singleGet.setAuth(mBduss, mUid);
        }

        singleGet.setCookie(mCookie);
        return singleGet;
    }

    /**
     * Bypasses the interceptor and the setHttpRequest hook: one bare GET with flag false and no
     * auth, cookie or params.
     */
    public HttpRequest[] buildGetFileRequest(String url) throws JSONException {
        HttpRequest[] getFileRequests = new HttpRequest[1];
        getFileRequests[0] = new HttpRequest(url);
        getFileRequests[0].setMethod("GET");
        getFileRequests[0].setFlag(false);
        return getFileRequests;
    }

    /**
     * The method depends on the host check. For example, a URL that isFallbackHost accepts gets
     * GET; any other URL gets POST.
     */
    public HttpRequest[] buildFileRequest(String url) throws JSONException {
        HttpRequest[] arrayRequests = new HttpRequest[1];

        arrayRequests[0] = new HttpRequest(url);

        if (mFallbackInterceptor.isFallbackHost(url)) {
            arrayRequests[0].setMethod("GET");
        } else {
            arrayRequests[0].setMethod("POST");
        }

        // Set directly because file requests skip setHttpRequest, which in BaseApi sets the flag
        // to true.
        arrayRequests[0].setFlag(false);
        return arrayRequests;
    }
}
