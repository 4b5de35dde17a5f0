package com.baidu.netdisk.router

/**
 * Path and Uri constants are not always adjacent. discoveryUri and discoveryPath sit far apart, as
 * do wechatBackupSettingPath and wechatBackupSettingUri, so search by name when changing a route.
 */
object RouteUrls {
    /**
     * A Path equals the parsed path of its Uri. For example, novelServiceMainUri parses to
     * authority "router" and path "/novel/native/novel/NovelServiceMainActivity".
     */
    const val novelServiceMainPath = "/novel/native/novel/NovelServiceMainActivity"

    const val novelServiceMainUri = "bdnetdisk://router/novel/native/novel/NovelServiceMainActivity"

    const val myCategoryPath = "/netdisk/native/category/MyCategoryActivity"

    /**
     * openRoute calls withInt("category", 5) here, since 5 parses as an Int and there is no
     * categoryRType hint. The 7 and 4 variants work the same way.
     */
    const val myCategoryFiveUri = "bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=5"

    const val myCategorySevenUri = "bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=7"

    const val myCategoryFourUri = "bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=4"

    const val homeActivityPath = "/netdisk/native/home/activity"

    /**
     * tabId=8 reaches the postcard as the Int 8, and the tabId=9 variant gives the Int 9.
     */
    const val homeTabEightUri = "bdnetdisk://router/netdisk/native/home/activity?tabId=8"

    const val homeTabNineUri = "bdnetdisk://router/netdisk/native/home/activity?tabId=9"

    const val audioActivityPath = "/netdisk/native/audio/activity"

    const val audioCategoryTwoUri = "bdnetdisk://router/netdisk/native/audio/activity?category=2"

    const val wechatBackupPath = "/netdisk/native/wechatBackup/activity"

    const val wechatBackupUri = "bdnetdisk://router/netdisk/native/wechatBackup/activity"

    const val wechatBackupAuthPath = "/netdisk/native/wechatBackup/authorithActivity"

    const val wechatBackupAuthUri = "bdnetdisk://router/netdisk/native/wechatBackup/authorithActivity"

    const val timelineGuidePath = "/netdisk/native/timeline/guide/activity"

    const val timelineGuideUri = "bdnetdisk://router/netdisk/native/timeline/guide/activity"

    const val timelinePath = "/netdisk/native/timeline/activity"

    const val timelineUri = "bdnetdisk://router/netdisk/native/timeline/activity"

    /**
     * The timeline Uris share one path and differ only in index or sub_index, each passed as an
     * Int.
     */
    const val timelineIndexZeroUri = "bdnetdisk://router/netdisk/native/timeline/activity?index=0"

    /**
     * Two parameters are filled here: sub_index as the Int 0 and quit as the Int 1.
     */
    const val timelineSubIndexZeroQuitUri = "bdnetdisk://router/netdisk/native/timeline/activity?sub_index=0&quit=1"

    const val timelineSubIndexOneUri = "bdnetdisk://router/netdisk/native/timeline/activity?sub_index=1"

    const val timelineIndexOneUri = "bdnetdisk://router/netdisk/native/timeline/activity?index=1"

    const val timelineIndexTwoUri = "bdnetdisk://router/netdisk/native/timeline/activity?index=2"

    const val timelineIndexThreeUri = "bdnetdisk://router/netdisk/native/timeline/activity?index=3"

    /**
     * This Uri has no path, and its text is exactly the prefix isRouterUrl tests, so every Uri in
     * this object passes that test.
     */
    const val routerRootUri = "bdnetdisk://router"

    const val commonWebViewPath = "/netdisk/native/CommonWebViewActivity"

    /**
     * The target address is percent-encoded inside the url parameter. getQueryParameter returns it
     * decoded, and since it does not parse as an Int, it is stored as a String.
     */
    const val commonWebViewLaboratoryUri = "bdnetdisk://router/netdisk/native/CommonWebViewActivity?url=https%3A%2F%2Fcloud-drive.example%2Fphoto%2Fwap%2Flaboratory"

    /**
     * This shares the laboratory Uri's path, and only the decoded url value differs, here an http
     * address.
     */
    const val commonWebViewVideoTemplateUri = "bdnetdisk://router/netdisk/native/CommonWebViewActivity?url=http%3A%2F%2Fcloud-drive.example%2Fphoto%2Fwap%2Fvideotemplateshow"

    const val wpsWebViewPath = "/netdisk/native/WPSWebViewActivity"

    const val wpsWebViewWithUrl = "bdnetdisk://router/netdisk/native/WPSWebViewActivity?url=https%3A%2F%2Fcloud-drive.example%2Fthird%2Fm%2Fwps"

    const val transAssistantPath = "/netdisk/native/transassistant/activity"

    const val transAssistantUri = "bdnetdisk://router/netdisk/native/transassistant/activity"

    /**
     * pageType=1 is stored as the Int 1, while transAssistantUri opens the same path with no
     * parameters.
     */
    const val transAssistantPageTypeUri = "bdnetdisk://router/netdisk/native/transassistant/activity?pageType=1"

    /**
     * from is stored as the Int 0 here, and as 1 in myShareListFromOneUri.
     */
    const val myShareListFromZeroUri = "bdnetdisk://router/netdisk/native/MyShareListActivity?from=0"

    const val myShareListFromOneUri = "bdnetdisk://router/netdisk/native/MyShareListActivity?from=1"

    const val myShareListPath = "/netdisk/native/MyShareListActivity"

    const val createShareEntryUri = "bdnetdisk://router/netdisk/native/CreateShareEntryActivity"

    const val createShareEntryPath = "/netdisk/native/CreateShareEntryActivity"

    /**
     * createMode is passed as an Int, 0 or 1, under the shared createShareDetailsPath.
     */
    const val createShareDetailsModeZeroUri = "bdnetdisk://router/netdisk/native/CreateShareDetailsActivity?createMode=0"

    const val createShareDetailsModeOneUri = "bdnetdisk://router/netdisk/native/CreateShareDetailsActivity?createMode=1"

    const val createShareDetailsPath = "/netdisk/native/CreateShareDetailsActivity"

    const val shareSettingPath = "/netdisk/native/ShareSettingActivity"

    const val shareSettingUri = "bdnetdisk://router/netdisk/native/ShareSettingActivity"

    const val backUpCenterUri = "bdnetdisk://router/netdisk/native/BackUpCenterActivity"

    const val backUpCenterPath = "/netdisk/native/BackUpCenterActivity"

    /**
     * These paths begin with module segments other than /netdisk but still go through the same
     * router authority.
     */
    const val recycleBinUri = "bdnetdisk://router/recyclebin/native/RecycleBinActivity"

    const val recycleBinPath = "/recyclebin/native/RecycleBinActivity"

    const val recoveryFileUri = "bdnetdisk://router/fileSystem/native/RecoveryFileActivity"

    const val recoveryFilePath = "/fileSystem/native/RecoveryFileActivity"

    const val deviceManagerUri = "bdnetdisk://router/fileSystem/native/DeviceManagerActivity"

    const val deviceManagerPath = "/fileSystem/native/DeviceManagerActivity"

    const val offlineDownloadDialogUri = "bdnetdisk://router/netdisk/native/OfflineDownloadDialogActivity"

    const val offlineDownloadDialogPath = "/netdisk/native/OfflineDownloadDialogActivity"

    const val p2pShareUri = "bdnetdisk://router/netdisk/native/P2PShareActivity"

    const val p2pSharePath = "/netdisk/native/P2PShareActivity"

    const val discoveryUri = "bdnetdisk://router/netdisk/native/DiscoveryActivity"

    const val upgradePath = "/netdisk/native/upgrade/activity"

    /**
     * isupgrade=true has no RType hint and is not an Int, so openRoute stores the String "true",
     * not a Boolean.
     */
    const val upgradeAutoUri = "bdnetdisk://router/netdisk/native/upgrade/activity?isupgrade=true"

    const val uiFramePath = "/netdisk/uiframe/activity"

    /**
     * type is stored as the Int 2, or as 1 in uiFrameTypeOneUri.
     */
    const val uiFrameTypeTwoUri = "bdnetdisk://router/netdisk/uiframe/activity?type=2"

    const val uiFrameTypeOneUri = "bdnetdisk://router/netdisk/uiframe/activity?type=1"

    const val noteMainPath = "/note/native/NoteMainActivity"

    const val noteMainUri = "bdnetdisk://router/note/native/NoteMainActivity"

    const val purchasedPath = "/trade/native/personal/PurchasedActivity"

    const val purchasedUri = "bdnetdisk://router/trade/native/personal/PurchasedActivity"

    const val contactRecoveryPath = "/contact/native/recovery/ContactRecoveryActivity"

    const val contactRecoveryUri = "bdnetdisk://router/contact/native/recovery/ContactRecoveryActivity"

    const val allToolsPath = "/netdisk/native/home/tools/AllToolsActivity"

    const val allToolsUri = "bdnetdisk://router/netdisk/native/home/tools/AllToolsActivity"

    const val swanServicePath = "/netdisk/swan/service"

    /**
     * url holds another bdnetdisk URL without encoding. Its "://" and slashes do not end the outer
     * query, so the whole value arrives as one String.
     */
    const val swanServiceFirstUri = "bdnetdisk://router/netdisk/swan/service?url=bdnetdisk://swan/SWAN_APP_KEY_1"

    const val swanServiceSecondUri = "bdnetdisk://router/netdisk/swan/service?url=bdnetdisk://swan/SWAN_APP_KEY_2"

    const val swanServiceThirdUri = "bdnetdisk://router/netdisk/swan/service?url=bdnetdisk://swan/SWAN_APP_KEY_3"

    /**
     * The nested "?from=jiugongge" is not a separate parameter. The outer query has no '&', so
     * getQueryParameter("url") returns everything after "url=", inner question mark included.
     */
    const val swanServiceJiugonggeUri = "bdnetdisk://router/netdisk/swan/service?url=bdnetdisk://swan/SWAN_APP_KEY_4/pages/index/index?from=jiugongge"

    const val shareLinkListUri = "bdnetdisk://router/netdisk/native/ShareLinkListActivity"

    const val shareLinkListPath = "/netdisk/native/ShareLinkListActivity"

    const val hardwarePath = "/netdisk/native/hardware/activity"

    const val hardwareUri = "bdnetdisk://router/netdisk/native/hardware/activity"

    const val vipPath = "/netdisk/native/VipActivity"

    const val vipUri = "bdnetdisk://router/netdisk/native/VipActivity"

    const val scanGarbageFilePath = "/garbageclean/native/gc/ScanGarbageFileActivity"

    const val scanGarbageFileUri = "bdnetdisk://router/garbageclean/native/gc/ScanGarbageFileActivity"

    const val wechatBackupSettingPath = "/netdisk/native/WechatBackupSettingActivity"

    const val appBackupUri = "bdnetdisk://router/netdisk/native/AppBackupActivity"

    const val appBackupPath = "/netdisk/native/AppBackupActivity"

    const val smsMmsBackupUri = "bdnetdisk://router/netdisk/native/SmsmmsBackupMain"

    const val smsMmsBackupPath = "/netdisk/native/SmsmmsBackupMain"

    const val fileBackupUri = "bdnetdisk://router/netdisk/native/FileBackupMain"

    const val fileBackupPath = "/netdisk/native/FileBackupMain"

    const val audioBackupUri = "bdnetdisk://router/netdisk/native/AudioBackupMain"

    const val audioBackupPath = "/netdisk/native/AudioBackupMain"

    /**
     * This fills two Int parameters, extra_image_source 4 and extra_from 1.
     */
    const val ocrRecognitionUri = "bdnetdisk://router/ocrToWord/native/OCRRecognitionActivity?extra_image_source=4&extra_from=1"

    const val ocrRecognitionPath = "/ocrToWord/native/OCRRecognitionActivity"

    const val ocrTakePhotoPath = "/netdisk/native/OCRTakePhotoActivity"

    /**
     * The initTab values "qrcode" and "pdf" do not parse as Ints, so they reach the postcard as
     * Strings.
     */
    const val ocrTakePhotoQrCodeUri = "bdnetdisk://router/netdisk/native/OCRTakePhotoActivity?initTab=qrcode"

    const val ocrTakePhotoPdfUri = "bdnetdisk://router/netdisk/native/OCRTakePhotoActivity?initTab=pdf"

    const val pdfMergeUri = "bdnetdisk://router/fileSystem/native/PdfMergeActivity"

    const val pdfMergePath = "/fileSystem/native/PdfMergeActivity"

    const val settingsPath = "/netdisk/native/SettingsActivity"

    const val settingsUri = "bdnetdisk://router/netdisk/native/SettingsActivity"

    /**
     * The "fileSystemModule" segment differs from the "fileSystem" segment used by pdfMergePath,
     * so the two cannot be swapped in a route path.
     */
    const val secondPwdUnlockPath = "/fileSystemModule/native/SecondPwdUnlockActivity"

    const val secondPwdUnlockUri = "bdnetdisk://router/fileSystemModule/native/SecondPwdUnlockActivity"

    const val richMediaPath = "/netdisk/native/RichMediaActivity"

    /**
     * This is a prefix that the caller completes with the url value. openRoute reads the value
     * through getQueryParameter, so a raw '&' in the appended address would cut it there, and the
     * rest would be read as other parameters.
     */
    const val richMediaUrlPrefix = "bdnetdisk://router/netdisk/native/RichMediaActivity?url="

    const val aboutMeMoreServicePath = "/netdisk/native/AboutMeMoreServiceActivity"

    const val aboutMeMoreServiceUri = "bdnetdisk://router/netdisk/native/AboutMeMoreServiceActivity"

    const val collectionPath = "/netdisk/native/CollectionActivity"

    const val collectionUri = "bdnetdisk://router/netdisk/native/CollectionActivity"

    const val discoveryPath = "/netdisk/native/DiscoveryActivity"

    const val aiAppsSquareUri = "bdnetdisk://router/netdisk/native/AiAppsSquareActivity"

    const val aiAppsSquarePath = "/netdisk/native/AiAppsSquareActivity"

    const val bindSingkilUri = "bdnetdisk://router/netdisk/native/BindSingkilActivity"

    const val bindSingkilPath = "/netdisk/native/BindSingkilActivity"

    const val tradeLauncherPath = "/trade/native/LauncherActivity"

    const val tradeLauncherUri = "bdnetdisk://router/trade/native/LauncherActivity"

    const val walletServicePath = "/netdisk/wallet/service"

    /**
     * Encoding '?', '=' and '&' as %3F, %3D and %26 keeps the target's own query inside the url
     * value. Decoding restores them in a single String.
     */
    const val walletServiceUri = "bdnetdisk://router/netdisk/wallet/service?url=https%3A%2F%2Floan-service.example%2Fcloan%2Findex%3Fna%3Dcloudapp%26CH%3Dcloudapp%26fr%3Dbdcloud_and"

    const val contactBackupPath = "/contact/native/ContactBackupActivity"

    const val contactBackupUri = "bdnetdisk://router/contact/native/ContactBackupActivity"

    const val settingChildPath = "/netdisk/native/SettingChildActivity"

    const val settingChildUri = "bdnetdisk://router/netdisk/native/SettingChildActivity"

    const val autoBackupSettingsPath = "/contact/native/AutoBackupSettingsActivity"

    const val autoBackupSettingsUri = "bdnetdisk://router/contact/native/AutoBackupSettingsActivity"

    const val documentConvertToolsPath = "/netdisk/native/document/DocumentConvertToolsActivity"

    /**
     * The caller appends the convertType value. A numeric value such as "3" is stored as the Int
     * 3, and anything else as a String.
     */
    const val documentConvertToolsTypeUri = "bdnetdisk://router/netdisk/native/document/DocumentConvertToolsActivity?convertType="

    const val filesystemServicePath = "/netdisk/filesystem/service"

    /**
     * activity carries a class name, which does not parse as an Int and is stored as a String.
     */
    const val allDocumentToolsUri = "bdnetdisk://router/netdisk/filesystem/service?activity=com.baidu.netdisk.ui.cloudfile.AllDocumentToolsActivity"

    const val commonBackupSettingUri = "bdnetdisk://router/netdisk/native/CommonBackupSettingActivity"

    const val commonBackupSettingPath = "/netdisk/native/CommonBackupSettingActivity"

    const val documentBackupSettingUri = "bdnetdisk://router/netdisk/native/DocumentBackupSettingActivity"

    const val documentBackupSettingPath = "/netdisk/native/DocumentBackupSettingActivity"

    const val callLogBackupUri = "bdnetdisk://router/netdisk/native/CallLogBackupActivity"

    const val callLogBackupPath = "/netdisk/native/CallLogBackupActivity"

    const val wechatBackupSettingUri = "bdnetdisk://router/netdisk/native/WechatBackupSettingActivity"

    const val cardPackagePath = "/cardPackage/native/MyCardPackageActivity"

    const val cardPackageUri = "bdnetdisk://router/cardPackage/native/MyCardPackageActivity"

    const val ocrRectifyUri = "bdnetdisk://router/fileSystem/native/OCRRectifyActivity"

    const val ocrRectifyPath = "/fileSystem/native/OCRRectifyActivity"

    const val recentFileUri = "bdnetdisk://router/netdisk/native/RecentFileActivity"

    const val recentFilePath = "/netdisk/native/RecentFileActivity"

    const val samsungCloudMigratePath = "/samsungCloudMigrate/native/SamsungCloudMigrateActivity"

    const val samsungCloudMigrateUri = "bdnetdisk://router/samsungCloudMigrate/native/SamsungCloudMigrateActivity"

    const val samsungCloudMigrateReminderPath = "/samsungCloudMigrate/native/SamsungCloudMigrateReminderActivity"

    /**
     * fromGuide=true is stored as the String "true", the same as isupgrade in upgradeAutoUri.
     */
    const val samsungCloudMigrateReminderUri = "bdnetdisk://router/samsungCloudMigrate/native/SamsungCloudMigrateReminderActivity?fromGuide=true"

    const val homeSearchPath = "/fileSystemModule/native/HomeSearchActivity"

    const val homeSearchUri = "bdnetdisk://router/fileSystemModule/native/HomeSearchActivity"

    const val ocrScanRecordUri = "bdnetdisk://router/fileSystem/native/OCRScanRecordActivity"

    const val ocrScanRecordPath = "/fileSystem/native/OCRScanRecordActivity"

    /**
     * This uses the common web view path. The lowercase escapes decode the same as uppercase ones.
     * %23 decodes to '#' inside the url value, so the outer URI has no fragment.
     */
    const val certificationUri = "bdnetdisk://router/netdisk/native/CommonWebViewActivity?url=https%3a%2f%2fcloud-drive.example%2fdisk%2fmain%23%2fcertification%2fintroductionmobile"
}
