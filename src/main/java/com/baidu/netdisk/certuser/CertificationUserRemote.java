/*
 * Sends a certification-info request to a separate service process and hands back its answer as
 * LiveData. fetchCertificationInfo builds an explicit intent carrying the action, category,
 * arguments and a LiveResultReceiver. It starts the service through the ContextKt helper and
 * returns the receiver's LiveData, which fills once the service sends its result bundle back.
 */
package com.baidu.netdisk.certuser;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandlerKt;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.kotlin.service.extension.ContextKt;

import org.jetbrains.annotations.NotNull;

public final class CertificationUserRemote implements ICertificationUserService {

    public @NotNull Context mContext;

    public CertificationUserRemote(@NotNull Context context) {
        this.mContext = context;
    }

    @NotNull
    @Override
    public LiveData<Result<CertificationUser>> fetchCertificationInfo(@NotNull Evidence evidence, long uk, boolean needToSave) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        // The receiver travels inside the intent; when the remote side replies, getData turns the
        // result bundle into the value the returned LiveData emits.
        LiveResultReceiver<CertificationUser> resultReceiver = new LiveResultReceiver<CertificationUser>() {

            @Override
            public CertificationUser getData(Bundle resultData) {
               return resultData.getParcelable("com.baidu.netdisk.RESULT");
            }

        };
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.certuser.ACTION_FETCHCERTIFICATIONINFO");
        intent.addCategory("CertificationUserService");
        // Each extra key encodes type and name and must match the key
        // CertificationUserService.onHandle reads, or the service sees null evidence, uk -1 or
        // needToSave false.
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__long__uk", uk);
        intent.putExtra("__boolean__needToSave", needToSave);
        // The intent is handed to the ContextKt start helper together with a second, job-service
        // component name and the shared service error handler.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandlerKt.getServiceErrorHandler());
        return resultReceiver.asLiveData();
    }

}
