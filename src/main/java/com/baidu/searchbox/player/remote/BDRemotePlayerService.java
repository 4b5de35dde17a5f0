/*
 * Bound player service that attaches itself, on each bind, to whichever proxy resolves at that
 * moment (the custom one if set, else the default) and answers both net-handle queries from that
 * proxy.
 */
package com.baidu.searchbox.player.remote;

import android.content.Intent;
import android.os.IBinder;

import com.baidu.cyberplayer.sdk.remote.RemotePlayerService;

public class BDRemotePlayerService extends RemotePlayerService {
    @Override
    public IBinder onBind(Intent intent) {
        BDPlayerServiceProxyWrapper.ProxyResolver
                .resolve()
                .attachService(this);
        return super.onBind(intent);
    }

    @Override
    public long getPCDNNetHandle() {
        long handle =
                BDPlayerServiceProxyWrapper.ProxyResolver.resolve().getNetHandle();
        return handle;
    }

    @Override
    public long getKernelNetHandle() {
        // The proxy is resolved afresh on every call, so this equals the PCDN handle; with the
        // default proxy both are 0.
        long handle =
                BDPlayerServiceProxyWrapper.ProxyResolver.resolve().getNetHandle();
        return handle;
    }
}
