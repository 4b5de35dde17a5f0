/*
 * Click handler for the close control set up by the web view client. It logs a close event, hides
 * the keyboard, reports a cancellation to the caller for request type 12, then finishes the
 * activity. client.this$0$ is the activity that owns the client.
 */
package com.baidu.wallet.lightapp.business;

import android.view.View;

import com.baidu.apollon.utils.CheckUtils;
import com.baidu.apollon.utils.GlobalUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.base.statistics.DXMSdkSAUtils;

import java.util.Arrays;

public class LightappBrowseActivity$CustomWebViewClient$1 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity.CustomWebViewClient client;

    public LightappBrowseActivity$CustomWebViewClient$1(LightappBrowseActivity.CustomWebViewClient client) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = client;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.client = client;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, v) != null)
            return;
        // Logs the stripped page URL together with getCloseStatValue() as a string.
        DXMSdkSAUtils.onEventWithValues("Light_App_Close", Arrays.asList(CheckUtils.stripUrlParams(LightappBrowseActivity.getPageUrl(client.this$0$)), "" + LightappBrowseActivity.getCloseStatValue()));
        GlobalUtils.hideKeyboard(client.this$0$.getActivity());
        // The result is sent before finish(), so the caller receives it while the activity is
        // still alive.
        if (LightappBrowseActivity.getRequestType(client.this$0$) == 12) {
            LightappBrowseActivity.notifyResult(client.this$0$, 2, "实名认证取消");
        }
        client.this$0$.finish();
    }

}
