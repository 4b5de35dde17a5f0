/*
 * Shows a list of OPUserCenter entries, one row each, with the text and arrow in the gc1 theme
 * colour, and passes taps to itemClickListener through an ActivityCenterItemClickListener made on
 * each bind.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R
import com.baidu.netdisk.businessplatform.io.model.OPUserCenter
import com.baidu.netdisk.ui.view.widget.UISVGView

class ActivityCenterAdapter(val context: Context, val data: List<OPUserCenter>, val itemClickListener: (OPUserCenter) -> Unit)
        : RecyclerView.Adapter<ActivityCenterAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is picked by the total item count, not by viewType: exactly one entry
        // inflates the long layout, and any other count inflates the list layout.
        return when (itemCount) {
            //长图
            1 -> ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_me_user_center_activity_long, parent, false))
            //列表
            else -> ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_me_user_center_activity, parent, false))
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvActivity.text = item.activity
        val colorGc1 = context.resources.getColor(R.color.ui_color_gc1)
        holder.tvActivity.setTextColor(colorGc1)
        holder.ivArrow.setSvgColor(colorGc1)
        // A new listener is set on each bind, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener(ActivityCenterItemClickListener(this, item))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvActivity: TextView = itemView.findViewById(R.id.tv_activity)
        val ivArrow: UISVGView = itemView.findViewById(R.id.iv_rightmost_arrow)
    }
}
