/*
 * Packs priority dialog requests into explicit intents aimed at the NetdiskService component of
 * the com.baidu.netdisk.lite package, so the work runs in PriorityDialogService.onHandle rather
 * than in the caller. Each method sets an action, the PriorityDialogService category and extras
 * whose keys are the exact strings the service reads back. The keys and actions here and there
 * must change together. The stored Context is used only to start the service through the
 * ContextKt.startService helper.
 */
package com.baidu.netdisk.prioritydialog.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kotlin.service.extension.ContextKt;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PriorityDialogIntentSender implements IPriorityDialog {
    @NotNull
    public Context mContext;

    public PriorityDialogIntentSender(@NotNull Context context) {
        mContext = context;
    }

    @Override
    public void insertPriorityDialogList(@NotNull ArrayList<PriorityDialogInfo> list, boolean append) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        intent.setAction("com.baidu.netdisk.prioritydialog.logic.ACTION_INSERTPRIORITYDIALOG");
        intent.addCategory("PriorityDialogService");
        // The key embeds the declared type and parameter name, and PriorityDialogService reads the
        // list back under this same string.
        intent.putExtra("__java.util.ArrayList<com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo>__dialogInfo",
                list);
        intent.putExtra("__boolean__append", append);
        // Hands the helper the package, the NetdiskJobService class name and the shared error
        // handler along with the intent.
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite",
                "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getErrorHandler());
    }

    @Override
    public void insertPriorityDialog(@NotNull PriorityDialogInfo info) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        // Sends the delete action, so PriorityDialogService runs a DeletePriorityDialogJob for
        // this info.
        intent.setAction("com.baidu.netdisk.prioritydialog.logic.ACTION_DELETEPRIORITYDIALOG");
        intent.addCategory("PriorityDialogService");
        intent.putExtra("__com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo__dialogInfo", info);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite",
                "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getErrorHandler());
    }
}
