// Stand-in for the passport SDK's e-commerce pages (com.baidu.pass.ecommerce): the holder of one row.
package com.baidu.pass.ecommerce.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public abstract void bind(T data);
}
