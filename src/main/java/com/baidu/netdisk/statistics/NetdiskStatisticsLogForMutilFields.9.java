package com.baidu.netdisk.statistics;

/**
 * 此类用于记录多个字段的统计
 */
public class NetdiskStatisticsLogForMutilFields {

    /**
     * 统计器keys
     */
    public interface StatisticsKeys {

        /**
         * 我的二维码模块
         */
        String myQrcodeShareByWeixinQuan = "my_qrcode_share_by_weixin_quan";
        /**
         * Like every field in this interface, this is implicitly public static final. The string,
         * not the field name, is the key that gets recorded. Renaming the field leaves collected
         * data unchanged, but editing the literal starts a new key.
         */
        String myQrcodeShareByQq = "my_qrcode_share_by_qq";
        /**
         * Each value is the field name in lower snake case: myQrcodeShareByQqZone becomes
         * my_qrcode_share_by_qq_zone. Keep that mapping when adding keys so a key can be found
         * from either form.
         */
        String myQrcodeShareByQqZone = "my_qrcode_share_by_qq_zone";
        String myQrcodeShareBySina = "my_qrcode_share_by_sina";
        String myQrcodeRecognizeUserInfo = "my_qrcode_recognize_user_info";
        /**
         * Values in this interface are plain strings that the compiler never checks for
         * uniqueness. Two fields holding the same literal count into one key.
         */
        String myQrcodeClickScanQrcode = "my_qrcode_click_scan_qrcode";
        
        //我的网盘命令按钮点击
        String myPanCommandButtonClick  = "my_pan_command_button_click";


        /**
         * The pcode paste keys differ only in the target app suffix. A new target needs its own
         * constant, since each key is a fixed string and takes no parameter.
         */
        String pcodePasteToQq = "pcode_paste_to_qq";
        String pcodePasteToWechat = "pcode_paste_to_wechat";

        /**
         * Collect and cancel-collect are separate keys, so a cancel count never subtracts from the
         * collect count. A net total needs both read together.
         */
        String tabFileCollection = "tab_file_collection";
        String tabFileCancelCollection = "tab_file_cancel_collection";

        String vastVideoClickSwitchOrientation = "vast_video_click_switch_orientation";

        /**
         *
         * homePage & FileList 文件日志状态列表里的条目点击总量
         */
        String homeTabCollectionClick = "home_tab_collection_click";
        /**
         * Recent pairs with homeTabCollectionClick above. The display keys below use the same
         * prefixes with _display in place of _click.
         */
        String homeTabRecentClick = "home_tab_recent_click";

        /**
         *
         * homePage & FileList 文件日志状态里的条目曝光总量
         */
        String homeTabCollectionDisplay = "home_tab_collection_display";
        /**
         * Click and display counts for one list live under distinct keys, so a click rate needs
         * both: 30 clicks over 600 displays is 5%.
         */
        String homeTabRecentDisplay = "home_tab_recent_display";

        /**
         *
         * homePage & FileList 点击动效图标/点击动效后更多菜单里面的条目点击量
         */
        String homeTabCollectionClickDownload = "home_tab_collection_click_download";
        /**
         * These action keys all extend home_tab_collection_click with the action name, as share
         * gives home_tab_collection_click_share. Keep that prefix so one prefix query returns the
         * whole group.
         */
        String homeTabCollectionClickShare = "home_tab_collection_click_share";
        String homeTabCollectionClickDelete = "home_tab_collection_click_delete";
        String homeTabCollectionClickDetail = "home_tab_collection_click_detail";
        String homeTabCollectionClickRename = "home_tab_collection_click_rename";
        String homeTabCollectionClickMove = "home_tab_collection_click_move";
        String homeTabCollectionClickCopy = "home_tab_collection_click_copy";
        String homeTabCollectionClickOpenDir = "home_tab_collection_click_open_dir";
        String homeTabCollectionClickMoveSafebox = "home_tab_collection_click_move_safebox";
        /**
         * The literal must stay the exact snake-case form of the field name, like its neighbours.
         */
        String homeTabCollectionClickAddShareMember = "home_tab_collection_click_add_share_member";

        /**
         *
         * filelist & home 收藏列表和最近列表点击预览图标/类型/大小的点击总量
         */
        String homeTabCollectionClickPreviewAll = "home_tab_collection_click_preview_all";
        /**
         * The per-type preview keys sit beside the _all key, and nothing in this interface links
         * them. Whoever logs a preview decides whether it is counted under all, under a type, or
         * both.
         */
        String homeTabCollectionClickPreviewImage = "home_tab_collection_click_preview_image";
        String homeTabCollectionClickPreviewVideo = "home_tab_collection_click_preview_video";
        String homeTabCollectionClickPreviewAudio = "home_tab_collection_click_preview_audio";
        String homeTabCollectionClickPreviewFile = "home_tab_collection_click_preview_file";

        /**
         *
         * 图片最近列表及收藏列表，预览图片时，展开菜单下载、删除、分享、更多点击量
         */
        String previewImageClickDownload = "preview_image_click_download";
        /**
         * Download, share and delete use the _click_ infix, but the detail key below uses
         * view_detail. A search on preview_image_click_ will not return it.
         */
        String previewImageClickShare = "preview_image_click_share";
        String previewImageClickDelete = "preview_image_click_delete";
        String previewImageViewDetail = "preview_image_view_detail";

        // 时间轴提示显示
        String timeLineAutoBackupNoteShow = "time_line_auto_backup_note_show";
        // 时间轴点击
        String timeLineAutoBackupNoteClick = "time_line_auto_backup_note_click";

        /**
         *
         * share_entrance_click 分享入口的点击量
         */
        String shareEntranceClick = "share_entrance_click";

        /**
         *
         * 统计分享量， 即调用分享API的量
         */
        String shareEventTrigger = "share_event_trigger";

        /**
         *
         *  统计分享量， 即调用分享API失败的量
         */
        String shareEventTriggerOnFail = "share_event_trigger_on_fail";

        /***
         *
         * 外部打开网盘页面，及uk切换提示的切换、取消点击量
         */
        String externalOpenNetdiskPage = "external_open_netdisk_page";
        /**
         * Switch and cancel are the two answers to the same tip. Both start with
         * external_open_uk_tip_click_, so one prefix query returns both.
         */
        String externalOpenUkTipClickSwitch = "external_open_uk_tip_click_switch";
        String externalOpenUkTipClickCancel = "external_open_uk_tip_click_cancel";

        /**
         *
         * 相册备份的来源类型及是否开启
         */
        String albumBackupFromTypeAndIsOpen = "album_backup_from_type_and_is_open";

        /**
         *
         * 相册备份通知的显示及点击
         */
        String albumBackupHasNotification = "album_backup_has_notification";
        /**
         * This pairs with albumBackupHasNotification above. The two literals do not share a common
         * prefix, so they cannot be matched by prefix alone.
         */
        String albumBackupNotificationClick = "album_backup_notification_click";

        /**
         * 分天显示相册备份通知
         */
        String albumBackupDayHasNotification = "album_backup_day_has_notification";

        /**
         * 首端统计home_text_banner_launch_page 首页首端发出banner显示及点击量
         */
        String homeTextBannerLaunchPage = "home_text_banner_launch_page";

        /**
         * 首端统计upload_entry_activity_launch_page
         * 首端发出焦点图广告的展示量
         */

        String uploadEntryActivityLaunchPage = "upload_entry_activity_launch_page";
        /**
         * 点击网盘推送栏通知的总量
         */
        String clickPushNotificationCloudp2p = "click_push_notification_cloudp2p";

        /**
         * 状态栏和推送通知引导
         */
        /*弹出状态栏引导前的引导框初次展示*/
        String showOpenNotificationGuideDialog = "show_open_notification_guide_dialog";
        /*关闭状态栏引导前的引导框*/
        String closeOpenNotificationGuideDialog = "close_open_notification_guide_dialog";
        /*确认开启状态栏引导*/
        String clickOkOpenNotificationGuideDialog = "click_ok_open_notification_guide_dialog";

        /*弹出引导条*/
        String showOpenNotificationGuideTip = "show_open_notification_guide_tip";
        /*关闭引导条*/
        String closeOpenNotificationGuideTip = "close_open_notification_guide_tip";
        /*引导条确认按钮点击总量*/
        String clickOkOpenNotificationGuideTip = "click_ok_open_notification_guide_tip";
        /*点击来自推送的通知*/
        String clickNotificationFromPush9620 = "click_notification_from_push_9620";

        /**
         * 添加关注
         */
        //1点击添加关注-添加好友的入口量
        String clickAddFollowAddFriendPage = "click_add_follow_add_friend_page";
        //2将推荐栏添加显示的＂可能认识＂、＂推荐好友＂的曝光量
        String shareRecommendShowCountAddFriendPage = "share_recommend_show_count_add_friend_page";
        //3点击推荐好友/可能认识展示条目的量
        String clickRecommendEntryPointContactsPage = "click_recommend_entry_point_contacts_page";
        //4点击添加关注-可能认识的量
        String clickAddFollowMayKnowPage = "click_add_follow_may_know_page";

        /**
         *pcode_dialog_window_show QA 关注-添加二维码-最近浏览-二维码界面点击量
         */
        String pcodeDialogWindowShow = "pcode_dialog_window_show";

        /**
         *pcode_dialog_window_add_friend QA
         */
        String pcodeDialogWindowAddFriend = "pcode_dialog_window_add_friend";

        /**
         *pcode_dialog_window_click_cancel
         */
        String pcodeDialogWindowClickCancel = "pcode_dialog_window_click_cancel";

        /**
         *pcode_dialog_window_click_view_friend
         */
        String pcodeDialogWindowClickViewFriend = "pcode_dialog_window_click_view_friend";

        /**
         *wechat_backup_delete_click QA
         */
        String wechatBackupDeleteClick = "wechat_backup_delete_click";

        /**
         *wechat_backup_delete_success QA
         */
        String wechatBackupDeleteSuccess = "wechat_backup_delete_success";

        /**
         * QA home_tab_display
         */
        String homeTabDisplay = "home_tab_display";

        /**
         * QA   home_category_cloud_person_face_preview 顶导-图集人物点击量
         */
        String homeCategoryCloudPersonFacePreview = "home_category_cloud_person_face_preview";

        /**
         * QA   image_category_show_count 顶导-图集分类展示量
         */
        String imageCategoryShowCount = "image_category_show_count";

        /**
         * QA  home_category_cloud_person_location_preview 顶导-图集每日精选-位置点击量
         */
        String homeCategoryCloudPersonLocationPreview = "home_category_cloud_person_location_preview";

        /**
         * QA  home_category_cloud_story_preview  顶导-图集每日精选-故事点击量
         */
        String homeCategoryCloudStoryPreview = "home_category_cloud_story_preview";

        /**
         * QA visit_image_from_recent_count 图片最近条目的点击量
         */
        String visitImageFromRecentCount = "visit_image_from_recent_count";

        /**
         * QA  home_recent_cloud_detail_image_preview 顶导/图片最近点击云端清晰入口的总量
         */
        String homeRecentCloudDetailImagePreview = "home_recent_cloud_detail_image_preview";

        /**
         * QA    home_story_enter_cloud_story_preview 顶导首页在故事图标进入故事展示页入口的点击量
         */
        String homeStoryEnterCloudStoryPreview = "home_story_enter_cloud_story_preview";


        /**
         * QA   story_detail_cloud_story_preview 顶导故事详情页主动点击查看云端清晰的次数
         */
        String storyDetailCloudStoryPreview = "story_detail_cloud_story_preview";

        /**
         * QA    preview_image_story_download 点击故事下载的量
         */
        String previewImageStoryDownload = "preview_image_story_download";

        /**
         * QA recent_status_display_data图片最近浏览状态显示的数据量
         */
        String recentStatusDisplayData = "recent_status_display_data";

        /**
         * QA home_category_cloud_image_location_click  顶导/图集每日精选-位置点击量
         */
        String homeCategoryCloudImageLocationClick = "home_category_cloud_image_location_click";

        /**
         * QA home_category_cloud_image_timiline_image_preview 图集时间轴维度入口的点击量
         */
        String homeCategoryCloudImageTimilineImagePreview = "home_category_cloud_image_timiline_image_preview";

        /**
         * QA click_add_follow_by_phone_contacts
         */
        String clickAddFollowByPhoneContacts = "click_add_follow_by_phone_contacts";

        /**
         * QA home_category_photo_story_tab_story_click  顶导/图集 --- 故事tab 点击量
         */
        String homeCategoryPhotoStoryTabStoryClick = "home_category_photo_story_tab_story_click";

        /**
         * QA filelist_category_photo_story_tab_story_click
         */
        String filelistCategoryPhotoStoryTabStoryClick = "filelist_category_photo_story_tab_story_click";

        /**
         * QA QRcode_dialog_window_show  我的二维码-二维码界面点击量
         */
        String qrcodeDialogWindowShow = "QRcode_dialog_window_show";

        /**
         * QA QRcode_dialog_window_add_friend  我的二维码-二维码界面点击量
         */
        String qrcodeDialogWindowAddFriend = "QRcode_dialog_window_add_friend";

        /**
         * QA QRcode_dialog_window_click_cancel  我的二维码-二维码界面点击量
         */
        String qrcodeDialogWindowClickCancel = "QRcode_dialog_window_click_cancel";

        /**
         * QA  QRcode_dialog_window_click_view_friend  我的二维码-二维码界面点击量
         */
        String qrcodeDialogWindowClickViewFriend = "QRcode_dialog_window_click_view_friend";

        /**
         * QA 备份通知的展示量
         */
        String displayOfBackupNotification = "display_of_backup_notification";

        /**
         * QA 音频上下载浏览量
         */
        String displayOfUserBehaviorOfAudioBuyOrReceiveInContentMall = "display_of_user_behavior_of_audio_buy_or_receive_in_content_mall";

        /**
         * QA 音频播放量
         */
        String displayOfUserBehaviorOfAudioPlayInContentMall = "display_of_user_behavior_of_audio_play_in_content_mall";

        /**
         * QA 音频上下载点击量
         */
        String clickOfUserBehaviorOfAudioBuyOrReceiveInContentMall = "click_of_user_behavior_of_audio_buy_or_receive_in_content_mall";

        /**
         * QA 音频点击播放量
         */
        String clickOfUserBehaviorOfAudioPlayInContentMall = "click_of_user_behavior_of_audio_play_in_content_mall";

        /**
         * QA 视频上下载浏览量
         */
        String displayOfUserBehaviorOfVideoBuyOrReceiveInContentMall = "display_of_user_behavior_of_video_buy_or_receive_in_content_mall";

        /**
         * QA 视频播放量
         */
        String displayOfUserBehaviorOfVideoPlayInContentMall = "display_of_user_behavior_of_video_play_in_content_mall";

        /**
         * QA 视频上下载点击量
         */
        String clickOfUserBehaviorOfVideoBuyOrReceiveInContentMall = "click_of_user_behavior_of_video_buy_or_receive_in_content_mall";

        /**
         * QA 视频点击播放量
         */
        String clickOfUserBehaviorOfVideoPlayInContentMall = "click_of_user_behavior_of_video_play_in_content_mall";

        /**
         * Unlike most keys here, this name describes a time rather than a click or a show. Nothing
         * in this interface fixes the unit of the value logged with it.
         */
        String threadExcuteTime = "thread_excute_time";

        String scanShareQuickResponse = "scan_share_quick_response";

        /**
         * The three chain info page keys share chain_info_page_ and differ only by show, save and
         * download, so they can be read as one funnel from page shown to action taken.
         */
        String chainInfoPageShow = "chain_info_page_show";
        String chainInfoPageSave = "chain_info_page_save";
        String chainInfoPageDownload = "chain_info_page_download";

        /**
         * This constant carries only the key. Any result value logged with it comes from the
         * caller.
         */
        String fileProviderOpenCopyResult = "file_provider_open_copy_result";

        // 上传下载流量提醒统计
        String showUploadFlowAlertDialog = "show_upload_flow_alert_dialog";
        /**
         * The upload and download flow alerts have matching key sets: show, confirm mobile flow,
         * cancel, and wait for Wi-Fi. When adding a step to one side, add its twin on the other so
         * the two sets stay comparable.
         */
        String clickConfirmUploadMobileFlow = "click_confirm_upload_mobile_flow";
        String clickCancelUploadFlowAlertDialog = "click_cancel_upload_flow_alert_dialog";
        /**
         * Waiting for Wi-Fi is a third choice besides confirm and cancel. Together with the show
         * key, the three choice keys cover the whole dialog.
         */
        String clickWaitWifiForUpload = "click_wait_wifi_for_upload";
        String showDownloadFlowAlertDialog = "show_download_flow_alert_dialog";
        String clickConfirmDownloadMobileFlow = "click_confirm_download_mobile_flow";
        String clickCancelDownloadFlowAlertDialog = "click_cancel_download_flow_alert_dialog";
        String clickWaitWifiForDownload = "click_wait_wifi_for_download";
        /**
         * The ISP confirmations are separate from the dialog confirm keys above, so a confirm
         * click and an ISP confirm are counted under different strings.
         */
        String confirmUploadForIsp = "confirm_upload_for_isp";
        String confirmDownloadForIsp = "confirm_download_for_isp";

        /**
         * Preview has only a show key here. Its confirm, download and cancel keys are declared
         * further down as clickConfirmPreviewOnline, clickDownloadPreview and clickCancelPreview.
         */
        String showPreviewFlowAlertDialog = "show_preview_flow_alert_dialog";
        String storyDetailVideoShareMenuClick = "story_detail_video_share_menu_click";

        /*列表 上传条目*/
        String backupItemUploadPageShowCount = "backup_item_upload_page_show_count";
        /**
         * The upload-list item keys share backup_item_upload_page_ and end in _count. Show, click,
         * pause and restart differ only in the verb between them.
         */
        String backupItemUploadPageClickCount = "backup_item_upload_page_click_count";

        String backupItemUploadPagePauseCount = "backup_item_upload_page_pause_count";
        String backupItemUploadPageRestartCount = "backup_item_upload_page_restart_count";

        /*详情 清理*/
        String backupDetailUploadPageShowCount = "backup_detail_upload_page_show_count";
        /**
         * The detail page keys mirror the item keys above, with backup_detail_ in place of
         * backup_item_.
         */
        String backupDetailUploadPageClickCount = "backup_detail_upload_page_click_count";

        String backupDetailUploadPageClearCount = "backup_detail_upload_page_clear_count";
        /**
         * Keep this literal exactly as written. Any change in spelling produces a different key,
         * and counts then split across two strings.
         */
        String backupDetailUploadPageDeatilCount = "backup_detail_upload_page_deatil_count";

        /*云解压场景*/
        String cloudUnzipSenceShowDialog = "cloud_unzip_sence_show_dialog";
        /**
         * The unzip, video and audio dialog groups repeat one shape: show, close, a main action
         * button, a friend button and a more button, each under its scene prefix. The main button
         * is use for unzip and see for video and audio.
         */
        String cloudUnzipSenceDialogClose = "cloud_unzip_sence_dialog_close";
        String cloudUnzipSenceDialogUseButton = "cloud_unzip_sence_dialog_use_button";

        String cloudUnzipSenceDialogFriendButton = "cloud_unzip_sence_dialog_friend_button";
        String cloudUnzipSenceDialogMoreButton = "cloud_unzip_sence_dialog_more_button";

        /*视频 */
        String videoSenceShowDialog = "video_sence_show_dialog";
        /**
         * This has the same five-key shape as the unzip group, with video_sence_ as the prefix.
         */
        String videoSenceDialogClose = "video_sence_dialog_close";
        String videoSenceDialogSeeButton = "video_sence_dialog_see_button";

        String videoSenceDialogFriendButton = "video_sence_dialog_friend_button";
        String videoSenceDialogMoreButton = "video_sence_dialog_more_button";

        /*音频*/
        String audioSenceShowDialog = "audio_sence_show_dialog";
        /**
         * This has the same five-key shape as the video group, with audio_sence_ as the prefix.
         */
        String audioSenceDialogClose = "audio_sence_dialog_close";
        String audioSenceDialogSeeButton = "audio_sence_dialog_see_button";

        String audioSenceDialogFriendButton = "audio_sence_dialog_friend_button";
        String audioSenceDialogMoreButton = "audio_sence_dialog_more_button";

        /**
         * 点击备份通知栏的展开图标并点击备份的小飞机
         */
        String smallPlaneCllick = "small_plane_cllick";

        /**
         * 成功备份至云端后，点击通知栏提示的总量
         */
        String clickOfBackupNotification = "click_of_backup_notification";

        /**
         * Story详情页点击照片大图预览的量
         */
        String storyDetailClickPhotoPreview = "story_detail_click_photo_preview";

        /**
         * 记录支持的abi
         */
        String abiSupportList = "abi_support_list";
        /**
         *默认按照竖屏播放
         */
        String defaultVerticalScreenPlay = "default_vertical_screen_play";
        /**
         * 默认竖屏播放中切换为横屏模式
         */
        String defaultVerticalSwithHorizontalScreen = "default_vertical_swith_horizontal_screen";

        /**
         * album_all_fragment_show
         * 影集详情tab的当前显示状态为【全部】时的页面展示总量
         */
        String albumAllFragmentShow = "album_all_fragment_show";
        /**
         *   album_all_fragment_click
         *   影集详情tab的当前显示状态为【全部】时的页面点击量
         */
        String albumAllFragmentClick = "album_all_fragment_click";
        /**
         *   album_featured_fragment_show
         *  影集精选tab的当前显示状态为【精选】时的页面展示（集合的封面，按时间倒序排列）总量（打开展示页面的量）
         */
        String albumFeaturedFragmentShow = "album_featured_fragment_show";
        /**
         *  album_featured_fragment_click
         *   影集精选tab的当前显示状态为【精选】时的页面点击量（页面上一张图片的点击量）
         */
        String albumFeaturedFragmentClick = "album_featured_fragment_click";
        /**
         *    album_time_line_close
         *      时间轴-关闭入口的总量
         */
        String albumTimeLineClose = "album_time_line_close";
        /**
         *    album_time_line_more
         *      时间轴-更多入口的总量
         */
        String albumTimeLineMore = "album_time_line_more";
        /**
         * album_time_line_choose_picture   时间轴-选择图片入口的总量
         */
        String albumTimeLineChoosePicture = "album_time_line_choose_picture";
        /**
         * album_time_line_backup_setting
         * 时间轴-开启相册备份入口的总量
         */
        String albumTimeLineBackupSetting = "album_time_line_backup_setting";
        /**
         * time_line_tab_click
         * 时间轴tab按钮点击量
         */
        String timeLineTabClick = "time_line_tab_click";
        /**
         *  intelligent_classification_tab_click
         *      智能分类tab按钮点击量
         */
        String intelligentClassificationTabClick = "intelligent_classification_tab_click";
        /**
         *  story_tab_click
         *      故事tab按钮点击量
         */
        String storyTabClick = "story_tab_click";
        /**
         * album_featured_fragment_long_click_edit
         *       时间轴-精选页长按编辑状态量
         */
        String albumFeaturedFragmentLongClickEdit = "album_featured_fragment_long_click_edit";
        /**
         * album_all_fragment_long_click_edit
         *    时间轴-全部页长按编辑状态量
         */
        String albumAllFragmentLongClickEdit = "album_all_fragment_long_click_edit";
        /**
         * album_fragment_video_click   时间轴-视频点击量
         */
        String albumFragmentVideoClick = "album_fragment_video_click";
        /**
         * classification_fragment_all_people_click   智能分类-人物所有点击量
         */
        String classificationFragmentAllPeopleClick = "classification_fragment_all_people_click";
        /**
         * classification_fragment_all_location_click 智能分类-地点所有点击量
         */
        String classificationFragmentAllLocationClick = "classification_fragment_all_location_click";
        /**
         * classification_fragment_people_click 智能分类-人物分组点击量
         */
        String classificationFragmentPeopleClick = "classification_fragment_people_click";
        /**
         * classification_fragment_location_click 智能分类-地点分组点击量
         */
        String classificationFragmentLocationClick = "classification_fragment_location_click";
        /**
         * classification_fragment_thing_click 智能分类-事物分组点击量
         */
        String classificationFragmentThingClick = "classification_fragment_thing_click";
        /**
         * classification_location_fragment_long_click_edit
         *       智能分类-地点页长按编辑状态量
         */
        String classificationLocationFragmentLongClickEdit = "classification_location_fragment_long_click_edit";
        /**
         * thing_time_line_fragment_long_click_edit
         * 智能分类-事物时间轴页长按编辑状态量
         */
        String thingTimeLineFragmentLongClickEdit = "thing_time_line_fragment_long_click_edit";
        /**
         * album_all_fragment_show_video
         *  影集详情tab的当前显示状态为【全部】时，点击视频卡片埋点（点击播放量）
         */
        String albumAllFragmentShowVideo = "album_all_fragment_show_video";
        /**
         * 在线预览流量提醒
         */
        String clickConfirmPreviewOnline = "click_confirm_preview_online";
        /**
         * Download and cancel are the other two answers to the online-preview prompt. Confirm is
         * the key above.
         */
        String clickDownloadPreview = "click_download_preview";
        String clickCancelPreview = "click_cancel_preview";

        /**
         * 播放及预览的运营商流量确认
         */
        String confirmPlayVideoForIsp = "confirm_play_video_for_isp";

        /**
         * The preview ISP confirm matches confirmPlayVideoForIsp above and confirmUploadForIsp and
         * confirmDownloadForIsp earlier, all ending in _for_isp.
         */
        String confirmPreviewForIsp = "confirm_preview_for_isp";

        /**
         * 视频播放流量提醒
         */
        String showVideoFlowAlertDialog = "show_video_flow_alert_dialog";

        /**
         * Play and cancel are the two choices on the video flow dialog whose show key is above.
         * The show count minus both choices gives dialogs left without an answer: 100 shown, 70
         * played and 20 cancelled leaves 10.
         */
        String clickPlayVideoFlowAlertDialog = "click_play_video_flow_alert_dialog";

        String clickCancelVideoFlowAlertDialog = "click_cancel_video_flow_alert_dialog";

        //点击开启使用手机网络备份
        String clickToOpenUsePhoneNetworkBackup = "click_to_open_use_phone_network_backup";
        //使用手机网络备份的总数
        String clickUsingPhoneNetworkBackup = "click_using_phone_network_backup";

        //点击设置页使用手机网络备份照片打开按钮
        String clickToOpenPhotoBackupPageUsePhoneNetwork = "click_to_open_photo_backup_page_use_phone_network";
        //点击设置页使用手机网络备份照片关闭按钮
        String clickToClosePhotoBackupPageUsePhoneNetwork = "click_to_close_photo_backup_page_use_phone_network";

        //点击设置页使用手机网开启手机网络开关
        String clickToOpenVideoBackupPageUsePhoneNetwork = "click_to_open_video_backup_page_use_phone_network";
        //点击设置页使用手机网关闭手机网络开关
        String clickToCloseVideoBackupPageUsePhoneNetwork = "click_to_close_video_backup_page_use_phone_network";
        //点击设置页手机网络入口
        String clickSettingPagePhoneNetworkEntry = "click_setting_page_phone_network_entry";
        //使用手机网络备份页面展示
        String phoneNetworkBackupPageShow = "phone_network_backup_page_show";

        //点击设置页使用手机网络自动备份照片打开按钮
        String clickToOpenSettingPageUsePhoneNetworkBackupPhoto = "click_to_open_setting_page_use_phone_network_backup_photo";
        //点击设置页使用手机网络自动备份照片关闭按钮
        String clickToCloseSettingPageUsePhoneNetworkBackupPhoto = "click_to_close_setting_page_use_phone_network_backup_photo";
        //点击设置页使用手机网络自动备份视频打开按钮
        String clickToOpenSettingPageUsePhoneNetworkBackupVideo = "click_to_open_setting_page_use_phone_network_backup_video";
        //点击设置页使用手机网络自动备份视频关闭按钮
        String clickToCloseSettingPageUsePhoneNetworkBackupVideo = "click_to_close_setting_page_use_phone_network_backup_video";

        //在主设置页中开启自动备份照片手机网络提示对话框打开
        String settingPageOpenAutoPhotoBackupDialogShow = "setting_page_open_auto_photo_backup_dialog_show";
        //在主设置页中开启自动备份视频手机网络提示对话框打开
        String settingPageOpenAutoVideoBackupDialogShow = "setting_page_open_auto_video_backup_dialog_show";

        //备份应用列表中点击备份到云端
        String appBackupCloudButtonClick = "app_backup_cloud_button_click";
        // 应用备份列表点击删除按钮
        String appBackupDeleteButtonClick = "app_backup_delete_button_click";

        //storyDetail里加照片的点击量
        String storyDetailClickAddPhoto = "story_detail_click_add_photo";

        //storyDetail里分享的点击量
        String storyDetailClickShare = "story_detail_click_share";

        //故事列表页故事的点击量
        String tabStoryIntoStoryDetail = "tab_story_into_story_detail";

        //主页标签处新故事提醒展示
        String homePageNewStoryShow = "home_page_new_story_show";
        //主页标签处旧故事提醒展示
        String homePageOldStoryShow = "home_page_old_story_show";
        //主页标签处点击新提醒进入故事详情
        String homePageNewStoryIntoStoryDetail = "home_page_new_story_into_story_detail";
        //主页标签处点击老提醒进入故事详情
        String homePageOldStoryIntoStoryDetail = "home_page_old_story_into_story_detail";


        /**
         * The three launch keys split app starts by entry point: launcher, push and message. For
         * their sum to mean total launches, each start must be logged under exactly one of them;
         * nothing here enforces that.
         */
        String launchAppFromLauncher = "launch_app_from_launcher";
        String launchAppFromPush = "launch_app_from_push";
        String launchAppFromMessage = "launch_app_from_message";

        //手动备份照片
        String manualEntryUploadPhoto = "manual_entry_upload_photo";
        //手动备份照片选择照片
        String manualEntryUploadChoosePhoto = "manual_entry_upload_choose_photo";
        //手动备份照片预览照片数量
        String manualEntryUploadChoosePhotoPreview = "manual_entry_upload_choose_photo_preview";
        //手动备份照片上传照片数量
        String manualEntryUploadChoosePhotoUpload = "manual_entry_upload_choose_photo_upload";
        //手动备份视频
        String manualEntryUploadVideo = "manual_entry_upload_video";
        //手动备份选择视频数量
        String manualEntryUploadChooseVideo = "manual_entry_upload_choose_video";
        //手动备份预览视频数量
        String manualEntryUploadChooseVideoPreview = "manual_entry_upload_choose_video_preview";
        //手动备份上传视频数量
        String manualEntryUploadChooseVideoUpload = "manual_entry_upload_choose_video_upload";
        //快速完成设置页面展示
        String quickSettingDisplay = "quick_setting_display";
        //快速完成设置页面点击完成
        String quickSettingClickFinish = "quick_setting_click_finish";
        //开启照片备份
        String chooseBackupPhotoClick = "choose_backup_photo_click";
        //关闭视频备份
        String cancelBackupVideoClick = "cancel_backup_video_click";
        //开启视频备份
        String chooseBackupVideoClick = "choose_backup_video_click";
        //关闭视频备份
        String cancelBackupVideoClickAlt = "cancel_backup_video_click";
        //选择同时使用流量备份照片
        String chooseBackupPhotoUseInternetClick = "choose_backup_photo_use_internet_click";
        //关闭使用流量备份照片
        String cancelBackupPhotoCloseInternetClick = "cancel_backup_photo_close_internet_click";
        //显示使用流量备份照片dialog
        String displayBackupPhotoDialog = "display_backup_photo_dialog";
        //使用流量备份照片dialog点击确认
        String displayBackupPhotoDialogConfirm = "display_backup_photo_dialog_confirm";

        /**
         * These album keys extend the show keys declared earlier.
         * album_featured_fragment_show_video sits beside album_all_fragment_show_video, and the
         * _picture pair follows the same pattern.
         */
        String albumFeaturedFragmentShowVideo = "album_featured_fragment_show_video";
        String albumAllFragmentShowPicture = "album_all_fragment_show_picture";
        String albumFeaturedFragmentShowPicture = "album_featured_fragment_show_picture";
        String newTimeLineActivityShow = "new_time_line_activity_show";
        /**
         * Open and close are separate keys, so only counts of each action are kept, never the
         * current state.
         */
        String albumChooseOpen = "album_choose_open";
        String albumChooseClose = "album_choose_close";
        /**
         * Photo and video opens from a notification use twin keys that differ only in photo or
         * video.
         */
        String backupPhotoOpenFromNotification = "backup_photo_open_from_notification";
        String backupVideoOpenFromNotification = "backup_video_open_from_notification";

        // 图片预览组件 profile 留存统计
        String imagePreviewWithFileDetail = "image_preview_with_file_detail";

        // 聊天/转存列表 profile 留存统计
        String playVideoInSingleConversation = "play_video_in_single_conversation";
        /**
         * The play and open keys name where the action happened as their suffix, such as
         * in_group_conversation. A new place needs a new constant.
         */
        String playVideoInGroupConversation = "play_video_in_group_conversation";
        String playVideoInShareToMeDirectory = "play_video_in_share_to_me_directory";
        String openFileInSingleConversation = "open_file_in_single_conversation";
        String openFileInGroupConversation = "open_file_in_group_conversation";
        String openFileInFileList = "open_file_in_file_list";
        String openFileInTransferList = "open_file_in_transfer_list";
        String openFileInSearchResultList = "open_file_in_search_result_list";
        String openFileInSafeBox = "open_file_in_safe_box";
        String openFileInShareToMeDirectory = "open_file_in_share_to_me_directory";
        String openFileInRecent = "open_file_in_recent";
        /**
         * This key sits inside the play, open and save group but does not follow its
         * verb-then-place pattern.
         */
        String chainVerifyExtraction = "chain_verify_extraction";
        /**
         * The save keys cover only single and group conversations, while the open keys also cover
         * lists, search, the safe box and shared folders.
         */
        String saveFileInSingleConversation = "save_file_in_single_conversation";
        String saveFileInGroupConversation = "save_file_in_group_conversation";
        String playVideoInFileList = "play_video_in_file_list";
        String myNetdiskCategoryVideoClick = "my_netdisk_category_video_click";

        //影集时间轴点击搜索
        String albumTimeLineSearch = "album_time_line_search";
        /**
         * The search comment above applies only to albumTimeLineSearch; this is a separate key.
         */
        String newAutoJointVipClickDone = "new_auto_joint_vip_click_done";

        // 转存列表-预览-文件不存在
        String transferFragmentPreviewVideoFileNotExist = "transfer_fragment_preview_video_file_not_exist";

        // 任务完成
        String taskCompleteFromActivity = "task_complete_from_activity";
        /**
         * Task completion is split first by source, activity or default, and then by UI form:
         * toast, alert and float, each with its own show and close or click keys.
         */
        String taskCompleteFromDefault = "task_complete_from_default";
        String taskCompleteToastShow = "task_complete_toast_show";
        String taskCompleteToastClick = "task_complete_toast_click";
        String taskCompleteAlertShow = "task_complete_alert_show";
        String taskCompleteAlertClose = "task_complete_alert_close";
        /**
         * The float comes in a not-complete and a complete variant with identical suffixes: show,
         * close and image.
         */
        String taskNotCompleteFloatShow = "task_not_complete_float_show";
        String taskNotCompleteFloatClose = "task_not_complete_float_close";
        String taskNotCompleteFloatImage = "task_not_complete_float_image";
        String taskCompleteFloatShow = "task_complete_float_show";
        String taskCompleteFloatClose = "task_complete_float_close";
        String taskCompleteFloatImage = "task_complete_float_image";

        /**
         * 通过视频列表发起播放的总量 video_service_all_play_video
         */
        String videoServiceAllPlayVideo = "video_service_all_play_video";
        /**
         * 视频服务首页列表发起播放的总量 video_service_main_list_play_video
         */
        String videoServiceMainListPlayVideo = "video_service_main_list_play_video";
        /**
         * 顶导首页“视频最近”栏目里发起播放的量
         * video_service_home_recent_play_video
         */
        String videoServiceHomeRecentPlayVideo = "video_service_home_recent_play_video";
        /**
         * 视频服务播放历史记录列表用户点击视频条目播放视频的量
         * video_service_recent_play_video
         */
        String videoServiceRecentPlayVideo = "video_service_recent_play_video";
        /**
         * 视频服务 "最近" 栏目里，点击查看全部按钮，跳转到播放历史记录页面的量
         * video_service_click_check_all_recent
         */
        String videoServiceClickCheckAllRecent = "video_service_click_check_all_recent";
        /**
         * 视频服务主界面与二级页面标题栏“···”图标的点击总量
         * video_service_click_title_bar_more_icon
         */
        String videoServiceClickTitleBarMoreIcon = "video_service_click_title_bar_more_icon";
        /**
         * 视频服务主界面与二级页面标题栏“筛选”图标的点击总量
         * video_service_filter_click
         */
        String videoServiceFilterClick = "video_service_filter_click";
        /**
         * 视频服务主界面与二级页面标题栏“排序”图标的点击总量
         * video_service_sort_click
         */
        String videoServiceSortClick = "video_service_sort_click";
        /**
         * 视频服务排序菜单点击排序方式的总量
         * video_service_sort_menu_click
         */
        String videoServiceSortMenuClick = "video_service_sort_menu_click";
        /**
         * 视频服务播放历史记录页面菜单点击"清空全部播放记录"
         * video_service_clean_recent_record_all
         */
        String videoServiceCleanRecentRecordAll = "video_service_clean_recent_record_all";
        /**
         * 视频下载激励：获得下载权限的总量
         */
        String incentiveVideoDownloadGetPrivilege = "incentive_video_download_get_privilege";
        /**
         * 视频下载激励：选择\"试用下载\"按钮的总量
         */
        String incentiveVideoDownloadTry = "incentive_video_download_try";

        /**
         * Cancel on the backup photo dialog pairs with the show and confirm keys declared above.
         * Keep the literal as written, since it is the recorded key.
         */
        String displayBackupPhotoDialogCancle = "display_backup_photo_dialog_cancle";
        /**
         * The success and fail keys come in pairs for photo, video and contact. A success rate is
         * success over success plus fail: 90 successes and 10 fails give 90%.
         */
        String chooseBackupPhotoSuccess = "choose_backup_photo_success";
        String chooseBackupPhotoFail = "choose_backup_photo_fail";
        String chooseBackupVideoSuccess = "choose_backup_video_success";
        String chooseBackupVideoFail = "choose_backup_video_fail";
        /**
         * Contact backup has success and fail keys here, but this interface declares no
         * choose-click key for contacts, unlike photo and video.
         */
        String chooseBackupContactSuccess = "choose_backup_contact_success";
        String chooseBackupContactFail = "choose_backup_contact_fail";

        /**
         * 卡包首页点击添加卡按钮总量
         */
        String cardListAddCardClick = "card_list_add_card_click";

        /**
         * 添加卡界面点击自动识别并导入的总量
         */
        String autoScanAndImportClick = "auto_scan_and_import_click";

        /**
         * 卡包-忘记密码的总量
         */
        String myCardForgetPassword = "my_card_forget_password";
        /**
         * 卡包-密码页面点击确定的总量
         */
        String myCardConfirmPassword = "my_card_confirm_password";
        /**
         * 卡包-忘记密码后通过手机验证的总量
         */
        String myCardForgetPasswordGetByMobile = "my_card_forget_password_get_by_mobile";
        /**
         * 卡包-忘记密码后通过邮箱验证的总量
         */
        String myCardForgetPasswordGetByEmail = "my_card_forget_password_get_by_email";
        /**
         * 卡包-密码输入错误的总量
         */
        String myCardPasswordError = "my_card_password_error";

        /**
         *加号总点击量
         */
        String safeBoxPlusClick="safe_box_plus_click";
        /**
         * 点击加号里的二维码扫描的总量
         */
        String safeBoxEntryQrScanCount="safe_box_entry_qr_scan_count";
        /**
         * 点击加号里的新建文件夹的总量
         */
        String safeBoxEntryNewFolderCount="safe_box_entry_new_folder_count";
        /**
         * 点击加号里的上传照片的总量
         */
        String safeBoxEntryUploadPhotoCount="safe_box_entry_upload_photo_count";
        /**
         * 点击加号里的上传视频的总量
         */
        String safeBoxEntryUploadVideoCount="safe_box_entry_upload_video_count";

        /**
         * 卡券包识别名片弹窗展示出来的总量
         */
        String cardIdentityDialogShow = "card_identity_dialog_show";

        /**
         * 卡券包识别名片弹窗选择不再显示的总量
         */
        String cardIdentityDialogNeverShow = "card_identity_dialog_never_show";

        /**
         * CombainMsgDialog  点击导入卡券包弹框的x图标
         */
        String cardPackageImportDialogXClick = "card_package_import_dialog_x_click";
        /**
         * CombainMsgDialog  点击该卡券包弹框的马上识别按钮
         */
        String cardPackageImportDialogIdentityNow = "card_package_import_dialog_identity_now";
        /**
         * CombainMsgDialog 点击该卡券包弹框的导入卡券包按钮
         */
        String cardPackageImportDialogImportCard = "card_package_import_dialog_import_card";

        /**
         * ImportCombineMsgDialog 点击该卡券包弹框的x图标的总量
         */
        String cardPackageImportDialogImportXClick = "card_package_import_dialog_import_x_click";

        /**
         * 网页端跳转到联合会员界面的总量
         */
        String webLaunchJointVip = "web_launch_joint_vip";

        /**
         * 笔记本底部云同步点击量
         */
        String mainNoteBottomMenuSyncClick = "main_note_bottom_menu_sync_click";
        /**
         * 笔记本底部设置点击量
         */
        String mainNoteBottomMenuSettingClick = "main_note_bottom_menu_setting_click";
        /**
         * 笔记本底部回收站点击量
         */
        String mainNoteBottomMenuRecycleClick = "main_note_bottom_menu_recycle_click";
        /**
         * 笔记本底部批量管理点击量
         */
        String mainNoteBottomMenuChooseClick = "main_note_bottom_menu_choose_click";

        /**
         * 笔记批量管理界面打开量
         */
        String mainNoteBatchViewShow = "main_note_batch_view_show";

        /**
         * 笔记删除量
         */
        String mainNoteDelete = "main_note_delete";
        /**
         * 笔记置顶量
         */
        String mainNoteTop = "main_note_top";
        /**
         * 笔记取消置顶量
         */
        String mainNoteUnTop = "main_note_un_top";
        /**
         * 笔记设置量
         */
        String mainNoteSetting = "main_note_setting";

        /**
         * 编辑笔记分享点击量
         */
        String editorNoteShare = "editor_note_share";
        /**
         * 笔记回收站显示量
         */
        String noteRecycleBinShow = "note_recycle_bin_show";
        /**
         * 笔记回收站清空按钮点击量
         */
        String noteRecycleBinClearClick = "note_recycle_bin_clear_click";
        /**
         * 笔记回收站彻底删除按钮点击量
         */
        String noteRecycleBinDeleteClick = "note_recycle_bin_delete_click";
        /**
         * 笔记回收站恢复按钮点击量
         */
        String noteRecycleBinRecoverClick = "note_recycle_bin_recover_click";
        /**
         * 顶导-笔记
         */
        String homeCategoryBarNoteClick = "home_category_bar_note_click";
        /**
         * 笔记页面，点击收藏的量
         */
        String noteGuideFavoriteClick = "note_guide_favorite_click";
        /**
         * 笔记页面，点击使用说明的量
         */
        String noteGuideUseInstructionsClick = "note_guide_use_instructions_click";
        /**
         * 笔记页面，点击查看的量
         */
        String noteGuideListCheckClick = "note_guide_list_check_click";

        /**
         * 创建笔记量
         */
        String noteCreateNewNote = "note_create_new_note";
        /**
         * 创建收藏量
         */
        String noteCreateNewFavoriteNote = "note_create_new_favorite_note";
        /**
         * 笔记界面debug
         */
        String mainNoteContextNull = "main_note_context_null";

        /**
         * 首页全屏二级弹层展示量
         */
        String homePageShowFullScreenPopup = "home_page_show_full_screen_popup";
        /**
         * 首页全屏二级弹层点击关闭
         */
        String homePageCloseFullScreenPopup = "home_page_close_full_screen_popup";

        /**
         * 故事聚类展示量
         */
        String storyClusterShow = "story_cluster_show";

        /**
         * 所有故事 tab 点击量
         */
        String allStoryTabClick = "all_story_tab_click";

        /**
         * 编辑分享点击量
         */
        String editShareClick = "edit_share_click";

        /**
         * 视频播放界面从列表播放
         */
        String videoPlayingPageSelectListPlayVideo = "video_playing_page_select_list_play_video";
        /**
         * 云端视频流初始化时间
         */
        String cloudVideoLoadSourceTime = "cloud_video_load_source_time";
        /**
         * 视频播放页点击切换列表播放图标的总量
         */
        String videoPlayingPageClickSelectBtn = "video_playing_page_click_select_btn";

        /**
         * vip页面的入口来源
         */
        String vipPageEntry = "vip_page_entry";

        /**
         * CutDialog弹窗展示量
         */
        String noteCutDialogShow = "note_cut_dialog_show";
        /**
         * CutDialog保存点击量
         */
        String noteCutDialogSaveClick = "note_cut_dialog_save_click";
        /**
         * CutDialog不再提醒点击量
         */
        String noteCutDialogNotShowClick = "note_cut_dialog_not_show_click";
        /**
         * 笔记剪藏点击量
         */
        String noteCutClick = "note_cut_click";
        /**
         * 分享到剪藏收藏的量
         */
        String noteShareToCutFavorite = "note_share_to_cut_favorite";

        /**
         * NoteCutFavoriteActivity完成按钮点击事件
         */
        String noteCutFavoriteDoneClick = "note_cut_favorite_done_click";

        /**
         * 笔记收藏失败量
         */
        String noteCutFavoriteFail = "note_cut_favorite_fail";

        /**
         * 分享笔记显示量
         */
        String shareNoteShowNumber = "share_note_show_number";

        /**
         * 分享笔记保存至相册量
         */
        String shareNoteSaveToMyAlbum = "share_note_save_to_my_album";

        /**
         * 分享笔记微信分享量
         */
        String shareNoteShareByWeixin = "share_note_share_by_weixin";

        /**
         * 分享笔记微信朋友圈分享量
         */
        String shareNoteShareByWeixinQuan = "share_note_share_by_weixin_quan";

        /**
         * 分享笔记QQ好友分享量
         */
        String shareNoteShareByQq = "share_note_share_by_qq";

        /**
         * 分享笔记QQ空间分享量
         */
        String shareNoteShareByQqZone = "share_note_share_by_qq_zone";

        /**
         * 分享笔记微博分享量
         */
        String shareNoteShareBySina = "share_note_share_by_sina";

        /**
         * 编辑笔记新建点击量
         */
        String editorNoteCreateClick = "editor_note_create_click";

        /**
         * 编辑笔记笔记修改量
         */
        String editorNoteModify = "editor_note_modify";

        /**
         * 编辑笔记TODO点击量
         */
        String editorNoteTodoClick = "editor_note_todo_click";

        /**
         * 编辑笔记image点击量
         */
        String editorNoteImageClick = "editor_note_image_click";

        /**
         * 编辑笔记摄像头点击量
         */
        String editorNotePhotoClick = "editor_note_photo_click";

        /**
         * 笔记主页列表可见量
         */
        String mainNoteListShow = "main_note_list_show";

        /**
         * 笔记主页点一篇笔记进详情页量
         */
        String mainNoteListNoteClick = "main_note_list_note_click";


        /**
         *
         *主页更多菜单的点击量
         */
        String mainNoteMoreMenuClick = "main_note_more_menu_click";

        /**
         *
         *服务图标点击，服务名称区分
         */
        String homePageServiceClick = "home_page_service_click";

        /**
         *
         *搜索页预览展示量
         */
        String searchPagePreviewShow = "search_page_preview_show";

        /**
         *
         *点击首页搜索人的头像的总量
         */
        String searchPagePersonAvatarClick = "search_page_person_avatar_click";

        /**
         *
         *点击首页搜索地点总量
         */
        String searchPageAddressClick = "search_page_address_click";

        /**
         *
         *点击首页搜索事物总量
         */
        String searchPageThingsClick = "search_page_things_click";

        /**
         *
         *通过搜索栏搜索后，预判条的展示量
         */
        String searchPageAladdinShow = "search_page_aladdin_show";

        /**
         *
         *通过搜索栏搜索后，点击预判条里的条目总量
         */
        String searchPageAladdinClick = "search_page_aladdin_click";

        /**
         *
         *通过搜索栏搜索后，点击预判条里的全部结果总量
         */
        String searchPageAladdinMoreClick = "search_page_aladdin_more_click";

        /**
         *
         *所有服务页面点击常用服务item总量
         */
        String allServicePageCommonItemClick = "all_service_page_common_item_click";

        /**
         *
         *所有服务页面点击其他服务item总量
         */
        String allServicePageOtherItemClick = "all_service_page_other_item_click";

        /**
         *
         *所有服务页面点击编辑总量
         */
        String allServicePageEditClick = "all_service_page_edit_click";
        /**
         *
         *所有服务页面点击完成编辑总量
         */
        String allServicePageEditFinishClick = "all_service_page_edit_finish_click";
        /**
         *
         *所有服务页面点击返回总量
         */
        String allServicePageReturnClick = "all_service_page_return_click";

        /**
         * 设置页打开自动压缩备份视频开关的次数
         */
        String openVideoCompressBackupCount = "open_video_compress_backup_count";
        /**
         * 视频压缩备份成功的次数
         */
        String videoCompressBackupSuccessCount = "video_compress_backup_success_count";
        /**
         * 视频压缩备份成功后压缩后的大小
         */
        String videoCompressBackupSuccessSize = "video_compress_backup_success_size";
        /**
         * 视频压缩失败的次数
         */
        String videoCompressBackupCompressFailedCount = "video_compress_backup_compress_failed_count";
        //快速设置页：
        String quickSettingsVideoCompressShowCount = "quick_settings_video_compress_show_count";
        /**
         * The quick settings keys and the backup settings keys below form matching sets of four:
         * compression shown, compression opened, original backup clicked and buy VIP.
         */
        String quickSettingsOpenVideoCompressCount = "quick_settings_open_video_compress_count";
        /**
         * The original-backup click and the buy-VIP click are separate keys, so conversion is the
         * buy_vip count over the click count: 5 over 50 gives 10%.
         */
        String quickSettingsVideoOriginalBackupClickCount = "quick_settings_video_original_backup_click_count";
        String quickSettingsVideoOriginalBackupBuyVipCount = "quick_settings_video_original_backup_buy_vip_count";
        //备份设置页：
        String backupSettingsVideoCompressShowCount = "backup_settings_video_compress_show_count";
        /**
         * This mirrors quickSettingsOpenVideoCompressCount, with backup_settings_ in place of
         * quick_settings_.
         */
        String backupSettingsOpenVideoCompressCount = "backup_settings_open_video_compress_count";
        /**
         * Unlike its quick settings twin, this key leaves out video_ in both the field name and
         * the literal. Matching the two sets by swapping the prefix alone misses this one.
         */
        String backupSettingsOriginalBackupClickCount = "backup_settings_original_backup_click_count";
        String backupSettingsVideoOriginalBackupBuyVipCount = "backup_settings_video_original_backup_buy_vip_count";

        /***
         * 视频压缩统计
         */
        String videoCompressStats = "video_compress_stats";
        /*** 登录相关*/
        //登录页协议Dialog展示总量
        String agreementDialogShown = "agreement_dialog_shown";
        //登录页协议Dialog点击取消按钮总量
        String agreementDialogCancelBtnClicked = "agreement_dialog_cancel_btn_clicked";

        /* 编辑图片的按钮点击量 **/
        /**
         * 编辑\"美图秀秀\"按钮的点击量
         */
        String editMeituClick = "edit_meitu_click";
        /**
         * 编辑\"删除\"按钮的点击量
         */
        String editDeleteClick = "edit_delete_click";
        /**
         * 编辑\"更多\"按钮的点击量
         */
        String editMoreClick = "edit_more_click";
        /**
         * 编辑\"移入隐藏空间\"按钮的点击量
         */
        String editMoreMoveIntoHiddenSpaceClick = "edit_more_move_into_hidden_space_click";
        /**
         * 编辑\"下载\"按钮的点击量
         */
        String editMoreDownloadClick = "edit_more_download_click";

        /**
         * 忽略不看该好友推荐
         */
        String cloudp2pSettingBlockRecommendFriends = "cloudp2p_setting_block_recommend_friends";

        /**
         * 取消忽略不看该好友推荐
         */
        String cloudp2pSettingUnblockRecommendFriends = "cloudp2p_setting_unblock_recommend_friends";

        /**
         * 手机通讯录开启次数
         */
        String cloudp2pPhoneContactsClickOpen = "cloudp2p_phone_contacts_click_open";

        /**
         * 引导页点击确定备份按钮的总量
         */
        String guidePageBackupConfirmClick = "guide_page_backup_confirm_click";

        /**
         * 点击不开启备份的总量
         */
        String guidePageNotOpenBackupClick = "guide_page_not_open_backup_click";

        /**
         * 不进行备份页面点击确定的总量
         */
        String guidePageNotBackupConfirmClick = "guide_page_not_backup_confirm_click";

        /**
         * 时间轴-选择图片入口的总量
         */
        String albumTimeLineDiaglogChoosePicture = "album_time_line_diaglog_choose_picture";

        /**
         * 时间轴-开启相册备份入口的总量
         */
        String albumTimeLineDiaglogBackupSetting = "album_time_line_diaglog_backup_setting";

        /**
         * 时间轴-浏览最近删除照片入口的总量
         */
        String albumTimeLineDiaglogRecentDelete = "album_time_line_diaglog_recent_delete";

        /**
         * 回收站选择文件量
         */
        String recycleBinFileSelect = "recycle_bin_file_select";

        /**
         * 切换影集回收站选项卡
         */
        String recycleBinSwitchAlbumTab = "recycle_bin_switch_album_tab";

        /**
         * 切换全部回收站选项卡
         */
        String recycleBinSwitchAllTab = "recycle_bin_switch_all_tab";

        /**
         * 排除已上传或者上传中的照片后的备份成功量
         */
        String backupPhotoSuccessExcludeUpload = "backup_photo_success_exclude_upload";
        /**
         * 排除已上传或者上传中的照片后的备份失败量
         */
        String backupPhotoFailExcludeUpload = "backup_photo_fail_exclude_upload";
        /**
         * 排除已上传或者上传中的视频后的备份成功量
         */
        String backupVideoSuccessExcludeUpload = "backup_video_success_exclude_upload";
        /**
         * 排除已上传或者上传中的视频后的备份失败量
         */
        String backupVideoFailExcludeUpload = "backup_video_fail_exclude_upload";

        /**
         * 启动时间
         */
        String appStartTime = "app_start_time";

        /**
         * 分享文件大小超限提示统计
         */
        String shareFileSizeLimit = "share_file_size_limit";

        /**
         * 首页更多服务入口的点击量
         */
        String homePageMoreServiceEntryClick = "home_page_more_service_entry_click";


    }

}
