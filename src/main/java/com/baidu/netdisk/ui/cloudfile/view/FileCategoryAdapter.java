/*
 * Reuses the netdisk list adapter for category browsing and overrides only the row background,
 * giving each item holder's layout a white/gray list-item drawable.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

/**
 * 该类用于分类浏览适配器
 *
 */
public class FileCategoryAdapter extends MyNetdiskAdapter {

    public FileCategoryAdapter(BaseNetdiskFragment target, PullWidgetListView dragListView) {
        super(target, dragListView);
    }

    @Override
    public void setViewHolderBackground(MyNetdiskAdapter.ViewHolder holder) {
        holder.itemLayout.setBackgroundResource(R.drawable.list_item_white_gray_background);
    }
}
