/*
 * Implements the floating bar operations on the caller side by packing their arguments into
 * explicit intents for the netdisk service. Each method builds an intent naming the service
 * component, an action, the PriorityFloatingBarService category and type-prefixed extra keys. It
 * then starts that intent through ContextKt.startService, along with a job service name and the
 * shared error handler.
 */
package com.baidu.netdisk.prioritybar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kotlin.service.extension.ContextKt;
import com.baidu.netdisk.prioritybar.model.PriorityBarInfo;

import org.jetbrains.annotations.NotNull;

public final class PriorityFloatingBarClient implements IPriorityFloatingBar {

    @NotNull
    public Context mContext;

    public PriorityFloatingBarClient(@NotNull Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void insertBarInfoList(@NotNull java.util.ArrayList<PriorityBarInfo> barInfoList, @NotNull Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        intent.setAction("com.baidu.netdisk.prioritybar.ACTION_INSERTFLOATINGBAR");
        intent.addCategory("PriorityFloatingBarService");
        // These extra keys must match exactly the strings PriorityFloatingBarService reads back,
        // or the service reads null.
        intent.putExtra("__java.util.ArrayList<com.baidu.netdisk.prioritybar.model.PriorityBarInfo>__barInfoList", barInfoList);
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getErrorHandler());
    }

    @Override
    public void insertBarInfo(@NotNull PriorityBarInfo barInfo, @NotNull Evidence evidence) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskService"));
        // This method sends the delete action, which the service routes to DeleteFloatingBarJob.
        intent.setAction("com.baidu.netdisk.prioritybar.ACTION_DELETEFLOATINGBAR");
        intent.addCategory("PriorityFloatingBarService");
        intent.putExtra("__com.baidu.netdisk.prioritybar.model.PriorityBarInfo__barInfo", barInfo);
        intent.putExtra("__com.baidu.netdisk.account.Evidence__evidence", evidence);
        ContextKt.startService(mContext, intent, "com.baidu.netdisk.lite", "com.baidu.netdisk.service.NetdiskJobService", ServiceErrorHandler.getErrorHandler());
    }

}
