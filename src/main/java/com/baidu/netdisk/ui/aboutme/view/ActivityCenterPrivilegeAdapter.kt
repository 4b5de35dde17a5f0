/*
 * Shows UserCenterPrivilege entries as icon-and-text rows from a nullable data list and routes
 * taps through ActivityCenterPrivilegeClickListener to itemClickListener. Assigning data makes no
 * notify call here, so the list refreshes only when a caller notifies the adapter.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.businessplatform.io.model.UserCenterPrivilege

class ActivityCenterPrivilegeAdapter(val context: Context, val itemClickListener: (UserCenterPrivilege) -> Unit)
    : RecyclerView.Adapter<ActivityCenterPrivilegeAdapter.ViewHolder>() {

    var data: List<UserCenterPrivilege>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_me_user_center_privilege, parent, false))
    }

    override fun getItemCount(): Int {
        // Null data counts as zero rows.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.let {
            val item = it[position]
            // A null element leaves the holder's previous icon, text and listener in place.
            item?.run {
                item.iconUrl?.let {
                    ImageLoader.getInstance().displayImage(it, holder.ivPrivilege)
                }
                // When both fields are present, the resource icon is set after the image loader is
                // asked to display the URL.
                item.privilegeIconResId?.let {
                    holder.ivPrivilege.setImageResource(it.toInt())
                }

                holder.tvPrivilege.text = item.privilegeContent
                val colorGc1 = context.resources.getColor(R.color.ui_color_gc1)
                holder.tvPrivilege.setTextColor(colorGc1)
                holder.itemView.setOnClickListener(ActivityCenterPrivilegeClickListener(this@ActivityCenterPrivilegeAdapter, item))
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPrivilege: ImageView = itemView.findViewById(R.id.iv_privilege)
        val tvPrivilege: TextView = itemView.findViewById(R.id.tv_privilege)
    }
}
