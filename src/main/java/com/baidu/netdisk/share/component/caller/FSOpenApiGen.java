/*
 * Declares, without bodies, calls that this module makes on the class named by the @Caller string.
 * They comprise a factory returning an INetdiskOpenTitleBar, four Activity checks that each return
 * a primitive boolean, an Intent getter and an int getter. @Keep tells shrinkers such as R8 to
 * keep the interface and its names.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSOpenApi")
@androidx.annotation.Keep
public interface FSOpenApiGen {

    @CompApiMethod
    INetdiskOpenTitleBar createNetdiskOpenTitleBar(android.app.Activity activity);

    @CompApiMethod
    boolean isOpenDirActivity(android.app.Activity activity);

    @CompApiMethod
    boolean isUploadOpenActivity(android.app.Activity activity);

    @CompApiMethod
    boolean isOpenFileDialog(android.app.Activity activity);

    @CompApiMethod
    boolean isSearchOpenActivity(android.app.Activity activity);

    /**
     * The String path, CallbackParams, file list and int type carry no nullability or range
     * annotations, so this signature sets no limit on them.
     */
    @CompApiMethod
    android.content.Intent getUploadOpenActivityIntent(android.content.Context context, java.lang.String path, com.baidu.netdisk.open.service.CallbackParams callbackParams, java.util.ArrayList<java.lang.String> files, int type);

    @CompApiMethod
    int getNetdiskOpenFragment2ChooseTypeSingle();

}
