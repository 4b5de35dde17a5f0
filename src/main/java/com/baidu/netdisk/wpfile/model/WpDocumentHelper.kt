/*
 * Decides from a file name's extension whether a document can be previewed or converted, using a
 * type list read from personal config. isSupported, convertResId and buildDocument all go through
 * findTypeNode, which reloads and re-parses that config on every call. converter wraps
 * buildDocument's result in a list and drops it when its secondary option is -1.
 * showNotSupportedDialog shows a bottom dialog on the top activity and then logs a display
 * statistic.
 */
package com.baidu.netdisk.wpfile.model

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.document.DocumentConvertInfo
import com.baidu.netdisk.document.DocumentEntryBuilder
import com.baidu.netdisk.document.DocumentTypeFilter
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.dialog.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.wpfile.data.WpDocumentTypeNode
import com.google.gson.Gson
import kotlin.collections.arrayListOf

/**
 * 按文件后缀判断文档是否支持预览，并提供转换入口
 */
class WpDocumentHelper(private var name: String) {

    /**
     * A list whose size is not one makes buildDocument set the secondary option to -1, so the
     * result is an empty list; otherwise it holds at most one entry.
     */
    val converter: (List<CloudFile>, Int) -> List<DocumentConvertInfo> = { cloudFileList, category ->
        val convertList = arrayListOf<DocumentConvertInfo>()
        val convertInfo = buildDocument(cloudFileList, category)
        if (convertInfo.getSecondaryOption() != -1) {
            convertList.add(convertInfo)
        }
        convertList
    }

    // 配置每次调用都重新读取，为空或解析失败时使用默认配置
    private fun loadDocumentTypes(): List<WpDocumentTypeNode> {
        // Anything thrown while reading or parsing the config is logged and wrapped as a failure
        // instead of escaping.
        val result = try {
            success(
                Gson().fromJson<List<WpDocumentTypeNode>>(
                    PersonalConfig.getInstance().getString("wp_document_config_info"),
                    WpDocumentTypeListToken().type
                )
            )
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        val types = result.successOrNull()
        // A null or empty parsed list falls back to a single built-in node labelled with the
        // export-to-word string.
        return if (types.isNullOrEmpty()) {
            arrayListOf(
                WpDocumentTypeNode(
                    "PanD",
                    12,
                    true,
                    BaseApplication.mContext.resources.getString(R.string.wp_export_to_word)
                )
            )
        } else {
            types
        }
    }

    private fun findTypeNode(): WpDocumentTypeNode? {
        // Matching ignores case, and if the config lists a suffix twice, the first node wins.
        val suffix = FileUtils2.getExtension(name)
        return loadDocumentTypes().find { it.suffix.equals(suffix, true) }
    }

    val isSupported: Boolean get() = findTypeNode() != null

    /**
     * Each read re-parses the config; the value is -1 when no node matches the extension.
     */
    val convertResId:Int get() = findTypeNode()?.convertRes ?: -1

    fun showNotSupportedDialog(
        context: Context,
        listener: DialogCtrListener
    ) {
        val activity = BaseActivity.getTopActivity()
        val resources = context.resources
        // Nothing is shown unless there is a live top activity; context supplies only resources
        // and colours, while the dialog attaches to the top activity.
        if (activity == null || resources == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val builder = DialogBuilder()
        builder.setOnDialogCtrListener(listener)
        val dialog: Dialog = builder.buildImageBottomDialog(
            activity,
            resources.getString(R.string.ok),
            resources.getString(R.string.wp_export_to_word),
            resources.getString(R.string.wp_preview_not_support),
            resources.getString(R.string.wp_preview_tips),
            false,
            R.drawable.wp_document_preview_not_support,
            -1,
            true
        )
        // Adjusts views of the built layout: the sub-content is left-aligned and the cancel button
        // is recoloured.
        val content = dialog.findViewById<TextView>(R.id.sub_content)
        content.gravity = Gravity.START
        val btnCancel = dialog.findViewById<TextView>(R.id.dialog_button_cancel)
        btnCancel.setTextColor(ContextCompat.getColor(context, R.color.ui_color_gc32))
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        UBCStatistics.onEventStatistics(
            "2238",
            "doc",
            "display",
            "docx_open",
            "docx_open",
            ""
        )
    }

    private fun buildDocument(list: List<CloudFile>, category: Int): DocumentConvertInfo {
        val docInfo = DocumentConvertInfo(12)
        // Only single-file selections can be converted; -1 tells converter to drop the entry.
        if (list.size != 1) {
            docInfo.setSecondaryOption(-1)
            return docInfo
        }
        val allowed = DocumentTypeFilter().isCombinationAllowed(12, category)
        val typeNode = findTypeNode()
        // The category filter for type 12 and the node's open flag must both pass; otherwise
        // docInfo is returned without its secondary option or display name being set here.
        if (allowed && typeNode?.open == true) {
            docInfo.setSecondaryOption(
                DocumentEntryBuilder().resolveShowType(list, 12, null, false)
            )
            docInfo.displayName = typeNode.displayName
        }
        return docInfo
    }
}
