package com.baidu.netdisk.kernel.architecture.adapter;

import android.view.View;

/**
 * Long click on an item of a RecyclerView adapter: its group (or type) and its position.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int group, int position);
}
