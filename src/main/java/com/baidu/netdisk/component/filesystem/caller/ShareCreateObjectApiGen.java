/*
 * Declares factory calls bound through @Caller to the provider class named in the annotation. Each
 * call builds one kind of share controller from an Activity plus options or files and returns it
 * through its interface type. Several take an IShareResult, which gives the controller a way to
 * report back. The ones without it leave reporting to the controller or the Handler. @Keep keeps
 * the interface and its overloads through shrinking.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
     * Overloaded with the next method, which adds an IShareResult. Java picks the overload by
     * argument list at compile time.
     */
    @CompApiMethod
    IFileShareController createFileShareController(Activity paramActivity, ShareOption paramShareOption, Handler paramHandler, int paramInt);

    @CompApiMethod
    IFileShareController createFileShareController(Activity paramActivity, ShareOption paramShareOption, Handler paramHandler, int paramInt, IShareResult paramIShareResult);

    @CompApiMethod
    ISwanShareController createSwanShareController(Activity paramActivity, ShareOption paramShareOption, String paramString, IShareResult paramIShareResult);

    /**
     * The boolean array sits beside the CloudFile list, but nothing here ties its length to the
     * list's size.
     */
    @CompApiMethod
    ISwanFileShareController createSwanFileShareController(Activity paramActivity, ArrayList<CloudFile> paramArrayList, boolean[] paramArrayOfBoolean, Handler paramHandler, IShareResult paramIShareResult);

    /**
     * The same parameter shape as createSwanShareController, so the String argument is
     * distinguished only by which method is called.
     */
    @CompApiMethod
    IWheelLotteryShareController createWheelLotteryShareController(Activity paramActivity, ShareOption paramShareOption, String paramString, IShareResult paramIShareResult);

    @CompApiMethod
    IGiftPackLinkShareController createGiftPackLinkShareController(Activity paramActivity, ShareOption paramShareOption);

    @CompApiMethod
    ICardPrivacyShareController createCardPrivacyShareController(Activity paramActivity, ShareOption paramShareOption, int paramInt);

}
