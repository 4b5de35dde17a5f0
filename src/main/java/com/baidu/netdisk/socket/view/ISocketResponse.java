package com.baidu.netdisk.socket.view;

/**
 * 回调socket返回内容
 */
public interface ISocketResponse {

    /**
     * 当socket连接丢失时调用此方法
     */
    void onConnectionLost();

    /**
     * 当socket收到返回数据
     * @param response         返回内容
     * @param lengthOfResponse 返回服务器内容长度
     */
    void onReceive(String response, int lengthOfResponse);

    /**
     * 当接收到错误码的时候回调
     * @param errorCode 错误码
     */
    void onErrorCode(int errorCode);
}
