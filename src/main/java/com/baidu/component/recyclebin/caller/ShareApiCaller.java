/*
 * Static pass-throughs that forward sharing requests (the wXApiUtils2 calls, file sharing and the
 * share-link check) to an MShareApiGen implementation. That implementation is looked up from
 * CommunicationManager's API factory anew on every call. Each method first offers the call to the
 * static Interceptable $ic; when that hook is set and returns a non-null result, the method uses
 * that result and skips the lookup. If the factory yields null, void methods do nothing and the
 * others return null or false. The class keeps no state besides $ic.
 */
package com.baidu.component.recyclebin.caller;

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
     * Hook consulted in the constructor and before every method body; while it is null, every call
     * goes straight to the factory lookup.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When the hook is set, this runs invokeUnInit and, if bit 1 of the returned flag is set,
     * hands this instance to invokeInitBody and returns; with no hook the constructor does
     * nothing.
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

    public static void wXApiUtils2sendUrlMsgToWX(String title, String content, String urlString, byte[] thumbBytes, boolean timeline) {
        Interceptable interceptable = $ic;
        // A non-null answer from the hook means it handled the call, so the lookup is skipped; the
        // boolean timeline is autoboxed to a Boolean inside the Object array.
        if (interceptable == null || interceptable.invokeCommon(65540, null, new Object[]{title, content, urlString, thumbBytes, timeline}) == null) {
            MShareApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
            if (shareApi != null) {
                shareApi.wXApiUtils2sendUrlMsgToWX(title, content, urlString, thumbBytes, timeline);
            }
        }
    }

    public static byte[] wXApiUtils2getIconBytes(int defaultResId) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // The hook's result carries the array in objValue, which is cast to byte[] here; a null
        // InterceptResult falls through to the real lookup.
        if (interceptable != null && (invokeI = interceptable.invokeI(65539, null, defaultResId)) != null) {
            return (byte[]) invokeI.objValue;
        }
        MShareApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
        if (shareApi != null) {
            return shareApi.wXApiUtils2getIconBytes(defaultResId);
        }
        // Null here means no share API could be created, so callers get the same value as an
        // absent icon.
        return null;
    }

    public static void shareFile(Activity context, ShareOption option, Handler handler, int kind) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLI(65538, null, context, option, handler, kind) == null) {
            MShareApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
            if (shareApi != null) {
                shareApi.shareFile(context, option, handler, kind);
            }
        }
    }

    public static boolean isShareLinkConsumed(Activity context, String shortUrl, String extraShorturl) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(65537, null, context, shortUrl, extraShorturl)) != null) {
            return invokeLLL.booleanValue;
        }
        MShareApiGen shareApi = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
        if (shareApi != null) {
            return shareApi.isShareLinkConsumed(context, shortUrl, extraShorturl);
        }
        // False is returned both when no implementation exists and when the implementation reports
        // false, so the two cases look the same to the caller.
        return false;
    }
}
