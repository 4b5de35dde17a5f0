/*
 * Base for pool tasks, holding a current and base priority, an order tiebreaker and atomic
 * cancelled, running and complete flags. compareTask puts higher priority, then higher order,
 * first; tryUpgrade lets a queued task climb one level per call after the upgrade interval.
 * execute2 runs one lifecycle, stamping start and end times around performExecute and then calling
 * onFinish.
 */
package com.baidu.netdisk.executor.task;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTask implements IPriority, ITask, ITaskModules, TaskUpgrade,Comparable {
    public static final String TAG = "BaseTask";
	public long startTime;
    public long endTime;

    public long queueTime;
    public String mName;

    public int mPriority;

    public int order;

    public boolean upgradeable;

    /**
     * execute2 checks this only before starting, so cancelling a task that is already running does
     * not stop it.
     */
    public volatile AtomicBoolean isCancelled;

    public volatile AtomicBoolean isRunning;

    public volatile AtomicBoolean isComplete;

    public int basePriority;

    @Override
    public int compareTo(@NonNull Object o) {
        return compareTask((BaseTask) o);
    }

    public abstract void performExecute() throws Exception;

    public abstract void onFinish();

    public BaseTask(String name) {
        // Defaults are middle priority (1), order 5000 and upgradeable.
        this(IPriority.PRIORITY_DEFAULT, 5000, true, name);
    }

    public BaseTask(int basePriority, int order, boolean upgradeable, String name) {
        isCancelled = new AtomicBoolean(false);
        isRunning = new AtomicBoolean(false);
        isComplete = new AtomicBoolean(false);
        mName = name;
        this.basePriority = (basePriority);
        this.upgradeable = upgradeable;

        this.mPriority = basePriority;
        this.order = order;
    }

    /**
     * Returns -1 when this task should come first: priorities 2 vs 1 give -1; equal priorities
     * with orders 6000 vs 5000 also give -1; equal on both gives 0.
     */
    public int compareTask(@NonNull BaseTask other) {
    	int currentPriority = this.mPriority;
    	int targetPriority = other.mPriority;
    	if(currentPriority!=targetPriority){
    		return currentPriority > targetPriority ? -1 : 1;
    	}else{
    		int orderA = this.order;
    		int orderB = other.order;
    		if(orderA!=orderB){
    			return orderA > orderB ? -1 : 1;
    		}else{
    			return 0;
    		}
    	}
    }

    @Override
    public void setUpgradeable(boolean enable) {
        upgradeable = enable;
    }

    @Override
    public boolean isUpgradeable() {
        return upgradeable;
    }

    @Override
    public boolean tryUpgrade(long currentTimeMillis) {
        // Raises priority one level, only while below HIGH (2) and at least 20000 ms after
        // queueTime; queueTime is not advanced, so a LOW task queued 20 s ago reaches MIDDLE on
        // one call and HIGH on the next.
        if (upgradeable && mPriority < IPriority.PRIORITY_HIGH) {
            if (currentTimeMillis - queueTime >= UPGRADE_INTERVAL_MS) {
                mPriority++;
                return true;
            }
        }
        return false;
    }

    public void setQueueTime(long queueTime) {
        this.queueTime = queueTime;
    }

    @Override
    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public void setPriority(int basePriority) {
        // Resets the current priority as well, discarding any upgrades already applied.
        this.basePriority = (basePriority);
        this.mPriority = this.basePriority;
    }

    @Override
    public int getBasePriority() {
        return basePriority;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void cancel() {
        isCancelled.set(true);
    }

    @Override
    public boolean isRunning() {
        return isRunning.get();
    }

    @Override
    public boolean isComplete() {
        return isComplete.get();
    }

    @Override
    public boolean isCancelled() {
        return isCancelled.get();
    }

    @Override
    public long getWaitTime() {
        return startTime - queueTime;
    }

    @Override
    public long getTotalTime() {
        return endTime - queueTime;
    }

    @Override
    public long getExecuteTime() {
        return endTime - startTime;
    }
	
	public BaseTask execute2() {
        // A cancelled task is skipped entirely: onFinish is not called and isComplete stays false.
        if (!isCancelled()) {
            isRunning.set(true);
            try {
                startTime = SystemClock.uptimeMillis();
                performExecute();
            } catch (Exception e) {
                KernelLog.e(TAG, getName() + " >>>>> error ",e);
            } finally {
                // Runs whether performExecute returned or threw, so onFinish always follows a
                // started execution.
                finish();
            }
        } else {
        	KernelLog.e(TAG, getName() + " >>>>> has cancel ed");
        }
        return this;
    }

    private void finish() {
        // Flags change before onFinish, so onFinish sees the task as complete and not running.
        isRunning.set(false);
        isComplete.set(true);
        endTime = SystemClock.uptimeMillis();
        onFinish();
    }

}
