package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.localfile.model.FileItem;

import java.util.ArrayList;

/**
 * 本地文件多选列表的游标适配器基类，选择由 SelectionImpl 记录，行与视图交给子类
 */
public abstract class LocalFileBaseCursorAdapter extends CursorAdapter implements ISelectionInterface {
    public static final String TAG = "LocalFileBaseCursorAdapter";

    public SelectionImpl mSelectionImpl;

    public LocalFileBaseCursorAdapter(Context context) {
        super(context, null, false);
        mSelectionImpl = new SelectionImpl(this);
    }

    @Override
    public void addSelectedPosition(int position) {
        mSelectionImpl.addSelectedPosition(position);
    }

    @Override
    public void removeSelectedPosition(int position) {
        mSelectionImpl.removeSelectedPosition(position);
    }

    @Override
    public void removeAllSelectedPositions() {
        mSelectionImpl.removeAllSelectedPositions();
    }

    @Override
    public int getSelectedFilesCount() {
        return mSelectionImpl.getSelectedFilesCount();
    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        return mSelectionImpl.getSelectedFiles();
    }

    @Override
    public boolean isSelected(int position) {
        return mSelectionImpl.isSelected(position);
    }

    /**
     * 可选择的行数，默认每一行都可选
     */
    public int getSelectableCount() {
        return getCount();
    }
}
