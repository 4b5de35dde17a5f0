/*
 * Lets callers build a title bar and an upload Intent, read a choose-type int, and test whether a
 * given Activity is one of four provider activities. The provider is named only by the @Caller
 * string.
 */
package com.baidu.netdisk.main.caller;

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
    INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity);

    @CompApiMethod
    int getNetdiskOpenFragment2ChooseTypeSingle();

    /**
     * Builds an Intent from a name, CallbackParams, a list of upload paths and a status int, but
     * does not start it.
     */
    @CompApiMethod
    Intent getUploadOpenActivityIntent(Context context, String name, CallbackParams params,
                                       ArrayList<String> uploadFiles, int openSelectFilesStatus);

    /**
     * These four boolean checks each take an Activity, so callers can branch on the current screen
     * without a compile-time reference to the provider's activity types.
     */
    @CompApiMethod
    boolean isOpenDirActivity(Activity activity);

    @CompApiMethod
    boolean isOpenFileDialog(Activity activity);

    @CompApiMethod
    boolean isSearchOpenActivity(Activity activity);

    @CompApiMethod
    boolean isUploadOpenActivity(Activity activity);
}
