/*
 * Receives how many buckets are selected after each change.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

public interface IOnBucketSelectListener {
    void onSelect(int i);
}
