/*
 * Factory calls that return share controller objects from a string-named implementation, each
 * typed by an interface from the share UI package. Callers hold only the returned interface, so
 * the concrete controllers stay on the implementation side. Four of the seven methods take an
 * IShareResult as their last parameter.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.share.ICardPrivacyShareController;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.IGiftPackLinkShareController;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.ISwanFileShareController;
import com.baidu.netdisk.ui.share.ISwanShareController;
import com.baidu.netdisk.ui.share.IWheelLotteryShareController;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.share.component.provider.ShareCreateObjectApi")
@Keep
public interface ShareCreateObjectApiGen {

    @CompApiMethod
    ICardPrivacyShareController createCardPrivacyShareController(Activity context, ShareOption shareOption, int requestCode);

    /**
     * Overloaded with the next method: calls with four arguments resolve here, and calls that add
     * an IShareResult resolve to the five-argument form.
     */
    @CompApiMethod
    IFileShareController createFileShareController(Activity context, ShareOption shareOption, Handler msgHandler, int requestCode);

    @CompApiMethod
    IFileShareController createFileShareController(Activity context, ShareOption shareOption, Handler msgHandler, int requestCode,
                                                   IShareResult shareResult);

    @CompApiMethod
    IGiftPackLinkShareController createGiftPackLinkShareController(Activity context, ShareOption shareOption);

    /**
     * Unlike the others this takes no ShareOption. Files come as an ArrayList<CloudFile> with a
     * boolean[] of flags, whose length and meaning are set by the implementation.
     */
    @CompApiMethod
    ISwanFileShareController createSwanFileShareController(Activity context, ArrayList<CloudFile> cloudFiles,
                                                            boolean[] flags, Handler handler, IShareResult shareResult);

    /**
     * fromCategory is a free String, so nothing at compile time limits which values are accepted.
     */
    @CompApiMethod
    ISwanShareController createSwanShareController(Activity context, ShareOption shareOption,String fromCategory, IShareResult shareResult);

    /**
     * originPath is a String placed between the ShareOption and the result callback.
     */
    @CompApiMethod
    IWheelLotteryShareController createWheelLotteryShareController(Activity context,
                                                                  ShareOption shareOption, String originPath, IShareResult shareResult);
}
