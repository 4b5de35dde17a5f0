package com.baidu.netdisk.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 网盘文件列表的View层接口：文件操作的展示者通过它读取列表状态，并回调操作结果
 */
public interface INetdiskImageView {

    Activity getActivity();

    Handler getHandler();

    EmptyView getEmptyView();

    int getAdapterCount();

    CloudFile getItem(int position);

    int getCurrentCategory();

    String getCurrentPath();

    ArrayList<Integer> getSelectedItemsPosition();

    int getSelectedSectionCount();

    boolean isViewMode();

    void cancelEditMode();

    void handleCannotMoveFiles(HashSet<Integer> positions);

    void setRefreshComplete(boolean isSuccess);

    void onGetDirectoryFinished();

    /** The loading of the shown list has ended: the view refreshes its rows. */
    default void onFinish() {
    }

    void onDiffFinished(int type, Bundle bundle);

    void onDeleteSuccess(int opNum);

    void onDeleteFailed(int failedNum);

    void onMoveFinished(int opNum);

    void onRenameSuccess(int opNum);

    void onRenameSuccess(String oldName, String newName, String filePath);

    void onCollectionSuccess(int position);

    void cancelCollectionSuccess(int position);
}
