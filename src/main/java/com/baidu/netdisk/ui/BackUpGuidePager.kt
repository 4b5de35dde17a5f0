/*
 * Pager adapter for the backup guide. For each page it inflates one layout and then fills an image
 * and two titles from its IconTitleItem.
 */
package com.baidu.netdisk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.view.widget.viewpager.UIPagerAdapter

/**
 * 自动备份引导页 viewpager适配器
 *
 */
class BackUpGuidePager(items: List<IconTitleItem>) : UIPagerAdapter<IconTitleItem>(items) {

    /**
     * attachToRoot is false, so the inflated page is returned without being added to the
     * container.
     */
    override fun instantiateItemView(
        container: ViewGroup, item: IconTitleItem?, position: Int
    ): View {
        return LayoutInflater.from(container.context)
            .inflate(R.layout.backup_top_guide_viewpager, container, false);
    }

    /**
     * A null item leaves the image untouched but sets both titles to null, which clears them.
     */
    override fun bindItemView(view: View, item: IconTitleItem?, position: Int, selected: Boolean) {
        view.apply {

            // Safe calls skip any view id that is missing from the layout.
            findViewById<UIImageView>(R.id.viewpager_image)?.apply {
                item?.let {
                    var i = it.pictureIcon

                    ImageLoader.getInstance().displayImage(i, this)
                }
            }

            findViewById<TextView>(R.id.viewpager_major_title)?.apply {
                this.text = item?.majorTitle
            }

            findViewById<TextView>(R.id.viewpager_minor_title)?.apply {
                this.text = item?.minorTitle
            }

        }
    }

}
