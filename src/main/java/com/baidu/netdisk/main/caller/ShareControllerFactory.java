/*
 * Provides static factory methods that obtain share controller objects from a
 * ShareCreateObjectApiGen implementation supplied by CommunicationManager's API factory,
 * forwarding each argument unchanged and in the same order. Each method first offers its arguments
 * and its own id to the shared Interceptable $ic. Whenever the InterceptResult is non-null, its
 * objValue is returned, cast to the declared controller interface. Otherwise the API object is
 * requested on every call, and the method returns null when none is available, so callers must
 * null-check every controller.
 */
package com.baidu.netdisk.main.caller;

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

/**
 * Final, with only static factories; nothing here keeps a reference to a created controller, so
 * each instance lives only as long as the caller holds it.
 */
public final class ShareControllerFactory {
    /**
     * Each method reads this once into a local; while it is null, every factory goes straight to
     * ShareCreateObjectApiGen.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Runs the same init hook as ShareConstantFacade's constructor, using id 65536, which none of
     * the factory methods here use.
     */
    public ShareControllerFactory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    /**
     * Uses id 65538. The invoke variant follows the argument shapes: three objects and one int
     * give invokeLLLI, with what passed as a primitive.
     */
    public static IFileShareController createFileShareController(Activity activity, ShareOption option, Handler handler, int what) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLLI = interceptable.invokeLLLI(65538, null, activity, option, handler, what);
            if (invokeLLLI != null) {
                return (IFileShareController) invokeLLLI.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareCreateObjectApiGen shareCreateObjectApiGen = communicationManager.getApiFactory().create(ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createFileShareController(activity, option, handler, what);
        }
        // This null covers only a missing provider; exceptions from create or from the provider
        // are not caught here.
        return null;
    }

    /**
     * Uses id 65539. This overload adds an IShareResult listener, and with an int among five
     * arguments it goes through invokeCommon as an Object array; resultType is boxed by
     * Integer.valueOf, so an interceptor sees an Integer at index 3.
     */
    public static IFileShareController createFileShareController(Activity activity, ShareOption options, Handler handler, int resultType, IShareResult listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(65539, null, new Object[]{activity, options, handler, Integer.valueOf(resultType), listener});
            if (invokeCommon != null) {
                return (IFileShareController) invokeCommon.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareCreateObjectApiGen shareCreateObjectApiGen = communicationManager.getApiFactory().create(ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createFileShareController(activity, options, handler, resultType, listener);
        }
        return null;
    }

    /**
     * Uses id 65542. Four object arguments use invokeLLLL, and eventId and callback reach the
     * provider untouched.
     */
    public static ISwanShareController createSwanShareController(Activity activity, ShareOption options, String eventId, IShareResult callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLLL = interceptable.invokeLLLL(65542, null, activity, options, eventId, callback);
            if (invokeLLLL != null) {
                return (ISwanShareController) invokeLLLL.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareCreateObjectApiGen shareCreateObjectApiGen = communicationManager.getApiFactory().create(ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createSwanShareController(activity, options, eventId, callback);
        }
        return null;
    }

    /**
     * Uses id 65541. boolean[] is an object, so all five arguments fit invokeLLLLL. The cloudFiles
     * list and shareParams array are passed by reference, so any change the provider makes to them
     * is visible to the caller.
     */
    public static ISwanFileShareController createSwanFileShareController(Activity activity, ArrayList<CloudFile> cloudFiles, boolean[] shareParams, Handler handler, IShareResult callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLLLL = interceptable.invokeLLLLL(65541, null, activity, cloudFiles, shareParams, handler, callback);
            if (invokeLLLLL != null) {
                return (ISwanFileShareController) invokeLLLLL.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareCreateObjectApiGen shareCreateObjectApiGen = communicationManager.getApiFactory().create(ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createSwanFileShareController(activity, cloudFiles, shareParams, handler, callback);
        }
        return null;
    }

    /**
     * Uses id 65537. invokeLLI carries the two objects plus the int shareFrom.
     */
    public static ICardPrivacyShareController createCardPrivacyShareController(Activity activity, ShareOption options, int shareFrom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLI = interceptable.invokeLLI(65537, null, activity, options, shareFrom);
            if (invokeLLI != null) {
                return (ICardPrivacyShareController) invokeLLI.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareCreateObjectApiGen shareCreateObjectApiGen = communicationManager.getApiFactory().create(ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createCardPrivacyShareController(activity, options, shareFrom);
        }
        return null;
    }

    /**
     * Uses id 65543. It has the same argument shape as createSwanShareController but calls a
     * different provider method and returns IWheelLotteryShareController.
     */
    public static IWheelLotteryShareController createWheelLotteryShareController(Activity activity, ShareOption options, String eventId, IShareResult callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLLL = interceptable.invokeLLLL(65543, null, activity, options, eventId, callback);
            if (invokeLLLL != null) {
                return (IWheelLotteryShareController) invokeLLLL.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareCreateObjectApiGen shareCreateObjectApiGen = communicationManager.getApiFactory().create(ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createWheelLotteryShareController(activity, options, eventId, callback);
        }
        return null;
    }

    /**
     * Uses id 65540 with the two-argument invokeLL form. Like every factory here, it returns null
     * when no provider is available.
     */
    public static IGiftPackLinkShareController createGiftPackLinkShareController(Activity activity, ShareOption options) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(65540, null, activity, options);
            if (invokeLL != null) {
                return (IGiftPackLinkShareController) invokeLL.objValue;
            }
        }
        CommunicationManager communicationManager = CommunicationManager.getInstance();
        ShareCreateObjectApiGen shareCreateObjectApiGen = communicationManager.getApiFactory().create(ShareCreateObjectApiGen.class);
        if (shareCreateObjectApiGen != null) {
            return shareCreateObjectApiGen.createGiftPackLinkShareController(activity, options);
        }
        return null;
    }
}
