/*
 * Declares the share-link and file-sharing calls made into the component named in @Caller.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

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
    public boolean isShareLinkConsumed(android.app.Activity activity, String link, String key);

    /**
     * Returns the same byte[] type as the thumb parameter of the next method, so its result can be
     * passed there directly.
     */
    @CompApiMethod
    public byte[] wXApiUtils2getIconBytes(int iconResId);

    @CompApiMethod
    public void wXApiUtils2sendUrlMsgToWX(String url, String title, String description, byte[] thumb, boolean toTimeline);

    /**
     * Takes a Handler together with the option, so any reply comes back through the handler rather
     * than a return value.
     */
    @CompApiMethod
    public void shareFile(android.app.Activity activity, com.baidu.netdisk.ui.share.ShareOption option, android.os.Handler handler, int from);

}
