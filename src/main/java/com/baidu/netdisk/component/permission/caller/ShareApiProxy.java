/*
 * Static entry points that reach sharing features (checking whether a share link was consumed,
 * sharing a file, getting icon bytes, sending a URL message) without a direct dependency on the
 * share component. Each method first offers the call to the static $ic interceptor and, unless it
 * answers, gets an MShareApiGen from the CommunicationManager's API factory and forwards the
 * arguments unchanged. The factory is asked again on every call and nothing is cached. When
 * neither path answers, value methods return false or null and void methods do nothing.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Forwards calls to the share component's API when that component is available.
 */
public final class ShareApiProxy {
    // Hotfix interceptor; when set, it may take over any call of this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Instances hold no state; when the interceptor is set and sets bit 1 of the context flag, it
     * runs the constructor body itself and the constructor returns early.
     */
    public ShareApiProxy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superCallFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * A non-null InterceptResult wins and its booleanValue is returned. False also comes back when
     * no MShareApiGen exists, so callers cannot tell an unconsumed link from a missing share
     * component.
     */
    public static boolean isShareLinkConsumed(final Activity activity, final String shareKey, final String cacheKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65537, null, activity, shareKey, cacheKey);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MShareApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
        if (gen != null) {
            return gen.isShareLinkConsumed(activity, shareKey, cacheKey);
        }
        return false;
    }

    public static void shareFile(final Activity activity, ShareOption option,
                                                final Handler handler, final int whereFrom) {
        Interceptable interceptable = $ic;
        // The || short-circuits, so the interceptor is consulted only when set; a non-null result
        // means it handled the call and the component is skipped.
        if (interceptable == null || interceptable.invokeLLLI(65538, null, activity, option, handler, whereFrom) == null) {
            MShareApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
            if (gen != null) {
                gen.shareFile(activity, option, handler, whereFrom);
            }
        }
    }

    /**
     * Callers must check for null before using the array, since null comes back when neither path
     * supplies bytes.
     */
    public static byte[] wXApiUtils2getIconBytes(final int sceneID) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65539, null, sceneID);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        MShareApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
        if (gen != null) {
            return gen.wXApiUtils2getIconBytes(sceneID);
        }
        return null;
    }

    public static void wXApiUtils2sendUrlMsgToWX(final String timestamp,
                                                final String publicKey, final String sign, final byte[] imgBytes,
                                                final boolean isSelfShare) {
        Interceptable interceptable = $ic;
        // The five arguments are packed into an Object[] for invokeCommon, with isSelfShare boxed
        // to Boolean; the call is forwarded only when that returns null.
        if (interceptable == null || interceptable.invokeCommon(65540, null,
                new Object[]{timestamp, publicKey, sign, imgBytes, isSelfShare}) == null) {
            MShareApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
            if (gen != null) {
                gen.wXApiUtils2sendUrlMsgToWX(timestamp, publicKey, sign, imgBytes, isSelfShare);
            }
        }
    }
}
