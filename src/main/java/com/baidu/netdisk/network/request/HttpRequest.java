package com.baidu.netdisk.network.request;

/**
 * 一次 HTTP 请求：地址、方法、参数、鉴权（bduss/uid）与 cookie；由 NetworkClient 发送
 */
public class HttpRequest {

    private String mUrl;

    private String mMethod = "GET";

    private HttpParams mParams;

    private String mBduss;

    private String mUid;

    private String mCookie;

    /**
     * 是否为接口请求（true）；文件请求为 false
     */
    private boolean mFlag;

    private boolean mNeedAuth;

    /**
     * 为 false 时 url 已是完整地址，不再拼接基础地址
     */
    private boolean mAppendBaseUrl = true;

    /**
     * 是否仍待加签；调用方自己加签（storysign 等）后置 false
     */
    private boolean mSigned = true;

    public HttpRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public HttpParams getParams() {
        return mParams;
    }

    public void setParams(HttpParams params) {
        mParams = params;
    }

    public void setAuth(String bduss, String uid) {
        mBduss = bduss;
        mUid = uid;
    }

    public String getBduss() {
        return mBduss;
    }

    public String getUid() {
        return mUid;
    }

    public String getCookie() {
        return mCookie;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public boolean getFlag() {
        return mFlag;
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    public boolean isNeedAuth() {
        return mNeedAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        mNeedAuth = needAuth;
    }

    public boolean isAppendBaseUrl() {
        return mAppendBaseUrl;
    }

    public void setAppendBaseUrl(boolean appendBaseUrl) {
        mAppendBaseUrl = appendBaseUrl;
    }

    public void setSigned(boolean signed) {
        mSigned = signed;
    }

    @Override
    public String toString() {
        return mMethod + " " + mUrl + (mParams == null ? "" : " " + mParams);
    }
}
