/*
 * Sends upload payloads by synchronous HTTP POST through the app's shared HttpManager, and adapts
 * the okhttp Response to the HttpResponse interface. postStream streams an InputStream as an
 * application/octet-stream body, and postBytes sends a byte array. Both copy every header, attach
 * the manager's cookie manager and block the calling thread until the response arrives. Each
 * returns an adapter that reads from the captured Response, and whose body must be read by getBody
 * or released by close. Every method first offers the call to its class's static $ic hook and
 * returns that hook's non-null result instead.
 */
package com.baidu.ubc;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostBodyRequest;
import com.baidu.searchbox.http.request.PostByteRequest;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

@Singleton
@Service
public class UbcHttpRequester extends HttpRequester {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Runs no setup of its own; the hook is only consulted when it is set.
     */
    public UbcHttpRequester() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }

    @Override
    public HttpResponse postStream(String url, final InputStream inputStream, Map<String, String> headers) throws IOException {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(1048576, this, url, inputStream, headers)) != null) {
            return (HttpResponse) invokeLLL.objValue;
        }
        PostBodyRequest.PostBodyRequestBuilder postRequest = HttpManager.getDefault(AppRuntime.getAppContext()).postRequest();
        postRequest.requestFrom(3);
        postRequest.url(url);
        // Each entry becomes one added header, so the caller's map decides the full set of extra
        // headers.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            postRequest.addHeader(entry.getKey(), entry.getValue());
        }
        postRequest.cookieManager(HttpManager.getDefault(AppRuntime.getAppContext()).getCookieManager(true, true));
        // No content length is declared, so okhttp treats the length as unknown when it sends the
        // stream.
        postRequest.requestBody(new RequestBody() {
            public static Interceptable $ic;
            public transient FieldHolder $fh;

            {
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null) {
                    InitContext newInitContext = TitanRuntime.newInitContext();
                    Object[] objArr = new Object[2];
                    newInitContext.initArgs = objArr;
                    objArr[0] = UbcHttpRequester.this;
                    objArr[1] = inputStream;
                    interceptable2.invokeUnInit(65536, newInitContext);
                    int i = newInitContext.flag;
                    if ((i & 1) != 0) {
                        int i2 = i & 2;
                        newInitContext.thisArg = this;
                        interceptable2.invokeInitBody(65536, newInitContext);
                    }
                }
            }

            @Override // okhttp3.RequestBody
            public MediaType contentType() {
                InterceptResult invokeV;
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null && (invokeV = interceptable2.invokeV(1048576, this)) != null) {
                    return (MediaType) invokeV.objValue;
                }
                return MediaType.parse("application/octet-stream");
            }

            @Override // okhttp3.RequestBody
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeL(1048577, this, bufferedSink) == null) {
                    // The source is closed in finally even when writeAll throws, and closing it
                    // also closes the wrapped stream, so this body can be written only once.
                    Source source = null;
                    try {
                        source = Okio.source(inputStream);
                        bufferedSink.writeAll(source);
                    } finally {
                        if (source != null) {
                            source.close();
                        }
                    }
                }
            }
        });
        // Kept final so that the anonymous adapter below can read it after this method returns.
        final Response executeSync = postRequest.build().executeSync();
        // Every adapter method below delegates to the captured Response.
        return new HttpResponse() {
            public static Interceptable $ic;
            public transient FieldHolder $fh;

            {
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null) {
                    InitContext newInitContext = TitanRuntime.newInitContext();
                    Object[] objArr = new Object[2];
                    newInitContext.initArgs = objArr;
                    objArr[0] = UbcHttpRequester.this;
                    objArr[1] = executeSync;
                    interceptable2.invokeUnInit(65536, newInitContext);
                    int i = newInitContext.flag;
                    if ((i & 1) != 0) {
                        int i2 = i & 2;
                        newInitContext.thisArg = this;
                        interceptable2.invokeInitBody(65536, newInitContext);
                    }
                }
            }

            @Override
            public void close() {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeV(1048576, this) == null) {
                    // Releases the response body and its connection; callers that skip getBody
                    // need this call.
                    executeSync.body().close();
                }
            }

            @Override
            public String getBody() throws IOException {
                InterceptResult invokeV;
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null && (invokeV = interceptable2.invokeV(1048577, this)) != null) {
                    return (String) invokeV.objValue;
                }
                // string() reads the whole body and closes it, so a second call fails.
                return executeSync.body().string();
            }

            @Override
            public String getMessage() {
                InterceptResult invokeV;
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null && (invokeV = interceptable2.invokeV(1048578, this)) != null) {
                    return (String) invokeV.objValue;
                }
                // Returns the HTTP status message, not the body.
                return executeSync.message();
            }

            @Override
            public boolean isSuccessful() {
                InterceptResult invokeV;
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null && (invokeV = interceptable2.invokeV(1048579, this)) != null) {
                    return invokeV.booleanValue;
                }
                // okhttp counts codes 200 to 299 as success.
                return executeSync.isSuccessful();
            }
        };
    }

    @Override
    public HttpResponse postBytes(String url, byte[] content, Map<String, String> headers) throws IOException {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(1048577, this, url, content, headers)) != null) {
            return (HttpResponse) invokeLLL.objValue;
        }
        PostByteRequest.PostByteRequestBuilder postByteRequest = HttpManager.getDefault(AppRuntime.getAppContext()).postByteRequest();
        postByteRequest.requestFrom(3);
        postByteRequest.url(url);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            postByteRequest.addHeader(entry.getKey(), entry.getValue());
        }
        postByteRequest.cookieManager(HttpManager.getDefault(AppRuntime.getAppContext()).getCookieManager(true, true));
        // Builds and runs the request in one chain, blocking until the response arrives.
        final Response executeSync = postByteRequest.content(content).build().executeSync();
        // Same adapter as in postStream, wrapping this request's Response.
        return new HttpResponse() {
            public static Interceptable $ic;
            public transient FieldHolder $fh;

            {
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null) {
                    InitContext newInitContext = TitanRuntime.newInitContext();
                    Object[] objArr = new Object[2];
                    newInitContext.initArgs = objArr;
                    objArr[0] = UbcHttpRequester.this;
                    objArr[1] = executeSync;
                    interceptable2.invokeUnInit(65536, newInitContext);
                    int i = newInitContext.flag;
                    if ((i & 1) != 0) {
                        int i2 = i & 2;
                        newInitContext.thisArg = this;
                        interceptable2.invokeInitBody(65536, newInitContext);
                    }
                }
            }

            @Override
            public void close() {
                Interceptable interceptable2 = $ic;
                if (interceptable2 == null || interceptable2.invokeV(1048576, this) == null) {
                    // Must be called whenever getBody is not, so that the connection is released.
                    executeSync.body().close();
                }
            }

            @Override
            public String getBody() throws IOException {
                InterceptResult invokeV;
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null && (invokeV = interceptable2.invokeV(1048577, this)) != null) {
                    return (String) invokeV.objValue;
                }
                // Can be read only once, because string() consumes and closes the body.
                return executeSync.body().string();
            }

            @Override
            public String getMessage() {
                InterceptResult invokeV;
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null && (invokeV = interceptable2.invokeV(1048578, this)) != null) {
                    return (String) invokeV.objValue;
                }
                return executeSync.message();
            }

            @Override
            public boolean isSuccessful() {
                InterceptResult invokeV;
                Interceptable interceptable2 = $ic;
                if (interceptable2 != null && (invokeV = interceptable2.invokeV(1048579, this)) != null) {
                    return invokeV.booleanValue;
                }
                // True only for status codes from 200 to 299.
                return executeSync.isSuccessful();
            }
        };
    }
}
