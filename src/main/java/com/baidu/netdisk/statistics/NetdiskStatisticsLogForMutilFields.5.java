package com.baidu.netdisk.statistics;

/**
 * Only holds the nested key interface. It has no fields or methods of its own and is never
 * instantiated here.
 */
public class NetdiskStatisticsLogForMutilFields {

    /**
     * public interface for statistics counters
     */
    public interface StatisticsKeys {
        // 小说提资,点击下拉框
        String NOVEL_UPLOAD_CLICK = "novel_upload_click";

        // socket连接成功
        String SOCKET_CONNECT_SUCCESS = "socket_connect_success";
        // socket连接失败
        String SOCKET_CONNECT_FAIL = "socket_connect_fail";

        // socket服务端推送数据超范围
        String SOCKET_PUSH_DATA_BEYOND_CAPACITY = "socket_push_data_beyond_capacity";

        // 播放音频显示点击循环关闭按钮的次数
        String CLICK_AUDIO_CIRCLE_CLOSE_BTN = "click_audio_circle_close_btn";

        // 通过DeepLink跳转第三方APP的次数
        String JUMP_TO_THIRD_PARTY_APP = "jump_to_third_party_app";

        // 接码邀请页面展示 （接码链接邀请弹窗展示时）
        String CHAIN_VERIFY_PAGE_SHOW = "chain_verify_page_show";
        // 接码邀请页面“发验证消息给文件主”点击 （点：确认发送验证消息）
        String CHAIN_VERIFY_PAGE_SEND_CLICK = "chain_verify_page_send_click";
        // 接码邀请页面“加自己为好友”点击 （点：添加自己为好友）
        String CHAIN_VERIFY_PAGE_ADD_CLICK = "chain_verify_page_add_click";

        // 链验--群详情页面
        // 群详情页面展示 （接码卡片展示时点通知栏）
        String CHAIN_DETAIL_INFO_PAGE_SHOW = "chain_detail_info_page_show";
        // 群详情页面“发验证消息给文件主”点击 （点：确认发送验证消息）
        String CHAIN_DETAIL_INFO_PAGE_SEND_CLICK = "chain_detail_info_page_send_click";
        // 群详情页面“加自己为好友”点击 （点：添加自己为好友）
        String CHAIN_DETAIL_INFO_PAGE_ADD_CLICK = "chain_detail_info_page_add_click";

        // 加减时长按钮点击次数
        String VAST_DLNA_CLICK_SEEK_UP = "vast_dlna_click_seek_up";
        /**
         * This is the seek-down half of the pair under the shared comment above; seek up and seek
         * down are counted under separate keys. Its value follows the same lowercase snake_case
         * pattern as its constant name, and that string value is what gets recorded as the key.
         */
        String VAST_DLNA_CLICK_SEEK_DOWN = "vast_dlna_click_seek_down";
        // 拖动进度条定位次数
        String VAST_DLNA_TRACK_SEEK_BAR = "vast_dlna_track_seek_bar";

        // 点击分享列表系统消息红点
        String CLOUDP2P_SHARELIST_CLICK_SYSTEM_NOTIFICATION = "cloudp2p_sharelist_click_system_notification";
        // 点击消息页系统消息卡片
        String CLOUDP2P_CONVERSATION_CLICK_SYSTEM_NOTIFICATION = "cloudp2p_conversation_click_system_notification";
        // 扫码加入群二维码总数
        String CLOUDP2P_SCAN_GROUP_QR_CODE = "cloudp2p_scan_group_qr_code";
        // 点击直接加群按钮总数
        String CLOUDP2P_CLICK_JOIN_GROUP_BTN = "cloudp2p_click_join_group_btn";
        // 来自海报的加群分享数
        String CLOUDP2P_ADD_GROUP_FROM_WAP = "cloudp2p_add_group_from_wap";
        // 来自海报的加好友分享数
        String CLOUDP2P_ADD_FRIEND_FROM_WAP = "cloudp2p_add_friend_from_wap";

        // 云端首页，隐藏盘入口展示次数
        String FILELIST_HIDDEN_QUOTA_SHOW = "filelist_hidden_quota_show";
        // 云端首页，隐藏盘入口点击次数
        String FILELIST_HIDDEN_QUOTA_CLICK = "filelist_hidden_quota_click";
        // 隐藏盘Tab页的展示次数
        String HIDDEN_QUOTA_PAGE_SHOW = "hidden_quota_page_show";
        // 隐藏盘Tab页的进入次数
        String HIDDEN_QUOTA_USE = "hidden_quota_use";
        // 隐藏盘付费引导展示次数
        String HIDDEN_QUOTA_GUIDE_PAY_SHOW = "hidden_quota_guide_pay_show";
        // 隐藏盘付费引导点击次数
        String HIDDEN_QUOTA_GUIDE_PAY_CLICK = "hidden_quota_guide_pay_click";
        // 隐藏盘付费引导付费成功次数
        String HIDDEN_QUOTA_GUIDE_PAY_SUCCEED = "hidden_quota_guide_pay_succeed";
        // 隐藏盘弹窗展示次数
        String HIDDEN_QUOTA_POP_SHOW = "hidden_quota_pop_show";
        // 隐藏盘弹窗点击次数
        String HIDDEN_QUOTA_POP_CLICK = "hidden_quota_pop_click";
        // 隐藏盘弹窗付费成功次数
        String HIDDEN_QUOTA_POP_PAY_SUCCEED = "hidden_quota_pop_pay_succeed";

        // 下载提速试用引导：使用点击，运行中关闭
        String PROBATIONARY_GUIDE_USE_CLICK = "probationary_guide_use_click";
        /**
         * This shares the comment above with PROBATIONARY_GUIDE_USE_CLICK: one key counts the use
         * click and this one counts closing while running. Keep the two values distinct, or the
         * two outcomes fold into one count.
         */
        String PROBATIONARY_GUIDE_RUNNING_CLOSE = "probationary_guide_running_close";

        // 平均每次小说阅读时长 (上报方式：每次阅读时长区间分类上报)
        String READER_DURATION_PER_TIME = "reader_duration_per_time";
        /**
         * This is the first of four bucket keys for READER_DURATION_PER_TIME. The comment above
         * says reading time is reported by bucket, so one session should count in exactly one
         * bucket. Going by the names, a 30-second session lands here and a 3-minute one in the 1
         * to 5 minute bucket.
         */
        String READER_DURATION_BETWEEN_0_AND_1_MIN = "reader_duration_between_0_and_1_min";
        /**
         * The names share the edges at 1, 5 and 10 minutes. Whichever side a session of exactly 5
         * minutes falls on is decided by the caller's comparison, not by this constant.
         */
        String READER_DURATION_BETWEEN_1_AND_5_MINS = "reader_duration_between_1_and_5_mins";
        /**
         * This is the 5 to 10 minute bucket, next to the 1 to 5 and 10 to 30 minute ones. Its
         * lower edge repeats the upper edge of the bucket above, so the caller decides which one
         * gets a session of exactly 5 minutes.
         */
        String READER_DURATION_BETWEEN_5_AND_10_MINS = "reader_duration_between_5_and_10_mins";
        /**
         * This is the last bucket defined. No key here covers sessions over 30 minutes, so such a
         * session needs its own handling by the caller.
         */
        String READER_DURATION_BETWEEN_10_AND_30_MINS = "reader_duration_between_10_and_30_mins";

        // 百度搜索得到的结果数
        String BAI_DU_SEARCH_RESULT_COUNT = "bai_du_search_result_count";

        // 突破提速速度
        String BUSINESS_DOWNLOAD_PROBATIONARY_SPEED = "business_download_probationary_speed";

        // 点击我的小说正版图书
        String NOVEL_SHELF_LEGAL_NOVEL_CLICK = "novel_shelf_legal_novel_click";
        // 从哪里打开小说阅读器
        String BOOK_READER_OPEN_FROM = "book_reader_open_from";
        // 点击进入正版小说详情页
        String OPEN_PMALL_NOVEL_CLICK = "open_pmall_novel_click";

        // 我的相册点击次数
        String ENTER_MY_ALBUM = "enter_my_album";
        // 我的相册出现“本地相册”入口
        String SHOW_LOCAL_ALBUM_ENTRANCE = "show_local_album_entrance";
        // 我的相册点击“本地相册”入口（进本地相册页）
        String CLICK_ENTER_LOCAL_ALBUM = "click_enter_local_album";
        // “本地相册”页点击“我的相册”（返回我的相册）
        String CLICK_MY_FEATURED = "click_my_featured";
        //点击相册列表bottom item删除按钮
        String LOCAL_ALBUM_LIST_DELETE_CLICK = "local_album_list_delete_click";
        //点击相册列表headerItem新建相册按钮
        String LOCAL_ALBUM_LIST_CREATE_CLICK = "local_album_list_create_click";
        //点击相册列表缩略图 （图片预览，单项选择状态）
        String LOCAL_ALBUM_LIST_IMAGE_PREVIEW_CLICK = "local_album_list_image_preview_click";
        //点击相册列表缩略图（列表浏览状态）
        String LOCAL_ALBUM_LIST_IMAGE_PREVIEW_DETAIL_CLICK = "local_album_list_image_preview_detail_click";
        //点击相册列表删除按钮
        String LOCAL_ALBUM_LIST_IMAGE_PREVIEW_DELETE_CLICK = "local_album_list_image_preview_delete_click";
        //点击相册列表新建相册按钮
        String LOCAL_ALBUM_LIST_IMAGE_PREVIEW_CREATE_CLICK = "local_album_list_image_preview_create_click";

        //首页云帮微信小程序入口展示
        String MAP_MIN_PROGRAM_ENTRANCE_SHOW = "map_min_program_entrance_show";
        //首页云帮微信小程序入口点击
        String MAP_MIN_PROGRAM_ENTRANCE_CLICK = "map_min_program_entrance_click";

        //相册分类备份按钮点击
        String ALBUM_CLASSIFICATION_FRAGMENT_BACKUP_CLICK = "album_classification_fragment_backup_click";
        //相册故事备份按钮点击
        String ALBUM_STORY_FRAGMENT_BACKUP_CLICK = "album_story_fragment_backup_click";

        //相册点击一刻按钮展示
        String ALBUM_YIKE_GUIDE_HEADER_SHOW = "album_yike_guide_header_show";
        //相册点击一刻按钮点击
        String ALBUM_YIKE_GUIDE_HEADER_CLICK = "album_yike_guide_header_click";
        //相册点击一刻入口关闭
        String ALBUM_YIKE_GUIDE_CLOSE_CLICK = "album_yike_guide_close_click";

        //音频播放成功
        String AUDIO_PLAY_SUCCESS = "audio_play_success";
        //超过十分钟长音视频下载成功/播放成功用户数
        String VIDEO_PLAY_MORE_THAN_TEN_MINUTES_USER = "video_play_more_than_ten_minutes_user";
        //超过十分钟长音视频下载成功/播放成功次数
        String VIDEO_PLAY_MORE_THAN_TEN_MINUTES_DURATION = "video_play_more_than_ten_minutes_duration";
        //收藏的十分钟长音视频数量
        String SAVE_MORE_THAN_TEN_MINUTES_VIDEO_NUMS = "save_more_than_ten_minutes_video_nums";

        //点击云帮会话发送消息按钮
        String CLICK_P2P_CHATTING = "click_p2p_chatting";
        //点击云帮1v1会话选择分享按钮
        String CLICK_P2P_SHARE_FILE_BUTTON = "click_p2p_share_file_button";
        //点击云帮群聊的发送消息
        String CLICK_GROUP_CHATTING = "click_group_chatting";
        //点击云帮群聊会话选择分享按钮
        String CLICK_GROUP_SHARE_FILE_BUTTON = "click_group_share_file_button";
        //展示云帮1v1会话页面
        String SHOW_PAGE_P2P_CONVERSATION = "show_page_p2p_conversation";
        //展示云帮群聊会话页面
        String SHOW_PAGE_GROUP_CONVERSATION = "show_page_group_conversation";

        //文档备份首次点击時展現的增值服務Tip後，進入備份設置頁的总数
        String ENTER_BACKUP_SETTING = "enter_backup_setting";
        //文档备份首次弹出 温馨提示 备份功能预览的总数
        String ENTER_BACKUP_SETTING_VERIFY_DIALOG = "enter_backup_setting_verify_dialog";
        //进入设置备份入口前，打开和登录备份预览功能
        String ENTER_BACKUP_SETTING_VERIFY_DIALOG_CLICK_OK = "enter_backup_setting_verify_dialog_click_ok";

        //退出阅读界面加入书架弹窗展示总数
        String EXIT_READER_ADD_SHELF_DIALOG_SHOW = "exit_reader_add_shelf_dialog_show";

        //退出阅读界面加入书架弹窗确定按钮点击总数
        String EXIT_READER_ADD_SHELF_DIALOG_CLICK = "exit_reader_add_shelf_dialog_click";

        //退出阅读界面 继续之前不再提醒 按鈕點擊總數
        String EXIT_READER_ADD_SHELF_DIALOG_NO_MORE_REMINDERS_CLICK = "exit_reader_add_shelf_dialog_no_more_reminders_click";

        //退出阅读界面 下次看 选项点击总数
        String EXIT_READER_ADD_SHELF_DIALOG_SHOW_NEXT_CLICK = "exit_reader_add_shelf_dialog_show_next_click";

        //超大文件预览弹窗展示总数
        String SHELF_PREVIEW_OVER_SIZE_DIALOG_SHOW = "shelf_preview_over_size_dialog_show";

        //超大文件预览弹窗 仍然打开 点击总数
        String SHELF_PREVIEW_DIALOG_ALERT_OPEN_CLICK = "shelf_preview_dialog_alert_open_click";

        //超大文件预览弹窗 敬请期待  点击总数
        String SHELF_PREVIEW_DIALOG_WAITFOR_NEXT_VERSION_CLICK = "shelf_preview_dialog_waitfor_next_version_click";

        //服务页小说关闭
        String SERVICE_NOVEL_CLOSE_CLICK = "service_novel_close_click";

        //服务页音频关闭
        String SERVICE_AUDIO_CLOSE_CLICK = "service_audio_close_click";

        //服务页视频关闭
        String SERVICE_VIDEO_CLOSE_CLICK = "service_video_close_click";

        // 识别图片成功
        String DISCERN_IMAGE_SUCCESS = "discern_image_success";

        // 视频播放，P2P启动错误
        String VIDEO_PLAY_P2P_START_ERROR = "video_play_p2p_start_error";

        // 网盘搜索点击总数
        String NETDISK_SEARCH_CLICK = "netdisk_search_click";

        //点击网盘搜索结果的item总数
        String NETDISK_SEARCH_RESULT_CLICK = "netdisk_search_result_click";

        // 【百度搜索入口】点击数
        String BAI_DU_SEARCH_CLICK = "bai_du_search_click";

        // 百度搜索结果页中【更多】点击数
        String BAI_DU_SEARCH_MORE_CLICK = "bai_du_search_more_click";

        // 百度搜索"复制访问还原"的点击数
        String BAI_DU_SEARCH_COPY_VISIT_RESTORE = "bai_du_search_copy_visit_restore";

        // 好友群组打开小说
        String FRIEND_GROUP_OPEN_NOVEL = "friend_group_open_novel";

        // 文档列表打开小说
        String DOCUMENT_LIST_OPEN_NOVEL = "document_list_open_novel";

        //小说书城点击
        String NOVEL_BOOK_STORE_CLICK = "novel_book_store_click";

        //书架中切换管理和书架视图
        String SWITCH_MANAGER_SHELF_VIEW = "switch_manager_shelf_view";

        //视频字幕选择字幕文件
        String VIDEO_SUBTITLE_ITEM_CLICKED = "video_subtitle_item_clicked";

        //分发链接，没有提取码
        String CHAIN_NO_EXTRACTION_CODE = "chain_no_extraction_code";

        //分发链接，没有验证码
        String CHAIN_NO_VERIFY_CODE = "chain_no_verify_code";

        //阅读器书架图标点击次数
        String READER_CLICK_OPEN_SHELF = "reader_click_open_shelf";

        //视频来源于全部
        String VIDEO_SOURCE_FROM_ALL = "video_source_from_all";

        //视频来源于全部不足1分钟
        String VIDEO_SOURCE_FROM_LESS_THAN_ONE_MINUTE = "video_source_from_less_than_one_minute";

        //视频不满10分钟
        String VIDEO_SOURCE_FROM_LESS_THAN_TEN_MINUTE = "video_source_from_less_than_ten_minute";

        //视频来源于超过10分钟
        String VIDEO_SOURCE_FROM_MORE_THAN_TEN_MINUTE = "video_source_from_more_than_ten_minute";

        //云帮添加关注页-搜索标签btn点击
        String ADD_FOLLOW_PAGE_SEARCH_LABEL_BTN_CLICK = "add_follow_page_search_label_btn_click";
        //用户信息页-点击搜索标签btn
        String USER_INFO_PAGE_CLICK_SEARCH_LABEL = "user_info_page_click_search_label";

        //音频来源于音频列表
        String AUDIO_SOURCE_FROM_PLAY_LISTS = "audio_source_from_play_lists";
        //音频来源于发现页的歌单广场
        String AUDIO_SOURCE_FROM_FIND_PLAY_LISTS = "audio_source_from_find_play_lists";
        //音频来源于网盘全部音频
        String AUDIO_SOURCE_FROM_ALL_AUDIOS = "audio_source_from_all_audios";

        //H5调起书架
        String OPEN_NOVEL_SHELF_BY_HYBRID = "open_novel_shelf_by_hybrid";
        //H5调起阅读器
        String OPEN_NOVEL_READER_BY_HYBRID = "open_novel_reader_by_hybrid";
        //阅读器听书点击
        String NOVEL_READER_LISTEN_CLICK = "novel_reader_listen_click";
        //阅读器程序点击进入听书选项
        String NOVEL_READER_LISTEN_MENU_CLICK = "novel_reader_listen_menu_click";
        //阅读器听书中切换音色点击
        String NOVEL_READER_CHANGE_VOICE_CLICK = "novel_reader_change_voice_click";
        //阅读器听书时长
        String NOVEL_READER_LISTEN_TIME = "novel_reader_listen_time";
        //阅读器听书设置中选择音色点击
        String NOVEL_READER_SELECT_VOICE_CLICK = "novel_reader_select_voice_click";
        //阅读器听书定时关闭点击
        String NOVEL_READER_TIMER_CLOSE_CLICK = "novel_reader_timer_close_click";
        //阅读器听书中转为后台播放
        String NOVEL_READER_LISTEN_BACKGROUND = "novel_reader_listen_background";

        //视频画质引导弹窗展示次数
        String VIDEO_QUALITY_GUIDE_SHOW_COUNT = "video_quality_guide_show_count";
        //视频画质引导弹窗的开通超级会员点击次数
        String VIDEO_QUALITY_BUY_SVIP_CLICK = "video_quality_buy_svip_click";
        //卡顿转为svip的次数
        String CARTON_TO_SVIP = "carton_to_svip";
        //搜索标签入口页显示次数
        String SEARCH_LABEL_PAGE_SHOW_COUNT = "search_label_page_show_count";
        //搜索标签列表显示次数
        String SEARCH_LABEL_PAGE_LIST_SHOW_COUNT = "search_label_page_list_show_count";
        //搜索标签入口页群复制点击
        String GROUP_DETAIL_COPY_NUMBER_CLICK = "group_detail_copy_number_click";

        //云帮-添加新好友页面搜索按钮点击
        String ADD_FOLLOW_PAGE_SEARCH_CLICK = "add_follow_page_search_click";
        //云帮-搜索页面搜索按钮点击
        String SEARCH_PAGE_SEARCH_CLICK = "search_page_search_click";
        //云帮-搜索结果页面展示
        String SEARCH_RESULT_PAGE_SHOW = "search_result_page_show";
        //云帮-搜索结果页面复制点击
        String GROUP_DETAIL_COPY_NUMBER_CLICK_ALT = "group_detail_copy_number_click";
        //云帮-搜索结果页包含群和好友的用户
        String SEARCH_RESULT_CONTAINS_GROUP_USER = "search_result_contains_group_user";
        //云帮-搜索结果页-好友群组，加好友按钮点击
        String SEARCH_RESULT_ADD_FRIEND_CLICK = "search_result_add_friend_click";
        //云帮-搜索结果页-好友群组，发消息按钮点击
        String SEARCH_RESULT_FRIEND_SEND_MESSAGE_CLICK = "search_result_friend_send_message_click";
        //云帮-搜索结果页-好友群组，加群按钮点击
        String SEARCH_RESULT_JOIN_GROUP_CLICK = "search_result_join_group_click";
        //云帮-搜索结果页-群组，发消息按钮点击
        String SEARCH_RESULT_GROUP_SEND_MESSAGE_CLICK = "search_result_group_send_message_click";
        //云帮：群聊主页页面展示
        String GROUP_HOME_PAGE_SHOW = "group_home_page_show";
        //云帮：群聊主页添加群成员按钮点击
        String GROUP_MEMBERS_ADD_MEMBER = "group_members_add_member";
        //云帮：【创建群聊】成功群聊确定按钮
        String CREATE_GROUP_OK_CLICK = "create_group_ok_click";
        //云帮：【创建群聊】选择二维码按钮点击
        String CREATE_GROUP_QRCODE_CLICK = "create_group_qrcode_click";

        //文件列表打开小说次数
        String FILE_LIST_OPEN_NOVEL = "file_list_open_novel";
        //分享列表打开小说次数
        String SHARE_LIST_OPEN_NOVEL = "share_list_open_novel";
        //搜索页面 小说打开
        String SEARCH_LIST_OPEN_NOVEL = "search_list_open_novel";
        //保险箱打开小说次数
        String SAFEBOX_LIST_OPEN_NOVEL = "safebox_list_open_novel";
        //传输列表打开小说
        String TRANSFER_LIST_OPEN_NOVEL = "transfer_list_open_novel";
        //最近打开页面打开小说次数
        String RECENT_LIST_OPEN_NOVEL = "recent_list_open_novel";
        //好友P2P中打开小说次数
        String FRIEND_P2P_OPEN_NOVEL = "friend_p2p_open_novel";

        //点击过退出一刻阅读弹窗的总数（弹窗展示的总数）
        String ALBUM_YIKE_CLOSE_PAGE_DIALOG_SHOW = "album_yike_close_page_dialog_show";
        //点击过退出一刻阅读弹窗确定退出按钮的总数
        String ALBUM_YIKE_CLOSE_PAGE_DIALOG_CONFIRM = "album_yike_close_page_dialog_confirm";
        //点击过退出一刻阅读弹窗取消点击的总数
        String ALBUM_YIKE_CLOSE_PAGE_DIALOG_CANCEL = "album_yike_close_page_dialog_cancel";

        //首页-相册-一刻入口曝光总次数
        String HOMEPAGE_YIKE_BRANCH_SHOW = "homepage_yike_branch_show";
        //首页-相册-一刻入口点击总次数
        String HOMEPAGE_YIKE_BRANCH_CLICK = "homepage_yike_branch_click";

        //传输列表引导的曝光统计
        String TRANSFER_LIST_YOUA_GUIDE_SHOW = "transfer_list_youa_guide_show";
        //传输列表引导的点击统计
        String TRANSFER_LIST_YOUA_GUIDE_CLICK = "transfer_list_youa_guide_click";
        //传输列表引导的关闭统计
        String TRANSFER_LIST_YOUA_GUIDE_CLOSE = "transfer_list_youa_guide_close";

        //friend_tab_page_click_search_box
        //云帮 好友页面点击搜索框次数
        String FRIEND_TAB_PAGE_CLICK_SEARCH_BOX = "friend_tab_page_click_search_box";

        //friend_tab_search_box_page_input_click_search
        //搜索框页面输入搜索次数
        String FRIEND_TAB_SEARCH_BOX_PAGE_INPUT_CLICK_SEARCH = "friend_tab_search_box_page_input_click_search";

        //图库列表页，底部显示更多提示次数
        String IMAGE_PAGE_BOTTOM_MORE_TIPS_SHOW = "image_page_bottom_more_tips_show";
        //IM引导页，添加关注
        String GUIDE_NEWFRIEND_ENTRANCE = "guide_newfriend_entrance";
        //IM引导页，设置昵称
        String GUIDE_SETNICKNAME_ENTRANCE = "guide_setnickname_entrance";
        //IM引导页，设置标签
        String GUIDE_SETLABLE_ENTRANCE = "guide_setlable_entrance";

        //云帮官方入口的点击总次数
        String FRIEND_TAB_OFFICIAL_CLICK = "friend_tab_official_click";

        //视频播放页,点击4K界面切换按钮
        String VIDEO_CLICK_4K_PAINTING = "video_click_4k_painting";
        //视频播放页,点击2K界面切换按钮
        String VIDEO_CLICK_2K_PAINTING = "video_click_2k_painting";
        //视频播放页,成功切换至4K画质
        String VIDEO_CHANGE_TO_4K_SUCCEED = "video_change_to_4k_succeed";
        //视频播放页,成功切换至2K画质
        String VIDEO_CHANGE_TO_2K_SUCCEED = "video_change_to_2k_succeed";
        //视频播放页,成功显示4K画质
        String VIDEO_SHOW_4K_RESOLUTION = "video_show_4k_resolution";
        //视频播放页,成功显示2K画质
        String VIDEO_SHOW_2K_RESOLUTION = "video_show_2k_resolution";

        //我的文档-标签分类，点击大类子文件
        String LOCAL_FILE_CATEGORY_ITEM_CLICK = "local_file_category_item_click";
        //我的文档-标签分类，点击大类文件夹分享
        String LOCAL_FILE_CATEGORY_SHARE_CLICK = "local_file_category_share_click";

        //banner出现总次数
        String ITEM_NAME_WX_XIAOFEIJI_SHOW = "item_name_wx_xiaofeiji_show";

        //在云端首页入口上报文档上传个数
        String HOME_PAGE_ENTRY_UPLOAD_DOC_COUNT = "home_page_entry_upload_doc_count";


        //上传选择页展示次数
        String UPDATE_SELECT_PAGE_SHOW_COUNT = "update_select_page_show_count";
        //文档-小说阅读器复制功能
        String NOVEL_READER_COPY = "novel_reader_copy";

        //扫码解锁PC端上报
        String SWEEP_QR_CODE_UNLOCK_PC = "sweep_qr_code_unlock_pc";
        //扫码解锁PC端上报成功
        String SWEEP_QR_CODE_UNLOCK_PC_SUCCESS = "sweep_qr_code_unlock_pc_success";
        //扫码解锁PC端上报失败
        String SWEEP_QR_CODE_UNLOCK_PC_FAILED = "sweep_qr_code_unlock_pc_failed";

        // hybrid性能
        String HYBRID_PERFORMANCE = "hybrid_performance";
        // hybrid错误
        String HYBRID_ERROR = "hybrid_error";

        //分类中心点击“全部”分类数
        String CLASSIFICATION_ALL_THINGS_CLICK = "classification_all_things_click";
        //分类中心点击单一产品分类数
        String CLASSIFICATION_THING_ITEM_CLICK = "classification_thing_item_click";
        //分类中心文件列表滑动
        String CLASSIFICATION_ITEM_LIST_SCROLLED = "classification_item_list_scrolled";

        //音频播放时，展示流量提醒弹窗次数
        String AUDIO_SHOW_FLOW_ALERT_DIALOG_COUNT = "audio_show_flow_alert_dialog_count";
        //在设置页打开使用移动网络播放音频
        String CLICK_TO_OPEN_SETTING_PAGE_USE_PHONE_NETWORK_AUDIO_PLAY = "click_to_open_setting_page_use_phone_network_audio_play";
        //在设置页关闭使用移动网络播放音频
        String CLICK_TO_CLOSE_SETTING_PAGE_USE_PHONE_NETWORK_AUDIO_PLAY = "click_to_close_setting_page_use_phone_network_audio_play";
        //流量弹窗-总是播放点击数
        String AUDIO_SHOW_FLOW_DIALOG_ALWAYS_PLAY_COUNT = "audio_show_flow_dialog_always_play_count";
        //流量弹窗-本次播放点击数
        String AUDIO_SHOW_FLOW_DIALOG_THIS_TIME_PLAY_COUNT = "audio_show_flow_dialog_this_time_play_count";
        //流量弹窗-关闭点击数
        String AUDIO_SHOW_FLOW_DIALOG_CLOSE_PLAY_COUNT = "audio_show_flow_dialog_close_play_count";
        //视频卡顿转svip展示
        String VIDEO_SHOW_CARTON_TO_SVIP = "video_show_carton_to_svip";

        //【属性标签】文件列表跳转到属性标签详情页展示次数
        String SHOW_FILELIST_TO_PROPERTY_COUNT = "show_filelist_to_property_count";
        //【属性标签】点击文件列表跳转到属性标签详情页次数
        String CLICK_FILELIST_TO_PROPERTY_COUNT = "click_filelist_to_property_count";
        //【属性标签】文件属性页展示次数
        String SHOW_NORMAL_PROPERTY_COUNT = "show_normal_property_count";
        //【属性标签】属性页点击跳转到普通相册时间轴次数
        String CLICK_NORMAL_PROPERTY_TO_ALBUMTIMELINE_COUNT = "click_normal_property_to_albumtimeline_count";
        //【属性标签】属性页点击跳转到旅游相册时间轴次数
        String CLICK_TRAVEL_PROPERTY_TO_ALBUMTIMELINE_COUNT = "click_travel_property_to_albumtimeline_count";
        //【属性标签】属性页点击跳转到宝贝相册时间轴次数
        String CLICK_BABY_PROPERTY_TO_ALBUMTIMELINE_COUNT = "click_baby_property_to_albumtimeline_count";
        //【属性标签】相册时间轴页面的属性标签点击跳转到该属性下的文件列表次数
        String CLICK_PROPERTY_TO_FILELIST_COUNT = "click_property_to_filelist_count";

        //普通相册备份设置页全选按钮点击
        String COMMON_BACKUP_SETTING_SELECT_ALL_CLICK = "common_backup_setting_select_all_click";

        //相册时间轴引导卡片展示次数
        String SHOW_ALBUM_REFRESH_HEADER_CARD = "show_album_refresh_header_card";
        //相册时间轴引导卡片点击次数
        String CLICK_ALBUM_REFRESH_HEADER_CARD = "click_album_refresh_header_card";

        //我的共享夹文件操作记录
        //文件列表中点击我的共享夹入口
        String FILELIST_MY_SHARE_DIRECTORY_CLICK = "filelist_my_share_directory_click";
        //在我的共享夹中，点击进入文件预览
        String FILELIST_SHARE_PREVIEW_CLICK = "filelist_share_preview_click";
        //在文件预览界面，点击共享夹标识弹出文件信息框
        String FILELIST_SHARE_DIRECTOR_INFO_SHOW = "filelist_share_director_info_show";
        //下次操作不再询问打开文件
        String OPEN_FILE_DO_NOT_REMIND = "open_file_do_not_remind";
        //预览打开文件失败
        String PREVIEW_OPEN_FILE_FAIL = "preview_open_file_fail";
        //点击使用其他应用打开
        String OPEN_FILE_APP = "open_file_app";
        //文件分享
        String SHARE_FILE = "share_file";
        //文件删除
        String DELETE_FILE = "delete_file";
        //文件重命名
        String RENAME_FILE = "rename_file";
        //文件移动
        String MOVE_FILE = "move_file";
        //文件copy
        String COPY_FILE = "copy_file";
        //文件打印
        String PRINT_FILE = "print_file";
        //文件收藏
        String COLLECTION_FILE = "collection_file";
        //移动到网盘保险箱
        String MOVE_TO_SAFEBOX_FILE = "move_to_safebox_file";
        //最近模块文件下载
        String RECENT_DOWNLOAD_FILE = "recent_download_file";
        //最近模块-点击分享按钮次数
        String RECENT_SHARE_FILE = "recent_share_file";
        //最近模块-点击打印按钮次数
        String RECENT_PRINT_FILE = "recent_print_file";
        //最近模块-点击删除按钮次数
        String RECENT_DELETE_FILE = "recent_delete_file";
        //最近模块-点击预览文档次数
        String RECENT_PREVIEW_DOCUMENT = "recent_preview_document";
        //文件列表字幕扫描选字幕文件
        String SUBTITLE_SELECT_SCAN_ALL = "subtitle_select_scan_all";
        //文件列表的搜索页面选择pdf格式文件
        String SEARCH_FILE_LIST_CHOOSE_PDF = "search_file_list_choose_pdf";
        //文件列表的选择pdf文件次数
        String FILE_LIST_CHOOSE_PDF = "file_list_choose_pdf";
        //文件预览时下载文件失败重试展示
        String PREVIEW_PAGE_DOWNLOAD_FAIL = "preview_page_download_fail";
        //点击文档详情
        String DOCUMENT_PAGE_CLICK_DETAIL = "document_page_click_detail";
        //点击文档书签
        String DOCUMENT_PAGE_CLICK_BOOKMARK = "document_page_click_bookmark";
        //点击pdf转换成word按钮
        String DOCUMENT_PAGE_CLICK_PDF_TO_WORD = "document_page_click_pdf_to_word";

        //上传选择页-切换未上传tab
        String UPDATE_SELECT_PAGE_TAB_UNUPLOADED_CLICK = "update_select_page_tab_unuploaded_click";
        //上传选择页-切换全部文件tab
        String UPDATE_SELECT_PAGE_TAB_ALL_CLICK = "update_select_page_tab_all_click";
        //上传选择页-点击目录条选择路径
        String UPDATE_SELECT_PAGE_SELECT_PATH_CLICK = "update_select_page_select_path_click";
        //上传选择页-选择的路径为根目录
        String UPDATE_SELECT_PAGE_SELECT_PATH_IS_ROOT = "update_select_page_select_path_is_root";
        //上传选择页-点击上传按钮
        String UPDATE_SELECT_PAGE_UPLOAD_BTN_CLICK = "update_select_page_upload_btn_click";
        //上传选择页-点击全选/全不选按钮
        String UPDATE_SELECT_PAGE_SELECT_ALL_CLICK = "update_select_page_select_all_click";
        //文档备份-备份文件总数
        String FILE_BACKUP_COUNT = "file_backup_count";
        //文档备份-备份图片总数
        String FILE_BACKUP_IMAGE_COUNT = "file_backup_image_count";
        //文档备份-备份视频总数
        String FILE_BACKUP_VIDEO_COUNT = "file_backup_video_count";
        //文档备份-备份文档总数
        String FILE_BACKUP_DOC_COUNT = "file_backup_doc_count";
        //文档备份-备份压缩包总数
        String FILE_BACKUP_ZIP_COUNT = "file_backup_zip_count";
        //文档备份-备份其他总数
        String FILE_BACKUP_OTHER_COUNT = "file_backup_other_count";
        //快捷设置页-点击文档备份
        String QUICK_SETTING_PAGE_FILE_BACKUP_CLICK = "quick_setting_page_file_backup_click";
        //文档备份-点击文档备份功能引导
        String AUTO_BACKUP_TIP_CLICK = "auto_backup_tip_click";
        //文档备份-点击引导中问号图标
        String AUTO_BACKUP_TIP_QUESTION_CLICK = "auto_backup_tip_question_click";
        //文档备份-点击引导“我知道了”
        String AUTO_BACKUP_TIP_OK_CLICK = "auto_backup_tip_ok_click";
        //文档备份-点击引导“查看进度”
        String AUTO_BACKUP_VIEW_PROCESS_CLICK = "auto_backup_view_process_click";
        // 应用备份-点击文档备份
        String APP_BACKUP_PAGE_FILE_BACKUP_CLICK = "app_backup_page_file_backup_click";
        // 文档备份-点击开启文档备份(文档备份页)
        String FILE_BACKUP_PAGE_OPEN_AUTO_BACKUP_CLICK = "file_backup_page_open_auto_backup_click";

        //点击保存到我的网盘时图片类文件总数
        String SAVE_TO_MY_NETDISK_IMAGE_COUNT = "save_to_my_netdisk_image_count";
        //点击保存到我的网盘时视频类文件总数
        String SAVE_TO_MY_NETDISK_VIDEO_COUNT = "save_to_my_netdisk_video_count";
        //点击保存到我的网盘时文档类文件总数
        String SAVE_TO_MY_NETDISK_DOC_COUNT = "save_to_my_netdisk_doc_count";
        //点击保存到我的网盘时压缩文件类文件总数
        String SAVE_TO_MY_NETDISK_ZIP_COUNT = "save_to_my_netdisk_zip_count";
        //点击保存到我的网盘时其他类型文件总数
        String SAVE_TO_MY_NETDISK_OTHER_COUNT = "save_to_my_netdisk_other_count";
        //分享选择界面切换子菜单
        String SHARE_TO_DIFFERENT_ITEM = "share_to_different_item";
        //共享给我的列表点击进入二级目录
        String FILELIST_SHARE_TO_ME_DIRECTORY_CLICK = "filelist_share_to_me_directory_click";


        // 图片原图选择弹窗展示预览按钮点击
        String ORIGINAL_IMAGE_PREVIEW_CLICK = "original_image_preview_click";
        // 图片原图选择弹窗取消按钮点击
        String ORIGINAL_IMAGE_CANCEL_CLICK = "original_image_cancel_click";
        //原图预览成功
        String ORIGINAL_IMAGE_PREVIEW_SUCCESS = "original_image_preview_success";

        //我的页面-管理我的分享
        String MANAGE_MY_SHARE_LINK = "manage_my_share_link";
        //取消我的分享（分享列表页面弹出的确认框）
        String CANCEL_MY_SHARE_LINK = "cancel_my_share_link";
        //复制我的分享链接（分享列表页面）
        String COPY_MY_SHARE_LINK = "copy_my_share_link";

        // 分享链接详情页从列表进入的查看
        String SHARE_LINK_DETAIL_PAGE_CLICK = "share_link_detail_page_click";
        //分享链接详情页-有效分享链接的查看
        String SHARE_LINK_DETAIL_PAGE_VALID = "share_link_detail_page_valid";
        //分享链接详情页-失效分享链接的查看
        String SHARE_LINK_DETAIL_PAGE_EXPIRE = "share_link_detail_page_expire";
        //分享链接详情页-有效分享链接的查看-详情
        String SHARE_LINK_DETAIL_PAGE_DETAIL_VIEW_CLICK = "share_link_detail_page_detail_view_click";
        //分享链接详情页-失效分享链接的查看-取消分享
        String SHARE_LINK_DETAIL_PAGE_EXPIRE_CANCEL_SHARE_CLICK = "share_link_detail_page_expire_cancel_share_click";
        //分享链接详情页-有效分享链接的查看-详情-取消
        String SHARE_LINK_DETAIL_PAGE_CANCEL_SHARE_CLICK = "share_link_detail_page_cancel_share_click";
        //分享链接详情页-有效分享链接的查看-详情-取消-取消分享-点击次数
        String SHARE_LINK_DETAIL_PAGE_CANCEL_SHARE_CLICK_ALT = "share_link_detail_page_cancel_share_click";
        //Pdf转换word按钮展示次数
        String PDF_TO_WORD_SHOW = "pdf_to_word_show";

        //预览页面，点击取消加载按钮
        String FILE_PREVIEW_CANCLE_LOADING_CLICK = "file_preview_cancle_loading_click";
        //预览页面，点击返回按钮
        String FILE_PREVIEW_BACK_CLICK = "file_preview_back_click";
        //预览页面，弹窗提示流量预览文件
        String FILE_PREVIEW_FLOW_PREVIEW = "file_preview_flow_preview";
        //预览页面，在wifi下自动预览文件
        String FILE_PREVIEW_WIFI_PREVIEW = "file_preview_wifi_preview";
        //文档预览页面展示次数
        String DOCUMENT_FILE_PREVIEW_PAGE_SHOW = "document_file_preview_page_show";
        //文档详情展示次数
        String DOCUMENT_DETAIL_SHOW = "document_detail_show";
        //文档切换预览
        String DOCUMENT_DETAIL_SHOW_PREVIEW = "document_detail_show_preview";
        //文档切换音频AUDIO_PLAY界面
        String DOCUMENT_DETAIL_SHOW_AUDIO_PLAY = "document_detail_show_audio_play";
        //文档切换标签分类界面
        String DOCUMENT_DETAIL_SHOW_CATEGORY = "document_detail_show_category";
        //文档重命名
        String DOCUMENT_DETAIL_RENAME = "document_detail_rename";
        //文档判断是否显示目录
        String DOCUMENT_DETAIL_DIR = "document_detail_dir";
        //手动关闭文档目录
        String DOCUMENT_DETAIL_DIR_BACK = "document_detail_dir_back";
        //文档点击分享按钮
        String DOCUMENT_PAGE_CLICK_SHARE = "document_page_click_share";
        //文档页面点击打开方式
        String DOCUMENT_PAGE_CLICK_OPEN_WAY = "document_page_click_open_way";
        //文档页面切换打开方式
        String DOCUMENT_PAGE_CLICK_CHANGE_OPEN_WAY = "document_page_click_change_open_way";
        //文档页面更多-下载按钮点击
        String DOCUMENT_PAGE_CLICK_MORE_OPTION_DOWNLOAD = "document_page_click_more_option_download";
        //文档页面更多-删除
        String DOCUMENT_PAGE_CLICK_MORE_OPTION_DELETE = "document_page_click_more_option_delete";
        //文档pdf翻页模式
        String DOCUMENT_PAGE_FLIP_MODE = "document_page_flip_mode";
        //文档pdf滑动模式
        String DOCUMENT_PAGE_SLIDE_MODE = "document_page_slide_mode";
        //文档翻页模式 滑块定位
        String DOCUMENT_PAGE_FLIP_MODE_SEEK = "document_page_flip_mode_seek";
        //文档翻页模式 输入页码定位
        String DOCUMENT_PAGE_FLIP_MODE_FLIP_BY_INPUT_PAGE_NUMBER = "document_page_flip_mode_flip_by_input_page_number";
        //文档-点击编辑按钮
        String DOCUMENT_PAGE_CLICK_EDIT = "document_page_click_edit";
        //播放按钮点击
        String DOCUMENT_PAGE_CLICK_PLAY = "document_page_click_play";
        //保存到网盘按钮
        String DOCUMENT_PAGE_CLICK_SAVE_TO_NETDISK = "document_page_click_save_to_netdisk";
        //添加到我的网盘成功
        String DOCUMENT_PAGE_CLICK_SAVE_TO_NETDISK_SUCCEED = "document_page_click_save_to_netdisk_SUCCEED";
        //文档打开预览成功
        String DOCUMENT_PAGE_OPEN_SUCCEED = "document_page_open_succeed";
        //文档打开预览失败
        String DOCUMENT_PAGE_OPEN_FAILED = "document_page_open_failed";
        //打开失败明细
        String DOCUMENT_PAGE_OPEN_FAILED_DETAIL = "document_page_open_failed_detail";
        //打开文件的大小
        String DOCUMENT_PAGE_OPEN_SIZE = "document_page_open_size";
        //文档打开耗时
        String DOCUMENT_PAGE_OPEN_TIME = "document_page_open_time";
        //预览停留时间
        String DOCUMENT_PAGE_READ_TIME = "document_page_read_time";
        //文档滑动模式 滑块定位
        String DOCUMENT_PAGE_SLIDE_MODE_SEEK = "document_page_slide_mode_seek";
        //文档预览 长按
        String DOCUMENT_PAGE_LONG_PRESS = "document_page_long_press";
        //文档预览 切换横竖屏
        String DOCUMENT_PAGE_ORIENTATION = "document_page_orientation";
        //文档预览 excel点击不同的tab页面
        String DOCUMENT_PAGE_EXCEL_TAB = "document_page_excel_tab";

        //文档预览打开成功
        String PREVIEW_OPEN_FILE_SUCCESS = "preview_open_file_success";
        //打开成功时间，总时间耗时
        String PREVIEW_OPEN_FILE_SUCCESS_TIME = "preview_open_file_success_time";
        //打开失败失败原因
        String PREVIEW_OPEN_FILE_FAIL_DETAIL = "preview_open_file_fail_detail";
        //PDF to word转化取消次数
        String PDF_TO_PROGRESSING_SHOW_CANCEL_CLICK = "pdf_to_progressing_show_cancel_click";
        //PDF to word是选择确定取消pdf的转化
        String PDF_TO_PROGRESSING_SHOW_CANCEL_CLICK_YES = "pdf_to_progressing_show_cancel_click_yes";
        //PDF to word是选择取消不取消pdf的转化
        String PDF_TO_PROGRESSING_SHOW_CANCEL_CLICK_NO = "pdf_to_progressing_show_cancel_click_no";
        //PDF to word转化成功；
        String PDF_TO_WORD_SUCCESS = "pdf_to_word_success";

        //wrod文档打开次数
        String PDF_TO_WORD_SUCCESS_OPEN = "pdf_to_word_success_open";

        //word文档打开失败;
        String PDF_TO_WORD_SUCCESS_OPEN_FAIL = "pdf_to_word_success_open_fail";

        //pdf-to-word失败次数；
        String PDF_TO_WORD_FAIL = "pdf_to_word_fail";

        //pdf-to-wrod失败重试的次数
        String PDF_TO_WORD_FAIL_RETRY = "pdf_to_word_fail_retry";

        //横屏显示总次数  word-pdf
        String PDF_SHOW_LANDSCAPE = "pdf_show_landscape";
        //点击购买word字数包次数  word-pdf
        String PDF_PROCESSING_WORD_BUY = "pdf_processing_word_buy";

        //word字数不足提醒弹窗点击购买文档转换包次数  word-pdf
        String PDF_PROCESSING_WORD_BUY_CLICK = "pdf_processing_word_buy_click";

        //点击购买1个文档转换包 word-pdf
        String PDF_PROCESSING_WORD_BUY_CLICK_PDFTOWORD1 = "pdf_processing_word_buy_click_pdftoword1";

        //点击购买5个文档转换包 word-pdf
        String PDF_PROCESSING_WORD_BUY_CLICK_PDFTOWORD5 = "pdf_processing_word_buy_click_pdftoword5";

        //我的页面--文档备份
        String FREE_FILE_BACKUP_COUNT = "free_file_backup_count";

        //我的页面-文档备份-选中次数
        String FREE_FILE_BACKUP_CHECKED_COUNT = "free_file_backup_checked_count";

        //我的页面-文档备份-操作文件个数
        String FREE_FILE_BACKUP_FILE_COUNT = "free_file_backup_file_count";

        //文档上传弹窗统计
        //我的页面的文档上传弹窗展示
        String DOCUMENT_UPLOAD_TAB_SHOW = "document_upload_tab_show";
        //文档上传引导弹窗展示
        String DOCUMENT_UPLOAD_DIALOG_SHOW = "document_upload_dialog_show";
        //小说文档保存到网盘
        String NOVEL_SAVE_IN_NETDISK = "novel_save_in_netdisk";
        //本地小说加入书架
        String LOCAL_NOVEL_ADD_IN_SHELF = "local_novel_add_in_shelf";
        //文档保存到云端toast引导点击加入书架
        String LOCAL_NOVEL_ADD_IN_SHELF_OF_TOAST = "local_novel_add_in_shelf_of_toast";
        //网盘小说目录加入书架
        String SHARE_NOVEL_ADD_IN_SHELF = "share_novel_add_in_shelf";
        //文档保存到云端toast引导加入书架
        String SHARE_NOVEL_ADD_IN_SHELF_OF_TOAST = "share_novel_add_in_shelf_of_toast";
        //文档上传弹窗全部文件按钮点击
        String DOCUMENT_UPLOAD_DIALOG_ALL_FILES_CLICK = "document_upload_dialog_all_files_click";
        //文档上传弹窗未上传按钮点击
        String DOCUMENT_UPLOAD_DIALOG_UNUPLOAD_CLICK = "document_upload_dialog_unupload_click";

        //文档打开被取消
        String DOCUMENT_PAGE_OPEN_CANCEL = "document_page_open_cancel";


        //文档详情-关闭目录
        String DOCUMENT_DETAIL_DIR_CLOSE = "document_detail_dir_close";

        //服务页-文档/音频/图片/视频 点击次数
        String SERVICE_PAGE_ITEM_CLICK = "service_page_item_click";
        //服务页-文档/音频/图片/视频 展示次数
        String SERVICE_PAGE_ITEM_DISPLAY = "service_page_item_display";
        //进入相册库TAB
        String ALBUM_ENTER_IMAGE_LIBRARY_TAB = "album_enter_image_library_tab";
        //点击切换时间轴排序按钮
        String CLICK_ALBUM_CHANGE_SORT_BUTTON = "click_album_change_sort_button";
        //点击切换排序方式
        String CLICK_TIMELINE_SORT_TYPE = "click_timeline_sort_type";
        //点击分类切换按钮
        String CLICK_SECTION_HIDE_OR_SHOW = "click_section_hide_or_show";
        //点击相册筛选item
        String CLICK_ALBUM_MASK_ITEM = "click_album_mask_item";
        //点击隐藏相册分类
        String CLICK_ALBUM_SECTION_HIDE = "click_album_section_hide";
        //点击照片按钮
        String CLICK_ONLY_SHOW_IMAGE = "click_only_show_image";
        //点击视频按钮
        String CLICK_ONLY_SHOW_VIDEO = "click_only_show_video";
        //展示时间轴排序方式
        String SHOW_TIMELINE_SORT_TYPE = "show_timeline_sort_type";

        //硬件版本更新-展示升级提示弹窗
        String SHOW_HARDWARE_UPGRADE_DIALOG_COUNT = "show_hardware_upgrade_dialog_count";
        //硬件版本更新-点击升级引导弹窗 “去升级”
        String HARDWARE_UPGRADE_DIALOG_YES_CLICK = "hardware_upgrade_dialog_yes_click";
        //硬件版本更新-点击升级引导弹窗“以后再说”
        String HARDWARE_UPGRADE_DIALOG_NO_CLICK = "hardware_upgrade_dialog_no_click";
        //pdf付费引导页
        String PDF_PAY_GUIDE_PAGE_SHOWN = "pdf_pay_guide_page_shown";
        /**
         * This is the pay button on the pdf pay guide page whose shown key is just above. Shown,
         * pay, trial and close share the pdf_pay_guide_page_ prefix so they stay together.
         */
        String PDF_PAY_GUIDE_PAGE_PAY_BTN_CLICK = "pdf_pay_guide_page_pay_btn_click";
        /**
         * This is the trial button on the same pay guide page. It is kept apart from the pay click
         * so a trial and a purchase are counted separately.
         */
        String PDF_PAY_GUIDE_PAGE_TRIAL_BTN_CLICK = "pdf_pay_guide_page_trial_btn_click";
        /**
         * This is the close button of the pay guide page. Together with the pay and trial clicks,
         * it covers the three exits from the guide under the shown count.
         */
        String PDF_PAY_GUIDE_PAGE_CLOSE_BTN_CLICK = "pdf_pay_guide_page_close_btn_click";
        /**
         * The pdf-to-word entrance is counted twice: here when it is shown, and on the next line
         * when it is clicked.
         */
        String PDF_TO_WORD_ENTER_SHOW = "pdf_to_word_enter_show";
        /**
         * This is the click half of the entrance pair above. Comparing it with
         * PDF_TO_WORD_ENTER_SHOW needs both values kept in the same pdf_to_word_enter_ form.
         */
        String PDF_TO_WORD_ENTER_CLICK = "pdf_to_word_enter_click";
        /**
         * This is the auto dialog shown count. The next two keys record the agree and unagree
         * answers to the same dialog.
         */
        String PDF_TO_AUTO_DIALOG_SHOW = "pdf_to_auto_dialog_show";
        /**
         * This is the agree answer to the auto dialog above. The value keeps the
         * pdf_to_auto_dialog_show_ prefix of the shown key, not a separate answer prefix.
         */
        String PDF_TO_AUTO_DIALOG_SHOW_AGREE = "pdf_to_auto_dialog_show_agree";
        /**
         * This is the decline answer. "unagree" is the literal value as written and must stay
         * unchanged for the count to keep its key.
         */
        String PDF_TO_AUTO_DIALOG_SHOW_UNAGREE = "pdf_to_auto_dialog_show_unagree";
        /**
         * This is the conversion progress display. Its cancel click and the yes and no answers to
         * that cancel are defined earlier under PDF_TO_PROGRESSING_SHOW_CANCEL_CLICK and its _YES
         * and _NO keys.
         */
        String PDF_TO_PROGRESSING_SHOW = "pdf_to_progressing_show";
        /**
         * This is the bg click on the progress display. It shares the pdf_to_progressing_show_
         * prefix with the cancel keys defined earlier in this interface.
         */
        String PDF_TO_PROGRESSING_SHOW_BG_CLICK = "pdf_to_progressing_show_bg_click";

        // 【C端分享权限】
        //分享弹窗期限设置展示
        String SHARE_DIALOG_PERIOD_SETTING_DIPLAY = "share_dialog_period_setting_diplay";
        //分享详情 期限修改按钮点击
        String SHARE_DETAIL_PERIOD_MODIFY_CLICK = "share_detail_period_modify_click";
        //分享详情 期限修改成功
        String SHARE_DETAIL_PERIOD_MODIFY_SUCCESS = "share_detail_period_modify_success";

        // 【C端解锁原图视频征集】
        String SHARE_PANEL_C2C_RELEASE_CLICK = "share_panel_c2c_release_click";
        /**
         * This is one of the toasts under the share panel release group headed by
         * SHARE_PANEL_C2C_RELEASE_CLICK. Each toast has its own key so the cases can be told
         * apart.
         */
        String SHARE_PANEL_C2C_RELEASE_ALL_SUPPORT_TOAST = "share_panel_c2c_release_all_support_toast";
        /**
         * This is the toast for the size limit case, counted apart from the all-support and
         * singer-support toasts in the same group.
         */
        String SHARE_PANEL_C2C_RELEASE_SIZE_LIMIT_TOAST = "share_panel_c2c_release_size_limit_toast";
        /**
         * "singer" is the literal value and must stay as written. Changing it would start a new
         * key rather than continue this one.
         */
        String SHARE_PANEL_C2C_RELEASE_SINGER_SUPPORT_TOAST = "share_panel_c2c_release_singer_support_toast";
        /**
         * This counts the limit case as a dialog, unlike the three toast keys above it.
         */
        String SHARE_PANEL_C2C_RELEASE_LIMIT_DIALOG = "share_panel_c2c_release_limit_dialog";
        /**
         * This is the manager click on the my tab, grouped with the share panel release keys
         * above. "manger" is the literal value and must stay as written.
         */
        String MY_TAB_C2C_MANGER_CLICK = "my_tab_c2c_manger_click";

        /**
         * This is the count of input-password dialogs shown. The ONE and TWO constants that follow
         * are short values, not event names. By their own comments, "1" marks the entry case and
         * "2" marks a wrong password.
         */
        String PDF_SHOW_INPUT_PASSWORD_DIALOG_COUNT = "pdf_show_input_password_dialog_count";
        //入口
        String ONE = "1";
        //密码不对
        String TWO = "2";

        //输入密码页面-取消  word-pdf
        String PDF_INPUT_PASSWORD_CLICK_CANCEL_COUNT = "pdf_input_password_click_cancel_count";

        //输入密码后成功展示  word-pdf
        String PDF_INPUT_PASSWORD_SUCCESS_COUNT = "pdf_input_password_success_count";

        //展示编辑文档输入密码次数  word-pdf
        String PDF_SHOW_EDIT_PASSWORD_DIALOG_COUNT = "pdf_show_edit_password_dialog_count";
        //输入密码页面-取消  word-pdf
        String PDF_EDIT_PASSWORD_CLICK_CANCEL_COUNT = "pdf_edit_password_click_cancel_count";

        //输入密码后成功展示  word-pdf
        String PDF_EDIT_PASSWORD_SUCCESS_COUNT = "pdf_edit_password_success_count";

        //本地搜索相关统计
        String LOCAL_SEARCH_TIME = "local_search_time";
        /**
         * This belongs to the local search group headed by LOCAL_SEARCH_TIME. Like the other keys,
         * it is recorded by its string value, so the abbreviation must be kept exactly as it is.
         */
        String SRH_NORET = "srh_noret";
        /**
         * This sits next to SRH_NORET with the same abbreviated style. The two keys differ only in
         * the part after srh_, so a typo in either one would merge or split the counts.
         */
        String SRH_HASRET = "srh_hasret";
        /**
         * This is a result click in local search. It uses the long local_search_ form, unlike the
         * two abbreviated keys just above.
         */
        String LOCAL_SEARCH_CLICK_RESULT = "local_search_click_result";

        //文档转换免费调用引导弹窗界面展示量
        String SHOW_PDF_TO_WORD_COUPON_DIALOG_COUNT = "show_pdf_to_word_coupon_dialog_count";
        //文档转换免费调用引导弹窗界面点击“购买优惠券”按钮量
        String SHOW_PDF_TO_WORD_PURCHASE_COUPON_CLICK = "show_pdf_to_word_purchase_coupon_click";
        //文档转换免费调用引导弹窗界面点击“网盘会员用户享免费特权”按钮量
        String SHOW_PDF_TO_WORD_PURCHASE_VIP_CLICK = "show_pdf_to_word_purchase_vip_click";
        //文档转换换在线服务优惠券引导--优惠券展示量
        String PDF_TO_WORD_FORMATCONVERSION_COUPON_SHOW = "pdf_to_word_formatconversion_coupon_show";
        //文档转换换在线服务优惠券引导--点击“立即使用优惠券”按钮量
        String PDF_TO_WORD_FORMATCONVERSION_COUPON_USE = "pdf_to_word_formatconversion_coupon_use";

        //【共享Tab】 共享Tab 准入引导，我的分享 按钮被点击
        String SHARE_LIST_GUIDE_OWN_SHARE_CLICK = "share_list_guide_own_share_click";

        //【共享Tab】 共享Tab 准入引导，我加入的 按鈕被点击
        String SHARE_LIST_GUIDE_JOINED_SHARE_CLICK = "share_list_guide_joined_share_click";

        //【共享Tab】 共享Tab 准入引导，文件传输助手 按鈕被点击
        String SHARE_LIST_GUIDE_TRANSFER_HELPER_CLICK = "share_list_guide_transfer_helper_click";

        //【共享Tab】 文档类型 详情页-滑动至末尾弹出小条提示
        String DOCUMENT_END_TIP_SHOW = "document_end_tip_show";
        //【共享Tab】 文档类型 详情页-底部提示文案点击
        String DOCUMENT_END_TIP_CLICK = "document_end_tip_click";

        //【文档预览】 PPT文件有备注页
        String DOCUMENT_PPT_HAS_NOTE = "document_ppt_has_note";

        //书签展示框展示次数
        String DOCUMENT_PAGE_BOOKMARK_SHOW= "document_page_bookmark_show";

        /**
         * From here to the end of the block, the description sits at the end of each line instead
         * of above it. Keys that start with share_send_ all belong to the shared-files page of the
         * share list.
         */
        String SHARE_SEND_ADD_FILE = "share_send_add_file";                     //共享列表-共享文件-添加文件(点击)
        /**
         * This opens the three-dot menu. The keys on the next lines are the choices inside that
         * menu, so their counts can be compared against this one.
         */
        String SHARE_SEND_CLICK_MENU = "share_send_click_menu";                 //共享列表-共享文件-文件夹右上角三点(点击)
        /**
         * This is the folder details choice in the three-dot menu that SHARE_SEND_CLICK_MENU
         * opens.
         */
        String SHARE_SEND_CLICK_FILE_DETAIL = "share_send_click_file_detail";   //共享列表-共享文件-文件夹右上角三点-文件夹详情(点击)
        /**
         * This is the add people choice in the same folder menu.
         */
        String SHARE_SEND_CLICK_ADD_PEOPLE = "share_send_click_add_people";     //共享列表-共享文件-文件夹右上角三点-继续添加成员(点击)
        /**
         * This is the share details choice in the same menu, and it keeps the share_send_click_
         * prefix used by the menu keys.
         */
        String SHARE_SEND_CLICK_SHARE_DETAIL = "share_send_click_share_detail"; //共享列表-共享文件-文件夹右上角三点-分享详情(点击)
        /**
         * This is cancel share from the menu. It is counted apart from
         * SHARE_TIPS_HEAD_CLICK_CANCEL_SHARE, which counts the same action from the top of the
         * file page.
         */
        String SHARE_SEND_CLICK_CANCEL_SHARE = "share_send_click_cancel_share"; //共享列表-共享文件-文件夹右上角三点-取消分享(点击)
        /**
         * This is the delete choice in the folder menu.
         */
        String SHARE_SEND_CLICK_DELETE_FILE = "share_send_click_delete_file";   //共享列表-共享文件-文件夹右上角三点-删除(点击)
        /**
         * The trailing comment here names a file menu, not a folder menu, but the key still uses
         * the share_send_click_ prefix.
         */
        String SHARE_SEND_CLICK_SEND_FRIEND = "share_send_click_send_friend";   //共享列表-共享文件-文件右上角三点-发送给好友(点击)
        /**
         * This is the choose choice. "chose" is the literal value and must stay as written.
         */
        String SHARE_SEND_CLICK_CHOSE_FILE = "share_send_click_chose_file";     //共享列表-共享文件-文件夹右上角三点-选择(点击)
        /**
         * This starts the share_tips_ group. Cancel share is counted here from the top tip and
         * apart from the menu cancel key above.
         */
        String SHARE_TIPS_HEAD_CLICK_CANCEL_SHARE = "share_tips_head_click_cancel_share";       //文件页面顶部分享信息-取消分享-点击次数
        /**
         * This is the shown count for the share tips dialog. The four keys below are the answers
         * to that dialog.
         */
        String SHARE_TIPS_DIALOG_SHOW = "share_tips_dialog_show";               //分享提示弹窗-弹出次数
        /**
         * This is the do-not-remind answer to the share tips dialog. After it is chosen, the
         * dialog may stop appearing, which lowers later SHARE_TIPS_DIALOG_SHOW counts.
         */
        String SHARE_TIPS_DIALOG_NOT_NOTICE_ME = "share_tips_dialog_not_notice_me";             //分享提示弹窗-不再提醒-点击次数
        /**
         * This is the continue share answer to the share tips dialog.
         */
        String SHARE_TIPS_DIALOG_CONTINUE_SHARE = "share_tips_dialog_continue_share";           //分享提示弹窗-继续分享-点击次数
        /**
         * This is the close answer to the share tips dialog.
         */
        String SHARE_TIPS_DIALOG_CLOSE = "share_tips_dialog_close";             //分享提示弹窗-关闭-点击次数
        /**
         * This is the manage share answer, the last of the four dialog answers.
         */
        String SHARE_TIPS_DIALOG_MANAGE_SHARE = "share_tips_dialog_manage_share"; //分享提示弹窗-管理分享-点击次数
        /**
         * This starts the my_joined_share_ group for shared folders the user has joined. Opening
         * one file or several counts the same here.
         */
        String MY_JOINED_SHARE_DOWNLOAD = "my_joined_share_download";           //我的-分享-我加入的共享文件夹-单个或者多个打开下载-点击次数
        /**
         * This is the save to my netdisk action on joined shared folders, again counting one file
         * or several the same.
         */
        String MY_JOINED_SHARE_SAVE_TO_NETDISK = "my_joined_share_save_to_netdisk"; //我的-分享-我加入的共享文件夹-单个或者多个打开保存到我的网盘-点击次数
        /**
         * This is the view detail action on joined shared folders.
         */
        String MY_JOINED_SHARE_VIEW_DETAIL = "my_joined_share_view_detail";         //我的-分享-我加入的共享文件夹-单个或者多个打开详情-点击次数
        /**
         * This is quitting a joined shared folder, the last key in the my_joined_share_ group.
         */
        String MY_JOINED_SHARE_QUIT = "my_joined_share_quit";     //我的-分享-我加入的共享文件夹-单个或者多个打开退出-点击次数


        //服务页-文档详情-排序-时间
        String SERVICE_DOC_MORE_SORT_TIME_CLICK = "service_doc_more_sort_time_click";
        //服务页-文档详情-排序-名称
        String SERVICE_DOC_MORE_SORT_NAME_CLICK = "service_doc_more_sort_name_click";
        //服务页-文档详情-选择
        String SERVICE_DOC_MORE_SELECT_FILE_CLICK = "service_doc_more_select_file_click";

        //pdf文档
        String PDF_DOCUMENT_SHOW = "pdf_document_show";
        /**
         * This is the save click on the pdf document shown under PDF_DOCUMENT_SHOW just above.
         */
        String PDF_DOCUMENT_SHOW_SAVE_CLICK = "pdf_document_show_save_click";
        /**
         * This and the next key are about picking pages for a long picture from a pdf. This one
         * counts page selections.
         */
        String PDF_TO_LONG_PIC_SELECT_PAGES_COUNT = "pdf_to_long_pic_select_pages_count";
        /**
         * This counts how often the page selection screen is shown. It differs from the key above
         * only by "page" against "pages", so keep both values exactly as they are.
         */
        String PDF_TO_LONG_PIC_SELECT_PAGE_SHOW_COUNT = "pdf_to_long_pic_select_page_show_count";
    }
}
