/*
 * Stand-in for the wallet SDK's coupon list item (CouponSimpleItemView): holds the item view and shows the
 * coupon's group description; no coupon service is behind it.
 */
package com.baidu.wallet.personal.ui.view;

import android.view.View;
import android.widget.TextView;

import com.baidu.wallet.personal.adapters.BaseListAdapter;
import com.baidu.wallet.personal.datamodel.CouponList;

public class CouponSimpleItemView implements BaseListAdapter.ViewHolder<CouponList.Coupon> {

    private View itemView;

    @Override
    public void bind(int position, CouponList.Coupon item) {
        if (itemView instanceof TextView && item != null) {
            ((TextView) itemView).setText(item.groupDesc);
        }
    }

    @Override
    public void setGroupHeader(boolean isGroupHeader) {
    }

    @Override
    public void setItemView(View view) {
        itemView = view;
    }

    @Override
    public void setNewFlag(boolean isNew) {
    }

    @Override
    public void setShowDivider(boolean showDivider) {
    }
}
