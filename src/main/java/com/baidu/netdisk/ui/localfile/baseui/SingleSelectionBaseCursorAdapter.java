/*
 * A CursorAdapter base that keeps at most one selected row. It starts with no cursor and automatic
 * requery turned off. Every selection call goes to a SingleSelectionImpl built with this adapter
 * as its owner. That helper calls back into getFileAtPosition, which concrete subclasses must
 * supply, to turn a position into a FileItem.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.localfile.model.FileItem;

/**
 * 单选适配器基类
 */
public abstract class SingleSelectionBaseCursorAdapter extends CursorAdapter implements ISingleSelectionInterface {
    public static final String TAG = "SingleSelectionBaseCursorAdapter";

    public SingleSelectionImpl mSingleSelectionImpl;

    public SingleSelectionBaseCursorAdapter(Context context) {
        // No cursor is given here, so the adapter shows nothing until a cursor is swapped in.
        // Passing false turns off automatic requery.
        super(context, null, false);

        // Passing this makes the helper resolve files through this adapter's getFileAtPosition.
        mSingleSelectionImpl = new SingleSelectionImpl(this);
    }

    /**
     * 设置点击的item位置
     */
    @Override
    public void setCurrentSelectionPosition(int position) {
        mSingleSelectionImpl.setCurrentSelectionPosition(position);
    }

    /**
     * 清空选择对象
     */
    @Override
    public void removeCurrentSelectionPosition() {
        mSingleSelectionImpl.removeCurrentSelectionPosition();
    }

    /**
     * 获取当前选择的item
     */
    @Override
    public FileItem getCurrentSelectedItem() {
        return mSingleSelectionImpl.getCurrentSelectedItem();
    }

    /**
     * 该position 是否是是已选position
     */
    @Override
    public boolean isCurrentSelectedPosition(int position) {
        return mSingleSelectionImpl.isCurrentSelectedPosition(position);
    }

    /**
     * 获取选择列表的当前position
     */
    @Override
    public int getCurrentSelectedPosition() {
        return mSingleSelectionImpl.getCurrentSelectedPosition();
    }
}
