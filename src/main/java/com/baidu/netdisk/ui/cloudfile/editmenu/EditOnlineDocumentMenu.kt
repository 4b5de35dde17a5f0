/*
 * Offers an export-to-Word action for one selected file and, while judging a selection, records a
 * DocumentConvertInfo that callers read back through getConvertDocument. Allowed document types
 * are parsed at construction from a JSON string in PersonalConfig, with a single PanD entry added
 * when that yields no entries. acceptSelection must run before getConvertDocument returns
 * anything: it rebuilds the conversion info for the chosen file, restyles both menu items, and
 * accepts only when the resolved secondary option is not -1.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.document.DocumentConvertInfo
import com.baidu.netdisk.document.DocumentEntryBuilder
import com.baidu.netdisk.document.DocumentResHelper
import com.baidu.netdisk.document.DocumentTypeFilter
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.expect
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.PopupMenuItem
import com.baidu.netdisk.utils.PathUtils
import com.baidu.netdisk.wpfile.data.WpDocumentTypeNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralatec.themeskin.utils.SkinResourcesUtils

@Suppress("CanBeParameter")
class EditOnlineDocumentMenu(
    private val convertPage: Int,
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : BaseEditMenu(netdiskFileView, clickListener) {
    private val tag = "EditOnlineDocumentMenu"

    private val barItem = UIEditBottomBar.MenuItem2(
        tag,
        R.drawable.edit_tools_convert_word,
        R.string.wp_export_to_word,
        clickListener
    )

    private val dialogItem = PopupMenuItem(
        BaseApplication.mContext.getString(R.string.wp_export_to_word),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_word),
        clickListener
    )

    /**
     * Filled only in init and read in createConvertDocument, where a file is matched to an entry
     * by its extension.
     */
    private val documentTypes = mutableListOf<WpDocumentTypeNode>()

    /**
     * A named subclass captures the generic List type so Gson can rebuild WpDocumentTypeNode
     * elements rather than untyped maps.
     */
    private class DocumentTypeListToken : TypeToken<List<WpDocumentTypeNode>>()

    init {
        expect {
            // The key holds a JSON array of document types; parsing is skipped when the string is
            // null or empty.
            val configInfo = PersonalConfig.getInstance().getString("wp_document_config_info")
            if (!configInfo.isNullOrEmpty()) {
                documentTypes += Gson().fromJson<List<WpDocumentTypeNode>>(configInfo, DocumentTypeListToken().type)
            }
        }

        // 配置为空时，将导出类型配置恢复到PanD
        if (documentTypes.isEmpty()) {
            // Added only when config produced nothing, so the list is never empty after init.
            documentTypes += WpDocumentTypeNode(
                    "PanD",
                    12,
                    true,
                    BaseApplication.mContext.resources.getString(R.string.wp_export_to_word)
            )
        }
    }

    // 选中文件后研判
    private var convertDocument: DocumentConvertInfo? = null

    /**
     * Null until acceptSelection has run for a one-file selection.
     */
    fun getConvertDocument() = convertDocument

    override fun getBottomItem() = barItem

    override fun getOptionItem() = dialogItem

    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Any selection other than exactly one file is rejected before state changes, so
        // convertDocument keeps its previous value.
        if (selectedFiles.size != 1) return false

        val convertDocumentInfo = createConvertDocument(selectedFiles.first(), convertPage)

        // Both items are restyled with the PanD-to-Word resources for every one-file selection,
        // accepted or not.
        barItem.icon = SkinResourcesUtils.getDrawable(DocumentResHelper.FileListResources.PAND_WORD.convertIconRes)
        barItem.text = DocumentResHelper.FileListResources.PAND_WORD.convertText

        dialogItem.mIcon = SkinResourcesUtils.getDrawable(DocumentResHelper.ViewerResources.PAND_WORD.convertIconRes)
        dialogItem.mTitle = DocumentResHelper.ViewerResources.PAND_WORD.convertText

        // Stored before the result is known, so a rejected file still leaves its info for
        // getConvertDocument.
        convertDocument = convertDocumentInfo

        return convertDocumentInfo.getSecondaryOption() != -1
    }

    /**
     * Starts from DocumentConvertInfo(12) and sets a secondary option and display name only when
     * DocumentTypeFilter allows 12 with fromType and a documentTypes entry whose open flag is true
     * matches the file's extension; otherwise the info is returned as constructed.
     */
    private fun createConvertDocument(file: CloudFile, fromType: Int): DocumentConvertInfo {
        val convertInfo =
                DocumentConvertInfo(12)
        val isAllowed = DocumentTypeFilter().isCombinationAllowed(12, fromType)
        val suffix = PathUtils.getExtension(file.filename)
        // Compared ignoring case, so an extension differing from the entry only in letter case
        // still matches.
        val documentInfo = documentTypes.firstOrNull { it.suffix.equals(suffix, true) }
        if (isAllowed && documentInfo != null && documentInfo.open == true) {
            // The single file is wrapped in a list; the result becomes the option acceptSelection
            // compares with -1.
            val subOption = DocumentEntryBuilder().resolveShowType(listOf(file), 12, null, false)
            convertInfo.setSecondaryOption(subOption)
            convertInfo.displayName = documentInfo.displayName
        }
        return convertInfo
    }
}
