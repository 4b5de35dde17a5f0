package com.baidu.netdisk.kernel.architecture.adapter;

import android.view.View;

/**
 * Click on an item of a RecyclerView adapter: its group (or section, or type) and its position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int group, int position);
}
