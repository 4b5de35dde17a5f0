/*
 * Exposes payment operations as component API methods: wallet init, opening an H5 module, a URL
 * domain check, two payment and two aggregated-payment variants, and aliPayV2. Each delegates to a
 * WalletProxy created for that call. Every method first consults the static interceptor $ic, and a
 * non-null result skips the delegation. PayCoreApi keeps no payment state of its own, so its
 * methods need no call order.
 */
package com.baidu.netdisk.component.business.payment.provider;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.business.payment.wallet.WalletProxy;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

@Keep
@Provider("com.baidu.netdisk.component.business.payment.provider.PayCoreApi")
public class PayCoreApi {
    /**
     * Static interceptor hook shared by all instances; when null, every method below goes straight
     * to its WalletProxy delegation.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With no interceptor the constructor does nothing; otherwise $ic fills an InitContext whose
     * flag decides whether invokeInitBody receives this object.
     */
    public PayCoreApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Worked case: flag 3 has bit 1 set, so thisArg is filled and invokeInitBody runs;
            // flag 2 has it clear and construction just ends.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 初始化支付服务
     *
     * @param activity     当前Activity
     * @param orderContext 配置数据
     * @param listener     回调监听
     */
    @CompApiMethod
    public void init(Context activity, String orderContext, IPayInitListener listener) {
        Interceptable interceptable = $ic;
        // Short-circuit order matters: with $ic null, invokeLLL is never called; a non-null
        // InterceptResult means initWallet2 is skipped entirely.
        if (interceptable == null || interceptable.invokeLLL(1048581, this, activity, orderContext, listener) == null) {
            WalletProxy proxy = new WalletProxy();
            proxy.initWallet2(activity, orderContext, listener);
            return;
        }
    }

    /**
     * 打开钱包组建服务
     */
    @CompApiMethod
    public void openH5Module(Context activity, String action, boolean needDecorateBgImage) {
        Interceptable interceptable = $ic;
        // Same gating as init; needDecorateBgImage travels as the boolean third argument of
        // invokeLLZ.
        if (interceptable == null || interceptable.invokeLLZ(1048583, this, activity, action, needDecorateBgImage) == null) {
            WalletProxy proxy = new WalletProxy();
            proxy.openH5Module(activity, action, needDecorateBgImage);
            return;
        }
    }

    /**
     * 判断url是否白名单
     */
    @CompApiMethod
    public boolean isPaymentDomain(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result answers from its booleanValue; null falls through to
            // WalletProxy.isTrustedUrl.
            InterceptResult result = interceptable.invokeL(1048582, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        WalletProxy proxy = new WalletProxy();
        return proxy.isTrustedUrl(url);
    }

    /**
     * 网盘商品支付
     */
    @CompApiMethod
    public void doPay(Context context, String orderContext, final IPayCallback payCallback) {
        Interceptable interceptable = $ic;
        // payCallback goes unchanged to WalletProxy.doPay; PayCoreApi never invokes it itself, so
        // when it fires depends on WalletProxy.
        if (interceptable == null || interceptable.invokeLLL(1048578, this, context, orderContext, payCallback) == null) {
            WalletProxy proxy = new WalletProxy();
            proxy.doPay(context, orderContext, payCallback);
            return;
        }
    }

    /**
     * 钱包支付，结果通过 resultReceiver 回调
     */
    @CompApiMethod
    public void doPay(Context activity, ResultReceiver resultReceiver, String
            orderContext, boolean showErrorDialog) {
        Interceptable interceptable = $ic;
        // invokeCommon takes the arguments packed into an Object array, so showErrorDialog is
        // autoboxed to Boolean; the wallet call runs only on a missing interceptor or null result.
        if (interceptable == null
                || interceptable.invokeCommon(1048577, this, new Object[]{activity, resultReceiver, orderContext, showErrorDialog}) == null) {
            WalletProxy proxy = new WalletProxy();
            proxy.doPay(activity, resultReceiver, orderContext, showErrorDialog);
            return;
        }
    }

    /**
     * 聚合支付，结果通过 resultReceiver 回调
     */
    @CompApiMethod
    public void doPolymerPay(Context activity, ResultReceiver resultReceiver, String
            orderContext, boolean showErrorDialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(1048579, this, new Object[]{activity, resultReceiver, orderContext, showErrorDialog}) == null) {
            WalletProxy proxy = new WalletProxy();
            proxy.doPolymerPay(activity, resultReceiver, orderContext, showErrorDialog);
            return;
        }
    }

    /**
     * 聚合支付，附带标记位
     */
    @CompApiMethod
    public void doPolymerPay(FragmentActivity activity, ResultReceiver
            resultReceiver, String orderContext, boolean showErrorDialog,
                             final int polymerFlag) {
        Interceptable interceptable = $ic;
        // polymerFlag is autoboxed to Integer as the fifth array element; this overload needs a
        // FragmentActivity, not any Context.
        if (interceptable == null
                || interceptable.invokeCommon(1048580, this, new Object[]{activity, resultReceiver, orderContext, showErrorDialog, polymerFlag}) == null) {
            WalletProxy proxy = new WalletProxy();
            proxy.doPolymerPay(
                    activity, resultReceiver, orderContext, showErrorDialog,
                    polymerFlag);
            return;
        }
    }


    /**
     * 支付宝接口
     */
    @CompApiMethod
    public Map<String, String> aliPayV2(Activity activity, String rawOrderStr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // objValue is cast unchecked to Map, so an intercepting result must hold a Map<String,
            // String> or callers hit ClassCastException later.
            InterceptResult result = interceptable.invokeLL(1048576, this, activity, rawOrderStr);
            if (result != null) {
                return (Map) result.objValue;
            }
        }
        WalletProxy proxy = new WalletProxy();
        return proxy.aliPayV2(activity, rawOrderStr);
    }
}
