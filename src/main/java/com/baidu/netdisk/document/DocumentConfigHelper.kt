/*
 * Reads the document-tool settings that arrive as server config and turns them into on/off
 * answers. Each instance property fetches one ServerConfigKey entry and wraps it in its typed
 * config class on every read, with no caching, so a value reflects whatever ServerConfigKey
 * returns at that moment. The companion's checks build a fresh helper per call, read one switch
 * field and treat 1 as on. The PDF-to-Word, PPT, Excel and image checks then also require the
 * running app version to reach the configured minimum through isVersionSupported. The
 * Office-to-PDF, translation, picture-to-word and PDF merge checks skip that version step, and
 * EntryInfo exposes two of the checks as live properties for Java callers.
 */
package com.baidu.netdisk.document

import android.content.Context
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.ConfigPdfSwitch
import com.baidu.netdisk.base.storage.config.ConfigPictureToWord
import com.baidu.netdisk.base.storage.config.DocumentMainSwitchConfig
import com.baidu.netdisk.base.storage.config.DocumentMorePdfToolConfig
import com.baidu.netdisk.base.storage.config.OfficeToPdfFreeConfig
import com.baidu.netdisk.base.storage.config.OfficeToPdfFreeConfig2
import com.baidu.netdisk.base.storage.config.PdfMergeConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchExcelConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchImageConfig
import com.baidu.netdisk.base.storage.config.PdfSwitchPptConfig
import com.baidu.netdisk.base.storage.config.PictureToPdfConfig
import com.baidu.netdisk.base.utils.AppInfo2
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.versionupdate.VersionUpdateUtils

/**
 * 文档转换功能配置帮助类
 * <br/>
 * 负责处理文档功能的服务端配置获取和功能可用性判断
 */
class DocumentConfigHelper {
    /**
     * 获取PDF转换Word功能开关配置
     *
     * @return PDF转换Word功能开关配置
     */
    // 获取PDF转换Word功能开关配置
    val pdfWordSwitchConfig: ConfigPdfSwitch
        get() {
            // The config is fetched again on every access and handed straight to the
            // ConfigPdfSwitch constructor. isPdfWordConversionAvailable reads the result through
            // open and minVersion.
            val configPdfSwitch = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_WORD_CONFIG)
            return ConfigPdfSwitch(configPdfSwitch)
        }

    /**
     * 获取PDF互转PPT功能开关配置
     *
     * @return PDF互转PPT功能开关配置
     */
    // 获取PDF互转PPT功能开关配置
    val pdfPptSwitchConfig: PdfSwitchPptConfig
        get() {
            // isPdfPptConversionAvailable reads openSwitch and minVersion from this wrapper, so
            // the PPT answer depends on both fields.
            val pptConfig = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_PPT_CONFIG)
            return PdfSwitchPptConfig(pptConfig)
        }

    /**
     * 获取PDF转Excel功能开关配置
     *
     * @return PDF转Excel功能开关配置
     */
    val pdfExcelSwitchConfig: PdfSwitchExcelConfig
        get() {
            // This follows the same pattern for Excel: isPdfExcelConversionAvailable first
            // requires openSwitch to equal 1 and then checks minVersion.
            val excelConfig = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_EXCEL_CONFIG)
            return PdfSwitchExcelConfig(excelConfig)
        }

    /**
     * 获取转换图片开关配置
     *
     * @return 转换图片开关配置
     */
    // 获取PDF互转图片功能开关配置
    val pdfImageSwitchConfig: PdfSwitchImageConfig
        get() {
            // isPdfImageConversionAvailable reads this config through openSwitch and minVersion.
            val imageConfig = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_PDF_SWITCH_IMAGE_CONFIG)
            return PdfSwitchImageConfig(imageConfig)
        }

    /**
     * 获取office转PDF配置
     *
     * @return 是否Office转PDF功能开关配置
     */
    // 获取Office转PDF功能配置
    val officeToPdfConfig: OfficeToPdfFreeConfig
        get() {
            // isOfficeToPdfAvailable reads only getOpen() from this wrapper, so no minimum version
            // is checked for Office to PDF.
            val officeToPdfConfig = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.OFFICE_TO_PDF_COMMON_CONFIG)
            return OfficeToPdfFreeConfig(officeToPdfConfig)
        }

    /**
     * 文档开关
     *
     * @return 文档开关配置
     */
    val mainSwitchConfig: DocumentMainSwitchConfig
        get() {
            // getDocumentMainSwitchOn, and through it EntryInfo.isEnabled, treats switchOpen equal
            // to 1 as on and every other value as off.
            val config = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_MAIN_SWITCH_CONFIG)
            return DocumentMainSwitchConfig(config)
        }

    /**
     * 三方展示时间的配置
     *
     * @return 展示时间的配置
     */
    val moreShowTimeConfig: DocumentMorePdfToolConfig
        get() {
            // The DOCUMENT_MORE_SHOW_TIME_CONFIG key is wrapped in DocumentMorePdfToolConfig, and
            // no check in this class reads the result.
            val config = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_MORE_SHOW_TIME_CONFIG)
            return DocumentMorePdfToolConfig(config)
        }

    /**
     * 获取图片转Word功能配置
     *
     * @return 图片转Word功能配置
     */
    // 获取图片转Word功能配置
    val pictureToWordConfig: ConfigPictureToWord
        get() {
            // This is the source for both getPictureToWordSwitchOn and pictureToWordTitle, and
            // each of those reads triggers its own fetch.
            val configPictureToWord = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_PICTURE_TO_WORD_CONFIG)
            return ConfigPictureToWord(configPictureToWord)
        }

    /**
     * 获取文档翻译配置
     *
     * @return 文档翻译配置
     */
    // 获取文档翻译配置
    val translateConfig: OfficeToPdfFreeConfig2
        get() {
            // The translation key is wrapped in OfficeToPdfFreeConfig2, and isTranslateAvailable
            // reads its open field.
            val translateConfig = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_TRANSLATE)
            return OfficeToPdfFreeConfig2(translateConfig)
        }

    /**
     * 获取图片转PDF功能配置
     *
     * @return 图片转PDF功能配置
     */
    // 获取图片转PDF功能配置
    val pictureToPdfConfig: PictureToPdfConfig
        get() {
            val configPictureToPdf = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_PICTURE_TO_PDF_CONFIG)
            return PictureToPdfConfig(configPictureToPdf)
        }

    /**
     * 判断图片转PDF功能是否开启
     *
     * @return true表示功能开启，false表示功能关闭
     */
    // 判断图片转PDF功能是否开启
    val isPictureToPdfEnabled: Boolean
        get() {
            // Any value other than 1, such as 0 or 2, reports the picture-to-PDF tool as off; 1
            // matches DocumentConstants.OPEN.
            val pictureToPdfConfig = this.pictureToPdfConfig
            return pictureToPdfConfig.pictureToPdfSwitch == 1
        }

    /**
     * PDF合并配置
     *
     * @return 文档合并
     */
    // 获取PDF合并配置
    val pdfMergeConfig: PdfMergeConfig
        get() {
            // PDF merge availability comes from isFree() on this wrapper rather than from
            // comparing a numeric switch with 1.
            val pdfMergeSwitch = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.DOCUMENT_PDF_MERGE)
            return PdfMergeConfig(pdfMergeSwitch)
        }

    /**
     * 功能可用性判断
     * <br/>
     * 负责检查各种文档转换功能的可用性，包括版本要求检查
     */
    companion object DocumentFeatureChecker {
        /**
         * What the Java callers read of the document entry: its title (the picture-to-word title)
         * and whether the document tools are on (the main switch).
         */
        @JvmField
        val defaultInfo = EntryInfo()

        /**
         * Both properties are computed on each read, so the shared defaultInfo instance follows
         * config changes without being rebuilt.
         */
        class EntryInfo {
            // Each read starts a new picture-to-word config fetch through a fresh helper.
            val title: String
                get() = DocumentConfigHelper.pictureToWordTitle

            val isEnabled: Boolean
                get() = DocumentConfigHelper.getDocumentMainSwitchOn()
        }

        // ==================== 功能可用性检查方法 ====================
        /**
         * 判断文档相关功能的一级开关是否打开
         *
         * @return true表示功能可用，false表示功能不可用
         */
        fun getDocumentMainSwitchOn(): Boolean {
            // A new helper is created on every call; the helper holds no fields, so the only work
            // is the config fetch.
            val mainSwitchConfig = DocumentConfigHelper().mainSwitchConfig
            return mainSwitchConfig.switchOpen == 1
        }

        /**
         * 图片转word一级开关是否打开
         *
         * @return true 打开 ，false 关闭
         */
        fun getPictureToWordSwitchOn(): Boolean {
            val pictureToWordConfig = DocumentConfigHelper().pictureToWordConfig
            return pictureToWordConfig.pictureToWordSwitch == 1
        }

        /**
         * 图片转word展示title
         *
         * @return 图片转word展示title
         */
        val pictureToWordTitle: String
            get() {
                val pictureToWordConfig = DocumentConfigHelper().pictureToWordConfig
                return pictureToWordConfig.pictureToWordTitle
            }

        /**
         * 是否可以执行PDF转Word操作
         *
         * @param context 上下文对象
         * @return true表示可以执行，false表示不可以执行
         */
        fun isPdfWordConversionAvailable(context: Context): Boolean {
            // There are two gates in order: the switch must equal 1, and only then is the
            // configured minimum version compared with the running app.
            val pdfWordConfig = DocumentConfigHelper().pdfWordSwitchConfig
            // 检查功能开关是否开启
            if (pdfWordConfig == null || pdfWordConfig.open != 1) {
                return false
            }
            // 检查版本要求
            return isVersionSupported(context, pdfWordConfig.minVersion)
        }

        /**
         * 是否可以执行PDF转PPT操作
         *
         * @param context 上下文对象
         * @return true表示可以执行，false表示不可以执行
         */
        fun isPdfPptConversionAvailable(context: Context): Boolean {
            // This uses the same two-gate order as the Word check, but reads openSwitch instead of
            // open.
            val pptConfig = DocumentConfigHelper().pdfPptSwitchConfig
            // 检查功能开关是否开启
            if (pptConfig == null || pptConfig.openSwitch != 1) {
                return false
            }
            // 检查版本要求
            return isVersionSupported(context, pptConfig.minVersion)
        }

        /**
         * 是否可以执行PDF转Excel操作
         *
         * @param context 上下文对象
         * @return true表示可以执行，false表示不可以执行
         */
        fun isPdfExcelConversionAvailable(context: Context): Boolean {
            // If openSwitch is 0 or any other value except 1, the result is false without a
            // version comparison.
            val excelConfig = DocumentConfigHelper().pdfExcelSwitchConfig
            // 检查功能开关是否开启
            if (excelConfig == null || excelConfig.openSwitch != 1) {
                return false
            }
            // 检查版本要求
            return isVersionSupported(context, excelConfig.minVersion)
        }

        /**
         * 是否可以执行PDF转图片操作
         *
         * @param context 上下文对象
         * @return true表示可以执行，false表示不可以执行
         */
        fun isPdfImageConversionAvailable(context: Context): Boolean {
            // The image conversion check uses the same switch-then-version order as the other PDF
            // conversions.
            val imageConfig = DocumentConfigHelper().pdfImageSwitchConfig
            // 检查功能开关是否开启
            if (imageConfig == null || imageConfig.openSwitch != 1) {
                return false
            }

            // 检查版本要求
            return isVersionSupported(context, imageConfig.minVersion)
        }

        /**
         * 是否可以执行office转PDF操作
         *
         * @param context 上下文对象
         * @return true表示支持，false表示不支持
         */
        fun isOfficeToPdfAvailable(context: Context): Boolean {
            val config = DocumentConfigHelper().officeToPdfConfig
            // 检查功能开关是否开启
            // Office转PDF功能只检查开关状态，没有版本要求
            return !(null == config || config.getOpen() != 1)
        }

        /**
         * 是否支持文档翻译
         *
         * @return true表示文档翻译开启，false表示关闭
         */
        val isTranslateAvailable: Boolean
            get() {
                // Only open equal to 1 counts, and translation has no version gate.
                val config = DocumentConfigHelper().translateConfig
                return null != config && config.open == 1
            }

        /**
         * 是否支持PDF合并
         *
         * @return true 支持
         */
        val isPdfMergeAvailable: Boolean
            get() {
                // The result is whatever isFree() reports, with no version gate.
                val pdfMergeConfig = DocumentConfigHelper().pdfMergeConfig
                return pdfMergeConfig.isFree()
            }

        // ==================== 版本检查方法 ====================
        /**
         * 判断当前版本是否可以使用配置的功能
         *
         * @param context               上下文
         * @param configMinimumVersion 配置的最低版本号
         * @return true表示满足要求，false为不满足要求
         */
        private fun isVersionSupported(context: Context, configMinimumVersion: String?): Boolean {
            // 检查配置是否为空
            if (configMinimumVersion.isNullOrEmpty()) {
                // A null or empty minimum means every app version qualifies, so only the switch
                // decides the answer.
                KernelLog.d("document_conversion_tag", "未配置最低版本，可使用当前配置")
                return true
            }
            // 进行版本比较
            return when {
                // 比较出错，不使用当前配置
                VersionUpdateUtils.VersionCompare.ERROR == VersionUpdateUtils.compareVersion(
                    configMinimumVersion,
                    AppInfo2.getCurrentVersionName(context)
                ) -> {
                    // An ERROR from comparing the configured minimum with the current version name
                    // rejects the feature, so a failed comparison turns the feature off.
                    KernelLog.d(
                        "document_conversion_tag",
                        "当前版本，低于 配置最低版本，不使用当前配置"
                    )
                    false
                }

                // 配置的最低版本大于当前版本 也不行
                VersionUpdateUtils.VersionCompare.GREATER == VersionUpdateUtils.compareVersion(
                    configMinimumVersion,
                    AppInfo2.getCurrentVersionName(context)
                ) -> {
                    // GREATER from comparing the configured minimum against the current version
                    // name rejects the feature; for example, a minimum of 12.0.0 on an app at
                    // 11.9.0 lands here if compareVersion ranks it GREATER. compareVersion runs
                    // again in this branch, so the current version name is read a second time.
                    KernelLog.d(
                        "document_conversion_tag",
                        "当前版本，低于 配置最低版本，不使用当前配置"
                    )
                    false
                }

                else -> {
                    KernelLog.d(
                        "document_conversion_tag",
                        "配置的最低版本 $configMinimumVersion 当前应用可使用"
                    )
                    // Every comparison result other than ERROR and GREATER reaches this branch and
                    // allows the feature.
                    true
                }
            }
        }
    }
}
