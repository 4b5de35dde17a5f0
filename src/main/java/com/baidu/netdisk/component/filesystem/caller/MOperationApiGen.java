/*
 * Declares a request for operation activities and a position-based query, both replying through a
 * ResultReceiver. A third call passes a JSONObject and a Bundle on success.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
    void requestOperationActivities(Context context, ResultReceiver receiver);

    /**
     * The JSONObject parameter is named errno, and the Bundle carries the goto operate options.
     */
    @CompApiMethod
    void operationResultReceiverOnSuccess(JSONObject errno, Bundle gotoOperateOptions);

    @CompApiMethod
    void queryByShowPosition(Context context, int operationPosition, ResultReceiver receiver);
}
