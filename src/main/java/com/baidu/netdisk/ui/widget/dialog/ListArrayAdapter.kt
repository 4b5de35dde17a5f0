/*
 * Draws each string as a row of the dialog's list. The row whose index equals the stored selection
 * is drawn larger, marked selected and framed by lines. Rows are reused through a view holder kept
 * in the view's tag, and setSelectPosition moves the highlight and redraws the list.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.baidu.netdisk.component.base.R

/**
 * 底部选择list
 */
class ListArrayAdapter(context: Context, resId: Int, textViewId: Int, contentArray: Array<String>?) :
        ArrayAdapter<String>(context, resId, textViewId, contentArray!!) {
    private var mSelectPosition = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val viewHolder: ViewHolder
        // A new row is inflated once, and its three child views are looked up and cached in the
        // tag, so a recycled row can skip findViewById.
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.single_choice_list_item, null, false)
            viewHolder = ViewHolder()
            viewHolder.textView = itemView.findViewById(R.id.item_text)!!
            viewHolder.topLine = itemView.findViewById(R.id.top_line)!!
            viewHolder.bottomLine = itemView.findViewById(R.id.bottom_line)!!
            itemView.tag = viewHolder
            
        } else {
            itemView = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        // Both branches set all four properties, because a recycled row may still show the look of
        // the row it held before. For example, with selection 2, row 2 gets 16sp text and visible
        // lines, and every other row gets 14sp text and no lines.
        if (mSelectPosition == position) {
            viewHolder.textView.setTextSize(16f)
            viewHolder.textView.setSelected(true)

            viewHolder.topLine.visibility = View.VISIBLE
            viewHolder.bottomLine.visibility = View.VISIBLE
        } else {
            viewHolder.textView.setTextSize(14f)
            viewHolder.textView.setSelected(false)
            viewHolder.topLine.visibility = View.GONE
            viewHolder.bottomLine.visibility = View.GONE
        }

        viewHolder.textView.setText(getItem(position))

        return itemView
    }

    fun setSelectPosition(position: Int) {
        mSelectPosition = position
        notifyDataSetChanged()
    }

    /** 列表项里查找过的视图 */
    private class ViewHolder {
        lateinit var textView: TextView
        lateinit var topLine: View
        lateinit var bottomLine: View
    }
}
