/*
 * RecyclerView adapter for the image preview's more-operation items. Each row shows a title and an
 * icon. The icon comes from a resource id when one is set, and from the icon URL otherwise. A
 * click listener, bound per item, switches on the item type. It either calls an ImagePagerActivity
 * action or goes through runItemAction, which opens the item's extra as a route URL and logs its
 * statistics string.
 */
package com.baidu.netdisk.ui.preview.image

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics

class SimpleMoreOperationAdapter(private var mActivity: ImagePagerActivity,
                                 private var mItems: List<MoreOperationInfo>) : RecyclerView.Adapter<SimpleMoreOperationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_more_operation, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The item type is the view type, but onCreateViewHolder inflates the same layout for every
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return mItems.get(position).type
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val info: MoreOperationInfo = mItems.get(position)

        holder.title?.setText(info.title)

        // A res of 0 means there is no local resource, so the icon URL is loaded instead; both
        // paths show a default color first.
        if(info.res != 0){
            holder.icon?.let{ ImageLoader.getInstance().displayResImage(info.res, R.color.timeline_image_default_bg_color, it)}
        } else {
            holder.icon?.let{ ImageLoader.getInstance().displayImage(info.icon, R.color.timeline_image_default_bg_color, it,false)}

        }

        // A new listener is set on each bind, so a recycled row acts on the item it now shows.
        holder.root.setOnClickListener(ItemClickListener(this, info))

    }

    /**
     * 打开配置的跳转地址，并上报统计
     */
    fun runItemAction(info: MoreOperationInfo) {
        // An item with no extra is skipped and logs no statistics.
        if(TextUtils.isEmpty(info.extra)) return

        RouteNavigator.openUrl(info.extra)

        if(!TextUtils.isEmpty(info.statistics)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(info.statistics)
        }
    }

    /**
     * Type 0 deletes the current picture, 1 opens a dialog with extra, 2 runs runItemAction, 3
     * only logs an event and 4 opens the add-to-album dialog; any other type does nothing.
     */
    class ItemClickListener(val adapter: SimpleMoreOperationAdapter, val info: MoreOperationInfo) : View.OnClickListener{
        override fun onClick(v: View?) {
            when(info.type){
                0 -> adapter.mActivity.getBottomToolBarFragment()?.deletePic()
                1 -> adapter.mActivity.showAiAppsDialog(info.extra)
                3 -> {

                    UBCStatistics.onEventStatistics("1572", "doc", "clk", "image_preview", "imagtoword_clk", null)
                }
                4 -> adapter.mActivity.showAddToAlbumDialog()
                2 -> adapter.runItemAction(info)
            }
        }
    }

    inner class ViewHolder(val root: View) : RecyclerView.ViewHolder(root){
        var icon: ImageView? = null // 图标
        var title: TextView? = null // 标题

        /**
         * Views are looked up once per holder; a missing id leaves the field null, and binding
         * then skips it.
         */
        init{
            icon = root.findViewById<ImageView>(R.id.item_operation_icon)
            title = root.findViewById<TextView>(R.id.item_operation_title)
        }
    }
}
