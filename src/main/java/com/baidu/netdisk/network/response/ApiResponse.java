package com.baidu.netdisk.network.response;

import java.io.IOException;

/**
 * 一次请求的应答正文，交给 IApiResultParseable 解析
 */
public class ApiResponse {

    private final String mContent;

    public ApiResponse(String content) {
        mContent = content;
    }

    /**
     * 读取应答正文；解析器把读取失败当作 IOException 处理
     */
    public String getContent() throws IOException {
        return mContent;
    }
}
