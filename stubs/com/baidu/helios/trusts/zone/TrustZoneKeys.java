// Stand-in for the device identity SDK (com.baidu.helios): the trust zone's key material, which is
// not in the first commit; left empty (see HeliosKeyFactory).
package com.baidu.helios.trusts.zone;

final class TrustZoneKeys {
    static final byte[] SALT = new byte[0];
    static final byte[] IV = new byte[0];

    private TrustZoneKeys() {
    }
}
