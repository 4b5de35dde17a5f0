/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.loopj.android.request.handler;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

/** Maps a host to its addresses (the system resolver), cached until the network changes. */
public class HostResolver {
    private static HostResolver sInstance;
    private final Map<String, String[]> mCache = new HashMap<String, String[]>();

    public static synchronized HostResolver getInstance() {
        if (sInstance == null) {
            sInstance = new HostResolver();
        }
        return sInstance;
    }

    public synchronized String[] lookupHosts(String host) {
        String[] hosts = mCache.get(host);
        if (hosts != null) {
            return hosts;
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            hosts = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                hosts[i] = addresses[i].getHostAddress();
            }
        } catch (Exception e) {
            hosts = new String[]{host};
        }
        mCache.put(host, hosts);
        return hosts;
    }

    public synchronized void clear() {
        mCache.clear();
    }
}
