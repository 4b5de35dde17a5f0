/*
 * Static payment entry points for initialization, H5 page opening, payment-domain checks and
 * several order payment flows, each forwarded to a PayCoreApiGen implementation from the
 * CommunicationManager API factory. Each method first offers its arguments to the shared static
 * $ic hook under its own id. A non-null answer ends the call, and for the two value-returning
 * methods it also supplies the result. Otherwise PayCoreApiGen is looked up on every call; when it
 * is absent, void methods do nothing and the value methods return false or null. No call order is
 * enforced here, so init is not checked before the pay methods run.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

/**
 * 支付-方法caller
 */
public final class PayCaller {
    /**
     * Hook shared by all methods; in this class, every method with four or more arguments reaches
     * it through invokeCommon with the arguments boxed in an Object array.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * initialize
     */
    public static void init(final Context context, final String bduss, final IPayInitListener payInitListener) {
        // If the hook answers or PayCoreApiGen is missing, payInitListener is never handed to an
        // implementation, so a caller waiting on it gets no callback from this method.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65542, null, context, bduss, payInitListener) == null) {
            PayCoreApiGen payCoreApiGen =
                    CommunicationManager.getInstance().getApiFactory().create(PayCoreApiGen.class);
            if (payCoreApiGen != null) {
                payCoreApiGen.init(context, bduss, payInitListener);
            }
        }
    }

    /**
     * open url
     */
    public static void openH5Module(final Context context, final String url, final boolean needBottomBar) {
        // invokeLLZ receives context, url and the needBottomBar boolean in that order; url is not
        // validated here.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLZ(65544, null, context, url, needBottomBar) == null) {
            PayCoreApiGen payCoreApiGen =
                    CommunicationManager.getInstance().getApiFactory().create(PayCoreApiGen.class);
            if (payCoreApiGen != null) {
                payCoreApiGen.openH5Module(context, url, needBottomBar);
            }
        }
    }

    /**
     * check whether the url is a payment domain
     */
    public static boolean isPaymentDomain(final String url) {
        // Returns false both when the delegate judges url to be outside a payment domain and when
        // no PayCoreApiGen is available, for example with $ic null and no provider registered.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65543, null, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        PayCoreApiGen payCoreApiGen =
                CommunicationManager.getInstance().getApiFactory().create(PayCoreApiGen.class);
        if (payCoreApiGen != null) {
            return payCoreApiGen.isPaymentDomain(url);
        }
        return false;
    }

    /**
     * pay order
     */
    public static void doPay(final Context context, final String orderInfo, final IPayCallback iPayCallback) {
        // Three-argument overload that reports through IPayCallback; it reaches the hook under a
        // different id from the ResultReceiver overload below.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65539, null, context, orderInfo, iPayCallback) == null) {
            PayCoreApiGen payCoreApiGen =
                    CommunicationManager.getInstance().getApiFactory().create(PayCoreApiGen.class);
            if (payCoreApiGen != null) {
                payCoreApiGen.doPay(context, orderInfo, iPayCallback);
            }
        }
    }

    /**
     * pay order
     */
    public static void doPay(final Context context, final ResultReceiver resultReceiver, final String orderInfo,
                             boolean needShowTip) {
        // needShowTip is autoboxed into the Object array passed to invokeCommon, while the
        // delegate receives the primitive value.
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65538, null,
                        new Object[]{context, resultReceiver, orderInfo, needShowTip}) == null) {
            PayCoreApiGen payCoreApiGen =
                    CommunicationManager.getInstance().getApiFactory().create(PayCoreApiGen.class);
            if (payCoreApiGen != null) {
                payCoreApiGen.doPay(context, resultReceiver, orderInfo, needShowTip);
            }
        }
    }

    /**
     * do polymer pay
     */
    public static void doPolymerPay(final Context context, final ResultReceiver receiver,
                                    final String cashierToken, final boolean showDialog) {
        // Context-based overload taking a cashier token; showDialog is boxed for invokeCommon and
        // forwarded unchanged to the delegate.
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65540, null,
                        new Object[]{context, receiver, cashierToken, showDialog}) == null) {
            PayCoreApiGen payCoreApiGen =
                    CommunicationManager.getInstance().getApiFactory().create(PayCoreApiGen.class);
            if (payCoreApiGen != null) {
                payCoreApiGen.doPolymerPay(context, receiver, cashierToken, showDialog);
            }
        }
    }

    /**
     * do polymer pay
     */
    public static void doPolymerPay(final FragmentActivity activity, final ResultReceiver receiver,
                                    final String cashierToken, final boolean showDialog, final int payType) {
        // FragmentActivity overload that also carries payType; its five arguments are boxed in
        // declaration order for invokeCommon and go to the delegate's five-argument doPolymerPay.
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65541, null,
                        new Object[]{activity, receiver, cashierToken, showDialog, payType}) == null) {
            PayCoreApiGen payCoreApiGen =
                    CommunicationManager.getInstance().getApiFactory().create(PayCoreApiGen.class);
            if (payCoreApiGen != null) {
                payCoreApiGen.doPolymerPay(activity, receiver, cashierToken, showDialog, payType);
            }
        }
    }

    /**
     * do aliPay
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> aliPayV2(final Activity activity, final String orderInfo) {
        // Returns the delegate's map, or the hook's objValue cast to Map<String, String>; that
        // cast is unchecked, which is what the method's SuppressWarnings covers. Returns null when
        // no implementation is available.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65537, null, activity, orderInfo);
            if (result != null) {
                return (Map<String, String>) result.objValue;
            }
        }
        PayCoreApiGen payCoreApiGen =
                CommunicationManager.getInstance().getApiFactory().create(PayCoreApiGen.class);
        if (payCoreApiGen != null) {
            return payCoreApiGen.aliPayV2(activity, orderInfo);
        }
        return null;
    }

    /**
     * Same conditional init handshake as the other callers: invokeInitBody runs only when bit 1 of
     * the flag returned through the InitContext is set.
     */
    public PayCaller() {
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
}
