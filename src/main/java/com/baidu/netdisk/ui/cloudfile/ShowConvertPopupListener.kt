/*
 * Opens a scrollable format-picker dialog with one icon button per convert option. Tapping a
 * button dispatches that conversion to the fragment and logs the chosen option. Each button's text
 * and icon come from the presenter's lookup for that option.
 */
package com.baidu.netdisk.ui.cloudfile

import android.app.Activity
import android.view.View
import com.baidu.netdisk.document.DocumentConvertInfo
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.widget.dialog.MoreDialogBuilder

/**
 * @description 显示文档格式转换选择弹窗
 *
 */
class ShowConvertPopupListener(
        private val fragment: FileGridFragment,
        private val list: List<DocumentConvertInfo>)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        val builder = MoreDialogBuilder(fragment.activity as Activity?)
        builder.setTitle("选择格式").setScrollable(true)
        list.forEach { info ->
            val zp = info.getConvertOption()
            val popResByOption = fragment.presenter.getPopResByOption(zp)
            // The return in the else branch exits onClick itself, so if any option lacks popup
            // resources, no dialog is shown, nothing is logged, and buttons already added are
            // dropped.
            if (popResByOption != null) {
                builder.addIconButton(popResByOption.convertText, popResByOption.convertIconRes, View.OnClickListener {
                    fragment.dispatchConvert(info)
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_conversion_pop_item_click", info.getConvertOption().toString())
                })
            } else {
                // 任一转换选项无弹窗资源时不显示弹窗
                return
            }
        }
        builder.buildDialog().show()
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_conversion_pop_shown")
    }
}
