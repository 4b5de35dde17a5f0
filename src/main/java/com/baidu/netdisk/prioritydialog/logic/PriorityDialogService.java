/*
 * Receives the intents built by PriorityDialogIntentSender and turns each one into a job on the
 * shared JobExecutor. onHandle dispatches on the intent action. The insert action unpacks a list
 * of PriorityDialogInfo and an append flag, then calls insertPriorityDialogList, which queues an
 * InsertPriorityDialogJob. The delete action unpacks a single PriorityDialogInfo and calls
 * insertPriorityDialog, which queues a DeletePriorityDialogJob. A null or unrecognised action is
 * ignored, and both jobs receive the stored Context.
 */
package com.baidu.netdisk.prioritydialog.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kotlin.service.IHandlable;
import com.baidu.netdisk.prioritydialog.logic.job.DeletePriorityDialogJob;
import com.baidu.netdisk.prioritydialog.logic.job.InsertPriorityDialogJob;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PriorityDialogService implements IHandlable<IPriorityDialog>, IPriorityDialog {
    @NotNull
    public JobExecutor jobExecutor;

    @NotNull
    public Context mContext;

    public PriorityDialogService(@NotNull JobExecutor jobExecutor, @NotNull Context context) {
        this.jobExecutor = jobExecutor;
        mContext = context;
    }

    @Override
    public void insertPriorityDialogList(@NotNull ArrayList<PriorityDialogInfo> list, boolean append) {
        jobExecutor.execute(new InsertPriorityDialogJob(mContext, list, append));

    }

    @Override
    public void insertPriorityDialog(@NotNull PriorityDialogInfo info) {
        // Queues a delete job, matching the delete action that reaches this method from onHandle.
        jobExecutor.execute(new DeletePriorityDialogJob(mContext, info));
    }

    @Override
    public void onHandle(@NotNull Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.prioritydialog.logic.ACTION_INSERTPRIORITYDIALOG": {
                try {
                    // Unparceling PriorityDialogInfo needs a class loader that can see it, so when
                    // the extras bundle has none, the service's own loader is installed before any
                    // extra is read.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    // Loading the class up front only checks that it resolves. Any failure is
                    // swallowed by the catch, including a NullPointerException when the intent
                    // carries no extras.
                    classLoader.loadClass(PriorityDialogInfo.class.getName());
                } catch (Throwable e) {
                    // preloading the dialog info class is best effort
                }
                ArrayList parcelableList = intent.getParcelableArrayListExtra(
                        "__java.util.ArrayList<com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo>__dialogInfo");
                // Copies into a typed list sized to the incoming count, casting each Parcelable
                // element to PriorityDialogInfo.
                ArrayList<PriorityDialogInfo> list = new ArrayList<>(parcelableList.size());
                for (Parcelable parcelable : (ArrayList<Parcelable>) parcelableList) {
                    list.add((PriorityDialogInfo) parcelable);
                }
                // A missing append extra reads as false.
                insertPriorityDialogList(list, intent.getBooleanExtra("__boolean__append", false));
                return;
            }

            case "com.baidu.netdisk.prioritydialog.logic.ACTION_DELETEPRIORITYDIALOG": {
                try {
                    // Same class loader setup as the insert branch, needed before
                    // getParcelableExtra unparcels the info.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(PriorityDialogInfo.class.getName());
                } catch (Throwable e) {
                    // preloading the dialog info class is best effort
                }
                PriorityDialogInfo info = intent.getParcelableExtra(
                        "__com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo__dialogInfo");
                insertPriorityDialog(info);
                return;
            }

            default: {
                return;
            }
        }
    }
}
