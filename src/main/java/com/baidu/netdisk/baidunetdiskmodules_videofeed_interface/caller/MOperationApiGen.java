/*
 * Declares the operation-activity calls made into the component named in @Caller.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MOperationApi")
@Keep
public interface MOperationApiGen {

    @CompApiMethod
    public void operationResultReceiverOnSuccess(org.json.JSONObject json, android.os.Bundle resultData);

    /**
     * Returns void and hands results to the given ResultReceiver, so the caller must take them in
     * the receiver rather than from a return value.
     */
    @CompApiMethod
    public void queryByShowPosition(android.content.Context context, int showPosition, android.os.ResultReceiver receiver);

    @CompApiMethod
    public void requestOperationActivities(android.content.Context context, android.os.ResultReceiver receiver);

}
