/*
 * Exposes clipboard fetching as a component API method. Each call builds a RemoteClipboardService
 * on the application context and sends a fetch request through it.
 */
package com.baidu.netdisk.clipboard.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.clipboard.logic.RemoteClipboardService;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;

@Keep
@Provider("com.baidu.netdisk.clipboard.provider.ClipBoardProvider")
public class ClipBoardProvider {

    @CompApiMethod
    public void fetchClipBoard() {
        new RemoteClipboardService(NetDiskApplication.getNetdiskApplication()).fetchClipBoard();
    }
}
