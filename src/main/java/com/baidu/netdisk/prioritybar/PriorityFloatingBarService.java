/*
 * Receives the floating bar intents sent by PriorityFloatingBarClient and turns each one into a
 * background job. onHandle unpacks the extras for the intent's action and calls the matching
 * interface method. That method queues an InsertFloatingBarJob or a DeleteFloatingBarJob on the
 * shared JobExecutor. Intents with a null or unrecognized action are ignored.
 */
package com.baidu.netdisk.prioritybar;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.prioritybar.job.DeleteFloatingBarJob;
import com.baidu.netdisk.prioritybar.job.InsertFloatingBarJob;
import com.baidu.netdisk.prioritybar.model.PriorityBarInfo;

import org.jetbrains.annotations.NotNull;

public final class PriorityFloatingBarService implements IHandlable<IPriorityFloatingBar>, IPriorityFloatingBar {

    @NotNull
    public JobExecutor jobExecutor;
    @NotNull
    public Context mContext;

    public PriorityFloatingBarService(@NotNull JobExecutor jobExecutor, @NotNull Context mContext) {
        this.jobExecutor = jobExecutor;
        this.mContext = mContext;
    }

    @Override
    public void onHandle(@NotNull Intent intent) {
        final String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "com.baidu.netdisk.prioritybar.ACTION_INSERTFLOATINGBAR":
                try {
                    // Makes sure the extras use a class loader that can see PriorityBarInfo and
                    // Evidence before any parcelable is read, so the extras can be unmarshalled.
                    // Failures here are swallowed, and the reads below go ahead anyway.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(PriorityBarInfo.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {
                }

                java.util.ArrayList<PriorityBarInfo> barInfoList;
                {
                    // The untyped parcelable list is copied into a typed ArrayList by casting each
                    // item, so an element of another type fails with ClassCastException.
                    java.util.List<Parcelable> list = intent.getParcelableArrayListExtra("__java.util.ArrayList<com.baidu.netdisk.prioritybar.model.PriorityBarInfo>__barInfoList");
                    java.util.ArrayList<PriorityBarInfo> newList = new java.util.ArrayList<PriorityBarInfo>(list.size());
                    for (Parcelable parcelable : list) {
                        newList.add((PriorityBarInfo) parcelable);
                    }
                    barInfoList = newList;
                }
                Evidence evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                insertBarInfoList(barInfoList, evidence);
                break;
            case "com.baidu.netdisk.prioritybar.ACTION_DELETEFLOATINGBAR":
                try {
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(PriorityBarInfo.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable e) {
                }

                PriorityBarInfo barInfo = intent.getParcelableExtra("__com.baidu.netdisk.prioritybar.model.PriorityBarInfo__barInfo");
                // Reuses the evidence variable declared in the insert case, since both cases share
                // the scope of the switch block.
                evidence = intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence");
                insertBarInfo(barInfo, evidence);
                break;
        }
    }

    /**
     * Both interface methods only queue a job and return without waiting for it to run.
     */
    @Override
    public void insertBarInfoList(@NotNull java.util.ArrayList<PriorityBarInfo> barInfoList, @NotNull Evidence evidence) {
        jobExecutor.execute(new InsertFloatingBarJob(mContext, barInfoList, evidence));
    }

    @Override
    public void insertBarInfo(@NotNull PriorityBarInfo barInfo, @NotNull Evidence evidence) {
        // Queues a DeleteFloatingBarJob for the single bar, which is how the delete action sent by
        // the client's insertBarInfo is handled.
        jobExecutor.execute(new DeleteFloatingBarJob(mContext, barInfo, evidence));
    }

}
