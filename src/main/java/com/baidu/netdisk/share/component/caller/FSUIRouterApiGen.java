/*
 * Declares routing calls on the class named by @Caller, and every one returns void, so no result
 * comes back through a return value. Four startDirectorInfoActivityForResult overloads share a
 * leading Activity, CloudFile and boolean and differ only in what follows.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSUIRouterApi")
@androidx.annotation.Keep
public interface FSUIRouterApiGen {

    @CompApiMethod
    void startDirectorInfoActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file, boolean option);

    @CompApiMethod
    void startDirectorInfoActivityRequestParamForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file, boolean option);

    @CompApiMethod
    void startDirectorInfoActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file, boolean option, boolean secondOption);

    /**
     * Java picks among the overloads at compile time from argument count and static types: a
     * fourth boolean selects the version above, an ArrayList selects this one, and a literal null
     * fourth argument can only match this one because boolean cannot be null.
     */
    @CompApiMethod
    void startDirectorInfoActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file, boolean option, java.util.ArrayList<java.lang.String> paths);

    @CompApiMethod
    void startDirectorInfoActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile file, boolean option, boolean secondOption, boolean thirdOption);

    @CompApiMethod
    void startPickCloudDirActivityFromPlugin(android.content.Context context, java.lang.String pluginId, com.baidu.netdisk.plugins.PluginCallbackInfo callbackInfo);

    @CompApiMethod
    void startSearchActivity(android.app.Activity activity);

    @CompApiMethod
    void pickPickNetdiskActivityToPush(android.content.Context context, java.lang.String path, int type);

}
