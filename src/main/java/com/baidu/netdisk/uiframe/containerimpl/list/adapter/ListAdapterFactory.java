/*
 * Builds the proxy tree and its CommonListAdapter from a ListDataInfo, and chooses a linear or
 * grid layout manager for a list. buildProxy picks a proxy by the data's dataFromType, recursing
 * for nested infos. It then wires the context, the container and a new CommonListAdapter into that
 * proxy, and createAdapter hands back only that adapter. In the grid case, span sizes are looked
 * up per item by view type through the adapter passed in.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.uiframe.card.CommonCardInfo;
import com.baidu.netdisk.uiframe.container.CommonFragment;
import com.baidu.netdisk.uiframe.container.Containerable;
import com.baidu.netdisk.uiframe.containerimpl.list.CommonListInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.ListDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ListAdapterFactory {

    public CommonListAdapter createAdapter(CommonFragment fragment, Containerable container, ListDataInfo listDataInfo) {
        AbstractListAdapterProxy proxy = buildProxy(fragment, container, listDataInfo);
        if (proxy == null) {
            return null;
        }
        return proxy.getAdapter();
    }

    private AbstractListAdapterProxy buildProxy(CommonFragment fragment, Containerable container, ListDataInfo listDataInfo) {
        // A null info is treated as type 0 and falls to the default, an empty card proxy.
        int fromType = listDataInfo == null ? 0 : listDataInfo.dataFromType;
        AbstractListAdapterProxy proxy;

        // dataFromType: 2 = list of cards, 1 = cursor backed, 3 = nested list infos
        switch (fromType) {
            case 2: {
                CardListAdapterProxy cardProxy = new CardListAdapterProxy();
                // The adapter is not set yet, so addCards only stores the cards and skips the
                // notification.
                cardProxy.addCards((List<CommonCardInfo>) listDataInfo.data);
                proxy = cardProxy;
                break;
            }
            case 1: {
                proxy = new CursorFragmentAdapter(fragment, container, listDataInfo);
                break;
            }
            case 3: {
                CompositeListAdapterProxy compositeProxy = new CompositeListAdapterProxy();
                compositeProxy.setManager(new DefaultSubAdapterManage());
                // Each nested info is built with the same fragment and container, and gets its own
                // context, container and adapter from the recursive call. The composite keeps the
                // children in the order given.
                List<ListDataInfo> infos = (List<ListDataInfo>) listDataInfo.data;
                List<IListAdapterProxy> proxies = new ArrayList<>();
                for (ListDataInfo info : infos) {
                    AbstractListAdapterProxy p = buildProxy(fragment, container, info);
                    if (p == null) {
                        continue;
                    }
                    proxies.add(p);
                }
                compositeProxy.setProxies(proxies);
                proxy = compositeProxy;
                break;
            }
            default:
                proxy = new CardListAdapterProxy();
                break;
        }

        // Wiring happens after the switch so every branch receives it. The adapter wraps the
        // proxy, and the proxy keeps the adapter so its mutators can notify it.
        proxy.setContext(fragment.getContext());
        proxy.setContainer(container);
        proxy.setAdapter(new CommonListAdapter(proxy));
        return proxy;
    }

    public LinearLayoutManager createLayoutManager(Context context, CommonListInfo listInfo, RecyclerView.Adapter adapter) {
        // The variable is declared as LinearLayoutManager because GridLayoutManager extends it, so
        // either branch fits.
        LinearLayoutManager layoutManager;

        int layoutType = 0;
        if (listInfo.mDataInfo != null && listInfo.mDataInfo.mLayoutInfo != null) {
            layoutType = listInfo.mDataInfo.mLayoutInfo.mTypeLayoutManager;
        }

        // Any nonzero mTypeLayoutManager gives a grid, and the list orientation is applied only in
        // the linear case.
        if (layoutType == 0) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(listInfo.mListOrientation);
        } else {
            final ListDataInfo.LayoutInfo layoutInfo = listInfo.mDataInfo.mLayoutInfo;
            // mGridItem sets the grid's span count.
            layoutManager = new GridLayoutManager(context, layoutInfo.mGridItem);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (layoutInfo.mSizeMapList == null) {
                        return 1;
                    }
                    // Each pair maps a view type to a span width, and the first match wins. With 3
                    // spans and a pair (5, 3), items of type 5 fill a whole row and every other
                    // type takes 1 span.
                    int itemType = adapter.getItemViewType(position);
                    for (Pair<Integer, Integer> size : layoutInfo.mSizeMapList) {
                        if (size.mFirst == itemType) {
                            return size.mSecond;
                        }
                    }
                    // Types missing from the map take a single span.
                    return 1;
                }
            });
        }

        return layoutManager;
    }
}
