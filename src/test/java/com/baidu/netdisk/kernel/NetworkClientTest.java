package com.baidu.netdisk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.network.interceptor.IFallbackInterceptor;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.network.response.ApiResponse;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

/** A request built by an Api goes out, falls back to the second host when the first fails, and is parsed. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    private HttpServer server;
    private String lastCookie;
    private String lastQuery;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/api", exchange -> {
            lastCookie = exchange.getRequestHeaders().getFirst("Cookie");
            lastQuery = exchange.getRequestURI().getRawQuery();
            byte[] answer = "{\"errno\":0,\"value\":\"ok\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.createContext("/bad", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Builds requests the way the Apis do: one per URL the interceptor gives. */
    static HttpRequest[] requests(DefaultFallbackInterceptor interceptor, String url, final String method,
            final HttpParams params) throws Exception {
        return interceptor.parseArray(url, new IFallbackInterceptor.Builder<HttpRequest>() {
            @Override
            public HttpRequest parseItem(String itemUrl) {
                HttpRequest request = new HttpRequest(itemUrl);
                request.setMethod(method);
                request.setParams(params);
                request.setAuth("the-bduss", "the-uid");
                return request;
            }

            @Override
            public HttpRequest[] newArray(int length) {
                return new HttpRequest[length];
            }
        });
    }

    static final IApiResultParseable<String> VALUE = (ApiResponse response) -> {
        JSONObject json = new JSONObject(response.getContent());
        if (json.getInt("errno") != 0) {
            throw new RemoteException(json.getInt("errno"), "server");
        }
        return json.getString("value");
    };

    @Test
    public void fallsBackToTheSecondHostAndParses() throws Exception {
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        DefaultFallbackInterceptor interceptor = new DefaultFallbackInterceptor();
        interceptor.setFallbackHost("localhost:" + server.getAddress().getPort());
        HttpParams params = new HttpParams();
        params.add("path", "/a b");
        HttpRequest[] requests = requests(interceptor, "http://localhost:" + deadPort + "/api", "GET", params);
        assertEquals(2, requests.length);

        assertEquals("ok", new NetworkClient<String>().execute(requests, VALUE));
        assertTrue(lastCookie, lastCookie.contains("BDUSS=the-bduss"));
        assertEquals("path=%2Fa%20b", lastQuery);
    }

    @Test
    public void anHttpErrorOnEveryHostIsAnIOException() throws Exception {
        HttpRequest[] requests = requests(new DefaultFallbackInterceptor(),
                "http://localhost:" + server.getAddress().getPort() + "/bad", "POST", null);
        try {
            new NetworkClient<String>().execute(requests, VALUE);
            fail();
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("500"));
        }
    }
}
