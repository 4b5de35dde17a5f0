/*
 * Supplies the speeds, file size and percent speed-up that EndState reads to judge a trial.
 */
package com.baidu.netdisk.transfer.probationary.state;

/**
 * 计算试用的提速效果
 */
public interface IEffectCalculator {

    long getSpeed();

    long getBeforeSpeed();

    long getFileSize();

    /**
     * @return 提速比率（百分比）
     */
    int getRatePercent();
}
