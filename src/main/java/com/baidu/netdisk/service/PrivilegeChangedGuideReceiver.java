/*
 * Reacts to a local broadcast that a membership has lapsed. If the app is in the foreground and
 * the top screen is not one of the excluded activities, it queues a guide request on a
 * DialogManager; otherwise it posts a notification and logs a statistics event. The queued request
 * starts PrivilegeBackgroundGuideActivity with the callback held in a field, and both the request
 * and that callback's onGuideFinish write the current time into PersonalConfig. isCanShow
 * throttles the foreground path by comparing a stored time with a configured interval. The static
 * pair registers and unregisters a receiver instance with LocalBroadcastManager, so the same
 * instance must be passed to both.
 */
package com.baidu.netdisk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.account.MemberExpiryKt;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.display.StatusBarHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.manager.DialogManager;
import com.baidu.netdisk.ui.manager.DialogRequest;
import com.baidu.netdisk.ui.manager.IShowDialogListener;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity;
import com.baidu.netdisk.ui.vip.VipOverduePresenter;
import com.baidu.netdisk.account.ui.PrivilegeBackgroundGuideActivity;
import com.baidu.netdisk.utils.TimeUtils;

import java.util.HashSet;

public class PrivilegeChangedGuideReceiver extends BroadcastReceiver {
    public static final String TAG = "NetdiskService";
    /**
     * Created lazily by the first foreground dialog and reused afterwards; it stays null until
     * then, which is why onGuideFinish checks it.
     */
    public DialogManager mShowDialogManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugLog.d(TAG, " DBG mPrivilegeChangedGuideReceiver action:" + action);
        // Only this action is acted on; any other action, including the other one registered
        // below, is just logged.
        if ("com.baidu.netdisk.action.ACTION_SHOW_BACKUP_VIP_OVERDUE".equals(action)) {
            // 前台提示
            if (StatusBarHelper.isAppForeground(context) && !isNoDialogActivity()) {
                DebugLog.d(TAG, "vip overdue foreground");
                // -1 means neither overdue check matched, so no dialog is queued; the SVIP check
                // runs first, so a user matching both gets type 2.
                int showType = -1;
                if (MemberExpiryKt.isSVipOverdue(AccountPrivilegeManager.INSTANCE)) {
                    showType = 2;
                } else if (MemberExpiryKt.isVipOverdue(AccountPrivilegeManager.INSTANCE)) {
                    showType = 1;
                }
                if (showType != -1) {
                    showOverdueDialog((byte) showType, context);
                }
            } else {
                // 后台提示
                new VipOverduePresenter(context).showOverdueNotice();
                NetdiskStatisticsLogForMutilFields.getInstance().
                        logEvent("show_vip_overdue_notification");
            }
        }
    }

    /**
     * True only when strictly more than overdueLoseEfficacyTime has passed since the stored time;
     * with no stored value the default 0 makes the gap the whole current time, e.g. time 1000 and
     * limit 300 gives 1000 > 300, so true.
     */
    private boolean isCanShow() {
        long lastShowTime = PersonalConfig.getInstance().getLong("vip_overdue_show_time", 0L);
        long time = TimeUtils.getTime();
        return time - lastShowTime > SystemLimitConfig.getInstance().overdueLoseEfficacyTime;
    }

    /**
     * A null top activity counts as allowing dialogs, so the foreground path goes ahead.
     */
    private boolean isNoDialogActivity() {
        FragmentActivity activity = BaseActivity.getTopActivity();
        if (activity == null) {
            return false;
        }
        return activity instanceof Navigate || activity instanceof VideoPlayerActivity || activity instanceof ImagePagerActivity;
    }

    /**
     * vip过期回调
     */
    public IPrivilegeChangedGuideCallback mPrivilegeChangedGuideCallback = new IPrivilegeChangedGuideCallback() {

        @Override
        public void onShowGuide(final HashSet<Byte> typeSet) {

        }

        @Override
        public void onGuideFinish(int installationResult) {
            // The manager only exists once showOverdueDialog has run, so a guide finishing before
            // any request was queued skips the removal.
            if (mShowDialogManager != null) {
                mShowDialogManager.removeDialogsByType("type_overdue");
            }
            PersonalConfig.getInstance().putLong("backup_overdue_show_time", TimeUtils.getTime());
            PersonalConfig.getInstance().asyncCommit();
        }
    };

    private void showOverdueDialog(final byte type, final Context context) {

        // The throttle check comes first so no manager or request is created while the interval
        // has not yet passed.
        if (!isCanShow()) {
            return;
        }
        if (mShowDialogManager == null) {
            mShowDialogManager = new DialogManager();
        }
        // The request's type string matches the one onGuideFinish removes, and the listener body
        // only runs when DialogManager reaches this request.
        DialogRequest request = new DialogRequest("type_overdue", (IShowDialogListener) dialogRequest -> {
            PrivilegeBackgroundGuideActivity.startVipOverdueGuideActivity(context, type, mPrivilegeChangedGuideCallback);
            PersonalConfig.getInstance().putLong("backup_overdue_show_time", TimeUtils.getTime());
            PersonalConfig.getInstance().asyncCommit();
            return true;
        });
        mShowDialogManager.addDialogAsync(request);
    }

    /**
     * Both actions go into one filter; the receiver only gets broadcasts sent through
     * LocalBroadcastManager inside this process, not system-wide ones.
     */
    public static void registerPrivilegeChangedGuideReceiver(final Context context, PrivilegeChangedGuideReceiver receiver) {
        DebugLog.d(TAG, " DBG registerCompressGuideReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.netdisk.action.ACTION_SHOW_GUIDE_WHEN_BACKUP");
        intentFilter.addAction("com.baidu.netdisk.action.ACTION_SHOW_BACKUP_VIP_OVERDUE");
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, intentFilter);
    }

    public static void unRegisterPrivilegeChangedGuideReceiver(final Context context, PrivilegeChangedGuideReceiver receiver) {
        DebugLog.d(TAG, " DBG unRegisterCompressGuideReceiver");
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

}
