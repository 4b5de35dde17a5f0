/*
 * Exposes notification and tip-dialog operations to other components. It keeps no state: each
 * method passes its arguments unchanged to NotificationUtil's static methods, or to the
 * TaskQueryTipManager singleton for the task-query tip.
 */
package com.baidu.netdisk.main.provider;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ui.widget.taskquerytip.TaskQueryTipManager;
import com.baidu.netdisk.util.NotificationUtil;

/**
 * * notification模块接口服务
 *
 */
@Provider("com.baidu.netdisk.main.provider.MNotificationApi")
@Keep
public class MNotificationApi {

    /**
     * 清除通知栏管理类通知
     *
     * @param context
     */
    @CompApiMethod
    public void clearFileManagerNotification(Context context) {
        // This is a direct pass-through. Clearing depends wholly on NotificationUtil with the
        // given context.
        NotificationUtil.clearFileManagerNotification(context);
    }

    /**
     * 完成类的通知栏管理
     *
     * @param context
     * @param name
     * @param filesNum
     */
    @CompApiMethod
    public void showFileManagerSuccess(Context context, String name, int filesNum) {
        // The display name and file count are forwarded unchanged. Any formatting of the count
        // happens in NotificationUtil.
        NotificationUtil.showFileManagerSuccess(context, name, filesNum);
    }

    /**
     * 显示失败类管理通知栏
     *
     * @param context
     * @param title
     * @param content
     * @param model
     */
    @CompApiMethod
    public void showFileManagerFailed(Context context, String title, String content,
                                      FileManagerBroadcastBean model) {
        // The broadcast bean travels along with the title and content, so NotificationUtil can
        // attach the failed task's details.
        NotificationUtil.showFileManagerFailed(context, title, content, model);
    }

    /**
     * 进行类通知栏管理
     *
     * @param context
     * @param secondTitle
     * @param progress
     * @param max
     */
    @CompApiMethod
    public void showFileManagerOngoingNotify(Context context, String secondTitle, int progress,
                                             int max) {
        // Progress and max are forwarded as raw values. Any ratio or bounds handling belongs to
        // NotificationUtil.
        NotificationUtil.showFileManagerOngoingNotify(context, secondTitle, progress, max);
    }

    /**
     * 显示对话框
     *
     * @param dialogParamsBean
     */
    @CompApiMethod
    public void showTaskQueryTip(FileManagerBroadcastBean dialogParamsBean) {
        // The tip goes through the shared INSTANCE, so every caller reaches the same manager.
        TaskQueryTipManager.INSTANCE.showTaskQueryTip(dialogParamsBean);
    }

    /**
     * 显示视频空间不足通知栏（当前为空实现）
     *
     * @param context
     * @param title
     * @param notificationPromptMsg
     */
    @CompApiMethod
    public void showVideoFreeSpaceFullNotify(Context context, String title,
                                             String notificationPromptMsg) {
    }
}
