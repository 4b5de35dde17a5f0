/*
 * Collects string constants naming stored settings, flags, counters, timestamps, cursors and
 * configuration blobs for many app features, grouped loosely by feature. Each is a public static
 * final String set from a literal, hence a compile-time constant that javac copies into every
 * class reading it; a caller built against an old literal keeps that text until rebuilt. Most
 * literals are the field name in lower snake case, some are upper case, and some end with an
 * underscore. The only behaviour is the constructor, which defers to the Titan runtime hook in the
 * static $ic when one is set; the constants never depend on it.
 */
package com.baidu.netdisk.base.utils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 保存PreferenceKeys值的地方
 *
 */
public class PreferenceKeys
{
    /**
     * Static hook shared by every instance and read only by the constructor. Nothing in this class
     * assigns it, so it holds null unless set from elsewhere, and a null value makes the
     * constructor skip the Titan calls and build a plain object.
     */
    public static Interceptable $ic;
    /**
     * Per-instance Titan field holder that nothing in this class reads or writes; being transient,
     * Java serialization leaves it out of any serialized form.
     */
    public transient FieldHolder $fh;

    /**
     * Constructing the class is not needed to read the keys, since they are all static; the
     * constructor only routes initialization through $ic when present, and with $ic null it does
     * nothing beyond the implicit Object construction.
     */
    public PreferenceKeys() {
        // Copies the static into a local so the null check and both later calls use one reference,
        // even if another thread reassigns $ic in between.
        Interceptable interceptable = $ic;
        // With no hook installed the whole block is skipped and the constructor body is empty.
        if (interceptable != null) {
            // A fresh context per construction, so no state passes between instances; it carries
            // the flag out of invokeUnInit and this instance into invokeInitBody.
            InitContext context = TitanRuntime.newInitContext();
            // First phase, run before this is handed to the hook; the hook reports its decision by
            // writing context.flag rather than by a return value. The same id, 65536, is passed to
            // both phases below.
            interceptable.invokeUnInit(65536, context);
            // Read only after invokeUnInit returns, since that call is where the hook can set it.
            int flag = context.flag;
            // Only bit 0 decides interception: flag 1 or 3 gives 1 and takes the hooked path,
            // while flag 0 or 2 gives 0 and falls through to the empty default body.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // Set before invokeInitBody so the hook receives the object under construction;
                // swapping these two lines would hand it a context whose thisArg is not yet this
                // instance.
                context.thisArg = this;
                // Second phase with the same id and the same context, letting the hook run the
                // init body for this instance.
                interceptable.invokeInitBody(65536, context);
                // Returning skips the rest of the constructor; since that rest is empty, both
                // paths leave the same Java-visible state apart from whatever the hook did.
                return;
            }
        }
    }

    /**
     * 新 config接口更新时间 ，为读取缓存的版本
     */
    public static final String serviceChannelNewConfig = "service_channel_new_config";

    /**
     * Lower snake case copy of the field name; a key string carries no value type, so reader and
     * writer must agree on what is stored under it.
     */
    public static final String isPersonalFirstLogin = "is_personal_first_login";

    /**
     * One of several last_..._time keys; the literal fixes nothing about units, so a time stored
     * under it has whatever unit its writer chose.
     */
    public static final String lastGetHotuserTime = "last_get_hotuser_time";

    // 动态最新一条消息的时间
    public static final String latestDynamicFeedTime = "latest_dynamic_feed_time";

    /**
     * Upper-case literal; string comparison is case sensitive, so "REFRESH_COUNT" and
     * "refresh_count" would be two separate keys, and this one must keep its case.
     */
    public static final String refreshCount = "REFRESH_COUNT";

    /**
     * 设置项：无图模式
     */
    public static final String settingNoImage = "setting_no_image";

    /**
     * 设置项：显示完整的文件名
     */
    public static final String settingFullFilename = "setting_full_filename";

    /**
     * pull_to_refresh副标题
     */
    public static final String pullToRefreshTimeSubtitle = "pull_to_refresh_time_subtitle";

    /**
     * p2p分享自动接收设置 false:不自动接收 true:自动接收
     */
    public static final String p2pshareAutoReceive = "p2pshare_auto_receive";

    /**
     * p2p分享拖放声音设置 false:关闭  true:开启
     */
    public static final String p2pshareNotificationSound = "p2pshare_notification_sound";

    /**
     * 本地登录用户，是否显示分享到传输列表提示
     */
    public static final String showPublishToTransfer = "show_publish_to_transfer";

    /**
     * The literal ends in "_tips" like several other flag keys and is matched character for
     * character, so the plural s is part of the key.
     */
    public static final String onlineDeviceNewTips = "online_device_new_tips";

    /**
     * 推送离线拉取的时间
     */
    public static final String pushTransferListPullTime = "push_transfer_list_pull_time";

    /**
     * 用于记录播放器字幕打开或者关闭的状态（true:打开； false:关闭）
     */
    public static final String subtitleSwitchButton = "subtitle_switch_button";

    //  标识收到的推送消息是否已读
    public static final String pushMessageMatkreadTypeSystem = "push_message_matkread_type_system";

    /**
     * 记录云端个人资料中头像上传成功后返回的时间戳
     */
    public static final String avatarTimestamp = "avatar_timestamp";

    /**
     * 系统推送消息已读标记上报成功后，本地保存最后一次已读通知消息的时间
     */
    public static final String markReadMsgCtime = "mark_read_msg_ctime";

    /**
     * 存储上一次上传的推荐数据的时间
     */
    public static final String lastRecommandUpload = "last_recommand_upload";

    /**
     * 存储上一次获取推荐数据的时间
     */
    public static final String lastRecommandGet = "last_recommand_get";

    /**
     * 共享页面下拉刷新字段
     */
    public static final String pullToRefreshTimeSharelist = "pull_to_refresh_time_sharelist";

    /**
     * 记录黑名单界面的刷新状况
     */
    public static final String pullToRefreshBlackList = "pull_to_refresh_black_list";

    /**
     * 非wifi网络提示checkbox状态：仅wifi下载 - 已选中
     */
    public static final String alertWifiOnlyChecked = "alert_wifi_only_checked";

    /**
     * 非wifi网络提示checkbox状态：仅wifi下载 - 未选中
     */
    public static final String alertWifiOnlyUnchecked = "alert_wifi_only_unchecked";

    /**
     * 共享tab新功能红点的key
     */
    public static final String shareTabNewTag = "SHARE_TAB_NEW_TAG";

    /**
     * Uses the upper-case _NEW_TAG form of shareTabNewTag, the red-dot key documented just above;
     * the literals in this group differ only in their feature prefix.
     */
    public static final String backupNewTag = "BACKUP_NEW_TAG";

    /**
     * Same upper-case _NEW_TAG pattern; "SHARED_RESOURCES" here is distinct from "SHARE_TAB" in
     * shareTabNewTag, so the two never collide.
     */
    public static final String sharedResourcesNewTag = "SHARED_RESOURCES_NEW_TAG";

    /**
     * Last upper-case _NEW_TAG key in this group; myIntegralNewTag and newTaskNewTag further down
     * follow the same pattern.
     */
    public static final String missionCenterNewTag = "MISSION_CENTER_NEW_TAG";

    /**
     * 新功能，图片查看是否第一次进入
     */
    public static final String firstOpenImageView = "FIRST_OPEN_IMAGE_VIEW";

    /**
     * 详细列表的刷新时间
     */
    public static final String pullToRefreshTimeDetailList = "pull_to_refresh_time_detail_list";

    /**
     * 离线下载资源的刷新时间 */
    public static final String pullToRefreshTimeOfflineResource = "pull_to_refresh_time_offline_resource";

    /**
     * 我的粉丝列表的刷新时间
     */
    public static final String pullToRefreshTimeFans = "pull_to_refresh_time_fans";

    /**
     * 动态列表的刷新时间
     */
    public static final String pullToRefreshTimeDynamic = "pull_to_refresh_time_dynamic";

    /**
     * 是否显示过快速设置弹窗
     */
    public static final String keyIsQuickSettingShown = "KEY_IS_QUICK_SETTING_SHOWN";

    /**
     * 本地通话记录条数
     */
    public static final String synCalllogLocalCount = "syn_calllog_local_count";

    /**
     * 联系人时光机的日期，用于存储上次获取的时光机的日期的服务器时间
     */
    public static final String pimContactTimeMachineLastDate =
            "pim_contact_time_machine_last_date";

    /**
     * 记录最后一次获取联系人对比数据的时间
     */
    public static final String pimContactLastGetTimeMachineTime =
            "pim_contact_last_get_time_machine_time";

    /**
     * 默认的短信APP的包名
     */
    public static final String pimDefaultSmsAppPackagename =
            "pim_default_sms_app_packagename";

    /**
     * p2p分组的更新时间
     */
    public static final String cloudp2pGetGroupListTime = "cloudp2p_get_group_list_time";
    /**
     * The Javadoc above attaches only to cloudp2pGetGroupListTime by Java placement; this
     * companion has "msg" where that one has "list", so the two keys stay separate.
     */
    public static final String cloudp2pGetGroupMsgTime = "cloudp2p_get_group_msg_time";

    /**
     * 记录相册备份引导的状态
     */
    public static final String albumUserGuideChecked = "album_user_guide_checked";

    /**
     * 记录视频备份引导的状态
     */
    public static final String videoBackupGuideChecked = "video_backup_guide_checked";
    /**
     * 记录原画质视频备份引导的状态
     */
    public static final String videoBackupOriginalGuideChecked = "video_backup_original_guide_checked";

    /**
     * 记录音频备份引导的状态
     */
    public static final String audioBackupGuideChecked = "audio_backup_guide_checked";

    /**
     * 记录微信备份引导的状态
     */
    public static final String wechatBackupGuideChecked = "wechat_backup_guide_checked";

    /**
     * 记录文档备份引导的状态
     */
    public static final String documentFileBackupGuideChecked = "document_file_backup_guide_checked";

    /**
     * 记录文件备份引导的状态
     */
    public static final String fileBackupGuideChecked = "file_backup_guide_checked";

    /**
     * 记录视频引导的状态
     */
    public static final String videoUserGuideChecked = "video_user_guide_checked";

    /**
     * 记录通讯录引导的状态
     */
    public static final String addressUserGuideChecked = "address_user_guide_checked";

    /**
     * 通话记录备份配置
     */
    public static final String configCalllogBackup = "config_calllog_backup";

    /**
     * 记录服务端下发的配置信息的保存
     */
    public static final String configAddress = "config_address";

    /**
     *  miui 联系人同步失败通知
     */
    public static final String miuiContactSyncFailNotify = "miui_contact_sync_fail_notify";

    /**
     * 绑定银行卡的订单信息
     */
    public static final String bindBankcardOrderInfo = "bind_bankcard_order_info";

    /**
     * 判断是否绑定过银行卡，true表示绑定过
     */
    public static final String bindBankcardState = "bind_bankcard_state";

    /**
     * 上次请求银行卡的时间
     */
    public static final String bindBankcardLastRequestTime = "bind_bankcard_last_request_time";
    /**
     * 标记是否查看过删除文件的vip引导
     */
    public static final String shownDeleteFileVipGuide = "shown_delete_file_vip_guide";

    /**
     * 视频杂乱计数、mock计数、自然计数
     */
    public static final String videoClutterCountKey = "video_clutter_count_key";
    /**
     * Covered by the shared Javadoc on videoClutterCountKey that lists three counts; this literal
     * ends in "_count" while that one ends in "_key", so none of the three collide.
     */
    public static final String videoClutterMockCount = "video_clutter_mock_count";
    /**
     * Third of the video clutter counters; its literal differs from videoClutterMockCount only in
     * "nature" for "mock".
     */
    public static final String videoClutterNatureCount = "video_clutter_nature_count";
    /**
     * p2p 引导陌生人邀我入群 必须主动添加为好友
     */
    public static final String cloudp2pShowForbidStrangerAddGroupGuide = "cloudp2p_show_forbid_stranger_add_group_guide";

    /**
     * 该红点标识我的积分
     */
    public static final String myIntegralNewTag = "MY_INTEGRAL_NEW_TAG";
    /**
     * 该红点标识任务
     */
    public static final String newTaskNewTag = "NEW_TASK_NEW_TAG";

    /**
     * 回收站引导
     */
    public static final String recycleBinTips = "RECYCLE_BIN_TIPS";
    /**
     * Lower-case companion to the upper-case recycleBinTips above; the two literals never collide,
     * and the Javadoc on recycleBinTips does not cover this one.
     */
    public static final String lastCheckRecycleBinTime = "last_check_recycle_bin_time";

    /**
     * p2p 是否接收通知消息
     */
    public static final String cloudp2pReceiverNewMessage = "cloudp2p_receiver_new_message";
    /**
     * p2p 通知开启声音
     */
    public static final String cloudp2pSound = "cloudp2p_sound";
    /**
     * p2p 通知开启震动
     */
    public static final String cloudp2pShock = "cloudp2p_shock";

    /**
     * p2p 获取关系增量
     */
    public static final String cloudp2pRelationDiffCursor = "cloudp2p_relation_diff_cursor";

    /**
     * PC数据线 检测扫描到的pc信息，判断是否注册成功
     */
    public static final String pcDatalinePushPcInfo = "pc_dataline_push_pc_info";

    /*
    *  此变量表示引导对 添加成员不可点击，显示灰色 及长按删除引导提示的 显示次数
    * */
    public static final String showCloudeP2pShareGuide1 = "show_cloude_p2p_share_guide1";

    /**
     * 用于存储忘记锁屏密码的方式配置
     */
    public static final String configMobileForget="config_mobile_forget";

    /**
     * 上报红包任务，保存上次上报的时间（天）
     */
    public static final String reportHongbaoTaskDownload = "report_hongbao_task_download";
    /**
     * Share counterpart of reportHongbaoTaskDownload; the Javadoc about saving the last report day
     * sits on that field, so what is kept under this key is set by its callers.
     */
    public static final String reportHongbaoTaskShare = "report_hongbao_task_share";

    /**
     * Undocumented; being a compile-time constant, its text is inlined where used, so a changed
     * literal reaches a caller only after that caller is recompiled.
     */
    public static final String savePathTransfer = "save_path_transfer";

    /**
     * Another last_..._time key; like the rest, it names a slot and says nothing about the clock
     * or format of what is put there.
     */
    public static final String lastMatchingContactsTime = "last_matching_contacts_time";

    /**
     * 分享弹窗会话引导页仅显示一次的key
     */
    public static final String cloudp2pIsShownConversationGuide = "cloudp2p_is_shown_conversation_guide";

    /**
     * 分享弹窗会话页发送模式的记录
     */
    public static final String cloudp2pSendMode = "cloudp2p_send_mode";

    /**
     * 可操作tip上一次显示的时间
     */
    public static final String expansionTipShowTime = "expansion_tip_show_time";

    /**
     * 记录上一次展示【快速发送】的日期
     */
    public static final String lastShowQuicklySend = "last_show_quickly_send";

    /**
     * 记录最后一次动态关注时间
     */
    public static final String markReadNewFollowCtime = "mark_read_new_follow_ctime";

    /**
     * Undocumented show_ flag sharing its prefix with several guide keys; only the full literal
     * matters when matching.
     */
    public static final String showShareNoviceGuide = "show_share_novice_guide";

    /**
     * 记录云端通信录条数
     */
    public static final String synContactCloudCount = "syn_contact_cloud_count";

    /**
     * 记录本地备份通信录条数
     */
    public static final String synContactLocalCount = "syn_contact_local_count";

    /**
     * 记录云端短信条数
     */
    public static final String synSmsmmsCloudCount = "syn_smsmms_cloud_count";

    /**
     * 记录本地短信条数
     */
    public static final String synSmsmmsLocalCount = "syn_smsmms_local_count";

    /**
     * 云端备份通话记录条数
     */
    public static final String synCalllogCloudCount = "syn_calllog_cloud_count";

    /**
     * 记录是否弹出过开通会员弹窗,需按照账户维度去存储
     */
    public static final String hasPopBuySvipDialog = "has_pop_buy_svip_dialog";

    /**
     * 记录是否弹出过singkil 开通会员弹窗,需按照账户维度去存储
     */
    public static final String hasPopBuySingkilDialog = "has_pop_buy_singkil_dialog";

    /**
     * 视频缓存（本地m3u8文件）是否已经重置
     */
    public static final String m3u8Reset = "m3u8_reset_";

    /**
     * 卡包添加卷引导及状态
     */
    public static final String cardPackageAddVolumeGuide = "card_package_add_volume_guide";
    /**
     * Pairs with cardPackageAddVolumeGuide under one Javadoc that names both the guide and its
     * status; the two literals differ only in their last word.
     */
    public static final String cardPackageAddVolumeStatus = "card_package_add_volume_status";

    /**
     * 卡包一键导入需求相关参数
     */
    public static final String cardPackageOneBtnImportGuide = "card_package_one_btn_import_guide";
    /**
     * Belongs to the one-button import group documented above; this not_show_one_week key is for
     * the main guide, while a separate list-guide variant closes the group.
     */
    public static final String cardPackageOneBtnImportGuideNotShowOneWeek = "card_package_one_btn_import_guide_not_show_one_week";
    /**
     * Show-time key of the one-button import group; the list guide has its own show-time key,
     * cardPackageOneBtnImportListGuideShowTime, kept distinct.
     */
    public static final String cardPackageOneBtnImportShowTime = "card_package_one_btn_import_show_time";
    /**
     * Click key of the group, distinct from the showed key that follows; both share the
     * card_package_one_btn_import prefix.
     */
    public static final String cardPackageOneBtnImportBtnClicked = "card_package_one_btn_import_btn_clicked";
    /**
     * Its literal ends "_showed" rather than "_show_time", so it does not clash with
     * cardPackageOneBtnImportShowTime.
     */
    public static final String cardPackageOneBtnImportShowed = "card_package_one_btn_import_showed";
    /**
     * Lacks the one_btn_import part but sits in this group under its heading; it is separate from
     * keyNewUserGuideShow and keyHasShownNewUserGuide elsewhere.
     */
    public static final String cardPackageNewUserGuide = "card_package_new_user_guide";
    /**
     * List-guide twin of cardPackageOneBtnImportGuideNotShowOneWeek; the inserted "list_" is the
     * only difference between the two literals.
     */
    public static final String cardPackageOneBtnImportListGuideNotShowOneWeek = "card_package_one_btn_import_list_guide_not_show_one_week";
    /**
     * List-guide show time, the counterpart of cardPackageOneBtnImportShowTime with "list_guide_"
     * inserted.
     */
    public static final String cardPackageOneBtnImportListGuideShowTime = "card_package_one_btn_import_list_guide_show_time";

    /**
     * 是否显示安装版本的引导提示
     */
    public static final String isFirstStart = "is_first_start";
    /**
     * The Javadoc above attaches to isFirstStart only; this key follows it without a description
     * of its own.
     */
    public static final String newVersionGuide = "new_version_guide";

    /**
     * 我的共享目录--动态通知
     */
    public static final String keyShareDirectoryNotificationSetting = "key_share_directory_notification_setting";
    /**
     * Part of the share-directory group, whose notification Javadoc by placement documents only
     * keyShareDirectoryNotificationSetting.
     */
    public static final String keyShareDirectoryGuideInfoShown = "key_share_directory_guide_info_shown";
    /**
     * Separate from keyShareDirectoryGuideInfoShown above: the literal has "operation_log_guide"
     * where that one has "guide_info".
     */
    public static final String keyShareDirectoryOperationLogGuideShown = "key_share_directory_operation_log_guide_shown";
    /**
     * Lacks the key_share_directory prefix even though it sits in this group; callers must use the
     * literal as written.
     */
    public static final String needResetShareCloudImage = "need_reset_share_cloud_image";
    /**
     * The trailing "81" is part of the literal and must stay; it keeps this key distinct from
     * keyShareDirectoryGuideInfoShown.
     */
    public static final String keyShareDirectoryGuideShownIn81 = "key_share_directory_guide_shown_in_81";
    /**
     * Mission-guide member of the key_share_directory_ family, distinct from the other guide keys
     * by its last word.
     */
    public static final String keyShareDirectoryMissionGuide = "key_share_directory_mission_guide";
    /**
     * Grouped here though its literal concerns the auto-backup album switch; it differs from
     * keyShowAutoBackupAlbumGuide further down by "switch" and "property".
     */
    public static final String keyShowSwitchAutoBackupAlbumPropertyGuide = "key_show_switch_auto_backup_album_property_guide";
    /**
     * Stat companion of the key above; the "stat" and "show...guide" literals do not overlap.
     */
    public static final String keySwitchAutoBackupAlbumStat = "key_switch_auto_backup_album_stat";

    /**
     * 个人中心文件夹设置：卡包、小说、保险箱、购买商品
     */
    public static final String keyFoldersSettingShowCardPackage = "key_folders_setting_show_card_package";
    /**
     * Second of the four folder-setting keys listed in order by the Javadoc above: card package,
     * novel, safebox, purchased.
     */
    public static final String keyFoldersSettingShowNovel = "key_folders_setting_show_novel";
    /**
     * Third folder-setting key; the literal writes "safebox" as one word, unlike the "safe_box" of
     * safeBoxLock.
     */
    public static final String keyFoldersSettingShowSafebox = "key_folders_setting_show_safebox";
    /**
     * Fourth folder-setting key; it is independent of keyHasDisplayedPurchasedGuide and
     * keyShowPurchasedResourceGuide, which use other literals.
     */
    public static final String keyFoldersSettingShowPurchased = "key_folders_setting_show_purchased";

    /**
     * p2p 引导陌生人关闭上传、转存等权限
     */
    public static final String cloudp2pShowForbidStrangerMsgGuide = "cloudp2p_show_forbid_stranger_msg_guide";

    /**
     * 闪屏广告相关参数
     */
    public static final String keyAdvertisesSplashShowPeriod = "KEY_ADVERTISES_SPLASH_SHOW_PERIOD";
    /**
     * Upper case like keyAdvertisesSplashShowPeriod above; the two splash keys differ only in
     * their final words, and their case must match wherever they are compared.
     */
    public static final String keyAdvertisesSplashImagePath = "KEY_ADVERTISES_SPLASH_IMAGE_PATH";

    /**
     * 进度页面任务id
     */
    public static final String keyProgressPid = "key_progress_pid";

    /**
     * 短信权限申请时间
     */
    public static final String keySmsPermissionCheckTime = "key_sms_permission_check_time";
    /**
     * 通话记录权限申请时间
     */
    public static final String keyCallLogPermissionCheckTime = "key_call_log_permission_check_time";
    /**
     * 联系人权限申请时间
     */
    public static final String keyContractPermissionCheckTime = "key_contract_permission_check_time";

    /**
     * singkil new 标记
     */
    public static final String showSingkilNewTagTips = "show_singkil_new_tag_tips";

    /**
     * 显示singkil new tips 文案后关闭
     */
    public static final String hasShowSingkilNewTagTips = "has_show_singkil_new_tag_tips";

    /**
     * 用于标记是否显示过【最新动态】引导
     */
    public static final String isShownAboutMeToMoreGuide = "is_shown_about_me_to_more_guide";

    /**
     * 用于标记是否显示动态的new提示
     */
    public static final String showNewsFeedNewTips = "show_news_feed_new_tips";
    /**
     * 用于标记是否显示过绑卡红点
     */
    public static final String hasShownBindCardTips = "has_shown_bind_card_tips";
    /**
     * 保险箱开关
     */
    public static final String safeBoxLock = "safe_box_lock";
    /**
     * 卡包锁开关
     */
    public static final String cardPackageLock = "card_package_lock";

    /**
     *  存储“是否记录过自动备份应用”的引导值
     */
    public static final String appBackupGuideChecked = "app_backup_guide_checked";
    /**
     * 记录应用备份的时间
     */
    public static final String appBackup = "app_backup";
    /**
     * 记录音频备份的时间
     */
    public static final String audioBackup = "audio_backup";

    /**
     * 用户是否完成了实名认证
     */
    public static final String userHasRealNameCertification = "user_has_real_name_certification";
    /**
     * 检查用户是否实名认证的日期
     */
    public static final String checkRealNameCertificationDay = "check_real_name_certification_day";
    /**
     * 检查实名认证的次数
     */
    public static final String checkRealNameCertificationDayTimes = "check_real_name_certification_day_times";

    /**
     * 0-单客有单品权益 1-闪卡有单品权益并且已领取 2-闪卡有单品权益但未领取
     */
    public static final String singkilFreeStatus = "singkil_free_status";
    /**
     * singkil是否有过申请卡的状态
     */
    public static final String singkilRequestStatus = "singkil_request_status";
    /**
     * 是否需要显示消息
     */
    public static final String needToShowMessage = "need_to_show_message";
    /**
     * 记录是否已经绑定 singkil 后再绑定
     */
    public static final String singkilCardBindStatus = "singkil_card_bind_status";
    /**
     * S卡领取后需要有svip、有权益包，且在有效期内，可弹。0不可弹 1可弹
     */
    public static final String singkilHasPackageStatus = "singkil_has_package_status";
    /**
     * 标记是否显示过“已有S卡，快去绑卡”的弹窗
     */
    public static final String hasPopBindSingkilDialog = "has_pop_bind_singkil_dialog";

    /**
     * 记录是否为老用户
     */
    public static final String keyIsOldUser = "key_is_old_user";

    /**
     * 新用户引导仅展示一次
     */
    public static final String keyNewUserGuideShow = "key_new_user_guide_show";

    /**
     * 记录新用户引导是否被关闭
     */
    public static final String keyNewUserGuideClosed = "key_new_user_guide_closed";

    /**
     * 记录共用卡片关闭的时间
     */
    public static final String keyHomeCommonCardCloseTime = "key_home_common_card_close_time";

    /**
     * 用于记录共用卡片是否被关闭
     */
    public static final String keyHomeCommonCardClosed = "key_home_common_card_closed";

    /**
     * 记录故事入口条关闭时间
     */
    public static final String homeStoryEnterCloseStoryTime = "home_story_enter_close_story_time";

    /**
     * 是否已经分享过链接
     */
    public static final String notFirstShareLink = "not_first_share_link";

    /**
     * 记录浏览模式开启状态
     */
    public static final String isViewMode = "is_view_mode";

    /**
     * 首页微信备份引导卡片
     */
    public static final String authrozitionWechatBackup = "authrozition_wechat_backup";

    /**
     * Undocumented; the Javadoc below describes keyWechatAutoBackupSuccessFilesNum, not this
     * dialog key.
     */
    public static final String keyWechatAutoBackupDialogDisplay = "key_wechat_auto_backup_dialog_display";
    /**
     * 本次备份微信成功的文件数量
     */
    public static final String keyWechatAutoBackupSuccessFilesNum = "key_wechat_auto_backup_success_files_num";
    /**
     * 本次备份文档成功的文件数量
     */
    public static final String keyDocumentAutoBackupSuccessFilesNum = "key_document_auto_backup_success_files_num";
    /**
     * 上次备份微信成功的时间
     */
    public static final String keyWechatAutoBackupSuccessTime = "key_wechat_auto_backup_success_time";
    /**
     * 上次备份文档成功的时间
     */
    public static final String keyDocumentAutoBackupSuccessTime = "key_document_auto_backup_success_time";
    /**
     * 用于标记备份微信成功是否新增了备份文件
     */
    public static final String keyWechatAutoBackupAddFile = "key_wechat_auto_backup_add_file";
    /**
     * 记录微信自动备份插入数据库的dbversion
     */
    public static final String keyWechatAutoBackupInsertVersion = "key_wechat_auto_backup_insert_version";
    /**
     * 记录文档自动备份插入数据库的dbversion
     */
    public static final String keyDocumentAutoBackupInsertVersion = "key_document_auto_backup_insert_version";

    /**
     * 记录微信自动备份成功后插入数据库的dbversion
     */
    public static final String keyWechatSucceedInsertVersion = "key_wechat_succeed_insert_version";
    /**
     * 记录文档自动备份成功后插入数据库的dbversion
     */
    public static final String keyDocumentSucceedInsertVersion = "key_document_succeed_insert_version";
    /**
     * 微信自动备份设置入口红点标记
     */
    public static final String showWechatAutoBackupSettingsRedDot = "show_wechat_auto_backup_settings_red_dot";

    /**
     * 标记音频通知栏主题，即黑、白（不区分账号）
     */
    public static final String keyAudioNotificationTheme = "key_audio_notification_theme";

    /**
     * 首页顶部栏，累计积分展示类型的标记，0-红点 1-积分
     */
    public static final String keyMyPointTextShow = "key_my_point_text_show";
    /**
     * 首页顶部栏，累计积分数字的标记
     */
    public static final String keyMyPointNumberShow = "key_my_point_number_show";
    /**
     * 微信上传成功的时间
     */
    public static final String keyWechatUploadSuccessTime = "key_wechat_upload_success_time";
    /**
     * 故事模块，入口展示标记（不区分用户）
     */
    public static final String keyDisplayHomePageStory = "key_display_home_page_story";
    /**
     * 是否清除cloudp2p_contract的最后一条MessageCtime的标记
     */
    public static final String cleanCloudp2pContract = "clean_cloudp2p_contract";

    /**
     * 是否点击过【提前授权】
     */
    public static final String clickCheckInAdvancePermission = "click_check_in_advance_permission";
    /**
     * Time companion of isCloseAutoStartGuideViewForever; the clickCheckInAdvancePermission
     * Javadoc above covers neither of these two.
     */
    public static final String lastCloseAutoStartGuideHeaderviewTime = "last_close_auto_start_guide_headerview_time";
    /**
     * Flag companion of the close-time key above; the literals go from "last_close...time" to
     * "is_close...forever", so they never match.
     */
    public static final String isCloseAutoStartGuideViewForever = "is_close_auto_start_guide_view_forever";

    /**
     * 是否点击快速设置中的去开启
     */
    public static final String isClickOpenInQuickSettings = "is_click_open_in_quick_settings";

    /**
     * 记录 DBModel 升级的标记
     */
    public static final String keyCloudFileDatabaseUpgraded = "key_cloud_file_database_upgraded";

    /**
     * 实况照片首次下载提示
     */
    public static final String keyLivePhotoDownloadFirstPrompt = "key_live_photo_download_first_prompt";

    /**
     * 获取账号开关
     */
    public static final String keyGetAccountSwitch = "key_get_account_switch";

    /**
     * 是否显示备份手机相册引导
     */
    public static final String keyShowAutoBackupAlbumGuide = "key_show_auto_backup_album_guide";

    /**
     * 标记快速设置中引导，是否因为是少数几个用户，才显示module
     */
    public static final String keyShowQuickSetBecauseTheChosenFew = "key_show_quick_set_because_the_chosen_few";

    /**
     * 最近使用增量获取的cursor字段
     */
    public static final String keyRecentDiffCursor = "key_recent_diff_cursor";

    /**
     * 最近使用增量获取是否结束,结束为true
     */
    public static final String keyRecentDiffFinish = "key_recent_diff_finish";

    /**
     * 最近使用展示出来的文件数量
     */
    public static final String keyRecentDisplaycount = "key_recent_displaycount";

    /**
     * 最近未使用引导项
     */
    public static final String showLeastRecentlyUsedGuide = "show_least_recently_used_guide";

    /**
     * 最近使用是否有本地数据,有true，没有false
     */
    public static final String keyRecentHasLocalData = "key_recent_has_local_data";

    /**
     * 设定要不要显示活动引导
     */
    public static final String showActivityGuide = "show_activity_guide";

    /**
     * 是否显示试用活动
     */
    public static final String showProbationaryActivity = "show_probationary_activity";

    /**
     * 用户关闭试用活动的时间
     */
    public static final String closeProbationaryActivityTimeByUser = "close_probationary_activity_time_by_user";

    /**
     * 故事引导关闭次数
     */
    public static final String storyGuideCloseCount = "story_guide_close_count";

    /**
     * 故事引导最近一次显示时间
     */
    public static final String storyGuideLastShowTime = "story_guide_last_show_time";

    /**
     * 视频倍速播放是否有免费体验
     */
    public static final String videoSpeedHasFree = "video_speed_has_free";

    /**
     * 音频倍速播放是否有免费体验
     */
    public static final String audioSpeedHasFree = "audio_speed_has_free";

    /**
     * 故事详情页点赞点击计数
     */
    public static final String storyDetailLikeClickCount = "story_detail_like_click_count";

    /**
     * 存储1+空间当前活动的弹窗信息
     */
    public static final String oneSpaceActivityPopupInfo = "ONE_SPACE_ACTIVITY_POPUP_INFO";

    /**
     * 存储1+空间上次展示的活动id
     */
    public static final String oneSpaceActivityIdLastShow = "ONE_SPACE_ACTIVITY_ID_LAST_SHOW";

    /**
     * 故事详情页点赞引导上次展示
     */
    public static final String storyDetailLikeGuideLastShow = "story_detail_like_guide_last_show";

    /**
     * 记录用户是否手动终止或者取消备份
     */
    public static final String backupStopByHand = "backup_stop_by_hand";

    /**
     * 标记首页分享页点击小飞机的标记
     */
    public static final String keyShareTabPlaneTips = "key_share_tab_plane_tips";

    /**
     * 标记微信备份是否在主页展示
     */
    public static final String keyWechatBackupShow = "key_wechat_backup_show";

    /**
     * 标记照片是否使用流量备份
     */
    public static final String keyUseInternetBackupPhoto = "key_use_internet_backup_photo";

    /**
     * 标记视频是否使用流量备份
     */
    public static final String keyUseInternetBackupVideo = "key_use_internet_backup_video";

    /**
     * 标记音频是否使用流量播放
     */
    public static final String keyUseInternetAudioPlay = "key_use_internet_audio_play";

    /**
     * 标记联系人是否使用流量备份
     */
    public static final String keyUseInternetBackupContact = "key_use_internet_backup_contact";

    /**
     * 标记故事详情页加号按钮添加图片引导
     */
    public static final String storyDetailAddPicGuideVersion = "story_detail_add_pic_guide_version";

    /**
     * 记录云端图片和视频的信息是否已经完整
     */
    public static final String cloudImageVideoInfoComplete = "cloud_image_video_info_complete";

    /**
     * 记录视频页面排序类型
     */
    public static final String keyVideoPageOrderType = "key_video_page_order_type";

    /**
     * 记录视频页面升序或降序排序
     */
    public static final String keyVideoPageOrderSequence = "key_video_page_order_sequence";

    /**
     * 记录是否展示过首页视频tab的引导语
     */
    public static final String homepageCategoryVideoTipsShown = "homepage_category_video_tips_shown";

    /**
     * 记录便签是否开启轮询
     */
    public static final String keyNoteCheckEnable = "key_note_check_enable";

    /**
     * 记录便签弹窗出现的次数
     */
    public static final String keyNoteDialogShowCount = "key_note_dialog_show_count";

    /**
     * 标记用户当天是否展示过邀请好友的弹窗
     */
    public static final String keyDisplayRecommendFriends = "key_display_recommend_friends";

    /**
     * 老的服务渠道配置接口更新时间，为读取缓存的版本
     */
    public static final String serviceChannelConfigDefault = "service_channel_config_default";

    /**
     * 记录本地的相册/视频备份是否由用户手动开启
     */
    public static final String keyUserClickPhotoOrVideoBackup = "key_user_click_photo_or_video_backup";

    /**
     * 清理相册服务是否需要显示完成弹窗
     */
    public static final String keyCleanAlbumServiceCompleteTip = "key_clean_album_service_complete_tip";

    /**
     * 记录便签服务是否有新数据
     */
    public static final String keyNoteServiceHasNew = "key_note_service_has_new";

    /**
     * 标记快速设置完成页有没有视频压缩的配置项，有为true，没有为false
     */
    public static final String keyIsQuickSettingPageFinishHasVideoCompressConfig = "key_is_quick_setting_page_finish_has_video_compress_config";
    /**
     * 相册分享弹窗内容展示的日期
     */
    public static final String keyImageShareTipDate = "key_image_share_tip_date";
    /**
     * 相册分享弹窗内容展示的次数
     */
    public static final String keyImageShareTipTimes = "key_image_share_tip_times";

    /**
     * 最近一次点击相册分享弹窗中的关闭按钮的时间
     */
    public static final String keyImageShareTipCloseDate = "key_image_share_tip_close_date";

    /**
     * 图片页更多红点已点击
     */
    public static final String keyImageMoreRedDotClick = "key_image_more_red_dot_click";

    /**
     * 相似聚类时间
     */
    public static final String keySimilarityClusterTime = "key_similarity_cluster_time";
    /**
     * 相似图片已删除提示
     */
    public static final String keySimilarityShowToast = "key_similarity_show_toast";
    /**
     * 是否显示旧故事入口
     */
    public static final String showStoryEnterIsOpenAgain = "show_story_enter_is_open_again";
    /**
     * 故事内/外，引导用户去创建新故事
     */
    public static final String keyCreateNewStories = "key_create_new_stories";

    /*** 设置购买资源引导，只引导一次
     * Value:boolean*/
    public static final String keyShowPurchasedResourceGuide = "key_show_purchased_resource_guide";

    /*** 设置共享给我引导，只引导一次
     * Value:boolean*/
    public static final String keyShareToMeGuide = "key_share_to_me_guide";

    /*** 设置我的分享引导，只引导一次
     * Value:boolean*/
    public static final String keyMyShareGuide = "key_my_share_guide";

    /*** 设置我的购买资源引导次数
     * Value:Int*/
    public static final String keyShowCountPurchasedResourceGuide = "key_show_count_purchased_resource_guide";

    /*** 设置举报时需要用到的来源地址
     * Value:String*/
    public static final String keyReportUserSourceUrl = "key_report_user_source_url";

    /*** 身份标识（彩带和红点）的版本号
     * Value:Long*/
    public static final String keyVersionOfRibbon = "key_version_of_ribbon";
    /**
     * Shares the Javadoc on keyVersionOfRibbon, which names both ribbon and red point versions and
     * gives Long as the value type; this is the red-point half.
     */
    public static final String keyVersionOfRedPoint = "key_version_of_red_point";

    /**
     * 主页面当前所在的位置
     */
    public static final String keyHomepageFragmentIndex = "key_homepage_fragment_index";


    /**
     * 显示交易平台新功能引导
     */
    public static final String keyShowTradePlatformNewsGuide = "key_show_trade_platform_news_guide";

    /**
     * 文件tab传输引导
     */
    public static final String keyShowFileTabGuideTransfer = "key_show_file_tab_guide_transfer";

    /**
     * 引导备份手机相册照片
     */
    public static final String keyShowBackupPhotoGuide = "key_show_backup_photo_guide";

    /**
     * 标记是否展示过"文件tab显示收藏夹快捷入口"
     */
    public static final String fileTabIsShownCollectionGuide = "file_tab_is_shown_collection_guide";

    /**
     * 标记是否已经显示引导语
     */
    public static final String keyHomepageCategoryPhotoTipsShown = "key_homepage_category_photo_tips_shown";

    /**
     * 相册tab相册备份引导
     */
    public static final String keyHomepageCategoryPhotoGuideShown = "key_homepage_category_photo_guide_shown";

    /**
     * TAB传输的引导显示次数
     */
    public static final String keyTabTransferGuideShownCount = "key_tab_transfer_guide_shown_count";
    /**
     * Undocumented; the Javadoc above describes only keyTabTransferGuideShownCount.
     */
    public static final String addFriendGuideShown = "add_friend_guide_shown";

    /**
     * 是否为最新的故事增量
     */
    public static final String isLatestDiffStory = "is_latest_diff_story";

    /**
     * 最后一次请求微信好友的时间
     */
    public static final String keyLastGetWeixinFriendsTime = "key_last_get_weixin_friends_time";
    /**
     * Count companion of keyLastGetWeixinFriendsTime above, whose Javadoc does not reach this
     * field.
     */
    public static final String keyWeixinFriendsShowCount = "key_weixin_friends_show_count";


    /**
     * 引导开启通知栏权限
     */
    public static final String isShownGuideForNotification = "is_shown_guide_for_notification";
    /**
     * Time companion of isShownGuideForNotification under the notification-permission Javadoc; one
     * literal starts "is_shown", the other "last_shown".
     */
    public static final String lastShownTipTimeForNotification = "last_shown_tip_time_for_notification";

    /*** 引导点击搜索微信好友 */
    public static final String keyWeixinFriendsShowNew = "key_weixin_friends_show_new";

    /**
     * 立即设置引导展示频率
     */
    public static final String quickSettingFrequency = "quick_setting_frequency";

    /**
     * 最后一次立即设置引导展示时间
     */
    public static final String lastQuickSettingFrequency = "last_quick_setting_frequency";

    /**
     * 添加关注标签搜索是否点击过
     */
    public static final String addFollowBySearchLabelClicked = "add_follow_by_search_label_clicked";

    /**
     * 标签搜索弹窗引导
     */
    public static final String labelSearchDialogGuide = "label_search_dialog_guide";

    /**
     * 群数目引导配置项本地保存
     */
    public static final String groupNumberGuideConfig = "group_number_guide_config";

    /**
     * 是否已经展示过搜索引导
     */
    public static final String addSearchGuideShown = "add_search_guide_shown";


    /**
     * Undocumented guide key; distinct from addFriendGuideShown and keyNewFriendNotification
     * despite the similar wording.
     */
    public static final String keyGuideNewFriend = "key_guide_new_friend";


    /**
     * 上次展示相册服务关闭页的时间
     */
    public static final String keyLastShowAlbumClosePageTime = "key_last_show_album_close_page_time";


    /**
     * 相册服务是否被用户点击过
     */
    public static final String keyAlbumServiceHasClicked = "key_album_service_has_clicked";


    /**
     * 相册—图片分类tab是否被用户点击过
     */
    public static final String keyAlbumClassificationHasClicked = "key_album_classification_has_clicked";

    /**
     * 是否展示过大图页的引导
     */
    public static final String keyHasShowImageDetailGuide = "key_has_show_image_detail_guide";


    /**
     * 上次在前台时全部备份的状态值
     */
    public static final String keyLastForegroundAllBackupStatusValue = "key_last_foreground_all_backup_status_value";

    /**
     * Undocumented; keyVideoPageOrderType earlier is a different literal, so timeline and video
     * ordering use separate keys.
     */
    public static final String keyTimelineSortType = "key_timeline_sort_type";

    /**
     * 用户主动关闭个性标签硬件提醒标志
     */
    public static final String keyPersonalTagHardwareNoRemindChecked = "key_personal_tag_hardware_no_remind_checked";

    /**
     * First of two undocumented document keys; the kind of value behind "upload_state" is fixed
     * only by its users.
     */
    public static final String keyDocumentUploadState = "key_document_upload_state";
    /**
     * Second undocumented document key, unrelated in its literal to keyDocumentViewMode further
     * down.
     */
    public static final String keyDocumentPptNoteShow = "key_document_ppt_note_show";

    /**
     * 保存回收站已清除文件数量
     */
    public static final String keyRecycleBinClearFileCount = "key_recycle_bin_clear_file_count";

    /**
     * 是否展示过回收站保护服务的引导
     */
    public static final String keyRecycleBinRecoveryServiceGuide = "key_recycle_bin_recovery_service_guide";

    /**
     * 回收站保护服务的引导是否关闭
     */
    public static final String keyRecycleBinRecoveryGuideClose = "key_recycle_bin_recovery_guide_close";

    /**
     * 标记用户分享反馈引导信息
     */
    public static final String keyShareFeedbackSetting = "key_share_feedback_setting";

    /**
     * Counter-like name with no Javadoc; as with any key here, the literal does not enforce an
     * integer type.
     */
    public static final String keyUserCloseAutoPlaynextCount = "key_user_close_auto_playnext_count";
    /**
     * Undocumented; the literal's "yike" segment is kept exactly as written.
     */
    public static final String keyHasImportedAlbumToYike = "key_has_imported_album_to_yike";

    /**
     * 安全能力图的本地版本
     */
    public static final String keyShowSafeAbilityImgLocalVersion = "key_show_safe_ability_img_local_version";

    /**
     * 是否点击过安全能力图、关闭按键
     */
    public static final String keyUploadPageClickSafetyClose = "key_upload_page_click_safety_close";

    /**
     * 最近一次检查空间清理任务的时间
     */
    public static final String keyLatestCheckSpaceRecycleTime = "key_latest_check_space_recycle_time";

    /**
     * 最近一次检查空间清理任务的开启状态
     */
    public static final String keyLatestCheckSpaceRecycleStatus = "key_latest_check_space_recycle_status";

    /**
     * 是否已经点击任务入口
     */
    public static final String keyAlreadyClickSpaceRecycleEntry = "key_already_click_space_recycle_entry";

    /**
     * Undocumented; it differs from keySuperResolutionnStart further down, whose literal has
     * "resolutionn", so the two never match.
     */
    public static final String keySuperResolutionTime = "key_super_resolution_time";
    /**
     * Undocumented guide flag for the image page print guide, sharing no prefix with the
     * super-resolution key above.
     */
    public static final String keyImagePagePrintGuideShow = "key_image_page_print_guide_show";

    /**
     * 添加好友验证的最新一条消息
     */
    public static final String keyAddFriendVerifyLastMessage = "key_add_friend_verify_last_message";
    /**
     * 手机通知是否有"新的朋友request"
     */
    public static final String keyNewFriendNotification = "key_new_friend_notification";

    /**
     * 服务端下发的新版好友验证配置
     */
    public static final String keyNewFriendVerificationType = "key_new_friend_verification_type";
    /**
     * 服务端下发的验证问题列表json
     */
    public static final String keyNewFriendVerificationQuestion = "key_new_friend_verification_question";
    /**
     * 新版好友验证设置
     */
    public static final String keyNewFriendVerificationSetting = "key_new_friend_verification_setting";

    /**
     * 首页小说分类编辑
     */
    public static final String homepageCategoryNovelEdit = "homepage_category_novel_edit";

    /**
     * 首页相册tab，时间轴更多按钮是否点击过
     */
    public static final String albumTimelineMoreHasClicked = "album_timeline_more_has_clicked";

    /**
     * 首页相册tab，时间轴更多-快捷操作是否点击过
     */
    public static final String albumTimelineMoreShortcutHasClicked = "album_timeline_more_shortcut_has_clicked";

    /**
     * 个性签名信息
     */
    public static final String keyPersonalSignatureInfo = "key_personal_signature_info";

    /**
     * 视频清晰度红点
     */
    public static final String videoPlayerResolutionNewHasClicked = "video_player_resolution_new_has_clicked";

    /**
     * 小说服务：不再显示加入书架弹窗
     */
    public static final String novelServiceNotShowAddToShelfDialog = "novel_service_not_show_add_to_shelf_dialog";

    /**
     * 小说服务：弹窗中选择不加入书架
     */
    public static final String novelServiceDialogNotAddToShelf = "novel_service_dialog_not_add_to_shelf";

    /**
     * 一键清理垃圾服务引导展示的次数
     */
    public static final String garbageCleanGuideHasShownTimes = "garbage_clean_guide_has_shown_times";

    /**
     * 上次一键清理垃圾服务引导展示的时间
     */
    public static final String lastShowGarbageCleanTime = "last_show_garbage_clean_time";

    /**
     * 系统消息——退出群组
     */
    public static final String systemMessageOutGroup = "system_message_out_group";

    /**
     * 系统消息详情-最新的时间
     */
    public static final String systemMessageDetailLastTime = "system_message_detail_last_time";

    /**
     * 小说服务：从未用过
     */
    public static final String novelServiceNeverUsed = "novel_service_never_used";

    /**
     * 小说服务：打开过书籍
     */
    public static final String novelServiceBookOpened = "novel_service_book_opened";

    /**
     * 个性标签配置
     */
    public static final String keyPersonalTagConfig = "key_personal_tag_config";

    /**
     * 个性标签是否已引导及引导过的id
     */
    public static final String keyPersonalTagHasGuide = "key_personal_tag_has_guide";
    /**
     * Shares the Javadoc above naming both whether tagging was guided and the guided ids; this is
     * the ids half, ending "guide_ids" rather than "has_guide".
     */
    public static final String keyPersonalTagGuideIds = "key_personal_tag_guide_ids";

    /**
     * 个性标签是否可被搜索
     */
    public static final String keyPersonalTagCanSearched = "key_personal_tag_can_searched";

    /**
     * 引导视频卡顿
     */
    public static final String cartonTipLastShowTime = "carton_tip_last_show_time";
    /**
     * Second key under the carton tip Javadoc; the last-show-time key sits on the line above, and
     * this literal marks today's showing.
     */
    public static final String videosTodayHasShowedCartonTip = "videos_today_has_showed_carton_tip";

    /**
     * 关注弹出菜单
     */
    public static final String addFollowPopmenuRedPointClicked = "add_follow_popmenu_red_point_clicked";

    /**
     * 是否展示过引导页
     */
    public static final String keyHasShownNewUserGuide = "key_has_shown_new_user_guide";

    /**
     * 首页文件tab运营类活动，记录浮窗滑动到的位置
     */
    public static final String keyOperationalActivityShowLastTimePosition = "key_operational_activity_show_last_time_position_";

    /**
     * 记录文档模式阅读模式
     */
    public static final String keyDocumentViewMode = "key_document_view_mode";

    /**
     * 文字扫描引导
     */
    public static final String wordScanGuideShowKey = "word_scan_guide_show_key";

    /**
     * 暂存新用户引导卡展示配置更新状态
     */
    public static final String checkSafePageByNewUserCard = "check_safe_page_by_new_user_card";

    /**
     * 暂存新用户引导卡展示配置更新状态
     */
    public static final String checkNewUserVideoByNewUserCard = "check_new_user_video_by_new_user_card";

    /**
     * 新用户引导卡展示配置
     */
    public static final String newUserCardConfigInfo = "new_user_card_config_info";

    /**
     * 首页常驻卡片展示配置
     */
    public static final String homeCommonCardConfigInfo = "home_common_card_config_info";

    /**
     * 首页业务卡片展示配置
     */
    public static final String businessCardConfigInfo = "business_card_config_info";

    /**
     * Svip图标，位置引导展示次数
     */
    public static final String svipIconGuideCount = "svip_icon_guide_count";

    /**
     * Svip图标，位置引导最后展示时间
     */
    public static final String svipIconGuideLastTime = "svip_icon_guide_last_time";

    /*客户端换肤图标的配置信息*/
    public static final String appIconSettings = "app_icon_settings";

    /**
     * 是否使用过分类搜索
     */
    public static final String keyUsedCategorySearchInHome = "key_used_category_search_in_home";
    /**
     * File-tab twin of keyUsedCategorySearchInHome under one Javadoc; "home" and "file_tab" are
     * the only difference.
     */
    public static final String keyUsedCategorySearchInFileTab = "key_used_category_search_in_file_tab";

    /**
     * 是否展示过忽略/导入确认弹窗
     */
    public static final String keyHasShownIgnoreConfirmDialog = "key_has_shown_ignore_confirm_dialog";
    /**
     * Import-dialog twin of keyHasShownIgnoreConfirmDialog under the shared Javadoc about ignore
     * and import confirmations.
     */
    public static final String keyHasShownImportConfirmDialog = "key_has_shown_import_confirm_dialog";

    /**
     * Undocumented album-page key naming an expiry time, unlike the click-time key below it.
     */
    public static final String keyAlbumPageExpiredTime = "key_album_page_expired_time";
    /**
     * Click-time companion of the expiry key above; both start with "key_album_page_".
     */
    public static final String keyAlbumPageCloseClickTime = "key_album_page_close_click_time";

    /**
     * Undocumented config key; its literal starts "wp_" and ends "_config_info" like
     * newUserCardConfigInfo and businessCardConfigInfo.
     */
    public static final String wpDocumentConfigInfo = "wp_document_config_info";

    /**
     * Undocumented last-click time for all users; the next line is the new-user counterpart.
     */
    public static final String keyAllUserLastClickTime = "key_all_user_last_click_time";
    /**
     * New-user twin of keyAllUserLastClickTime; the literals differ only in "all" versus "new".
     */
    public static final String keyNewUserLastClickTime = "key_new_user_last_click_time";
    /**
     * 上次展示备份手机图片或者视频开关引导时间
     */
    public static final String keyBackupLastClickTime = "key_backup_last_click_time";
    /**
     * Backup-finish tip companion of keyBackupLastClickTime, whose Javadoc does not cover this
     * line.
     */
    public static final String keyBackupFinishTipLastClickTime = "key_backup_finish_tip_last_click_time";

    /**
     * Undocumented is_first flag for the backup tip, separate from the two backup click-time keys
     * above.
     */
    public static final String keyIsFirstShowBackupTip = "key_is_first_show_backup_tip";

    /**
     * Undocumented show-time key without the key_ prefix most nearby entries use.
     */
    public static final String userActivitiesShowTime = "user_activities_show_time";
    /**
     * Ends with an underscore, as do keyOperationalActivityShowLastTimePosition and the documented
     * prefix keyHasBeenSetToAlbum, so it reads as a prefix; a caller appending "7" would get
     * "key_operational_activity_close_last_time_position_7" with no extra separator needed.
     */
    public static final String keyOperationalActivityCloseLastTimePosition = "key_operational_activity_close_last_time_position_";


    /**
     * The literal "key_super_resolutionn_start" is the key exactly; any change to its text would
     * name a different key than the one callers compiled against.
     */
    public static final String keySuperResolutionnStart = "key_super_resolutionn_start";

    /**
     * Undocumented counter-like key for create-share clicks; its value type is set only by its
     * users.
     */
    public static final String keyClickCreateShareCount = "key_click_create_share_count";

    /**
     * Differs from keyMyShareGuide ("key_my_share_guide") by one trailing "d"; the two are
     * separate keys and must not be swapped.
     */
    public static final String keyMyShareGuided = "key_my_share_guided";

    /**
     * 共享目录提示是否关闭过弹出层
     */
    public static final String keyShareDirGuideTipClosed = "key_share_dir_guide_tip_closed";

    /**
     * 上次显示图片预览引导时间
     */
    public static final String keyLastTimeShowImagePreviewGuide =  "key_last_time_show_image_preview_guide";

    /**
     * Office转PDF引导缓存
     */
    public static final String keyOfficeToPdfLastGuideTime = "key_office_to_pdf_last_guide_time";

    /**
     * Undocumented flag for the contact permission guide page.
     */
    public static final String keyHasShowContactPermissionGuidePage = "key_has_show_contact_permission_guide_page";
    /**
     * Contact backup period key; the unit of the period is not set here.
     */
    public static final String keyContactBackupPeriod = "key_contact_backup_period";
    /**
     * Auto-backup time, distinct from keyContactBackupTime below, whose literal drops "auto".
     */
    public static final String keyContactAutoBackupTime = "key_contact_auto_backup_time";
    /**
     * 记录完成首次联系人备份的版本号
     */
    public static final String keyContactBackupSuccessVersion = "key_contact_backup_success_version";
    /**
     * 本地模式是否恢复过，影响能不能备份
     */
    public static final String keyContactBackupRecoveryLocalModel = "key_contact_backup_recovery_local_model";
    /**
     * 联系人备份时间
     */
    public static final String keyContactBackupTime = "key_contact_backup_time";
    /**
     * miui是否联系人读写出错
     */
    public static final String keyIsMiuiCantReadOrWriteContact = "key_is_miui_cant_read_or_write_contact";

    /**
     * Undocumented "new" guide key for video to audio; the next key swaps "to_audio" for "mark".
     */
    public static final String keyUserGuideVideoToAudioNew = "key_user_guide_video_to_audio_new";

    /**
     * Video mark counterpart of keyUserGuideVideoToAudioNew, distinct only in that middle segment.
     */
    public static final String keyUserGuideVideoMarkNew = "key_user_guide_video_mark_new";

    /**
     * Translate counterpart of keyOfficeToPdfLastGuideTime; both are last_guide_time keys with
     * different feature names.
     */
    public static final String keyDocumentTranslateLastGuideTime = "key_document_translate_last_guide_time";

    /**
     * Undocumented flag for edits to the all-service list.
     */
    public static final String keyAllServiceUserEdited = "key_all_service_user_edited";

    /**
     * Common recent cursor, distinct from keyRecentDiffCursor by the "common_" segment.
     */
    public static final String keyCommonRecentDiffCursor = "key_common_recent_diff_cursor";
    /**
     * Distinct from keyRecentDisplaycount, which writes "displaycount" as one word and lacks
     * "common_".
     */
    public static final String keyCommonRecentDisplayCount = "key_common_recent_display_count";

    /**
     * DB count of the common recent group; "db_count" here versus "display_count" above.
     */
    public static final String keyCommonRecentDbCount = "key_common_recent_db_count";

    /**
     * Distinct from keyContactAutoBackupTime; "guide" replaces "time" in the literal.
     */
    public static final String keyContactAutoBackupGuide = "key_contact_auto_backup_guide";
    /**
     * Undocumented shown flag for the transfer-share notification guide.
     */
    public static final String keyHasShownTransShareNotificationGuide = "key_has_shown_trans_share_notification_guide";
    /**
     * Undocumented click flag for the album tab, separate from keyAlbumServiceHasClicked and
     * keyAlbumClassificationHasClicked.
     */
    public static final String keyAlbumTabHasClicked = "key_album_tab_has_clicked";
    /**
     * Undocumented cache-insert flag; the literal names no feature, so callers locate it only by
     * this exact text.
     */
    public static final String keyHasInsertCache = "key_has_insert_cache";

    /**
     * Ocr导PDF是否设置A4
     */
    public static final String keyOcrExportPdfSizeA4 = "key_ocr_export_pdf_size_a4";

    /**
     * PDF工具引导缓存
     */
    public static final String keyPdfToolGuideSettingNew = "key_pdf_tool_guide_setting_new";

    /**
     * 认证用户进入模式
     */
    public static final String certificationUserEnterSwitch = "certification_user_enter_switch";
    /**
     * 企业认证
     */
    public static final String keyEnterpriseIdentify = "key_enterprise_identify";

    /**
     * 新用户赠送弹窗图片
     */
    public static final String newUserPopopPhoto = "new_user_popop_photo";

    /**
     * 视频播放广告气泡的点击状态
     */
    public static final String videoPlayAdBtnClick = "video_play_ad_btn_click";

    /**
     * 视频播放网络卡顿引导VIP展示状态
     */
    public static final String videoPlayNetworkWeekSvipClick = "video_play_network_week_svip_click";

    /**
     * 视频播放自动去广告气泡上次展示时间（上次展示自动去广告引导的时间）
     */
    public static final String videoEnjoyCardGuideLastShowTime = "video_enjoy_card_guide_last_show_time";

    /**
     * 新用户赠送弹窗tid
     */
    public static final String newUserPopopTid = "new_user_popop_tid";

    /**
     * 音频播放自动去广告气泡上次展示时间
     */
    public static final String audioEnjoyCardGuideLastShowTime = "audio_enjoy_card_guide_last_show_time";

    /**
     * 新用户赠送弹窗操作
     */
    public static final String newUserPopopAction = "new_user_popop_action";

    /**
     * 新用户赠送弹窗链接
     */
    public static final String newUserPopopUrl = "new_user_popop_url";

    /**
     * 新用户赠送弹窗状态(已领取/规则说明)
     */
    public static final String newUserPopopShowState = "new_user_popop_show_state";

    /**
     * 当前快速设置弹窗是否已经展示
     */
    public static final String quickSettingsIsShowing = "quick_settings_is_showing";

    /**
     * 是否直接跳转
     */
    public static final String keySchemaLunchDirectly = "key_schema_lunch_directly";

    /**
     * 首页当前选中主页下标
     */
    public static final String keyHomeTabIndex = "key_home_tab_index";

    /**
     * 文件tab分享链接入口顶部浮窗关闭tip
     */
    public static final String shareLinkTopGuideClose = "share_link_top_guide_close";

    /**
     * 消息设置分享提醒状态
     */
    public static final String keyMessageSettingShareRemind = "key_message_setting_share_remind";

    /**
     * 备份图片成功文件个数
     */
    public static final String keyBackupSuccessImageCount = "key_backup_success_image_count";

    /**
     * 备份视频成功文件个数
     */
    public static final String keyBackupSuccessVideoCount = "key_backup_success_video_count";

    /**
     * 搜索框预加载推荐
     */
    public static final String keySearchRecommend = "key_search_recommend";

    /**
     * 设备安全检测结果
     */
    public static final String keyDeviceAntiCheck = "key_device_anti_check";

    /**
     * 消息保存云盘成功提醒设置
     */
    public static final String keyMessageSaveSuccessRemind = "key_message_save_success_remind";

    /**
     * 刷新文件列表TAB
     */
    public static final String keyRefreshFilelist = "key_refresh_filelist";

    /**
     * 是否已设置到相册的key前缀
     */
    public static final String keyHasBeenSetToAlbum = "key_has_been_set_to_album_";

    /**
     * 是否展示过卡券包入口引导
     */
    public static final String keyHasDisplayedMycardGuide = "key_has_displayed_mycard_guide";

    /**
     * 卡卡券包入口动画淡入
     */
    public static final String keyPlayMycardLottie = "key_play_mycard_lottie";

    /**
     * 记录是否展示过保险箱引导
     */
    public static final String keyHasDisplayedSafeboxGuide = "key_has_displayed_safebox_guide";

    /**
     * 记录已购列表是否曾经展示过引导
     */
    public static final String keyHasDisplayedPurchasedGuide = "key_has_displayed_purchased_guide";


    /**
     * 参加认证用户入口提示
     */
    public static final String certificationUserEnterTips = "certification_user_enter_tips";

    /**
     * Undocumented; the suggest variant on the line below inserts "suggest_" into the same
     * literal.
     */
    public static final String keyFileListEditBottomBarDual = "key_file_list_edit_bottom_bar_dual";

    /**
     * Suggest-list twin of keyFileListEditBottomBarDual; the two literals never collide.
     */
    public static final String keyFileListSuggestEditBottomBarDual = "key_file_list_suggest_edit_bottom_bar_dual";

    /**
     * 查看搜索时是否跳转至百度app
     */
    public static final String searchToBaiduappSwitch = "search_to_baiduapp_switch";

    /**
     * 微信备份锁id
     */
    public static final String wechatBackupLockId = "wechat_backup_lock_id";

    /**
     * 文档备份锁id
     */
    public static final String documentBackupLockId = "document_backup_lock_id";

    /**
     * 应用备份锁id
     */
    public static final String appBackupLockId = "app_backup_lock_id";

    /**
     * 短信备份锁id
     */
    public static final String smsBackupLockId = "sms_backup_lock_id";

    /**
     * 通话记录备份锁id
     */
    public static final String calllogBackupLockId = "calllog_backup_lock_id";

    /**
     * 联系人备份锁id
     */
    public static final String pimsyncBackupLockId = "pimsync_backup_lock_id";

    /**
     * 是否已经迁移
     */
    public static final String isMigrated = "is_migrated";
    /**
     * 迁移任务id
     */
    public static final String migrateTaskId = "migrate_task_id";

    /**
     * 记录是否提示过原画视频空间已满
     */
    public static final String hasShownVideoOriginalSpaceFull = "has_shown_video_original_space_full";

}
