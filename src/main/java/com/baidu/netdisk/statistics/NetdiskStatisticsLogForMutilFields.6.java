package com.baidu.netdisk.statistics;

/**
 * Outer holder for the nested key interface. It declares no state or behaviour of its own, so
 * callers reference keys as NetdiskStatisticsLogForMutilFields.StatisticsKeys.someKey.
 */
public class NetdiskStatisticsLogForMutilFields {
    
    /**
     * Every field declared here is implicitly public static final. Each is initialised with a
     * literal, so it is a compile-time constant that javac copies into every class that references
     * it. Editing a value therefore takes effect only in callers that are recompiled. Callers pass
     * the string value, not the field name, so renaming a field stays inside the code but editing
     * a value changes the key that is recorded. The compiler does not check that values are
     * unique. Two fields with the same value could not be told apart once passed on. Field names
     * do not always mirror their values: fileBackupClick2 holds "file_backup_click", and
     * ubcPlayInstructionalvideo keeps a capital letter in its value. Search for the literal as
     * well as the field name, and keep existing values exactly as written, including their casing.
     */
    public interface StatisticsKeys {
        /*********************** pdf select page start ***********************/
        /**
         * pdf select page: user click next step
         */
        String pdfPageSelectNextStepClickCount = "pdf_page_select_next_step_click_count";

        /*********************** pdf preview start ***************************/
        /**
         * 文件转长图：选择预览转换后的长图的数量
         */
        String pdfPreviewLongPicCount = "pdf_preview_long_pic_count";
        /**
         * pdf preview: user click export long pic count
         */
        String pdfPreviewExportLongPicClickCount = "pdf_preview_export_long_pic_click_count";
        /*********************** pdf preview end *****************************/

        /*********************** pdf convert start ***************************/
        /**
         * 文件转长图：总时间
         */
        String pdfConvertLongPictureTime = "pdf_convert_long_picture_time";

        /*********************** pdf convert end *****************************/

        /**
         * 相册上传本地媒体文件数（包含只有云端备份添加的）
         */
        String albumUploadLocalMedia = "album_upload_local_media";
        /**
         * 相册展示业务引导次数
         */
        String albumUploadShowBusinessGuide = "album_upload_show_business_guide";
        /**
         * 时间线操作，缩放次数（双指捏合缩小放大）
         */
        String albumActionTimelineScaleTimes = "album_action_timeline_scale_times";
        /**
         * 相册加载耗时
         */
        String albumLoadingTime = "album_loading_time";
        /**
         * pdf select page: user click back icon
         */
        String pdfSelectPageBackClickCount = "pdf_select_page_back_click_count";
        /**
         * pdf preview page: user click back icon
         */
        String pdfPreviewPageBackClickCount = "pdf_preview_page_back_click_count";
        /**
         * Titan success
         */
        String titanSuccess = "titan_success";
        /**
         * Titan fail
         */
        String titanFail = "titan_fail";
        /**
         * 检测到 (已创建分享链接) 后用户是否查看过分享链接
         */
        String shareLinkExistFeedback = "share_link_exist_feedback";
        /**
         * 图标显示时用户是否查看过分享链接
         */
        String showShareLinkFeedback = "show_share_link_feedback";
        /**
         * 用户在显示图标时点击了分享链接
         */
        String clickShareLinkFeedback = "click_share_link_feedback";
        /**
         * 用户在检测到 (已创建分享链接) 后点击了分享链接的设置入口
         */
        String clickSettingMessageEntry = "click_setting_message_entry";
        /**
         * 当天分享链接的设置开关是开着还是关着的
         */
        String shareLinkSettingIsOpen = "share_link_setting_is_open";
        /**
         * 选择分类时点击某个文件的次数
         */
        String aiappsSelectCategoryFileClick = "aiapps_select_category_file_click";
        /** 回收站顶部引导 **/
        String recycleBinTopGuide = "recycle_bin_top_guide";
        /** 转换为word成功后，未使用优惠券的数量 **/
        String pdfToWordFormatconversionCouponUnuse = "pdf_to_word_formatconversion_coupon_unuse";
        /** 文件列表 转存链接成功弹窗 **/
        String pdfToSaveLinkSuccessDialog = "pdf_to_save_link_success_dialog";
        /** 转存链接成功弹窗转换按钮 点击 **/
        String pdfToSaveLinkSuccessDialodClick = "pdf_to_save_link_success_dialod_click";
        /** 文件列表 转存文件成功弹窗 **/
        String pdfToSaveDocumentSuccessDialog = "pdf_to_save_document_success_dialog";
        /** 文件列表 转存文件成功弹窗 转换按钮点击 **/
        String pdfToSaveDocumentSuccessDialogClick = "pdf_to_save_document_success_dialog_click";
        /** 长图分享弹窗展示 **/
        String longPicShareDialog = "long_pic_share_dialog";
        /** 长图分享弹窗 点击微信分享 **/
        String longPicShareDialogWechat = "long_pic_share_dialog_wechat";
        /** 长图分享弹窗 点击微博分享 **/
        String longPicShareDialogSina = "long_pic_share_dialog_sina";
        /** 长图分享弹窗 点击网盘好友分享 **/
        String longPicShareDialogNetdisk = "long_pic_share_dialog_netdisk";
        /** 长图分享弹窗 点击QQ分享 **/
        String longPicShareDialogQq = "long_pic_share_dialog_qq";
        /** 长图分享弹窗 点击更多分享 **/
        String longPicShareDialogMore = "long_pic_share_dialog_more";
        /**
         * Success counterparts of the share-dialog click keys above. The _success suffix keeps
         * each target's completed shares apart from its clicks. Keep each click and success pair
         * in step when a target is added or renamed.
         */
        String longPicShareDialogWechatSuccess = "long_pic_share_dialog_wechat_success";
        /**
         * Success counterpart of longPicShareDialogSina.
         */
        String longPicShareDialogSinaSuccess = "long_pic_share_dialog_sina_success";
        /**
         * Success counterpart of longPicShareDialogNetdisk.
         */
        String longPicShareDialogNetdiskSuccess = "long_pic_share_dialog_netdisk_success";
        /**
         * Success counterpart of longPicShareDialogQq.
         */
        String longPicShareDialogQqSuccess = "long_pic_share_dialog_qq_success";
        /** 文件转换二次弹窗展示 **/
        String documentConversionPopShown = "document_conversion_pop_shown";
        /** 文件转换二次弹窗 选择项点击量 **/
        String documentConversionPopItemClick = "document_conversion_pop_item_click";
        /** 文件转换成功展示（实际是长图预览展示） **/
        String longPicSuccessPageShown = "long_pic_success_page_shown";
        /**
         * Actions on the same page that longPicSuccessPageShown counts. They share its
         * long_pic_success_page_ prefix so the show count and each action can be read side by
         * side.
         */
        String longPicSuccessPageImagePreview = "long_pic_success_page_image_preview";
        /**
         * Save-to-local action on the long-picture success page.
         */
        String longPicSuccessPageSaveToLocal = "long_pic_success_page_save_to_local";
        /**
         * Share action on the long-picture success page.
         */
        String longPicSuccessPageShare = "long_pic_success_page_share";
        /** 首页转文件入口展示 **/
        String documentConversionSingleEntranceShown = "document_conversion_single_entrance_shown";
        /** 首页转文件入口点击 **/
        String documentConversionSingleEntranceClick = "document_conversion_single_entrance_click";
        /**banner项出现量**/
        String serviceDocTabShow = "service_doc_tab_show";
        /**进入编辑模式**/
        String serviceDocEditModeOpenDir = "service_doc_edit_mode_open_dir";
        /**更多点击量**/
        String serviceDocTitleBarMoreClick = "service_doc_title_bar_more_click";
        /** 设置页使用体验弹窗正常出现量 **/
        String newQuickSettingsNewInstallShow = "new_quick_settings_new_install_show";
        /** 设置页使用体验弹窗覆盖安装出现量 **/
        String newQuickSettingsCoverInstallShow = "new_quick_settings_cover_install_show";
        /** 设置页使用体验弹窗照片打开量 **/
        String newQuickSettingsPhotoOpen = "new_quick_settings_photo_open";
        /** 设置页使用体验弹窗视频打开量 **/
        String newQuickSettingsVideoCompressOpen = "new_quick_settings_video_compress_open";
        /**
         * Counterpart of newQuickSettingsVideoCompressOpen, whose comment above names the video
         * switch. The compress and origin values split that one switch by the option chosen, so
         * both must be kept to read the full video count.
         */
        String newQuickSettingsVideoOriginOpen = "new_quick_settings_video_origin_open";
        /** 设置页使用体验弹窗微信打开量 **/
        String newQuickSettingsWechatFileOpen = "new_quick_settings_wechat_file_open";
        /** 设置页使用体验弹窗音频打开量 **/
        String newQuickSettingsAudioOpen = "new_quick_settings_audio_open";
        /** 设置页使用体验弹窗文件打开量 **/
        String newQuickSettingsFileOpen = "new_quick_settings_file_open";
        /** 设置页使用体验弹窗文档打开量 **/
        String newQuickSettingsDocOpen = "new_quick_settings_doc_open";
        /** 设置页使用体验弹窗跳过点击 **/
        String newQuickSettingsSkipClick = "new_quick_settings_skip_click";
        /** 设置页使用体验弹窗完成点击 **/
        String newQuickSettingsDoneClick = "new_quick_settings_done_click";
        /** 相册引导弹窗拉起易刻量 **/
        String albumLaunchYikeApp = "album_launch_yike_app";
        /** 相册引导弹窗下载页面访问量  **/
        String albumOpenDownloadWapPage = "album_open_download_wap_page";
        /** 图片库展示易刻Banner引导量  */
        String showImageLibYikeGuideHeader = "show_image_lib_yike_guide_header";
        /** 点击图片库展示易刻Banner引导量  */
        String clickImageLibYikeGuideHeader = "click_image_lib_yike_guide_header";
        /** 故事详情展示易刻顶层引导量  */
        String showStoryDetailYikeGuide = "show_story_detail_yike_guide";
        /** 故事详情拉起易刻量 **/
        String storyDetailLaunchYikeApp = "story_detail_launch_yike_app";
        /** 故事详情下载页面访问量  **/
        String storyDetailOpenDownloadWapPage = "story_detail_open_download_wap_page";
        /** 故事列表展示易刻Banner引导量  */
        String showStoryListGuideCard = "show_story_list_guide_card";
        /** 点击故事列表展示易刻Banner引导量  */
        String storyListLaunchYikeApp = "story_list_launch_yike_app";
        /** 点击故事列表易刻Banner引导跳转H5量  */
        String storyListOpenDownloadWapPage = "story_list_open_download_wap_page";
        /** 相册权限开启引导卡片展示量 **/
        String albumBackupGuideShow = "album_backup_guide_show";
        /** 相册权限开启引导卡片点击量 **/
        String albumBackupGuideOpenClick = "album_backup_guide_open_click";
        /** 图片预览引导展示量 */
        String imagePreviewGuideShow = "image_preview_guide_show";
        /** 图片预览引导点击量 */
        String imagePreviewGuideClick = "image_preview_guide_click";
        /** 图片库创建相册入口次数 */
        String albumListCreateClick = "album_list_create_click";
        /** 回收站底部引导气泡展示量 **/
        String recycleBinBottomTipsGuidePreview = "recycle_bin_bottom_tips_guide_preview";
        /** 回收站底部引导气泡点击量 **/
        String recycleBinBottomTipsGuideClick = "recycle_bin_bottom_tips_guide_click";
        /** 回收站底部tips引导展示 **/
        String recycleBinBottomGuide = "recycle_bin_bottom_guide";
        /** 其他页面拉起百度网盘弹窗量  */
        String uploadEntryActivityShow = "upload_entry_activity_show";
        /**
         * 点击 搜索
         */
        String clickSearch = "click_search";
        /**
         * qq 分享到小程序 成功
         */
        String shareClickQqMiniProgramSucc = "share_click_qq_mini_program_succ";
        /**
         * qq 分享到小程序 失败
         */
        String shareClickQqMiniProgramFaild = "share_click_qq_mini_program_faild";
        /**
         * qq 分享到小程序 取消
         */
        String shareClickQqMiniProgramCancel = "share_click_qq_mini_program_cancel";
        /**
         * qq 分享 失败
         */
        String shareClickQqFaild = "share_click_qq_faild";
        /**
         * qq 分享 取消
         */
        String shareClickQqCancel = "share_click_qq_cancel";
        /**
         * qq 分享 web
         */
        String shareClickQqWap = "share_click_qq_wap";
        /**
         * 视频自动播放
         */
        String playVideoWithAuto = "play_video_with_auto";
        /**
         * 关闭自动播放时播放视频
         */
        String playVideoWithCloseAuto = "play_video_with_close_auto";
        /**
         * 打开自动播放开关
         */
        String openVideoAutoPlay = "open_video_auto_play";
        /**
         * 关闭自动播放开关
         */
        String closeVideoAutoPlay = "close_video_auto_play";
        /** 设置页使用体验弹窗展示 **/
        String quickSettingsShow = "quick_settings_show";
        /** 设置页使用体验弹窗正常出现量 **/
        String quickSettingsNewInstallShow = "quick_settings_new_install_show";
        /** 设置页使用体验弹窗覆盖安装出现量 **/
        String quickSettingsCoverInstallShow = "quick_settings_cover_install_show";
        /** 设置页使用体验弹窗照片打开量 **/
        String quickSettingsPhotoOpen = "quick_settings_photo_open";
        /** 设置页使用体验弹窗视频打开量 **/
        String quickSettingsVideoCompressOpen = "quick_settings_video_compress_open";
        /**
         * Counterpart of quickSettingsVideoCompressOpen, splitting the same video switch by
         * compress or origin. It mirrors newQuickSettingsVideoOriginOpen under the quick_settings_
         * prefix instead of new_quick_settings_. Both families carry parallel keys, so changing
         * one side alone leaves the two sets unmatched.
         */
        String quickSettingsVideoOriginOpen = "quick_settings_video_origin_open";
        /** 设置页使用体验弹窗微信打开量 **/
        String quickSettingsWechatFileOpen = "quick_settings_wechat_file_open";
        /** 设置页使用体验弹窗音频打开量 **/
        String quickSettingsAudioOpen = "quick_settings_audio_open";
        /** 设置页使用体验弹窗文件打开量 **/
        String quickSettingsFileOpen = "quick_settings_file_open";
        /** 设置页使用体验弹窗文档打开量 **/
        String quickSettingsDocOpen = "quick_settings_doc_open";
        /** 设置页使用体验弹窗展示 **/
        String newQuickSettingsShow = "new_quick_settings_show";
        /** 联合共享 文件tab 展示 **/
        String ubcShowJoinshareFile = "ubc_show_joinshare_file";
        /** 联合共享 文件tab 空页展示 **/
        String ubcShowJoinshareFileEmpty = "ubc_show_joinshare_file_empty";
        /** 联合共享 照片tab 展示 */
        String ubcShowJoinsharePhoto = "ubc_show_joinshare_photo";
        /** 联合共享 照片tab 空页展示 **/
        String ubcShowJoinsharePhotoEmpty = "ubc_show_joinshare_photo_empty";
        /** 联合共享 文件tab 点击操作记录入口**/
        String ubcClickFileOperationlog = "ubc_click_file_operationlog";
        /** 联合共享 文件tab 点击添加成员 */
        String ubcClickFileAddmember = "ubc_click_file_addmember";
        /** 联合共享 文件tab 点击加号 */
        String ubcClickFilePlus = "ubc_click_file_plus";
        /** 联合共享 文件tab 点击设置入口 */
        String ubcClickFileSetting = "ubc_click_file_setting";
        /** 联合共享 文件tab 空页点击添加 */
        String ubcClickFileEmptyAdd = "ubc_click_file_empty_add";
        /** 联合共享 照片tab 点击操作记录入口**/
        String ubcClickPhotoOperationlog = "ubc_click_photo_operationlog";
        /** 联合共享 照片tab 点击添加成员 */
        String ubcClickPhotoAddmember = "ubc_click_photo_addmember";
        /** 联合共享 照片tab 点击加号 */
        String ubcClickPhotoPlus = "ubc_click_photo_plus";
        /** 联合共享 照片tab 点击设置入口 */
        String ubcClickPhotoSetting = "ubc_click_photo_setting";
        /** 联合共享 照片tab 空页点击添加 */
        String ubcClickPhotoEmptyAdd = "ubc_click_photo_empty_add";
        /** 新的联合共享样式 创建共享集合的  列表包含两个tab **/
        String ubcShowMycreateshare = "ubc_show_mycreateshare";
        /** 加入共享的共享集合列表 空展示  **/
        String ubcShowJoinshareEmpty = "ubc_show_joinshare_empty";
        /** 进入了加入共享的共享集合列表 **/
        String ubcShowJoinshare = "ubc_show_joinshare";
        /** 我创建的共享集合列表页面-点击创建按钮**/
        String ubcClickMycreateshareNew = "ubc_click_mycreateshare_new";
        /** 我创建的共享集合列表页面-创建文件夹集合**/
        String ubcClickMycreateshareNewfile = "ubc_click_mycreateshare_newfile";
        /** 我创建的共享集合列表页面-创建相册集合**/
        String ubcClickMycreateshareNewphoto = "ubc_click_mycreateshare_newphoto";
        /** 我创建的共享集合列表页面-存量文件列表共享**/
        String ubcClickMycreateshareExist = "ubc_click_mycreateshare_exist";
        /** 已存在共享的文件列表页面展示**/
        String ubcShowFileUploadpage = "ubc_show_file_uploadpage";
        /** 已存在共享的文件列表页面,选择云端文件**/
        String ubcClickFileUploadpageClould = "ubc_click_file_uploadpage_clould";
        /** 已存在共享的文件列表页面,选择从新建文件夹上传**/
        String ubcClickFileUploadpageNew = "ubc_click_file_uploadpage_new";
        /** 已存在共享的文件列表页面,选择从本地上传**/
        String ubcClickFileUploadpageLocal = "ubc_click_file_uploadpage_local";
        /** 点击云端文件-文件选择页**/
        String ubcShowAddfileClouldpage = "ubc_show_addfile_clouldpage";
        /** 创建相册浏览量 */
        String imageLibCreateClick = "image_lib_create_click";

        /** 我创建的共享集合列表空页展示 **/
        String ubcShowMycreateshareEmpty = "ubc_show_mycreateshare_empty";
        /** 我创建的文件集合列表页面-新建集合-选择创建文件夹集合 **/
        String ubcClickMycreateshareEmptyNewfile = "ubc_click_mycreateshare_empty_newfile";
        /** 我创建的文件集合列表页面-新建集合-选择创建相册集合 **/
        String ubcClickMycreateshareEmptyNewphoto = "ubc_click_mycreateshare_empty_newphoto";
        /** 我创建的文件集合列表页面-新建集合-选择存量文件加入 **/
        String ubcClickMycreateshareEmptyExist = "ubc_click_mycreateshare_empty_exist";
        /** 创建共享集合页面展示**/
        String ubcShowNewfile = "ubc_show_newfile";
        /** 创建共享集合页面展示**/
        String ubcShowNewphoto = "ubc_show_newphoto";
        /** 创建共享集合页面点击创建按钮**/
        String ubcShowNewfileCreate = "ubc_show_newfile_create";
        /** 创建共享集合页点击创建按钮**/
        String ubcShowNewphotoCreate = "ubc_show_newphoto_create";
        /** 文件共享集合设置页展示**/
        String ubcShowShareFileSettingpage = "ubc_show_share_file_settingpage";
        /** 相册共享集合设置页展示**/
        String ubcShowSharePhotoSettingpage = "ubc_show_share_photo_settingpage";
        /** 点击共享集合内添加成员**/
        String ubcClickShareSettingpageAddmember = "ubc_click_share_settingpage_addmember";
        /** 点击文件共享集合内删除成员 **/
        String ubcClickShareSettingpageDeletemember = "ubc_click_share_settingpage_deletemember";
        /** 点击操作记录 **/
        String ubcClickShareSettingpageOperationlog = "ubc_click_share_settingpage_operationlog";
        /** 点击修改名称 **/
        String ubcClickShareSettingpageModifyname = "ubc_click_share_settingpage_modifyname";
        /** 点击取消共享 **/
        String ubcClickShareSettingpageCancleshare = "ubc_click_share_settingpage_cancleshare";
        /** 点击退出共享集合**/
        String ubcClickShareSettingpageQuitshare = "ubc_click_share_settingpage_quitshare";
        /** 点击查看更多成员**/
        String ubcClickShareSettingpageMoremember = "ubc_click_share_settingpage_moremember";
        /** 点击共享更多成员页内添加成员 **/
        String ubcClickShareMorememberpageAddmember = "ubc_click_share_morememberpage_addmember";
        /** 点击共享更多成员页内删除成员**/
        String ubcClickShareMorememberpageDeletemember = "ubc_click_share_morememberpage_deletemember";
        /** 展示删除成员页**/
        String ubcShowShareDeletememberpage = "ubc_show_share_deletememberpage";
        /** 点击删除成员页面中的删除按钮**/
        String ubcClickShareDeletememberpageDelete = "ubc_click_share_deletememberpage_delete";
        /** 我创建的文件集合列表页面**/
        String ubcShowMycreateshareFile = "ubc_show_mycreateshare_file";
        /** 空展示**/
        String ubcShowMycreateshareFileEmpty = "ubc_show_mycreateshare_file_empty";
        /** 我创建的相册集合列表页面**/
        String ubcShowMycreateSharePhoto = "ubc_show_mycreateshare_photo";
        /** 空展示**/
        String ubcShowMycreateSharePhotoEmpty = "ubc_show_mycreateshare_photo_empty";
        /** 点击共享文件-更多-分享详情**/
        String ubcClickShareFilephotoMoreSharedetails2 = "ubc_click_share_filephoto_more_sharedetails2";
        /** 点击共享文件-更多-退出共享**/
        String ubcClickShareFilephotoMoreQuit = "ubc_click_share_filephoto_more_quit";
        /** 点击进入共享集合**/
        String clickIntoShareDirectory = "click_into_share_directory";
        /** 点击视频超分按钮 */
        String videoSuperResolutionStatus = "video_super_resolution_status";
        /** 超分成功 */
        String videoSuperResolutionEnable = "video_super_resolution_enable";
        /** 超分时长 0-1 分钟 */
        String videoSuperResolutionDuration01Min = "video_super_resolution_duration_0_1_min";
        /** 超分时长 1-5 分钟 */
        String videoSuperResolutionDuration15Min = "video_super_resolution_duration_1_5_min";
        /** 超分时长 5-10 分钟 */
        String videoSuperResolutionDuration510Min = "video_super_resolution_duration_5_10_min";
        /** 超分时长 10-30 分钟 */
        String videoSuperResolutionDuration1030Min = "video_super_resolution_duration_10_30_min";
        /** 超分时长 30-60 分钟 */
        String videoSuperResolutionDuration3060Min = "video_super_resolution_duration_30_60_min";
        /** 超分时长 over 60 分钟 */
        String videoSuperResolutionDurationOver60Min = "video_super_resolution_duration_over_60_min";
        /**转存引导气泡，我始终要备份点击量**/
        String fileBackupClick2 = "file_backup_click";
        /** 备份文件页点击全部文件备份后**/
        String backupPageAllFileBackupClick = "backup_page_all_file_backup_click";
        /**始终备份文件夹并完成添加 备份其他文件夹总数**/
        String backupOtherDocumentExecute = "backup_other_document_execute";
        /**始终备份文件夹并完成添加 再备份其他文件夹 总数**/
        String documentBackupOneMoreExecute = "document_backup_one_more_execute";
        /**备份页始终备份文件夹开关**/
        String documentBackUpTurnOn = "document_back_up_turn_on";

        /** 分享界面，点击分享到肖像视频**/
        String videoSharePortraitClick = "video_share_portrait_click";
        /** 视频查看页面，分享界面，显示肖像视频**/
        String videoSharePortraitShow = "video_share_portrait_show";
        /**视频查看页面，查看页面 显示肖像视频**/
        String videoPortraitShow = "video_portrait_show";
        /**分享成功，分享到肖像视频**/
        String videoSharePortraitSuccess = "video_share_portrait_success";
        /**在分享界面中，点击肖像视频item后**/
        String videoSharePortraitClickItem = "video_share_portrait_click_item";
        /** 播放极速引导提示窗出现量 */
        String speedProbationaryGuideEndShow = "speed_probationary_guide_end_show";
        /** 播放极速引导提示窗-立即开通点击量 */
        String speedProbationaryGuideEndClick = "speed_probationary_guide_end_click";
        /**
         * Advertising keys sharing the advertise_ prefix. Their values read as steps: requesting
         * tab info, downloading materials, then adding a show listener.
         */
        String advertiseRequestTabInfo = "advertise_request_tab_info";
        /**
         * Uses the _success suffix, unlike its neighbours, so it is recorded separately from any
         * start or request key.
         */
        String advertiseDownloadMaterialsSuccess = "advertise_download_materials_success";
        /**
         * Last of this advertise_ group. advertiseLocalQueryStart and advertiseLocalQuerySuccess
         * further down share the same prefix.
         */
        String advertiseAddShowListener = "advertise_add_show_listener";

        /** 点击存量选择，点击添加(集合设置页)**/
        String ubcClickAddfileClouldpageAdd = "ubc_click_addfile_clouldpage_add";
        /** 已存在共享的相册列表页面展示**/
        String ubcShowPhotoUploadpage = "ubc_show_photo_uploadpage";
        /** 已存在共享的相册列表页面,选择云端文件**/
        String ubcClickPhotoUploadpageClould = "ubc_click_photo_uploadpage_clould";
        /** 进入存量上传页面,本地上传**/
        String ubcClickPhotoUploadpageLocal = "ubc_click_photo_uploadpage_local";
        /** 显示存量相册选择页面**/
        String ubcShowAddphotoClouldpage = "ubc_show_addphoto_clouldpage";
        /** 在存量相册选择页面，点击添加**/
        String ubcClickAddphotoClouldpageAdd = "ubc_click_addphoto_clouldpage_add";
        /**点击复制按钮**/
        String ubcClickAddpageCopy = "ubc_click_addpage_copy";
        /**点击移动按钮**/
        String ubcClickAddpageMove = "ubc_click_addpage_move";
        /** 创建共享时，点击创建按钮时，命中创建空间限制**/
        String ubcShowCreateSpaceNoenough = "ubc_show_create_space_noenough";
        /**加入共享时，点击加入按钮时，命中创建空间限制**/
        String ubcShowJoinSpaceNoenough = "ubc_show_join_space_noenough";
        /**操作记录列表页面展示**/
        String ubcShowShareOperationlogpage = "ubc_show_share_operationlogpage";
        /**打开使用引导的视频**/
        String ubcPlayInstructionalvideo = "ubc_play_Instructionalvideo";
        /**网盘高级功能 点击我创建的文件夹共享集合列表**/
        String ubcClickMycreateshareFile = "ubc_click_mycreateshare_file";
        /**网盘高级功能 点击我创建的相册共享集合列表**/
        String ubcClickMycreateSharePhoto = "ubc_click_mycreateshare_photo";
        /**集合内文件照片页面排序按钮的点击数**/
        String ubcClickShareSort = "ubc_click_share_sort";
        /**集合内文件照片页面按照时间排序的排序按钮的点击数**/
        String ubcClickShareSortTime = "ubc_click_share_sort_time";
        /**集合内文件照片页面按照文件名排序按钮的点击数**/
        String ubcClickShareSortName = "ubc_click_share_sort_name";
        /**点击文件集合内文件更多**/
        String ubcClickShareFileMore = "ubc_click_share_file_more";
        /**相册集合内文件更多数据**/
        String ubcClickSharePhotoMore = "ubc_click_share_photo_more";
        /**文件/照片详情中点击文件详情的数量**/
        String ubcClickShareFilephotoMoreFiledetails = "ubc_click_share_filephoto_more_filedetails";
        /**文件/照片详情中点击添加成员的数量**/
        String ubcClickShareFilephotoMoreAddmember = "ubc_click_share_filephoto_more_addmember";
        /**文件/照片详情中点击分享详情的数量**/
        String ubcClickShareFilephotoMoreSharedetails = "ubc_click_share_filephoto_more_sharedetails";
        /**文件/照片详情中点击取消共享数量**/
        String ubcClickShareFilephotoMoreCancle = "ubc_click_share_filephoto_more_cancle";
        /**文件/照片详情中点击删除的数量**/
        String ubcClickShareFilephotoMoreDelete = "ubc_click_share_filephoto_more_delete";
        /**文件/照片详情中点击下载数量**/
        String ubcClickShareFilephotoMoreDownload = "ubc_click_share_filephoto_more_download";
        /**文件/照片详情中点击转存的数量**/
        String ubcClickShareFilephotoMoreSave = "ubc_click_share_filephoto_more_save";

        /**WebView onReceivedError**/
        String baseWebviewClientUnknownError = "base_webview_client_unknown_error";
        /**综搜请求无结果数量**/
        String mixsrhNoret = "mixsrh_noret";
        /**综搜请求有结果数量**/
        String mixsrhHasret = "mixsrh_hasret";

        /**进入【新建相册集合】-选择存量文件API（进入添加页面）**/
        String albumAddPicPageShow = "album_add_pic_page_show";
        /**【分类列表】页面展示API**/
        String albumAddPicClassificationListShow = "album_add_pic_classification_list_show";
        /**【分类详情】页面展示API**/
        String albumAddPicClassificationDetailShow = "album_add_pic_classification_detail_show";
        /**【分类列表】页面【进入已选】API**/
        String albumAddPicClassificationListIntoSelected = "album_add_pic_classification_list_into_selected";
        /**添加照片页面【添加】按钮被点击API**/
        String albumAddPicPageBtnClick = "album_add_pic_page_btn_click";
        /**【分类列表】页面【添加】按钮被点击API**/
        String albumAddPicClassificationListBtnClick = "album_add_pic_classification_list_btn_click";
        /**【分类详情】页面【添加】按钮被点击API**/
        String albumAddPicClassificationDetailBtnClick = "album_add_pic_classification_detail_btn_click";

        /** 文档预览加载失败**/
        String documentPageOpenFailedErrCode = "document_page_open_failed_err_code";
        /**激励视频缓存结束(页面返回、视频播放动画结束)**/
        String downloadSpeedIncentiveVideoEnd = "download_speed_incentive_video_end";
        /**可以买极速特权**/
        String downloadSpeedCanBuyPrivilege = "download_speed_can_buy_privilege";
        /**相册本地/云端图片总数不匹配**/
        String cloudImageCountDifferent = "cloud_image_count_different";
        /** 文件 Diff 任务启动或执行**/
        String fileDiffJobExecuted = "file_diff_job_executed";
        /**由于频率限制，任务被跳过**/
        String fileDiffJobCanceledByFrequency = "file_diff_job_canceled_by_frequency";
        /**文件 List 任务启动或执行**/
        String fileListJobExecuted = "file_list_job_executed";
        /**由于频率限制，任务被跳过**/
        String fileListJobCanceledByFrequency = "file_list_job_canceled_by_frequency";

        /**
         * Start and success keys for the local query share one prefix, so the two counts can be
         * compared for the same step.
         */
        String advertiseLocalQueryStart = "advertise_local_query_start";
        /**
         * Success half of the local query pair begun by advertiseLocalQueryStart.
         */
        String advertiseLocalQuerySuccess = "advertise_local_query_success";

        /** 新版小说书架展示全部 */
        String novelShelfShowAll = "novel_shelf_show_all";
        /** 新版小说胶囊去商城 **/
        String newnovelCapsuleGomall = "newnovel_capsule_gomall";
        /** 新版小说书架 滑动时底部banner展示量 **/
        String newnovelClouldshelfMoreSlide = "newnovel_clouldshelf_more_slide";
        /** 新版小说书架 更多时底部banner展示量 **/
        String newnovelClouldshelfMore = "newnovel_clouldshelf_more";

        /**新用户强制引导页进入数量*/
        String albumNewuserPageShow = "album_newuser_page_show";
        /**新用户强制引导页点击立即查看数量*/
        String albumNewuserPageClick = "album_newuser_page_click";

        /** 新版小说书架，进入书架 **/
        String novelShelfEmpty = "novel_shelf_empty";
        /**
         * Counterpart of novelShelfEmpty, whose comment covers entering the shelf. The two values
         * split that entry by whether the shelf is empty, so both are needed for the full count.
         */
        String novelShelfNotEmpty = "novel_shelf_not_empty";
        /** 新版小说书架，底部引导点击 **/
        String novelShelfBottomGotoOnlineShelf = "novel_shelf_bottom_goto_online_shelf";
        /** 新版小说书架 ，更多点击去在线书城(banner) **/
        String novelShelfShowMoreGotoOnlineShelf = "novel_shelf_show_more_goto_online_shelf";
        /** 新版小说书架 ，滑动点击去在线书城(banner) **/
        String novelShelfSlideGotoOnlineShelf = "novel_shelf_slide_goto_online_shelf";
        /** 新版小说书架 给你推荐书籍的点击量 **/
        String novelShelfClickSugBook = "novel_shelf_click_sug_book";

        /** 图片查看用户指引对话框展示量 */
        String albumGuideImageDialogShow = "album_guide_image_dialog_show";
        /**图片查看用户指引对话框 确定按钮点击量 */
        String albumGuideImageDialogOkClick = "album_guide_image_dialog_ok_click";
        /**图片查看用户指引对话框 取消按钮点击量 */
        String albumGuideImageDialogCancelClick = "album_guide_image_dialog_cancel_click";

        /**图文并茂界面提示对话框展示量 */
        String albumGuideTextAndImageDialogShow = "album_guide_text_and_image_dialog_show";
        /**图文并茂界面提示对话框 确定按钮点击量 */
        String albumGuideTextAndImageDialogOkClick = "album_guide_text_and_image_dialog_ok_click";
        /**图文并茂界面提示对话框 取消按钮点击量 */
        String albumGuideTextAndImageDialogCancelClick = "album_guide_text_and_image_dialog_cancel_click";

        /** 网盘Banner展示量 */
        String cloudHomeBannerShow = "cloud_home_banner_show";
        /** 网盘Banner点击量 */
        String cloudHomeBannerClick = "cloud_home_banner_click";
        /** 网盘Banner下载量 */
        String cloudHomeBannerDownload = "cloud_home_banner_download";
        /** 网盘Banner WAP量 */
        String cloudHomeBannerWapShow = "cloud_home_banner_wap_show";
        /** 开屏广告点击量 */
        String splashAdvertiseFixClick = "splash_advertise_fix_click";
        /** 开屏广告展示量 */
        String splashAdvertiseFixShow = "splash_advertise_fix_show";
        /** 云端图片大图预览，点击下载用户占比 */
        String cloudImageOperateDownloadClick80 = "cloud_image_operate_download_click_80";
        /** 云端图片大图预览，点击分享用户占比 */
        String cloudImageOperateShareClick80 = "cloud_image_operate_share_click_80";
        /** 我的相册物业相册全量进入时长 */
        String propertyAlbumTotalTime = "property_album_total_time";
        /** 我的相册物业相册曝光进入时长 */
        String propertyAlbumTime = "property_album_time";
        /** 我的相册宝宝相册全量进入时长 */
        String babyAlbumTotalTime = "baby_album_total_time";
        /** 我的相册宝宝相册曝光进入时长 */
        String babyAlbumTime = "baby_album_time";
        /** 我的相册旅行相册全量进入时长 */
        String travelAlbumTotalTime = "travel_album_total_time";
        /** 我的相册旅行相册曝光进入时长 */
        String travelAlbumTime = "travel_album_time";
        /** 我的相册普通相册进入时长 */
        String normaAlbumTotalTime = "norma_album_total_time";
        /** 我的相册普通相册曝光进入时长 */
        String normalAlbumTime = "normal_album_time";
        /** 展示申请人脸识别引导 */
        String showApplyRecognitionView = "show_apply_recognition_view";
        /** 点击申请人脸识别弹窗忽略按钮 */
        String clickIgnoreInApplyRecognitionView = "click_ignore_in_apply_recognition_view";
        /** 点击申请人脸识别弹窗立即申请按钮未安装人脸识别 */
        String clickIntroduceInApplyRecognitionView = "click_introduce_in_apply_recognition_view";
        /** 点击申请人脸识别弹窗立即申请按钮已安装人脸识别 */
        String clickApplyInApplyRecognitionView = "click_apply_in_apply_recognition_view";
        /** 首次安装环境监测结果展示 */
        String firstInstallPermissionResultDialogShow = "first_install_permission_result_dialog_show";
        /** 覆盖安装环境监测结果展示 */
        String coverInstallPermissionResultDialogShow = "cover_install_permission_result_dialog_show";
        /** 首次安装环境监测结果确定按钮点击 */
        String firstInstallPermissionResultDialogConfirmBtnClick = "first_install_permission_result_dialog_confirm_btn_click";
        /** 覆盖安装环境监测结果确定按钮点击 */
        String coverInstallPermissionResultDialogConfirmBtnClick = "cover_install_permission_result_dialog_confirm_btn_click";
        /** 首次安装环境监测结果取消按钮点击 */
        String firstInstallPermissionResultDialogCancelBtnClick = "first_install_permission_result_dialog_cancel_btn_click";
        /** 覆盖安装环境监测结果取消按钮点击 */
        String coverInstallPermissionResultDialogCancelBtnClick = "cover_install_permission_result_dialog_cancel_btn_click";
        /** 首次安装权限申请弹窗展示 */
        String firstInstallPermissionRequestDialogShow = "first_install_permission_request_dialog_show";
        /** 覆盖安装权限申请弹窗展示 */
        String coverInstallPermissionRequestDialogShow = "cover_install_permission_request_dialog_show";
        /** 首次安装权限申请弹窗知道了按钮点击 */
        String firstInstallPermissionRequestDialogKnowBtnClick = "first_install_permission_request_dialog_know_btn_click";
        /** 覆盖安装权限申请弹窗知道了按钮点击 */
        String coverInstallPermissionRequestDialogKnowBtnClick = "cover_install_permission_request_dialog_know_btn_click";
        /** 进入钱包贷款 */
        String enterWalletLoan = "enter_wallet_loan";
        /** watch video when free isp init */
        String videoPlayCountFreeIsp = "video_play_count_free_isp";
        /** In【照片精选】 the remove tag button was clicked Times */
        String classificationThingsPreviewRemoveTag = "classification_things_preview_remove_tag";
        /** Average Count of Clicking Labels of Location in [照片精选] Page per Day */
        String classificationLocationClick = "classification_location_click";
        /** Average Click Count of [地点相册] Button in [照片精选] route in a day */
        String classificationAllLocationClick = "classification_all_location_click";
        /** Click Count of A Location Item in [地点相册] Page in a day */
        String allLocationItemClick = "all_location_item_click";
        /** Number of Users Visited [物业账单] by [照片精选] route in a day */
        String enterPropertyAlbumCount = "enter_property_album_count";
        /** Number of Users Visited [宝宝相册] by [照片精选] route in a day */
        String enterBabyAlbumCount = "enter_baby_album_count";
        /** Number of Users Visited [旅途相册] by [照片精选] route in a day */
        String enterTravelAlbumCount = "enter_travel_album_count";
        /** Number of Users Visited [普通相册] by [照片精选] route in a day */
        String enterNormalAlbumCount = "enter_normal_album_count";
        /** Click Count of a [物业账单] in [照片精选] Page per Day */
        String albumPropertyClick = "album_property_click";
        /** Count of entering the detail page by clicking album covers in 【照片精选】 Page */
        String enterDetailPageByClickAlbumCover = "enter_detail_page_by_click_album_cover";
        /** Number of Users Access to [Preview Tab] of Cloud Albums and Property Albums by [照片精选] route in a day */
        String cloudAndPropertyAlbumPreviewCount80 = "cloud_and_property_album_preview_count_80";
        /** Number of Users Access to [Preview Tab] of Baby Albums by [照片精选] route in a day */
        String babyAlbumPreviewCount = "baby_album_preview_count";
        /** Number of Users Access to [Preview Tab] of Trip Albums by [照片精选] route in a day */
        String travelAlbumPreviewCount = "travel_album_preview_count";
        /** Number of Users Access to [Preview Tab] of Normal Albums by [照片精选] route in a day */
        String normalAlbumPreviewCount = "normal_album_preview_count";
        /** Number of Users who Manually Upload to [Normal Albums] by [照片精选] route in a day */
        String normalAlbumManualUploadCount = "normal_album_manual_upload_count";
        /** Number of Users who Manually Upload to [Baby Albums] by [照片精选] route in a day */
        String babyAlbumManualUploadCount = "baby_album_manual_upload_count";
        /** Number of Users who Manually Upload to [Travel Albums] by [照片精选] route in a day */
        String travelAlbumManualUploadCount = "travel_album_manual_upload_count";
        /** Number of Users who Manually Upload to Netdisk Root Path by [照片精选] route in a day */
        String netdiskRootPathManualUploadCount = "netdisk_root_path_manual_upload_count";
        /** The Count of Clicking Copy Button in Netdisk Files Page per Day */
        String netdiskFileOperateCopyClick = "netdisk_file_operate_copy_click";
        /** Click Ratio of Cloud Image Preview Delete Button in Home Page */
        String cloudImageOperateDeleteClick80 = "cloud_image_operate_delete_click_80";
        /** Click Ratio of Cloud Image Preview Move Button in Home Page */
        String cloudImageOperateMoveClick80 = "cloud_image_operate_move_click_80";
        /** Click Ratio of Cloud Image Preview Copy Button in Home Page */
        String cloudImageOperateCopyClick80 = "cloud_image_operate_copy_click_80";
        /** Click Ratio of Moving To Safe Box Button in Preview Mode of Cloud Images in Home Page */
        String cloudImageOperateMoveToSafeBoxClick80 = "cloud_image_operate_move_to_safe_box_click_80";
        /** Click Ratio of Rename Button in Preview Mode of Cloud Images in Home Page */
        String cloudImageOperateRenameClick80 = "cloud_image_operate_rename_click_80";

        /**打开PDF推荐应用列表次数**/
        String openRecommendPdfAppList = "open_recommend_pdf_app_list";
        /**手机没有默认PDF阅读器时，打开搜索框次数**/
        String openSearchBoxWhenNoDefaultPdf = "open_search_box_when_no_default_pdf";
        /**PDF推荐样式状态下点击下载搜索框次数**/
        String downloadSearchBoxInPdfRecommend = "download_search_box_in_pdf_recommend";
        /**安装搜索框后，PDF调用搜索框次数**/
        String openPdfBySearchBox = "open_pdf_by_search_box";
        /** 带有搜索入口的展现量，包括H5 浮窗和 PDF 推荐样式 **/
        String searchBoxEntranceShown = "search_box_entrance_shown";

        /**
         * Share-directory actions tagged _from_quick_add, kept apart from the same actions reached
         * another way. The operation log, dismiss, quit, add member and remove member each get
         * their own value.
         */
        String clickShareDirOperationLogFromQuickAdd = "click_share_dir_operation_log_from_quick_add";
        /**
         * Dismissing a share directory from the quick-add path.
         */
        String clickDismissShareDirectoryFromQuickAdd = "click_dismiss_share_directory_from_quick_add";
        /**
         * Quitting a share directory from the quick-add path.
         */
        String clickQuitShareDirectoryFromQuickAdd = "click_quit_share_directory_from_quick_add";
        /**
         * Adding a share-directory member from the quick-add path.
         */
        String clickAddShareDirMemberFromQuickAdd = "click_add_share_dir_member_from_quick_add";
        /**
         * Removing a share-directory member from the quick-add path.
         */
        String clickRemoveShareDirMemberFromQuickAdd = "click_remove_share_dir_member_from_quick_add";
        /**
         * Adding a member tagged _outside instead of _from_quick_add. Its value spells out
         * share_directory, unlike the share_dir form used above.
         */
        String clickAddShareDirectoryMemberOutside = "click_add_share_directory_member_outside";

        /**
         * File-share click keys, one per target: copy link, weixin, weixin_quan and friends. Each
         * target has its own value, so adding a target needs a new key rather than reusing one.
         */
        String clickFileShareCopyLink = "click_file_share_copy_link";
        /**
         * Weixin target of the file-share clicks.
         */
        String clickFileShareToWeixin = "click_file_share_to_weixin";
        /**
         * Weixin_quan target, kept apart from the plain weixin key above.
         */
        String clickFileShareToWeixinQuan = "click_file_share_to_weixin_quan";
        /**
         * Friends target of the file-share clicks.
         */
        String clickFileShareToFriends = "click_file_share_to_friends";

        /** 开屏广告展示行为**/
        String dspSplashShow = "dsp_splash_show";
        /** 开屏广告点击行为**/
        String dspSplashClick = "dsp_splash_click";
        /** 开屏广告跳过行为**/
        String dspSplashSkipClick = "dsp_splash_skip_click";
        /** 开屏广告请求成功**/
        String dspSplashRequest = "dsp_splash_request";
        /** 请求成功，暂无广告**/
        String dspSplashNoResult = "dsp_splash_no_result";
        /** 请求失败—包含网络异常、404/500**/
        String dspSplashRequestFailed = "dsp_splash_request_failed";

        /**
         * Standalone key for opening a file in other apps. No show or success counterpart sits
         * beside it here.
         */
        String openInOtherApps = "open_in_other_apps";
        /** 执行关键操作用时 */
        String cloudp2pAssistantDelayTime = "cloudp2p_assistant_delay_time";
        /** 单机发射器PC端设置入口点击 */
        String singkilSettingClick = "singkil_setting_click";
        /** 单机发射器配对后校验结果不相符 */
        String accountInconformity = "account_inconformity";
        /** 进入会员中心的次数 */
        String enterVipCenter = "enter_vip_center";
        /** A record of capacity of watching vide when free isp */
        String videoDefaultPlayCountFreeIsp = "video_default_play_count_free_isp";
        /**watch video successfully after clicking "流畅" on free isp**/
        String videoSwitchSmoothSuccessFreeIsp = "video_switch_smooth_success_free_isp";
        /**watch video successfully after clicking "原画" on free isp**/
        String videoSwitchOriginalSuccessFreeIsp = "video_switch_original_success_free_isp";

        /**
         * Standalone verify-card key for deleting a card. verifyCardAddMoreImageGuideClick at the
         * end of this interface shares the verify_card_ prefix.
         */
        String verifyCardDeleteCardCount = "verify_card_delete_card_count";

        /**
         * Click-count keys sharing the _click_count suffix. The two album cover-change keys are
         * split by album type, travel and baby.
         */
        String autoScanAndImportClickCount = "auto_scan_and_import_click_count";
        /**
         * Travel album cover change. Kept apart from travelAlbumCoverClickCount, which counts
         * clicks on the cover itself.
         */
        String travelAlbumChangeCoverClickCount = "travel_album_change_cover_click_count";
        /**
         * Baby album cover change. Kept apart from babyAlbumCoverClickCount.
         */
        String babyAlbumChangeCoverClickCount = "baby_album_change_cover_click_count";

        /**
         * Tag-modification keys. The first two split the entry point into timeline and preview.
         * The last two hold the modified tags and a success mark, so entry counts can be set
         * against completions.
         */
        String modifyTagsFromTimeline = "modify_tags_from_timeline";
        /**
         * Entry from preview, the counterpart of modifyTagsFromTimeline.
         */
        String modifyTagsFromPreview = "modify_tags_from_preview";
        /**
         * Modified tags, kept apart from the two entry-point keys and the success key.
         */
        String modifiedTags = "modified_tags";
        /**
         * Success key for tag modification. Compare it with the two entry-point keys above.
         */
        String modifyTagsSuccess = "modify_tags_success";

        /** Number of times 【Shared To Me Property Album】 is entered */
        String enterSharedToMePropertyAlbumCount = "enter_shared_to_me_property_album_count";
        /** Averge Number of times a 【Shared To Me Property】 Click the 【All Bills】 button*/
        String clickSharedToMePropertyAlbumClassification = "click_shared_to_me_property_album_classification";
        /** Averge Number of times a 【Shared To Me Property】 Click the 【All People】 button*/
        String clickSharedToMePersonAll = "click_shared_to_me_person_all";
        /** Number of times 【Shared To Me】 page click the Person Card，Show Person TimelineView*/
        String clickSharedToMePerson = "click_shared_to_me_person";
        /** Click Freid Card【Inviation】button，Show Invite Friend DialogView*/
        String clickSharedToPersonTimelineInvite = "click_shared_to_person_timeline_invite";
        /** The number of times travel album covers are clicked */
        String travelAlbumCoverClickCount = "travel_album_cover_click_count";
        /** The number of times the baby album cover is clicked */
        String babyAlbumCoverClickCount = "baby_album_cover_click_count";
        /** 创建共享目录失败 */
        String createShareDirectoryFailedCount = "create_share_directory_failed_count";
        /** search box 点击 */
        String searchBoxClickCount = "search_box_click_count";
        /** 任务中心 点击 */
        String missionCenterClickCount = "mission_center_click_count";
        /**
         * Search-box keys placed after searchBoxClickCount. One value marks a successful launch,
         * the other entry into the h5 page, so each outcome is counted separately from the click.
         */
        String launchSearchBoxSuccess = "launch_search_box_success";
        /**
         * Entry into the search-box h5 page, counted apart from launchSearchBoxSuccess.
         */
        String enterSearchBoxH5 = "enter_search_box_h5";
        /** 网盘app自己完成打开Pdf */
        String openPdfFileCount = "open_pdf_file_count";
        /** PDF 调用默认阅读器的调用量（默认阅读器不是网盘） */
        String openSearchBoxWithDefaultPdf = "open_search_box_with_default_pdf";
        /** 手机有默认PDF阅读器时,网盘PDF打开次数 */
        String openOtherDefaultPdfReader = "open_other_default_pdf_reader";
        /**
         * Singkil prompt keys, named by action (show, click_ok, click_close) and by placement
         * (tip_dl_transmitter, tip_up_transmitter, when_video, when_open_file, guide_dialog). Each
         * action and placement has its own value, so a new placement needs its own set of keys.
         */
        String clickCloseBindSingkilTipDlTransmitter = "click_close_bind_singkil_tip_dl_transmitter";
        /**
         * Show key for the bind tip in the when_video placement.
         */
        String showBindSingkilTipWhenVideo = "show_bind_singkil_tip_when_video";
        /**
         * OK click for the bind tip when_video. Pair it with showBindSingkilTipWhenVideo.
         */
        String clickOkBindSingkilTipWhenVideo = "click_ok_bind_singkil_tip_when_video";
        /**
         * Show key for the bind dialog when_open_file.
         */
        String showBindSingkilDlgWhenOpenFile = "show_bind_singkil_dlg_when_open_file";
        /**
         * OK click for the bind dialog when_open_file.
         */
        String clickOkBindSingkilDlgWhenOpenFile = "click_ok_bind_singkil_dlg_when_open_file";
        /**
         * Show key for the buy guide dialog.
         */
        String showBuySingkilGuideDialog = "show_buy_singkil_guide_dialog";
        /**
         * OK click for the buy guide dialog.
         */
        String clickOkBuySingkilGuideDialog = "click_ok_buy_singkil_guide_dialog";
        /**
         * Buy-tip keys for the up_transmitter placement. Show, OK and close each have their own
         * value.
         */
        String showBuySingkilTipUpTransmitter = "show_buy_singkil_tip_up_transmitter";
        /**
         * OK click for the buy tip in the up_transmitter placement.
         */
        String clickOkBuySingkilTipUpTransmitter = "click_ok_buy_singkil_tip_up_transmitter";
        /**
         * Close click for the buy tip in the up_transmitter placement.
         */
        String clickCloseBuySingkilTipUpTransmitter = "click_close_buy_singkil_tip_up_transmitter";
        /**
         * Buy-tip keys for the dl_transmitter placement, mirroring the up_transmitter set above.
         */
        String showBuySingkilTipDlTransmitter = "show_buy_singkil_tip_dl_transmitter";
        /**
         * OK click for the buy tip in the dl_transmitter placement.
         */
        String clickOkBuySingkilTipDlTransmitter = "click_ok_buy_singkil_tip_dl_transmitter";
        /**
         * Close click for the buy tip in the dl_transmitter placement.
         */
        String clickCloseBuySingkilTipDlTransmitter = "click_close_buy_singkil_tip_dl_transmitter";
        /** 自动备份开关状态 */
        String switchAutoBackupStat = "switch_auto_backup_stat";
        /** 名片隐私分享点击 */
        String clickCardPrivacyShare = "click_card_privacy_share";
        /** 名片隐私分享成功 */
        String cardPrivacyShareSuccess = "card_privacy_share_success";
        /** 名片隐私分享好友 */
        String cardPrivacyShareFriends = "card_privacy_share_friends";
        /** 名片隐私分享微信 */
        String cardPrivacyShareWeixin = "card_privacy_share_weixin";
        /** 名片隐私分享复制链接 */
        String cardPrivacyShareCopyLink = "card_privacy_share_copy_link";
        /** 名片隐私分享类型 */
        String cardPrivacyShareType = "card_privacy_share_type";
        /** 自动备份开始 */
        String autoBackupStart = "auto_backup_start";
        /**
         * Backup result key placed right after autoBackupStart.
         */
        String backupResult = "backup_result";
        /**
         * Plain int constants among the String keys, also implicitly public static final. Callers
         * compile the literal number in, so StatisticsKeys.two becomes 2 in the calling class.
         * Changing a number here does not reach callers until they are recompiled.
         */
        int zero = 0;
        /**
         * Holds 1.
         */
        int one = 1;
        /**
         * Holds 2.
         */
        int two = 2;
        /**
         * Holds 3.
         */
        int three = 3;

        /**
         * Standalone key for a wap launch with the _sns suffix.
         */
        String wapLaunchSns = "wap_launch_sns";
        /** 小说插件点击量 */
        String novelPluginClick = "novel_plugin_click";
        /**
         * Share-directory link keys, split by send method: copy link or mini program.
         */
        String sendShareDirLinkWithCopyLink = "send_share_dir_link_with_copy_link";
        /**
         * Mini program send method for the share-directory link.
         */
        String sendShareDirLinkWithMiniProgram = "send_share_dir_link_with_mini_program";
        /**
         * Nickname guide keys, split into modify and setting. setNicknameDialogShow further down
         * records the dialog being shown.
         */
        String nicknameModifyGuideCount = "nickname_modify_guide_count";
        /**
         * Setting counterpart of nicknameModifyGuideCount.
         */
        String nicknameSettingGuideCount = "nickname_setting_guide_count";

        /**
         * Share-to-sns clicks, split by source screen: image preview, video play or cloud file
         * list. Counts per screen stay apart and add up to the total across all three.
         */
        String clickShareToSnsFromImagePreview = "click_share_to_sns_from_image_preview";
        /**
         * Share-to-sns click from video play.
         */
        String clickShareToSnsFromVideoPlay = "click_share_to_sns_from_video_play";
        /**
         * Share-to-sns click from the cloud file list.
         */
        String clickShareToSnsFromCloudFileList = "click_share_to_sns_from_cloud_file_list";
        /**
         * Show key for the set-nickname dialog, kept apart from the two nickname guide counts
         * above.
         */
        String setNicknameDialogShow = "set_nickname_dialog_show";

        /** 我的相册点击进入视频详情次数 */
        String openVideoEnterPropertyAlbumCount = "open_video_enter_property_album_count";
        /** 我的相册点击进入视频详情次数 */
        String visitVideoFromPropertyAlbumCount = "visit_video_from_property_album_count";
        /** 在线播放总次数 */
        String visitVideoOnlineTotalCount = "visit_video_online_total_count";
        /** 离线播放总次数 */
        String visitVideoOfflineTotalCount = "visit_video_offline_total_count";
        /** 文件列表点击进入视频详情次数 */
        String visitVideoFromFileListCount = "visit_video_from_file_list_count";
        /** 分类列表点击进入视频详情次数 */
        String visitVideoFromCategoryListCount = "visit_video_from_category_list_count";

        /**
         * Guide-click key for adding more images, sharing the verify_card_ prefix with
         * verifyCardDeleteCardCount.
         */
        String verifyCardAddMoreImageGuideClick = "verify_card_add_more_image_guide_click";
        /**
         * Show key for the svip purchase guide dialog. It is kept apart from
         * showBuySingkilGuideDialog, so the two dialogs are counted separately.
         */
        String showBuySvipForSingkilGuideDialog = "show_buy_svip_for_singkil_guide_dialog";
    }
}
