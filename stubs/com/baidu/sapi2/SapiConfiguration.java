// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the SDK settings the app sets.
package com.baidu.sapi2;

public class SapiConfiguration {
    private boolean agreeDangerousProtocol;

    public void setAgreeDangerousProtocol(boolean agree) {
        agreeDangerousProtocol = agree;
    }

    public boolean isAgreeDangerousProtocol() {
        return agreeDangerousProtocol;
    }
}
