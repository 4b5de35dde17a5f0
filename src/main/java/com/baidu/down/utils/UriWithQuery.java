/*
 * Splits a URI into a base part and a QueryParams2 holding its decoded parameters, so callers can
 * edit parameters and rebuild the full URL. Both constructors reject missing input and then run
 * parseUri, which sets up the queryParams that the other methods use. toString joins the base and
 * the re-encoded query with "?".
 */
package com.baidu.down.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;

/**
 * 用于解析带GET参数的URI。
 *
 */
public class UriWithQuery {
    public static final boolean DEBUG = false;
    public static final String TAG = "e";

    public Uri uri;
    public String mUri;
    public QueryParams2 queryParams;

    /**
     * @param uri 不允许为null
     */
    public UriWithQuery(Uri uri) {
        this.uri = null;
        mUri = "";
        queryParams = null;
        if (null == uri) {
            throw new NullPointerException("uri is null");
        } else {
            this.uri = uri;
        }
        parseUri(uri);
    }

    /**
     * @param uri 不允许为null
     */
    public UriWithQuery(String uri) {
        this.uri = null;
        mUri = "";
        queryParams = null;
        if (TextUtils.isEmpty(uri)) {
            throw new NullPointerException("uri is null");
        } else {
            this.uri = Uri.parse(uri);
        }
        parseUri(this.uri);
    }

    private void parseUri(Uri u) {
        // The still-encoded query is passed on, and QueryParams2 decodes each key and value
        // itself.
        queryParams = new QueryParams2(u.getEncodedQuery());
        mUri = u.toString();
        int index = mUri.indexOf("?");
        // Everything from the first "?" on is cut, which also drops a fragment after the query;
        // without a "?" a fragment stays in the base.
        if (index > 0) {
            mUri = mUri.substring(0, index);
        }
    }

    /**
     * 返回不含query的URL部分
     */
    public String getBaseUrl() {
        return mUri;
    }

    /**
     * 返回当前的参数部分
     */
    public String getQuery() {
        return queryParams.getQuery();
    }

    public String getParameter(String key) {
        return queryParams.getParameter(key);
    }

    public void setParameter(String key, String value) {
        queryParams.putParameter(key, value);
    }

    /**
     * 添加一个参数, 必须包含等号, 例如 key=value
     */
    public void addParameter(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Exactly two parts are required: "a=b=c" splits into three and "a=" into one, since split
        // drops trailing empty strings, so both are ignored.
        String[] values = str.split("=");
        if (values.length == 2) {
            queryParams.putParameter(values[0], values[1]);
        }
    }

    public void removeParameter(String key) {
        queryParams.removeParameter(key);
    }

    public static String decode(String value) {
        String ret = value;
        try {
            // URLDecoder also turns "+" into a space; on a malformed escape the exception is
            // swallowed and the input is returned unchanged.
            ret = URLDecoder.decode(value, "utf-8");
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public String toString() {
        String uri = mUri;
        // The query is built here, so the second getQuery call returns the cached string.
        if (!TextUtils.isEmpty(queryParams.getQuery())) {
            uri += "?" + queryParams.getQuery();
        }
        return uri;
    }
}
