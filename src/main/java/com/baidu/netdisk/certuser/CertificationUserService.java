/*
 * Handles certification-info requests that arrive as intents and runs them as background jobs.
 * onHandle matches the action, makes sure the extras can be unparceled, stores the caller's
 * ResultReceiver in mResultReceiver and then calls fetchCertificationInfo. That method hands
 * evidence, uk, needToSave and the stored receiver to a FetchCertificationInfoJob on the
 * JobExecutor. The receiver field is state shared between the two calls, so it must be set right
 * before each fetch.
 */
package com.baidu.netdisk.certuser;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.certuser.job.FetchCertificationInfoJob;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.kotlin.service.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CertificationUserService implements ICertificationUserService, IHandlable<ICertificationUserService> {

    public @NotNull Context mContext;
    public @NotNull JobExecutor jobExecutor;

    public CertificationUserService(@NotNull JobExecutor jobExecutor, @NotNull Context context) {
        this.jobExecutor = jobExecutor;
        this.mContext = context;
    }

    /**
     * Set by onHandle just before fetchCertificationInfo and cleared there once the job is queued,
     * so one request's receiver is not reused by the next call.
     */
    @Nullable public ResultReceiver mResultReceiver;

    @NotNull
    @Override
    public LiveData<Result<CertificationUser>> fetchCertificationInfo(@NotNull Evidence evidence, long uk, boolean needToSave) {
        jobExecutor.execute(new FetchCertificationInfoJob(mContext, evidence, uk, needToSave, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(@NotNull Intent intent) {
        String action = intent.getAction();
        if (action == null)
            return;
        switch (action) {

            case "com.baidu.netdisk.certuser.ACTION_FETCHCERTIFICATIONINFO":
                try {
                    // When the extras carry no class loader, this class's loader is installed so
                    // ResultReceiver and Evidence parcelables can be rebuilt; any failure here,
                    // including absent extras, is swallowed and the reads below fall back to their
                    // defaults.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());

                } catch (Throwable t) {
                }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiverresultReceiver");
                // Missing extras give null evidence, uk -1 and needToSave false.
                fetchCertificationInfo(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),
                        intent.getLongExtra("__long__uk", -1),
                        intent.getBooleanExtra("__boolean__needToSave", false));
                break;
        }
    }

}
