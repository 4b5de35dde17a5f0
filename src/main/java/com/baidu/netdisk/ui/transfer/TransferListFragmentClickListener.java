/*
 * A click listener bound to one view holder; each click calls the static
 * TransferListFragment.onChildViewClick with that holder and the clicked view.
 */
package com.baidu.netdisk.ui.transfer;

import android.view.View;

/**
 * 把子项点击转交给TransferListFragment
 */
public final class TransferListFragmentClickListener
        implements  View.OnClickListener {
    public final   TransferTaskAdapter.ViewHolder viewHolder;

    public TransferListFragmentClickListener(TransferTaskAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final  void onClick(View view) {
        TransferListFragment.onChildViewClick(viewHolder, view);
    }
}
