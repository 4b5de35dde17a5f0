/*
 * Declares screen-opening calls with no bodies, linked by @Caller to the class named in its
 * string. @Keep stops code shrinking from removing or renaming the interface and its members,
 * which matters because that link is written as a string, not as a compile-time reference.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.ActivityStartProvider")
@Keep
public interface ActivityStartProviderGen {

    @CompApiMethod
    void openMainActivity(Activity from, int selectTab);

    @CompApiMethod
    void openPermissionDialogActivity(Activity from, String[] permission, int eventType);

    @CompApiMethod
    void openInnerActivity(Context context, Intent intent);

    /**
     * This overload takes one String after the Activity. The other overload adds category, size,
     * source and a second path, so Java picks between them by argument count.
     */
    @CompApiMethod
    void openDownLoadDialog(Activity from, String mMatchFile);

    @CompApiMethod
    void openDownLoadDialog(Activity from, String filePath, String mCategory,
                            long size, int source, String path);

}
