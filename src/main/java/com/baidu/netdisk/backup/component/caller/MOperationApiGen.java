/*
 * Declares three bodiless calls: a request that takes a ResultReceiver, a success handler that
 * takes a JSONObject and a Bundle, and a query by an int position that also takes a
 * ResultReceiver.
 */
package com.baidu.netdisk.backup.component.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import org.json.JSONObject;

@Keep
@Caller("com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {

    @CompApiMethod
    void requestOperationActivities(Context activity, ResultReceiver source);

    /**
     * The JSONObject comes first and the Bundle second. This is the only call here without a
     * Context.
     */
    @CompApiMethod
    void operationResultReceiverOnSuccess(JSONObject activity, Bundle originalResultCode);

    /**
     * The parameters are Context, int, ResultReceiver. The method returns void, so any result
     * reaches the caller only through what is passed in.
     */
    @CompApiMethod
    void queryByShowPosition(Context jsonObject, int purpose, ResultReceiver resultReceiver);
}
