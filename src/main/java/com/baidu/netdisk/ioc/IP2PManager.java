package com.baidu.netdisk.ioc;

public interface IP2PManager {

    /**
     * Receives a single peer event, passed as one string.
     */
    void onPeerEvent(String json);

    /**
     * Hands the P2P module the sk that the user report returned.
     */
    void updateSk(String sk);
}
