// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the SDK settings the app sets.
package com.baidu.sapi2;

import android.content.Context;

public class SapiConfiguration {
    public Context context;
    public boolean isNightMode;
    public boolean isDarkMode;
    private boolean agreeDangerousProtocol;

    public void setAgreeDangerousProtocol(boolean agree) {
        agreeDangerousProtocol = agree;
    }

    public boolean isAgreeDangerousProtocol() {
        return agreeDangerousProtocol;
    }
}
