/*
 * Forwards share operations from other components: it opens a file-share dialog, handles a share
 * link, and reads icon bytes or sends a share message through the helper singleton. The
 * constructor and each method first try the static Interceptable $ic, use its result when that
 * result is non-null, and otherwise fall back to the local call. No state is kept between calls.
 * Controllers come from the factory on each call, and the helper comes from getInstance.
 */
package com.baidu.netdisk.main.provider;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.main.caller.ShareControllerFactory;
import com.baidu.netdisk.module.sharelink.ShareLinkUtils;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.main.provider.MShareApi")
public class MShareApi {
    /**
     * Shared across all instances; while it is null, every method runs its local body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * invokeUnInit fills the InitContext. When bit 1 of the flag is set, the body is delegated to
     * invokeInitBody with this as thisArg.
     */
    public MShareApi() {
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

    @CompApiMethod
    public void shareFile(Activity activity, final ShareOption shareOption, Handler handler, int callerFrom){
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLI(1048577, this, activity, shareOption, handler, callerFrom) == null) {
            // A controller is built per call, with callerFrom passed along. It is used only to
            // show its dialog and is not kept.
            ShareControllerFactory.createFileShareController(activity, shareOption, handler, callerFrom)
                    .showShareDialog();
            return;
        }
    }

    @CompApiMethod
    public boolean isShareLinkConsumed(Activity contextActivity, String shareLink, String shareType){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeLLL carries the three arguments, and a non-null result's booleanValue is
            // returned in place of handleShareLink.
            InterceptResult result = interceptable.invokeLLL(1048576, this, contextActivity, shareLink, shareType);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // null is passed as the third argument of handleShareLink, and its boolean result is
        // returned as is.
        return ShareLinkUtils.handleShareLink(contextActivity, shareLink, null, shareType);
    }

    /**
     * {@link WeChatShareHelper#getIconBytes(int)}
     */
    @CompApiMethod
    public byte[] wXApiUtils2getIconBytes(int iconRes){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result's objValue is cast to byte[]. A null objValue inside a non-null
            // result yields null.
            InterceptResult result = interceptable.invokeI(1048578, this, iconRes);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // The javadoc above names getIconBytes, but the local path calls getResourceBytes with
        // iconRes and returns its array unchanged.
        return WeChatShareHelper.getInstance().getResourceBytes(iconRes);
    }

    /**
     * {@link WeChatShareHelper#shareImageBytes(String, String, String, byte[], boolean)}
     */
    @CompApiMethod
    public void wXApiUtils2sendUrlMsgToWX(String url, String title, String description, byte[] thumb, boolean showTimeLine) {
        Interceptable interceptable = $ic;
        // The five arguments go through invokeCommon as one array, with showTimeLine autoboxed. A
        // null return lets the helper call below run.
        if (interceptable == null || interceptable.invokeCommon(1048579, this, new Object[]{url, title, description, thumb, showTimeLine}) == null) {
            // The javadoc above names shareImageBytes, and the call here uses that same method on
            // the singleton. The arguments are passed in the order of this method's parameters.
            WeChatShareHelper.getInstance().shareImageBytes(url, title, description, thumb, showTimeLine);
            return;
        }
    }
}
