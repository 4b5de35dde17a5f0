/*
 * Holds one single-selection state for an owner adapter: a position plus the FileItem found there.
 * A position of -1 with a null file means nothing is selected. When a position is set, the file is
 * fetched from the owner and stored with it. The stored item is therefore a snapshot, not re-read
 * when the underlying data changes.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.localfile.model.FileItem;

/**
 * 单选适配器共用的选择逻辑实现
 */
public class SingleSelectionImpl implements ISingleSelectionInterface {
    public static final String TAG = "SingleSelectionImpl";

    public FileItem currentFile;

    public int mCurrentPosition;

    public ISingleSelectionInterface owner;

    public SingleSelectionImpl(ISingleSelectionInterface owner) {
        // -1 is the "no selection" marker that removeCurrentSelectionPosition restores.
        mCurrentPosition = -1;
        this.owner = owner;
    }

    /**
     * 当前选中的位置
     */
    @Override
    public void setCurrentSelectionPosition(int position) {
        // The file is looked up before either field is assigned. If the owner lookup throws, the
        // previous selection stays intact.
        FileItem file = getFileAtPosition(position);
        mCurrentPosition = position;
        currentFile = file;
    }

    @Override
    public void removeCurrentSelectionPosition() {
        mCurrentPosition = -1;
        currentFile = null;
    }

    @Override
    public FileItem getFileAtPosition(int position) {

        return owner.getFileAtPosition(position);
    }

    /**
     * 当前选中的item
     */
    @Override
    public FileItem getCurrentSelectedItem() {
        return currentFile;
    }

    /**
     * 选择的position
     */
    @Override
    public int getCurrentSelectedPosition() {
        return mCurrentPosition;
    }

    /**
     * 判断当前item是否是是已选position
     */
    @Override
    public boolean isCurrentSelectedPosition(int position) {
        // With nothing selected, only -1 matches, so no real row reports as selected.
        return mCurrentPosition == position;
    }
}
