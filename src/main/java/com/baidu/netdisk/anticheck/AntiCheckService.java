/*
 * Runs anti-cheat info queries on the service side. onHandle accepts the query action, prepares
 * the extras' class loader, stores the caller's ResultReceiver in mResultReceiver and passes the
 * Evidence to queryAntiCheckInfo. queryAntiCheckInfo hands both to a QueryAntiInfoJob on the
 * JobExecutor. onHandle must set the shared receiver field before the query runs; the answer
 * travels through that receiver, and queryAntiCheckInfo itself returns null.
 */
package com.baidu.netdisk.anticheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.anticheck.job.QueryAntiInfoJob;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.kotlin.service.extension.ResultReceiverKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AntiCheckService implements IAntiCheckService, IHandlable<IAntiCheckService> {
    @NotNull
    public Context mContext;
    @NotNull
    public JobExecutor jobScheduler;

    /**
     * Holds the receiver for a single pending query; queryAntiCheckInfo clears it on both of its
     * paths, so a later call cannot reuse it.
     */
    @Nullable
    public ResultReceiver mResultReceiver;

    public AntiCheckService(@NotNull JobExecutor jobScheduler, @NotNull Context context) {
        this.jobScheduler = jobScheduler;
        this.mContext = context;
    }

    @NotNull
    @Override
    public LiveData<Result<AntiCheckInfo>> queryAntiCheckInfo(@NotNull Evidence evidence) {
        // A direct call with no preceding onHandle has no receiver and ends up here, as does a
        // missing Evidence extra; the failure goes to ResultReceiverKt.wrong.
        if (evidence == null || mResultReceiver == null) {
            ResultReceiverKt.wrong(mResultReceiver, null);
            mResultReceiver = null;
            return null;
        }
        jobScheduler.execute(new QueryAntiInfoJob(mContext, evidence, mResultReceiver));
        // mResultReceiver 已传递给 job，此处置空
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(@NotNull Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.anticheck.ACTION_QUERYANTIINFO":
                Bundle extras = intent.getExtras();
                // Gives the extras a loader that can resolve ResultReceiver and Evidence before
                // the parcelables are read. With no extras at all, the NullPointerException is
                // caught here, both reads below yield null, and the query takes its failure
                // branch.
                try {
                    ClassLoader loader = extras.getClassLoader();
                    if (loader == null) {
                        loader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(loader);
                    }
                    loader.loadClass(ResultReceiver.class.getName());
                    loader.loadClass(Evidence.class.getName());
                } catch (Throwable th) {
                    // eat it ...
                }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");

                Evidence evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                queryAntiCheckInfo(evidence);
                break;
        }
    }
}
