package com.baidu.netdisk.statistics;

/** 包含多个字段, 占位符%s 的 key的操作请写到这里来.
 *
 */
public class NetdiskStatisticsLogForMutilFields {

    /**
     * Fields of an interface are implicitly public, static and final. Each value here is a
     * compile-time constant, so the string is copied into every class that uses it, and after
     * changing a value every such class must be recompiled. The string, not the field name,
     * identifies a key: renaming a field keeps the key, while editing the string starts a new one.
     * Two fields holding equal strings name the same key.
     */
    public interface StatisticsKeys {
                // 新建任务 netdisk_type
        String downloadProcessNetdiskTypeNewTask = "download_process_netdisk_type_new_task";
                // 新建任务 netdisk_type 并且删除遗留任务
        String downloadProcessNetdiskTypeNewTaskAndRemoveLastTask = "download_process_netdisk_type_new_task_and_remove_last_task";
                // 新建已完成任务 netdisk_type
        String downloadProcessNetdiskTypeNewFinishedTask = "download_process_netdisk_type_new_finished_task";
                // 新建已完成任务 netdisk_type 并拷贝到源文件路径
        String downloadProcessNetdiskTypeNewFinishedTaskAndCopyToNewPath = "download_process_netdisk_type_new_finished_task_and_copy_to_new_path";
               // 设置任务为等待状态 netdisk_type
        String downloadProcessNetdiskTypeSetTaskStateToPending = "download_process_netdisk_type_set_task_state_to_pending";
               // 将新建任务推送到下载器开始下载 netdisk_type
        String downloadProcessNetdiskTypeStartScheduler = "download_process_netdisk_type_start_scheduler";
               // 新建任务 netdisk_type 给文件rename为备份的
        String downloadProcessNetdiskTypeNewTaskRenameBackup = "download_process_netdisk_type_new_task_rename_backup";
               // 新建任务 netdisk_type 并且删除遗留任务 给文件rename为备份的
        String downloadProcessNetdiskTypeNewTaskAndRemoveLastTaskAndRenameBackup = "download_process_netdisk_type_new_task_and_remove_last_task_and_rename_backup";
       // 新建任务 share_type
        String downloadProcessShareTypeNewTask = "download_process_share_type_new_task";
               // 新建任务 share_type 并且删除遗留任务
        String downloadProcessShareTypeNewTaskAndRemoveLastTask = "download_process_share_type_new_task_and_remove_last_task";
               // 新建已完成任务 share_type
        String downloadProcessShareTypeNewFinishedTask = "download_process_share_type_new_finished_task";
               // 新建已完成任务 share_type 并拷贝到源文件路径
        String downloadProcessShareTypeNewFinishedTaskAndCopyToNewPath = "download_process_share_type_new_finished_task_and_copy_to_new_path";

                //分享文件界面添加和删除关注时，会有记录
        String datalineConnectTimes = "dataline_connect_times"; //数据线连接总次数
        String conversationAddFollow = "conversation_add_follow"; //聊天界面添加关注
        String conversationAddBlack = "conversation_add_black"; //聊天界面解除关注

        //开通vip相关
        String vipBuyVip = "vip_buy_vip"; //vip购买
        /**
         * vipBuyVip, vipBuyVipSuccess and vipBuyVipFailed carry the vip_ prefix. buyVip,
         * buyVipSuccess and buyVipFailed further down are different strings, so the two sets are
         * separate keys and never add up together.
         */
        String vipBuyVipSuccess = "vip_buy_vip_success"; //vip购买成功
        String vipBuyVipFailed = "vip_buy_vip_failed"; //vip购买失败
        /**
         * "vip_renew_success" and renewVipSuccess's "renew_vip_success" are likewise two separate
         * keys.
         */
        String vipRenewSuccess = "vip_renew_success"; //vip续费成功
        String vipThirdAccountShowTips = "vip_third_account_show_tips"; //开通vip页面显示第三方账号提示
        //云P2P分享可能感兴趣的用户
        String cloudp2pShareFromFilelist = "cloudp2p_share_from_filelist";
        String cloudp2pAddFollowlistFromShareFile = "cloudp2p_add_followlist_from_share_file";
        //从支付返回
        String vipBackFromBuy = "vip_back_from_buy";
        /**
         * 统计共享文件界面，从本地选择图片所属章节
         */
        String cloudp2pLocalFileSharePhotoSectionCount = "cloudp2p_local_file_share_photo_section_count"; // %s代表小节
        /**
         * 统计共享文件界面，从网盘选择图片所属章节
         */
        String cloudp2pNetdiskFileSharePhotoSectionCount = "cloudp2p_netdisk_file_share_photo_section_count"; // %s代表小节


        //用户关注转变推荐率
        /**
         * 从联系人推荐列表加关注
         */
        String cloudp2pRecommandAddfollowContact = "cloudp2p_recommand_addfollow_contact";
        /**
         * 从主页推荐列表加关注
         */
        String cloudp2pRecommandAddfollowHomepage = "cloudp2p_recommand_addfollow_homepage";
        /**
         * 使用p2p功能后添加关注
         */
        String cloudp2pRecommandAddfollowP2p = "cloudp2p_recommand_addfollow_p2p";
        /**
         * 使用分享文件添加了关注
         */
        String cloudp2pRecommandAddfollowSend = "cloudp2p_recommand_addfollow_send";
        /**
         * 手机端忘记pc端聊天界面 成功连接pc端
         */
        String phoneForgetPcConnectSuccess = "phone_forget_pc_connect_success";
        /**
         * wifi环境下启动播放器先安装
         */
        String videoPluginInstallWifinetwork = "video_plugin_install_wifinetwork";

        /**
         * 第三方百度云关注页面打开（从弹窗进去）
         */
        String guideSharefileBaiduyunfollowsShow = "guide_sharefile_baiduyunfollows_show";
        /**
         * 第三方百度云关注页面点击确定（从弹窗进去）
         */
        String guideSharefileBaiduyunfollowsConfirm = "guide_sharefile_baiduyunfollows_confirm";

        /**
         * 第三方联系人关注页面打开（从弹窗进去）
         */
        String guideSharefileContactfollowsShow = "guide_sharefile_contactfollows_show";
        /**
         * 第三方联系人关注页面点击确定（从弹窗进去）
         */
        String guideSharefileContactfollowsConfirm = "guide_sharefile_contactfollows_confirm";

        /**
         * 第三方百度关注加关注页面打开（从弹窗进去）
         */
        String guideSharefileAddfollowsShow = "guide_sharefile_addfollows_show";

        //红包数据
        String richmediaShareHongbao = "richmedia_share_hongbao";
        String richmediaShareToWeixin = "richmedia_share_to_weixin";
        //数据线下载service日志统计
        String datalinePushConnectOk = "dataline_push_connect_ok";  //微信端导航启动成功
        /**
         * The detection, wifi and push timings each have one _time_length key followed by bucket
         * keys whose names give the bounds in milliseconds. Detection splits at 18 and 25, and
         * wifi and push split at 10 and 15. Nothing here fixes which bucket takes a value equal to
         * a bound.
         */
        String datalineDetectionTimeLength = "dataline_detection_time_length";
        /**
         * Every bucket name carries its own detection_, wifi_ or push_ prefix. Because of that,
         * the wifi and push buckets stay separate keys even though their bounds are the same.
         */
        String detectionLess18Millisecond = "detection_less_18_millisecond";
        String detectionOver18Less25Millisecond = "detection_over_18_less_25_millisecond";
        String detectionOver25Millisecond = "detection_over_25_millisecond";
        /**
         * Same three-way split as the push buckets below, 10 and 15, with a wifi_ prefix.
         */
        String datalineWifiTimeLength = "dataline_wifi_time_length";
        String wifiLess10Millisecond = "wifi_less_10_millisecond";
        String wifiOver10Less15Millisecond = "wifi_over_10_less_15_millisecond";
        String wifiOver15Millisecond = "wifi_over_15_millisecond";
        /**
         * Its buckets reuse the wifi bounds of 10 and 15 under a push_ prefix.
         */
        String datalinePushTimeLength = "dataline_push_time_length"; //推送连接耗时
        String pushLess10Millisecond = "push_less_10_millisecond";
        String pushOver10Less15Millisecond = "push_over_10_less_15_millisecond";
        String pushOver15Millisecond = "push_over_15_millisecond";
        /**
         * Going by their comments, the keys ending in _times count occurrences and the keys ending
         * in _count carry a number of files.
         */
        String datalineSendFilesTimes = "dataline_send_files_times";  // 成功连接服务端总次数
        String datalineSendFilesCount = "dataline_send_files_count";  // 发送文件总数量
        String datalineSendMultiFilesTimes = "dataline_send_multi_files_times"; //同时发送多个文件的次数
        String datalineSendFoldersTimes = "dataline_send_folders_times"; //发送文件夹次数
        String datalineSendFolderFilesCount = "dataline_send_folder_files_count"; //发送文件夹中文件个数
        /**
         * These four bucket names split a count at 50, 100 and 500. count500Open ends in an
         * underscore with no upper bound after it, which names the open range above 500.
         */
        String count50 = "count_50";
        String count50To100 = "count_50_100";
        String count100To500 = "count_100_500";
        /**
         * "count_500_" differs from count5000's "count_500_0" only in the last character. They are
         * two separate keys, even though both names start their range at 500.
         */
        String count500Open = "count_500_";

        String datalineReceiveFilesSuccess = "dataline_receive_files_success"; //分享成功次数
        String datalineReceiveFilesFailed = "dataline_receive_files_failed"; //分享失败次数
        String datalineDeleteTasksCount = "dataline_delete_tasks_count"; //删除任务总次数
        String datalineSendFileTypes = "dataline_send_file_types"; //每种类型的文件发送的次数


        /***************************** 云p2p start ***********************/
        /**
         * 第一色块:创建群组，关注列表无数据
         */
        String cloudp2pCreateGroupFollowListDataEmpty = "cloudp2p_create_group_follow_list_data_empty";

        /**
         * 第二色块:创建群组，点击发送并创建群组
         */
        String cloudp2pCreateGroupShareEmptyGroupClick = "cloudp2p_create_group_share_empty_group_click";
        /**
         * 第三色块:创建群组，发送并创建群组成功
         */
        String cloudp2pCreateGroupShareEmptyGroupSuccess = "cloudp2p_create_group_share_empty_group_success";

        /**
         * 第四色块:好友界面，点击发送并创建群组
         */
        String cloudp2pSingleConversationShareEmptyGroupClick = "cloudp2p_single_conversation_share_empty_group_click";
        /**
         * 第五色块:好友界面，发送并创建群组成功
         */
        String cloudp2pSingleConversationShareEmptyGroupSuccess = "cloudp2p_single_conversation_share_empty_group_success";

        /**
         * 第六色块:群组界面，点击发送并创建群组
         */
        String cloudp2pGroupConversationShareEmptyGroupClick = "cloudp2p_group_conversation_share_empty_group_click";
        /**
         * 第七色块:群组界面，发送并创建群组成功
         */
        String cloudp2pGroupConversationShareEmptyGroupSuccess = "cloudp2p_group_conversation_share_empty_group_success";

        /**
         * 第八色块:邀请分享，点击添加好友
         */
        String cloudp2pGuideToFollowListTab = "cloudp2p_guide_to_follow_list_tab";

        /**
         * 的第一级页面:选择分享文件邀请好友，点击发送并成为好友
         */
        String cloudp2pGuideShareEmptyGroupClick = "cloudp2p_guide_share_empty_group_click";
        /**
         * 的第三级页面:成功生成分享页面，分享到微信好友
         */
        String cloudp2pShareEmptyGroupToWeixinSuccess = "cloudp2p_share_empty_group_to_weixin_success";
        /**
         * 成功生成分享页面，分享到微信朋友圈
         */
        String cloudp2pShareEmptyGroupToWeixinQuanSuccess = "cloudp2p_share_empty_group_to_weixin_quan_success";
        /**
         * 成功生成分享页面，复制链接
         */
        String cloudp2pShareEmptyGroupToCopyLinkSuccess = "cloudp2p_share_empty_group_to_copy_link_success";
        /**
         * 成功生成分享页面，其他分享
         */
        String cloudp2pShareEmptyGroupToOtherSuccess = "cloudp2p_share_empty_group_to_other_success";

        /**
         * 浏览广告类图片
         */
        String filebaseImagePreview = "filebase_image_preview";

        /**
         * 发送文件界面选取的云图片数量 little_quick_send
         */
        String shareFilePickCloudImage = "share_file_pick_cloud_image";  //取样本数
        /**
         * Paired with shareFilePickCloudImage. Going by their comments, that key gives the number
         * of samples and this one gives the value, so an average is the sum of the values divided
         * by the number of samples. For example, picks of 2, 4 and 6 images give 3 samples, a sum
         * of 12 and an average of 4.
         */
        String shareFilePickCloudImageCount = "share_file_pick_cloud_image_count"; //取值求平均值

        /**
         * 发送全部云图片 little_quick_send
         */
        String cloudp2pSendAllImages = "cloudp2p_send_all_images";

        /**
         * 左侧展示项目中的查看全部功能 little_quick_send
         */
        String cloudp2pConversationShowAllImages = "cloudp2p_conversation_show_all_images";

        /**
         * 在会话界面点击了更多图片 little_quick_send
         */
        String cloudp2pConversationClickMorePic = "cloudp2p_conversation_click_more_pic";

        /**
         * 转存过程中修改了保存目录 czp2p
         */
        String cloudp2pTransferChangeDir = "cloudp2p_transfer_change_dir";
        /**
         * 直接转存 频率  有效  czp2p
         */
        String cloudp2pDirectTransfer = "cloudp2p_direct_transfer";
        /**
         * 打开显示群组名称开关
         */
        String cloudp2pOpenShownGroupName = "cloudp2p_open_shown_group_name";
        /**
         * 关闭显示群组名称开关
         */
        String cloudp2pCloseShownGroupName = "cloudp2p_close_shown_group_name";
        /**
         * 修改群组名称成功
         */
        String cloudp2pModifyGroupNameSuccess = "cloudp2p_modify_group_name_success";

        /**
         * 进入某个人-人的会话详情页
         */
        String cloudp2pEnterPeopleConversationDetail = "cloudp2p_enter_people_conversation_detail";

        /**
         * 进入群组界面详情页
         */
        String cloudp2pEnterGroupDetail = "cloudp2p_enter_group_detail";
        /***************************** 云p2p end ***********************/


        /*
         * 分享文件第三级页面可以分享几种类型。
         * 第一是复制分享地址方式。
         * 第二是分享到微信朋友圈。
         * 第三是第三方APP分享。
         * 第四是第三方百度APP可以分享到百度好友。
         * 需要统计每一种点击量
         * */
        String richmediaShareToOtherApp = "richmedia_share_to_other_app";  //第三方APP分享
        String richmediaShareToBaiduFriends = "richmedia_share_to_baidu_friends"; //分享到百度好友


        /**
         * 网盘到关注界面的转变率
         */
        String guideSharefileEntrance = "guide_sharefile_entrance";
        /**
         * 关注界面打开，开始选择文件
         */
        String guideSharefileStartSelect = "guide_sharefile_start_select";
        /**
         * 从选择图片界面返回好友会话界面
         */
        String guideSharefileBackConversationPage = "guide_sharefile_back_conversation_page";
        /**
         * 从网盘成功转存到聊天界面
         */
        String guideSharefilePanOk = "guide_sharefile_pan_ok";
        /**
         * 从本地选取完图片来到发送好友页面
         */
        String guideSharefileLocalOk = "guide_sharefile_local_ok";

        /**
         * 红包通路
         */
        String walletOpenHongbaoPage = "wallet_open_hongbao_page";
        /**
         * 从wap(网页)进入红包领取红包的次数
         */
        String wapStartHongbaoHuodong = "wap_start_hongbao_huodong";
        /**
         * 从下载通知栏进入红包领取红包的次数
         */
        String downloadStartHongbaoHuodong = "download_start_hongbao_huodong";
        /**
         * 收到富文本消息
         */
        String receiveRichTextMessage = "receive_rich_text_message";

        /**
         * 从富文本的通知栏进入webview页面
         */
        String launchRichTextWebviewFromNotification = "launch_rich_text_webview_from_notification";

        /**
         * 从聊天窗口进入富文本
         */
        String launchRichTextWebviewFromConversation = "launch_rich_text_webview_from_conversation";
        /**
         * 记录加关注成功次数
         */
        String addFollowAndGenerateSystemMsg = "add_follow_and_generate_system_msg";

        /**
         * 记录使用sayhi加关注的人数
         */
        String sayHi = "say_hi";

        /**
         * 云P2P加关注页面 联系人tab事件点
         * 在关注列表的联系人tab中被选中次数
         */
        String cloudp2pFollowListTabSelectTabContact = "cloudp2p_follow_list_tab_select_tab_contact";

        /**
         * 在关注列表的联系人tab中点击用户信息
         */
        String cloudp2pFollowListTabContactUserinfoClick = "cloudp2p_follow_list_tab_contact_userinfo_click";

        /**
         * 在关注列表的联系人tab中打开数据为空
         */
        String cloudp2pFollowListTabContactDataEmpty = "cloudp2p_follow_list_tab_contact_data_empty";

        /**
         * 在关注列表的联系人tab中发生数据错误
         */
        String cloudp2pFollowListTabContactDataError = "cloudp2p_follow_list_tab_contact_data_error";

        /**
         * 从关注列表的联系人tab进入分享文件选择页面
         */
        String cloudp2pShareFileFromFollowListTabContact = "cloudp2p_share_file_from_follow_list_tab_contact";

        /**
         * 从关注列表的关注的百度好友tab进入分享文件选择页面
         */
        String cloudp2pShareFileFromFollowListTabFollow = "cloudp2p_share_file_from_follow_list_tab_follow";

        /**
         * 从分享文件人的选择页面进入关注列表数据为空
         */
        String cloudp2pShareFileFollowListDataEmpty = "cloudp2p_share_file_follow_list_data_empty";

        /**
         * 在分享文件人的选择页面上成功发送
         */
        String cloudp2pShareFileShareEmptyGroupClick = "cloudp2p_share_file_share_empty_group_click";

        /**
         * 在分享文件人的选择页面上成功发送并创建群
         */
        String cloudp2pShareFileShareEmptyGroupSuccess = "cloudp2p_share_file_share_empty_group_success";

        /**
         * 从创建群聊联系人tab入口
         */
        String cloudp2pCreateGroupFromFollowListTabContact = "cloudp2p_create_group_from_follow_list_tab_contact";

        /**
         * 从创建群聊关注的百度好友tab入口
         */
        String cloudp2pCreateGroupFromFollowListTabFollow = "cloudp2p_create_group_from_follow_list_tab_follow";

        /**
         * 快传窗口展开 quick_send
         */
        String quickSendThumbnailsShow = "quick_send_thumbnails_show";

        /**
         * 快传调用相册 quick_send
         */
        String quickSendImagePreview = "quick_send_image_preview";
        /**
         * 快传窗口展开-发送-相册 quick_send
         */
        String sendInQuickSendImagePreview = "send_in_quick_send_image_preview";
        /**
         * 网盘扩容theme_extend
         * 关于网盘"点击扩容"次数
         */
        String expansionClickInAboutMePage = "expansion_click_in_about_me_page";
        /**
         * 网盘扩容theme_extend
         * 关于网盘"点击扩容"次数
         */
        String expansionPopupInAboutMePage = "expansion_popup_in_about_me_page";
        /**
         * 网盘扩容Dialog theme_extend
         * 扩容Dialog 点击次数
         */
        String expansionClickInStorageDialog = "expansion_click_in_storage_dialog";
        /**
         * 网盘扩容Dialog theme_extend
         * 取消Dialog 点击次数
         */
        String cancelClickInStorageDialog = "cancel_click_in_storage_dialog";

        /**
         * pcs请求获取到文件列表与列表DB的文件不一致的统计日志
         */
        String diffErrorPcsFiles = "diff_error_pcs_files";

        /**
         * 展示文件管理未处理任务对话框
         */
        String showFilemanagerUnhandledTaskDlg = "show_filemanager_unhandled_task_dlg";
        /**
         * 查看文件管理未处理任务
         */
        String filemanagerUnhandledTaskDlgClickView = "filemanager_unhandled_task_dlg_click_view";
        /**
         * 直接取消文件管理未处理任务
         */
        String filemanagerUnhandledTaskDlgClickCancel = "filemanager_unhandled_task_dlg_click_cancel";
        /**
         * 点击通知查看文件管理失败任务
         */
        String viewFilemanagerFailedTaskFromNotification = "view_filemanager_failed_task_from_notification";
        /**
         * 展示文件管理移动进度条对话框
         */
        String showFilemanagerMoveProgressDlg = "show_filemanager_move_progress_dlg";

        /**
         * 展示文件管理删除进度条对话框
         */
        String showFilemanagerDeleteProgressDlg = "show_filemanager_delete_progress_dlg";
        /**
         * 隐藏文件管理进度条对话框
         */
        String hideFilemanagerProgressDlg = "hide_filemanager_progress_dlg";
        /**
         * 展示重复文件选择对话框
         */
        String showFilemanagerDuplicateFilesDlg = "show_filemanager_duplicate_files_dlg";
        /**
         * 在重名文件夹冲突对话框点击取消
         */
        String filemanagerOndupCancel = "filemanager_ondup_cancel";
        /**
         * 在重名文件夹冲突对话框点击保留两个
         */
        String filemanagerOndupNewcopy = "filemanager_ondup_newcopy";
        /**
         * 在重名文件夹冲突对话框点击全部覆盖
         */
        String filemanagerOndupOverwrite = "filemanager_ondup_overwrite";
        /**
         * 在重名文件夹冲突对话框点击全部过滤
         */
        String filemanagerOndupCheckAll = "filemanager_ondup_check_all";
        /**
         * 点击显示聊天草稿
         */
        String cloudp2pShowDraft = "cloudp2p_show_draft";

        /**
         * pim-获取云端联系人个数失败
         */
        String pimGetCloudContactCountFail = "pim_get_cloud_contact_count_fail";
        /**
         * pim-获取本地联系人个数失败
         */
        String pimGetLocalContactCountFail = "pim_get_local_contact_count_fail";
        /**
         * pim-获取云端短信彩信个数失败
         */
        String pimGetCloudSmsmmsCountFail = "pim_get_cloud_smsmms_count_fail";
        /**
         * pim-获取本地短信彩信个数失败
         */
        String pimGetLocalSmsmmsCountFail = "pim_get_local_smsmms_count_fail";
        /**
         * pim-获取云端通话记录个数失败
         */
        String pimGetCloudCalllogCountFail = "pim_get_cloud_calllog_count_fail";
        /**
         * pim-获取本地通话记录个数失败
         */
        String pimGetLocalCalllogCountFail = "pim_get_local_calllog_count_fail";
        /**
         * 在用户信息界面增加统计次数
         */
        String userinfoTab = "userinfo_tab";
        /**
         * 会话界面-显示公共功能按钮界面的次数
         */
        String cloudp2pConversationQuickOperationShow = "cloudp2p_conversation_quick_operation_show";
        /**
         * 会话界面-点击保存按钮的次数
         */
        String cloudp2pConversationQuickSave = "cloudp2p_conversation_quick_save";
        /**
         * 会话界面-点击保存按钮-单张图片的次数
         */
        String cloudp2pConversationQuickSaveSinglePicture = "cloudp2p_conversation_quick_save_single_picture";
        /**
         * 会话界面-点击保存按钮-多张保存的次数
         */
        String cloudp2pConversationQuickSaveMultiPicture = "cloudp2p_conversation_quick_save_multi_picture";
        /**
         * 会话界面-点击保存按钮-其他文件的次数
         */
        String cloudp2pConversationQuickSaveOther = "cloudp2p_conversation_quick_save_other";
        /**
         * 会话界面-点击转发按钮的次数
         */
        String cloudp2pConversationQuickDownload = "cloudp2p_conversation_quick_download";
        /**
         * 会话界面-点击转发按钮-单张图片的次数
         */
        String cloudp2pConversationQuickDownloadSinglePicture = "cloudp2p_conversation_quick_download_single_picture";
        /**
         * 会话界面-点击转发按钮-多张下载的次数
         */
        String cloudp2pConversationQuickDownloadMultiPicture = "cloudp2p_conversation_quick_download_multi_picture";
        /**
         * 会话界面-点击转发按钮-其他文件下载的次数
         */
        String cloudp2pConversationQuickDownloadOther = "cloudp2p_conversation_quick_download_other";
        /**
         * 从邮件分享文件
         */
        String cloudp2pShareFromMail = "cloudp2p_share_from_mail";
        /**
         * 第一页出现的权重
         */
        String firstGuidePage = "first_guide_page";
        /**
         * 第二页出现的权重
         */
        String secondGuidePage = "second_guide_page";
        /**
         * 第三页出现的权重
         */
        String thirdGuidePage = "third_guide_page";
        /**
         * 进入引导界面后到点击登录按钮之前完成第一页动画的次数
         */
        String guidePageAnimationTimeIntervalOne = "guide_page_animation_time_interval_one";
        /**
         * 进入引导界面后到点击登录按钮之前完成两页动画的次数
         */
        String guidePageAnimationTimeIntervalTwo = "guide_page_animation_time_interval_two";
        /**
         * 进入引导界面后到点击登录按钮之前完成三页动画的次数
         */
        String guidePageAnimationTimeIntervalThree = "guide_page_animation_time_interval_three";
        /**
         * 引导页的访问量
         */
        String guidePageVisitCount = "guide_page_visit_count";
        String guidePageLoginCount = "guide_page_login_count";
        String guidePageRegisterCount = "guide_page_register_count";
        String browserSdkOpenFile = "browser_sdk_open_file";

        /**
         * 打开新关注提醒消息列表页面
         */
        String listNewFollowMessage = "list_new_follow_message";
        /**
         * 打开新关注提醒消息列表页面时消息列表大小的统计
         */
        String listNewFollowMessageCount = "list_new_follow_message_count";
        /**
         * 从会话页面列表中打开新关注提醒页面
         */
        String openNewFollowPageFromConversationPage = "open_new_follow_page_from_conversation_page";
        /**
         * 点击添加关注按钮增加需要上报的日志
         */
        String addFollowInNewFollowPage = "add_follow_in_new_follow_page";
        /**
         * 点击删除关注(号码)提醒按钮时需要上报
         */
        String deleteFollowInNewFollowPage = "delete_follow_in_new_follow_page";

        /**
         * 因为个人信息校验失败导致的授权页面无法打开
         */
        String mtjLaunchAuthenFailed = "mtj_launch_authen_failed";

        /**
         * 自动备份入口统计（个人信息）
         */
        String quickSettingsEnter = "quick_settings_enter";

        /**
         * 快速设置-自动备份的打开状态-相册
         */
        String quickSettingsAlbumBackupOpen = "quick_settings_album_backup_open";

        /**
         * 快速设置-自动备份的打开状态-通话记录
         */
        String quickSettingsCalllogBackupOpen = "quick_settings_calllog_backup_open";

        /**
         * 快速设置-自动备份的打开状态-短信
         */
        String quickSettingsSmsBackupOpen = "quick_settings_sms_backup_open";

        /**
         * 快速设置-自动备份的打开状态-联系人
         */
        String quickSettingsContactBackupOpen = "quick_settings_contact_backup_open";

        /**
         * 相册自动备份入口（自动备份）
         */
        String albumBackupEnter = "album_backup_enter";

        /**
         * 相册自动备份的打开状态（自动备份）
         */
        String albumBackupOpen = "album_backup_open";

        /**
         * 相册自动备份-查看文件列表（自动备份）
         */
        String albumBackupViewFileList = "album_backup_view_file_list";

        /**
         * vip到期通知弹出（个人信息）
         */
        String vipOverdueNotification = "vip_overdue_notification";

        /**
         * 打开界面点击文件类型（自动备份） openapi
         */
        String openClickFileType = "open_click_file_type";

        /**
         * 打开单文件列表界面（自动备份） openapi
         */
        String openSingleFileListPage = "open_single_file_list_page";

        /**
         * 单文件界面点击下载所有文件的请求次数（自动备份） openapi
         */
        String openSingleFileDownloadRequest = "open_single_file_download_request";

        /**
         * 文件下载完成（自动备份） openapi
         */
        String openFileDownloadFinish = "open_file_download_finish";

        /**
         * 打开多文件列表界面（自动备份） openapi
         */
        String openMultiFileListPage = "open_multi_file_list_page";

        /**
         * 多文件界面点击下载所有文件的请求次数（自动备份） openapi
         */
        String openMultiFileDownloadRequest = "open_multi_file_download_request";

        /**
         * 文件上传网盘 点击确认上传（自动备份） openapi
         */
        String openFileUploadRequest = "open_file_upload_request";

        /**
         * 文件上传目录界面被打开次数（自动备份） openapi
         */
        String openFileUploadCatalogPage = "open_file_upload_catalog_page";

        /**
         * 文件上传时文件夹或文件被点击（自动备份） openapi
         */
        String openClickFileUpload = "open_click_file_upload";

        /**
         * 文件上传完成（自动备份） openapi
         */
        String openFileUploadFinish = "open_file_upload_finish";

        /**
         * 打开多文件列表界面点击BACK返回键的总次数 openapi
         */
        String openAuthenticatorActivityClickBackAll = "open_authenticator_activity_click_back_all";

        /**
         * 打开多文件列表界面点击BACK返回键的次数，将当前用户添加入白名单 openapi
         */
        String openAuthenticatorActivityClickBack = "open_authenticator_activity_click_back";

        /**
         * 打开多文件列表界面点击BACK返回键的总次数 mtj
         */
        String mtjOpenAuthenticatorActivityClickBackAll = "mtj_open_authenticator_activity_click_back_all";

        /**
         * 打开多文件列表界面点击BACK返回键的次数，将当前用户添加入白名单 mtj
         */
        String mtjOpenAuthenticatorActivityClickBack = "mtj_open_authenticator_activity_click_back";

        /**
         * 打开多文件列表界面的总次数 openapi
         */
        String openAuthenticatorActivityEnterAll = "open_authenticator_activity_enter_all";

        /**
         * 打开多文件列表界面的次数，将当前用户添加入白名单 openapi
         */
        String openAuthenticatorActivityEnter = "open_authenticator_activity_enter";

        /**
         * pim-lollipop成为默认短信应用-确定
         */
        String pimLollipopBecomeDefaultSmsAppOk = "pim_lollipop_become_default_sms_app_ok";

        /**
         * pim-lollipop成为默认短信应用-取消
         */
        String pimLollipopBecomeDefaultSmsAppCancle = "pim_lollipop_become_default_sms_app_cancle";

        /**
         * pim-lollipop恢复默认短信应用-确定
         */
        String pimLollipopRevertDefaultSmsAppOk = "pim_lollipop_revert_default_sms_app_ok";

        /**
         * pim-lollipop恢复默认短信应用-取消
         */
        String pimLollipopRevertDefaultSmsAppCancel = "pim_lollipop_revert_default_sms_app_cancel";

        /**
         * pim-进入时光机
         */
        String pimTimeMachineEnter = "pim_time_machine_enter";

        /**
         * pim-点击恢复按钮
         */
        String pimTimeMachineRestore = "pim_time_machine_restore";

        /**
         * pim-恢复成功
         */
        String pimTimeMachineRestoreSuccess = "pim_time_machine_restore_success";

        /**
         * pim-恢复失败
         */
        String pimTimeMachineRestoreFailed = "pim_time_machine_restore_failed";

        /**
         * pim-点击恢复时弹出的dialog-同步并完成
         */
        String pimTimeMachineSyncAfterRestore = "pim_time_machine_sync_after_restore";

        /**
         * pim-同步并完成成功
         */
        String pimTimeMachineSyncAfterRestoreSuccess = "pim_time_machine_sync_after_restore_success";

        /**
         * pim-同步并完成失败
         */
        String pimTimeMachineSyncAfterRestoreFailed = "pim_time_machine_sync_after_restore_failed";

        /**
         * pim-从详情页恢复联系人成功
         */
        String pimTimeMachineRestoreByItem = "pim_time_machine_restore_by_item";

        /**
         * pim-从item上的checbox恢复联系人成功
         */
        String pimTimeMachineRestoreBySelector = "pim_time_machine_restore_by_selector";

        /**
         * theme_risk 成功打开多文件列表界面 openapi
         */
        String launchSuccess = "launch_success";

        /**
         * theme_risk 成功打开多文件列表界面 mtj
         */
        String mtjLaunchSuccess = "mtj_launch_success";

        /**
         * theme_risk 打开多文件列表界面 openapi
         */
        String launchShowAuthenticatorActivity = "launch_show_authenticator_activity";

        /**
         * theme_risk 打开多文件列表界面 mtj
         */
        String mtjLaunchShowAuthenticatorActivity = "mtj_launch_show_authenticator_activity";

        /**
         * theme_risk 使用同一个帐号登录的总次数 openapi
         */
        String launchSameAccount = "launch_same_account";

        /**
         * theme_risk 使用同一个帐号登录的总次数 mtj
         */
        String mtjLaunchSameAccount = "mtj_launch_same_account";

        /**
         * theme_risk 打开多文件列表界面后点击返回的总次数 openapi
         */
        String launchAuthenticatorActivityClickBack = "launch_authenticator_activity_click_back";

        /**
         * theme_risk 打开多文件列表界面后点击返回的总次数 mtj
         */
        String mtjLaunchAuthenticatorActivityClickBack = "mtj_launch_authenticator_activity_click_back";

        /**
         * theme_risk 使用额外帐号登录的总次数 openapi
         */
        String launchLoginExtraAccount = "launch_login_extra_account";

        /**
         * theme_risk 使用额外帐号登录的总次数 mtj
         */
        String mtjLaunchLoginExtraAccount = "mtj_launch_login_extra_account";

        /**
         * theme_risk 使用网盘的帐号登录 openapi
         */
        String launchLoginNetdiskAccount = "launch_login_netdisk_account";

        /**
         * theme_risk 一般流程的用户验证失败 openapi
         */
        String launchAuthenFailed = "launch_authen_failed";

        /**
         * theme_video 点击视频播放器暂停 openapi
         */
        String videoPause = "video_pause";

        /**
         * theme_video 点击视频播放器滑动进度条 openapi
         */
        String videoSeek = "video_seek";

        /**
         * theme_video 切换流畅播放 openapi
         */
        String videoSwitchSmooth = "video_switch_smooth";

        /**
         * theme_video 切换原画播放 openapi
         */
        String videoSwitchOriginal = "video_switch_original";

        /**
         * theme_video 点击视频播放器分享 openapi
         */
        String videoShareClick = "video_share_click";

        /**
         * theme_video 点击视频播放器删除 openapi
         */
        String videoDeleteClick = "video_delete_click";

        /**
         * theme_video 点击视频播放器DLNA按钮 openapi
         */
        String videoDlnaClick = "video_dlna_click";

        /**
         * theme_video 点击视频播放器退出按钮 openapi
         */
        String videoExitClick = "video_exit_click";

        /**
         * 2.0下载，task-id ，theme_pay
         */

        /**
         * 试用期期间命令一个未知的task或者空的task id
         */
        String downloadProbationaryRunningNoTask = "download_probationary_running_no_task";
        /**
         * 使用手机号查询用户
         */
        String searchUserByPhoneNumber = "search_user_by_phone_number";
        /**
         * 使用uk查询用户
         */
        String searchUserByUk = "search_user_by_uk";

        /**
         * 试用期秒传失败
         */
        String probationaryFailed = "probationary_failed";

        /**
         * 网盘列表操作-我要提速 触发提速弹框
         */
        String netdiskFileSpeedUpGuideBegin = "netdisk_file_speed_up_guide_begin";

        /**
         * 2.0下载-我要提速 触发提速弹框
         */
        String downloadListSpeedUpGuideBegin = "download_list_speed_up_guide_begin";

        /**
         * 2.0下载-我要提速 试用一天（按钮）
         */
        String downloadListSpeedUpTry = "download_list_speed_up_try";

        /**
         * 2.0下载-我要提速 触发提速弹框 点叉
         */
        String downloadListSpeedUpBeginClose = "download_list_speed_up_begin_close";

        /**
         * 2.0下载-我要提速 我要提速tab状态-alpha 结果后台进行中tab
         */
        String downloadListSpeedUpGuideRunning = "download_list_speed_up_guide_running";


        /**
         * 网盘列表操作-我要提速 提速结束弹框 关闭
         */
        String netdiskFileSpeedUpEndClose = "netdisk_file_speed_up_end_close";
        /**
         * 2.0下载-我要提速 提速结束弹框 关闭
         */
        String downloadListSpeedUpEndClose = "download_list_speed_up_end_close";
        /**
         * 2.0下载-我要提速 提速结束弹框 点顶按钮
         */
        String downloadListSpeedUpEndBtn = "download_list_speed_up_end_btn";
        /**
         * 2.0下载-通知栏 提示可以提速
         */
        String notificationSpeedUpTry = "notification_speed_up_try";


        /**
         * 网盘列表操作-我要提速 提速结束弹框 点购买VIP
         */
        String netdiskFileSpeedUpGuideEnd = "netdisk_file_speed_up_guide_end";
        /**
         * 2.0下载-我要提速 提速结束弹框 点购买VIP
         */
        String downloadListSpeedUpGuideEnd = "download_list_speed_up_guide_end";
        /**
         * 网盘列表操作-我要提速 引导弹框（按钮/图片）
         */
        String netdiskFileSpeedUpGuideBuyVip = "netdisk_file_speed_up_guide_buy_vip";
        /**
         * 2.0下载-我要提速 引导弹框（按钮/图片）
         */
        String downloadListSpeedUpGuideBuyVip = "download_list_speed_up_guide_buy_vip";
        /**
         * 2.0下载-我要提速 秒传提速百分比 0-20%  theme_pay
         */
        String downloadSpeedUpPercent020 = "download_speed_up_percent_0_20";

        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 打开后请求Authen页面次数
         */
        String mtjOpenAuthenticatorActivityEnterAll = "mtj_open_authenticator_activity_enter_all";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 从Authen页面点击“继续打开”次数
         */
        String mtjOpenAuthenticatorActivityEnter = "mtj_open_authenticator_activity_enter";
        /**
         *  “继续打开”之后，http请求服务器获取Dlink的次数，
         *  活期次数，失效减一。
         */
        String openGetDlinkRequest = "open_get_dlink_request";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 从Authen页面点击“继续打开”次数
         */
        String openGetDlinkRequestOnClick = "open_get_dlink_request_on_click";

        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 打开后请求Authen页面次数
         */
        String openAuthenticatorActivityShowAll = "open_authenticator_activity_show_all";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 从Authen页面点击“继续打开”次数
         */
        String openAuthenticatorActivityShow = "open_authenticator_activity_show";

        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 打开后请求Authen页面次数
         */
        String mtjOpenAuthenticatorActivityShowAll = "mtj_open_authenticator_activity_show_all";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 从Authen页面点击“继续打开”次数
         */
        String mtjOpenAuthenticatorActivityShow = "mtj_open_authenticator_activity_show";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 打开后请求Authen页面次数
         */
        String mtjOpenEnterLoginActivityAll = "mtj_open_enter_login_activity_all";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 从Authen页面点击“继续打开”次数
         */
        String mtjOpenEnterLoginActivity = "mtj_open_enter_login_activity";

        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 成功登陆请求Authen页面次数
         */
        String openEnterLoginSuccessAll = "open_enter_login_success_all";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 成功登陆从Authen页面点击“继续打开”次数
         */
        String openEnterLoginSuccess = "open_enter_login_success";

        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 使用额外帐号登陆请求Authen页面次数
         */
        String openLoginExtraAccountAll = "open_login_extra_account_all";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 使用额外帐号登陆从Authen页面点击“继续打开”次数
         */
        String openLoginExtraAccount = "open_login_extra_account";

        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 使用额外帐号登陆请求Authen页面次数
         */
        String mtjOpenLoginExtraAccountAll = "mtj_open_login_extra_account_all";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 使用额外帐号登陆从Authen页面点击“继续打开”次数
         */
        String mtjOpenLoginExtraAccount = "mtj_open_login_extra_account";

        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 使用网盘帐号登陆请求Authen页面次数
         */
        String openLoginNetdiskAccountAll = "open_login_netdisk_account_all";
        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 使用网盘帐号登陆从Authen页面点击“继续打开”次数
         */
        String openLoginNetdiskAccount = "open_login_netdisk_account";
        /**
         * 验证界面登陆失败次数
         */
        String openAuthenFailedAll = "open_authen_failed_all";
        /**
         * 验证界面登陆失败次数(拉起方删除，或者实名制校验失败)
         */
        String openAuthenFailed = "open_authen_failed";
        /**
         * 验证界面登陆失败次数
         */
        String mtjOpenAuthenFailedAll = "mtj_open_authen_failed_all";
        /**
         * 验证界面登陆失败次数(拉起方删除，或者实名制校验失败)
         */
        String mtjOpenAuthenFailed = "mtj_open_authen_failed";

        /**
         * 清理缓存点击次数 theme_risk
         */
        String clickCleanCacheButton = "click_clean_cache_button";

        /**
         * 视频播放计数 theme_video
         */
        String videoPlayCount = "video_play_count";

        /**
         * 视频播放默认计数 theme_video
         */
        String videoDefaultPlayCount = "video_default_play_count";

        /**
         * 视频播放实长 theme_video
         */
        String videoPlayRealDuration = "video_play_real_duration";

        /**
         * 推荐打开界面 theme_directdial
         */
        String appRecommendOpenDialog = "app_recommend_open_dialog";

        /**
         * 选择列表中的某一个应用 theme_directdial
         */
        String appRecommendSelectApp = "app_recommend_select_app";

        /**
         * 下载应用次数计数（网盘再按一次退出推荐界面用,） theme_directdial
         */
        String appRecommendDownloadApp = "app_recommend_download_app";

        /**
         * 界面点击默认按钮（网盘打开文件用） theme_directdial
         */
        String appRecommendSelectDefaultApp = "app_recommend_select_default_app";

        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 从Service进入单文件下载Activity的次数
         */
        String openFromService = "open_from_service";

        /**
         * 拿到Dlink之后，进入GetSingleDlinkActivity的次数
         */
        String openEnterGetSingleDlinkActivity = "open_enter_get_single_dlink_activity";

        /**
         * 网盘列表-ItemMenu-更多-图片，视频，音乐打开：
         * 从Service进入单文件下载Activity的次数(MTJ)
         */
        String mtjOpenFromService = "mtj_open_from_service";

        /**
         * 回收站响应和操作的统计
         */
        String recycleBinOpen = "recycle_bin_open";                             // 打开回收站
        String recycleBinClear = "recycle_bin_clear";                           // 清空回收站
        String recycleBinEditRestore = "recycle_bin_edit_restore";              // 编辑-还原（普通文件）
        String recycleBinEditDelete = "recycle_bin_edit_delete";                // 编辑-彻底删除（普通文件）
        String recycleBinViewUnsupportedFile = "recycle_bin_view_unsupported_file";         // 查看（非图片文件）
        String recycleBinViewImage = "recycle_bin_view_image";                  // 查看（图片文件）
        String recycleBinImagePreviewRestore = "recycle_bin_image_preview_restore";         // 图片预览-还原
        String recycleBinImagePreviewDelete = "recycle_bin_image_preview_delete";           // 图片预览-彻底删除
        String recycleBinDeleteFailed = "recycle_bin_delete_failed";            // 彻底删除失败的次数（网络问题等）
        String recycleBinRestoreNoSpace = "recycle_bin_restore_no_space";       // 空间不足【个人空间】
        String recycleBinRestoreNoSpaceBuyVipClick = "recycle_bin_restore_no_space_buy_vip_click";  // 购买链接-被点击
        String recycleBinRestoreNoSpaceBuyVipSuccess = "recycle_bin_restore_no_space_buy_vip_success";  // 购买链接-实际成功转化的
        String recycleBinRestoreNetError = "recycle_bin_restore_net_error";     // 网络错误
        String recycleBinRestoreFileNotExists = "recycle_bin_restore_file_not_exists";      // 文件不存在
        String recycleBinRestoreFilesCount = "recycle_bin_restore_files_count"; // 显示最近x个文件被还原
        String recycleBinDeleteFilesCount = "recycle_bin_delete_files_count";   // 显示最近x个文件被彻底删除

        /**
         * A second set of bucket names, split here at 20 and 50 and continued by count100200,
         * count200500 and count5000 further down. Its bounds differ from the count50 set above, so
         * the two sets must not be mixed for one measure.
         */
        String count020 = "count_0_20";
        String count2050 = "count_20_50";
        /**
         * Holds the same string as count50To100, so both fields name one key. Changing either
         * string alone splits that key in two.
         */
        String count50To100Copy = "count_50_100";
        /**
         * 秒传提速百分比 20-50%  theme_pay
         */
        String downloadSpeedUpPercent2050 = "download_speed_up_percent_20_50";
        /**
         * 秒传提速百分比 50-100%  theme_pay
         */
        String downloadSpeedUpPercent50100 = "download_speed_up_percent_50_100";
        /**
         * 秒传提速百分比 100-150%  theme_pay
         */
        String downloadSpeedUpPercent100150 = "download_speed_up_percent_100_150";
        /**
         * 秒传提速百分比 150-200%  theme_pay
         */
        String downloadSpeedUpPercent150200 = "download_speed_up_percent_150_200";
        /**
         * 秒传提速百分比 200%以上  theme_pay
         */
        String downloadSpeedUpPercent200More = "download_speed_up_percent_200_more";

        /**
         * 打开Vip购买提示  theme_cloud_unzip
         */
        String cloudUnzipShowVipBuyDialog = "cloud_unzip_show_vip_buy_dialog";
        /**
         * 点击Vip购买提示——取消  theme_cloud_unzip
         */
        String cloudUnzipVipBuyDialogCancel = "cloud_unzip_vip_buy_dialog_cancel";
        /**
         * 点击Vip购买提示——确定  theme_cloud_unzip
         */
        String cloudUnzipVipBuyDialogConfirm = "cloud_unzip_vip_buy_dialog_confirm";
        /**
         * 点击超过2G大小的压缩文件——toast  theme_cloud_unzip
         */
        String cloudUnzipShowExceed2GDialog = "cloud_unzip_show_exceed_2G_dialog";
        /**
         * 成功打开压缩文件列表页  theme_cloud_unzip
         */
        String cloudUnzipOpenFileList = "cloud_unzip_open_file_list";
        /**
         * 点击解压所有文件下载  theme_cloud_unzip
         */
        String cloudUnzipClickUnzipAllFiles = "cloud_unzip_click_unzip_all_files";
        /**
         * 点击保存文件到指定路径  theme_cloud_unzip
         */
        String cloudUnzipClickSaveFileToPath = "cloud_unzip_click_save_file_to_path";
        /**
         * 点击下载压缩文件的文件  theme_cloud_unzip
         */
        String cloudUnzipClickDownloadFile = "cloud_unzip_click_download_file";
        /**
         * 点击预览压缩文件的文件  theme_cloud_unzip
         */
        String cloudUnzipClickPreviewFile = "cloud_unzip_click_preview_file";
        /**
         * 点击超过50M大小的压缩文件——文件是视频，提示选择在线观看、离线下载或取消 theme_cloud_unzip
         */
        String cloudUnzipPreviewExceed50MDialog = "cloud_unzip_preview_exceed_50M_dialog";

        /**
         * 视频播放url和源文件的对应关系 theme_video
         */
        String videoPlayRemoteIp= "video_play_remote_ip";

        /**
         * 播放器进入播放页面的次数 theme_video
         */
        String videoPlayPageCreate= "video_play_page_create";

        /**
         * 获取在线播放视频信息失败的总数 theme_video
         */
        String getVideoInfoFailed= "get_video_info_failed";

        /**
         * 获取在线播放视频信息成功的总数 theme_video
         */
        String getVideoInfoSuccess= "get_video_info_success";

        /**
         * 获取在线播放视频信息开始的总数 theme_video
         */
        String getVideoInfoStart= "get_video_info_start";

        /**
         * 优化前网盘视频 seek 导致播放卡住或者seek次数 theme_video
         */
        String oldVideoSeekErrorCnt= "old_video_seek_error_cnt";

        /**
         * 视频播放器更新成功的次数 theme_video
         */
        String videoPluginUpdateSuccess= "video_plugin_update_success";

        /**
         * 视频播放器更新失败的次数 theme_video
         */
        String videoPluginUpdateFailed= "video_plugin_update_failed";

        /**
         * 视频播放器安装成功的次数 theme_video
         */
        String videoPluginInstallSuccess= "video_plugin_install_success";

        /**
         * 视频播放器安装失败的次数 theme_video
         */
        String videoPluginInstallFailed= "video_plugin_install_failed";

        /**
         * 视频播放总时长 theme_video
         * 【视频】视频播放总时长
         * 重新播放，暂停后播放，拖动进度条，时间累计（总时长）
         */
        String videoPlayDuration = "video_play_duration";



        /**
         *  在主页弹出是否绑卡
         *  theme_pay
         *  数值
         */
        String bindCardScuccessDialogShow = "bind_card_scuccess_dialog_show";

        /**
         * 从主页点击去扩容按钮
         * theme_pay
         * 数值
         */
        String bindCardExpansionDialogShow = "bind_card_expansion_dialog_show";

        /**
         * 在主页弹出窗口，点击去购买vip
         * theme_pay
         * 数值
         */
        String bindCardExpansionDialogBuy = "bind_card_expansion_dialog_buy";

        /**
         * 在主页弹出窗口，点击去绑卡
         * theme_pay
         * 数值
         */
        String bindCardExpansionDialogBind = "bind_card_expansion_dialog_bind";

        /**
         * 统计钱包板块 theme_pay
         * 进入时钱包板块，绑定钱包时的入口数据
         */
        String enterWalletBindCard = "enter_wallet_bind_card";

        /**
         * 统计钱包板块 theme_pay
         * 钱包主页面的访问量
         */
        String enterWalletMain = "enter_wallet_main";

        /**
         * 推荐打开app openapi
         */
        String appRecommendOpenApp = "app_recommend_open_app";

        /**
         * “开启视频自动备份功能”出现次数 theme_backup
         */
        String quickSettingsVideoBackupOpen = "quick_settings_video_backup_open";
        /**
         * “开启视频自动备份功能”“开启文件自动备份功能”和“开启自定义自动备份功能”出现次数 theme_backup
         */
        String quickSettingsVideoBackupOpenCopy = "quick_settings_video_backup_open";

        /**
         * “开启文件目录自动备份功能”出现次数 theme_backup
         */
        String quickSettingsFileBackupOpen = "quick_settings_file_backup_open";

        /**
         * 非vip点击开启视频备份 theme_backup
         */
        String videoBackupClickNoPrivilege = "video_backup_click_no_privilege";

        /**
         * 非vip点击开启文件备份 theme_backup
         */
        String fileBackupClickNoPrivilege = "file_backup_click_no_privilege";

        /**
         * 进入关于我 theme_extend
         */
        String enterAboutMe = "enter_about_me";

        /**
         * 点击去扩容
         */
        String clickExpansionTip = "click_expansion_tip";

        /**
         * 点击购买vip theme_extend
         */
        String buyVip = "buy_vip";
        /**
         * 购买vip成功 theme_extend
         */
        String buyVipSuccess = "buy_vip_success";
        /**
         * 购买vip失败 theme_extend
         */
        String buyVipFailed = "buy_vip_failed";
        /**
         * 续费vip成功 theme_extend
         */
        String renewVipSuccess = "renew_vip_success";
        /**
         * 首次购买vip激活vip成功 theme_extend
         */
        String activateVipSuccess = "activate_vip_success";
        /**
         * vip发生变化 显示领取奖励卡片次数 theme_backup
         */
        String showPrivilegeChangedGuideBackground = "show_privilege_changed_guide_background";
        /**
         * vip发生变化 领取奖励成功 开启视频备份 theme_backup
         */
        String showQuickSettingsVideoBackup = "show_quick_settings_video_backup";
        /**
         * vip发生变化 领取奖励成功 开启目录备份 theme_backup
         */
        String showQuickSettingsDirectoryBackup = "show_quick_settings_directory_backup";
        /**
         * vip发生变化 点击开启视频备份 theme_backup
         */
        String showPrivilegeChangedGuideVideoBackup = "show_privilege_changed_guide_video_backup";
        /**
         * vip发生变化 点击开启目录备份 theme_backup
         */
        String showPrivilegeChangedGuideDirectoryBackup = "show_privilege_changed_guide_directory_backup";
        /**
         * vip过期消息通知展示 theme_extend
         */
        String showVipOverdueNotification = "show_vip_overdue_notification";
        /**
         * vip到期提示对话框展示 theme_extend
         */
        String showVipOverdueDialog = "show_vip_overdue_dialog";

        /**
         * Continues the set begun at count020 with 100-200 and 200-500.
         */
        String count100200 = "count_100_200";
        String count200500 = "count_200_500";
        /**
         * The value is "count_500_0", not the "count_500_" of count500Open. The field name drops
         * the underscore and reads like 5000, but the range its value names starts at 500.
         */
        String count5000= "count_500_0";

        /**
         * 点击文件列表音乐文件标签
         */
        String openClickMusic = "open_click_music";

        /**
         * 多选标签次数
         */
        String mutilpleChoiceOpen = "mutilple_choice_open";

        /**
         * 打开文件
         */
        String openFile = "open_file";

        /**
         * 多选打开文件
         */
        String multipleChoiceOpenFile = "multiple_choice_open_file";

        /**
         * 多选转存
         */
        String downloadFile = "download_file";

        /**
         * 视频播放进度拖动步长点fling
         */
        String flingVideoSeekStep = "fling_video_seek_step";

        /**
         * 视频播放进度拖动步长点slide
         */
        String slideVideoSeekStep = "slide_video_seek_step";

        /**
         * 视频播放进度拖动步长seekbar
         */
        String seekBarVideoSeekStep = "seek_bar_video_seek_step";

        /**
         * 切换流畅版成功
         */
        String videoSwitchSmoothSuccess = "video_switch_smooth_success";

        /**
         * 切换原画版成功
         */
        String videoSwitchOriginalSuccess = "video_switch_original_success";

        /**
         * 清晰度统计
         */
        String videoPlayCountResolution = "video_play_count_resolution";
        String videoSwitchResolution = "video_switch_resolution";
        String smoothVideoShutter = "smooth_video_shutter";
        String originalVideoShutter = "original_video_shutter";
        String videoShutterResolution = "video_shutter_resolution";
        String onlineVideo = "online_video";
        String offlineVideo = "offline_video";

        /**
         * 绑卡弹出获取截图dialog
         */
        String bindCardImageDialogShow = "bind_card_image_dialog_show";

        /**
         * 绑卡弹出获取截图dialog点获取
         */
        String bindCardImageDialogClickGet = "bind_card_image_dialog_click_get";

        /**
         * 绑卡弹出获取截图dialog点取消返回主页
         */
        String bindCardImageDialogCancel = "bind_card_image_dialog_cancel";

        /**
         * 绑卡弹出重试dialog
         */
        String bindCardRetryDialogShow = "bind_card_retry_dialog_show";

        /**
         * 绑卡弹出重试dialog点取消返回主页
         */
        String bindCardRetryDialogCancel = "bind_card_retry_dialog_cancel";

        /**
         * 绑卡弹出重试dialog点重试
         */
        String bindCardRetryDialogRetry = "bind_card_retry_dialog_retry";

        /**
         * 回收站相关日志
         */
        String showRecycleBinDeadlineDayTip = "show_recycle_bin_deadline_day_tip";                  // 最后一天展示回收站文件清楚提醒
        String enterRecycleBinBeforeDeadline = "enter_recycle_bin_before_deadline";                 // 截止日之前进入回收站
        String enterRecycleBinOnDeadlineDay = "enter_recycle_bin_on_deadline_day";                  // 截止日当天进入回收站
        String showDeleteFileVipGuide = "show_delete_file_vip_guide";                               // 回收站每天展示删除购买提示
        String showDeleteFileVipGuideFirstTime = "show_delete_file_vip_guide_first_time";           // 回收站首次删除购买提示
        String showRecycleBinRenewalAlert = "show_recycle_bin_renewal_alert";                       // 到期提醒弹窗导流-展示
        String showRecycleBinRenewalVipGuide = "show_recycle_bin_renewal_vip_guide";                // 到期提醒弹窗导流-点击购买
        String recycleBinRenewalGuideBuyVip = "recycle_bin_renewal_guide_buy_vip";                  // 到期提醒弹窗导流-购买
    }
}
