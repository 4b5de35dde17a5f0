/*
 * Maps a list position to one of several IListAdapterProxy instances and binds a holder through
 * the proxy that owns that position.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import com.baidu.netdisk.uiframe.card.CommonViewHolder;

import java.util.List;

public interface ISubAdapterManage {
    int findSubAdapterIndex(List<IListAdapterProxy> proxies, int position);
    void bindSubAdapter(List<IListAdapterProxy> proxies, CommonViewHolder holder, int position);
}
