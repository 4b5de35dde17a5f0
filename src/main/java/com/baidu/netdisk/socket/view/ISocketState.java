/*
 * Contract for one socket connection's lifecycle: host setup, buffer sizes and timeout, stream
 * access, line reads, flush and close, with a ready check and a status set from the two codes
 * below.
 */
package com.baidu.netdisk.socket.view;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * socket状态
 */
public interface ISocketState {

    /**
     * Values meant for setStatus: success is 1, failure is 2.
     */
    public static final int STATUS_CODE_SUCCESS = 1;

    public static final int STATUS_CODE_FAIL = 2;

    /**
     * 设置host
     */
    void setHost(String host);

    /**
     * 获取输入流
     */
    InputStream getInputStream();

    /**
     * 获取输出流
     */
    OutputStream getOutputStream();

    /**
     * 获取当前下标位置
     */
    int getCurrentIndex();

    /**
     * 是否就绪
     */
    boolean isReady();

    /**
     * 设置socket连接状态
     */
    void setStatus(int statusCode);

    /**
     * 重置
     */
    void reset();

    /**
     * 设置偏移量
     */
    void setOffset(int mOffset, long mInitialOffset);

    /**
     * 配置buffer
     */
    void setBufferSizes(int receive, int send, int read, int write, int timeOut);

    /**
     * 读取一行
     */
    String readLine();

    /**
     * socket连接的刷新
     */
    void flush();

    /**
     * socket断开
     */
    void close();
}
