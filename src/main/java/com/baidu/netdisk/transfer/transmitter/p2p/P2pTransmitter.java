package com.baidu.netdisk.transfer.transmitter.p2p;

import com.baidu.library.CallbackInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The P2P acceleration engine's side of the transfers. No peer network is reachable here: it is
 * never available, so the tasks build their plain HTTP transmitters, as they do when P2P fails.
 */
public class P2pTransmitter {

    private final Map<String, CallbackInterface> mCallbacks = new ConcurrentHashMap<String, CallbackInterface>();

    /** The transmitter that hears the engine's messages about the task of the key. */
    public void registerCallback(String key, CallbackInterface callback) {
        if (key != null && callback != null) {
            mCallbacks.put(key, callback);
        }
    }

    /** Whether the P2P engine runs; it never does here. */
    public boolean isAvailable() {
        return false;
    }
}
