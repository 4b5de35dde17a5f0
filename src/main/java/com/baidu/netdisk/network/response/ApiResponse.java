package com.baidu.netdisk.network.response;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 一次请求的应答正文，交给 IApiResultParseable 解析
 */
public class ApiResponse {

    private final String mContent;

    private final int mResponseCode;

    /** An answer's body alone: the request succeeded (HTTP 200). */
    public ApiResponse(String content) {
        this(content, HttpURLConnection.HTTP_OK);
    }

    public ApiResponse(String content, int responseCode) {
        mContent = content;
        mResponseCode = responseCode;
    }

    /** The HTTP status of the answer */
    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * 读取应答正文；解析器把读取失败当作 IOException 处理
     */
    public String getContent() throws IOException {
        return mContent;
    }
}
