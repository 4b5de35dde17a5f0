/*
 * Declares three void operation calls. Two request data with a Context and deliver it through a
 * ResultReceiver. The third takes an org.json JSONObject and a Bundle directly.
 */
package com.baidu.component.recyclebin.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import org.json.JSONObject;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.MOperationApi")
public interface MOperationApiGen {
    @CompApiMethod
    void requestOperationActivities(Context context, ResultReceiver iorresultreceiver);

    /**
     * Adds an int position argument between the Context and the ResultReceiver that
     * requestOperationActivities takes.
     */
    @CompApiMethod
    void queryByShowPosition(Context oisharedactivitycar, int OUC_TITLE_BAR_ACTIVITY, ResultReceiver iorresultreceiver);

    /**
     * Unlike the other two calls, this takes no Context or ResultReceiver, only a JSONObject and a
     * Bundle.
     */
    @CompApiMethod
    void operationResultReceiverOnSuccess(JSONObject back, Bundle  stype);

}
