/*
 * Handles a trade-platform push that carries a URL. shouldHandle stores the url extra in a field
 * and accepts it only when the URL is non-empty and TradePlatformHelper agrees to route it to the
 * trade platform. launchFromMain then passes that stored URL to
 * TradeCommonApiFacade.gotoTradePlatformUrl, so shouldHandle has to run first or the URL is still
 * null. A click goes through startTargetPage.
 */
package com.baidu.netdisk.push.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.tradeplatform.TradePlatformHelper;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 交易平台推送
 */
public class TradePlatformPushEntry implements IPushEntry {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Set on every shouldHandle call, even when the push is then rejected.
     */
    public String url;

    public TradePlatformPushEntry() {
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

    @Override
    public boolean shouldHandle(@NonNull Intent intent) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048577, this, intent)) != null) {
            return invokeL.booleanValue;
        }

        url = intent.getStringExtra("url");

        // isEmpty is checked first and && short-circuits, so the helper only sees a non-empty URL.
        // Example: a missing extra gives null, isEmpty returns true, and the result is false.
        return !TextUtils.isEmpty(url) && TradePlatformHelper.shouldOverrideUrlGotoTradePlatform(url);
    }

    @Override
    public void launchFromMain(@NonNull MainActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, activity) != null) {
            return;
        }


        // Uses the url field as stored by the latest shouldHandle call, with the MainActivity as
        // the Activity argument.
        TradeCommonApiFacade.gotoTradePlatformUrl(activity, url);
    }

    @Override
    public void onPushClicked(@NonNull Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048579, this, activity) != null) {
            return;
        }

        startTargetPage(activity);
    }

    @Override
    public void startTargetPage(@NonNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, context) != null) {
            return;
        }


    }
}
