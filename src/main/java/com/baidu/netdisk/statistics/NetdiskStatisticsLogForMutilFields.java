package com.baidu.netdisk.statistics;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Singleton that builds operation strings and hands them to the NEW channel of StatisticsManager.
 * Every public method and the constructor first offer the call to the interceptor in $ic. A
 * non-null result from it replaces the method body entirely.
 */
public class NetdiskStatisticsLogForMutilFields {

    /** NetdiskStatisticsLog Multi Fields Tag */
    public static final String TAG = "NetdiskStatisticsLogForMutilFields";

    /** Singleton */
    public static volatile NetdiskStatisticsLogForMutilFields sInstance;

    /**
     * Set only in the static initializer, from the result of invokeClinit. It stays null when no
     * interceptor is handed over, and then every method runs its own body.
     */
    public static Interceptable $ic;

    /**
     * Java serialization skips transient fields. Nothing in this class reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * 获取普通统计的实例。
     *
     * @return 单例实例
     */
    public static NetdiskStatisticsLogForMutilFields getInstance() {
        // If the interceptor answers, its object is returned as the instance and sInstance is
        // neither read nor set, so the two can differ.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65538, null);
            if (invokeV != null) {
                return (NetdiskStatisticsLogForMutilFields) invokeV.objValue;
            }
        }
        // Double-checked locking. The outer check avoids taking the class lock once the instance
        // exists. The inner check, inside the lock, stops two threads that both saw null from
        // building two instances. This relies on sInstance being volatile, so no thread sees a
        // reference to a partly constructed object.
        if (sInstance == null) {
            synchronized (NetdiskStatisticsLogForMutilFields.class) {
                if (sInstance == null) {
                    sInstance = new NetdiskStatisticsLogForMutilFields();
                }
            }
        }
        return sInstance;
    }

    public NetdiskStatisticsLogForMutilFields() {
        // When bit 1 of the flag is set, the interceptor runs the body with this as thisArg, and
        // the constructor returns at once. Otherwise the constructor does nothing more.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }

    /**
     * 带插件id和版本的统计
     *
     * @param ignoreType 是否同时统计type::ignore字段
     */
    public void logPluginEvent(String operation, String pluginId, int version,
            boolean ignoreType, String... kvs) {
        // version and ignoreType are boxed into the argument array. Any non-null answer skips the
        // string building and the record below.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(1048577, this, new Object[] { operation, pluginId, version, ignoreType, kvs }) != null) {
            return;
        }
        // The op format is the operation, then "&", then name::value fields joined by "@". With
        // operation "open", pluginId "p1", version 3 and ignoreType true, op becomes
        // "open&pluginid::p1@pluginver::3@type::ignore". With ignoreType false it is
        // "open&pluginid::p1@pluginver::3". A null operation turns into "null" through string
        // concatenation.
        String op = operation;
        // The "&" is added when ignoreType is true even without a pluginId, but that op is only
        // written to the debug log below, never recorded.
        if (!TextUtils.isEmpty(pluginId) || ignoreType) {
            op += "&";
        }
        // Without a pluginId nothing is recorded: null or "" drops the event, whatever ignoreType
        // and kvs hold. type::ignore is appended only on this branch, after the version field.
        if (!TextUtils.isEmpty(pluginId)) {
            op += "pluginid::" + pluginId;
            op += "@";
            op += "pluginver::" + version;
            if (ignoreType) {
                op += "@";
                op += "type::ignore";
            }
            DebugLog.debug(TAG, "插件统计op:" + op);
            // kvs pass through unchanged. The plugin fields travel inside the op string, not as
            // extra kvs.
            logEvent(op, kvs);
        } else {
            DebugLog.debug(TAG, "插件统计上报没有ID。op:" + op);
        }
    }

    /**
     * log Event
     *
     * @param operation
     * @param kvs
     */
    public void logEvent(String operation, String... kvs) {
        // logPluginEvent and updateCount both call this method, so for them the interceptor is
        // consulted a second time here, with the op string already built.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048578, this, operation, kvs) != null) {
            return;
        }
        // The channel is looked up on every call, not kept in a field.
        StatisticsManager.getInstance().getChannel(StatisticsType.NEW).recordEvent(operation, kvs);
    }

    /**
     * 按给定次数统计
     *
     * @param count
     * @param key
     * @param kvs
     */
    public void logIntEvent(int count, String key, String... kvs) {
        // Parameters come as count then key, while recordCount takes key then count.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeILL(1048576, this, count, key, kvs) != null) {
            return;
        }
        // count is forwarded unchecked, so zero or negative values reach recordCount as they are.
        // kvs pass through unchanged.
        StatisticsManager.getInstance().getChannel(StatisticsType.NEW).recordCount(key, count, kvs);
    }

    /**
     * 将这条数据收集之后，累计计数
     *
     * @param key
     * @param count
     */
    public void logEventWithCount(String key, int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(1048580, this, key, count) != null) {
            return;
        }
        // Same as logIntEvent with no extra fields, but kvs is passed as null rather than an empty
        // array. logEventWithCount("k", 5) ends as recordCount("k", 5, null).
        StatisticsManager.getInstance().getChannel(StatisticsType.NEW).recordCount(key, count, null);
    }

    /**
     * 根据kvs统计数次
     *
     * @param key key
     * @param ignoreType 是否在key中增加type::ignore字段
     * @param kvs 以op、type为首的kv队列
     */
    public void updateCount(String key, boolean ignoreType, String... kvs) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(1048579, this, new Object[] { key, ignoreType, kvs }) != null) {
            return;
        }
        // Here type::ignore follows "&" directly, because the key carries no other fields. Key
        // "open" becomes "open&type::ignore", with no "@" as in logPluginEvent.
        if (ignoreType) {
            key += "&type::ignore";
        }
        // Despite the method name, this goes through logEvent and recordEvent. No count value is
        // passed on.
        logEvent(key, kvs);
    }

    // 文件分类
    public static String[] fileCategoryNames;

    /**
     * Like fileCategoryNames with a trailing "bt", but index 0 is "dir" rather than "folder". The
     * two arrays give different names for index 0, and only this one has index 7.
     */
    public static String[] fileTypeNamesWithBt;

    // 分享范围
    public static String[] shareScopeNames;

    // 时长区间
    public static String[] durationRangeNames;

    // 数量区间
    public static String[] countRangeNames;

    // 证件类别
    public static String[] idTypeNames;

    // 秒级时长区间
    public static String[] durationSecondsNames;

    // 权限常量
    public static String[] permissionNames;

    static {
        // Runs once, when the class is initialized. If the result carries an interceptor, it
        // becomes $ic before any name array is built, so every later call is routed through it.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        clinit: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-508718324,
                        "Lcom/baidu/netdisk/statistics/NetdiskStatisticsLogForMutilFields;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // With bit 1 of flags set, the array setup below is skipped. Every name array
                    // then stays null unless the interceptor fills it, so readers cannot assume
                    // they are non-null.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-508718324,
                                "Lcom/baidu/netdisk/statistics/NetdiskStatisticsLogForMutilFields;");
                        // the interceptor takes over the remaining class initialization
                        break clinit;
                    }
                }
            }
            // A name's position in each array is its index. Inserting or reordering entries shifts
            // what every later index yields. Seven entries here, 0 "folder" to 6 "other".
            fileCategoryNames = new String[] {
                    "folder",
                    "video",
                    "audio",
                    "image",
                    "doc",
                    "app",
                    "other"
            };
            fileTypeNamesWithBt = new String[] {
                    "dir",
                    "video",
                    "audio",
                    "image",
                    "doc",
                    "app",
                    "other",
                    "bt"
            };
            // Three scopes, indexes 0 to 2.
            shareScopeNames = new String[] {
                    "one",
                    "some",
                    "all"
            };
            // Seven buckets, indexes 0 to 6. The last one, "30min", has no upper bound.
            durationRangeNames = new String[] {
                    "0_1min",
                    "1_5min",
                    "5_10min",
                    "10_15min",
                    "15_20min",
                    "20_30min",
                    "30min"
            };
            // Eleven labels. Indexes 0 to 4 are the single counts 1 to 5, indexes 5 to 9 are
            // ranges, and index 10, "100+", is open-ended. There is no label for a count of 0.
            countRangeNames = new String[] {
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "5-10",
                    "10-20",
                    "20-30",
                    "30-50",
                    "50-100",
                    "100+"
            };
            // Eight entries, indexes 0 to 7.
            idTypeNames = new String[] {
                    "id_license",
                    "driver_licence",
                    "driving_licence",
                    "social_security_card",
                    "passport",
                    "HK_MACAO_pass",
                    "property_ownership_certificate",
                    "real_estate_certificate"
            };
            // Five buckets, indexes 0 to 4. "10s_max" covers everything from 10 seconds upward.
            durationSecondsNames = new String[] {
                    "0_1s",
                    "1_3s",
                    "3_5s",
                    "5_10s",
                    "10s_max"
            };
            // Ten entries, indexes 0 to 9.
            permissionNames = new String[] {
                    "basic_permission",
                    "quick_setting",
                    "sms",
                    "contract",
                    "location",
                    "camera",
                    "call_log",
                    "phone_forget",
                    "mobile_search",
                    "p2p_share"
            };
        }
    }

    /**
     * Fields of an interface are implicitly public static final. The string value, not the field
     * name, is what becomes the statistics key. Renaming a field leaves recorded keys as they
     * were, but editing a value records under a different key. Values are passed on with their
     * case and spelling exactly as written.
     */
    public interface StatisticsKeys {
        // 云图片
        public static final String cloudImage = "cloud_image";
        // agreement dialog ok btn
        public static final String agreementDialogOkBtnClicked = "agreement_dialog_ok_btn_clicked";
        // cloud image video info request success
        public static final String cloudImageVideoInfoComplete = "cloud_image_video_info_complete";
        // 播放视频地址
        public static final String videoPlayUrl = "video_play_url";
        // httpdns 请求成功
        public static final String httpDnsRequestSuccess = "http_dns_request_success";
        // 备份中心
        // 进入备份中心
        public static final String enterBackupCenter = "enter_backup_center";
        // 强推相关
        // 强推应用的下载次数
        public static final String strengthenAppDownload = "strengthen_app_download";
        // 强推应用的加入次数
        public static final String strengthenAppAdded = "strengthen_app_added";
        // 推"图片管家"类
        public static final String imageToolsApp = "iamge_tools_app";
        // 流量缓存的点击次数
        public static final String duWifiClick = "DU_WIFI_CLICK";
        // 流量缓存的播放次数
        public static final String duWifiPlay = "DU_WIFI_PLAY";
        // 视频下载
        public static final String downloadVideo = "DOWNLOAD_VIDEO";
        // 批量分享人次
        public static final String netDiskBtnMutilSelectedClick = "NetDisk_Btn_Mutil_Selected_Click";
        // 传输子tab我的上传页面点击
        public static final String netDiskTransferUploadListClick = "NetDisk_Transfer_Upload_List_Click";
        // 传输子tab我的下载页面点击
        public static final String netDiskTransferDownloadListClick = "NetDisk_Transfer_Download_List_Click";
        // 系统通知栏转存
        public static final String resourceNoticeClick = "Resource_Notice_Click";
        // 分享详情页下载
        public static final String personalPageShareDetailDownloadClick = "PersonalPage_Share_Detail_Download_Click";
        // 分享详情页转存
        public static final String personalPageShareDetailTransferClick = "PersonalPage_Share_Detail_Transfer_Click";
        // 传输子tab已登录用户点击保存按钮
        public static final String transferTabLoginedSaveClick = "Transfer_Tab_Logined_Save_Click";
        // 分享分类页点击转存
        public static final String shareCategoryTransferClick = "Share_Category_Transfer_Click";
        // 分享分类页点击下载
        public static final String shareCategoryDownloadClick = "Share_Category_Download_Click";
        // 微信授权成功
        public static final String thirdLoginWeixinAuthSuccess = "third_login_weixin_auth_success";
        // 下载原视频
        public static final String downloadOriginalVideo = "DOWNLOAD_ORIGINAL_VIDEO";
        // 下载流畅视频
        public static final String downloadSmoothVideo = "DOWNLOAD_SMOOTH_VIDEO";
        // 原视频下载点击按钮
        public static final String downloadOriginalClick = "DOWNLOAD_ORIGINAL_CLICK";
        // 流畅视频下载点击按钮
        public static final String downloadSmoothClick = "DOWNLOAD_SMOOTH_CLICK";
        // 单挑离线下载的点击次数
        public static final String clickOfflineDownload = "CLICK_OFFLINE_DOWNLOAD";
        // 普通任务创建
        public static final String offlineCreateNormalTask = "OFFLINE_CREATE_NORMAL_TASK";
        // bt任务创建
        public static final String offlineCreateBtTask = "OFFLINE_CREATE_BT_TASK";
        // 开始bt解析，解析出种子信息
        public static final String offlineScanningBt = "OFFLINE_SCANNING_BT";
        // 解析种子成功，用户点击添加按钮
        public static final String offlineAddBt = "OFFLINE_ADD_BT";
        // 活动banner展现
        public static final String huodonShow = "HUODON_SHOW";
        // 活动banner关闭按钮点击
        public static final String huodonClickClose = "HUODON_CLICK_CLOSE";
        // 活动banner微信好友点击
        public static final String huodonClickWx = "HUODON_CLICK_WX";
        // 活动banner微信朋友圈点击
        public static final String huodonClickWxQ = "HUODON_CLICK_WX_Q";
        // 活动banner qq好友点击
        public static final String huodonClickQq = "HUODON_CLICK_QQ";
        // 活动banner 微博点击
        public static final String huodonClickWeibo = "HUODON_CLICK_WEIBO";
        // 活动banner 网页名片点击
        public static final String huodonClickWeb = "HUODON_CLICK_WEB";
        // 活动banner 约定toast 点击
        public static final String huodonClickToast = "HUODON_CLICK_TOAST";
        // 活动banner 约定默认活动界面点击
        public static final String huodonClickActivity = "HUODON_CLICK_ACTIVITY";
        // 用户在网盘tab选择"立即开启"按钮，按钮计数
        public static final String cloudImageWaitToTryBtnClick = "CLOUD_IMAGE_WAIT_TO_TRY_BTN_CLICK";
        // 用户在网盘tab选择 时间轴
        public static final String cloudImageTimilineTabClick = "CLOUD_IMAGE_TIMILINE_TAB_CLICK";
        // 用户在网盘tab选择 最新图片
        public static final String cloudImageLastestImageTabClick = "CLOUD_IMAGE_LASTEST_IMAGE_TAB_CLICK";
        // 用户在网盘tab选择 位置
        public static final String cloudImageLocationTabClick = "CLOUD_IMAGE_LOCATION_TAB_CLICK";
        // 用户在网盘tab预览照片
        public static final String netdiskTabCloudImagePreview = "NETDISK_TAB_CLOUD_IMAGE_PREVIEW";
        // 时间轴内，预览照片数量
        public static final String cloudImageTimilineImagePreview = "CLOUD_IMAGE_TIMILINE_IMAGE_PREVIEW";
        // 最新图片内，预览照片数量
        public static final String cloudImageLastestImageTabPreview = "CLOUD_IMAGE_LASTEST_IMAGE_TAB_PREVIEW";
        // 播放视频失败
        public static final String videoPlayError = "VIDEO_PLAY_ERROR";
        // 个人主页分类下转存
        public static final String personalPageCategoryTransferClick = "PersonalPage_Category_Transfer_Click";
        // 个人主页分类下下载
        public static final String personalPageCategoryDownloadClick = "PersonalPage_Category_Download_Click";
        // 个人主页分类下预览
        public static final String personalPageCategoryPreviewClick = "PersonalPage_Category_Preview_Click";
        // 网盘分类下转存
        public static final String netDiskCategoryTransferClick = "NetDisk_Category_Transfer_Click";
        // 总执行文件止损
        public static final String totalFileRest = "TOTAL_FILE_REST";
        // 输入框文件止损
        public static final String inputFileRest = "INPUT_FILE_REST";
        // 云端BT文件止损
        public static final String btYunFileRest = "BT_YUN_FILE_REST";
        // 本地BT文件止损
        public static final String btLocalFileRest = "BT_LOCAL_FILE_REST";

        /********** notification **********/
        // 点击传输列表
        public static final String notificationToTransfertab = "NOTIFICATION_TO_TRANSFERTAB";
        // 开始备份
        public static final String notificationAlbumBackUp = "NOTIFICATION_ALBUM_BACK_UP";
        // 点击打开相册设置
        public static final String notificationToAlbumSetting = "NOTIFICATION_TO_ALBUM_SETTING";

        /********** Mtj keys **********/
        public static final String mtj520_9 = "Mtj_5_2_0_9";
        /**
         * Field suffixes follow the last number in the value: mtj520_10 holds "Mtj_5_2_0_10".
         */
        public static final String mtj520_10 = "Mtj_5_2_0_10";
        public static final String mtj520_11 = "Mtj_5_2_0_11";

        // 文件浏览页面，点击新建文件夹
        public static final String myNetdiskActivityPlusCreateFolderButtonClick = "MYNETDISKACTIVITY_PLUS_CREATE_FOLDER_BUTTON_CLICK";
        // 文件浏览页面，点击排序
        public static final String myNetdiskActivitySortButtonClick = "MYNETDISKACTIVITY_SORT_BUTTON_CLICK";
        // 文件浏览页面，点击排序按文件名
        public static final String myNetdiskActivitySortFilenameButtonClick = "MYNETDISKACTIVITY_SORT_FILENAME_BUTTON_CLICK";
        // 文件浏览页面，点击排序按日期
        public static final String myNetdiskActivitySortDateButtonClick = "MYNETDISKACTIVITY_SORT_DATE_BUTTON_CLICK";

        // 文件自动备份
        public static final String fileBackUpTurnOn = "FILE_BACK_UP_TURN_ON";
        /**
         * Turn on, turn off, start, success and fail for file backup are separate keys sharing the
         * FILE_BACK_UP_ prefix, with no state passed alongside.
         */
        public static final String fileBackUpTurnOff = "FILE_BACK_UP_TURN_OFF";
        public static final String fileBackUpStart = "FILE_BACK_UP_START";
        public static final String fileBackUpSuccess = "FILE_BACK_UP_SUCCESS";
        public static final String fileBackUpFail = "FILE_BACK_UP_FAIL";

        // 推荐用户信息点击
        public static final String cloudp2pRecommandUserinfoClick = "cloudp2p_recommand_userinfo_click";
        // 添加关注时搜索用户
        public static final String cloudp2pAddfollowSearchUser = "cloudp2p_addfollow_search_user";
        // 添加关注时搜索联系人
        public static final String cloudp2pAddfollowSearchContact = "cloudp2p_addfollow_search_contact";
        // 联系人中添加关注点击
        public static final String cloudp2pContactAddfollowClick = "cloudp2p_contact_addfollow_click";
        // 联系人中邀请点击
        public static final String cloudp2pContactInvitationClick = "cloudp2p_contact_invitation_click";
        // 关注列表群组点击
        public static final String cloudp2pFollowListGroupClick = "cloudp2p_follow_list_group_click";
        // 关注列表用户信息点击
        public static final String cloudp2pFollowListUserinfoClick = "cloudp2p_follow_list_userinfo_click";
        // 设置中屏蔽/取消屏蔽陌生人消息
        public static final String cloudp2pSettingBlockStrangerMessage = "cloudp2p_setting_block_stranger_message";
        /**
         * Unblock counterpart of the key above. Each of these settings has its own block and
         * unblock key rather than one key with an on/off value.
         */
        public static final String cloudp2pSettingUnblockStrangerMessage = "cloudp2p_setting_unblock_stranger_message";
        // 设置中禁止/允许通过手机号搜索到我
        public static final String cloudp2pSettingBlockSearchMeByPhoneNumber = "cloudp2p_setting_block_search_me_by_phone_number";
        /**
         * Unblock counterpart of cloudp2pSettingBlockSearchMeByPhoneNumber.
         */
        public static final String cloudp2pSettingUnblockSearchMeByPhoneNumber = "cloudp2p_setting_unblock_search_me_by_phone_number";
        // 设置中关闭/开启新消息通知
        public static final String cloudp2pSettingBlockNewMessageNotification = "cloudp2p_setting_block_new_message_notification";
        /**
         * Unblock counterpart of cloudp2pSettingBlockNewMessageNotification.
         */
        public static final String cloudp2pSettingUnblockNewMessageNotification = "cloudp2p_setting_unblock_new_message_notification";

        /**
         * Six of these values, image to other, match names in fileCategoryNames. "zip" appears in
         * neither name array.
         */
        public static final String imageType = "image";
        public static final String docType = "doc";
        public static final String appType = "app";
        public static final String audioType = "audio";
        public static final String videoType = "video";
        public static final String otherType = "other";
        public static final String zipType = "zip";

        public static final String useP2pshareIsLogin = "USE_P2PSHARE_IS_LOGIN";
        // 进入黑名单
        public static final String enterBlacklist = "enter_blacklist";
        // 从黑名单移除
        public static final String removeBlacklist = "remove_blacklist";
        // 查看用户信息
        public static final String viewUserinfo = "view_userinfo";
        // 分享文件
        public static final String shareFileButtonClick = "share_file_button_click";
        // 添加关注
        public static final String addFollowButtonClick = "add_follow_button_click";
        // 点击播放视频的时候，的tf卡状态
        public static final String videoNotTf = "video_not_tf";
        // 引导开启通话记录备份
        public static final String guideOpenCalllogBackup = "guide_open_calllog_backup";
        // 引导不开启通话记录备份
        public static final String guideRefuseCalllogBackup = "guide_refuse_calllog_backup";
        // 开启自动备份通话记录
        public static final String openCalllogAutoBackup = "open_calllog_auto_backup";
        // 关闭自动备份通话记录
        public static final String closeCalllogAutoBackup = "close_calllog_auto_backup";
        // 自动备份通话记录
        public static final String callogAutoBackup = "callog_auto_backup";
        // 自动备份通话记录成功
        public static final String callogAutoBackupSuccess = "callog_auto_backup_success";
        // 自动备份通话记录失败
        public static final String callogAutoBackupFail = "callog_auto_backup_fail";
        // 手动备份通话记录
        public static final String callogManualBackup = "callog_manual_backup";
        // 手动备份通话记录成功
        public static final String callogManualBackupSuccess = "callog_manual_backup_success";
        // 手动备份通话记录失败
        public static final String callogManualFail = "callog_manual_fail";
        // 取消手动备份
        public static final String callogManualBackupCancel = "callog_manual_backup_cancel";
        // 查看已备份通话记录
        public static final String checkBackupedCalllog = "check_backuped_calllog";
        // 换机后查询通话记录
        public static final String queryCalllogByChangeDevice = "query_calllog_by_change_device";
        // 文件发布到pc
        public static final String publishFileToPc = "publish_file_to_pc";
        // 文件发布到huawi router
        public static final String publishFileToHuawiRouter = "publish_file_to_huawi_router";
        // 文件发布到MiTv
        public static final String publishFileToMitv = "publish_file_to_mitv";
        // 文件发布成功
        public static final String publishFileSuccess = "publish_file_success";
        // 添加设备按钮点击
        public static final String addDeviceOnclick = "add_device_onclick";
        // 选择注册码绑定设备
        public static final String selectRegistercodeToBind = "select_registercode_to_bind";
        // 绑定设备注册码成功
        public static final String bindDeviceRegistercodeSuccess = "bind_device_registercode_success";
        // 字幕选择按钮点击
        public static final String subtitleButtonClick = "subtitle_button_click";
        // 字幕选择项点击
        public static final String subtitleListitemClick = "subtitle_listitem_click";
        // 推送到设备并更新推送
        public static final String pushToDeviceUpdatePush = "push_to_device_update_push";
        // 用户收到的push次数
        public static final String cloudp2pReceivePushTimes = "cloudp2p_receive_push_times";
        // 推荐用户界面中，添加关注点击
        public static final String cloudp2pRecommandAddfollowClick = "cloudp2p_recommand_addfollow_click";
        // 列表助手头像点击
        public static final String cloudp2pSharelistClickAssistant = "cloudp2p_sharelist_click_assistant";
        // 列表创建群组点击
        public static final String cloudp2pSharelistClickCreateGroup = "cloudp2p_sharelist_click_create_group";
        // 列表添加好友点击
        public static final String cloudp2pSharelistClickAddFollow = "cloudp2p_sharelist_click_add_follow";
        // 列表关注列表点击
        public static final String cloudp2pSharelistClickOpenFollowList = "cloudp2p_sharelist_click_open_follow_list";
        // 列表传输界面点击
        public static final String cloudp2pSharelistClickOpenTransferList = "cloudp2p_sharelist_click_open_transfer_list";
        // 列表打开对话页面点击
        public static final String cloudp2pSharelistClickOpenConversationActivity = "cloudp2p_sharelist_click_open_conversation_activity";
        // 列表删除对话点击
        public static final String cloudp2pSharelistClickDeleteConversation = "cloudp2p_sharelist_click_delete_conversation";
        // 通知栏显示次数
        public static final String cloudp2pNotification = "cloudp2p_notification";
        // 点击通知栏
        public static final String cloudp2pClickNotification = "cloudp2p_click_notification";
        // 文件点击详情
        public static final String cloudp2pSharefileClickDetail = "cloudp2p_sharefile_click_detail";
        // 文件删除单个
        public static final String cloudp2pSharefileDeleteSingleFile = "cloudp2p_sharefile_delete_single_file";
        // 文件删除多个
        public static final String cloudp2pSharefileDeleteMultipleFile = "cloudp2p_sharefile_delete_multiple_file";
        // 文件详情页打开
        public static final String cloudp2pFileDetailOpen = "cloudp2p_file_detail_open";
        // 文件详情页转存
        public static final String cloudp2pFileDetailTransfer = "cloudp2p_file_detail_transfer";
        // 文件详情页下载
        public static final String cloudp2pFileDetailDownload = "cloudp2p_file_detail_download";
        // 单聊头像点击
        public static final String cloudp2pSingleConversationOpenUserinfo = "cloudp2p_single_conversation_open_userinfo";
        // 单聊拉人点击
        public static final String cloudp2pSingleConversationAddMember = "cloudp2p_single_conversation_add_member";
        // 单聊我的分享点击
        public static final String cloudp2pSingleConversationClickMysharefile = "cloudp2p_single_conversation_click_mysharefile";
        // 单聊关闭提醒点击
        public static final String cloudp2pSingleConversationCloseNotifation = "cloudp2p_single_conversation_close_notifation";
        // 单聊清空记录点击
        public static final String cloudp2pSingleConversationCleanMessage = "cloudp2p_single_conversation_clean_message";
        // 群聊头像点击
        public static final String cloudp2pGroupConversationOpenUserinfo = "cloudp2p_group_conversation_open_userinfo";
        // 群聊拉人点击
        public static final String cloudp2pGroupConversationAddMember = "cloudp2p_group_conversation_add_member";
        // 群聊我的分享点击
        public static final String cloudp2pGroupConversationClickMysharefile = "cloudp2p_group_conversation_click_mysharefile";
        // 群聊关闭提醒点击
        public static final String cloudp2pGroupConversationCloseNotifation = "cloudp2p_group_conversation_close_notifation";
        // 群聊转存聊天记录点击
        public static final String cloudp2pGroupConversationSaveRecords = "cloudp2p_group_conversation_save_records";
        // 群聊邀请好友点击
        public static final String cloudp2pGroupConversationClickInvateFriend = "cloudp2p_group_conversation_click_invate_friend";
        // 删除关注
        public static final String removeFollowButtonClick = "remove_follow_button_click";
        // 添加到黑名单
        public static final String addBlacklistClick = "add_blacklist_click";
        // 修改备注名
        public static final String updateMarkname = "update_markname";
        // 修改昵称
        public static final String updateNickname = "update_nickname";
        // 点击选择新头像
        public static final String updateAvatar = "update_avatar";
        // 修改头像成功
        public static final String updateAvatarSuccess = "update_avatar_success";
        // 首次让用户设置昵称
        public static final String showSetnicknameDlg = "show_setnickname_dlg";
        // 发送文本消息
        public static final String sendTextMsg = "send_text_msg";
        // 发送文件消息
        public static final String sendFileMsg = "send_file_msg";
        // 每次发送的文件中各类型的文件出现的次数
        public static final String sendFileTypeCount = "send_file_type_count";
        // 各类型文件统计，发送对应类型文件的次数
        public static final String sendFileTypeTimes = "send_file_type_times";
        // 进入单聊页面
        public static final String singleConversation = "single_conversation";
        // 进入群聊页面
        public static final String groupConversation = "group_conversation";
        // 消息列表进入聊天详情
        public static final String viewConversationDetail = "view_conversation_detail";
        // 进入文件库
        public static final String viewFileLib = "view_file_lib";
        // 从聊天详情看用户信息
        public static final String viewUserinfoFromConveration = "view_userinfo_from_converation";
        // 查看文件详情
        public static final String openFileDetail = "open_file_detail";
        // 给小助手发送文本消息
        public static final String sendTextMsgToAssistant = "send_text_msg_to_assistant";
        // 给小助手发送文件消息
        public static final String sendFileMsgToAssistant = "send_file_msg_to_assistant";
        // 从小助手打开文件详情页
        public static final String openFileDetailFromAssistant = "open_file_detail_from_assistant";
        // 我主页
        public static final String aboutMeTab = "about_me_tab";
        // 网盘页
        public static final String netdiskTab = "netdisk_tab";
        // 分享列表页
        public static final String shareListTab = "share_list_tab";
        // 聊天页
        public static final String conversationPage = "conversation_page";
        // 推荐
        public static final String cloudp2pSharelistClickRecommend = "cloudp2p_sharelist_click_recommend";
        // 分享
        public static final String cloudp2pSharelistClickP2pshare = "cloudp2p_sharelist_click_p2pshare";
        // wap中点击加入
        public static final String wapJoinClick = "wap_join_click";
        // wap中点击加入，已经加入群
        public static final String wapJoinSuccessAlreadyInGroup = "wap_join_success_already_in_group";
        // wap中点击加入成功
        public static final String wapJoinSuccess = "wap_join_success";
        /********** 分享的新指标 *********/

        // 本地文件分享给人（流向消息的本地文件的总数量）
        public static final String cloudp2pLocalFileShareForPeopleMessages = "cloudp2p_local_file_share_for_people_messages";
        // 本地文件分享给人（流向消息的本地文件的总消息条数）
        public static final String cloudp2pLocalFileShareForPeopleMessagesCount = "cloudp2p_local_file_share_for_people_messages_count";
        // 本地文件分享给群（流向消息的本地文件的总数量）
        public static final String cloudp2pLocalFileShareForGroupMessages = "cloudp2p_local_file_share_for_group_messages";
        // 从其他app分享文件到netdisk之后，对文件进行批量分享的文件数为1
        public static final String cloudp2pBatchtransferOneFile = "cloudp2p_batchtransfer_one_file";
        // 从其他app分享文件到netdisk之后，对文件进行批量分享的文件数为若干
        public static final String cloudp2pBatchtransferSomeFiles = "cloudp2p_batchtransfer_some_files";
        // 从其他app分享文件到netdisk之后，对文件进行批量分享的文件数为全部
        public static final String cloudp2pBatchtransferAllFiles = "cloudp2p_batchtransfer_all_files";
        // 本地文件分享给群（流向消息的本地文件的总消息条数）
        public static final String cloudp2pLocalFileShareForGroupMessagesCount = "cloudp2p_local_file_share_for_group_messages_count";
        // 从netdisk分享文件到其他APP，文件数为1
        public static final String cloudp2pNetdiskShare = "cloudp2p_netdisk_share";
        // 从netdisk分享文件到其他APP，文件数为若干
        public static final String cloudp2pNetdiskShareFiles = "cloudp2p_netdisk_share_files";
        // 从netdisk分享文件给人，文件数为1
        public static final String cloudp2pNetdiskSharePeople = "cloudp2p_netdisk_share_people";
        // 从netdisk分享文件给人，文件数为若干
        public static final String cloudp2pNetdiskShareFilesPeople = "cloudp2p_netdisk_share_files_people";
        // 从netdisk分享文件给群，文件数为1
        public static final String cloudp2pNetdiskShareGroup = "cloudp2p_netdisk_share_group";
        // 从netdisk分享文件给群，文件数为若干
        public static final String cloudp2pNetdiskShareFilesGroup = "cloudp2p_netdisk_share_files_group";
        // 从本地分享文件到其他APP，文件数为1
        public static final String cloudp2pLocalShare = "cloudp2p_local_share";
        // 从本地分享文件到其他APP，文件数为若干
        public static final String cloudp2pLocalShareFiles = "cloudp2p_local_share_files";
        // 从本地分享文件给人，文件数为1
        public static final String cloudp2pLocalSharePeople = "cloudp2p_local_share_people";
        // 从本地分享文件给人，文件数为若干
        public static final String cloudp2pLocalShareFilesPeople = "cloudp2p_local_share_files_people";
        // 从本地分享文件给群，文件数为1
        public static final String cloudp2pLocalShareGroup = "cloudp2p_local_share_group";
        // 从本地分享文件给群，文件数为若干
        public static final String cloudp2pLocalShareFilesGroup = "cloudp2p_local_share_files_group";
        // 文件成功分享给人，文件数为1
        public static final String cloudp2pUploadSuccessPeople = "cloudp2p_upload_success_people";
        // 文件成功分享给群，文件数为1
        public static final String cloudp2pUploadSuccessGroup = "cloudp2p_upload_success_group";
        // 文件成功分享给人，文件数为若干
        public static final String cloudp2pUploadSuccessFilesPeople = "cloudp2p_upload_success_files_people";
        // 文件成功分享给群，文件数为若干
        public static final String cloudp2pUploadSuccessFilesGroup = "cloudp2p_upload_success_files_group";

        /********** 分享的新指标 *********/
        //群聊天清空消息
        public static final String cloudp2pGroupConversationCleanMessage = "cloudp2p_group_conversation_clean_message";
        //群聊退出群
        public static final String cloudp2pGroupConversationQuitGroup = "cloudp2p_group_conversation_quit_group";
        /********** 我的网盘页相关 *********/
        public static final String mynetdiskEditAvatar = "mynetdisk_edit_avatar";
        public static final String mynetdiskFileCategoryShow = "mynetdisk_file_category_show";
        // 打开传输列表次数
        public static final String openTransferlist = "open_transferlist";
        // 点击搜索按钮次数
        public static final String clickSearchButton = "click_search_button";
        // 点击多选下载按钮次数
        public static final String multipleChoiceDownload = "multiple_choice_download";
        // 点击多选分享按钮次数
        public static final String multipleChoiceShare = "multiple_choice_share";
        // 点击多选推送设备按钮次数
        public static final String multipleChoicePush = "multiple_choice_push";
        // 点击多选删除按钮次数
        public static final String multipleChoiceDelete = "multiple_choice_delete";
        // 点击多选移动按钮次数
        public static final String multipleChoiceMove = "multiple_choice_move";
        // 点击多选重命名按钮次数
        public static final String multipleChoiceRename = "multiple_choice_rename";
        // 网盘tab页，列表多选点击次数
        public static final String listMultipleClick = "list_multiple_click";
        // 备份中心点击次数
        public static final String backupCenterClick = "backup_center_click";
        // 备份中心相册备份点击次数
        public static final String albumBackupClick = "album_backup_click";
        // 备份中心短信备份点击次数
        public static final String smsBackupClick = "sms_backup_click";
        // 备份中心文件备份点击次数
        public static final String fileBackupClick = "file_backup_click";
        // 备份中心通话记录点击次数
        public static final String calllogBackupClick = "calllog_backup_click";
        // 备份中心PIM云同步点击次数
        public static final String pimSyncClick = "pim_sync_click";
        // 备份中心离线下载点击次数
        public static final String offlineDownloadClick = "offline_download_click";
        // 备份中心订阅号点击次数
        public static final String feedlistClick = "feedlist_click";
        // 备份中心设备推送点击次数
        public static final String devicePushClick = "device_push_click";
        // 备份中心我的好友点击次数
        public static final String myFriendClick = "my_friend_click";
        // 备份中心更多设置点击次数
        public static final String settingsClick = "settings_click";
        // 关于我tab页点编辑头像次数
        public static final String aboutMeEditAvatar = "about_me_edit_avatar";
        // 关于我tab页点编辑昵称次数
        public static final String aboutMeEditNickName = "about_me_edit_nick_name";
        // 来自分享的下载任务数量
        public static final String downloadProcessShareTypeSetTaskStateToPending = "download_process_share_type_set_task_state_to_pending";
        // 来自网盘的下载任务数量
        public static final String downloadProcessNetdiskTypeStartScheduler = "download_process_netdisk_type_start_scheduler";
        // 上传任务数量：新建任务
        public static final String uploadProcessTypeNewTask = "upload_process_type_new_task";
        // 上传任务数量：新建任务并移除上一个任务
        public static final String uploadProcessTypeNewTaskAndRemoveLastTask = "upload_process_type_new_task_and_remove_last_task";
        // 上传任务数量：新建已完成的任务
        public static final String uploadProcessTypeNewFinishedTask = "upload_process_type_new_finished_task";
        // 上传任务数量：任务状态置为等待
        public static final String uploadProcessTypeSetTaskStateToPending = "upload_process_type_set_task_state_to_pending";
        // 上传任务数量：开始调度上传
        public static final String uploadProcessTypeStartScheduler = "upload_process_type_start_scheduler";

        /********** 我的网盘  **********/
        public static final String fileCategoryBySharer = "file_category_by_sharer";
        /**
         * These file category keys sit under the same heading as fileCategoryBySharer and carry no
         * separate comments.
         */
        public static final String fileCategoryByTime = "file_category_by_time";
        public static final String fileCategoryByFiletype = "file_category_by_filetype";
        /**
         * People and group variants of the file category keys. Sharing to a person and sharing to
         * a group are counted under different keys.
         */
        public static final String fileCategoryPeople = "file_category_people";
        public static final String fileCategoryGroup = "file_category_group";
        public static final String cloudp2pFileCategoryClick = "cloudp2p_file_category_click";
        public static final String cloudp2pFileCategoryBatchtransfer = "cloudp2p_file_category_batchtransfer";
        public static final String cloudp2pFileCategoryDetail = "cloudp2p_file_category_detail";
        // 创建标签成功
        public static final String tagCreateSuccess = "tag_create_success";
        // 移入文件夹
        public static final String tagMoveSuccess = "tag_move_success";
        // 取消标签
        public static final String tagRemoveSuccess = "tag_remove_success";

        /********** 盒子相关 ***********/
        // 打开数据线页面次数
        public static final String openDatalinePageCount = "open_dataline_page_count";
        // 点击检测网络连接
        public static final String datalineDetectionPcButtonCount = "dataline_detection_pc_button_count";
        // 登录帐号和PC端登录帐号不一致次数
        public static final String datalineConnectFaildAccountDifferentCount = "dataline_connect_faild_account_different_count";
        // PC端登录帐号与多个手机同时登录
        public static final String datalineConnectFaildMultiPhoneCount = "dataline_connect_faild_multi_phone_count";
        // 未知原因
        public static final String datalineConnectFaildUnkownCount = "dataline_connect_faild_unkown_count";
        // 连接成功的次数
        public static final String datalineConnectCount = "dataline_connect_count";
        // 手动删除连接次数
        public static final String datalineManualDisconnectCount = "dataline_manual_disconnect_count";
        // 连接WIFI成功
        public static final String datalineWifiConnectOk = "dataline_wifi_connect_ok";

        /********** 我的网盘上传管理新指标 *********/
        // 个人上传失败次数
        public static final String cloudp2pUploadFailedPeople = "cloudp2p_upload_failed_people";
        // 群上传失败次数
        public static final String cloudp2pUploadFailedGroup = "cloudp2p_upload_failed_group";
        // 上传个人文件失败数为若干
        public static final String cloudp2pUploadFailedFilesPeople = "cloudp2p_upload_failed_files_people";
        // 上传群文件失败数为若干
        public static final String cloudp2pUploadFailedFilesGroup = "cloudp2p_upload_failed_files_group";
        // 通知栏上传中点取消上传次数（个人上传中文件数）
        public static final String cloudp2pUploadCancelPeople = "cloudp2p_upload_cancel_people";
        // 通知栏上传中点取消上传次数（群上传中文件数）
        public static final String cloudp2pUploadCancelGroup = "cloudp2p_upload_cancel_group";
        // 通知栏上传中点击次数，（个人上传）
        public static final String cloudp2pUploadDetailPeople = "cloudp2p_upload_detail_people";
        // 通知栏上传中点击次数，（群上传）
        public static final String cloudp2pUploadDetailGroup = "cloudp2p_upload_detail_group";
        // 通知栏上传中点取消次数，（个人上传中文件数）
        public static final String cloudp2pUploadDetailCancelPeople = "cloudp2p_upload_detail_cancel_people";
        // 通知栏上传中点取消次数，（群上传中文件数）
        public static final String cloudp2pUploadDetailCancelGroup = "cloudp2p_upload_detail_cancel_group";
        // 通知栏上传中点忽略次数，（个人上传中文件数）
        public static final String cloudp2pUploadDetailIgnorePeople = "cloudp2p_upload_detail_ignore_people";
        // 通知栏上传中点忽略次数，（群上传中文件数）
        public static final String cloudp2pUploadDetailIgnoreGroup = "cloudp2p_upload_detail_ignore_group";
        // 通知栏上传中点重新上传次数，（个人上传中文件数）
        public static final String cloudp2pUploadDetailRetryPeople = "cloudp2p_upload_detail_retry_people";
        // 通知栏上传中点重新上传次数，（群上传中文件数）
        public static final String cloudp2pUploadDetailRetryGroup = "cloudp2p_upload_detail_retry_group";
    }

}
