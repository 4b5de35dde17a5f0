/*
 * Decides how many extra dredge executors are open, from level 0 to 3, based on the load of the
 * scheduler's task queue, and offers tasks to them. adjustLevel moves at most one level per call.
 * Moving up waits for a delay unless the load is urgent; moving down always waits for its own
 * delay after the last switch. upgradeLevel opens the next executor in the order normal,
 * secondary, disaster, and downgradeLevel shuts the newest one. dispatch tries each open executor
 * in that same order. The executors are created lazily and shared by all these calls.
 */
package com.baidu.searchbox.elasticthread.scheduler;

import android.os.SystemClock;

import com.baidu.searchbox.elasticthread.ElasticThreadConfig;
import com.baidu.searchbox.elasticthread.executor.BaseExecutorCell;
import com.baidu.searchbox.elasticthread.executor.TaskExecutor;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

/**
 * 弹性疏通调度
 */
public class ElasticDredgeManager implements Recordable{
    public static final boolean DEBUG = false;
    public static final String TAG = "ElasticDredgeManager";
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    // 疏通执行器
    public volatile TaskExecutor normalExecutor;
    public volatile TaskExecutor secondaryExecutor;
    public volatile TaskExecutor disasterExecutor;

    // 疏通级别
    public int dredgeLevel;
    // 上次级别切换时间
    public long lastSwitchTime;

    public ElasticDredgeManager() {
        dredgeLevel = LEVEL_NONE;
        lastSwitchTime = 0;
    }

    public TaskExecutor getNormalExecutor() {
        // The outer check skips the lock once the executor exists. The inner check under the lock
        // stops two threads from each creating one.
        if (null == normalExecutor) {
            synchronized (this) {
                if (null == normalExecutor) {
                    normalExecutor = (TaskExecutor) BaseExecutorCell.create(ElasticThreadConfig.normalExecutorConfig, BaseExecutorCell.ExecutorType.DREDGE_NORMAL);
                }
            }
        }
        return normalExecutor;
    }

    public TaskExecutor getSecondaryExecutor() {
        if (null == secondaryExecutor) {
            synchronized (this) {
                if (null == secondaryExecutor) {
                    // Uses the same DREDGE_NORMAL type as the normal executor but its own config;
                    // only the disaster executor uses DREDGE_DISASTER.
                    secondaryExecutor = (TaskExecutor) BaseExecutorCell.create(ElasticThreadConfig.secondaryExecutorConfig, BaseExecutorCell.ExecutorType.DREDGE_NORMAL);
                }
            }
        }
        return secondaryExecutor;
    }

    public TaskExecutor getDisasterExecutor() {
        if (null == disasterExecutor) {
            synchronized (this) {
                if (null == disasterExecutor) {
                    disasterExecutor = (TaskExecutor) BaseExecutorCell.create(ElasticThreadConfig.disasterExecutorConfig, BaseExecutorCell.ExecutorType.DREDGE_DISASTER);
                }
            }
        }
        return disasterExecutor;
    }

    @Override
    public void startRecord() {
        // Calling the getters creates all three executors if needed, even ones whose level is not
        // reached.
        getNormalExecutor().startRecord();
        getSecondaryExecutor().startRecord();
        getDisasterExecutor().startRecord();
    }

    @Override
    public void stopRecord() {
        getNormalExecutor().stopRecord();
        getSecondaryExecutor().stopRecord();
        getDisasterExecutor().stopRecord();
    }

    /**
     * 调整级别
     * @return 1表示升级，-1表示降级，0表示未变化
     */
    public int adjustLevel() {
        double load = ElasticTaskScheduler.getInstance().getTaskQueue().getLoad();
        // No upgrade is tried at level three, so upgradeLevel never runs past the disaster
        // executor.
        if (load >= ElasticThreadConfig.upgradeLoadThreshold && 3 != dredgeLevel) {
            // The wait counts from the last switch in either direction, so a recent downgrade also
            // delays the next upgrade.
            boolean isTimeout = SystemClock.elapsedRealtime() - lastSwitchTime > ElasticThreadConfig.upgradeDelayMillis;
            boolean isUrgency = load >= ElasticThreadConfig.urgentUpgradeLoadThreshold;
            // An urgent load skips the wait. Example: with a 1000 ms delay and the last switch 200
            // ms ago, a load above the upgrade threshold but below the urgent one returns 0 here.
            if (isUrgency || isTimeout) {
                upgradeLevel();
                lastSwitchTime = SystemClock.elapsedRealtime();
                // Asks for a drain 10 ms after the delay window closes, when another switch can
                // pass the timeout check.
                ElasticTaskScheduler.getInstance().requestDrainIfPendingDelayed(ElasticThreadConfig.upgradeDelayMillis + 10);
                // Returning here means an upgrade and a downgrade never both happen in one call.
                return 1;
            }
        }
        // Downgrading has no urgent path; it always needs the full downgradeDelayMillis since the
        // last switch.
        if (LEVEL_NONE != dredgeLevel && load < ElasticThreadConfig.downgradeLoadThreshold) {
            boolean isTimeout = SystemClock.elapsedRealtime() - lastSwitchTime > ElasticThreadConfig.downgradeDelayMillis;
            if (isTimeout) {
                downgradeLevel();
                lastSwitchTime = SystemClock.elapsedRealtime();
                ElasticTaskScheduler.getInstance().requestDrainIfPendingDelayed(ElasticThreadConfig.downgradeDelayMillis + 10);
                return -1;
            }
        }
        return 0;
    }

    private void upgradeLevel() {
        // Each step opens exactly one executor; at LEVEL_THREE no branch matches and nothing
        // changes.
        if (LEVEL_NONE == dredgeLevel) {
            getNormalExecutor().open();
            dredgeLevel = LEVEL_ONE;
        } else if (LEVEL_ONE == dredgeLevel) {
            getSecondaryExecutor().open();
            dredgeLevel = LEVEL_TWO;
        } else if (LEVEL_TWO == dredgeLevel) {
            getDisasterExecutor().open();
            dredgeLevel = LEVEL_THREE;
        }
    }

    private void downgradeLevel() {
        // Shuts only the most recently opened executor, so lower levels keep running; at
        // LEVEL_NONE nothing happens.
        if (LEVEL_ONE == dredgeLevel) {
            getNormalExecutor().shutdown();
            dredgeLevel = LEVEL_NONE;
        } else if (LEVEL_TWO == dredgeLevel) {
            getSecondaryExecutor().shutdown();
            dredgeLevel = LEVEL_ONE;
        } else if (LEVEL_THREE == dredgeLevel) {
            getDisasterExecutor().shutdown();
            dredgeLevel = LEVEL_TWO;
        }
    }

    /**
     * 分发任务
     * @return 返回是否已接受，true表示已接受，false表示拒绝
     */
    public boolean dispatch(ElasticTask task) {
        // At level 0 every task is refused without touching any executor.
        if (LEVEL_NONE == dredgeLevel) {
            return false;
        } else if (LEVEL_ONE == dredgeLevel) {
            if (getNormalExecutor().accept(task)) {
                return true;
            } else {
                return false;
            }
        } else if (LEVEL_TWO == dredgeLevel) {
            // Executors are tried in opening order and the first that accepts wins, so the
            // secondary only gets tasks the normal executor refused.
            if (getNormalExecutor().accept(task)) {
                return true;
            }
            if (getSecondaryExecutor().accept(task)) {
                return true;
            }
            return false;
        } else if (LEVEL_THREE == dredgeLevel) {
            if (getNormalExecutor().accept(task)) {
                return true;
            }
            if (getSecondaryExecutor().accept(task)) {
                return true;
            }
            if (getDisasterExecutor().accept(task)) {
                return true;
            }
        }

        // Reached at LEVEL_NONE, or when every open executor at the current level refuses the
        // task.
        return false;
    }

}
