/*
 * Base for local-file list adapters whose multi-selection state is held in a SelectionImpl. Each
 * ISelectionInterface method here forwards unchanged to that helper. Subclasses are abstract-bound
 * to supply getSelectedFile and the BaseAdapter row methods.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;
import android.widget.BaseAdapter;

import com.baidu.netdisk.localfile.model.FileItem;

import java.util.ArrayList;

public abstract class LocalFileBaseAdapter extends BaseAdapter implements ISelectionInterface {
    public static final String TAG = "LocalFileBaseAdapter";
    public Context mContext;
    public SelectionImpl mSelectionImpl;

    public LocalFileBaseAdapter(Context context) {
        this.mContext = context;
        // Created once per adapter and given this adapter, so selection state lives as long as the
        // adapter instance.
        this.mSelectionImpl = new SelectionImpl(this);
    }

    @Override
    public void addSelectedPosition(int position) {
        this.mSelectionImpl.addSelectedPosition(position);
    }

    @Override
    public void removeSelectedPosition(int position) {
        this.mSelectionImpl.removeSelectedPosition(position);
    }

    @Override
    public void removeAllSelectedPositions() {
        this.mSelectionImpl.removeAllSelectedPositions();
    }

    @Override
    public int getSelectedFilesCount() {
        return this.mSelectionImpl.getSelectedFilesCount();
    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        return this.mSelectionImpl.getSelectedFiles();
    }

    @Override
    public boolean isSelected(int position) {
        return this.mSelectionImpl.isSelected(position);
    }
}
