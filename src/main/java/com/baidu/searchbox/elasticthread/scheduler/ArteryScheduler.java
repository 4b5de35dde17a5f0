/*
 * Routes an ElasticTask to one of three artery executor cells by its priority, trying from the
 * highest cell that priority allows down to the lowest until one accepts it. The constructor
 * builds the three cells from the configured ids. Recording start and stop are forwarded to all
 * three cells. dispatch returns whether any cell took the task, so the caller can decide whether
 * to mark the task complete or offer it elsewhere.
 */
package com.baidu.searchbox.elasticthread.scheduler;

import com.baidu.searchbox.elasticthread.ElasticThreadConfig;
import com.baidu.searchbox.elasticthread.executor.BaseExecutorCell;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

public class ArteryScheduler implements Recordable {
    public BaseExecutorCell highCell;
    public BaseExecutorCell midCell;
    public BaseExecutorCell lowCell;

    public ArteryScheduler() {
        highCell = BaseExecutorCell
                .create(ElasticThreadConfig.highCellId, BaseExecutorCell.ExecutorType.ARTERY);
        midCell = BaseExecutorCell
                .create(ElasticThreadConfig.midCellId, BaseExecutorCell.ExecutorType.ARTERY);
        lowCell = BaseExecutorCell
                .create(ElasticThreadConfig.lowCellId, BaseExecutorCell.ExecutorType.ARTERY);
    }

    public BaseExecutorCell getHighCell() {
        return highCell;
    }

    public BaseExecutorCell getMidCell() {
        return midCell;
    }

    public BaseExecutorCell getLowCell() {
        return lowCell;
    }

    @Override
    public void startRecord() {
        highCell.startRecord();
        midCell.startRecord();
        lowCell.startRecord();
    }

    @Override
    public void stopRecord() {
        highCell.stopRecord();
        midCell.stopRecord();
        lowCell.stopRecord();
    }

    /**
     * Priority 0 or 1 may use any cell, 2 may use mid or low, and 3 may use only low; any other
     * value, including negatives or 4 and above, is refused outright. For example, a priority-2
     * task refused by midCell but taken by lowCell returns true, and highCell is never offered it.
     */
    public boolean dispatch(ElasticTask task) {
        // lower priority values may fall through to lower cells
        switch (task.getPriority()) {
            case 0:
            case 1:
                if (highCell.accept(task)) {
                    return true;
                }
                if (midCell.accept(task)) {
                    return true;
                }
                if (lowCell.accept(task)) {
                    return true;
                }
                return false;
            case 2:
                if (midCell.accept(task)) {
                    return true;
                }
                if (lowCell.accept(task)) {
                    return true;
                }
                return false;
            case 3:
                return lowCell.accept(task);
            default:
                return false;
        }
    }
}
