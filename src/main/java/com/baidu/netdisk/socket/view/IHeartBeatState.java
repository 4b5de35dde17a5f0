/*
 * Heartbeat contract: sends a heartbeat packet and supplies the interval between sends.
 */
package com.baidu.netdisk.socket.view;

public interface IHeartBeatState {

    /**
     * 发送心跳包数据
     */
    void sendHeartBeat();

    /**
     * 获取心跳发送间隔时间
     */
    int getHeartBeatInterval();
}
