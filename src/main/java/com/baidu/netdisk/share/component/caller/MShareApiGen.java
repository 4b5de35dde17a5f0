/*
 * Declares sharing calls made through the provider named in @Caller.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.share.ShareOption;

@Caller(value = "com.baidu.netdisk.main.provider.MShareApi")
@Keep
public interface MShareApiGen {

    @CompApiMethod
    public boolean isShareLinkConsumed(Activity activity, String shareId, String caller);

    /**
     * Returns raw bytes for a resource id. The byte[] type matches the iconBytes parameter of the
     * next method, so its output can be passed straight on.
     */
    @CompApiMethod
    public byte[] wXApiUtils2getIconBytes(int resId);

    @CompApiMethod
    public void wXApiUtils2sendUrlMsgToWX(String title, String url, String content, byte[] iconBytes, boolean isSendToFriendChat);

    @CompApiMethod
    public void shareFile(Activity activity, ShareOption option, Handler shareBox, int tab);
}
