package com.baidu.netdisk.ui.cloudfile;

import java.util.ArrayList;

/**
 * 回收站-接口
 */
public interface IRecycleBinFilePresenter {

    /**
     * 恢复文件
     *
     * @param fsIdArrayList fsidFile子集合
     * @param parent        父目录id
     */
    void restoreFiles(ArrayList<Long> fsIdArrayList, int parent);

    /**
     * 删除文件
     *
     * @param fsIdArray 文件列表
     * @param isSelectAll 是否全选
     */
    void deleteFiles(ArrayList<Long> fsIdArray, boolean isSelectAll);
}
