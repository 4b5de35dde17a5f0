/*
 * Keeps an ordered list of card infos and serves it to RecyclerView: each card's type becomes the
 * item view type, and its data is bound to the holder at the same index. The mutators change the
 * list first and then send the matching change notification to the attached adapter.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.adapter;

import com.baidu.netdisk.uiframe.card.CommonCardInfo;
import com.baidu.netdisk.uiframe.card.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片类型的 adapter，表现为卡片的列表
 */
public class CardListAdapterProxy extends AbstractListAdapterProxy {
    public List<CommonCardInfo> cards = new ArrayList<>();

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getSelectedItems() {
        return getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions, including negative ones, yield -1 instead of throwing.
        if (position < cards.size() && position >= 0) {
            return cards.get(position).getType();
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // There is no range check here, so position must index an existing card.
        holder.onBindViewHolder(cards.get(position).getData(), position);
    }

    @Override
    public Object getListData() {
        return cards;
    }

    public void clear() {
        cards.clear();
        adapter.notifyDataSetChanged();

    }

    public void remove(int index) {
        cards.remove(index);
        adapter.notifyItemRemoved(index);
    }

    public void addCard(CommonCardInfo commonCardInfo) {
        if (commonCardInfo == null) {
            return;
        }
        // The new card goes at index size; with 4 cards it is announced at position 4. Unlike
        // addCards, this path expects the adapter to be set.
        int position = cards.size();
        cards.add(commonCardInfo);

        adapter.notifyItemRangeInserted(position, 1);
    }


    public void addCards(List<CommonCardInfo> list) {
        if (list == null) {
            return;
        }

        int position = cards.size();
        int count = list.size();
        cards.addAll(list);

        // buildProxy fills the cards before any adapter is set, so the cards are kept and the
        // notification is skipped.
        if (adapter == null) {
            return;
        }

        // An empty list before the call (position 0) or an empty addition falls back to a full
        // refresh. With 3 existing cards plus 2 new ones, the notified range is (3, 2).
        if (position > 0 && count > 0) {
            adapter.notifyItemRangeInserted(position, count);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
