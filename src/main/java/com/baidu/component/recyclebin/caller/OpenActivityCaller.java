/*
 * Forwards navigation and dialog requests from the recycle bin to FSOpenActivityApiGen, which is
 * looked up from the CommunicationManager's API factory on every call. When the lookup yields
 * null, the request is dropped silently.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * Forwards activity and dialog requests to the component's API when it is available.
 */
public final class OpenActivityCaller {
    public OpenActivityCaller() {
    }

    public static void openDir(Activity activity, CloudFile cloudFile) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenActivityApiGen.class);
        if (api != null){
            api.openDir(activity, cloudFile);
        }
    }
    public static void openSearchActivity(Activity activity) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenActivityApiGen.class);
        if (api != null){
            api.openSearchActivity(activity);
        }
    }
    /**
     * Without the component no dialog appears and the listener is never invoked, so a caller
     * waiting on it for a delete decision gets no callback.
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener dialogCtrListener) {
        FSOpenActivityApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenActivityApiGen.class);
        if (api != null){
            api.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
        }
    }
}
