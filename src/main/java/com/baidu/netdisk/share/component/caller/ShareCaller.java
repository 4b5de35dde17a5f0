/*
 * Routes share calls to the MShareApiGen implementation obtained from CommunicationManager's API
 * factory, after first offering each call to the Titan interceptor in $ic. Methods that return a
 * value take it from the interceptor's result when that result is non-null, and otherwise from the
 * implementation. They fall back to false or null when the factory yields none, and the void
 * methods then do nothing.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ShareCaller {
    // Titan hotfix hook; a non-null intercept result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ShareCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int initFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Returns the interceptor's booleanValue when intercepted. With no implementation available it
     * reports false, so a caller cannot tell that outcome apart from a genuine false.
     */
    public static boolean isShareLinkConsumed(Activity activity, String str,
            String str2) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(65537, null, activity, str, str2)) != null) {
            return invokeLLL.booleanValue;
        }
        MShareApiGen mShareApiGen = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
        if (mShareApiGen != null) {
            return mShareApiGen.isShareLinkConsumed(activity, str, str2);
        }
        return false;
    }

    /**
     * The four arguments, three objects then an int, map to invokeLLLI; a missing implementation
     * goes unnoticed because nothing is returned.
     */
    public static void shareFile(Activity activity, ShareOption share, Handler callback, int capacity) {
        MShareApiGen mShareApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLLLI(65538, null, activity, share, callback, capacity) == null) && (mShareApiGen = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class)) != null) {
            mShareApiGen.shareFile(activity, share, callback, capacity);
        }
    }

    /**
     * The interceptor's objValue is cast to byte[] without a type check, so a replacement must
     * return that type; null comes back when no implementation exists.
     */
    public static byte[] wXApiUtils2getIconBytes(int id) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(65539, null, id)) != null) {
            return (byte[]) invokeI.objValue;
        }
        MShareApiGen mShareApiGen = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
        if (mShareApiGen != null) {
            return mShareApiGen.wXApiUtils2getIconBytes(id);
        }
        return null;
    }

    public static void wXApiUtils2sendUrlMsgToWX(String str, String title,
            String msg, byte[] icon, boolean isFluxOnly) {
        MShareApiGen mShareApiGen;
        Interceptable interceptable = $ic;
        // Only the boolean needs boxing for invokeCommon; the other four arguments are already
        // objects.
        if ((interceptable == null || interceptable.invokeCommon(65540, null, new Object[]{str, title, msg, icon, Boolean.valueOf(isFluxOnly)}) == null) && (mShareApiGen = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class)) != null) {
            mShareApiGen.wXApiUtils2sendUrlMsgToWX(str, title, msg, icon, isFluxOnly);
        }
    }

}
