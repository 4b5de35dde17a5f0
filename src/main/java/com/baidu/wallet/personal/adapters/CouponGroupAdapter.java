/*
 * Lays out coupons as a grouped list: each row's view class comes from the coupon's show template,
 * and each holder is told whether its row starts a group of equal groupDesc values and whether the
 * coupon arrived after lastReadTimestamp. Those flags are computed in createViewHolder, which
 * BaseListAdapter's getView calls on every inflation before binding the holder to getItem's
 * coupon. getCount and getItem read items directly, with getCoupon returning null for positions
 * past the end.
 */
package com.baidu.wallet.personal.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.wallet.personal.datamodel.CouponList.Coupon;
import com.baidu.wallet.personal.ui.view.CouponGroupItemView;
import com.baidu.wallet.personal.ui.view.CouponSimpleItemView;
import com.baidu.wallet.personal.ui.view.CouponStandardItemView;

public class CouponGroupAdapter extends BaseListAdapter {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public Context context;
    /**
     * Receive-time cutoff; 0 until setLastReadTimestamp is called, so any coupon with a positive
     * receive timestamp shows as new.
     */
    public int lastReadTimestamp;

    public CouponGroupAdapter(ListView lstCoupon, Context context) {
        super(context);
        this.lastReadTimestamp = 0;
        this.context = context;
    }

    /**
     * A row heads a group when its groupDesc is empty, it is first, or its groupDesc differs from
     * the previous row's; the next row is compared only if the previous entry is null. E.g.
     * descriptions A, A, B give heads at 0 and 2 but not 1. Positions past the end also count as
     * heads.
     */
    private boolean isGroupHead(int position) {
        InterceptResult invokeI;
        Coupon cur;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(65537, this, position)) != null) {
            return invokeI.booleanValue;
        }
        if (position < this.items.size() && (cur = (Coupon) this.items.get(position)) != null) {
            String key = cur.groupDesc;
            if (TextUtils.isEmpty(key)) {
                return true;
            }
            if (position == 0) {
                return true;
            }
            int prePos = position - 1;
            if (prePos >= 0 && prePos < this.items.size()) {
                Coupon pre = (Coupon) this.items.get(prePos);
                if (pre != null) {
                    return !key.equals(pre.groupDesc);
                }
            }
            int afterPos = position + 1;
            if (afterPos >= 0 && afterPos < this.items.size()) {
                Coupon next = (Coupon) this.items.get(afterPos);
                if (next != null) {
                    return !key.equals(next.groupDesc);
                }
            }
        }
        return true;
    }

    private boolean isNew(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        boolean newFlag = false;
        if (interceptable != null && (invokeI = interceptable.invokeI(65538, this, position)) != null) {
            return invokeI.booleanValue;
        }
        if (this.items != null && position < this.items.size()) {
            Coupon cur = (Coupon) this.items.get(position);
            // Strictly greater, so a coupon received exactly at the cutoff is not new: a cutoff of
            // 100 flags 150 but not 100.
            if (cur != null && cur.coupon_receive_timestamp > this.lastReadTimestamp) {
                newFlag = true;
            }
            return newFlag;
        }
        return false;
    }

    @Override // com.baidu.wallet.personal.adapters.BaseListAdapter
    public int getLayoutId(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // Every row uses the same layout regardless of position.
        return (interceptable == null || (invokeI = interceptable.invokeI(1048576, this, position)) == null) ? ResUtils.layout(this.context, "wallet_personal_coupon_group_item") : invokeI.intValue;
    }

    @Override // com.baidu.wallet.personal.adapters.BaseListAdapter
    public BaseListAdapter.ViewHolder<Coupon> createViewHolder(int position, View convertView) {
        InterceptResult invokeIL;
        BaseListAdapter.ViewHolder<Coupon> viewHolder = null;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(1048577, this, position, convertView)) != null) {
            return (BaseListAdapter.ViewHolder) invokeIL.objValue;
        }
        Coupon coupon = (Coupon) this.items.get(position);
        if (coupon != null) {
            // Templates 5 and 55 get the simple view, 11, 22, 33, 44 and 66 the grouped view, and
            // any other value the standard view.
            switch (coupon.coupon_list_show_formwork) {
                case 5:
                case 55:
                    viewHolder = new CouponSimpleItemView();
                    break;
                case 11:
                case 22:
                case 33:
                case 44:
                case 66:
                    viewHolder = new CouponGroupItemView();
                    break;
                default:
                    viewHolder = new CouponStandardItemView();
                    break;
            }
            // Header and new-flag state are fixed here, at inflation time, from the current items
            // and lastReadTimestamp.
            viewHolder.setGroupHeader(isGroupHead(position));
            // Only rows received after lastReadTimestamp get the new flag.
            viewHolder.setNewFlag(isNew(position));
            viewHolder.setItemView(convertView);
        }
        // Null when the row's coupon is null, which leaves the view's tag empty and skips binding.
        return viewHolder;
    }

    /**
     * Only views inflated afterwards pick up the new cutoff; since getView inflates every time, a
     * refresh via notifyDataSetChanged is enough.
     */
    public void setLastReadTimestamp(int from) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048578, this, from) == null) {
            this.lastReadTimestamp = from;
        }
    }

    public Coupon getCoupon(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeI = interceptable.invokeI(1048579, this, position)) == null) {
            // Returns null past the end rather than throwing.
            if (position < this.items.size()) {
                return (Coupon) this.items.get(position);
            }
            return null;
        }
        return (Coupon) invokeI.objValue;
    }

    @Override
    public int getCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(1048580, this)) == null) {
            // Reads items directly, without the base's null guard.
            return this.items.size();
        }
        return invokeV.intValue;
    }

    @Override // com.baidu.wallet.personal.adapters.BaseListAdapter
    public Object getItem(int position) {
        // Routes the base's bind lookup through getCoupon's bounds check.
        return getCoupon(position);
    }

    @Override
    public long getItemId(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeI = interceptable.invokeI(1048582, this, position)) == null) ? position : invokeI.longValue;
    }

    @Override
    public int getViewTypeCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // One view type, so every row shares a single recycling pool.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048583, this)) == null) ? 1 : invokeV.intValue;
    }
}
