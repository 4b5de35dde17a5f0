package com.baidu.netdisk.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter for the wheel view
 */
public interface WheelViewAdapter {
    /**
     * @param position the adapter position
     */
    public View getView(int position, View convertView, ViewGroup viewGroup);

    /**
     * @return the item count in the adapter
     */
    public int getItemsCount();

    /**
     * @param observer the observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * @param observer the observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Unlike getView, no position is passed, so the drop-down view cannot vary with the item
     * index.
     */
    public View getDropDownView(View convertView, ViewGroup viewGroup);
}
