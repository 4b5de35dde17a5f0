// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the base of its services, holding the
// SDK settings and the client name the service was made for.
package com.baidu.sapi2;

import android.os.Build;

public abstract class AbstractService {
    public final SapiConfiguration configuration;
    public final String client;

    public AbstractService(SapiConfiguration configuration, String client) {
        this.configuration = configuration;
        this.client = client;
    }

    /** The user agent of the service's requests. */
    public String getUaInfo() {
        return "sapi2 " + client + " android " + Build.VERSION.RELEASE;
    }
}
