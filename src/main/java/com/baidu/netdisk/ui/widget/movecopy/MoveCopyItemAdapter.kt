/*
 * Binds a fixed list of SimpleItem entries to RecyclerView rows. Each row inflates move_copy_item
 * into a SimpleItemHolder, and binding copies the item's drawable, name, description and click
 * listener onto that holder's views.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R

/**
 * 移动/复制 BottomSheet子项目列表适配器
 */
class MoveCopyItemAdapter(private val dataList: List<SimpleItem>) : RecyclerView.Adapter<SimpleItemHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleItemHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.move_copy_item, parent, false)
        return SimpleItemHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: SimpleItemHolder, position: Int) {
        val item = dataList[position]
        holder.icon?.setImageDrawable(item.image)
        holder.name?.text = item.name
        holder.desc?.text = item.desc
        // The holder views are nullable, so a missing view just skips its field, and a null
        // clickListener removes any listener left over from a recycled row.
        holder.layout?.setOnClickListener(item.clickListener)
    }

}
