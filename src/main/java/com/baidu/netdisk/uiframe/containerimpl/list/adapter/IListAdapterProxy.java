/*
 * Contract that CommonListAdapter forwards its RecyclerView callbacks to; beyond the adapter
 * callbacks it adds getListData for the backing data and getSelectedItems, which CommonListAdapter
 * never calls.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.uiframe.card.CommonViewHolder;

public interface IListAdapterProxy {
    int getItemCount();

    int getItemViewType(int position);

    Object getListData();

    int getSelectedItems();

    void onAttachedToRecyclerView(RecyclerView recyclerView);

    void onBindViewHolder(CommonViewHolder holder, int position);

    void onDetachedFromRecyclerView(RecyclerView recyclerView);

    CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onViewAttachedToWindow(CommonViewHolder holder);

    void onViewDetachedFromWindow(CommonViewHolder holder);
}
