/*
 * Sends each platform data request to another app's service as an explicit Intent and hands the
 * answer back as LiveData. Every method builds an Intent aimed at the same package and service
 * class. It sets an action that names the request, adds the BusinessService category and packs
 * each argument as an extra keyed by its declared type and parameter name. Methods that return
 * data first create a typed receiver, put it into the Intent and return that same receiver's
 * LiveData, so the reply reaches the caller through it. notifyUserAction attaches no receiver and
 * returns nothing.
 */
package com.baidu.netdisk.businessplatform.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.businessplatform.io.model.DiscountData;
import com.baidu.netdisk.businessplatform.io.model.GuideConfig;
import com.baidu.netdisk.businessplatform.io.model.OPUserCenter;
import com.baidu.netdisk.businessplatform.io.model.PreferentialActivity;
import com.baidu.netdisk.businessplatform.io.model.quota.UserQuotaInfo;
import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.kotlin.service.LiveResultReceiver;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.kotlin.service.extension.ContextKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *
 * 接口内容：平台数据接口
 **/

public final class BusinessServiceClient implements IBusiness {
    /**
     * Context used to start the service on every call; it is public and not final, so replacing it
     * changes the context used by all later requests.
     */
    @NotNull
    public Context mContext;

    /**
     * Only stores the context; nothing else needs setting up, so requests can be made right after
     * construction.
     */
    public BusinessServiceClient(@NotNull Context context) {
            this.mContext = context;
        }

    /**
     * Asks for the guide configuration of a scene; keyData may be null and is then sent as a null
     * String extra.
     */
    @NotNull
    @Override
    public LiveData<Result<GuideConfig>> getGuideConfig(@NotNull Evidence evidence, @NotNull String sceneId, @Nullable String keyData) {
        Intent intent = new Intent();
        // An explicit component means only this package's service receives the Intent; the action
        // set below tells that service which operation to run.
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        LiveResultReceiver<GuideConfig> resultReceiver =
                new GuideConfigReceiver(this);
        // The receiver has to be in the Intent before the start call, because the service can only
        // answer through the instance it gets here.
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_GETGUIDECONFIG");
        intent.addCategory("BusinessService");
        // Keys follow the pattern __type__name, for example the Evidence argument goes under
        // __com.baidu.netdisk.account.Evidence__evidence; renaming a key breaks the match with the
        // side that reads it.
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__sceneId", sceneId);
        intent.putExtra("__java.lang.String__keyData", keyData);
        // Passes the Intent to the shared startService helper together with the target package, a
        // second service class name in that package and the shared error handler.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        // Returns the LiveData of the very receiver placed in the Intent, so whatever the service
        // sends back through it shows up here.
        return resultReceiver.asLiveData();
    }

    /**
     * Same flow as getGuideConfig, with a ProductClusterReceiver and the product string as the
     * only extra besides the evidence.
     */
    @NotNull
    @Override
    public LiveData<Result<ProductCluster>> getProductCluster(@NotNull Evidence evidence, @NotNull String product) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        LiveResultReceiver<ProductCluster> resultReceiver =
                new ProductClusterReceiver(this);
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        // The service chooses the operation by this action string, which reads GETPRODUCTSTATE,
        // not by the method name.
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_GETPRODUCTSTATE");
        intent.addCategory("BusinessService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__java.lang.String__product", product);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    /**
     * No receiver is attached and nothing is returned, so the caller learns neither success nor
     * failure; msgType goes as a plain int extra.
     */
    @Override
    public void notifyUserAction(@NotNull Evidence evidence, int msgType) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_SETMSGREAD");
        intent.addCategory("BusinessService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__int__msgType", msgType);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
    }

    /**
     * Only the evidence travels as an extra; the result comes back through a DiscountDataReceiver.
     */
    @NotNull
    @Override
    public LiveData<Result<DiscountData>> getDiscountData(@NotNull Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        LiveResultReceiver<DiscountData> resultReceiver =
                new DiscountDataReceiver(this);
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_GETDISCOUNTDATA");
        intent.addCategory("BusinessService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    /**
     * activityId is a primitive and goes through the int overload of putExtra, while sid may be
     * null.
     */
    @NotNull
    @Override
    public LiveData<Result<PreferentialActivity>> getPreferentialActivity(@NotNull Evidence evidence, int activityId, @Nullable Integer sid) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        LiveResultReceiver<PreferentialActivity> resultReceiver =
                new PreferentialActivityReceiver(this);
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_GETPREFERENTIALACTIVITY");
        intent.addCategory("BusinessService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        intent.putExtra("__int__activityId", activityId);
        // sid is an Integer, so Java picks the Serializable overload of putExtra rather than the
        // int one; a null sid is stored as a null extra instead of failing on unboxing.
        intent.putExtra("__java.lang.Integer__sid", sid);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    /**
     * The reply is a list, read by OpUserCenterListReceiver as a Parcelable array list rather than
     * a single Parcelable.
     */
    @NotNull
    @Override
    public LiveData<Result<List<OPUserCenter>>> getOpUserCenters(@NotNull Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        LiveResultReceiver<List<OPUserCenter>> resultReceiver =
                new OpUserCenterListReceiver(this);
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_GETOPUSERCENTERDATA");
        intent.addCategory("BusinessService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

    /**
     * Same flow for quota info, with only the evidence as an extra.
     */
    @NotNull
    @Override
    public LiveData<Result<UserQuotaInfo>> getUserQuotaInfo(@NotNull Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        LiveResultReceiver<UserQuotaInfo> resultReceiver =
                new UserQuotaInfoReceiver(this);
        intent.putExtra("android.os.ResultReceiverresultReceiver", resultReceiver);
        intent.setAction("com.baidu.netdisk.businessplatform.service.ACTION_GETQUOTAINFO");
        intent.addCategory("BusinessService");
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        return resultReceiver.asLiveData();
    }

}
