/*
 * Adapter contract for upload file lists, adding refresh, item count, tab state and selectable
 * count to ISelectionInterface's selection operations.
 */
package com.baidu.netdisk.ui.localfile.upload;

import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;

public interface IUploadFileAdapter extends ISelectionInterface {

    public void notifyDataSetChanged();
    public int getCount();
    public void setCurrentTabState(int state);
    public int getCurrentTabState();

    /**
     * 返回可选择的数量
     * @return 可选择数量
     */
    public int getSelectableCount();
}
