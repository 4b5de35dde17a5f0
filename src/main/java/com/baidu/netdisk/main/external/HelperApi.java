package com.baidu.netdisk.main.external;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.anticheck.ui.AntiCheckRepository;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.kotlin.service.Result;

/**
 * The main module's helper calls for other components (component.external.api.HelperApiGen).
 */
@Provider("com.baidu.netdisk.main.external.HelperApi")
@Keep
public class HelperApi {

    /**
     * Watches the account's anti-cheat state while owner lives; each result goes to the callback.
     * Nothing is reported while there is no account or no check is pending.
     */
    @CompApiMethod
    public void queryAntiCheckInfo(Context context, LifecycleOwner owner, CheatInfoCallBack callback) {
        new AntiCheckRepository(context).observeAntiCheckInfo(owner, new AntiCheckInfoObserver(callback));
    }

    /**
     * A successful result hands the info's map to onSuccess; an error hands its error number
     * (-1 when it has none, as for a network error) to onFail. A result still in progress waits.
     */
    static void handleAntiCheckInfoResult(CheatInfoCallBack callback, Result result) {
        if (callback == null || result == null || result instanceof Result.Operating) {
            return;
        }
        Object data = result.getData();
        if (result instanceof Result.Success && data instanceof AntiCheckInfo) {
            callback.onSuccess(((AntiCheckInfo) data).generateMapResult());
            return;
        }
        Integer errorNumber = result.getErrorNumber();
        callback.onFail(errorNumber != null ? errorNumber : -1);
    }
}
