/*
 * Declares, without bodies, the calls this module makes to open activities, a permission dialog
 * and a download dialog through the class named in @Caller. Every method returns void, so no
 * launch result comes back through these signatures.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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
    void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    @CompApiMethod
    void openMainActivity(Activity activity, int index);

    @CompApiMethod
    void openDownLoadDialog(Activity activity, String url);

    /**
     * The longer openDownLoadDialog overload adds name, size, type and source after the url that
     * the two-argument form takes alone.
     */
    @CompApiMethod
    void openDownLoadDialog(Activity activity, String url, String name, long size, int type, String source);

    @CompApiMethod
    void openInnerActivity(Context context, Intent intent);
}
