/*
 * Used as the item-click listener of showMapChoiceDialog. It moves the adapter's selected position
 * to the tapped row, redraws the list, and then passes the click to the caller's listener when one
 * was given. The dialog stays open.
 */
package com.baidu.netdisk.ui.manager;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.netdisk.ui.dialog.CustomListAdapter;

/**
 * 列表项点击时更新选中项，并转发给外部监听器
 */
public class ItemClickForwardListener implements AdapterView.OnItemClickListener {

    public final DialogBuilder builder;
    public final CustomListAdapter adapter;
    public final AdapterView.OnItemClickListener listener;

    public ItemClickForwardListener(DialogBuilder builder, final CustomListAdapter adapter,
                                    final AdapterView.OnItemClickListener listener){
        this.builder = builder;
        this.adapter = adapter;
        this.listener = listener;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        adapter.setSelectedPosition(position);
        // Rebinding the rows is what moves the visible selection from the old row to the new one.
        adapter.notifyDataSetChanged();

        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}
