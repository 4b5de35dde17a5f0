/*
 * Declares calls that start screens: the main screen with a default tab, download dialogs, an
 * inner activity from a caller-built Intent, and a permission dialog. None of the methods has a
 * body. @Caller names the provider class in the main package, and @Keep holds the interface
 * through code shrinking.
 */
package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
public interface ActivityStartProviderGen {
    @CompApiMethod
    void openMainActivity(Activity activity, int setDefaultTab);

    @CompApiMethod
    void openDownLoadDialog(Activity activity, String url);

    /**
     * This is the longer overload of openDownLoadDialog. The two are told apart only by parameter
     * count, so a call with just an Activity and a String binds to the overload above.
     */
    @CompApiMethod
    void openDownLoadDialog(Activity activity, String downloadUrl, String fileName, long fileSize, int status, String appId);

    @CompApiMethod
    void openInnerActivity(Context context, Intent intent);

    @CompApiMethod
    void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);
}
