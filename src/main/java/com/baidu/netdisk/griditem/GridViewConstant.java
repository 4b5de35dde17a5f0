/*
 * Gathers the string constants for grid items in one interface, whose fields are implicitly
 * public, static and final, so they can be read by name or inherited by implementing classes. They
 * fall into item ids, click keys, new_ prefixed keys, fully qualified activity class names, two
 * upper-case new-tag keys and one web address. As compile-time constants, their values are inlined
 * into the classes that read them, so a changed value takes effect only where those classes are
 * recompiled.
 */
package com.baidu.netdisk.griditem;

public interface GridViewConstant {
    /**
     * Id values are matched as exact strings, so their spelling, separators and case must be kept
     * as written.
     */
    public static final String aiAppsId = "aiapps";
    /**
     * Class names are plain strings with no compile-time link to the classes, so moving or
     * renaming an activity leaves these values pointing at the old name.
     */
    public static final String backupCenterActivityClass = "com.baidu.netdisk.ui.BackUpCenterActivity";
    public static final String backupCenterClickKey = "backup_center_click";
    public static final String backupId = "backup";
    /**
     * A complete https address with its query parameters already attached, held as one fixed
     * string, so its parameters change only by editing this text.
     */
    public static final String cloanUrl = "https://cash.example/cloan/index?na=cloudapp&CH=cloudapp&fr=cloud_and";
    public static final String cloudPrintId = "cloud_print";
    /**
     * Click keys come in plain and new_ prefixed pairs for many items, such as combined_vip_click
     * and new_combined_vip_click, and each is a distinct string.
     */
    public static final String combinedVipClickKey = "combined_vip_click";
    public static final String combinedVipId = "combined_vip";
    public static final String datalineId = "dataline";
    public static final String devicePushClickKey = "device_push_click";
    public static final String discoveryActivityClass = "com.baidu.netdisk.ui.DiscoveryActivity";
    public static final String feedListClickKey = "feedlist_click";
    public static final String findPhoneClickKey = "find_phone_click";
    public static final String findPhoneId = "find_phone";
    public static final String freeVipClickKey = "free_vip_click";
    public static final String freeVipId = "free_vip";
    public static final String garbageFileScanId = "garbage_file_scan";
    /**
     * The value reads misson_center, which differs from the field name's spelling, and only that
     * exact text matches it.
     */
    public static final String missionCenterId = "misson_center";
    /**
     * Unlike the other values, the new-tag keys are upper case, so they never equal a lower-case
     * id or click key.
     */
    public static final String missionResourcesNewTag = "MISSION_RESOURCES_NEW_TAG";
    public static final String mobileSearchSettingsClass = "com.baidu.netdisk.ui.MobileSearchSettings";
    public static final String moreToolsClickKey = "more_tools_click";
    public static final String moreToolsId = "moretools";
    public static final String myIntegralId = "my_integral";
    public static final String myNovelId = "my_novel";
    public static final String myVipClickKey = "my_vip_click";
    public static final String myWalletClickKey = "my_wallet_click";
    public static final String newBackupCenterClickKey = "new_backup_center_click";
    public static final String newCombinedVipClickKey = "new_combined_vip_click";
    public static final String newFeedListClickKey = "new_feedlist_click";
    public static final String newFreeVipClickKey = "new_free_vip_click";
    public static final String newMoreToolsClickKey = "new_more_tools_click";
    public static final String newMyVipClickKey = "new_my_vip_click";
    public static final String newMyWalletClickKey = "new_my_wallet_click";
    public static final String newNovelClickKey = "new_novel_click";
    public static final String newOfflineDownloadClickKey = "new_offline_download_click";
    public static final String newP2pShareClickKey = "new_p2pshare_click";
    public static final String newPdfToWordKey = "new_key_pdf_to_word";
    public static final String newPhoneCleanClickKey = "new_phone_clean_click";
    public static final String newRecycleBinClickKey = "new_recycle_bin_click";
    public static final String newSearchBoxClickCountKey = "new_search_box_click_count";
    public static final String newSingkilSettingClickKey = "new_singkil_setting_click";
    public static final String newTaskId = "new_task";
    public static final String newVideoPluginsClickKey = "new_video_plugins_click";
    public static final String newsFeedActivityClass = "com.baidu.netdisk.ui.NewsFeedActivity";
    public static final String newsFeedClickKey = "news_feed_click";
    public static final String newsFeedId = "news_feed";
    public static final String offlineDownloadClickKey = "offline_download_click";
    public static final String offlineId = "offline";
    public static final String onlineDeviceActivityClass = "com.baidu.netdisk.ui.OnLineDeviceActivity";
    public static final String orderClickKey = "order_click";
    public static final String orderId = "order";
    public static final String ocrRecognitionActivityClass = "com.baidu.netdisk.ocr.OCRRecognitionActivity";
    public static final String p2pId = "p2p";
    public static final String p2pShareActivityClass = "com.baidu.netdisk.p2pshare.ui.P2PShareActivity";
    public static final String p2pShareClickKey = "p2pshare_click";
    public static final String p2pShareDataLineActivityClass = "com.baidu.netdisk.p2pshare.ui.dataline.P2PShareDataLineDetectionActivity";
    public static final String p2pShareDatalineClickKey = "p2pshare_dataline_click";
    /**
     * pdfToWordAltId and pdfToWordId hold the same text, so comparing against either gives the
     * same result, and changing only one splits them.
     */
    public static final String pdfToWordAltId = "pdf_to_word";
    public static final String pdfToWordId = "pdf_to_word";
    public static final String phoneCleanClickKey = "phone_clean_click";
    public static final String phoneCleanId = "phoneclean";
    public static final String phoneForgetClickKey = "phone_forget_click";
    public static final String phoneForgetId = "phone_forget";
    public static final String phoneForgetSettingsClass = "com.baidu.netdisk.ui.PhoneForgetSettings";
    public static final String pictureToPdfId = "picture_to_pdf";
    public static final String pictureToWordId = "picture_to_word";
    public static final String pushFileId = "push_file";
    public static final String recycleBinActivityClass = "com.baidu.netdisk.ui.cloudfile.RecycleBinActivity";
    public static final String recycleBinClickKey = "recycle_bin_click";
    /**
     * Compound ids mix styles, with recyclebin and phoneclean lacking underscores while find_phone
     * and free_vip have them, so no id can be derived from another by a rule.
     */
    public static final String recycleBinId = "recyclebin";
    public static final String searchBoxId = "searchbox";
    public static final String shareResId = "shareres";
    public static final String sharedResourcesNewTag = "SHARED_RESOURCES_NEW_TAG";
    public static final String singkilId = "singkil";
    public static final String smartDeviceId = "smart_device";
    /**
     * This class name sits in a toolbox module package, while every other class constant points
     * into a ui package.
     */
    public static final String strengthenToolsClass = "com.baidu.netdisk.module.toolbox.StrengthenTools";
    /**
     * The strengthe_tools text appears in both this click key and the id below, spelled the same
     * way in each.
     */
    public static final String strengthenToolsClickKey = "strengthe_tools_click";
    public static final String strengthenToolsId = "strengthe_tools";
    public static final String transPlatformId = "trans_platform";
    public static final String transferAssistantId = "transfer_assistant";
    public static final String vipId = "vip";
    public static final String videoId = "video";
    public static final String videoPluginsClickKey = "video_plugins_click";
    public static final String videoWidgetActivityClass = "com.baidu.netdisk.ui.view.VideoWidgetActivity";
    public static final String walletId = "wallet";
}
