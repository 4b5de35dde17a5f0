/*
 * Receives a fragment's batch of download requests, a thumbnail size type and a from-parent flag.
 */
package com.baidu.netdisk.base.imageloader;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface IAddTaskFromParentListener {
    void onAddTasks(Fragment fm, List<DownloadRequest> taskRequests, ThumbnailSizeType requestSizeType,
                    boolean isFromParent);
}
