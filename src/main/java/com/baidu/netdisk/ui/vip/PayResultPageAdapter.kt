/*
 * Shows a list of key/value text rows in a RecyclerView, each inflated from one layout holding a
 * key label, a value label and a divider. Assigning a new `data` list rebinds everything only when
 * it differs from the current one, and each row's divider state depends on whether it is the final
 * row.
 */
package com.baidu.netdisk.ui.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.R
import com.baidu.netdisk.platform.extension.setGoneIf

/**
 *
 * 支付结果页的信息列表适配器。
 *
 */
class PayResultPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 数据源
     */
    var data: ArrayList<Pair<String, String>> = ArrayList()
        set(value) {
            // ArrayList equality compares the pairs in order, so assigning an equal list causes no
            // refresh.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }


    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayResultHolder {
        val inflater = LayoutInflater.from(parent.context)
        val payResultAdHolderView = inflater.inflate(R.layout.item_pay_result_page_list, parent, false)
        return PayResultHolder(payResultAdHolderView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns PayResultHolder, so this check passes for every
        // row.
        if (holder is PayResultHolder) {
            holder.textKey.text = data[position].first
            holder.textValue.text = data[position].second
            // Only the final row passes true; with 3 items, position 2 passes true while positions
            // 0 and 1 pass false.
            holder.divider.setGoneIf(position == itemCount - 1)
        }
    }

    class PayResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textKey = itemView.findViewById<TextView>(R.id.item_text_key)
        val textValue = itemView.findViewById<TextView>(R.id.item_text_value)
        val divider = itemView.findViewById<View>(R.id.divider)
    }
}
