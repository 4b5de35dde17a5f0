// Stand-in for the device identity SDK (com.baidu.helios): one request of the cuid store.
package com.baidu.helios.clouds.cuidstore.http;

import org.json.JSONObject;

import java.util.Map;

public interface IHttpRequest {
    /** The response body, or null when the request failed. */
    String execute(String url, String method, Map<String, String> headers, JSONObject body);
}
