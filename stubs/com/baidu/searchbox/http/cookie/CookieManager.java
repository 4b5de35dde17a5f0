/*
 * Stand-in for the searchbox HTTP library's cookie store contract.
 */
package com.baidu.searchbox.http.cookie;

import java.util.List;

public interface CookieManager {

    String getCookie(String url);

    void storeCookie(String url, List<String> cookies);
}
