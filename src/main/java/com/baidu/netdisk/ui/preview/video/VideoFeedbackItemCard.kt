/*
 * Binds one feedback choice to a list cell. It shows the choice's title, reflects its selected
 * flag on the icon, and attaches a click listener that reports the choice.
 */
package com.baidu.netdisk.ui.preview.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.baidu.netdisk.R
import com.baidu.netdisk.uiframe.card.CardCreator

class VideoFeedbackItemCard : CardCreator() {
    private var rootView: View ?= null
    private lateinit var iconImage: ImageView
    private lateinit var titleTextView: TextView

    override fun layout(): Int {
        return R.layout.video_feedback_choice_item_layout
    }

    override fun onCreateView(convertView: View) {
        rootView = convertView
        iconImage = convertView.findViewById(R.id.video_feedback_item_icon)
        titleTextView = convertView.findViewById(R.id.video_feedback_item_title)
    }

    override fun onBindView(cardInfo: Any?, position: Int) {
        // Data that is not a VideoFeedBackItemInfo leaves the cell unbound, so it keeps its
        // previous state.
        val feedbackInfo = cardInfo as? VideoFeedBackItemInfo ?: return
        iconImage.setSelected(feedbackInfo.isSelected)
        titleTextView.setText(feedbackInfo.titleRes)
        // A new listener is set on each bind, so a click reports the item currently bound to this
        // cell.
        rootView?.setOnClickListener(VideoFeedbackItemClickListener(this, feedbackInfo))
    }
}
