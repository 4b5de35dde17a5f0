/*
 * Lets the recycle bin build and recognise screens of the open component through FSOpenApiGen,
 * which is fetched from the CommunicationManager's API factory anew on each call with nothing
 * cached. Without the component, the Intent and the title bar come back null, the activity checks
 * report false, and the choose type reports -1.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

/**
 * Forwards calls to the open component's API; returns defaults when it is not available.
 */
public final class OpenApiCaller {
    public OpenApiCaller() {
    }

    /**
     * All five arguments go to the component unchanged, and this method does not copy the list. A
     * null result means there is no Intent to start.
     */
    public static Intent getUploadOpenActivityIntent(Context context, String path, CallbackParams callbackParams, ArrayList<String> fileList, int type) {
        FSOpenApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (api != null){
            return api.getUploadOpenActivityIntent(context, path, callbackParams, fileList, type);
        }
        return null;
    }
    /**
     * A caller that adds this title bar to its layout must first check for null, which is what a
     * missing component yields.
     */
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (api != null){
            return api.createNetdiskOpenTitleBar(activity);
        }
        return null;
    }
    /**
     * These checks answer false without a component, so a caller cannot tell a missing component
     * from an activity that is not of that kind.
     */
    public static boolean isOpenDirActivity(Activity activity){
        FSOpenApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (api != null){
            return api.isOpenDirActivity(activity);
        }
        return false;
    }

    public static boolean isOpenFileDialog(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (api != null){
            return api.isOpenFileDialog(activity);
        }
        return false;
    }

    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (api != null){
            return api.isSearchOpenActivity(activity);
        }
        return false;
    }
    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (api != null){
            return api.isUploadOpenActivity(activity);
        }
        return false;
    }
    /**
     * Returns the component's int, or -1 when the component is missing.
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle() {
        FSOpenApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSOpenApiGen.class);
        if (api != null){
            return api.getNetdiskOpenFragment2ChooseTypeSingle();
        }
        return -1;
    }
}
