/*
 * Fills one row of the failed-file list with the display name, type icon, optional time and an
 * error header. The header shows only where the row's error message differs from the previous
 * row's, so consecutive entries share one title; the adapter supplies the message lookup.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.utils.BaseCloudFileHelper
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper
import com.baidu.netdisk.filesystem.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TaskQueryFailedFileViewHolder(private val adapter: TaskQueryAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val fileTypeIcon = itemView.findViewById<ImageView>(R.id.file_type)
    private val fileNameView = itemView.findViewById<TextView>(R.id.file_name)
    private val errorMessageView = itemView.findViewById<TextView>(R.id.file_error_message)
    private val errorContainer = itemView.findViewById<LinearLayout>(R.id.file_error)
    private val timeView = itemView.findViewById<TextView>(R.id.file_time)
    /**
     * Two spaces separate the date and the time in the formatted text.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault())

    /**
     * 更新界面
     * @param list 数据源
     * @param position 要更新的UI在数据源中的索引
     */
    fun updateUI(list: List<TaskQueryFailedFileInfo>,position:Int) {
        // Out-of-range positions leave the row's views as they were from their previous binding.
        if(position < list.size && position >= 0) {
            val item = list[position]

            val filename: String = CloudFileHelper.getPathDisplayName(item.path)
            fileNameView.text = filename
            // A null isDir clears the icon so a recycled row does not keep a previous item's
            // image.
            item.isDir?.apply {
                val iconId = BaseCloudFileHelper.getTypeIconResId(filename, CloudFileContract.isDirectory(this))
                fileTypeIcon.setImageResource(iconId)
            } ?: let {
                fileTypeIcon.setImageDrawable(null)
            }
            item.time?.let {
                if (item.time == 0.toLong()) {
                    timeView.visibility = View.GONE;
                } else {
                    timeView.visibility = View.VISIBLE;
                    // time holds seconds; multiplying by 1000 gives the milliseconds Date expects,
                    // e.g. 1 becomes 1000 ms.
                    timeView.text = dateFormat.format(Date(item.time!! * 1000))
                }
            } ?: let {
                timeView.visibility = View.GONE;
            }
            var title = 0
            if (position - 1 >= 0) title = list[position - 1].errorNo
            // Example: errorNo sequence 5, 5, 7 with distinct messages for 5 and 7 shows headers
            // on rows 0 and 2 only.
            if (adapter.showErrorTitle(item.errorNo, title) || position == 0) {
                errorMessageView.text = adapter.getErrorTitle(item.errorNo)
                errorContainer.visibility = View.VISIBLE
            } else {
                errorContainer.visibility = View.GONE
            }
        }
    }

}
