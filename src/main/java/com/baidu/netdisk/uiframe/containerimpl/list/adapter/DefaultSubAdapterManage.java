/*
 * Resolves a position in the joined list by walking the children in order and subtracting each
 * one's count until the position falls inside a child. Both lookups then call that child with its
 * local position.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.uiframe.card.CommonViewHolder;

import java.util.List;

/**
 * 默认的子类管理器，每个 proxy 作为一个组进行 list 的拼接
 */
public class DefaultSubAdapterManage implements ISubAdapterManage {
    @Override
    public int findSubAdapterIndex(List<IListAdapterProxy> proxies, int position) {
        Pair<IListAdapterProxy, Integer> result = resolveProxy(proxies, position);
        if (result == null) {
            // Positions past the combined count get -1, the same value a card proxy returns for an
            // unknown position.
            return -1;
        }
        return result.mFirst.getItemViewType(result.mSecond);
    }

    @Override
    public void bindSubAdapter(List<IListAdapterProxy> proxies, CommonViewHolder holder, int position) {
        Pair<IListAdapterProxy, Integer> result = resolveProxy(proxies, position);
        if (result == null) {
            // Positions past the end bind nothing.
            return;
        }
        result.mFirst.onBindViewHolder(holder, result.mSecond);
    }

    // Maps a position in the joined list to the owning proxy and the position inside it.
    private Pair<IListAdapterProxy, Integer> resolveProxy(List<IListAdapterProxy> proxies, int position) {
        // Take counts 3 and 5. Position 4 skips the first child (4-3=1) and maps to the second at
        // 1. Position 8 leaves 0 after both children and returns null. For non-negative positions,
        // a child with 0 items is always skipped.
        for (IListAdapterProxy proxy : proxies) {
            int itemCount = proxy.getItemCount();
            if (position >= itemCount) {
                position -= itemCount;
            } else {
                return new Pair<IListAdapterProxy, Integer>(proxy, position);
            }
        }
        return null;
    }
}
