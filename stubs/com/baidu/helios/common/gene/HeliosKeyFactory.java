// Stand-in for the device identity SDK (com.baidu.helios): makes a trust zone's key. The SDK's key
// material is not in the first commit and no other app's trust is checked here, so the key holds
// nothing.
package com.baidu.helios.common.gene;

import com.baidu.helios.common.gene.interfaces.HeliosKey;

public final class HeliosKeyFactory {
    private HeliosKeyFactory() {
    }

    public static HeliosKey createKey(byte[] salt, byte[] iv) {
        return new HeliosKey() {
        };
    }
}
