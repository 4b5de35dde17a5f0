/*
 * View contract for a storage capacity bar: it shows or hides total storage text, original-video
 * backup usage, a manage-space entry and an error state.
 */
package com.baidu.netdisk.ui.view;

import com.baidu.netdisk.recycleentry.RecycleEntry;

public interface ICapacityBarView extends IBaseView {
    public void showManageSpace(RecycleEntry recycleEntry);

    public void hideManageSpace();

    public void showTotalStorageText(String all, String used);

    public void hideTotalStorage();

    public void showOriginalVideoBackupStorageText(String used);

    public void hideOriginalVideoBackupStorage();

    public void showError();
}
