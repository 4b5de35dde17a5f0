/*
 * Decides whether a recycle-bin reminder applies by comparing calendar days with a deadline, using
 * a notify-ahead day count read from the account's recycle_bin privilege value. Both times are set
 * to local midnight before comparing, so only the date matters. A PersonalConfig boolean under
 * RECYCLE_BIN_TIPS records that the tip was shown, and resetRecycleBinTips clears it.
 */
package com.baidu.netdisk.util.newtips;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigRecycleBin;
import com.baidu.netdisk.config.PersonalConfig;

import java.util.Calendar;

public class RecycleBinPrivilegeHelper {

    public static final String TAG = "RecycleBinPrivilegeHelper";

    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Returns true when today's date falls between notify-days before the deadline and the
     * deadline day, both ends included; for example, 3 days with a deadline on the 10th gives true
     * from the 7th through the 10th.
     */
    public boolean isInNotifyWindow(long currentTime, long deadline) {

        Calendar today = Calendar.getInstance();
        Calendar deadlineTime = Calendar.getInstance();
        today.setTimeInMillis(currentTime);
        deadlineTime.setTimeInMillis(deadline);

        clearTimeOfDay(today);
        clearTimeOfDay(deadlineTime);

        long days = ((ConfigRecycleBin) AccountPrivilegeManager.getPrivilegeValue("recycle_bin")).getNotifyBeforeDeadline();
        long notifyWindow = days * MILLIS_PER_DAY;
        long deadlineMill = deadlineTime.getTimeInMillis();
        long todayMill = today.getTimeInMillis();
        return todayMill >= (deadlineMill - notifyWindow) && todayMill <= deadlineMill ? true : false;
    }

    /**
     * 是否需要显示回收站提醒
     *
     * @return true 表示需要显示，false 表示不需要显示
     */
    public boolean needsRecycleBinTip(long curCapacity, long maxCapacity, long currentTime) {
        if (curCapacity <= 0) {
            return true;
        }
        int comparision = RecycleBinPrivilegeHelper.this.compareDayToDeadline(maxCapacity, currentTime);
        int compareCapacity = RecycleBinPrivilegeHelper.this.compareDayToDeadline(curCapacity, currentTime);
        // A result of -1 for maxCapacity, meaning outside both periods, always gives false.
        switch (comparision) {
            case IPeriod.PERIOD_IN_WINDOW:
                return IPeriod.PERIOD_IN_WINDOW != compareCapacity;
            case IPeriod.PERIOD_ON_DEADLINE:
                return IPeriod.PERIOD_ON_DEADLINE != compareCapacity;
            default:
                return false;
        }
    }

    private void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 比较给定的时间是否处于提示区间，如果是，返回 {@link IPeriod#PERIOD_IN_WINDOW}；
     * 如果时间正好落在时间点上，返回 {@link IPeriod#PERIOD_ON_DEADLINE}；
     * 否则返回 -1
     *
     * @param currentTime  给定的时间
     * @param deadline     最后的提醒时间
     */
    public int compareDayToDeadline(long currentTime, long deadline) {
        Calendar today = Calendar.getInstance();
        Calendar deadlineTime = Calendar.getInstance();
        today.setTimeInMillis(currentTime);
        deadlineTime.setTimeInMillis(deadline);

        clearTimeOfDay(today);
        clearTimeOfDay(deadlineTime);

        ConfigRecycleBin recycleBin = (ConfigRecycleBin) AccountPrivilegeManager.getPrivilegeValue("recycle_bin");
        long notifyBefore = recycleBin.getNotifyBeforeDeadline() * MILLIS_PER_DAY;
        // Unlike isInNotifyWindow, the window here leaves out the deadline day, which gets its own
        // result; for example, 3 days before the 10th gives IN_WINDOW for the 7th to 9th,
        // ON_DEADLINE for the 10th, and -1 otherwise.
        if (today.getTimeInMillis() >= deadlineTime.getTimeInMillis() - notifyBefore && today.getTimeInMillis() < deadlineTime.getTimeInMillis()) {
            return IPeriod.PERIOD_IN_WINDOW;
        } else if (today.getTimeInMillis() == deadlineTime.getTimeInMillis()) {
            return IPeriod.PERIOD_ON_DEADLINE;
        } else {
            return -1;
        }

    }

    /**
     * 回收站提示重置
     */
    public void resetRecycleBinTips() {
        // Writes and commits only when the flag is set, so no save happens when it is already
        // false.
        if (PersonalConfig.getInstance().getBoolean("RECYCLE_BIN_TIPS", false)) {
            PersonalConfig.getInstance().putBoolean("RECYCLE_BIN_TIPS", false);
            PersonalConfig.getInstance().asyncCommit();
        }
    }

    /**
     * 设置回收站提示标记
     */
    public void markRecycleBinTipsShown() {
        PersonalConfig.getInstance().putBoolean("RECYCLE_BIN_TIPS", true);
        PersonalConfig.getInstance().asyncCommit();
    }

    public interface IPeriod {
        int PERIOD_IN_WINDOW = 0;
        int PERIOD_ON_DEADLINE = 1;
    }

}
