/*
 * Builds one search-suggestion row when constructed: it inflates the item layout with no parent,
 * shows the given text, and reports clicks to a listener that can be set later.
 */
package com.baidu.netdisk.uiframe.containerimpl.sug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.netdisk.R

class SugItem(
    val context: Context?,
    val sugText: String
) {
    private lateinit var mRootView: View
    private lateinit var mTitleTextView: TextView
    private var clickListener: SugItemClickListener? = null

    val view: View?
        get() = mRootView

    init {
        mRootView = LayoutInflater.from(context).inflate(R.layout.label_search_frame_sug_item, null)
        mTitleTextView = mRootView.findViewById<View>(R.id.sug_item_text) as TextView
        mTitleTextView.text = sugText
        mRootView.setOnClickListener {
            // The listener is read when the click happens, so one set after construction still
            // gets clicks. With no listener set, clicks are ignored.
            clickListener?.onSugClick(mTitleTextView.text.toString())
        }
    }

    fun setSugItemClickListener(listener: SugItemClickListener) {
        this.clickListener = listener
    }

    interface SugItemClickListener {
        fun onSugClick(tag: String?)
    }
}
