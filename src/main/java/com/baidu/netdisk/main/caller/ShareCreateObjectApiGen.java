/*
 * A factory for share controllers: each method builds one controller interface from an Activity
 * plus share options, a Handler, file lists or an IShareResult. Callers depend only on the
 * returned interface types.
 */
package com.baidu.netdisk.main.caller;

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
    /**
     * The card-privacy controller takes an int source; the gift-pack controller at the end takes
     * only an Activity and a ShareOption.
     */
    @CompApiMethod
    ICardPrivacyShareController createCardPrivacyShareController(Activity activity, ShareOption shareOption, int source);

    /**
     * Two overloads build the same controller type; the second adds an IShareResult after the
     * source int.
     */
    @CompApiMethod
    IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler, int source);

    @CompApiMethod
    IFileShareController createFileShareController(Activity activity, ShareOption shareOption, Handler handler, int source, IShareResult shareResult);

    /**
     * Takes a CloudFile list and a boolean[] flags array instead of a ShareOption.
     */
    @CompApiMethod
    ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> files, boolean[] flags, Handler handler, IShareResult shareResult);

    /**
     * The two controllers here share a signature shape: an Activity, a ShareOption, a String param
     * and an IShareResult.
     */
    @CompApiMethod
    ISwanShareController createSwanShareController(Activity activity, ShareOption shareOption, String param, IShareResult shareResult);

    @CompApiMethod
    IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption shareOption, String param, IShareResult shareResult);

    @CompApiMethod
    IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption shareOption);
}
