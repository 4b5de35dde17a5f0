/*
 * Declares share-related calls with no bodies, bound through @Caller to the provider class named
 * in the annotation, so all behaviour lives in that provider. @Keep stops code shrinking from
 * removing or renaming the interface or its members.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller("com.baidu.netdisk.main.provider.MShareApi")
@Keep
public interface MShareApiGen {

    @CompApiMethod
    void shareFile(Activity paramActivity, ShareOption paramShareOption, Handler paramHandler, int paramInt);

    @CompApiMethod
    byte[] wXApiUtils2getIconBytes(int paramInt);

    /**
     * Three Strings come in a row, so a swapped argument still compiles and only shows up at run
     * time.
     */
    @CompApiMethod
    void wXApiUtils2sendUrlMsgToWX(String paramString1, String paramString2, String paramString3, byte[] paramArrayOfByte, boolean paramBoolean);

    @CompApiMethod
    boolean isShareLinkConsumed(Activity paramActivity, String paramString1, String paramString2);

}
