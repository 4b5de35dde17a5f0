package com.baidu.netdisk.socket.view;

/**
 * 写socket
 */
public interface IWriteSocket {


    /**
     * 开始写数据
     */
    void onWriteStart();

    /**
     * 写数据完成
     */
    void onWriteFinish();

    /**
     * 写数据失败
     */
    void onWriteFailed();

    /**
     * 连接不可用
     */
    void onWriteClosed();
}
