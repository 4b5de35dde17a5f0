/*
 * Sends in-process broadcasts that ask the UI to show backup prompts. The guide action is always
 * sent; the VIP-overdue action is sent only while the PersonalConfig confirm flag is unset.
 * LocalBroadcastManager delivers them only to receivers registered in this app for the matching
 * action.
 */
package com.baidu.netdisk.account.constant;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.config.PersonalConfig;

/**
 * 权益变更相关的个性化需求
 */
public class PrivilegeChangedPersonalUtils {
    public static final String TAG = "PrivilegeChangedPersonalUtils";

    /**
     * 发送广播，显示备份引导
     *
     * @param context 上下文信息
     */
    public static void sendShowGuideWhenBackup(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SHOW_GUIDE_WHEN_BACKUP));
    }

    /** 发送广播:显示备份引导 */
    public static final String ACTION_SHOW_GUIDE_WHEN_BACKUP =
            "com.baidu.netdisk.action.ACTION_SHOW_GUIDE_WHEN_BACKUP";

    /**
     * VIP过期提示尚未确认时，发送广播显示备份VIP过期提示
     *
     * @param context 上下文信息
     */
    public static void sendShowBackupVipOverdue(Context context) {
        // A missing flag reads as false, so the prompt keeps being sent until true is stored under
        // the confirm key.
        if (!PersonalConfig.getInstance().getBoolean(
                PrivilegeChangedSettingKeys.BACKUP_HAS_CONFIRM_VIP_OVERDUE_KEY, false)) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SHOW_BACKUP_VIP_OVERDUE));
        }
    }

    /** 发送广播，备份界面展示VIP过期的提示 */
    public static final String ACTION_SHOW_BACKUP_VIP_OVERDUE =
            "com.baidu.netdisk.action.ACTION_SHOW_BACKUP_VIP_OVERDUE";
}
