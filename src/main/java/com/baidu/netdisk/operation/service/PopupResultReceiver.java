/*
 * Relays the popup list job's result to the original caller and updates the service's shared
 * state. It marks the fetch settled, caches the list on success and answers the queries that were
 * queued while the fetch ran.
 */
package com.baidu.netdisk.operation.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.DebugLog;

public class PopupResultReceiver extends ResultReceiver {

    private final ResultReceiver receiver;
    private final OperationActivitiesService service;

    /**
     * The service passes a main-looper Handler, so onReceiveResult runs on the main thread.
     */
    public PopupResultReceiver(OperationActivitiesService service,
            Handler handler, ResultReceiver receiver) {
        super(handler);
        this.service = service;
        this.receiver = receiver;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        DebugLog.d(OperationActivitiesService.TAG,
                "OperationService: request返回结果,result is = "
                        + (resultCode == 1));
        // This is set before flushing, so replayed queries are answered rather than queued again.
        service.requestFailed = true;
        if (null != receiver) {
            receiver.send(resultCode, resultData);
        }
        if (resultCode == 1) {
            // The caller is notified before the list is cached, but queued queries still see the
            // list because the flush comes after.
            service.popupListResponse = resultData
                    .getParcelable("com.baidu.netdisk.RESULT");
            DebugLog.d(OperationActivitiesService.TAG,
                    "拉取的运营配置" + service.popupListResponse.toString());
        }
        if (service.pendingRequests.size() > 0) {
            service.flushPendingRequests();
        }
    }

}
