/*
 * Declares calls linked by @Caller to the named class. Four boolean checks test an Activity's
 * kind, one call builds a title bar for an Activity, and two getters return a choose-type int and
 * an upload-open Intent.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenApi")
@Keep
public interface FSOpenApiGen {

    @CompApiMethod
    boolean isOpenDirActivity(Activity activity);

    @CompApiMethod
    boolean isSearchOpenActivity(Activity activity);

    @CompApiMethod
    boolean isUploadOpenActivity(Activity activity);

    @CompApiMethod
    boolean isOpenFileDialog(Activity activity);

    @CompApiMethod
    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity);

    @CompApiMethod
    int getNetdiskOpenFragment2ChooseTypeSingle();

    /**
     * Returns an Intent built from a type String, CallbackParams, a list of Strings and a
     * position. Starting it is left to the caller.
     */
    @CompApiMethod
    Intent getUploadOpenActivityIntent(Context context, String type, CallbackParams params,
                                       ArrayList<String> arrayList, int position);
}
