/*
 * Routes callers to directory-info, cloud-folder-picking and search screens. Four overloads of
 * startDirectorInfoActivityForResult add optional flags or a filter list after the same Activity
 * and CloudFile. Everything is reached through the provider named in the @Caller string.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSUIRouterApi")
@Keep
public interface FSUIRouterApiGen {

    /**
     * isOpen is an int, not a boolean, so any int value passes through to the provider unchecked
     * here.
     */
    @CompApiMethod
    void pickPickNetdiskActivityToPush(Context context, String path, int isOpen);

    /**
     * Overload resolution follows the trailing arguments. Two booleans pick the fromTabFragment0
     * form, three pick the fromMovie form, and a boolean plus an ArrayList picks the filter-list
     * form. For example, (act, file, true, false) sets fromOfficialVipOperationFrom true and
     * fromTabFragment0 false.
     */
    @CompApiMethod
    void startDirectorInfoActivityForResult(Activity act, CloudFile clickFile, boolean fromOfficialVipOperationFrom);

    @CompApiMethod
    void startDirectorInfoActivityForResult(Activity act, CloudFile clickFile,
                                            boolean fromOfficialVipOperationFrom,
                                            ArrayList<String> filterFileNameList);

    @CompApiMethod
    void startDirectorInfoActivityForResult(Activity act, CloudFile clickFile,
                                            boolean fromOfficialVipOperationFrom, boolean fromTabFragment0);

    @CompApiMethod
    void startDirectorInfoActivityForResult(Activity act, CloudFile clickFile,
                                            boolean fromOfficialVipOperationFrom,
                                            boolean fromTabFragment0,
                                            boolean fromMovie);

    /**
     * Has the same three parameters as the first startDirectorInfoActivityForResult overload but a
     * separate name, so callers choose between them by name.
     */
    @CompApiMethod
    void startDirectorInfoActivityRequestParamForResult(Activity act, CloudFile clickFile,
                                                        boolean fromOfficialVipOperationFrom);

    /**
     * Takes a Context and a PluginCallbackInfo instead of an Activity and request code, so any
     * reply goes through the callback object.
     */
    @CompApiMethod
    void startPickCloudDirActivityFromPlugin(Context context, String path, PluginCallbackInfo callback);

    @CompApiMethod
    void startSearchActivity(Activity activity);

}
