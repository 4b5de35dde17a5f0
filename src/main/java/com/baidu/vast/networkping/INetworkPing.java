package com.baidu.vast.networkping;

/**
 * Implementations report through the listener rather than a return value.
 */
public interface INetworkPing {
    /**
     * ping 某一个域名，返回ping的结果
     * @param pingNum ping的次数
     * @param overtime 超时时间
     * @param hostName 域名
     */
    void pingHostName(int pingNum, int overtime, String hostName, IPingResultListener listener);
}
