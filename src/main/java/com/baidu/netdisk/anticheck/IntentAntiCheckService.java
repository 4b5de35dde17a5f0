/*
 * Client side of the anti-cheat query: sends the Evidence to an explicit service component in
 * another package and returns LiveData fed by a LiveResultReceiver carried in the same intent. The
 * action and extra keys match those AntiCheckService.onHandle reads, so changing one side means
 * changing the other.
 */
package com.baidu.netdisk.anticheck;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.kotlin.service.extension.ContextKt;

import org.jetbrains.annotations.NotNull;

public final class IntentAntiCheckService implements IAntiCheckService {
    @NotNull
    public Context mContext;

    public IntentAntiCheckService(@NotNull Context context) {
        this.mContext = context;
    }

    @NotNull
    @Override
    public LiveData<Result<AntiCheckInfo>> queryAntiCheckInfo(@NotNull Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        // Builds the result from the reply Bundle by reading the parcelable stored under the
        // RESULT key, so the answering side must put it there.
        LiveResultReceiver<AntiCheckInfo> receiver = new LiveResultReceiver<AntiCheckInfo>() {
            @Override
            public AntiCheckInfo getData(Bundle resultData) {
                return resultData.getParcelable("com.baidu.netdisk.RESULT");
            }
        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", receiver);
        intent.setAction("com.baidu.netdisk.anticheck.ACTION_QUERYANTIINFO");
        intent.addCategory("AntiCheckService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite",
                "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.create());
        // Returns at once; the value arrives later, when the service answers through the receiver.
        return receiver.asLiveData();
    }
}
