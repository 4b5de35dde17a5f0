/*
 * Holds one HTTP exchange: its method, URL, status code and the request and response header maps.
 * toString renders it as a multi-line text dump. When the static $ic hook is set, the constructor
 * and toString first offer their work to the hook. If the hook takes it, they use its outcome and
 * skip their own body.
 */
package com.baidu.down.common.intercepter;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashMap;
import java.util.Map;

public final class HttpTransaction {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String method;
    public String url;
    public int statusCode;
    public Map<String, String> requestHeaders;
    public Map<String, String> responseHeaders;

    public HttpTransaction(String method, String url, int statusCode) {
        // Titan hotfix hook: a patch may replace the constructor body
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = new Object[3];
            initContext.initArgs = args;
            args[0] = method;
            args[1] = url;
            args[2] = statusCode;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            // With bit 1 of the flag set, the hook runs the constructor body with this as target
            // and returns here. The fields below are then left unassigned, so both header maps
            // stay null unless the hook sets them.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        // Resets to defaults before the arguments are stored; the default 200 status is
        // overwritten at once by the statusCode argument.
        this.method = null;
        this.url = null;
        this.statusCode = 200;
        this.requestHeaders = null;
        this.responseHeaders = null;
        this.method = method;
        this.url = url;
        this.statusCode = statusCode;
        // Both header maps start empty and mutable, and toString iterates them without a null
        // check.
        this.requestHeaders = new HashMap();
        this.responseHeaders = new HashMap();
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            // A non-null hook result replaces the whole dump.
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Example: GET, 404 and /a with request header Host=x give "GET 404 /a", "Host:x", "===
        // Response ===", then one line per response header. Header order follows HashMap
        // iteration, so it is not fixed.
        StringBuilder stringBuilder = new StringBuilder(this.method + " " + this.statusCode + " " + this.url + "\n");
        for (String key : this.requestHeaders.keySet()) {
            stringBuilder.append(key);
            stringBuilder.append(":");
            stringBuilder.append(this.requestHeaders.get(key));
            stringBuilder.append("\n");
        }
        stringBuilder.append("=== Response ===\n");
        for (String key : this.responseHeaders.keySet()) {
            stringBuilder.append(key);
            stringBuilder.append(":");
            stringBuilder.append(this.responseHeaders.get(key));
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
