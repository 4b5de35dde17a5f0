/*
 * Asks the account service whether the user still needs real-name certification and, if so, opens
 * the certification screen over the current activity. checkRealNameCertification first requires
 * four things: a top activity that is one of two screens, a SystemLimitConfig flag, no stored
 * certification marker, and a free slot in the daily quota that canCheckToday keeps in
 * PersonalConfig. Only then does it pass a ResultReceiver to AccountServiceLauncher. The receiver
 * runs on the main looper and acts only on result code 1.
 */
package com.baidu.netdisk.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.service.AccountServiceLauncher;
import com.baidu.netdisk.account.ui.RealNameCertificationActivity;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.aboutme.NewAboutMeActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.utils.DateFormatUtils;

public class RealNameCertificationPresenter {
    public static final String TAG = "RealNameCertificationPresenter";
    public Context mContext;
    /**
     * Daily quota enforced by canCheckToday; the check being made counts toward it.
     */
    public static final int MAX_CHECKS_PER_DAY = 3;
    /**
     * Latest receiver; replaced on each check and cleared by that same receiver when its result
     * arrives.
     */
    public ResultReceiver certificationReceiver;

    public RealNameCertificationPresenter(Context context) {
        mContext = context;
    }

    public void checkRealNameCertification() {
        DebugLog.d(TAG, " RNC DBG checkRealNameCertification ");
        SystemLimitConfig systemLimitConfig = SystemLimitConfig.getInstance();
        FragmentActivity topActivity = BaseActivity.getTopActivity();

        // If any of these conditions fails, the method returns without touching the daily quota.
        if (topActivity != null && isEligibleActivity(topActivity) && systemLimitConfig.checkRealNameCertification) {
            boolean hasCertification = PersonalConfig.getInstance().has("user_has_real_name_certification");
            // Short-circuit order matters: canCheckToday uses up a daily slot, so it runs only
            // when no certification marker is stored.
            if (!hasCertification && canCheckToday()) {
                // A new receiver is built for each check. It keeps the topActivity of that check,
                // so the result opens the screen over that activity.
                    certificationReceiver = new ResultReceiver(new Handler(mContext.getMainLooper())) {
                        @Override
                        public void onReceiveResult(int resultCode, Bundle resultData) {
                            super.onReceiveResult(resultCode, resultData);
                            // Clears the field only if no newer check has replaced it, so a late
                            // result never drops a newer receiver.
                            if (certificationReceiver == this) {
                                certificationReceiver = null;
                            }
                            if (resultCode == 1) {
                                boolean needCertification = resultData.getBoolean("com.baidu.netdisk.extra.NOT_REAL_NAME_USER", false);
                                // The activity may have finished while the request was pending; in
                                // that case the screen is not opened.
                                if (needCertification && !topActivity.isFinishing()) {
                                    RealNameCertificationActivity.startRealNameCertificationActivity(topActivity, -1);
                                }
                            }
                        }
                    };
                AccountServiceLauncher.checkRealNameCertification(mContext, certificationReceiver);
            }
        }
    }

    /**
     * Only MyNetdiskActivity and NewAboutMeActivity, or their subclasses, qualify.
     */
    private boolean isEligibleActivity(Activity activity) {
        if (activity instanceof MyNetdiskActivity || activity instanceof NewAboutMeActivity) {
            return true;
        } else {
            return false;
        }
    }

    // Allows the check only a limited number of times per day and records each use.
    private boolean canCheckToday() {
        String today = DateFormatUtils.formatDate(System.currentTimeMillis());
        String day = PersonalConfig.getInstance().getString("check_real_name_certification_day", "");
        int dayTimes = PersonalConfig.getInstance().getInt("check_real_name_certification_day_times", 0);
        DebugLog.d(TAG, " RNC DBG checkCanCheckRealNameCertification today:" + today + "  day:" + day + "  dayTimes:" + dayTimes);
        // Example with a quota of 3: on the same day with a stored count of 2, this writes 3 and
        // returns true; the next call sees 3 and returns false until the formatted date changes.
        if (today.equals(day)) {
            if (dayTimes < MAX_CHECKS_PER_DAY) {
                PersonalConfig.getInstance().putInt("check_real_name_certification_day_times", dayTimes + 1);
                PersonalConfig.getInstance().asyncCommit();
                return true;
            } else {
                return false;
            }
        } else {
            // A different or empty stored day starts a new count at 1, which already includes this
            // check.
            PersonalConfig.getInstance().putString("check_real_name_certification_day", today);
            PersonalConfig.getInstance().putInt("check_real_name_certification_day_times", 1);
            PersonalConfig.getInstance().asyncCommit();
            return true;
        }
    }
}
