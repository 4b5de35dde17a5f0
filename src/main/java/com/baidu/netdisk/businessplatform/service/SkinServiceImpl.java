/*
 * Serves skin requests by turning each call into an explicit Intent for a service in another
 * package, with the arguments as typed extras and a fresh result receiver attached. Each method
 * starts that service through ContextKt.startService and returns the receiver's LiveData at once,
 * so the result arrives later, when the service sends back a Bundle. The receiver picked for each
 * action decides how the reply is decoded: as a SkinInfo for ACTION_GETSKIN and as an Integer for
 * the other two actions.
 */
package com.baidu.netdisk.businessplatform.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.kotlin.service.extension.ContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SkinServiceImpl implements ISkin {
    /**
     * Used only to start the service, and kept for the life of this object.
     */
    @NotNull
    public Context mContext;

    public SkinServiceImpl(@NotNull Context context) {
        mContext = context;
    }

    // Extra keys are built as "__" + declared parameter type + "__" + parameter name.
    @NotNull
    @Override
    public LiveData<Result<SkinInfo>> getSkin(int type, @NotNull Evidence evidence, @Nullable String key, boolean isSharePage) {
        Intent intent = new Intent();
        // The explicit component sends the request to one named service class; the action below
        // names the operation it should perform.
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        LiveResultReceiver<SkinInfo> resultReceiver = new GetSkinReceiver(this);
        // The receiver's extra key is the ResultReceiver class name with "resultReceiver" appended
        // and no separator; the service must look it up under this exact key to reply.
        intent.putExtra(ResultReceiver.class.getName() + "resultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_GETSKIN");
        intent.addCategory("SkinService");
        // Under the key scheme, type is stored as "__int__skinType" and the Evidence as "__", then
        // its class name, then "__evidence".
        intent.putExtra("__int__" + "skinType", type);
        intent.putExtra("__" + Evidence.class.getName() + "__" + "evidence", evidence);
        // The key argument goes out under the name uk, giving "__java.lang.String__uk"; a null key
        // is still put in as an extra.
        intent.putExtra("__" + String.class.getName() + "__" + "uk", key);
        intent.putExtra("__boolean__" + "isSharePage", isSharePage);
        // The method returns right after this call; the LiveData only gets a value once the
        // service replies through the receiver.
        ContextKt.startService(mContext, intent,"com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @NotNull
    @Override
    public LiveData<Result<Integer>> getSkinId(int type, @NotNull Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        // SkinListReceiver reads the reply as one Integer from the result key.
        LiveResultReceiver<Integer> resultReceiver = new SkinListReceiver(this);
        intent.putExtra(ResultReceiver.class.getName() + "resultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_GETSKINLIST");
        intent.addCategory("SkinService");
        intent.putExtra("__int__" + "skinType", type);
        intent.putExtra("__" + Evidence.class.getName() + "__" + "evidence", evidence);
        ContextKt.startService(mContext, intent,"com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    @NotNull
    @Override
    public LiveData<Result<Integer>> getSkinIdByKey(int type, @NotNull Evidence evidence, @NotNull String key) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        // The reply to ACTION_SETSKIN is decoded as an Integer by SetSkinReceiver.
        LiveResultReceiver<Integer> resultReceiver = new SetSkinReceiver(this);
        intent.putExtra(ResultReceiver.class.getName() + "resultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_SETSKIN");
        intent.addCategory("SkinService");
        intent.putExtra("__int__" + "skinType", type);
        intent.putExtra("__" + Evidence.class.getName() + "__" + "evidence", evidence);
        // The key argument goes out under the name id, giving the extra key
        // "__java.lang.String__id".
        intent.putExtra("__" + String.class.getName() + "__" + "id", key);
        ContextKt.startService(mContext, intent,"com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

}
