/*
 * Base for upload-file adapters that keeps two separate multi-selection sets. Each selection call
 * is routed by currentTabState. State 0 uses mUnUploadSelectionImpl, and any other value uses the
 * inherited mSelectionImpl. Changing the tab state clears neither set, so each tab keeps its own
 * selection across switches.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.upload.IUploadFileAdapter;

import java.util.ArrayList;

/**
 * 上传文件适配器的基类
 */
public abstract class UploadFileBaseCursorAdapter extends LocalFileBaseCursorAdapter
        implements IUploadFileAdapter {
    public static final String TAG = "UploadFileBaseCursorAdapter";

    /**
     * 0 routes calls to mUnUploadSelectionImpl, and every other value routes them to
     * mSelectionImpl. It starts at 0.
     */
    public int currentTabState ;

    public SparseArray<FileItem> mAllSelectedItems;
    public SparseArray<FileItem> mUnUploadSelectedItems;

    public SelectionImpl mUnUploadSelectionImpl;

    public UploadFileBaseCursorAdapter(Context context) {
        super(context);
        currentTabState = 0;
        mAllSelectedItems = new SparseArray<FileItem>();
        mUnUploadSelectedItems = new SparseArray<FileItem>();

        // This set has the same owner as the inherited one but is tracked separately.
        mUnUploadSelectionImpl = new SelectionImpl(this);
    }

    @Override
    public void addSelectedPosition(int position) {
        // Rows with no resolvable file are ignored in both tabs. A select-all loop over every row
        // therefore adds only rows that have a file.
        if(getSelectedFile(position) == null){
            return;
        }

        if (currentTabState == 0) {
            mUnUploadSelectionImpl.addSelectedPosition(position);
        } else {
            mSelectionImpl.addSelectedPosition(position);
        }
    }

    @Override
    public void removeSelectedPosition(int position) {

        // Unlike adding, removal has no file check and goes straight to the active set.
        if (currentTabState == 0) {
            mUnUploadSelectionImpl.removeSelectedPosition(position);
        } else {
            mSelectionImpl.removeSelectedPosition(position);
        }
    }

    @Override
    public void removeAllSelectedPositions() {
        if (currentTabState == 0) {
            mUnUploadSelectionImpl.removeAllSelectedPositions();
        } else {
            mSelectionImpl.removeAllSelectedPositions();
        }
    }

    @Override
    public int getSelectedFilesCount() {
        if (currentTabState == 0) {
            return mUnUploadSelectionImpl.getSelectedFilesCount();
        } else {
            return mSelectionImpl.getSelectedFilesCount();
        }
    }

    @Override
    public boolean isSelected(int position) {
        if (currentTabState == 0) {
            return mUnUploadSelectionImpl.isSelected(position);
        } else {
            return mSelectionImpl.isSelected(position);
        }
    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        if (currentTabState == 0) {
            return mUnUploadSelectionImpl.getSelectedFiles();
        } else {
            return mSelectionImpl.getSelectedFiles();
        }
    }

    @Override
    public void setCurrentTabState(int state) {
        // This only records the state and loads nothing. UploadFileListBaseFragment.changeTabState
        // restarts the loader afterwards.
        currentTabState = state;
    }

    @Override
    public int getCurrentTabState() {
        return currentTabState;
    }
}
