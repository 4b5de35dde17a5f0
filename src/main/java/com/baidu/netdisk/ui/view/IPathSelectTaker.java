/*
 * Receives the start and end of a path selection, each with a cloud file object.
 */
package com.baidu.netdisk.ui.view;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

/**
 *
 * 云文件对象的路径选择（点选）通知
 *
 */
public interface IPathSelectTaker {
    public void onPathSelectBegin(CloudFile file);

    public void onPathSelectEnd(CloudFile target);
}
