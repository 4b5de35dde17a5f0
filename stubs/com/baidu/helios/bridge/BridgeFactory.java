// Stand-in for the device identity SDK (com.baidu.helios): picks the bridge HeliosClient talks to.
// Only this app's own id bridge is here; no other app's bridge is looked up.
package com.baidu.helios.bridge;

import com.baidu.helios.bridge.service.IdBridge;
import com.baidu.helios.support.BridgeSource;

public class BridgeFactory {
    private final BridgeSource source;

    public BridgeFactory(BridgeSource source) {
        this.source = source;
    }

    public BaseBridge createBridge() {
        return new IdBridge();
    }
}
