/*
 * Relays operation-activity requests to the MOperationApiGen implementation from the
 * CommunicationManager API factory, which is looked up anew on every call. All three methods
 * return void, so nothing comes back from the call itself. When no implementation is found, the
 * request is dropped without notice.
 */
package com.baidu.netdisk.component.permission.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import org.json.JSONObject;

public final class OperationCaller {
    public static void operationResultReceiverOnSuccess(JSONObject jsonObject, Bundle bundle) {
        MOperationApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MOperationApiGen.class);
        if (moduleApi != null) {
            moduleApi.operationResultReceiverOnSuccess(jsonObject, bundle);
        }

    }

    /**
     * If the factory finds no module, the ResultReceiver is never handed on, so a caller waiting
     * on it gets no callback from this path.
     */
    public static void requestOperationActivities(Context context, ResultReceiver resultReceiver) {
        MOperationApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MOperationApiGen.class);
        if (moduleApi != null) {
            moduleApi.requestOperationActivities(context, resultReceiver);
        }

    }

    public static void queryByShowPosition(Context context, int i, ResultReceiver resultReceiver) {
        MOperationApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MOperationApiGen.class);
        if (moduleApi != null) {
            moduleApi.queryByShowPosition(context, i, resultReceiver);
        }

    }



}
