// Stand-in for the device identity SDK (com.baidu.helios): makes the requests of the cuid store.
package com.baidu.helios.clouds.cuidstore.http;

public interface HttpRequestFactory {
    IHttpRequest createRequest();
}
