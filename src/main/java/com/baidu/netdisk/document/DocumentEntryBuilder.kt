/*
 * Builds the list of document-conversion entries shown for a selection of cloud files.
 * getDocumentEntries calls eight builders in a fixed order. Each builder reads its switch from the
 * shared DocumentConfigHelper and checks whether its conversion is on; some builders also ask
 * whether the source page allows the entry. Every builder that passes these checks asks
 * resolveShowType for a show type. resolveShowType first checks every file's format through
 * checkFileTypes. It then picks primary, secondary or no-show from the file count, the entry URL
 * and swan support. Entries backed by a switch config get a URL from buildEntryUrl that carries
 * the source page as a from parameter.
 */
package com.baidu.netdisk.document

import android.content.Context
import com.baidu.netdisk.base.storage.config.ConfigPdfSwitch
import com.baidu.netdisk.base.storage.config.IConfigPdfConvert
import com.baidu.netdisk.base.storage.config.OfficeToPdfFreeConfig
import com.baidu.netdisk.base.storage.config.PdfMergeConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchExcelConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchImageConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchPptConfig
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.kernel.KernelLog

/**
 * Holds one DocumentConfigHelper and one DocumentTypeFilter per instance. The builders read the
 * config properties anew on each call, so the result follows whatever config is current at that
 * moment.
 */
class DocumentEntryBuilder {

    /**
     * Companion named ShowTypeChecker. It holds source page codes, entry type codes and show type
     * codes, plus predicates that each compare a code with one constant.
     */
    companion object ShowTypeChecker {
        /**
         * 页面匹配能力
         */
        const val SOURCE_FILELIST: Int = 1
        /**
         * Source page codes passed in as source. buildEntryUrl maps codes 1 to 5 to a from value
         * and returns an empty string for SOURCE_SWAN and any other code.
         */
        const val SOURCE_VIEWER: Int = 2
        const val SOURCE_SEARCH: Int = 3
        const val SOURCE_RECENT: Int = 4
        const val SOURCE_FAVORITE: Int = 5
        const val SOURCE_SWAN: Int = 6
        /**
         * Same value as NO_SHOW.
         */
        const val ENTRY_TYPE_NONE: Int = -1

        /**
         * 待转导云的文件类型
         */
        const val ENTRY_TYPE_WORD: Int = 1
        const val ENTRY_TYPE_PPT: Int = 2
        const val ENTRY_TYPE_EXCEL: Int = 3
        const val ENTRY_TYPE_IMAGE: Int = 4
        /**
         * checkFileTypes requires Word files for 5, Excel files for 7 and PPT files for 6. Codes 1
         * to 4 require PDF files instead.
         */
        const val ENTRY_TYPE_FAVORITE: Int = 5
        const val ENTRY_TYPE_EXCEL_TO_PDF: Int = 7
        const val ENTRY_TYPE_SWAN: Int = 6
        /**
         * SHOW_TYPE_ELEVEN is the PDF merge entry type. SHOW_TYPE_TWELVE is checked only in
         * checkFileTypes, with FileType.isPand. Eight, nine and ten are not used by the builders
         * here.
         */
        const val SHOW_TYPE_EIGHT: Int = 8
        const val SHOW_TYPE_NINE: Int = 9
        const val SHOW_TYPE_TEN: Int = 10
        const val SHOW_TYPE_ELEVEN: Int = 11
        const val SHOW_TYPE_TWELVE: Int = 12

        /**
         * 入口展示类型：大于0 代表可以展示
         * -1 ：不展示
         * 1：小程序
         * 2：端能力
         */
        const val NO_SHOW: Int = -1
        /**
         * Show types returned by resolveShowType. ENTRY_TYPE_PRIMARY shares the value 1 with
         * ENTRY_TYPE_WORD, so a 1 must be read as either an entry type or a show type depending on
         * context.
         */
        const val ENTRY_TYPE_PRIMARY: Int = 1
        const val ENTRY_TYPE_SECONDARY: Int = 2

        fun isTypeOne(showType: Int) : Boolean = showType == ENTRY_TYPE_WORD
        fun isTypeTwo(showType: Int) : Boolean = showType == ENTRY_TYPE_PPT
        fun isTypeThree(showType: Int) : Boolean = showType == ENTRY_TYPE_EXCEL
        fun isTypeFour(showType: Int) : Boolean = showType == ENTRY_TYPE_IMAGE
        fun isTypeFive(showType: Int) : Boolean = showType == ENTRY_TYPE_FAVORITE
        fun isTypeSeven(showType: Int) : Boolean = showType == ENTRY_TYPE_EXCEL_TO_PDF
        fun isTypeSix(showType: Int) : Boolean = showType == ENTRY_TYPE_SWAN
        /**
         * True for 5, 6 and 7, the office-to-PDF entries built by buildFavoriteEntry,
         * buildViewerEntry and buildCloudEntry.
         */
        fun isOfficeType(showType: Int) : Boolean {
            return isTypeFive(showType) || isTypeSeven(showType) || isTypeSix(showType)
        }
        /** The Word, PPT and Excel to PDF options (5, 6, 7): the "save as PDF" conversions. */
        fun isSaveAsPdf(convertOption: Int) : Boolean = isOfficeType(convertOption)

        /** This checker, by the name the convert buttons ask for it. */
        val typeChecker: ShowTypeChecker get() = this
        fun isTypeTen(showType: Int) : Boolean = showType == SHOW_TYPE_TEN
        fun isTypeEight(showType: Int) : Boolean = showType == SHOW_TYPE_EIGHT
        fun isTypeEleven(showType: Int) : Boolean = showType == SHOW_TYPE_ELEVEN
        fun isTypeTwelve(showType: Int) : Boolean = showType == SHOW_TYPE_TWELVE
    }

    /**
     * Supplies each entry's switch config. It is read again on every builder call and on every
     * access to sizeLimit.
     */
    private val documentConfig: DocumentConfigHelper = DocumentConfigHelper()
    /**
     * Used only for the single-file check in resolveShowType. The page checks in the builders
     * create their own DocumentTypeFilter.
     */
    private val pageSupport: DocumentTypeFilter = DocumentTypeFilter()

    /**
     * 根据文档组合组合策略获取入口列表数据
     * 可以展示：正常样式
     * 不展示：未配置/不适配
     */
    fun getDocumentEntries(context : Context, cloudFileList: List<CloudFile>, source: Int, swanSupport: Boolean): MutableList<DocumentConvertInfo> {
        val documentEntryList = mutableListOf<DocumentConvertInfo>()
        // With no files, no builder runs and the returned list is empty, not null.
        if (cloudFileList.isEmpty()) {
            KernelLog.d("document_conversion_tag", "选中文件异常，无法获取入口数据")
            return documentEntryList
        }
        //1.Word
        val wordConvertInfo = buildWordEntry(context, cloudFileList, swanSupport, source)
        // An entry is kept only when its show type is above zero, so NO_SHOW (-1) drops it. The
        // list follows the fixed order of these calls.
        if (wordConvertInfo.getSecondaryOption() > 0) documentEntryList.add(wordConvertInfo)
        //2.Ppt
        val pptConvertInfo = buildPptEntry(context, cloudFileList, swanSupport, source)
        if (pptConvertInfo.getSecondaryOption() > 0) documentEntryList.add(pptConvertInfo)
        //3.Excel
        val excelConvertInfo = buildExcelEntry(context, cloudFileList, swanSupport, source)
        if (excelConvertInfo.getSecondaryOption() > 0) documentEntryList.add(excelConvertInfo)
        //4.长图
        val imageConvertInfo = buildImageEntry(context, cloudFileList, swanSupport, source)
        if (imageConvertInfo.getSecondaryOption() > 0) documentEntryList.add(imageConvertInfo)
        //5.Word 文件
        val favoriteConvertInfo = buildFavoriteEntry(context, cloudFileList, swanSupport, source)
        if (favoriteConvertInfo.getSecondaryOption() > 0) documentEntryList.add(favoriteConvertInfo)
        //6.Excel 文件
        val cloudConvertInfo = buildCloudEntry(context, cloudFileList, swanSupport, source)
        if (cloudConvertInfo.getSecondaryOption() > 0) documentEntryList.add(cloudConvertInfo)
        //7.Ppt 文件
        val viewerConvertInfo = buildViewerEntry(context, cloudFileList, swanSupport, source)
        if (viewerConvertInfo.getSecondaryOption() > 0) documentEntryList.add(viewerConvertInfo)
        //8.pdf 合并
        val pandConvertInfo = buildPandEntry(context, cloudFileList, swanSupport, source)
        if (pandConvertInfo.getSecondaryOption() > 0) documentEntryList.add(pandConvertInfo)

        return documentEntryList
    }

    /**
     * 将文件转换为word导云文档
     */
    private fun buildWordEntry(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConvertInfo {
        val wordConvertInfo = DocumentConvertInfo(ENTRY_TYPE_WORD)
        val configPdfSwitch: ConfigPdfSwitch = documentConfig.pdfWordSwitchConfig
        KernelLog.d("document_conversion_tag", "Word配置 开关 : " + configPdfSwitch.open + " 版本限制 : " + configPdfSwitch.minVersion)
        // Unlike the image and office entries, the Word entry is not filtered by source page. When
        // conversion is unavailable, the entry keeps whatever secondary option DocumentConvertInfo
        // starts with.
        if (DocumentConfigHelper.isPdfWordConversionAvailable(context)) {
            // The built URL serves two purposes: it is the swan URL that can make the show type
            // primary, and it is the jump URL.
            val minVersion = buildEntryUrl(source, configPdfSwitch)
            wordConvertInfo.setSecondaryOption(resolveShowType(cloudFileList, ENTRY_TYPE_WORD, minVersion, swanSupport))
            wordConvertInfo.iconUrl = configPdfSwitch.icon_url
            wordConvertInfo.displayName = configPdfSwitch.display_name
            wordConvertInfo.jumpUrl = minVersion
        }
        return wordConvertInfo
    }

    /** 2.将文件转换为 PPT导云文档 */
    private fun buildPptEntry(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConvertInfo {
        val pptConvertInfo = DocumentConvertInfo(ENTRY_TYPE_PPT)
        val configPdfSwitch: PdfSwitchPptConfig = documentConfig.pdfPptSwitchConfig
        KernelLog.d("document_conversion_tag", "Ppt配置 开关 : " + configPdfSwitch.openSwitch + " 版本限制 : " + configPdfSwitch.minVersion)
        if (DocumentConfigHelper.isPdfPptConversionAvailable(context)) {
            val minVersion = buildEntryUrl(source, configPdfSwitch)
            // Builds the same URL again from the same source and config as the line above.
            pptConvertInfo.setSecondaryOption(resolveShowType(cloudFileList, ENTRY_TYPE_PPT, buildEntryUrl(source, configPdfSwitch), swanSupport))
            pptConvertInfo.iconUrl = configPdfSwitch.icon_url
            pptConvertInfo.displayName = configPdfSwitch.display_name
            pptConvertInfo.jumpUrl = minVersion
        }
        return pptConvertInfo
    }

    /** 3. 将文件转换为 XLS导云文档 */
    private fun buildExcelEntry(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConvertInfo {
        val excelConvertInfo = DocumentConvertInfo(ENTRY_TYPE_EXCEL)
        val configPdfSwitch: PdfSwitchExcelConfig = documentConfig.pdfExcelSwitchConfig
        KernelLog.d("document_conversion_tag", "Excel配置 开关 : " + configPdfSwitch.openSwitch + " 版本限制 : " + configPdfSwitch.minVersion)
        if (DocumentConfigHelper.isPdfExcelConversionAvailable(context)) {
            val minVersion = buildEntryUrl(source, configPdfSwitch)
            excelConvertInfo.setSecondaryOption(resolveShowType(cloudFileList, ENTRY_TYPE_EXCEL, buildEntryUrl(source, configPdfSwitch), swanSupport))
            excelConvertInfo.iconUrl = configPdfSwitch.icon_url
            excelConvertInfo.displayName = configPdfSwitch.display_name
            excelConvertInfo.jumpUrl = minVersion
        }

        return excelConvertInfo
    }

    /**
     * 4.长图
     * 生成长图入口信息
     */
    private fun buildImageEntry(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConvertInfo {
        val imageConvertInfo = DocumentConvertInfo(ENTRY_TYPE_IMAGE)
        val configPdfImageSwitch: PdfSwitchImageConfig = documentConfig.pdfImageSwitchConfig
        // The image entry also needs the source page to allow ENTRY_TYPE_IMAGE before its config
        // is used.
        val supportedImg = DocumentTypeFilter().isCombinationAllowed(ENTRY_TYPE_IMAGE, source)
        KernelLog.d("document_conversion_tag", "页面支持 : $supportedImg" + "Image配置 开关 : " + configPdfImageSwitch.openSwitch + " 版本限制 : " + configPdfImageSwitch.minVersion)
        if (supportedImg && DocumentConfigHelper.isPdfImageConversionAvailable(context)) {
            val minVersion = buildEntryUrl(source, configPdfImageSwitch)
            imageConvertInfo.setSecondaryOption(resolveShowType(cloudFileList, ENTRY_TYPE_IMAGE, buildEntryUrl(source, configPdfImageSwitch), swanSupport))
            imageConvertInfo.iconUrl = configPdfImageSwitch.icon_url
            imageConvertInfo.displayName = configPdfImageSwitch.display_name
            imageConvertInfo.jumpUrl = minVersion
        }

        return imageConvertInfo
    }

    /**
     * 5.Word 文件入口
     */
    fun buildFavoriteEntry(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConvertInfo {
        val favoriteConvertInfo = DocumentConvertInfo(ENTRY_TYPE_FAVORITE)
        val officeConfig: OfficeToPdfFreeConfig = documentConfig.officeToPdfConfig
        // Office entries pass a null swan URL and false swan support. resolveShowType can
        // therefore give them only ENTRY_TYPE_SECONDARY, for a single file accepted by the page
        // filter, and NO_SHOW for two or more files. The swanSupport argument is not used here.
        if (DocumentTypeFilter().isCombinationAllowed(ENTRY_TYPE_FAVORITE, source) && DocumentConfigHelper.isOfficeToPdfAvailable(context)) {
            favoriteConvertInfo.setSecondaryOption(resolveShowType(cloudFileList, ENTRY_TYPE_FAVORITE, null, false))
            favoriteConvertInfo.displayName = officeConfig.getDisplayName()
        }
        return favoriteConvertInfo
    }

    /**
     * 6.Excel 文件入口
     */
    private fun buildCloudEntry(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConvertInfo {
        val cloudConvertInfo = DocumentConvertInfo(ENTRY_TYPE_EXCEL_TO_PDF)
        val officeConfig: OfficeToPdfFreeConfig = documentConfig.officeToPdfConfig
        if (DocumentTypeFilter().isCombinationAllowed(ENTRY_TYPE_EXCEL_TO_PDF, source) && DocumentConfigHelper.isOfficeToPdfAvailable(context)) {
            // Excel counterpart of the entry above, with the same possible show types.
            cloudConvertInfo.setSecondaryOption(resolveShowType(cloudFileList, ENTRY_TYPE_EXCEL_TO_PDF, null, false))
            cloudConvertInfo.displayName = officeConfig.getDisplayName()
        }
        return cloudConvertInfo
    }

    /**
     * 7.Ppt 文件入口
     */
    private fun buildViewerEntry(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConvertInfo {
        val viewerConvertInfo = DocumentConvertInfo(ENTRY_TYPE_SWAN)
        val officeConfig: OfficeToPdfFreeConfig = documentConfig.officeToPdfConfig
        if (DocumentTypeFilter().isCombinationAllowed(ENTRY_TYPE_SWAN, source) && DocumentConfigHelper.isOfficeToPdfAvailable(context)) {
            // PPT counterpart, with the same possible show types.
            viewerConvertInfo.setSecondaryOption(resolveShowType(cloudFileList, ENTRY_TYPE_SWAN, null, false))
            viewerConvertInfo.displayName = officeConfig.getDisplayName()
        }
        return viewerConvertInfo
    }

    /**
     * 8.pdf合并
     * 入口的展示逻辑:
     * 入口开关处于打开状态；
     * 都为pdf文件。
     */
    private fun buildPandEntry(context: Context, cloudFileList: List<CloudFile>, swanSupport: Boolean, source: Int): DocumentConvertInfo {
        val mergeWordInfo = DocumentConvertInfo(SHOW_TYPE_ELEVEN)
        // Any non-PDF file drops the merge entry at once, before the merge config is read.
        if (!allPdf(cloudFileList)) {
            mergeWordInfo.setSecondaryOption(NO_SHOW)
            return mergeWordInfo
        }
        val configMerge: PdfMergeConfig = documentConfig.pdfMergeConfig
        // For SHOW_TYPE_ELEVEN, two or more PDFs give ENTRY_TYPE_SECONDARY with no further checks.
        // A single PDF still needs pageSupport to accept it. When the switch is closed, no show
        // type is set here.
        if (configMerge.isOpen()) {
            mergeWordInfo.setSecondaryOption(resolveShowType(cloudFileList, SHOW_TYPE_ELEVEN, null, false))
            mergeWordInfo.displayName = configMerge.getDisplayName()
        }
        return mergeWordInfo
    }

    /**
     * Maximum size from the merge config, read on each access.
     */
    val sizeLimit: Long get() = documentConfig.pdfMergeConfig.maxSize

    /**
     * 外部:转导云 入口显示逻辑
     */
    fun resolveShowType(cloudFileList: List<CloudFile>, documentType: Int, swanUrl: String?, swanSupport: Boolean): Int {
        // Without this guard, an empty list would pass checkFileTypes, because its loops would
        // find no mismatch.
        if (cloudFileList.isEmpty()) {
            KernelLog.d("document_conversion_tag", "选中文件异常，入口showType为 -> 不展示")
            return NO_SHOW
        }

        // Every file must match the entry's format before any choice based on the file count.
        if (!checkFileTypes(cloudFileList, documentType)) return NO_SHOW

        // For a single file the checks run in order and the first match wins. For example, a file
        // with id -1 and type 1 gives ENTRY_TYPE_SECONDARY even when a swan URL is set. Otherwise,
        // a non-empty URL with swanSupport gives ENTRY_TYPE_PRIMARY before the page filter is
        // asked.
        if (cloudFileList.size == 1) {
            return when {
                cloudFileList[0].id == -1L && ShowTypeChecker.isTypeOne(documentType) -> ENTRY_TYPE_SECONDARY
                !swanUrl.isNullOrEmpty() && swanSupport -> {
                    KernelLog.d("document_conversion_tag", "选中单文件，小程序 -> swanSupport : $swanSupport  and swanUrl : $swanUrl")
                    ENTRY_TYPE_PRIMARY
                }
                pageSupport.isCloudFileSupported(cloudFileList[0], documentType) -> {
                    KernelLog.d("document_conversion_tag", "选中单文件，端能力")
                    ENTRY_TYPE_SECONDARY
                }
                else -> {
                    KernelLog.d("document_conversion_tag", "选中单文件，无可展示入口")
                    NO_SHOW
                }
            }
        } else {
            // For several files, merge (11) is always secondary. Other types need both a non-empty
            // swan URL and swan support, since there is no per-file page check on this path.
            return if (ShowTypeChecker.isTypeEleven(documentType)) {
                ENTRY_TYPE_SECONDARY
            } else if (!swanUrl.isNullOrEmpty() && swanSupport) {
                KernelLog.d("document_conversion_tag", "选中多文件，小程序 swanUrl : $swanUrl")
                ENTRY_TYPE_PRIMARY
            } else {
                KernelLog.d("document_conversion_tag", "选中多文件，无可展示入口 swanSupport -> $swanSupport and swanUrl : $swanUrl")
                NO_SHOW
            }
        }
    }

    /**
     * 构造入口地址
     * 来源: from，1:文件列表 2:文件查看 3:搜索结果页
     */
    private fun buildEntryUrl(source: Int, convertInfo: IConfigPdfConvert): String {
        // Example: source 2 with convertUrl "u" gives "u?from=viewer", and source 1 with
        // convertTitle "t" gives "t?from=filelist". Only the viewer source reads convertUrl; the
        // others read convertTitle. A null or empty field is returned unchanged, without the
        // suffix. SOURCE_SWAN and unknown codes give an empty string, which resolveShowType treats
        // as no swan URL.
        return when (source) {
            SOURCE_FILELIST -> {
                if (convertInfo.convertTitle.isNullOrEmpty()) convertInfo.convertTitle
                else StringBuffer().append(convertInfo.convertTitle).append("?from=filelist").toString()
            }
            SOURCE_VIEWER -> {
                if (convertInfo.convertUrl.isNullOrEmpty()) convertInfo.convertUrl
                else StringBuffer().append(convertInfo.convertUrl).append("?from=viewer").toString()
            }
            SOURCE_SEARCH -> {
                if (convertInfo.convertTitle.isNullOrEmpty()) convertInfo.convertTitle
                else StringBuffer().append(convertInfo.convertTitle).append("?from=search").toString()
            }
            SOURCE_RECENT -> {
                if (convertInfo.convertTitle.isNullOrEmpty()) convertInfo.convertTitle
                else StringBuffer().append(convertInfo.convertTitle).append("?from=recent").toString()
            }
            SOURCE_FAVORITE -> {
                if (convertInfo.convertTitle.isNullOrEmpty()) convertInfo.convertTitle
                else StringBuffer().append(convertInfo.convertTitle).append("?from=favorite").toString()
            }
            else -> ""
        }
    }

    private fun checkFileTypes(cloudFileList: List<CloudFile>, documentType: Int): Boolean {
        when {
            // Types 1 to 4 and 11 need every file to be a PDF, judged by file name.
            setOf(ENTRY_TYPE_WORD, ENTRY_TYPE_EXCEL, ENTRY_TYPE_PPT, ENTRY_TYPE_IMAGE, SHOW_TYPE_ELEVEN).contains(documentType) -> {
                // forEach is inline, so this return leaves checkFileTypes itself, and the first
                // mismatching file ends the scan.
                cloudFileList.forEach { if (!FileType.isPDF(it.fileName)) return false }
            }
            documentType == ENTRY_TYPE_FAVORITE -> {
                cloudFileList.forEach { if (!FileType.isWord(it.fileName)) return false }
            }
            documentType == ENTRY_TYPE_EXCEL_TO_PDF -> {
                cloudFileList.forEach { if (!FileType.isExcel(it.fileName)) return false }
            }
            documentType == ENTRY_TYPE_SWAN -> {
                cloudFileList.forEach { if (!FileType.isPpt(it.fileName)) return false }
            }
            // Type 12 is accepted here, though no builder in this class asks for it. Any type not
            // listed, including 8, 9 and 10, falls to the else branch and is rejected.
            documentType == SHOW_TYPE_TWELVE -> {
                cloudFileList.forEach { if (!FileType.isPand(it.fileName)) return false }
            }
            else -> return false
        }
        // Reached only after a matched branch found no mismatching file. An empty list also
        // reaches it.
        return true
    }

    /**
     * True for an empty list, since find returns null when no element matches.
     */
    private fun allPdf(cloudFileList: List<CloudFile>): Boolean = cloudFileList.find { !FileType.isPDF(it.fileName) } == null
}
