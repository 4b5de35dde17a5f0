/*
 * Holds compile-time string constants used as event and tag names: unzip and cloud-unzip guide
 * events, quota-limit page, dialog and unfreeze events, and transfer-coupon events. The object has
 * no state or methods. Each const is inlined where it is used, so changing a value also requires
 * rebuilding the code that uses it.
 */
package com.baidu.netdisk.businessplatform.analytics

object StatEvents {
    // 显示解压引导
    const val unzipVipGuideShow =
        "business_unzip_vip_guide_show"

    // 点击解压引导
    const val unzipVipGuideClick =
        "business_unzip_vip_guide_click"

    // 点击压缩包
    const val zipFileClick =
        "business_zip_file_click"

    // 用户点击成功领取
    const val unzipIncentiveSuccess =
        "business_unzip_incentive_success"

    // 用户点击关闭激励视频中间页
    const val unzipCloseIncentive =
        "business_unzip_close_incentive"

    // 展示激励视频中间页
    const val unzipShowIncentive =
        "business_unzip_show_incentive"

    // 云解压特权购买成功
    const val cloudZipPrivilegeBuySuccess =
        "business_cloud_zip_privilege_buy_success"

    /**
     * Unlike the entries above, the quota-limit and transfer strings carry no business_ prefix,
     * and most values are the constant's name in snake case.
     */
    const val quotaLimitHomePageBannerShow = "quota_limit_home_page_banner_show"

    const val quotaLimitHomePageBannerClick = "quota_limit_home_page_banner_click"

    const val quotaLimitDialogShow = "quota_limit_dialog_show"

    const val quotaLimitDialogClose = "quota_limit_dialog_close"

    const val quotaLimitDialogCleanClick = "quota_limit_dialog_clean_click"

    const val quotaLimitExpandStorageClick = "quota_limit_expand_storage_click"

    /**
     * The value drops the Tag suffix, so it reads quota_limit_dialog. That string is also the
     * prefix of the show, close and clean-click dialog values above.
     */
    const val quotaLimitDialogTag = "quota_limit_dialog"

    const val quotaLockPage = "quota_lock_page"

    const val quotaLimitPageShow = "quota_limit_page_show"

    const val quotaLimitManageNoticeClick = "quota_limit_manage_notice_click"

    const val quotaLimitPointClick = "quota_limit_point_click"

    const val quotaLimitChangeAccountClick = "quota_limit_change_account_click"

    const val quotaLimitFeedbackClick = "quota_limit_feedback_click"

    const val quotaLimitUnfreezeSuccessEnterNetdisk = "quota_limit_unfreeze_success_enter_netdisk"

    const val quotaLimitUnfreezeSuccessShow = "quota_limit_unfreeze_success_show"

    /**
     * These two short values lack the quota_limit prefix used by their neighbours.
     */
    const val expandStorage = "expand_storage"
    const val point = "point"

    const val quotaLimitPointShow = "quota_limit_point_show"

    const val quotaLimitPointNotEnough = "quota_limit_point_not_enough"

    const val quotaLimitPointUnfreezeClick = "quota_limit_point_unfreeze_click"

    /**
     * The transfer-coupon group has no blank lines between entries, and its values also follow the
     * snake-case form of their names.
     */
    const val transferCouponUseSuccess = "transfer_coupon_use_success"
    const val transferSuccessOtherCouponShow = "transfer_success_other_coupon_show"
    const val transferSuccessOtherCouponUseClick = "transfer_success_other_coupon_use_click"
    const val transferSuccessCloseUseClick = "transfer_success_close_use_click"
}
