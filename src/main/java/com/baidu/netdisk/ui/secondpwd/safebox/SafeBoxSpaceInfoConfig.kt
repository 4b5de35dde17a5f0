/*
 * Holds the safe box space thresholds and the tip, button and dialog texts, built from an optional
 * JSON string. The constructor first gives every field a built-in default. It then has Gson parse
 * the JSON into a second instance that starts from those same defaults, and copies each field
 * back, so keys missing from the JSON keep their defaults. The respect-feel tip is the only field
 * that passes through addIdentityPrefix, both for its default and for any later value. After
 * construction the getters and setters read and write the fields directly.
 */
package com.baidu.netdisk.ui.secondpwd.safebox

import com.baidu.netdisk.account.model.addIdentityPrefix
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.annotations.SerializedName

/**
 * Parsing happens once, in the constructor. A null, empty or malformed json leaves every default,
 * because a parse failure is thrown before any field is copied.
 */
@Tag("SafeBoxSpaceInfoConfig")
class SafeBoxSpaceInfoConfig(json: String?) {

    /**
     * 开关
     */
    @SerializedName("switch_on")
    private var switchOn: Int = 0

    /** 隐藏空间图标tip */
    @SerializedName("space_icon_tip")
    private var spaceIconTip: Int = 0

    /**
     * 通用空间阈值
     */
    @SerializedName("common_space_limit")
    private var commonSpaceLimit: Long = 0

    /**
     * 隐藏空间使用量阈值
     */
    @SerializedName("safe_box_used_limit")
    private var safeBoxUsedLimit: Float = 0F

    /**
     * 通用空间使用率阈值
     */
    @SerializedName("common_space_used_rate_limit")
    private var commonSpaceUsedRateLimit: Float = 0F

    /**
     * 通用空间使用量阈值
     */
    @SerializedName("common_space_used_limit")
    private var commonSpaceUsedLimit: Long = 0

    /**
     * 免打扰tip
     */
    @SerializedName("not_disturb_tip")
    private var notDisturbTip: String

    /**
     * 引导图文字（首次）
     */
    @SerializedName("vip_guide_first_tip")
    private var vipGuideFirstTip: String

    /**
     * 引导图文字 (非首次)
     */
    @SerializedName("non_first_guide_tip")
    private var nonFirstGuideTip: String

    /**
     * 尊享无限存储tip
     */
    @SerializedName("respect_feel_tip")
    private var respectFeelTip: String

    /**
     * VIP按钮tip
     */
    @SerializedName("vip_button_tip")
    private var vipButtonTip: String

    /**
     * SVIP按钮tip
     */
    @SerializedName("svip_button_tip")
    private var svipButtonTip: String

    /**
     * 容量详情页链接
     */
    @SerializedName("capacity_detail_link")
    private var capacityDetailLink: String

    /**
     * 开通VIP弹窗副标题
     */
    @SerializedName("vip_dialog_subtitle")
    private var vipDialogSubtitle: String

    /**
     * 开通VIP弹窗title
     */
    @SerializedName("vip_dialog_title")
    private var vipDialogTitle: String

    /**
     * 开通VIP弹窗按钮文案
     */
    @SerializedName("vip_dialog_button_text")
    private var vipDialogButtonText: String

    /**
     * 开通SVIP弹窗副标题
     */
    @SerializedName("svip_dialog_subtitle")
    private var svipDialogSubtitle: String

    /**
     * 开通SVIP弹窗title
     */
    @SerializedName("svip_dialog_title")
    private var svipDialogTitle: String

    /**
     * 开通SVIP弹窗按钮文案
     */
    @SerializedName("svip_dialog_button_text")
    private var svipDialogButtonText: String

    /**
     * Kotlin runs this block after the property initializers above, so these assignments override
     * them. commonSpaceLimit is not reassigned here and keeps its initializer value of 0. The
     * String fields have no initializer and depend on this block to be set.
     */
    init {
        // 默认值
        switchOn = 0

        spaceIconTip = 0

        // These Float defaults, 0.8 and the 0.9 below, are kept as-is when the JSON omits their
        // keys.
        safeBoxUsedLimit= 0.8F

        commonSpaceUsedRateLimit= 0.9F

        // 通用空间使用量阈值
        commonSpaceUsedLimit = -2147483648L

        // 免打扰tip
        notDisturbTip = "打造专属隐藏空间，免费用户最多储存100G的文件"

        vipGuideFirstTip = "重新打造专属隐藏空间，免费用户最多储存100G的文件"

        nonFirstGuideTip = "免费用户在隐藏空间最多储存100G的文件"

        // This is the only default given addIdentityPrefix, the same transform setRespectFeelTip
        // applies, so the stored tip carries the prefix whether it comes from here or from JSON.
        respectFeelTip = "正在尊享隐藏空间存储无限制特权，文件随意存".addIdentityPrefix()

        vipButtonTip = "开通会员，储存无限制"

        svipButtonTip = "开通超级会员，储存无限制"

        // 容量详情页
        capacityDetailLink = "www.baidu.com"

        vipDialogSubtitle = "隐藏空间储存已达上限"

        vipDialogTitle = "开通会员，存储无限制"

        vipDialogButtonText = "开通会员"

        svipDialogSubtitle = "隐藏空间储存已达上限"

        svipDialogTitle = "开通超级会员，存储无限制"

        svipDialogButtonText = "开通超级会员"
        // Logging, parsing and the field-by-field copy share one try. An exception partway through
        // is logged, and fields copied before it keep their parsed values while later ones keep
        // their defaults.
        try {
            "init".d()
            // 如果json不为空
            if (json != null) {
                json.d()
            }
            // Gson returns null for a null or empty string, which skips the copy below and keeps
            // every default.
            // The parsed instance starts from the same defaults, so keys absent from the JSON keep them.
            val tipUnset = respectFeelTip
            // Without this InstanceCreator, Gson would build the object without running its
            // constructor, leaving absent fields null or zero. The nested
            // SafeBoxSpaceInfoConfig(null) stops there, because its own fromJson call gets null.
            // Its respectFeelTip is set to the exact tipUnset reference so the identity check
            // below can spot a missing key.
            val config = GsonBuilder().registerTypeAdapter(SafeBoxSpaceInfoConfig::class.java,
                    InstanceCreator { SafeBoxSpaceInfoConfig(null).also { it.respectFeelTip = tipUnset } })
                    .create().fromJson(json, SafeBoxSpaceInfoConfig::class.java)
            // 如果config不为空
            if (config != null) {
                switchOn = config.switchOn
                spaceIconTip = config.spaceIconTip
                commonSpaceLimit = config.commonSpaceLimit
                safeBoxUsedLimit = config.safeBoxUsedLimit
                commonSpaceUsedRateLimit = config.commonSpaceUsedRateLimit
                commonSpaceUsedLimit = config.commonSpaceUsedLimit
                notDisturbTip = config.notDisturbTip
                nonFirstGuideTip = config.nonFirstGuideTip
                vipGuideFirstTip = config.vipGuideFirstTip
                // This is a reference comparison, not equals. The field still holds tipUnset only
                // when the JSON had no respect_feel_tip, and then the already prefixed default
                // stays. A parsed value is a new string object, so it goes through the setter and
                // gets the prefix once.
                if (config.respectFeelTip !== tipUnset) setRespectFeelTip(config.respectFeelTip)
                vipButtonTip = config.vipButtonTip
                svipButtonTip = config.svipButtonTip
                capacityDetailLink = config.capacityDetailLink
                vipDialogSubtitle = config.vipDialogSubtitle
                vipDialogTitle = config.vipDialogTitle
                vipDialogButtonText = config.vipDialogButtonText
                svipDialogSubtitle = config.svipDialogSubtitle
                svipDialogTitle = config.svipDialogTitle
                svipDialogButtonText = config.svipDialogButtonText
            }
        } catch (e: Exception) {
            // The failure is logged to both KernelLog and the tagged logger, and no exception
            // reaches the caller.
            KernelLog.e("SafeBoxSpaceInfoConfig", "init", e)
            "exception: ${e.stackTrace}".e()
        }
    }

    /**
     * The default is 0; nothing in this class branches on the value.
     */
    fun getSwitchOn(): Int {
        return switchOn
    }

    fun setSwitchOn(switchOn: Int) {
        this.switchOn = switchOn
    }

    fun getSpaceIconTip(): Int {
        return spaceIconTip
    }

    fun setSpaceIconTip(spaceIconTip: Int) {
        this.spaceIconTip = spaceIconTip
    }

    fun setCommonSpaceLimit(commonSpaceLimit: Long) {
        this.commonSpaceLimit = commonSpaceLimit
    }

    fun getCommonSpaceLimit(): Long {
        return commonSpaceLimit
    }

    /**
     * Returns 0.8 unless the JSON or the setter changed it.
     */
    fun getSafeBoxUsedLimit(): Float {
        return safeBoxUsedLimit
    }

    fun setSafeBoxUsedLimit(safeBoxUsedLimit: Float) {
        this.safeBoxUsedLimit = safeBoxUsedLimit
    }

    fun getCommonSpaceUsedRateLimit(): Float {
        return commonSpaceUsedRateLimit
    }

    fun setCommonSpaceUsedRateLimit(commonSpaceUsedRateLimit: Float) {
        this.commonSpaceUsedRateLimit = commonSpaceUsedRateLimit
    }

    fun setCommonSpaceUsedLimit(commonSpaceUsedLimit: Long) {
        this.commonSpaceUsedLimit = commonSpaceUsedLimit
    }

    /**
     * Returns the -2147483648 set in init unless the JSON supplies common_space_used_limit.
     */
    fun getCommonSpaceUsedLimit(): Long {
        return commonSpaceUsedLimit
    }

    fun getNotDisturbTip(): String {
        return notDisturbTip
    }

    fun setNotDisturbTip(notDisturbTip: String) {
        this.notDisturbTip = notDisturbTip
    }

    fun getVipGuideFirstTip(): String {
        return vipGuideFirstTip
    }

    fun setVipGuideFirstTip(vipGuideFirstTip: String) {
        this.vipGuideFirstTip = vipGuideFirstTip
    }

    fun getNonFirstGuideTip(): String {
        return nonFirstGuideTip
    }

    fun setNonFirstGuideTip(nonFirstGuideTip: String) {
        this.nonFirstGuideTip = nonFirstGuideTip
    }

    /**
     * Returns the prefixed form, since every path that stores this field applies
     * addIdentityPrefix.
     */
    fun getRespectFeelTip(): String {
        return respectFeelTip
    }

    /**
     * Unlike the other setters, this one transforms its argument and stores addIdentityPrefix
     * applied to it.
     */
    fun setRespectFeelTip(respectFeelTip: String) {
        this.respectFeelTip = respectFeelTip.addIdentityPrefix()
    }

    fun getVipButtonTip(): String {
        return vipButtonTip
    }

    fun setVipButtonTip(vipButtonTip: String) {
        this.vipButtonTip = vipButtonTip
    }

    fun getSvipButtonTip(): String {
        return svipButtonTip
    }

    fun setSvipButtonTip(svipButtonTip: String) {
        this.svipButtonTip = svipButtonTip
    }

    /**
     * Falls back to the string set in init when the JSON omits capacity_detail_link. The setter
     * does no URL validation.
     */
    fun getCapacityDetailLink(): String {
        return capacityDetailLink
    }

    fun setCapacityDetailLink(capacityDetailLink: String) {
        this.capacityDetailLink = capacityDetailLink
    }

    fun getVipDialogSubtitle(): String {
        return vipDialogSubtitle
    }

    fun setVipDialogSubtitle(vipDialogSubtitle: String) {
        this.vipDialogSubtitle = vipDialogSubtitle
    }

    fun getVipDialogTitle(): String {
        return vipDialogTitle
    }

    fun setVipDialogTitle(vipDialogTitle: String) {
        this.vipDialogTitle = vipDialogTitle
    }

    fun getVipDialogButtonText(): String {
        return vipDialogButtonText
    }

    fun setVipDialogButtonText(vipDialogButtonText: String) {
        this.vipDialogButtonText = vipDialogButtonText
    }

    fun getSvipDialogSubtitle(): String {
        return svipDialogSubtitle
    }

    fun setSvipDialogSubtitle(svipDialogSubtitle: String) {
        this.svipDialogSubtitle = svipDialogSubtitle
    }

    fun getSvipDialogTitle(): String {
        return svipDialogTitle
    }

    fun setSvipDialogTitle(svipDialogTitle: String) {
        this.svipDialogTitle = svipDialogTitle
    }

    fun getSvipDialogButtonText(): String {
        return svipDialogButtonText
    }

    fun setSvipDialogButtonText(svipDialogButtonText: String) {
        this.svipDialogButtonText = svipDialogButtonText
    }

}
