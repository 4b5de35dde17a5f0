/*
 * Holds the payment entry points. Results come back through an IPayCallback, a ResultReceiver, a
 * boolean, or a String map returned directly. init takes an IPayInitListener, which the provider
 * can use to call back into the caller.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.Map;

@Caller("com.baidu.netdisk.component.business.payment.provider.PayCoreApi")
@Keep
public interface PayCoreApiGen {

    /**
     * The callback form reports through IPayCallback.onResult; the overload below reports through
     * a ResultReceiver and adds an isConcurrent flag.
     */
    @CompApiMethod
    void doPay(Context context, String param, IPayCallback callback);

    @CompApiMethod
    void init(Context context, String params, IPayInitListener listener);

    @CompApiMethod
    void doPay(Context context, ResultReceiver receiver, String param, boolean isConcurrent);

    /**
     * The second doPolymerPay overload needs a FragmentActivity rather than a Context and adds an
     * int max_times after showToast.
     */
    @CompApiMethod
    void doPolymerPay(Context context, ResultReceiver receiver, String param, boolean showToast);

    /**
     * Unlike the other payment calls, this one returns its result as a String-to-String map
     * instead of through a callback.
     */
    @CompApiMethod
    Map<String, String> aliPayV2(Activity activity, String params);

    @CompApiMethod
    void openH5Module(Context context, String url, boolean fromPay);

    @CompApiMethod
    boolean isPaymentDomain(String url);

    @CompApiMethod
    void doPolymerPay(FragmentActivity activity, ResultReceiver receiver, String param, boolean showToast, int max_times);
}
