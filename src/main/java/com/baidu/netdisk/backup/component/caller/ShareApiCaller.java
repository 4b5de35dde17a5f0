/*
 * Static entry points that hand share requests to an MShareApiGen taken from
 * CommunicationManager's API factory. Each call is first offered to the interceptor held in $ic. A
 * non-null InterceptResult ends the call, and for value methods its objValue or booleanValue is
 * returned. Otherwise a new MShareApiGen is requested on every call. When the factory yields null,
 * void methods do nothing and value methods return null or false. Apart from $ic, no state is kept
 * between calls.
 */
package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ShareApiCaller {
    /**
     * Static, so one interceptor set here applies to every method of the class; while it is null,
     * every method simply forwards.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When an interceptor is present it first receives a new InitContext; if it sets bit 1 of
     * flag, it gets this as thisArg and runs the init body in place of the constructor, which then
     * returns early.
     */
    public ShareApiCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void shareFile(Activity activity, ShareOption shareOption, Handler shareHandler, int button) {
        Interceptable interceptable = $ic;
        // The null argument fills the receiver slot because the method is static. The forward runs
        // only when there is no interceptor or the interceptor returns null, which means it did
        // not handle the call.
        if (interceptable == null || interceptable.invokeLLLI(65538, null, activity, shareOption, shareHandler, button) == null) {
            MShareApiGen api = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
            if (api != null) {
                api.shareFile(activity, shareOption, shareHandler, button);
            }
        }
    }

    public static byte[] wXApiUtils2getIconBytes(int errorType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65539, null, errorType);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // Fallback when the call was not intercepted; null comes back both when no API is
        // available and when the API itself returns null.
        MShareApiGen api = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
        if (api != null) {
            return api.wXApiUtils2getIconBytes(errorType);
        }
        return null;
    }

    public static void wXApiUtils2sendUrlMsgToWX(String url, String title, String shareLogin, byte[] thumbData, boolean isFriendCircle) {
        Interceptable interceptable = $ic;
        // isFriendCircle is autoboxed to Boolean so it fits the Object array, which keeps the
        // parameter order.
        if (interceptable == null || interceptable.invokeCommon(65540, null, new Object[]{url, title, shareLogin, thumbData, isFriendCircle}) == null) {
            MShareApiGen api = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
            if (api != null) {
                api.wXApiUtils2sendUrlMsgToWX(url, title, shareLogin, thumbData, isFriendCircle);
            }
        }
    }

    public static boolean isShareLinkConsumed(Activity activity, String url, String selectedServer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(65537, null, activity, url, selectedServer);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MShareApiGen api = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
        if (api != null) {
            return api.isShareLinkConsumed(activity, url, selectedServer);
        }
        // false stands for both a missing implementation and a real negative answer, so callers
        // cannot tell the two apart.
        return false;
    }
}
