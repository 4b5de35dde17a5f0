/*
 * Static entry points that get share controllers from another component through the communication
 * layer. Each method asks CommunicationManager's API factory for a ShareCreateObjectApiGen
 * implementation, passes its own arguments to it unchanged, and returns the controller it builds.
 * When the factory yields no implementation, the method returns null, so every caller has to cope
 * with a null controller. No state is kept between calls, and the implementation is looked up
 * again on every call.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ICardPrivacyShareController;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.IGiftPackLinkShareController;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.ISwanFileShareController;
import com.baidu.netdisk.ui.share.ISwanShareController;
import com.baidu.netdisk.ui.share.IWheelLotteryShareController;
import com.baidu.netdisk.ui.share.ShareOption;

import java.util.ArrayList;

/**
 * 分享controller生成工厂类
 */
public final class ShareControllerFactory {

    /**
     * Public, but every member is static, so callers never need an instance.
     */
    public ShareControllerFactory() {

    }

    public static ICardPrivacyShareController createCardPrivacyShareController(
            final Activity activity, final ShareOption data, final int from) {

        // The lookup is repeated on each call rather than cached, so each call uses whatever the
        // API factory returns at that moment.
        ShareCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createCardPrivacyShareController(activity, data, from);
        } else {
            // A null result means no share implementation was available; the caller must check for
            // it before using the controller.
            return null;
        }
    }

    public static IFileShareController createFileShareController(final Activity activity,
                                                                 final ShareOption data,
                                                                 final Handler handler,
                                                                 final int from) {
        ShareCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createFileShareController(activity, data, handler, from);
        } else {
            return null;
        }
    }

    /**
     * Same as the four-argument overload, but shareResult is also passed on, so the implementation
     * can report the share outcome to it.
     */
    public static IFileShareController createFileShareController(final Activity activity,
                                                                 final ShareOption data,
                                                                 final Handler handler,
                                                                 final int from,
                                                                 final IShareResult shareResult) {
        ShareCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createFileShareController(activity, data, handler, from, shareResult);
        } else {
            return null;
        }
    }

    /**
     * Takes no Handler or origin value; only the activity and option reach the implementation.
     */
    public static IGiftPackLinkShareController createGiftPackLinkShareController(
            final Activity activity, final ShareOption option) {
        ShareCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createGiftPackLinkShareController(activity, option);
        } else {
            return null;
        }
    }

    /**
     * Files and itemStatus are passed as given, with no check here that either is non-null or that
     * their lengths agree.
     */
    public static ISwanFileShareController createSwanFileShareController(final Activity activity,
                                                                         final ArrayList<CloudFile> files,
                                                                         final boolean[] itemStatus,
                                                                         final Handler handler,
                                                                         final IShareResult shareResult) {
        ShareCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createSwanFileShareController(activity, files, itemStatus, handler, shareResult);
        } else {
            return null;
        }
    }

    /**
     * The channel string goes to the implementation unchanged, together with shareResult.
     */
    public static ISwanShareController createSwanShareController(final Activity activity, final ShareOption data,
                                                                 final String channel, final IShareResult shareResult) {
        ShareCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createSwanShareController(activity, data, channel, shareResult);
        } else {
            return null;
        }
    }

    /**
     * Built the same way as the swan controller: ShareOption, channel and shareResult are all
     * passed through.
     */
    public static IWheelLotteryShareController createWheelLotteryShareController(final Activity activity,
                                                                                final ShareOption option,
                                                                                final String channel,
                                                                                final IShareResult shareResult) {
        ShareCreateObjectApiGen objectApiGen = CommunicationManager.getInstance().getApiFactory().create(ShareCreateObjectApiGen.class);
        if (objectApiGen != null) {
            return objectApiGen.createWheelLotteryShareController(activity, option, channel, shareResult);
        } else {
            return null;
        }
    }
}
