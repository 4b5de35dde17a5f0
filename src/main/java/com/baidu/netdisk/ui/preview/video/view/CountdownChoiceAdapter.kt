/*
 * Binds a list of CountdownChoiceInfo rows into a RecyclerView, splitting screenHeight evenly so
 * all rows together fill that height. Assigning data rebinds everything; enabled rows forward
 * their choice type to clickListener, while locked rows show a lock icon and are disabled.
 * screenHeight should be set before data, since row heights are computed at bind time.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils

class CountdownChoiceAdapter(
    private val context: Context,
    private val clickListener: ((CountdownChoiceView.CountdownChoice) -> Unit)
) :
    RecyclerView.Adapter<CountdownChoiceAdapter.ViewHolder>() {

    /**
     * Any assignment, including null, redraws the whole list; null yields zero rows.
     */
    var data: List<CountdownChoiceInfo>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Total pixel height shared by all rows; left at 0 every row gets height 0.
     */
    var screenHeight = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.video_to_audio_countdown_choice_item_view, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.get(position)?.let { choice ->
            holder.tvChoice?.let { tv ->
                val height = screenHeight / if (itemCount != 0) itemCount else 1
                tv.layoutParams.height = height
                tv.text = choice.text
                // A locked row has isEnabled false, so the TextView does not react to taps.
                if (choice.enable) {
                    tv.applyEnabledStyle()
                    tv.setOnClickListener {
                        clickListener.invoke(choice.type)
                    }
                } else {
                    tv.applyLockedStyle()
                }
                // This runs after the style call so the yellow selected colour overrides the
                // style's text colour.
                if (choice.selected) {
                    tv.setTextColor(tv.context.resources.getColor(R.color.yellow_f9d680))
                }
            }
        }
    }

    private fun TextView.applyEnabledStyle() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        setTextColor(resources.getColor(R.color.color_f3f3f3))
        isEnabled = true
    }

    private fun TextView.applyLockedStyle() {
        setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(
                R.drawable.ic_video_player_audio_lock
            ), null, null, null
        )
        // Leaves 5dp between the lock icon and the text.
        compoundDrawablePadding = DisplayUtils.dip2px(context, 5f)
        setTextColor(resources.getColor(R.color.gray_555555))
        isEnabled = false
    }

    class ViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so binding is skipped if the inflated layout lacks this id.
         */
        val tvChoice: TextView? = itemView.findViewById(R.id.tv_countdown_choice_item)
    }
}
