/*
 * Builds the picture-to-PDF settings from a JSON string. The constructor first sets fallback texts
 * and flags. init then has Gson parse the same JSON into a second instance of this class and
 * copies its fields over. Numbers and the dialog guide list are copied as parsed, while strings
 * and the show flag replace a fallback only when the JSON supplies them. Parse errors are logged
 * and, in debug builds, rethrown to whoever called the constructor.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.KernelLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class PictureToPdfConfig {
    constructor(json: String) {
        pictureToPdfNewTip = "NEW"
        payGuideTitle = "开通会员，可一键将扫描照片生成PDF文档"
        payBtnTitle = "开通会员"
        payBtnPrice = "10元/月"
        payBtnTo = "vip"
        pictureToWordGuideValue = "picture_to_word"
        pictureToWordGuideShow = true
        // An empty string skips parsing, so every field keeps its constructor value and the
        // numbers stay 0.
        if (!TextUtils.isEmpty(json)) {
            init(json)
        }
    }

    private fun init(config: String) {
        try {
            // Gson fills a fresh object rather than this one, so absent string keys can come back
            // null there; the ?.let copies below keep the fallbacks in that case.
            val configBean: PictureToPdfConfig? = Gson().fromJson(config, this.javaClass)
            if (configBean != null) {
                // Ints are copied as parsed, so a missing key sets 0; for example, JSON without
                // picture_to_pdf_switch gives 0.
                pictureToPdfSwitch = configBean.pictureToPdfSwitch
                free = configBean.free
                configBean.pictureToPdfNewTip?.let { pictureToPdfNewTip = it }
                showPriority = configBean.showPriority
                configBean.payGuideTitle?.let { payGuideTitle = it }
                configBean.payBtnTitle?.let { payBtnTitle = it }
                configBean.payBtnPrice?.let { payBtnPrice = it }
                configBean.payBtnTo?.let { payBtnTo = it }
                pictureToWordDialogGuide = configBean.pictureToWordDialogGuide
                // The guide value also keeps its default when the JSON leaves it empty, and the show
                // flag when it is absent.
                if (!configBean.pictureToWordGuideValue.isNullOrEmpty()) {
                    pictureToWordGuideValue = configBean.pictureToWordGuideValue
                }
                if (configBean.pictureToWordGuideShow != null) {
                    pictureToWordGuideShow = configBean.pictureToWordGuideShow
                }
            }
        } catch (e: Exception) {
            KernelLog.w(TAG, "配置项初始化错误", e)
            if (KernelLog.isDebug())
                throw e
        }
    }

    companion object {
        const val TAG = "ConfigPictureToPdf"
    }

    @SerializedName("picture_to_pdf_switch")
    var pictureToPdfSwitch: Int = 0

    @SerializedName("free")
    var free: Int = 0

    @SerializedName("picture_to_pdf_new_tip")
    var pictureToPdfNewTip: String = ""

    @SerializedName("show_priority")
    var showPriority: Int = 0

    @SerializedName("pay_guide_title")
    var payGuideTitle: String = ""

    @SerializedName("pay_btn_title")
    var payBtnTitle: String = ""

    @SerializedName("pay_btn_price")
    var payBtnPrice: String = ""

    @SerializedName("pay_btn_to")
    var payBtnTo: String = ""

    @SerializedName("picture_to_word_dialog_guide")
    var pictureToWordDialogGuide:  ArrayList<LinkContent>? = null

    @SerializedName("picture_to_word_guide_value")
    var pictureToWordGuideValue: String? = null

    @SerializedName("picture_to_word_guide_show")
    var pictureToWordGuideShow: Boolean? = null
}
