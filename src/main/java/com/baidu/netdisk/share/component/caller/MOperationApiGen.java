/*
 * Declares operation calls made through the provider named in @Caller. The two request methods
 * return void and take a ResultReceiver, so any result can only come back through that receiver.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import org.json.JSONObject;

@Caller(value = "com.baidu.netdisk.main.provider.MOperationApi")
@Keep
public interface MOperationApiGen {

    @CompApiMethod
    public void requestOperationActivities(Context context, ResultReceiver resultReceiver);

    @CompApiMethod
    public void queryByShowPosition(Context context, int position, ResultReceiver resultReceiver);

    @CompApiMethod
    public void operationResultReceiverOnSuccess(JSONObject joint, Bundle bundle);
}
