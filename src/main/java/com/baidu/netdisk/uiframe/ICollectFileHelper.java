package com.baidu.netdisk.uiframe;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.List;

/**
 * Collects, or cancels collection of, a list of cloud files.
 */
public interface ICollectFileHelper {
    /**
     * 收藏
     * @param files 文件列表
     */
    void collectFiles(List<CloudFile> files);

    /**
     * 撤销收藏
     * @param files 文件列表
     */
    void cancelCollectFiles(List<CloudFile> files);
}
