/*
 * Base list fragment for upload screens that drives an adapter of type A. Tab changes go to the
 * adapter and restart loader 0. Select-all and reading the selection also go through the adapter.
 * Each method returns early when mUploadAdapter is null. After a select-all change, the list is
 * redrawn and the selected and selectable counts are reported to mSelectChangeListener.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.os.Bundle;

import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.upload.ITabChangeListener;
import com.baidu.netdisk.ui.localfile.upload.IUploadFileAdapter;

import java.util.ArrayList;

/**
 * 上传文件列表Fragment的基类
 */
public abstract class UploadFileListBaseFragment<A extends IUploadFileAdapter> extends LocalFileBaseFragment {
    public static final String TAG = "UploadFileListBaseFragment";

    public A mUploadAdapter;

    public ITabChangeListener mTabChangeListener;

    @Override
    public void setSelectChangeListener(ISelectChangeListener selectChangeListener) {
        mSelectChangeListener = selectChangeListener;
    }

    public void setTabChangeListener(ITabChangeListener listener) {
        mTabChangeListener = listener;
    }

    public void changeTabState(int state) {
        if (mUploadAdapter == null) {
            return;
        }

        // Choosing the tab that is already active skips the reload.
        if (mUploadAdapter.getCurrentTabState() == state) {
            return;
        }

        mUploadAdapter.setCurrentTabState(state);
        // Restarting loader 0 makes the list query again for the rows of the new tab.
        restartLoader(0, null);
    }

    public abstract void restartLoader(int loaderId, Bundle args);

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        if (mUploadAdapter == null) {
            // With no adapter, callers get null rather than an empty list.
            return null;
        }

        return mUploadAdapter.getSelectedFiles();
    }

    @Override
    public void selectAll(boolean isSelect) {
        if (mUploadAdapter == null) {
            return;
        }

        int count = mUploadAdapter.getCount();
        // With zero rows, nothing is redrawn and the listener is not told.
        if (count == 0) {
            return;
        } else {
            if (isSelect) {
                for (int i = 0; i < count; i++) {
                    // The adapter skips rows without a file, so the reported selected count can be
                    // below count. For example, 5 rows with one empty row gives 4 of 5.
                    mUploadAdapter.addSelectedPosition(i);
                }
            } else {
                // Only the active tab's set is cleared, and the other tab's selection remains.
                mUploadAdapter.removeAllSelectedPositions();
            }
        }
        mUploadAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(),
                    mUploadAdapter.getSelectableCount());
        }
    }
}
