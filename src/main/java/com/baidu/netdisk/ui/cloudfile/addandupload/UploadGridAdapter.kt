/*
 * Shows a fixed list of upload-option tiles in a RecyclerView. Each bind fills an inflated grid
 * cell with the item's drawable, title, VIP badge visibility and click listener. Every bind also
 * plays a short vertical bounce on the cell, staggered in groups of four positions. The view
 * holders are anonymous and cache no views, so every bind looks its child views up again.
 */
package com.baidu.netdisk.ui.cloudfile.addandupload

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R
import com.baidu.netdisk.sns.util.NotificationUtil
import com.baidu.netdisk.ui.view.widget.UITextView
import com.bralatec.themeskin.utils.ThemeResources

class UploadGridAdapter(
        val list: List<UploadGridItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout
                .upload_grid_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < list.size) {
            val item = list[position]
            holder.itemView.findViewById<ImageView>(R.id.upload_grid_image)?.setImageDrawable(ThemeResources.getDrawable(item.resId))
            holder.itemView.findViewById<UITextView>(R.id.upload_grid_title)?.setText(item.titleId)

            holder.itemView.findViewById<UITextView>(R.id.upload_grid_vip)?.visibility = if (item.showVIp) View.VISIBLE else View.GONE
            // The click goes to the item's own listener, so each item, not the adapter, decides
            // what happens.
            holder.itemView.setOnClickListener { item.listener.onClick(it) }
        }


        val animatorSet = AnimatorSet()
        // The bounce amplitude is 4 dp converted to pixels for the cell's display density.
        val sw = NotificationUtil.DensityUtils.dip2px(holder.itemView.context, 4f).toFloat()
        // The delay cycles every four positions: position 5 gives (5 % 4) * 50 = 50 ms, and
        // position 3 gives 150 ms.
        animatorSet.startDelay = ((position % 4) * 50).toLong()
        animatorSet.interpolator = LinearInterpolator()

        val objectAnimator = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                0f, -sw)
        objectAnimator.duration = (ANIM_DURATION).toLong()

        val objectAnimator2 = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                -sw, sw)
        objectAnimator2.duration = (ANIM_DURATION * 2).toLong()

        val objectAnimator0 = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                sw, 0f)
        objectAnimator0.duration = (ANIM_DURATION * 1).toLong()
        // The cell moves up by sw over 100 ms, down to +sw over 200 ms, then back to 0 over 100
        // ms. That is 400 ms in total, ending at the resting position.
        animatorSet.playSequentially(objectAnimator, objectAnimator2, objectAnimator0)
        animatorSet.start()

    }

    companion object {
        /**
         * The step length is in milliseconds; the middle bounce step lasts twice this.
         */
        const val ANIM_DURATION = 100
    }

}
