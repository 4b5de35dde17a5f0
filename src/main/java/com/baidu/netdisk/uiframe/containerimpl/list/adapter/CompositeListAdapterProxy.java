/*
 * Presents several child proxies as one list laid end to end. Counts are summed over the children,
 * while view type and binding go through the manager, which maps a joined position to a child and
 * its local position. setProxies and setManager must both be called before the adapter queries
 * this proxy.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import com.baidu.netdisk.uiframe.card.CommonViewHolder;

import java.util.List;

public class CompositeListAdapterProxy extends AbstractListAdapterProxy {
    public List<IListAdapterProxy> proxies;
    public ISubAdapterManage manager;

    public void setProxies(List<IListAdapterProxy> proxies) {
        this.proxies = proxies;
    }

    public void setManager(ISubAdapterManage manager) {
        this.manager = manager;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (IListAdapterProxy proxy : proxies) {
            count += proxy.getItemCount();
        }
        return count;
    }

    @Override
    public int getSelectedItems() {
        int count = 0;
        for (IListAdapterProxy proxy : proxies) {
            count += proxy.getSelectedItems();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The manager returns the view type of the child item at that position, so the children's
        // card types pass through unchanged.
        return manager.findSubAdapterIndex(proxies, position);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        manager.bindSubAdapter(proxies, holder, position);
    }
}
