/*
 * Hook that receives an HttpRequest and returns the request to send, possibly throwing
 * JSONException.
 */
package com.baidu.netdisk.network.interceptor;

import com.baidu.netdisk.network.request.HttpRequest;

import org.json.JSONException;

public interface IRequestInterceptor {
    HttpRequest intercept(HttpRequest httpRequest) throws JSONException;
}
