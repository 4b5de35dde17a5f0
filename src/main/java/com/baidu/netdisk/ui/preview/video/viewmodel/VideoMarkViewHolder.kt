/*
 * Binds one video mark to a list row and wires the row's three click targets. bind sets the
 * data-binding variables, then attaches listeners only when the context is a VideoPlayerActivity.
 * Edit and delete pass the mark's markTime and the activity's fsid to the shared view model. A row
 * tap outside edit mode closes the mark manager dialog and seeks the player. Each listener keeps
 * the isEdit value from bind time, so rows must be rebound when edit mode changes.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.databinding.VideoMarkListItemBinding
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.preview.video.VideoMarkManagerFragment
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark

class VideoMarkViewHolder(
    private val binding: VideoMarkListItemBinding,
    private val context: Context,
    private val videoMarkViewModel: VideoMarkViewModel?
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(videoMark: VideoMark, isEdit: Boolean) {
        binding.videoMark = videoMark
        binding.isEditMode = isEdit
        // When the context is not a VideoPlayerActivity, no listener is set here, so a recycled
        // view keeps whatever listeners an earlier bind attached.
        val activity = context as? VideoPlayerActivity
        if (activity != null) {
            binding.editButton.setOnClickListener(EditClickListener(this, activity, videoMark))
            binding.delete.setOnClickListener(DeleteClickListener(this, activity, videoMark))
            binding.itemContainer.setOnClickListener(SeekClickListener(isEdit, videoMark, activity))
        }
    }

    class EditClickListener(private val holder: VideoMarkViewHolder, private val activity: VideoPlayerActivity, private val videoMark: VideoMark) : View.OnClickListener {
        override fun onClick(view: View?) {
            UBCStatistics.onEventStatistics("2394", "video", "clk", "signlist", "signlistrename", "")
            // With a null view model the click only reaches the statistics call and nothing else
            // happens.
            holder.videoMarkViewModel?.updateVideoMark(activity, videoMark.markTime, activity.fsid)
        }

    }

    class DeleteClickListener(private val holder: VideoMarkViewHolder, private val activity: VideoPlayerActivity, private val videoMark: VideoMark) : View.OnClickListener {
        override fun onClick(view: View?) {
            UBCStatistics.onEventStatistics("2394", "video", "clk", "signlist", "signlistdelete", "")
            holder.videoMarkViewModel?.deleteVideoMark(activity, videoMark.markTime, activity.fsid)
        }

    }

    class SeekClickListener(private val isEditMode: Boolean, private val videoMark: VideoMark, private val activity: VideoPlayerActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Uses the flag captured at bind, so a row bound in edit mode ignores taps until it is
            // bound again.
            if (isEditMode) return
            val seekTime = videoMark.markSecondTime
            d("seek time:$seekTime")
            (activity.supportFragmentManager.findFragmentByTag("VideoMarkManagerFragment") as? VideoMarkManagerFragment)?.dismiss()//关闭弹框
            activity.currentVastView.apply {
                // Turned on before seekTo so that this jump uses accurate seeking.
                setEnableAccurateSeek(true)
                // markSecondTime is in seconds and is converted to milliseconds here, so a mark at
                // 75 seconds seeks to 75000.
                seekTo(seekTime * 1000L)
            }
        }

    }

}
