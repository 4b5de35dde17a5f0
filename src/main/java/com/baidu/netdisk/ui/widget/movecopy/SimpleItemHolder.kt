/*
 * Looks up an option row's icon, title, description and clickable container once per inflated
 * view. Each field is null when the layout lacks that id, and the adapter then skips it.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.component.base.R

class SimpleItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var icon: ImageView? = itemView.findViewById<ImageView>(R.id.item_icon)
    var name: TextView? = itemView.findViewById<TextView>(R.id.item_title)
    var layout: ViewGroup? = itemView.findViewById<ViewGroup>(R.id.item_layout)
    var desc: TextView? = itemView.findViewById<TextView>(R.id.item_desc)
}
