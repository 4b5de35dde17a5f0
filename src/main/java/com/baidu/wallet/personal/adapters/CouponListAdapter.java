/*
 * Shows coupons with the same layout and template choice as CouponGroupAdapter, but without group
 * headers or read-time tracking, so every row is flagged new. Rows flow through BaseListAdapter's
 * getView, which calls createViewHolder and then binds each holder to its coupon.
 */
package com.baidu.wallet.personal.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.wallet.personal.datamodel.CouponList;
import com.baidu.wallet.personal.ui.view.CouponGroupItemView;
import com.baidu.wallet.personal.ui.view.CouponSimpleItemView;
import com.baidu.wallet.personal.ui.view.CouponStandardItemView;

public class CouponListAdapter extends BaseListAdapter<CouponList.Coupon> {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public Context context;

    public CouponListAdapter(ListView lstCoupon, Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // Row position doubles as id.
        return (interceptable == null || (invokeI = interceptable.invokeI(1048578, this, position)) == null) ? position : invokeI.longValue;
    }

    @Override // com.baidu.wallet.personal.adapters.BaseListAdapter
    public int getLayoutId(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // One shared layout for all positions.
        return (interceptable == null || (invokeI = interceptable.invokeI(1048576, this, position)) == null) ? ResUtils.layout(this.context, "wallet_personal_coupon_group_item") : invokeI.intValue;
    }

    @Override // com.baidu.wallet.personal.adapters.BaseListAdapter
    public BaseListAdapter.ViewHolder<CouponList.Coupon> createViewHolder(int position, View convertView) {
        InterceptResult invokeIL;
        BaseListAdapter.ViewHolder<CouponList.Coupon> viewHolder = null;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(1048577, this, position, convertView)) != null) {
            return (BaseListAdapter.ViewHolder) invokeIL.objValue;
        }
        // Unlike getItem, this index is not bounds-checked, so position must be below getCount().
        CouponList.Coupon coupon = this.items.get(position);
        if (coupon != null) {
            // Templates 5 and 55 map to the simple view, 11, 22, 33, 44 and 66 to the grouped
            // view, and anything else to the standard view.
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
            // The new flag is set unconditionally, and setGroupHeader is not called here.
            viewHolder.setNewFlag(true);
            viewHolder.setItemView(convertView);
        }
        // Null for a null coupon; the base then leaves the tag empty and skips bind.
        return viewHolder;
    }

    @Override
    public int getViewTypeCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // One view type for every row.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048579, this)) == null) ? 1 : invokeV.intValue;
    }
}
