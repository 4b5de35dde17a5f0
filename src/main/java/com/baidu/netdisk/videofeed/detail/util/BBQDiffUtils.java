/*
 * Supplies DiffUtil with an old and a new entity list, both set through setList before the diff
 * runs, and treats a null list as empty. Items match by equals. Contents never compare equal, so
 * every matched item is reported as changed.
 */
package com.baidu.netdisk.videofeed.detail.util;

import androidx.recyclerview.widget.DiffUtil;

import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity;

import java.util.ArrayList;

/**
 * DiffUtil差分处理类
 *
 */

public class BBQDiffUtils extends DiffUtil.Callback {
    private ArrayList<VideoDetailBaseEntity> newList;
    private ArrayList<VideoDetailBaseEntity> oldList;

    public void setList(ArrayList<VideoDetailBaseEntity> oldList, ArrayList<VideoDetailBaseEntity> newList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return isSameItem(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }

    private boolean isSameItem(int oldItemPosition, int newItemPosition) {
        // Item identity depends entirely on how VideoDetailBaseEntity defines equals.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
