/*
 * Decides whether a second-password screen must lock again on returning to the foreground. onPause
 * queues run() for 500 ms later; run() marks a lock as needed and stamps the leave time if another
 * activity is on top. onPauseByScreenLock sets its own flag and stamps the time the same way.
 * onResume cancels any queued run(). If either flag is set and a minute has passed, it opens the
 * unlock screen, sends the lock request and leaves the page.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.utils.ActivityInfoUtil;

/**
 * 安全箱数据管理器。用于解锁安全箱子后进入时检测是否需要上锁
 */
public class SafeBoxLockManager extends BaseLockManager {

    public static final String TAG = "SafeBoxLockManager";

    public static final long LOCK_DELAY_MS = 60 * 1000; //延迟1分钟锁定。
    public long lastPauseTime = 0;
    public boolean needsLock = false;
    public Handler mHandler = new Handler();
    // 区分来源的类型： 隐藏空间or 卡包
    public ISecondPwdType mFromType;


    public SafeBoxLockManager(@NonNull ISecondPwdType fromType) {

        this.mFromType = fromType;
    }

    @Override
    public void onResume(Activity activity) {

        DebugLog.debug(TAG, "onResume activity");

        // Cancelling here stops a pause check queued less than 500 ms ago from marking a lock
        // after the user has already come back.
        mHandler.removeCallbacks(this);

        //离开页面或锁屏后，离开时间 >= 1min 才会上锁
        if (!needsLock && !screenLocked) {
            lastPauseTime = 0;
            return;
        }

        needsLock = false;
        screenLocked = false;

        // Paused at 10 000 ms and resumed at 75 000 ms gives 65 000 >= 60 000, so the page locks;
        // resumed at 50 000 ms it stays open.
        boolean needLock = (System.currentTimeMillis() - lastPauseTime) >= LOCK_DELAY_MS;
        lastPauseTime = 0;
        if (!needLock) {
            return;
        }

        //先跳转到二级密码解锁界面
        SecondPwdUnlockActivity.startSecondPwdActivityForResult(activity, mFromType.getFromType(), 9);

        int lockType;
        if (mFromType.getFromType() == 1) {
            lockType = 0;
            DebugLog.debug(TAG, "隐藏空间定时上锁");

        } else {
            lockType = 1;
            DebugLog.debug(TAG, "我的卡包定时上锁");
        }
        //再执行上锁操作
        SafeBoxApiHelper.lockSecondPwd(new BasicParam(activity, null), lockType);

        if (CommonApiCaller.isMyNetdiskActivity(activity)) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onPause() {

        DebugLog.debug(TAG, "onPause activity");
        mHandler.postDelayed(this, 500);

    }

    @Override
    public void run() {

        if (!ActivityInfoUtil.isActivityOnTop()) {
            needsLock = true;
            // Keeps the earliest leave time when several pauses happen before a resume.
            if (lastPauseTime == 0) {
                lastPauseTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Cleared again in onResume; like needsLock, it lets onResume reach the time check.
     */
    public boolean screenLocked = false;

    @Override
    public void onPauseByScreenLock() {
        DebugLog.debug(TAG, "onPauseByScreenLock");
        screenLocked = true;
        if (lastPauseTime == 0) {
            lastPauseTime = System.currentTimeMillis();
        }
    }
}
