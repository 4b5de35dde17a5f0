/*
 * Sets up one button as a document conversion entrance when exactly one file is selected.
 * bindClick gets an option code from the filename, maps it to text and icon resources, and
 * installs a click listener. On click, the listener checks for a network connection and then
 * passes the single conversion entry to the caller's EntranceClick.
 */
package com.baidu.netdisk.wpfile

import android.view.View
import android.widget.Button
import com.baidu.netdisk.base.network.NetworkUtils2
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.document.DocumentConvertInfo
import com.baidu.netdisk.document.DocumentResHelper
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.wpfile.model.WpDocumentHelper

class WpFileButton(private val btn: Button, private val cloudFiles: List<CloudFile>) {

    /**
     * Returns true only when there is exactly one file, its option code is not -1 and the
     * converter gives exactly one entry. Otherwise the button is left untouched and the method
     * returns false.
     */
    fun bindClick(listener: EntranceClick): Boolean {
        if (cloudFiles.size == 1) {
            val filename = cloudFiles[0].filename
            val wpDocumentHelper = WpDocumentHelper(filename)
            val optionEnum = wpDocumentHelper.convertResId
            // This runs before the -1 check, so a -1 code maps to MULTI, but that result is then
            // discarded.
            val fileListResources = getResByOption(optionEnum)
            val conversionResult = wpDocumentHelper.converter(cloudFiles, 4)
            if (optionEnum != -1 && conversionResult.size == 1) {
                setButton(fileListResources.convertText, fileListResources.convertIconRes, WpFileButtonClickListener(listener, conversionResult))
                return true
            }
        }
        return false
    }

    fun setButton(text: String, iconRes: Int, listener: View.OnClickListener?) {
        btn.text = text
        // The icon goes in the top slot, above the text.
        btn.setCompoundDrawablesWithIntrinsicBounds(null, btn.resources.getDrawable(iconRes), null, null)
        btn.setOnClickListener(listener)
    }

    class WpFileButtonClickListener(private val click: EntranceClick, private val list: List<DocumentConvertInfo>) : View.OnClickListener {
        override fun onClick(view: View?) {
            // With no connection, a toast is shown and the callback is skipped.
            if (!NetworkUtils2.isConnectedToAnyNetwork(BaseApplication.mContext)) {
                ToastHelper.showAppResToast(R.string.network_error)
                return
            }
            // bindClick only builds this listener with a one-element list, so index 0 exists
            // there.
            click.onClick(list[0])
        }
    }

    /**
     * Any code not listed here, including -1, gives MULTI.
     */
    private fun getResByOption(option: Int) = when (option) {
        11 -> DocumentResHelper.FileListResources.PDF_MERGE
        12 -> DocumentResHelper.FileListResources.PAND_WORD
        1 -> DocumentResHelper.FileListResources.PDF_TO_WORD
        2 -> DocumentResHelper.FileListResources.PDF_TO_PPT
        3 -> DocumentResHelper.FileListResources.PDF_TO_EXCEL
        4 -> DocumentResHelper.FileListResources.PDF_TO_IMAGE
        5 -> DocumentResHelper.FileListResources.WORD_TO_PDF
        6 -> DocumentResHelper.FileListResources.PPT_TO_PDF
        7 -> DocumentResHelper.FileListResources.EXCEL_TO_PDF
        else -> DocumentResHelper.FileListResources.MULTI
    }

}
