/*
 * Declares operation calls served by the provider class named in @Caller. Two return nothing and
 * report back through an android.os.ResultReceiver. operationResultReceiverOnSuccess takes a
 * JSONObject together with a Bundle, the type a ResultReceiver delivers as result data.
 */
package com.baidu.netdisk.component.permission.caller;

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
  void queryByShowPosition(final Context context, final int showPosition, final ResultReceiver resultReceiver);
  @CompApiMethod
  void operationResultReceiverOnSuccess(JSONObject jsonObject, final Bundle resultData);
  @CompApiMethod
  void requestOperationActivities(final Context context, final ResultReceiver result);
}
