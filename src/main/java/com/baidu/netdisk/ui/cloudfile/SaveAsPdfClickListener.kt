/*
 * Handles a click on one document conversion option by passing its convert info to the fragment; a
 * statistics event is reported first, but only when the option is the save-as-PDF kind.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import com.baidu.netdisk.document.DocumentConvertInfo
import com.baidu.netdisk.document.DocumentEntryBuilder
import com.baidu.netdisk.ubc.UBCStatistics

/**
 * @description 文档转换按钮点击事件
 *
 */
class SaveAsPdfClickListener(
        private val fragment: FileGridFragment,
        private val info: DocumentConvertInfo)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        // Other options skip the event and go straight to dispatch.
        if (DocumentEntryBuilder.typeChecker.isSaveAsPdf(info.getConvertOption())) {
            UBCStatistics.onEventStatistics("1576"
                    ,"doc"
                    ,"clk","fileOperaBlock"
                    ,"SaveAsPdf_clk"
                    ,"fileServiceTab")
        }
        fragment.dispatchConvert(info)
    }
}
