/*
 * Stand-in for the elastic-thread SDK's recording contract: a part that counts what it runs
 * between startRecord and stopRecord.
 */
package com.baidu.searchbox.elasticthread.statistic;

public interface Recordable {

    enum RecordStatus {
        UNINITIATED,
        RECORDING,
        RECORD_END
    }

    void startRecord();

    void stopRecord();
}
