/*
 * Adapts the netdisk file list for picking: rows are bound by the base adapter, and this class
 * only decides per row whether the action button shows, from the select mode given at construction
 * and the list's current choice mode.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.widget.PullWidgetListView;

public class PickCloudFileAdapter extends MyNetdiskAdapter {

    public SelectMode mSelectMode;

    public PickCloudFileAdapter(final BaseNetdiskFragment fileFragment, final PullWidgetListView listView, @NonNull SelectMode selectMode) {
        super(fileFragment, listView);
        mSelectMode = selectMode;
    }


    /**
     * Returning false makes the list check isEnabled for each position.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public void bindListView(View view, Cursor cursor) {
        super.bindListView(view, cursor);
        ViewHolder vh = (ViewHolder) view.getTag();
        int choiceMode = mListView.getChoiceMode();
        // 单选或多选模式下隐藏操作按钮
        if( mSelectMode == SelectMode.SINGLE || ListView.CHOICE_MODE_MULTIPLE == choiceMode){
            vh.actionButton.setVisibility(View.GONE);
        }else{
            // Row views are reused, so a button hidden for an earlier binding must be shown again
            // here.
            vh.actionButton.setVisibility(View.VISIBLE);
        }
    }

}
