/*
 * Wraps a caller's item listener for the choice dialog. On a tap it marks that row as selected in
 * the adapter and redraws the list, then passes the same click on to the wrapped listener, which
 * may be null. The selection is updated before the caller runs.
 */
package com.baidu.netdisk.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final DialogBuilder dialogBuilder;
    private final CustomListAdapter adapter;
    private final AdapterView.OnItemClickListener onItemClickListener;

    ListItemClickListener(DialogBuilder dialogBuilder, CustomListAdapter adapter, AdapterView.OnItemClickListener onItemClickListener) {
        this.dialogBuilder = dialogBuilder;
        this.adapter = adapter;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
