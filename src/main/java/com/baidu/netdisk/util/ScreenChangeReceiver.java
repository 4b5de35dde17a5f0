/*
 * Reacts to screen on and off broadcasts. On screen off, it acts only when ActivityInfoUtil
 * reports an activity on top. It then pauses the flash advertise manager and, if the top activity
 * implements ISecondPwdLock, pauses that activity's lock manager. MyNetdiskActivity has its lock
 * paused only while its safe box is shown. On screen on, any pending post of this receiver on
 * mHandler is removed; run itself does nothing.
 */
package com.baidu.netdisk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.advertise.manager.FlashAdvertiseManager;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.secondpwd.BaseLockManager;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdLock;
import com.baidu.netdisk.utils.ActivityInfoUtil;

/**
 * Receiver that receive screen changed action.
 * When the screen off, pause the manager that implements {@link ISecondPwdLock}
 */
public class ScreenChangeReceiver extends BroadcastReceiver implements Runnable{
    public static final String TAG = "ScreenChangeReceiver";

    public Context mContext;
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the receiver, so that thread must have one.
     */
    public Handler mHandler = new Handler();
    public FlashAdvertiseManager mFlashAdvertiseManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // The manager is created on the first broadcast and reused by later broadcasts to this
        // receiver instance.
        if (mFlashAdvertiseManager == null) {
            mFlashAdvertiseManager = new FlashAdvertiseManager();
        }
        final String action = intent.getAction();
        KernelLog.d(TAG, TAG + ":" + action);
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            mHandler.removeCallbacks(this);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action) && ActivityInfoUtil.isActivityOnTop()) {
            mFlashAdvertiseManager.onPauseByScreenLock();
            FragmentActivity bActivity = BaseActivity.getTopActivity();
            // A null or finishing top activity stops here, after the advertise manager has already
            // been paused.
            if (bActivity == null || bActivity.isFinishing()) {
                return;
            }
            if (bActivity instanceof MyNetdiskActivity) {
                MyNetdiskActivity myNetdiskActivity = (MyNetdiskActivity) bActivity;
                // For MyNetdiskActivity without the safe box shown, this return skips the
                // lock-manager pause.
                if (!myNetdiskActivity.isShowSafeBox()) {
                    return;
                }
            }
            if (bActivity instanceof ISecondPwdLock) {
                ISecondPwdLock lock = (ISecondPwdLock) bActivity;
                BaseLockManager lockMgr = lock.getSecondPwdLockManager();
                if (lockMgr != null) {
                    lockMgr.onPauseByScreenLock();
                }
            }
        }
    }

    @Override
    public void run() {
        // Nothing to do.
    }
}
