/*
 * Shared base for the list adapter proxies. It holds the context, container and CommonListAdapter
 * that ListAdapterFactory.buildProxy sets after constructing a subclass, and turns a view type
 * into a card-backed view holder. Subclasses supply item counts, view types and binding. The base
 * forwards window attach and detach to the holder and leaves the RecyclerView attach hooks empty.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.uiframe.card.CardCreator;
import com.baidu.netdisk.uiframe.card.CardCreatorFactory;
import com.baidu.netdisk.uiframe.card.CommonViewHolder;
import com.baidu.netdisk.uiframe.container.Containerable;

public abstract class AbstractListAdapterProxy implements IListAdapterProxy {
    public CommonListAdapter adapter;
    public Containerable mContainer;
    public Context mContext;

    public void setAdapter(CommonListAdapter adapter) {
        this.adapter = adapter;
    }

    public CommonListAdapter getAdapter() {
        return adapter;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setContainer(Containerable container) {
        mContainer = container;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type serves as the card ID given to the factory; a composite reports its
        // children's card types here, so this one path builds holders for every proxy.
        CardCreator cardCreator = new CardCreatorFactory().createCreator(viewType);
        try {
            return new CommonViewHolder(mContext, cardCreator, parent, mContainer);
        } catch (Exception e) {
            throw new RuntimeException("create Card Exception, cardID:" + viewType, e);
        }
    }

    @Override
    public void onViewAttachedToWindow(CommonViewHolder holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(CommonViewHolder holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public Object getListData() {
        // Subclasses without backing data fall back to null; CardListAdapterProxy returns its card
        // list instead.
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

    }

}
