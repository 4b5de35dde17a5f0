/*
 * Requests a clipboard fetch from another component instead of running the job here. It builds an
 * explicit intent with the fetch action and a category, then starts a service through the context
 * extension helper.
 */
package com.baidu.netdisk.clipboard.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kotlin.service.extension.ContextKt;

import org.jetbrains.annotations.NotNull;

public final class RemoteClipboardService implements IClipboardService {

    @NotNull
    public Context mContext;

    public RemoteClipboardService(@NotNull Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void fetchClipBoard() {
        Intent intent = new Intent();
        // The component is set explicitly, so the intent goes to this fixed package and class
        // rather than being resolved by action alone.
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        intent.setAction("com.baidu.netdisk.clipboard.logic.ACTION_FETCHCLIPBOARD");
        intent.addCategory("ClipboardService");

        // The helper gets the intent, the package, a second service class name and the shared
        // error handler.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite",
                "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
    }
}
