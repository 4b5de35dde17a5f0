/*
 * Four share-related calls this module makes through a string-named implementation, two of which
 * pass or return byte arrays.
 */
package com.baidu.component.recyclebin.caller;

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
    void shareFile(Activity activity, ShareOption shareOption, Handler handler, int requestCode);

    @CompApiMethod
    boolean isShareLinkConsumed(Activity activity, String fsId, String uk);

    @CompApiMethod
    void wXApiUtils2sendUrlMsgToWX(String shareUrl, String title, String singleImageTitle, byte[] iconBytes, boolean param4VerSupported);

    /**
     * Its byte[] result has the same type as the iconBytes parameter of wXApiUtils2sendUrlMsgToWX,
     * so one can be handed to the other.
     */
    @CompApiMethod
    byte[] wXApiUtils2getIconBytes(int notify_primary);

}
