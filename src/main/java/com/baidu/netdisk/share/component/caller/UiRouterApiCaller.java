/*
 * Static routing helpers that open screens for directory picking, directory details and search by
 * delegating to an FSUIRouterApiGen created by the CommunicationManager's API factory. Every
 * method fetches that implementation anew, forwards its arguments unchanged and returns nothing,
 * so when the factory gives null the call does nothing and the caller cannot tell. The
 * startDirectorInfoActivityForResult overloads differ only in which extra arguments they carry;
 * each one calls the implementation overload with the same parameter list, and no defaults are
 * filled in here.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

/**
 * 组件caller： UiRouter.
 */

public final class UiRouterApiCaller {
    public UiRouterApiCaller() {
    }

    /**
     * 弹出拾目录界面
     */
    public static void pickPickNetdiskActivityToPush(Context context, String fileName, int requestCode) {
        // fileName and requestCode are passed exactly as given, and nothing opens if the factory
        // returns null.
        FSUIRouterApiGen uiRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if (uiRouterApiGen != null) {
            uiRouterApiGen.pickPickNetdiskActivityToPush(context, fileName, requestCode);
        }
    }

    /**
     * 启动目录详细信息
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isOperated, boolean
            isGoback, boolean isRefreshSpaceInfo) {
        // This is the fullest overload, passing all three flags (isOperated, isGoback,
        // isRefreshSpaceInfo) to the implementation.
        FSUIRouterApiGen uiRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if (uiRouterApiGen != null) {
            uiRouterApiGen.startDirectorInfoActivityForResult(activity, cloudFile, isOperated, isGoback, isRefreshSpaceInfo);
        }
    }

    /**
     * 启动目录详细信息
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isOperated, boolean isGoback) {
        // It omits isRefreshSpaceInfo, and whatever value applies then is chosen by the
        // implementation overload, not here.
        FSUIRouterApiGen uiRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if (uiRouterApiGen != null) {
            uiRouterApiGen.startDirectorInfoActivityForResult(activity, cloudFile, isOperated, isGoback);
        }
    }

    /**
     * 启动目录详细信息
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isOperated) {
        // Only isOperated is forwarded, so the behaviour for the missing flags depends on the
        // implementation.
        FSUIRouterApiGen uiRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if (uiRouterApiGen != null) {
            uiRouterApiGen.startDirectorInfoActivityForResult(activity, cloudFile, isOperated);
        }
    }

    /**
     * 启动目录详细信息
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isOperated,
             ArrayList<String> savePath) {
        // The savePath list is handed over as the same reference, so changes the implementation
        // makes to it are seen by the caller.
        FSUIRouterApiGen uiRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if (uiRouterApiGen != null) {
            uiRouterApiGen.startDirectorInfoActivityForResult(activity, cloudFile, isOperated, savePath);
        }
    }

    /**
     * 启动目录详细信息
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile,
             boolean isOperated) {
        // It goes to a separately named implementation method rather than to any of the overloads
        // above, even though its arguments match.
        FSUIRouterApiGen uiRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if (uiRouterApiGen != null) {
            uiRouterApiGen.startDirectorInfoActivityRequestParamForResult(activity, cloudFile, isOperated);
        }
    }

    /**
     * 启动目录选择框架
     */
    public static void startPickCloudDirActivityFromPlugin(Context context, String fileName, PluginCallbackInfo obj) {
        // The PluginCallbackInfo is passed along with fileName, and nothing starts if the factory
        // returns null.
        FSUIRouterApiGen uiRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if (uiRouterApiGen != null) {
            uiRouterApiGen.startPickCloudDirActivityFromPlugin(context, fileName, obj);
        }
    }

    /**
     * It opens search from the given activity and, like the other methods, does nothing when no
     * FSUIRouterApiGen can be created.
     */
    public static void startSearchActivity(Activity activity) {
        FSUIRouterApiGen uiRouterApiGen = CommunicationManager.getInstance().getApiFactory().create(FSUIRouterApiGen.class);
        if (uiRouterApiGen != null) {
            uiRouterApiGen.startSearchActivity(activity);
        }
    }
}
