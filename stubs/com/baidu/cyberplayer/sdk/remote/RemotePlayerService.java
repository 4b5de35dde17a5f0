// Stand-in for the cyber player SDK (com.baidu.cyberplayer.sdk, the video renderer, not rebuilt):
// the service a remote player kernel binds to; it hands out a plain binder.
package com.baidu.cyberplayer.sdk.remote;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class RemotePlayerService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public long getPCDNNetHandle() {
        return 0;
    }

    public long getKernelNetHandle() {
        return 0;
    }
}
