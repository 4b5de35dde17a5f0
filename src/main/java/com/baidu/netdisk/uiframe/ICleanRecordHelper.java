package com.baidu.netdisk.uiframe;

import java.util.Collection;

/**
 * Removes records for a category. The boolean path is separate from paths.
 */
public interface ICleanRecordHelper {
    /**
     * 清理记录
     *
     * @param category 标签
     * @param paths    文件路径
     */
    void deleteRecords(int category, Collection<String> paths, boolean path);
}
