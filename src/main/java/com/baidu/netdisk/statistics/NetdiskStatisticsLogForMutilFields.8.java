package com.baidu.netdisk.statistics;

/**
 * 网盘埋点信息统计类，可以埋多个字段
 *
 */
public class NetdiskStatisticsLogForMutilFields {

    /**
     * Every field in this interface is implicitly public, static and final, and each is a
     * compile-time String constant. javac therefore copies the text into every class that reads
     * it, so after changing a value, rebuild all users or they keep sending the old text. The
     * string, not the Java name, is the key. Renaming a field changes nothing that is sent, while
     * editing its text starts a new key and splits one series into two. Keep every value distinct
     * from all others here, since anything that sees only the string cannot tell two equal values
     * apart.
     */
    public interface StatisticsKeys {

        /** 新播放器相关常量begin*/
        String visitVideoFromSearchListCount = "visit_video_from_search_list_count"; // 从搜索结果列表进入播放的数量之和

        String visitVideoFromSafeboxListCount = "visit_video_from_safebox_list_count"; // 从加密目录列表进入播放的数量之和

        String visitVideoFromCloudp2pListCount = "visit_video_from_cloudp2p_list_count"; // 从罗盘详情的列表进入播放的数量之和

        String visitVideoFromFeedListCount = "visit_video_from_feed_list_count"; // 从Feed流进入播放的数量之和

        String visitVideoFromTransmitListCount = "visit_video_from_transmit_list_count"; // 从传输详情列表进入播放的数量之和

        String visitVideoFromServiceListCount = "visit_video_from_service_list_count"; // 从服务通知进入播放的数量之和

        String visitVideoFromRecentListCount = "visit_video_from_recent_list_count"; // 从最近浏览进入播放的数量之和

        /*好友模块*/
        String addFollowPageAllContactBtnClick = "add_follow_page_all_contact_btn_click";
        String allContactPageAddFollowBtnClick = "all_contact_page_add_follow_btn_click";
        String allContactPageInviteFollowBtnClick = "all_contact_page_invite_follow_btn_click";
        String conversationPageSendMessage = "conversation_page_send_message";
        String fileCategoryAllFile = "file_category_all_file";
        String followListPageTitleBarAddFriendClick = "follow_list_page_title_bar_add_friend_click";
        String createGroupSuccess = "create_group_success";
        String fileDetailPageSaveClick = "file_detail_page_save_click";
        String fileDetailPageDownloadClick = "file_detail_page_download_click";

        //** story 统计 begin **//
        String homeStoryCardShow = "home_story_card_show"; //回忆封面展现，去重

        String homeStoryCardClick = "home_story_card_click"; //点击回忆卡片次数，去重

        String homeStoryMoreClick = "home_story_more_click"; //点击更多按钮次数，去重

        String homeStoryCardClose = "home_story_card_close"; //点击关闭按钮次数，去重

        String storyDetailSlideShow = "story_detail_slide_show"; //在回忆详情页展现的次数，去重

        String storyDetailSlideClick = "story_detail_slide_click"; //点击幻灯片播放的次数，去重

        String storyVideoLoadingOvertime = "story_video_loading_overtime"; //视频打包进度长时间没动弹，自己定义，比如10分钟没反应

        String storyVideoPlayPageShow = "story_video_play_page_show"; //播放分享视频的页面展现的次数，去重

        String storyVideoPlayPageShareClick = "story_video_play_page_share_click"; //点击分享按钮的次数，去重

        String storyVideoPlayPageShareCircle = "story_video_play_page_share_circle"; //点击'发到朋友圈'的次数

        String storyVideoPlayPageShareWechat = "story_video_play_page_share_wechat"; //点击'微信好友'的次数

        String storyVideoPlayPageShareNetdisk = "story_video_play_page_share_netdisk"; //点击'网盘好友'的次数

        String storyVideoShareNetdiskFriendClick = "story_video_share_netdisk_friend_click"; //好友点播视频播放频次

        String storyVideoGeneratePageShow = "story_video_generate_page_show"; //生成视频打包页展现的次数，去重

        /**
         * With the bounds in this comment and the next, an 18-second wait counts as best and a
         * 25-second wait as good. The split point of 20 seconds lives only in these comments, not
         * in the key text.
         */
        String storyVideoGeneratePageWaitTimeBest = "story_video_generate_page_wait_time_best"; //视频生成等待时间在20s以内的次数

        String storyVideoGeneratePageWaitTimeGood = "story_video_generate_page_wait_time_good"; //视频生成等待时间在20-40s的次数

        String storyVideoGenerateBackClick = "story_video_generate_back_click"; //点击左小角返回键的次数，去重

        String storyDetailSharePhoto = "story_detail_share_photo"; //正常分享的图片数

        String storyDetailCancelDeletePhoto = "story_detail_cancel_delete_photo"; //点击取消删除的图片数

        String storyGuideMainpageShow = "story_guide_mainpage_show"; //首页提示曝光的次数

        String storyGuideMainpageClick = "story_guide_mainpage_click"; //首页提示点击的次数

        String storyGuideMainpageClose = "story_guide_mainpage_close"; //首页提示关闭的次数

        String storyClusterShowCount = "story_cluster_show_count"; // 回忆cluster页面图片展示数量
        //** story 统计 end **//

        //** 用户点击传输管理中的第三方应用icon，该应用icon的id是多少 **//
        String transPlatformClick = "trans_platform_click";

        //** 用户点击投诉建议意见反馈数量 **//
        String myIntergral = "my_intergral";

        String showVideoFeedback = "show_video_feedback";

        /**
         * The value matches the field name letter for letter, "feeback" included. Changing the
         * spelling in only one place puts the name and the value out of step, and changing the
         * value itself starts a new key.
         */
        String clickReportVideoFeeback = "click_report_video_feeback";

        String clickCancelFeedbackButton = "click_cancel_feedback_button";


        String noSdcardSpace = "no_sdcard_space"; // 弹出SD卡空间不足的提示次数
        String tooMuchFilesDialog = "too_much_files_dialog"; // 弹出文件过多的提示次数,如果单个个目录下超过2000个文件，会在文件列表上弹出提示对话框；
        String tooMuchFilesKnown = "too_much_files_known";   // 知道了. 当文件过多的提示弹框出来时，如果用户点击了“知道了”按钮，会发这个log；
        /**
         * This key and the next carry only a name, and by their comments the amount sent with them
         * is in seconds. Sending milliseconds instead would make a 3-second stay read as 3000.
         */
        String stayOnStoryClusterTime = "stay_on_story_cluster_time"; //回忆 目录页面 滞留时间（秒）

        String stayOnStoryDetailTime = "stay_on_story_detail_time"; //回忆 详情页 滞留时间（秒）

        /**
         * These four values are bucket labels, not event names, so they do not follow the
         * lowercase snake_case of the rest. The '-' and '>' are part of the label text, and
         * changing either gives a different label. Going by the interval comments, a value of 3
         * belongs to "2-5" and a value of 7 to ">5".
         */
        String rangeZeroToOne = "0-1"; //区间：（0,1）
        String rangeOneToTwo = "1-2";  //区间：（1,2）
        String rangeTwoToFive = "2-5";  //区间：（2,5）
        String rangeOverFive = ">5";  //区间：（5,.）

        String transferReloadBtnClick = "transfer_reload_btn_click";// 传输页失败文件重试单个按钮的点击次数

        String fileTabUploadClick = "file_tab_upload_click"; // 文件按钮页上部的上传功能点击量

        String friendTabDisplay = "friend_tab_display"; // 主界面-朋友按钮曝光量

        String friendTitleBarPopupMenuDisplay = "friend_title_bar_popup_menu_display"; // 朋友页顶部加号点击量

        String friendTitleBarContactClick = "friend_title_bar_contact_click"; // 新的联系人入口点击量

        String userInfoAddFriendClick = "user_info_add_friend_click"; // 好友详情关注按钮点击

        //统计分享页面类目点击量
        /**
         * @param1 visit_tab -- 用户选了 （例如’微信’）；
         * @param2 tab (备注：1.image/2.video/3.else )--用户进的tab 子页的tab
         */
        String homeCategoryBarScroll = "home_category_bar_scroll";
        String homeCategoryBarImageClick = "home_category_bar_image_click"; // 分享页_点击“图片”按钮
        String homeCategoryBarVideoClick = "home_category_bar_video_click"; // 分享页_点击“视频”按钮
        String homeCategoryBarNovelClick = "home_category_bar_novel_click"; // 分享页_点击“文档”按钮
        String homeCategoryBarFileClick = "home_category_bar_file_click"; // 分享页_点击“文件”按钮
        String homeCategoryBarMusicClick = "home_category_bar_music_click"; // 分享页_点击“音乐”按钮
        String homeCategoryBarAppClick = "home_category_bar_app_click"; // 分享页_点击“软件”按钮
        String homeCategoryBarOtherClick = "home_category_bar_other_click"; // 分享页_点击“其他”按钮
        String homeCategoryBarBtClick = "home_category_bar_bt_click"; // 分享页_点击“bt”按钮

        /*
        * 用户点击“我”tab 后我的更多功能的点击次数：
        * 1.点击自营类【 211 我的礼物 、 212兑换中心、 213绑定有奖】的点击次数；
        * 2.点击合作类【 216邀请有赏、篇2 收集福卡 -->217119 赚钱记】的点击次数；
        * 3.点击了更多功能分类折叠、打开箭头的次数 。
        */
        String aboutMeMoreServiceArrowClickToOpen = "about_me_more_service_arrow_click_to_open";
        String aboutMeMoreServiceArrowClickToClose = "about_me_more_service_arrow_click_to_close";
        String aboutMePersonalMemberAndActivityBarClick = "about_me_personal_member_and_activity_bar_click";
        String aboutMeMyPointsCenterClick = "about_me_my_points_center_click";

        /*动态提示：备份提示*/
        String dynamicTipsPhotoBackupShowCount = "dynamic_tips_photo_backup_show_count";
        String dynamicTipsPhotoBackupFinishShowCount = "dynamic_tips_photo_backup_finish_show_count";
        String dynamicTipsDateShowCount = "dynamic_tips_date_show_count";
        String dynamicTipsHomeShowCount = "dynamic_tips_home_show_count";

        String homePagePersonalInfoCount = "home_page_personal_info_count"; //【个人信息】空间首页 个人信息的曝光量 RC
        String homePageVipInfoCount = "home_page_vip_info_count";//【会员信息】空间首页 会员信息的曝光量 RC

        String homePagePlusSignClickCount = "home_page_plus_sign_click_count"; //【加号】空间首页+号的点击量 RC
        String homePageSearchClickCount = "home_page_search_click_count";//【搜索】空间首页搜索的点击量 RC

        String homePageEntryNewFolderCount = "home_page_entry_new_folder_count";//【新建文件夹】空间首页新建文件夹的点击量 RC
        String homePageEntryUploadPhotoCount = "home_page_entry_upload_photo_count"; //【上传图片】 空间首页上传图片的点击量 RC
        String homePageEntryUploadVideoCount = "home_page_entry_upload_video_count"; //【上传视频】空间首页上传视频的点击量 RC
        String homePageEntryQrScanCount = "home_page_entry_qr_scan_count";//【扫一扫】空间首页扫描二维码的点击量 RC

        String filelistPageEntryNewFolderCount = "filelist_page_entry_new_folder_count"; //【新建文件夹】非空间首页新建文件夹的点击量 RC

        /**
         * 故事精选生成视频落地页
         */
        String storyVideoGenerateWaitClick = "story_video_generate_wait_click"; // 点击“等待页面”按钮次数

        String storyVideoGenerateLeaveClick = "story_video_generate_leave_click"; // 点击“离开页面”按钮次数

        String storyVideoGenerateSuccess = "story_video_generate_success"; // 生成success

        String storyVideoGenerateFail = "story_video_generate_fail"; // 生成fail

        String storyVideoGenerateGoshareClick = "story_video_generate_goshare_click"; // 点击“去分享”按钮次数

        /**
         * "cancle" is part of this key's text and of story_video_generate_cancle_save_click
         * further down. Keep both exactly as written, or the counts move to new keys.
         */
        String storyVideoGenerateCancleClick = "story_video_generate_cancle_click"; // 点击“取消打包”按钮次数

        /**
         * 视频轮播播放页 wap 统计信息
         */
        String slidePlayPagePauseClick = "slide_play_page_pause_click"; // 点击“暂停”按钮的次数 -- 后端log

        String slidePlayPagePlayClick = "slide_play_page_play_click"; // 点击“播放”按钮的次数 -- 后端log

        String slidePlayPageSeekbarClick = "slide_play_page_seekbar_click"; // 点击进度条的次数 -- 后端log

        /**
         * The five wait-time keys split at 10, 20, 40 and 60 seconds, and the last takes anything
         * above 60. A 15-second wait is past the first bound and inside the second, and a
         * 70-second wait goes to _more. Each bound is spelled into the key text, so a new bound
         * such as 30 seconds needs its own key rather than an edit to an existing one.
         */
        String slidePlayPageWaitTimeTen = "slide_play_page_wait_time_ten"; // 等待时间≤10s的次数 -- 后端log

        String slidePlayPageWaitTimeTwenty = "slide_play_page_wait_time_twenty"; // 等待时间≤20s的次数  -- 后端log

        String slidePlayPageWaitTimeFourty = "slide_play_page_wait_time_fourty"; // 等待时间≤40s的次数  -- 后端log

        String slidePlayPageWaitTimeSixty = "slide_play_page_wait_time_sixty"; // 等待时间≤60s的次数  -- 后端log

        String slidePlayPageWaitTimeMore = "slide_play_page_wait_time_more"; // 等待时间＞60s的次数  -- 后端log

        String storyVideoGenerateSaveClick = "story_video_generate_save_click"; //点击保存到网盘的按钮  -- 后端log

        String storyVideoGenerateCancleSaveClick = "story_video_generate_cancle_save_click"; // 点击"暂不保存"的按钮  -- 后端log

        String storyVideoSaveSuccess = "story_video_save_success"; // 保存视频成功

        String storyVideoSaveFail = "story_video_save_fail"; // 保存视频失败

        /**
         * The suffixes ten, twenty, thirty and more are names, not exact bounds. Going by these
         * comments, the _thirty key covers more than 20 and up to 120 pictures. A set of 50
         * pictures therefore counts under _thirty, and a set of 130 under _more.
         */
        String storyVideoGeneratePictureNumberTen = "story_video_generate_picture_number_ten"; // 图片个数小于等于10张的次数

        String storyVideoGeneratePictureNumberTwenty = "story_video_generate_picture_number_twenty"; // 图片个数大于10小于20张的次数

        String storyVideoGeneratePictureNumberThirty = "story_video_generate_picture_number_thirty"; // 图片个数大于20小于等于120张的次数

        String storyVideoGeneratePictureNumberMore = "story_video_generate_picture_number_more"; // 图片个数大于120张的次数

        /**
         * These four total-time keys split at 10, 30 and 60 seconds, which differs from the
         * 10/20/40/60 split of the slide-play waits above. A 45-second total lands in _more and a
         * 90-second total in _long, so do not line these up with the slide-play series bucket for
         * bucket.
         */
        String storyVideoGenerateAllTimeSmall = "story_video_generate_all_time_small"; // 等待时间小于10s的次数

        String storyVideoGenerateAllTimeLess = "story_video_generate_all_time_less"; // 等待时间小于等于30s的次数

        String storyVideoGenerateAllTimeMore = "story_video_generate_all_time_more";// 等待时间大于30s小于等于60s的次数

        String storyVideoGenerateAllTimeLong = "story_video_generate_all_time_long";// 等待时间大于60s的次数

        /**
         * fulltext搜索后进入二级目录的selected指示点击量
         */
        String recentViewSelectedDetail = "recent_view_selected_detail";

        /**
         * 最近浏览移到保险箱按钮点击量
         */
        String recentMoveToSafeBox = "recent_move_to_safe_box";

        /**
         * 最近浏览重命名按钮点击量
         */
        String recentRename = "recent_rename";

        /**
         * 首页文字运营入口点击量
         */
        String homeTextBannerClick = "home_text_banner_click";

        /**
         * 首页文字运营入口关闭量
         */
        String homeTextBannerClose = "home_text_banner_close";

        /**
         * 首页文字运营入口在首页的展现量
         */
        String homeTextBannerShow = "home_text_banner_show";

        /**
         * 首页运营入口点击量
         */
        String homeImageBannerClick = "home_image_banner_click";

        /**
         * 首页运营入口关闭量
         */
        String homeImageBannerClose = "home_image_banner_close";

        /**
         * 首页运营入口在首页的展现量
         */
        String homeImageBannerShow = "home_image_banner_show";

        /**
         * 拷贝到我的网盘等按钮被点击的次数 (wede newfilelist page)
         */
        String recentSecondCopyNoCount = "recent_second_copy_no_count";

        /**
         * 首页新手引导展示量
         */
        String homeNewUserGuideShow = "home_new_user_guide_show";
        /**
         * 首页新手引导点击量
         */
        String homeNewUserGuideClick = "home_new_user_guide_click";
        /**
         * 最近浏览点击video图片时间
         */
        String recentViewVideoTime = "recent_view_video_time";
        /**
         * 最近浏览点击audio图片时间
         */
        String recentViewAudioTime = "recent_view_audio_time";
        /**
         * 最近浏览点击image图片时间
         */
        String recentViewImageTime = "recent_view_image_time";
        /**
         * 视频一次播放时间
         */
        String videoPlayOnceDuration = "video_play_once_duration";
        /**
         * 音频一次播放时间
         */
        String audioPlayOnceDuration = "audio_play_once_duration";
        /**
         * filelist page点击搜索按钮数量
         */
        String filelistSearchButtonClickCount = "filelist_search_button_click_count";
        /**
         * filelist page进入搜索页面次数，同filelistSearchButtonClickCount一起可以得到pv
         */
        String filelistSearchStartActionCount = "filelist_search_start_action_count";
        /**
         * image 页点击搜索按钮数量
         */
        String imageSearchButtonClickCount = "image_search_button_click_count";

        String wechatScanExistNewFile = "wechat_scan_exist_new_file"; // 扫描后检测到新数据计数消息，方便做扫描质量分析

        String wechatScanExistFile = "wechat_scan_exist_file"; // 发现微信目录，包括用户已删除数据

        String videoPlayerSdkError = "video_player_sdk_error"; ////视频播放引擎，硬解码SDK的错误码统计

        /*微信备份引导提示*/
        String wechatBackupGuideShowCount = "wechat_backup_guide_show_count";
        String wechatBackupGuideClickCount = "wechat_backup_guide_click_count";
        String wechatBackupGuideCloseCount = "wechat_backup_guide_close_count";

        /*扫一扫功能 */
        String filelistPageEntryUploadPhotoCount = "filelist_page_entry_upload_photo_count"; // 【上传图片】非空间首页上传图片的点击量
        String filelistPageEntryUploadVideoCount = "filelist_page_entry_upload_video_count"; // 【上传视频】非空间首页上传视频的点击量
        String filelistPageEntryQrScanCount = "filelist_page_entry_qr_scan_count";//【扫一扫】非空间首页扫描二维码的点击量

        //时间线分类
        /*用户在空间首页中看到时间线分类且实际浏览后，统计类目层次点击量*/
        String homePageCategoryPhotoTimelineClickCount = "home_page_category_photo_timeline_click_count";
        String homePageCategoryPhotoClassificationClickCount = "home_page_category_photo_classification_click_count";
        String homePageCategoryPhotoStoryClickCount = "home_page_category_photo_story_click_count";
        String homePageCategoryPhotoLatestClickCount = "home_page_category_photo_latest_click_count";

        /*用户在空间首页中看到时间线分类且实际浏览后，统计类目层次点击量，用cluster_type字段标记各目录clustertype类型，以组合形式记录*/
        String homePageCategoryPhotoTimelineClusterTypeAllCount = "home_page_category_photo_timeline_cluster_type_all_count";
        /**
         * The filelist_page group below repeats these same five cluster types (all, default, year,
         * month, day) with a different page prefix. A new cluster type belongs in both groups to
         * keep them parallel.
         */
        String homePageCategoryPhotoTimelineClusterTypeDefaultCount = "home_page_category_photo_timeline_cluster_type_default_count";
        String homePageCategoryPhotoTimelineClusterTypeYearCount = "home_page_category_photo_timeline_cluster_type_year_count";
        String homePageCategoryPhotoTimelineClusterTypeMonthCount = "home_page_category_photo_timeline_cluster_type_month_count";
        String homePageCategoryPhotoTimelineClusterTypeDayCount = "home_page_category_photo_timeline_cluster_type_day_count";

        /*用户在非首页中看到时间线分类且实际浏览后，统计类目层次点击量*/
        String filelistPageCategoryPhotoTimelineClickCount = "filelist_page_category_photo_timeline_click_count";
        String filelistPageCategoryPhotoClassificationClickCount = "filelist_page_category_photo_classification_click_count";
        String filelistPageCategoryPhotoStoryClickCount = "filelist_page_category_photo_story_click_count";
        String filelistPageCategoryPhotoLatestClickCount = "filelist_page_category_photo_latest_click_count";

        /*用户在非首页中看到时间线分类且实际浏览后，统计类目层次点击量，用cluster_type字段标记各目录clustertype类型，以组合形式记录*/
        String filelistPageCategoryPhotoTimelineClusterTypeAllCount = "filelist_page_category_photo_timeline_cluster_type_all_count";
        String filelistPageCategoryPhotoTimelineClusterTypeDefaultCount = "filelist_page_category_photo_timeline_cluster_type_default_count";
        String filelistPageCategoryPhotoTimelineClusterTypeYearCount = "filelist_page_category_photo_timeline_cluster_type_year_count";
        String filelistPageCategoryPhotoTimelineClusterTypeMonthCount = "filelist_page_category_photo_timeline_cluster_type_month_count";
        String filelistPageCategoryPhotoTimelineClusterTypeDayCount = "filelist_page_category_photo_timeline_cluster_type_day_count";

        String titlebarMoreClick = "titlebar_more_click"; // 点击文件列表页面右上角更多的按钮次数

        /**
         *传输管理tab页的选择事件和点击事件
         */
        String fileChooseClick = "file_choose_click";

        /**
         * 文件目录页“目录整理”项点击次数
         */
        String fileDirinfoClick = "file_dirinfo_click";

        String recentShareSelectedItems = "recent_share_selected_items";
        // 微信备份线上统计需要的打点
        String wechatBackupVideoEnable = "wechat_backup_video_enable";// 用户主动开启视频备份开关
        String wechatBackupFileEnable = "wechat_backup_file_enable";// 用户主动开启文件备份开关
        String wechatBackupOtherFileEnable = "wechat_backup_other_file_enable";// 用户主动开启其他文件备份开关
        String wechatBackupOneMoreEnable = "wechat_backup_one_more_enable";
        String wechatBackupPhotoExecute = "wechat_backup_photo_execute";// 用户执行图片备份
        String wechatBackupVideoExecute = "wechat_backup_video_execute";// 用户执行视频备份开关
        String wechatBackupFileExecute = "wechat_backup_file_execute";// 用户执行文件备份开关
        String wechatBackupOtherFileExecute = "wechat_backup_other_file_execute";// 用户执行其他文件备份开关
        String wechatBackupOneMoreExecute = "wechat_backup_one_more_execute";
        //wap
        String wechatBackupClickAutoBackup = "wechat_backup_click_auto_backup";// 用户点击WAP首页上的“自动备份”按钮
        String wechatBackupClickViewBackupedFiles = "wechat_backup_click_view_backuped_files";// 用户点击WAP首页上的“查看备份文件”按钮次数
        ///微信备份end

        String audioNotificationShow = "audio_notification_show";//常显通知里的音频通知：启用音频专辑左下角的统计
        String audioNotificationNextClick = "audio_notification_next_click";//通知中点击下一首
        String audioNotificationPreviousClick = "audio_notification_previous_click";//通知中点击上一首
        String audioNotificationPlayPauseClick = "audio_notification_play_pause_click";//通知中点击播放停止
        String audioNotificationCloseClick = "audio_notification_close_click";//通知中点击了关闭
        String audioNotificationPanelClick = "audio_notification_panel_click";//通知中点击整体，跳到播放页

        // vast uri请求统计
        String vastGetVideoInfoStart = "vast_get_video_info_start"; // vast开始调用获取uri接口

        /**
         * Start, failed and success are three separate counts of one request. With 100 starts, 8
         * failures and 90 successes, 2 calls reported neither outcome.
         */
        String vastGetVideoInfoFailed = "vast_get_video_info_failed"; // vast接口获取uri失败

        String vastGetVideoInfoSuccess = "vast_get_video_info_success"; // vast接口获取uri成功

        String vastAdPlayCount = "vast_ad_play_count"; // vast广告播放次数

        String vastAdFailCount = "vast_ad_fail_count"; // vast广告播放失败次数

        String vastAdTimeoutCount = "vast_ad_timeout_count"; // vast广告播放超时次数

        String vastAdLoopTimes = "vast_ad_loop_times"; // vast广告播放结束，循环次数

        String vastFlingVideoSeekStep = "vast_fling_video_seek_step"; // 播放器快速滑动视频网盘统计

        String vastSlideVideoSeekStep = "vast_slide_video_seek_step"; // 播放器滑动视频网盘统计

        String wechatHasNewFileGuideShowCount = "wechat_has_new_file_guide_show_count";//混存模式有新文件时主页上提示条的曝光次数

        String wechatHasNewFileGuideClickCount = "wechat_has_new_file_guide_click_count";//混存模式有新文件时主页上提示条的点击次数

        String wechatHasNewFileGuideCloseCount = "wechat_has_new_file_guide_close_count";//混存模式有新文件时主页上提示条的关闭次数

        String videoUploadBackupBugVip = "video_upload_backup_bug_vip";//统计VIP用户视频上传备份时，因为编码格式而上传失败的数量

        String videoUploadBackupBugSvip = "video_upload_backup_bug_svip";//统计SVIP用户视频上传备份时，因为编码格式而上传失败的数量

        String clientActiveByOperation = "client_active_by_operation";//统计客户端转化率用，在**用户动作触发前**，激活客户端的次数

        String clientActiveByOperationH5Show = "client_active_by_operation_h5_show";//统计客户端转化率用，在**用户动作触发前**，激活客户端弹层的曝光量

        //微信备份线上统计需要的打点
        // 用户点击备份中心中的“微信备份”项的次数
        String wechatBackupClickFromBackupCenter = "wechat_backup_click_from_backup_center";
        // 用户点击主界面上的“微信自动备份”项的次数
        String wechatBackupClickFromHome = "wechat_backup_click_from_home";
        //乐播相关打点
        String wechatBackupPageDocumentTab = "wechat_backup_page_document_tab"; //在备份面板点击文档tab的次数
        String wechatBackupPageOtherTab = "wechat_backup_page_other_tab"; //在备份面板点击其他tab的次数
        String wechatBackupTabClick = "wechat_backup_tab_click";  //点击微信备份按钮进入微信备份页面的次数
        String wechatBackupAllFileTime = "wechat_backup_all_file_time";  //微信备份用户设定上传全部文件的统计
        String previewRecommendSoftwarePage = "preview_recommend_software_page";  //wap导流到区块链应用的页面展示量
        ///微信备份end

        /** ** 微信备份填问卷信息打点 *** **/
        String wechatBackupChooseClick = "wechat_backup_choose_click"; // 微信备份仅上传所选的按钮点击量（仅统计点击量，选择则不加统计）
        String wechatBackupFilePreviewClick = "wechat_backup_file_preview_click"; //微信备份WIFI实时备份弹层”查看“按钮的点击量
        String wechatBackupUploadBtnClick = "wechat_backup_upload_btn_click"; //微信备份备份面板”微信备份“按钮的点击量

        String wechatBackupOnlyWifiDialogDisplay = "wechat_backup_only_wifi_dialog_display"; //微信备份“仅WiFi上传开关”曝光量
        String wechatBackupOnlyWifiDialogCancelBtnClick = "wechat_backup_only_wifi_dialog_cancel_btn_click"; //微信备份“仅WiFi上传开关”弹层的取消按钮点击量
        String wechatBackupOnlyWifiDialogSettingBtnClick = "wechat_backup_only_wifi_dialog_setting_btn_click"; //微信备份“仅WiFi上传开关”弹层的设置按钮点击量

        String wechatBackupAutoBackupGuideDialogDisplay = "wechat_backup_auto_backup_guide_dialog_display"; //微信备份“自动备份引导”弹层曝光量
        String wechatBackupAutoBackupGuideDialogSettingBtnClick = "wechat_backup_auto_backup_guide_dialog_setting_btn_click"; //“微信备份自动备份引导弹层”的设置按钮点击量或展示量

        String wechatBackupAuthorizationDisplay = "wechat_backup_authorization_display"; //微信备份授权弹层曝光量
        String wechatBackupAuthorizationStartBtnClick = "wechat_backup_authorization_start_btn_click"; //微信备份授权弹层去授权按钮的点击量

        String wechatBackupUploadByUser = "wechat_backup_upload_by_user"; //用户在微信备份面板选择上传了文件
        String wechatBackupPhotoEnable = "wechat_backup_photo_enable"; //用户主动开启图片备份开关

        /**
         * The "P" in 360P, 480P, 720P and 1080P is upper-case inside the value. Keys are compared
         * as exact strings, so "video_click_360p_painting" in lower case would be a different key.
         */
        String videoClick360PPainting = "video_click_360P_painting"; // 视频码率点击360P画质次数

        String videoClick480PPainting = "video_click_480P_painting"; // 视频码率点击480P画质次数

        String videoClick720PPainting = "video_click_720P_painting"; // 视频码率点击720P画质次数

        String videoClick1080PPainting = "video_click_1080P_painting"; // 视频码率点击1080P画质次数

        String videoResolutionClickToVip = "video_resolution_click_to_vip"; // 视频清晰度点击转化为VIP用户数量

        String vastVideoRetryPlayWithoutP2p = "vast_video_retry_play_without_p2p"; // p2p播放错误，关闭p2p重新播放次数统计

        String vastVideoClickHwDecode = "vast_video_click_hw_decode"; // 视频硬解码使用次数统计

        String vastVideoClickSwDecode = "vast_video_click_sw_decode"; // 视频软解码使用次数统计

        String recentClickHide = "recent_click_hide"; // 点击最近，是否隐藏最近浏览

        String recentStatusHide = "recent_status_hide"; // 点击最近，隐藏最近浏览的次数统计

        String recentStatusDisplay = "recent_status_display"; // 点击最近，显示最近浏览的次数统计

        String shareCreateQrCodeBtnClick = "share_create_qr_code_btn_click"; // 生成二维码分享的按钮点击量

        String qrCodeCardLoadContentImgFailUseDefaultPic = "qr_code_card_load_content_img_fail_use_default_pic"; // 二维码分享文件为透传文件，然后二维码片中部图片加载失败，用默认图的量

        String createQrCodeImgFail = "create_qr_code_img_fail"; // 生成二维码图片失败

        /** 二维码卡片数据统计 */
        String qrCodeCardContentImgIsMultiFiles = "qr_code_card_content_img_is_multi_files"; // 当二维码卡片中部的图片为等于多个文件时的次数

        String qrCodeCardContentImgIsSingleFile = "qr_code_card_content_img_is_single_file"; // 当二维码卡片中部的图片为等于一个文件时次数

        String qrCodeCardContentImgIsPic = "qr_code_card_content_img_is_pic"; // 当二维码卡片中部的图片为一个图片时次数

        String qrCodeCardContentImgIsVideo = "qr_code_card_content_img_is_video"; // 当二维码卡片中部的图片为一个视频时次数

        String qrCodeCardContentImgIsDefaultImg = "qr_code_card_content_img_is_default_img"; // 当二维码卡片中部的图片用默认的图片（卡片类型为一个后端不认识的类型）次数

        String qrCodeCardDownloadClick = "qr_code_card_download_click"; // 点击保存二维码卡片到相册的次数

        String qrCodeCardDownloadSuccess = "qr_code_card_download_success"; // 成功保存二维码卡片的次数

        String qrCodeCardDownloadNeedPermission = "qr_code_card_download_need_permission"; // 用户点击保存二维码卡片到本地相册时，检测到没有写文件的权限

        String qrCodeCardWxShareClick = "qr_code_card_wx_share_click"; // 点击分享到朋友的次数

        String qrCodeCardWxShareSuccess = "qr_code_card_wx_share_success"; // 成功分享到微信朋友的次数

        String qrCodeCardWxQuanShareClick = "qr_code_card_wx_quan_share_click"; // 点击分享到朋友圈的次数

        String qrCodeCardWxQuanShareSuccess = "qr_code_card_wx_quan_share_success"; // 成功分享到微信朋友圈的次数

        String vastSeekBarVideoSeekStep = "vast_seek_bar_video_seek_step"; // vast拖动播放条快进，网盘统计

        String vastVideoPlayError = "vast_video_play_error"; // 播放器端播放错误，网盘统计

        String vastVideoSmoothNotP2pPlayError = "vast_video_smooth_not_p2p_play_error"; // 流畅-非p2p播放失败

        String vastVideoOriginalNotP2pPlayError = "vast_video_original_not_p2p_play_error"; // 原画-非p2p播放失败

        String vastVideoSmoothP2pPlayError = "vast_video_smooth_p2p_play_error"; // 流畅-p2p播放失败

        /**
         * The upper-case "P" is part of the value here too. Together with the smooth, original and
         * not-p2p entries, these form a grid of quality against p2p or not-p2p. Adding a quality
         * means adding both a _p2p_ and a _not_p2p_ key to keep the pairs matched.
         */
        String vastVideo360PP2pPlayError = "vast_video_360P_p2p_play_error"; // 360P-p2p播放失败

        String vastVideo480PP2pPlayError = "vast_video_480P_p2p_play_error"; // 480P-p2p播放失败

        String vastVideo720PP2pPlayError = "vast_video_720P_p2p_play_error"; // 720P-p2p播放失败

        String vastVideo1080PP2pPlayError = "vast_video_1080P_p2p_play_error"; // 1080P-p2p播放失败

        String vastVideo360PNotP2pPlayError = "vast_video_360P_not_p2p_play_error"; // 360P-非p2p播放失败

        String vastVideo480PNotP2pPlayError = "vast_video_480P_not_p2p_play_error"; // 480P-非p2p播放失败

        String vastVideo720PNotP2pPlayError = "vast_video_720P_not_p2p_play_error"; // 720P-非p2p播放失败

        String vastVideo1080PNotP2pPlayError = "vast_video_1080P_not_p2p_play_error"; // 1080P-非p2p播放失败

        String vastVideoOriginalP2pPlayError = "vast_video_original_p2p_play_error"; // 原画-p2p播放失败

        String vastVideoPlayCount = "vast_video_play_count"; // vast视频播放总次数

        String vastVideoPlayCountFreeIsp = "vast_video_play_count_free_isp"; // vast视频播放总次数，免流

        String vastVideoPlayOnceDuration = "vast_video_play_once_duration"; // vast一次视频播放时间

        String vastVideoPlayRealDuration = "vast_video_play_real_duration"; // vast一次视频播放有效时间（真实计算播放时间，seek不计时等）

        String vastVideoPlayDuration = "vast_video_play_duration"; // vast一次视频播放时间（纯播放总时长）

        String vastVideoP2pPlayCount = "vast_video_p2p_play_count"; // vast所有p2p视频总播放次数

        String vastVideoP2pSmoothPlayCount = "vast_video_p2p_smooth_play_count"; // vast所有p2p视频-流畅-总播放次数

        String vastVideoP2pOriginalPlayCount = "vast_video_p2p_original_play_count"; // vast所有p2p视频-原画-总播放次数

        /**
         * The upper-case "P" is again part of the text. These per-quality p2p play counts are
         * separate keys beside vast_video_p2p_play_count, and nothing in this file sums them into
         * that total.
         */
        String vastVideoP2p360PPlayCount = "vast_video_p2p_360P_play_count"; // vast所有p2p视频-360P-总播放次数

        String vastVideoP2p480PPlayCount = "vast_video_p2p_480P_play_count"; // vast所有p2p视频-480P-总播放次数

        String vastVideoP2p720PPlayCount = "vast_video_p2p_720P_play_count"; // vast所有p2p视频-720P-总播放次数

        String vastVideoP2p1080PPlayCount = "vast_video_p2p_1080P_play_count"; // vast所有p2p视频-1080P-总播放次数

        /**
         * The _succ keys count only shares where the target app came up. The plain
         * share_click_sina, share_click_qq and share_click_qq_zone keys further down are separate
         * values, so a click and its success never fall into one count.
         */
        String shareClickSinaSucc = "share_click_sina_succ";//点击新浪微博分享，并成功拉起App

        String shareClickQqSucc = "share_click_qq_succ"; //点击分QQ分享，并成功拉起APP

        String shareClickQqZoneSucc = "share_click_qq_zone_succ"; //点击QQ空间分享，并成功拉起App

        /** ** 微信备份迭代B *** **/
        String wechatBackupSettingsOpenAllBackup = "wechat_backup_settings_open_all_backup"; //在微信备份码率设置页点击“开启全部文件备份”
        String wechatBackupSettingsClickViewBackupedFiles = "wechat_backup_settings_click_view_backuped_files"; //在微信备份码率设置页点击“查看备份文件”
        String wechatBackupSettingsClickViewLocalFiles = "wechat_backup_settings_click_view_local_files"; //在微信备份码率设置页点击“查看本地文件”
        /**
         * The settings-page keys come in enable and disable pairs, one pair for all files and one
         * for each file type. Adding a file type means adding both halves so that opens and closes
         * can be set against each other.
         */
        String wechatBackupSettingsAllEnable = "wechat_backup_settings_all_enable"; //“全部文件备份页”全端打开开启全部备份开关的量
        String wechatBackupSettingsAllDisable = "wechat_backup_settings_all_disable"; //“全部文件备份页”全端关闭了全部备份开关的量
        String wechatBackupSettingsPhotoEnable = "wechat_backup_settings_photo_enable"; //“全部文件备份页”全端打开图片备份开关的量
        String wechatBackupSettingsPhotoDisable = "wechat_backup_settings_photo_disable"; //“全部文件备份页”全端关闭图片备份开关的量
        String wechatBackupSettingsVideoEnable = "wechat_backup_settings_video_enable"; //“全部文件备份页”全端打开视频备份开关的量
        String wechatBackupSettingsVideoDisable = "wechat_backup_settings_video_disable"; //“全部文件备份页”全端关闭视频备份开关的量
        String wechatBackupSettingsFileEnable = "wechat_backup_settings_file_enable"; //“全部文件备份页”全端打开文档备份开关的量
        String wechatBackupSettingsFileDisable = "wechat_backup_settings_file_disable"; //“全部文件备份页”全端关闭文档文件备份开关的量
        String wechatBackupSettingsOtherFileEnable = "wechat_backup_settings_other_file_enable"; //“全部文件备份页”全端打开其他文件备份开关的量
        String wechatBackupSettingsOtherFileDisable = "wechat_backup_settings_other_file_disable"; //“全部文件备份页”全端关闭其他文件备份开关的量

        /**
         * The unprefixed wechat_backup_*_enable and *_disable keys here are separate from the
         * wechat_backup_settings_* keys above. A switch flipped on the settings page and one
         * flipped on the auto-backup page count under different keys.
         */
        String wechatBackupAllEnable = "wechat_backup_all_enable"; //微信自动备份页打开自动备份开关 全端打点
        String wechatBackupAllDisable = "wechat_backup_all_disable"; //微信自动备份页关闭自动备份开关 全端打点
        String wechatBackupPhotoDisable = "wechat_backup_photo_disable"; // 用户主动关闭图片备份开关
        String wechatBackupVideoDisable = "wechat_backup_video_disable"; //  用户主动关闭视频备份开关
        String wechatBackupFileDisable = "wechat_backup_file_disable"; // 用户主动关闭文件备份开关
        String wechatBackupOtherFileDisable = "wechat_backup_other_file_disable"; //  用户主动关闭其他文件备份开关

        /** ** 微信备份迭代B END *** **/

        /** ** 微信备份迭代C *** **/
        String wechatBackupAllBackupEnable = "wechat_backup_all_backup_enable"; //完成全部文件备份的码率分类
        String wechatBackupPhotoBackupEnable = "wechat_backup_photo_backup_enable"; // 用户主动开启图片备份的码率分类
        String wechatBackupVideoBackupEnable = "wechat_backup_video_backup_enable"; // 用户主动开启视频备份的码率分类
        String wechatBackupFileBackupEnable = "wechat_backup_file_backup_enable"; // 用户主动开启文件备份的码率分类
        /** ** 微信备份迭代C END *** **/


        String qrCodeCardCloseBtnClick = "qr_code_card_close_btn_click"; // 点击二维码卡片关闭按钮次数

        String uploadEntryActivityClick = "upload_entry_activity_click";

        String clickNotificationFromPush = "click_notification_from_push";  //（推送渠道+1）通过点击推送获取到拉活信息，当点击推送的时候，+1
        String messageFromPush = "message_from_push";  //（推送渠道+1）

        /**
         * Unlike the click and show keys around it, this key names an amount, the Glide disk-cache
         * usage, rather than a number of events.
         */
        String glideDiskCacheUsage = "glide_disk_cache_usage";  //glide的磁盘缓存使用量多少.

        /**
         * These five mini-program show keys cover the same cases as the
         * qr_code_card_content_img_is_* keys above: many files, one file, image, video and
         * default. They are still distinct values, so the two sets are counted apart.
         */
        String wechatMiniprogramShowMultiFile = "wechat_miniprogram_show_multi_file";//二维码分享时多文件情况下卡片的展示量
        String wechatMiniprogramShowSingleFile = "wechat_miniprogram_show_single_file";//二维码分享时单文件情况下卡片的展示量
        String wechatMiniprogramShowImageFile = "wechat_miniprogram_show_image_file";//二维码分享时图片类型文件的展示量
        String wechatMiniprogramShowVideoFile = "wechat_miniprogram_show_video_file";//二维码分享时视频类型文件的展示量
        String wechatMiniprogramShowDefaultFile = "wechat_miniprogram_show_default_file";//二维码分享时其他文件类型的展示量

        /**
         * 返回键的打点
         */
        String webviewBackLastPageClick = "webview_back_last_page_click";
        String webviewCloseAllClick = "webview_close_all_click";

        /**
         * 闪电送判定
         *
         */
        String homeDeviceInfoShow = "home_device_info_show";  //获取完device info后，给服务端上报实际使用的情况。展示的闪电送的展现量
        String homeDeviceInfoClick = "home_device_info_click"; //获取完device info后，给服务端上报实际使用的情况,闪电送的点击量
        String filelistPurchasedClick = "filelist_purchased_click"; //获取完device info后，给服务端上报实际使用的情况。
        String orderEntranceClick = "order_entrance_click"; //我的  购买服务入口的点击量-对应统计字段id：purchased

        String pushNotificationSwitchState = "push_notification_switch_state"; //推送开关的状态打点

        String cloudUnzipDialogClickToSvipVip = "cloud_unzip_dialog_click_to_svip_vip"; // 点击"立即开通会员"的次数
        String cloudUnzipDialogClickToSvipNormal = "cloud_unzip_dialog_click_to_svip_normal"; // 点击"立即开通SVIP"的次数
        /**
         * 影集
         */
        String displayHomePageStoryOn = "display_home_page_story_on";
        String displayHomePageStoryOff = "display_home_page_story_off";
        String displayCreatorNewStoryOn = "display_creator_new_story_on";
        String displayCreatorNewStoryOff = "display_creator_new_story_off";

        // wap微信交互相关
        String shareClickSina = "share_click_sina";
        String shareClickQq = "share_click_qq";
        String shareClickQqZone = "share_click_qq_zone";
        String wapLaunchShareToQqFriend = "wap_launch_share_to_qq_friend";
        String wapLaunchShareToQqZone = "wap_launch_share_to_qq_zone";
        String wapLaunchShareToSina = "wap_launch_share_to_sina";

        String activityShareSuccessQqFriend = "activity_share_success_qq_friend";
        String activityShareSuccessQqZone = "activity_share_success_qq_zone";
        String activityShareSuccessSina = "activity_share_success_sina";

        String audioPageShowRecordToast = "audio_page_show_record_toast";
        String activitySettingAccountManage = "activity_setting_account_manage"; // 进入帐号管理项的次数
        String activitySettingSecondPwd = "activity_setting_second_pwd";// 进入二次验证项次数
        String audioPageClickAlarm = "audio_page_click_alarm";// 音频播放时点击定时器的数量
        /**
         * The minutes are spelled into the key text, so each timer choice has its own key: 10, 20,
         * 30, 60 or 90 minutes, or the end of the current track. Offering another duration means
         * adding a key, not sending a number.
         */
        String audioPageSetAlarmFinishAfter10Min = "audio_page_set_alarm_finish_after_10_min"; //音频播放时点击定时器并选择10分钟关闭的数量
        String audioPageSetAlarmFinishAfter20Min = "audio_page_set_alarm_finish_after_20_min"; //音频播放时点击定时器并选择20分钟关闭的数量
        String audioPageSetAlarmFinishAfter30Min = "audio_page_set_alarm_finish_after_30_min"; //音频播放时点击定时器并选择30分钟关闭的数量
        String audioPageSetAlarmFinishAfter60Min = "audio_page_set_alarm_finish_after_60_min"; //音频播放时点击定时器并选择60分钟关闭的数量
        String audioPageSetAlarmFinishAfter90Min = "audio_page_set_alarm_finish_after_90_min"; //音频播放时点击定时器并选择90分钟关闭的数量
        String audioPageSetAlarmFinishThis = "audio_page_set_alarm_finish_this"; //音频播放时点击定时器并选择播放完毕关闭的数量
        String audioPageCancelSetAlarm = "audio_page_cancel_set_alarm"; //音频播放时点击定时器并取消定时
        /**
         * The 15 seconds is fixed in these two key texts. A different skip step would need new
         * keys rather than a value sent alongside these.
         */
        String audioPageClickAdd15Seconds = "audio_page_click_add_15_seconds"; //音频播放时点击快进15秒按钮
        String audioPageClickMinus15Seconds = "audio_page_click_minus_15_seconds"; //音频播放时点击后退15秒按钮

        String noSpaceDialogClose = "no_space_dialog_close"; // “空间不足”弹窗点击“我知道了”的数量
        String noSpaceVippayClose = "no_space_vippay_close"; // “空间不足”弹窗点击“查看会员”的数量

        /**
         * Scheme and command launches each have a default and an alert key, making four keys in a
         * 2×2 grid. A new launch path or page type should add a full row or column so that the
         * four stay comparable.
         */
        String schemeLaunchExternalActivityDefault = "scheme_launch_external_activity_default"; // Scheme拉起外链Activity，被跳转网址为webviewwebview默认

        String schemeLaunchExternalActivityAlert = "scheme_launch_external_activity_alert"; // Scheme拉起外链Activity，被跳转网址为alertwebview

        String commandLaunchExternalActivityDefault = "command_launch_external_activity_default"; // Command拉起外链Activity，被跳转网址为webviewwebview默认

        String commandLaunchExternalActivityAlert = "command_launch_external_activity_alert"; // Command拉起外链Activity，被跳转网址为alertwebview

        String openPopupWebviewByExternalActivity = "open_popup_webview_by_external_activity"; // 使用响应naVie接口打开外链Activity

        // 删除空间迭代打点
        String wechatBackupOtherFileBackupEnable = "wechat_backup_other_file_backup_enable"; //微信备份 主动开启文档备份
        /**
         * Toggles made through the resident notification have their own _in_quick_settings keys
         * and are not counted under wechat_backup_all_enable or wechat_backup_all_disable.
         */
        String wechatBackupAllEnableInQuickSettings = "wechat_backup_all_enable_in_quick_settings"; // 用户通过常驻通知打开相册备份功能
        String wechatBackupAllDisableInQuickSettings = "wechat_backup_all_disable_in_quick_settings"; // 用户通过常驻通知关闭相册备份功能

        // 后端返回空间不足提示相关打点
        String uploadListNotEnoughStorageDialogDisplay = "upload_list_not_enough_storage_dialog_display"; // 「上传列表面板」 空间不足弹窗曝光量
        String uploadListNotEnoughStorageDialogBtnClicked = "upload_list_not_enough_storage_dialog_btn_clicked"; // 「上传列表面板」 空间不足弹窗非取消按钮的总点击量
        String recyclePageNotEnoughStorageDialogDisplay = "recycle_page_not_enough_storage_dialog_display"; // 「回收站页面」 空间不足弹窗曝光量
        String recyclePageNotEnoughStorageDialogBtnClicked = "recycle_page_not_enough_storage_dialog_btn_clicked"; // 「回收站页面」 空间不足弹窗非取消按钮的总点击量
        String shareFeedNotEnoughStorageDialogDisplay = "share_feed_not_enough_storage_dialog_display"; // 「transmitFile的uk与feed一致」 空间不足弹窗曝光量
        String shareFeedNotEnoughStorageDialogBtnClicked = "share_feed_not_enough_storage_dialog_btn_clicked"; // 「transmitFile的uk与feed一致」 空间不足弹窗非取消按钮的总点击量
        String shareUrlNotEnoughStorageDialogDisplay = "share_url_not_enough_storage_dialog_display"; // 「分享页面（采用链接分享的文件列表）」 空间不足弹窗曝光量
        String shareUrlNotEnoughStorageDialogBtnClicked = "share_url_not_enough_storage_dialog_btn_clicked"; // 「分享页面（采用链接分享的文件列表）」 空间不足弹窗非取消按钮的总点击量
        String fileDetailPageNotEnoughStorageDialogDisplay = "file_detail_page_not_enough_storage_dialog_display"; // 「详情页面」 空间不足弹窗曝光量
        String fileDetailPageNotEnoughStorageDialogBtnClicked = "file_detail_page_not_enough_storage_dialog_btn_clicked"; // 「详情页面」 空间不足弹窗非取消按钮的总点击量
        String shareLocalFileNotEnoughStorageDialogDisplay = "share_local_file_not_enough_storage_dialog_display"; // 「分享页面（采用私信发送本地文件）」 空间不足弹窗曝光量
        String shareLocalFileNotEnoughStorageDialogBtnClicked = "share_local_file_not_enough_storage_dialog_btn_clicked"; // 「分享页面（采用私信发送本地文件）」 空间不足弹窗非取消按钮的总点击量
        String offlineJobCreateNotEnoughStorageDialogDisplay = "offline_job_create_not_enough_storage_dialog_display"; // 「新建离线任务弹窗」 空间不足弹窗曝光量
        String offlineJobCreateNotEnoughStorageDialogBtnClicked = "offline_job_create_not_enough_storage_dialog_btn_clicked"; // 「新建离线任务弹窗」 空间不足弹窗非取消按钮的总点击量
        String offlineListNotEnoughStorageDialogDisplay = "offline_list_not_enough_storage_dialog_display"; // 「离线面板」 空间不足弹窗曝光量
        String offlineListNotEnoughStorageDialogBtnClicked = "offline_list_not_enough_storage_dialog_btn_clicked"; // 「离线面板」 空间不足弹窗非取消按钮的总点击量
        String copyJobNotEnoughStorageDialogDisplay = "copy_job_not_enough_storage_dialog_display"; // 「复制到我的网盘及复制到其他目录」 空间不足弹窗曝光量
        String copyJobNotEnoughStorageDialogBtnClicked = "copy_job_not_enough_storage_dialog_btn_clicked"; // 「复制到我的网盘及复制到其他目录」 空间不足弹窗非取消按钮的总点击量

        // wap直接拉起其他App相关
        String wapLaunchActivity = "wap_launch_activity"; // wap拉起其他业务App
        String openPopupWebviewByActivity = "open_popup_webview_by_activity"; // 使用响应naVie接口打开独立webview

        //上传md5 kernel ex 相关log
        /*
        上传任务的错误码log统计
         */
        String uploadFailByReason = "upload_fail_by_reason";

        /*
        历史备份中的上传任务的错误码log统计
         */
        String uploadFailReasonByBackup = "upload_fail_reason_by_backup";

        /*
        上传任务的md5组成为空
         */
        String uploadFailByMd5listNull = "upload_fail_by_md5list_null";

        /**
         *  在“我”里面点击“传输”按钮的次数
         */
        String enterTransferClick = "enter_transfer_click";

        //======================================埋点合并
        String shareDialogShow = "share_dialog_show"; // 在分享面板展示时发送，本期仅记录web的分享面板展示量
        String quickSettingsAlbumBackupCoverInstallClose = "quick_settings_album_backup_cover_install_close"; // 二次开屏期间，用户点击关闭按钮
        String schemeLaunchOpenWechatBackup = "scheme_launch_open_wechat_backup"; // 通过scheme直接跳转到微信备份设置页
        String everyScreenLoadTime = "every_screen_load_time"; // 每一屏加载所需要的时间，即下载大图，自动缩放效果结束所需要的时间
        String thumbnailPreloadProgress = "thumbnail_preload_progress"; // 连续预览大图每张图片的预加载成功、失败、下一张预览的情况
        String storyDetailVideoShareClick = "story_detail_video_share_click"; // 乐播：“分享集锦”按钮点击量

        // 乐播：在分享集锦面板，第一排按钮点击统计（微信、朋友圈、网盘好友）
        String storyDetailVideoPlayPageShareCircle = "story_detail_video_play_page_share_circle";
        String storyDetailVideoPlayPageShareWechat = "story_detail_video_play_page_share_wechat";
        String storyDetailVideoPlayPageShareNetdisk = "story_detail_video_play_page_share_netdisk";

        String previewStoryAlbumImageClickShare = "preview_story_album_image_click_share"; // 乐播-大图分享增加数据打点(点击分享)
        String previewTimeAlbumImageClickShare = "preview_time_album_image_click_share"; // 乐播-大图分享增加数据打点(点击分享)
        String previewStoryShareToFriendShareShow = "preview_story_share_to_friend_share_show";
        String previewStoryShareToFriendShareClick = "preview_story_share_to_friend_share_click";

        String myQrcodeButtonClick = "my_qrcode_button_click";
        String myQrcodeSaveToMyAlbum = "my_qrcode_save_to_my_album";
        String myQrcodeShareByWeixin = "my_qrcode_share_by_weixin";
    }
    // 埋点字段 end
}
