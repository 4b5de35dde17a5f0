/*
 * Exposes the share module's controller factories to other components through the component
 * provider annotation, so callers receive controllers by interface without depending on the
 * concrete controller classes. Each method builds a new controller from the caller's Activity and
 * arguments and returns it, and the class holds no state between calls. File sharing goes through
 * a ShareRequest, which creates the controller itself, while every other kind constructs one
 * concrete controller directly.
 */
package com.baidu.netdisk.share.component.provider;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.share.launch.ShareRequest;
import com.baidu.netdisk.share.ui.controller.CardPrivacyShareController;
import com.baidu.netdisk.share.ui.controller.GiftPackLinkShareController;
import com.baidu.netdisk.share.ui.controller.SwanFileShareController;
import com.baidu.netdisk.share.ui.controller.SwanShareController;
import com.baidu.netdisk.share.ui.controller.WheelLotteryShareController;
import com.baidu.netdisk.ui.share.ICardPrivacyShareController;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.IGiftPackLinkShareController;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.ISwanFileShareController;
import com.baidu.netdisk.ui.share.ISwanShareController;
import com.baidu.netdisk.ui.share.IWheelLotteryShareController;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

@Provider("com.baidu.netdisk.share.component.provider.ShareCreateObjectApi")
@Keep
public class ShareCreateObjectApi {
    public ShareCreateObjectApi() {
    }

    @CompApiMethod
    public IFileShareController createFileShareController(Activity ctx, ShareOption shareOption, Handler mContactDataListener, int requestCode) {
        // Passes null as the share result, so this overload behaves like the five-argument one for
        // callers that need no result callback.
        return new ShareRequest(ctx, shareOption, mContactDataListener, requestCode, null).createController();
    }

    @CompApiMethod
    public IFileShareController createFileShareController(Activity ctx, ShareOption shareOption, Handler mContactDataListener, int requestCode, IShareResult shareResult) {
        // ShareRequest.createController decides which IFileShareController is returned; this
        // method only forwards the arguments.
        return new ShareRequest(ctx, shareOption, mContactDataListener, requestCode, shareResult).createController();
    }

    @CompApiMethod
    public ISwanShareController createSwanShareController(Activity ctx, ShareOption shareOption, String appId, IShareResult shareResult) {
        // The Swan controller and the wheel lottery controller below are the only ones here built
        // with an appId alongside the result callback.
        return new SwanShareController(ctx, shareOption, appId, shareResult);
    }

    @CompApiMethod
    public ISwanFileShareController createSwanFileShareController(Activity ctx, ArrayList<CloudFile> cloudFiles, boolean[] isAvailables, Handler mContactDataListener, IShareResult shareResult) {
        // The file list and the boolean array are handed over together as given, with no length
        // check or copy made here.
        return new SwanFileShareController(ctx, cloudFiles, isAvailables, mContactDataListener, shareResult);
    }

    @CompApiMethod
    public ICardPrivacyShareController createCardPrivacyShareController(Activity ctx, ShareOption shareOption, int itemSize) {
        // Takes no result callback, only the options and an item count that is passed through
        // unchanged.
        return new CardPrivacyShareController(ctx, shareOption, itemSize);
    }

    @CompApiMethod
    public IWheelLotteryShareController createWheelLotteryShareController(Activity ctx, ShareOption shareOption, String appId, IShareResult shareResult) {
        return new WheelLotteryShareController(ctx, shareOption, appId, shareResult);
    }

    @CompApiMethod
    public IGiftPackLinkShareController createGiftPackLinkShareController(Activity ctx, ShareOption shareOption) {
        // The narrowest factory: only the Activity and options are passed, with no callback and no
        // extra data.
        return new GiftPackLinkShareController(ctx, shareOption);
    }
}
