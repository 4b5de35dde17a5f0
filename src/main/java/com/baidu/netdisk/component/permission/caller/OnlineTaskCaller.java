/*
 * Forwards online-task calls to whatever MOnlineTaskApiGen implementation the CommunicationManager
 * API factory supplies. Each static method asks the factory again on every call and keeps no
 * state. When the factory returns null, the method falls back to a fixed answer instead of
 * throwing: void calls do nothing, and the lookups answer false, null or -1.
 */
package com.baidu.netdisk.component.permission.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import com.baidu.netdisk.onlineactivity.ActivityModel;

public final class OnlineTaskCaller {

    public static void updateProgress(Context context, int i, int id) {
        MOnlineTaskApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (moduleApi != null) {
            moduleApi.updateProgress(context, i, id);
        }
    }

    public static boolean isTaskActivation(int i) {
        MOnlineTaskApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        // With no module, every task index reads as not activated.
        return moduleApi == null ? false : moduleApi.isTaskActivation(i);
    }

    public static ActivityModel getActivityInfo(int i) {
        MOnlineTaskApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        // Callers must null-check the result, because a missing module yields null rather than an
        // empty ActivityModel.
        return moduleApi == null ? null : moduleApi.getActivityInfo(i);
    }

    public static void handleActivity(Context context, int i, int id) {
        MOnlineTaskApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (moduleApi != null) {
            moduleApi.handleActivity(context, i, id);
        }
    }

    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        // -1 is the only answer when no module is available, so a caller cannot tell it apart from
        // a module that itself returns -1.
        return moduleApi == null ? -1 : moduleApi.getOnlineTaskFromPop();
    }

}
