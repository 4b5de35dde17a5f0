/*
 * Receives the connectivity broadcasts registered by the manager's constructor. It replaces any
 * pending network-change message with one posted 2500 ms later. When the host config option is on,
 * it also tells the HTTP request handler about the change straight away.
 */
package com.baidu.down.request.taskmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.baidu.down.loopj.android.request.handler.HttpRequestHandler;

public class BinaryTaskManager$2 extends BroadcastReceiver {
    public final BinaryTaskManager manager;

    public BinaryTaskManager$2(BinaryTaskManager binarytaskmanager) {
        super();

        manager = binarytaskmanager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        if (s.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if (BinaryTaskManager.getHandler(manager) != null) {

                // Broadcasts can arrive in bursts. Removing the queued message first debounces
                // them, so only the last change within 2500 ms is handled.
                BinaryTaskManager.getHandler(manager).removeMessages(BinaryTaskManager.MSG_NETWORK_CHANGED);

                Message obtainmessage = BinaryTaskManager.getHandler(manager).obtainMessage(BinaryTaskManager.MSG_NETWORK_CHANGED);

                BinaryTaskManager.getHandler(manager).sendMessageDelayed(obtainmessage, 2500L);
            }
            // The host-config flag is copied from InitConfig at construction. When it is off, only
            // the delayed handler message is sent.
            if (BinaryTaskManager.getConfigOf(manager) != null && BinaryTaskManager.getConfigOf(manager).hostConfigEnabled) {
                HttpRequestHandler.getInstance().onNetworkChanged();
            }
        }
    }
}
