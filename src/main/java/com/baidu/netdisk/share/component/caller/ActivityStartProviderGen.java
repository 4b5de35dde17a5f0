/*
 * Declares calls that open screens and dialogs from a caller-supplied Activity or Context, routed
 * to the provider named in @Caller. @Keep stops code shrinking from removing or renaming the
 * interface.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.ActivityStartProvider")
@Keep
public interface ActivityStartProviderGen {

    @CompApiMethod
    void openDownLoadDialog(Activity activity, String downloadUrl);

    @CompApiMethod
    void openInnerActivity(Context context, Intent intent);

    @CompApiMethod
    void openPermissionDialogActivity(Activity activity, String[] permissions, int requestcode);

    @CompApiMethod
    void openMainActivity(Activity activity, int selectTabOnCreate);

    /**
     * Overloads the two-argument openDownLoadDialog, and argument count alone picks between them;
     * this one also passes a package name, size, resource id and MD5 string.
     */
    @CompApiMethod
    void openDownLoadDialog(Activity activity, String downloadUrl, String packageName, long size,
                            int resid, String md5);

}
