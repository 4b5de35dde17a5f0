/*
 * On logout, clears the image loader's memory cache on the calling thread, then clears its disk
 * cache and the preload tasks on a new thread; login does nothing.
 */
package com.baidu.netdisk.util.imageloader;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.preload.PreLoadManager;

public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {

    public static final String TAG = "AccountChangeListener";

    @Override
    public void onLogin(Context context) {
    }

    @Override
    public void onLogout(Context context) {
        ImageLoader.getInstance().clearMemoryCache();
        // Disk clearing and task clearing run in that order off the caller's thread, so onLogout
        // returns without waiting for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageLoader.getInstance().clearDiskCache();
                PreLoadManager.getInstance().clearTasks();
            }
        }).start();
    }
}
