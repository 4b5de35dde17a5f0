/*
 * Builds share controller objects for an Activity by the same two-stage route as the share
 * constant getters. Each static factory method first lets the $ic interceptor answer, using the
 * invoke variant that fits its argument count and types, and returns that answer when it is
 * non-null. Otherwise it obtains a ShareCreateObjectApiGen from CommunicationManager's API factory
 * and delegates with the same arguments. When no implementation is returned, the method returns
 * null.
 */
package com.baidu.component.recyclebin.caller;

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
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public final class ShareControllerFactory {
    /**
     * Consulted first by every factory method. While it is null, all calls go straight to the API
     * lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Follows the same init steps as the constant getters' class: id 65536 goes to invokeUnInit,
     * and the instance is handed to invokeInitBody only when bit 1 of the returned flag is set.
     */
    public ShareControllerFactory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superInitFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Uses id 65537. invokeLLI carries the two object arguments plus the int shareType without
     * boxing it.
     */
    public static ICardPrivacyShareController createCardPrivacyShareController(Activity activity, ShareOption shareOption, int shareType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(65537, null, activity, shareOption, shareType);
            if (result != null) {
                return (ICardPrivacyShareController) result.objValue;
            }
        }
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createCardPrivacyShareController(activity, shareOption, shareType);
        } else {
            return null;
        }
    }

    /**
     * Uses id 65538. This is the four-argument overload, dispatched through invokeLLLI for three
     * objects plus an int.
     */
    public static IFileShareController createFileShareController(Activity activity, ShareOption operationOption, Handler handler, int shareType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLI(65538, null, activity, operationOption, handler, shareType);
            if (result != null) {
                return (IFileShareController) result.objValue;
            }
        }
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createFileShareController(activity, operationOption, handler, shareType);
        } else {
            return null;
        }
    }

    /**
     * Uses id 65539, separate from the four-argument overload's 65538. The two overloads thus
     * reach the interceptor under different ids.
     */
    public static IFileShareController createFileShareController(Activity activity, ShareOption operationOption, Handler handler, int shareType, IShareResult shareResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // With five arguments the call goes through invokeCommon. The int shareType is
            // autoboxed to Integer inside the Object array, which keeps the parameters in order.
            InterceptResult result = interceptable.invokeCommon(65539, null,
                    new Object[]{activity, operationOption, handler, shareType, shareResult});
            if (result != null) {
                return (IFileShareController) result.objValue;
            }
        }
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createFileShareController(activity, operationOption, handler, shareType, shareResult);
        } else {
            return null;
        }
    }

    /**
     * Uses id 65540. The two object arguments go through invokeLL.
     */
    public static IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption option) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65540, null, activity, option);
            if (result != null) {
                return (IGiftPackLinkShareController) result.objValue;
            }
        }
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createGiftPackLinkShareController(activity, option);
        } else {
            return null;
        }
    }

    /**
     * Uses id 65541. fileList and the fileTypes array are passed on by reference, and this method
     * does not check that their lengths agree.
     */
    public static ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> fileList, boolean[] fileTypes, Handler showShareListHandler, IShareResult shareResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLLL(65541, null, activity, fileList, fileTypes, showShareListHandler, shareResult);
            if (result != null) {
                return (ISwanFileShareController) result.objValue;
            }
        }
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createSwanFileShareController(activity, fileList, fileTypes, showShareListHandler, shareResult);
        } else {
            return null;
        }
    }

    /**
     * Uses id 65542. The four object arguments, including the from string, go through invokeLLLL.
     */
    public static ISwanShareController createSwanShareController(Activity activity, ShareOption option, String from, IShareResult shareResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLL(65542, null, activity, option, from, shareResult);
            if (result != null) {
                return (ISwanShareController) result.objValue;
            }
        }
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareCreateObjectApiGen.class);
        if (gen != null) {
            return gen.createSwanShareController(activity, option, from, shareResult);
        } else {
            return null;
        }
    }

    /**
     * Uses id 65543. It has the same parameter shape and invoke variant as
     * createSwanShareController and differs only in its id and in the ShareCreateObjectApiGen
     * method it calls.
     */
    public static IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption option, String from, IShareResult shareResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLL(65543, null, activity, option, from, shareResult);
            if (result != null) {
                // An interceptor answer that is not an IWheelLotteryShareController throws
                // ClassCastException at this cast.
                return (IWheelLotteryShareController) result.objValue;
            }
        }
        ShareCreateObjectApiGen gen = CommunicationManager.getInstance().getApiFactory()
                .create(ShareCreateObjectApiGen.class);
        // The implementation receives exactly the arguments given here; when create returns null,
        // the caller gets null instead of a controller.
        if (gen != null) {
            return gen.createWheelLotteryShareController(activity, option, from, shareResult);
        } else {
            return null;
        }
    }
}
