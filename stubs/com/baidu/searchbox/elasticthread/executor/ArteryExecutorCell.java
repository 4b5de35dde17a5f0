/*
 * Stand-in for the elastic-thread SDK's always-open executor cell.
 */
package com.baidu.searchbox.elasticthread.executor;

public class ArteryExecutorCell extends BaseExecutorCell {

    ArteryExecutorCell(int maxThreads) {
        super(maxThreads);
    }
}
