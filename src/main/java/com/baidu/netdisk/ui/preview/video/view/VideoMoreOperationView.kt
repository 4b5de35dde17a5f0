/*
 * Inflates a layout holding delete, appeal and feedback text views into this ConstraintLayout, and
 * lets callers show, hide or attach a click listener to each one. Every show or hide call then
 * rechecks all three children, so the container collapses when none is VISIBLE and reappears once
 * any one is. Setting a listener never changes visibility.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.show
import kotlinx.android.synthetic.main.view_video_more_operation.view.*

@Tag("VideoMoreOperationView")
class VideoMoreOperationView
/**
 * Takes a non-null AttributeSet, the form used when the view is inflated from XML.
 */
@JvmOverloads constructor(context: Context,attr: AttributeSet) : ConstraintLayout(context, attr) {

    // Filled once in init and read by showOrHideThis to decide the container's own visibility.
    private val operationViews: List<View>

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_video_more_operation, this)
        // Must follow inflate, because the synthetic properties resolve children that inflation
        // has just attached.
        operationViews = mutableListOf(tv_delete,video_tv_appeal,video_feedback)
    }

    // The recheck after each toggle keeps the container in step with its children.
    fun showDelete() {
        val tvDelete: TextView = tv_delete
        tvDelete.show()
        showOrHideThis()
    }

    fun hideDelete() {
        val tvDelete: TextView = tv_delete
        tvDelete.setGone()
        showOrHideThis()
    }


    // Only sets the click handler, so the button's visibility and the container's stay as they
    // are.
    fun setDeleteListener(listener: OnClickListener) {
        val tvDelete = tv_delete
        tvDelete.setOnClickListener(listener)
    }

    fun showAppeal() {
        val tvAppeal: TextView = video_tv_appeal
        tvAppeal.show()
        showOrHideThis()
    }

    fun hideAppeal() {
        val tvAppeal: TextView = video_tv_appeal
        tvAppeal.setGone()
        showOrHideThis()
    }

    fun setAppealListener(listener: OnClickListener) {
        val tvAppeal = video_tv_appeal
        tvAppeal.setOnClickListener(listener)
    }

    fun showFeedBack() {
        val tvFeedBack: TextView = video_feedback
        tvFeedBack.show()
        showOrHideThis()
    }

    fun hideFeedBack() {
        val tvFeedBack: TextView = video_feedback
        tvFeedBack.setGone()
        showOrHideThis()
    }

    fun setFeedBackListener(listener: OnClickListener) {
        val tvFeedBack = video_feedback
        tvFeedBack.setOnClickListener(listener)
    }

    // The container is shown only while at least one operation is visible
    private fun showOrHideThis(){
        // Only VISIBLE counts, so an INVISIBLE child does not keep the container shown. For
        // example, if delete and appeal are GONE and feedback is VISIBLE, find returns the
        // feedback view.
        val hasSubVisible = operationViews.find { it.visibility == View.VISIBLE }
        if(hasSubVisible!=null){
            d("show view")
            this.show()
        }else{
            d("gone view")
            this.setGone()
        }
    }


}
