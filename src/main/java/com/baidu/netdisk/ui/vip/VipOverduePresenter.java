/*
 * Checks for a VIP overdue message and posts a local overdue notification. checkVipOverdue runs
 * only for a logged-in account and only while the static isChecking flag is false. It sets the
 * flag, registers an OverdueVipCallback bound to this presenter, then launches the account-service
 * request. showOverdueNotice works separately: it reads the SVIP and VIP overdue state from
 * AccountPrivilegeManager and, when either applies, builds a message and a guide-activity intent
 * for showNotification.
 */
package com.baidu.netdisk.ui.vip;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.MemberExpiryKt;
import com.baidu.netdisk.account.service.AccountServiceLauncher;
import com.baidu.netdisk.account.ui.PrivilegeBackgroundGuideActivity;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;

public class VipOverduePresenter {
    public Context mContext;
    public static final String TAG = "VipOverduePresenter";
    public static final int STATE_DEFAULT = 1;
    public VipOverduePresenter(Context context) {
        mContext = context;
    }

    /**
     * Static, so it guards requests across every presenter instance; checkVipOverdue sets it to
     * true before the request starts.
     */
    public static boolean isChecking = false;

    /**
     * 拉取会员过期提示
     */
    public void checkVipOverdue() {
        if (!AccountUtils.getInstance().isLogin()) {
            return;
        } else {
            if (isChecking) {
                KernelLog.debug(TAG, "正在检测vip是否有过期提示，忽略本次请求");
                return;
            }
            KernelLog.debug(TAG, "开始检测vip是否有过期提示");
            isChecking = true;
            // The callback is registered before the request is launched, so it is in place when
            // the overdue result is delivered.
            LoginRegisterCaller.addVipChangeCallback(new OverdueVipCallback(this));
            AccountServiceLauncher.requestVipOverdueMsg(mContext, null, 0L);
        }
    }

    /**
     * Returns without posting if the title or message is null or empty. The request code of the
     * PendingIntent is the app_name resource id, and FLAG_UPDATE_CURRENT makes a later call
     * replace the extras of an earlier pending intent.
     */
    private void showNotification(Context context, String title, String message, boolean isAutoCancel, Intent intent) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        PendingIntent pi = PendingIntent.getActivity(
                context, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "100001");
        Notification notification = builder.setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setContentIntent(pi)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(!isAutoCancel)
                .build();
        // Cancelling and re-posting under the fixed id 20001 keeps at most one overdue notice from
        // this method on screen.
        manager.cancel(20001);
        manager.notify(20001, notification);
    }

    public void showOverdueNotice() {
        int mType;
        // SVIP is tested first, so an account overdue on both gets type 2 (SVIP text); VIP alone
        // gives 1, and neither gives -1, which posts nothing.
        if (MemberExpiryKt.isSVipOverdue(AccountPrivilegeManager.INSTANCE)) {
            mType = 2;
        } else if (MemberExpiryKt.isVipOverdue(AccountPrivilegeManager.INSTANCE)) {
            mType = 1;
        } else {
            mType = -1;
        }
        if (mType != -1) {
            String typename;
            if (mType == 2) {
                typename = mContext.getString(R.string.backup_svip);
            } else {
                typename = mContext.getString(R.string.backup_vip);
            }
            String message = mContext.getString(R.string.privilege_backup_overdue, typename);
            String title = mContext.getString(R.string.app_name);

            // The type is narrowed to a byte for the guide activity, so 2 or 1 passes unchanged.
            Intent intent = PrivilegeBackgroundGuideActivity
                    .buildVipOverdueGuideActivityIntent(mContext, (byte) mType,null);
            showNotification(mContext, title, message, true, intent);
        }
    }
}
