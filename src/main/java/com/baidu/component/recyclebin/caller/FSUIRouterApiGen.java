/*
 * Declares eight void entry points, each taking an Activity or Context first, that open
 * directory-info, search and cloud-folder picker screens. The Caller annotation names the target
 * class as a fully qualified string, so the compiler does not check that name and renaming that
 * class breaks the link silently. The interface holds no state and no logic. Because every method
 * returns void, no result can come back as a return value.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

@Keep
@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSUIRouterApi")
public interface FSUIRouterApiGen {
    @CompApiMethod
    void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile fetchedCloudFile, boolean isOfflineDownload) ;

    @CompApiMethod
    void startSearchActivity(Activity activity);

    /**
     * startDirectorInfoActivityForResult has four overloads that share the leading Activity and
     * CloudFile. Java picks one by the trailing arguments: one boolean, a boolean plus an
     * ArrayList of strings, two booleans, or three booleans.
     */
    @CompApiMethod
    void startDirectorInfoActivityForResult(Activity aty, CloudFile cloudfile, boolean isSharePage);

    @CompApiMethod
    void startDirectorInfoActivityForResult(Activity aty, CloudFile cloudfile, boolean isSharePage, ArrayList<String> shareIds);

    /**
     * This overload and the next differ only by the trailing isAutoBackup flag, so dropping that
     * boolean from a call quietly selects the four-argument form.
     */
    @CompApiMethod
    void startDirectorInfoActivityForResult(Activity aty, CloudFile cloudfile, boolean isFolderMode, boolean refresh, boolean isAutoBackup);

    @CompApiMethod
    void startDirectorInfoActivityForResult(Activity aty, CloudFile cloudfile, boolean isFolderMode, boolean refresh);

    @CompApiMethod
    void pickPickNetdiskActivityToPush(Context activity, String browsePathAndSetRes, int PICK_FOLDER_TO_UPLOAD_FOR_INSTANT_CATCH_SAVE_SOURCE);

    /**
     * Matches pickPickNetdiskActivityToPush except for the third parameter, which is a
     * PluginCallbackInfo here instead of an int.
     */
    @CompApiMethod
    void startPickCloudDirActivityFromPlugin(Context activity, String browsePathAndSetRes, PluginCallbackInfo pluginCallbackInfo);
}
