/*
 * Declares the activity-opening calls this component makes through the class named in @Caller: an
 * inner activity from an Intent, a permission dialog, the main activity, and a download dialog in
 * a short form and a long form. Only signatures appear here.
 */
package com.baidu.netdisk.component.permission.caller;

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
    void openInnerActivity(final Context context, final Intent intent);

    @CompApiMethod
    void openPermissionDialogActivity(final Activity activity, final  String[] mPermission, int requestCode);

    @CompApiMethod
    void openMainActivity(Activity activityContext, int requestCode);

    /**
     * The six-argument overload keeps the same activity and file name and adds bdFlag, fileSize,
     * source and fileMd5.
     */
    @CompApiMethod
    void openDownLoadDialog(final Activity activity, final  String html5FileName);

    @CompApiMethod
    void openDownLoadDialog(final Activity activity, final  String html5FileName, String bdFlag, long fileSize,int source, String fileMd5);
}
