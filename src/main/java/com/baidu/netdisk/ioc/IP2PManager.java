package com.baidu.netdisk.ioc;

public interface IP2PManager {

    /**
     * Receives a single peer event, passed as one string.
     */
    void onPeerEvent(String json);
}
