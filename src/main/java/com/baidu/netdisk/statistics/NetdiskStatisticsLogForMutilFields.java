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

    /**
     * 根据kvs统计数次，key 中不加 type::ignore
     */
    public void updateCount(String key, String... kvs) {
        updateCount(key, false, kvs);
    }

    /**
     * 统计一次事件，kvs 为附加字段
     */
    public void updateCountWithFields(String key, String... kvs) {
        logEvent(key, kvs);
    }

    public void recordEvent(String key, String... kvs) {
        logEvent(key, kvs);
    }

    public void countEvent(String key) {
        logEvent(key);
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
        // 将新建任务推送到下载器开始下载 netdisk_type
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

        // 包含多个字段, 占位符%s 的 key的操作请写到这里来.
        /*
         * Fields of an interface are implicitly public, static and final. Each value here is a
         * compile-time constant, so the string is copied into every class that uses it, and after
         * changing a value every such class must be recompiled. The string, not the field name,
         * identifies a key: renaming a field keeps the key, while editing the string starts a new one.
         * Two fields holding equal strings name the same key.
         */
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

        /*
         * Event keys for the statistics log. Every member is implicitly public static final, and each
         * is a compile-time constant String, so javac copies the value into every class that reads it;
         * a changed value only reaches callers that are recompiled. The string value is the key, not
         * the constant name: renaming a constant keeps its history, while editing a value starts
         * counting under a new key. Two constants with equal values count as one key.
         */
        String RECYCLE_BIN_RENEWAL_GUIDE_BUY_SVIP = "recycle_bin_renewal_guide_buy_svip";
        String SHOW_CLOUD_UNZIP_NO_SPACE_GUIDE = "show_cloud_unzip_no_space_guide";
        String VIDEO_PLAY_CACHE_ENABLED = "video_play_cache_enabled";
        String SPLASH_ADVERTISE_FULL_IMAGE_SHOW = "splash_advertise_full_image_show";
        String SPLASH_ADVERTISE_FULL_VIDEO_SHOW = "splash_advertise_full_video_show";
        String SPLASH_ADVERTISE_DEFALT_IMAGE_SHOW = "splash_advertise_defalt_image_show";
        String SPLASH_ADVERTISE_SHOW = "splash_advertise_show";
        String SPLASH_ADVERTISE_CLICK = "splash_advertise_click";
        String SPLASH_ADVERTISE_DOWNLOAD = "splash_advertise_download";
        String ADVERTISE_LOG_TAG = "advertise_log_tag";
        String SPLASH_ADVERTISE_SKIP_CLICK = "splash_advertise_skip_click";
        String SPLASH_ADVERTISE_WAP_SHOW = "splash_advertise_wap_show";
        String SPLASH_ADVERTISE_WAP_CLOSE = "splash_advertise_wap_close";
        String CLOUD_DISCOVERY_BANNER_SHOW = "cloud_discovery_banner_show";
        String CLOUD_DISCOVERY_BANNER_CLICK = "cloud_discovery_banner_click";
        String CLOUD_DISCOVERY_BANNER_DOWNLOAD = "cloud_discovery_banner_download";
        String CLOUD_DISCOVERY_BANNER_WAP_SHOW = "cloud_discovery_banner_wap_show";
        String DSP_DISCOVERY_BANNER_SHOW = "dsp_discovery_banner_show";
        String CLICK_VIP_OVERDUE_DIALOG_CANCEL = "click_vip_overdue_dialog_cancel";
        String SHOW_VIP_GUIDE_FROM_UPLOAD_VIDEO = "show_vip_guide_from_upload_video";
        String SHOW_VIP_GUIDE_VIDEO = "show_vip_guide_video";
        String SHOW_VIP_GUIDE_FILE = "show_vip_guide_file";
        String VIP_DOWNLOAD_LIST_SPEED_UP_GUIDE_BUY_VIP = "vip_download_list_speed_up_guide_buy_vip";
        String UPLOAD_FAILED_OUT_OF_AUTHORIZATION = "upload_failed_out_of_authorization";
        String UPLOAD_FAILED_FILE_IS_IMPERFECT = "upload_failed_file_is_imperfect";
        String UPGRADE_APK_INVALID = "upgrade_apk_invalid";
        String ENTER_MAIN_ACTIVITY_WITHOUT_LOGIN = "enter_main_activity_without_login";
        String RUNNING_NETDISK_FILE_SPEED_UP_GUIDE_BUY_VIP = "running_netdisk_file_speed_up_guide_buy_vip";
        String RUNNING_DOWNLOAD_LIST_SPEED_UP_GUIDE_BUY_VIP = "running_download_list_speed_up_guide_buy_vip";
        String SHOW_QUICK_SETTING_EXERCISE_OLD_USER_DISCOUNT_VIDEO_BACKUP = "show_quick_setting_exercise_old_user_discount_video_backup";
        String SHOW_QUICK_SETTING_EXERCISE_OLD_USER_DISCOUNT_DIRECTORY_BACKUP = "show_quick_setting_exercise_old_user_discount_directory_backup";
        String SHOW_QUICK_SETTING_EXERCISE_OLD_USER_DISCOUNT_BANNER = "show_quick_setting_exercise_old_user_discount_banner";
        String SHOW_PRIVILEGE_CHANGED_GUIDE_EXERCISE_OLD_USER_DISCOUNT_VIDEO_BACKUP = "show_privilege_changed_guide_exercise_old_user_discount_video_backup";
        String SHOW_PRIVILEGE_CHANGED_GUIDE_EXERCISE_OLD_USER_DISCOUNT_DIRECTORY_BACKUP = "show_privilege_changed_guide_exercise_old_user_discount_directory_backup";
        String SHOW_PRIVILEGE_CHANGED_GUIDE_EXERCISE_OLD_USER_DISCOUNT_BANNER = "show_privilege_changed_guide_exercise_old_user_discount_banner";
        String FLASH_ADVERTISE_DOWNLOAD = "flash_advertise_download";
        String CLOUD_UNZIP_VIP_BUY_DIALOG_SHOW = "cloud_unzip_vip_buy_dialog_show";
        String RECYCLE_BIN_RESTORE_NO_SPACE_BUY_VIP_SHOW = "recycle_bin_restore_no_space_buy_vip_show";
        String MBOX_EXPANSION_DIALOG_SHOW = "mbox_expansion_dialog_show";
        String COPY_BY_USER_EXPANSION_DIALOG_SHOW = "copy_by_user_expansion_dialog_show";
        String NETDISK_CLOUD_UNZIP_OPEN_FILE_LIST = "netdisk_cloud_unzip_open_file_list";
        String MBOX_CLOUD_UNZIP_OPEN_FILE_LIST = "mbox_cloud_unzip_open_file_list";
        String CLOUD_UNZIP_SHOW_PASSWORD = "cloud_unzip_show_password";
        String SHOW_RECYCLE_BIN_PRE_DEADLINE_TIP = "show_recycle_bin_pre_deadline_tip";
        String SEARCH_PAGE_OPERATION_SHARE = "search_page_operation_share";
        String SEARCH_PAGE_OPERATION_DELETE = "search_page_operation_delete";
        String SEARCH_PAGE_OPERATION_PUSH = "search_page_operation_push";
        String SEARCH_PAGE_OPERATION_RENAME = "search_page_operation_rename";
        String SEARCH_PAGE_OPERATION_MOVE = "search_page_operation_move";
        String SEARCH_PAGE_OPERATION_CLICK_VIEW_DIR = "search_page_operation_click_view_dir";
        String SEARCH_PAGE_VIEW_DIR_DIALOG_CLICK_CANCLE_BUTTON = "search_page_view_dir_dialog_click_cancle_button";
        String SEARCH_PAGE_VIEW_DIR_DIALOG_CLICK_VIEW_DIR_BUTTON = "search_page_view_dir_dialog_click_view_dir_button";
        /**
         * The _0, unsuffixed, _2 and _OTHER notification keys are four separate keys. The caller
         * chooses which one applies. A total across the family is the sum of all four.
         */
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_0 = "show_push_vip_overdue_notification_0";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION = "show_push_vip_overdue_notification";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_2 = "show_push_vip_overdue_notification_2";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_OTHER = "show_push_vip_overdue_notification_other";
        String CLICK_PUSH_VIP_OVERDUE_NOTIFICATION = "click_push_vip_overdue_notification";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_0 = "show_push_vip_overdue_dialog_0";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG = "show_push_vip_overdue_dialog";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_2 = "show_push_vip_overdue_dialog_2";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_OTHER = "show_push_vip_overdue_dialog_other";
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_OK = "click_push_vip_overdue_dialog_ok";
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_CANCEL = "click_push_vip_overdue_dialog_cancel";
        String SHOW_PUSH_VIP_OVERDUE_MY_VIP = "show_push_vip_overdue_my_vip";
        String CLICK_PUSH_VIP_OVERDUE_MY_VIP = "click_push_vip_overdue_my_vip";
        String SHOW_PUSH_VIP_OVERDUE_QUOTA = "show_push_vip_overdue_quota";
        String CLICK_PUSH_VIP_OVERDUE_QUOTA = "click_push_vip_overdue_quota";
        /**
         * The business notification family runs _0, unsuffixed and _2 here, and its _OTHER member
         * and click key are declared further down. A total must include all of them.
         */
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS_0 = "show_push_vip_overdue_notification_business_0";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS = "show_push_vip_overdue_notification_business";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS_2 = "show_push_vip_overdue_notification_business_2";
        String DSP_DISCOVERY_BANNER_CLICK = "dsp_discovery_banner_click";
        String DSP_DISCOVERY_BANNER_DOWNLOAD = "dsp_discovery_banner_download";
        String DSP_DISCOVERY_BANNER_WAP_SHOW = "dsp_discovery_banner_wap_show";
        String DSP_DISCOVERY_BANNER_REQUEST = "dsp_discovery_banner_request";
        String DSP_DISCOVERY_BANNER_REQUEST_SUCCESS = "dsp_discovery_banner_request_success";
        String ADVERTISE_DOWNLOAD_COMPLETE = "advertise_download_complete";
        String CLOUDP2P_SETTING_UNBLOCK_STRANGER_ADD_GROUP = "cloudp2p_setting_unblock_stranger_add_group";
        String DOWNLOAD_M3U8_BYTERANGE = "download_m3u8_byterange";
        /**
         * The failure key is separate from the byterange key above. Neither count includes the
         * other.
         */
        String DOWNLOAD_M3U8_BYTERANGE_FAILED = "download_m3u8_byterange_failed";
        String DOWNLOAD_M3U8_NOT_BYTERANGE_WHEN_SVIP = "download_m3u8_not_byterange_when_svip";
        /**
         * The SVIP non-byterange failure key is separate from its attempt key above.
         */
        String DOWNLOAD_M3U8_NOT_BYTERANGE_WHEN_SVIP_FAILED = "download_m3u8_not_byterange_when_svip_failed";
        String NATURE_CLUTTER = "nature_clutter";
        String MOCK_CLUTTER = "mock_clutter";
        String MOCK_CLUTTER_OVER = "mock_clutter_over";
        String SHOW_CLOUD_UNZIP_GUIDE_BUY_VIP = "show_cloud_unzip_guide_buy_vip";
        String SHOW_CLOUD_UNZIP_GUIDE_BUY_SVIP = "show_cloud_unzip_guide_buy_svip";
        String SHOW_CLOUD_UNZIP_GUIDE_UPGRADE_SVIP = "show_cloud_unzip_guide_upgrade_svip";
        String SHOW_CLOUD_UNZIP_GUIDE_BOTH_SVIP_AND_VIP = "show_cloud_unzip_guide_both_svip_and_vip";
        String SHOW_CLOUD_UNZIP_GUIDE_BOTH_SVIP_AND_VIP_2 = "show_cloud_unzip_guide_both_svip_and_vip_2";
        String CLOUDP2P_INVITE_FRIEND_IN_GROUP = "cloudp2p_invite_friend_in_group";
        String UPDATE_FILE_SUFFIX_SUCCESS = "update_file_suffix_success";
        String UPDATE_FILE_SUFFIX_FAILED = "update_file_suffix_failed";
        String UPDATE_FILE_SUFFIX_IN_CATEGORY_MODE = "update_file_suffix_in_category_mode";
        String UPDATE_FILE_CATEGORY = "update_file_category";
        String SEARCH_PAGE_OPERATION_OPEN = "search_page_operation_open";
        String SEARCH_PAGE_OPERATION_DOWNLOAD = "search_page_operation_download";
        String OFFLINE_MAGNET_ALL_NUM = "offline_magnet_all_num";
        /**
         * The keys here split the magnet count into buckets, as their names show: under 1200, then
         * steps of 200 up to 2000, then 2000 to 2500, then over 2500. For example, a count of 1500
         * belongs in the 1400 to 1600 bucket. These constants do not fix which bucket an exact
         * edge such as 1400 falls into. Only this first bucket carries the offline_ prefix in its
         * value, so a query across all buckets must match both forms.
         */
        String OFFLINE_MAGNET_NUM_LESS_1200 = "offline_magnet_num_less_1200";
        String MAGNET_NUM_OVER_1200_LESS_1400 = "magnet_num_over_1200_less_1400";
        String MAGNET_NUM_OVER_1400_LESS_1600 = "magnet_num_over_1400_less_1600";
        String MAGNET_NUM_OVER_1600_LESS_1800 = "magnet_num_over_1600_less_1800";
        String MAGNET_NUM_OVER_1800_LESS_2000 = "magnet_num_over_1800_less_2000";
        String MAGNET_NUM_OVER_2000_LESS_2500 = "magnet_num_over_2000_less_2500";
        String MAGNET_NUM_OVER_2500 = "magnet_num_over_2500";
        String WAP_SELF_FILE_DOWNLOAD = "wap_self_file_download";
        String WAP_SELF_LINK_DOWNLOAD = "wap_self_link_download";
        String WAP_SELF_LINK_PLAY = "wap_self_link_play";
        String STATISTICS_FAILED = "statistics_failed";
        /**
         * The failure reason is a separate key from the plain failure key above.
         */
        String STATISTICS_FAILED_REASON = "statistics_failed_reason";
        String STATISTICS_SUCCEEDED_AND_FAILED = "statistics_succeeded_and_failed";
        String APPLICATION_ONCREATE_LOGIN_USER = "application_oncreate_login_user";
        String P2P_START_COST_TIME = "p2p_start_cost_time";
        String USE_P2P_DOWNLOAD_TIMES = "use_p2p_download_times";
        String NO_USE_P2P_DOWNLOAD_TIMES = "no_use_p2p_download_times";
        String P2P_SDK_INIT_TIMES = "p2p_sdk_init_times";
        String P2P_SDK_EXIT_TIMES = "p2p_sdk_exit_times";
        String VERSION_UPDATE_DIALOG_SHOW_TIMES = "version_update_dialog_show_times";
        String CLICK_VERSION_UPDATE_DIALOG_CANCEL = "click_version_update_dialog_cancel";
        String CLICK_VERSION_UPDATE_DIALOG_OK = "click_version_update_dialog_ok";
        String VERSION_FORCE_UPDATE_TIMES = "version_force_update_times";
        String VERSION_UPDATE_DOWNLOAD_SUCCESS_TIMES = "version_update_download_success_times";
        /**
         * Failure detail is a separate key from the success count above.
         */
        String VERSION_UPDATE_DOWNLOAD_FAIL_DETAIL = "version_update_download_fail_detail";
        String SHOW_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS_OTHER = "show_push_vip_overdue_notification_business_other";
        String CLICK_PUSH_VIP_OVERDUE_NOTIFICATION_BUSINESS = "click_push_vip_overdue_notification_business";
        /**
         * The business dialog family follows the same _0, unsuffixed, _2, _OTHER pattern as the
         * non-business dialog keys. These two families are separate keys and are never merged.
         */
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS_0 = "show_push_vip_overdue_dialog_business_0";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS = "show_push_vip_overdue_dialog_business";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS_2 = "show_push_vip_overdue_dialog_business_2";
        String SHOW_PUSH_VIP_OVERDUE_DIALOG_BUSINESS_OTHER = "show_push_vip_overdue_dialog_business_other";
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_OK_BUSINESS = "click_push_vip_overdue_dialog_ok_business";
        String CLICK_PUSH_VIP_OVERDUE_DIALOG_CANCEL_BUSINESS = "click_push_vip_overdue_dialog_cancel_business";
        String P2P_DOWNLOAD_SUCCESS = "p2p_download_success";
        String P2P_DOWNLOAD_FAIL = "p2p_download_fail";
        String BACKUP_PHOTO_SUCCESS_ALL = "backup_photo_success_all";
        String BACKUP_PHOTO_FAIL_ALL = "backup_photo_fail_all";
        /**
         * The not-rapid-upload key is separate from the all-success key above. Neither count
         * includes the other.
         */
        String BACKUP_PHOTO_SUCCESS_NOT_RAPID_UPLOAD = "backup_photo_success_not_rapid_upload";
        String BACKUP_VIDEO_SUCCESS_ALL = "backup_video_success_all";
        String BACKUP_VIDEO_FAIL_ALL = "backup_video_fail_all";
        /**
         * As with photos, the video not-rapid-upload key is separate from the all-success key.
         */
        String BACKUP_VIDEO_SUCCESS_NOT_RAPID_UPLOAD = "backup_video_success_not_rapid_upload";
        String CLICK_TO_CHANGE_PASSWORD = "click_to_change_password";
        String CHANGE_PASSWORD_SUCCESS = "change_password_success";
        String OFFLINE_BT_ALL_NUM = "offline_bt_all_num";
        /**
         * Same bucket layout as the magnet keys: under 1200, steps of 200 to 2000, then 2000 to
         * 2500, then over 2500. A count of 2100 belongs in the 2000 to 2500 bucket. As with
         * magnet, only this first bucket has the offline_ prefix in its value.
         */
        String OFFLINE_BT_NUM_LESS_1200 = "offline_bt_num_less_1200";
        String BT_NUM_OVER_1200_LESS_1400 = "bt_num_over_1200_less_1400";
        String BT_NUM_OVER_1400_LESS_1600 = "bt_num_over_1400_less_1600";
        String BT_NUM_OVER_1600_LESS_1800 = "bt_num_over_1600_less_1800";
        String BT_NUM_OVER_1800_LESS_2000 = "bt_num_over_1800_less_2000";
        String BT_NUM_OVER_2000_LESS_2500 = "bt_num_over_2000_less_2500";
        String BT_NUM_OVER_2500 = "bt_num_over_2500";
        String CLOUDP2P_SAVE_FILE_GUIDE_3_BUY_DIALOG_CANCEL = "cloudp2p_save_file_guide_3_buy_dialog_cancel";
        String SAVE_FILE_OVER_MAX_LIMIT_DIALOG_SHOW = "save_file_over_max_limit_dialog_show";
        /**
         * Delete, move, recycle-bin delete and recycle-bin restore each have three keys: below the
         * limit, above the limit, and failed.
         */
        String DELETE_LESS_THAN_LIMIT = "delete_less_than_limit";
        String DELETE_MORE_THAN_LIMIT = "delete_more_than_limit";
        String DELETE_FILES_FAILED = "delete_files_failed";
        String MOVE_LESS_THAN_LIMIT = "move_less_than_limit";
        String MOVE_MORE_THAN_LIMIT = "move_more_than_limit";
        String MOVE_FILES_FAILED = "move_files_failed";
        String DELETE_RECYCLE_BIN_LESS_THAN_LIMIT = "delete_recycle_bin_less_than_limit";
        String DELETE_RECYCLE_BIN_MORE_THAN_LIMIT = "delete_recycle_bin_more_than_limit";
        String DELETE_RECYCLE_BIN_FILES_FAILED = "delete_recycle_bin_files_failed";
        /**
         * Restore uses the same three-way split as the recycle-bin delete keys above: below the
         * limit, above it, and failed.
         */
        String RESTORE_RECYCLE_BIN_LESS_THAN_LIMIT = "restore_recycle_bin_less_than_limit";
        String RESTORE_RECYCLE_BIN_MORE_THAN_LIMIT = "restore_recycle_bin_more_than_limit";
        String RESTORE_RECYCLE_BIN_FILES_FAILED = "restore_recycle_bin_files_failed";
        String FILE_MANAGER_REQUEST_OVERFLOW = "file_manager_request_overflow";
        String NETDISK_SUCCESS_ADD_DOZE_WHITE_LIST = "netdisk_success_add_doze_white_list";
        String NETDISK_DOZE_DIALOG_SHOW = "netdisk_doze_dialog_show";
        String DOUBT_HACKING_SHOW_DIALOG = "doubt_hacking_show_dialog";
        String DOUBT_HACKING_CLICK_APPEAL = "doubt_hacking_click_appeal";
        String STATISTICS_UPLOAD_SUCCEEDED = "statistics_upload_succeeded";
        String STATISTICS_UPLOAD_FAILED = "statistics_upload_failed";
        String QUICK_SETTINGS_CALL_LOG_BACKUP = "quick_settings_call_log_backup";

        /**
         * call log auto backup success count
         */
        String CALLOG_AUTO_BACKUP_SUCCESS_COUNT = "callog_auto_backup_success_count";

        /*
        personal info page deep linking
         */
        String PERSONAL_INFO_SHOW = "personal_info_show";
        /**
         * This key belongs to the personal info group started by the block comment above,
         * alongside the show and nick-name click keys.
         */
        String PERSONAL_INFO_AVATAR_CLICK = "personal_info_avatar_click";
        String PERSONAL_INFO_NICK_NAME_CLICK = "personal_info_nick_name_click";

        /**
         * 下载失败：网络错误
         */
        String DOWNLOAD_FAIL_NETWORK_ERROR = "download_fail_network_error";

        /**
         * 下载失败：服务器上文件path为空
         */
        String DOWNLOAD_FAIL_GET_PATH_EMPTY = "download_fail_get_path_empty";

        /**
         * 下载失败：将服务器上的文件下载到本地，文件不存在
         */
        String DOWNLOAD_FAIL_LOCAL_FILE_NOT_EXIST = "download_fail_local_file_not_exist";

        /**
         * 下载失败：下载安装APK，APK文件非法
         */
        String DOWNLOAD_FAIL_APK_INVALID = "download_fail_apk_invalid";

        /**
         * 下载失败：下载已完成，但校验文件完整性失败
         */
        String DOWNLOAD_FAIL_FILE_INCOMPLETE = "download_fail_file_incomplete";

        /**
         * 获取 stoken 次数
         */
        String GET_STOKEN_TIMES = "get_stoken_times";

        /**
         * 获取 stoken 失败次数
         */
        String GET_STOKEN_FAIL_TIMES = "get_stoken_fail_times";

        /**
         * bduss 无效，统一登录操作未获取到用户数据
         */
        String SHOW_INVALID_USER_TIMES = "show_invalid_user_times";

        /**
         * bduss 无效，统一登录操作获取到了用户数据，与当前登录用户不匹配的 bduss 无效
         */
        String SHOW_NOT_MATCH_STOKEN_INVALID_TIMES = "show_not_match_stoken_invalid_times";

        /**
         * 秒播时 offset 大于本地文件长度
         */
        String DOWNLOAD_SMOOTH_VIDEO_OFFSET_MORE_THEN_SIZE = "download_smooth_video_offset_more_then_size";

        /**
         * bduss 无效弹窗时却获取到了用户数据，用户点击弹窗进行退出操作
         */
        String CLICK_INVALID_USER_DIALOG_OK = "click_invalid_user_dialog_ok";

        /**
         * bduss 无效弹窗时却获取到了用户数据，用户点击弹窗进行退出操作时间统计
         */
        String CLICK_INVALID_USER_DIALOG_OK_WITH_TIME = "click_invalid_user_dialog_ok_with_time";

        /**
         * bduss 无效，统一登录操作获取到了用户数据，与当前登录用户不匹配的 bduss 无效弹窗用户点击弹窗进行退出操作
         */
        String CLICK_NOT_MATCH_STOKEN_INVALID_USER_DIALOG_OK = "click_not_match_stoken_invalid_user_dialog_ok";

        /**
         * bduss 无效，统一登录操作获取到了用户数据，与当前登录用户不匹配的 bduss 无效弹窗用户点击退出操作的时间统计
         */
        String CLICK_NOT_MATCH_STOKEN_INVALID_USER_DIALOG_OK_WITH_TIME = "click_not_match_stoken_invalid_user_dialog_ok_with_time";

        /**
         * show_not_match_stoken_invalid_times 带时间统计
         */
        String SHOW_NOT_MATCH_STOKEN_INVALID_TIMES_WITH_TIME = "show_not_match_stoken_invalid_times_with_time";

        /**
         * show_invalid_user_times 带时间统计
         */
        String SHOW_INVALID_USER_TIMES_WITH_TIME = "show_invalid_user_times_with_time";

        /**
         * 转存引导购买会员的弹窗
         */
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_VIP_DIALOG_SHOW = "cloudp2p_save_file_guide_buy_vip_dialog_show";
        /**
         * Like the VIP show key above, each offer has its own keys: one show key each for VIP,
         * SVIP and upgrade, one click key per offer, and one shared cancel key. A per-offer click
         * rate is its click count over its own show count, e.g. 30 clicks on 600 SVIP shows is 5%.
         */
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_SVIP_DIALOG_SHOW = "cloudp2p_save_file_guide_buy_svip_dialog_show";
        String CLOUDP2P_SAVE_FILE_GUIDE_UPGRADE_SVIP_DIALOG_SHOW = "cloudp2p_save_file_guide_upgrade_svip_dialog_show";
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_DIALOG_CLICK_BUY_VIP = "cloudp2p_save_file_guide_buy_dialog_click_buy_vip";
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_DIALOG_CLICK_BUY_SVIP = "cloudp2p_save_file_guide_buy_dialog_click_buy_svip";
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_DIALOG_CLICK_UPGRADE_SVIP = "cloudp2p_save_file_guide_buy_dialog_click_upgrade_svip";
        String CLOUDP2P_SAVE_FILE_GUIDE_BUY_DIALOG_CANCEL = "cloudp2p_save_file_guide_buy_dialog_cancel";
        /**
         * The "_3_" dialog has its own set of keys: this show key with the _2 suffix, the two
         * click keys below, and the cancel key declared earlier near the bucket keys. Unlike the
         * set above, it has no upgrade-SVIP click key and no show key without the _2 suffix.
         */
        String CLOUDP2P_SAVE_FILE_GUIDE_3_BUY_DIALOG_SHOW_2 = "cloudp2p_save_file_guide_3_buy_dialog_show_2";
        String CLOUDP2P_SAVE_FILE_GUIDE_3_BUY_DIALOG_CLICK_BUY_VIP = "cloudp2p_save_file_guide_3_buy_dialog_click_buy_vip";
        String CLOUDP2P_SAVE_FILE_GUIDE_3_BUY_DIALOG_CLICK_BUY_SVIP = "cloudp2p_save_file_guide_3_buy_dialog_click_buy_svip";

        /**
         * 动态插件安装成功
         */
        String DYNAMIC_PLUGIN_INSTALL = "dynamic_plugin_install";

        /**
         * 动态插件执行成功，调用方是动态插件本身
         */
        String DYNAMIC_PLUGIN_EXECUTE = "dynamic_plugin_execute";

        /**
         * 动态插件执行成功，调用方是预装插件
         */
        String DYNAMIC_PLUGIN_EXECUTE_SUCCESS_FROM_PLUGIN = "dynamic_plugin_execute_success_from_plugin";

        /**
         * 动态插件远程view执行成功-新
         */
        String DYNAMIC_PLUGIN_REMOTE_VIEW_EXECUTE = "dynamic_plugin_remote_view_execute";

        /**
         * 动态插件远程view执行成功-旧
         */
        String DYNAMIC_PLUGIN_REMOTE_VIEW_EXECUTE_SUCCESS = "dynamic_plugin_remote_view_execute_success";

        /**
         * 动态插件Service同步失败
         */
        String DYNAMIC_PLUGIN_SYNC_FAILED = "dynamic_plugin_sync_failed";

        /**
         * 动态插件Service下载失败
         */
        String DYNAMIC_PLUGIN_DOWNLOAD_FAILED = "dynamic_plugin_download_failed";

        /**
         * 动态插件Service安装失败
         */
        String DYNAMIC_PLUGIN_INSTALL_FAILED = "dynamic_plugin_install_failed";

        /**
         * 动态插件卸载失败
         */
        String DYNAMIC_PLUGIN_UNINSTALL_FAILED = "dynamic_plugin_uninstall_failed";

        /**
         * 动态插件执行失败
         */
        String DYNAMIC_PLUGIN_EXECUTE_FAILED = "dynamic_plugin_execute_failed";

        /**
         * D插件自动下载
         */
        String DYNAMIC_PLUGIN_AUTO_DOWNLOAD = "dynamic_plugin_auto_download";

        /**
         * D插件自动安装
         */
        String DYNAMIC_PLUGIN_AUTO_INSTALL = "dynamic_plugin_auto_install";

        /**
         * D插件下载弹窗显示
         */
        String DYNAMIC_PLUGIN_DOWNLOAD_CONFIRM_SHOW = "dynamic_plugin_download_confirm_show";

        /**
         * D插件下载弹窗确认
         */
        String DYNAMIC_PLUGIN_DOWNLOAD_CONFIRM_OK = "dynamic_plugin_download_confirm_ok";

        /**
         * D插件下载弹窗取消
         */
        String DYNAMIC_PLUGIN_DOWNLOAD_CONFIRM_CANCEL = "dynamic_plugin_download_confirm_cancel";

        /**
         * Personal Info page show
         */
        String PERSONAL_INFO_PAGE = "personal_info_page";

        /**
         * main tab clicked
         */
        String MAIN_TAB_CLICKED = "main_tab_clicked";

        /*
        file list page deep linking
         */
        String SHOW_FILE_LIST_PAGE = "show_file_list_page";
        /**
         * Together with SHOW_FILE_LIST_PAGE above, these two keys make up the file list page
         * group.
         */
        String SHOW_FILE_LIST_ITEM = "show_file_list_item";
        String MAX_SCROLL_LIST_ITEM = "max_scroll_list_item";

        /**
         * 应用推荐弹框，点击下载完成
         */
        String APP_RECOMMEND_DOWNLOAD_APP_FINISH = "app_recommend_download_app_finish";

        /**
         * 应用推荐入口埋点 关于我们2 页面点击埋点
         */
        String ENTER_ABOUT_ME_2 = "enter_about_me_2";

        /**
         * 应用推荐弹框，点击安装
         */
        String APP_RECOMMEND_INSTALL_APP = "app_recommend_install_app";

        /**
         * 应用推荐入口埋点 图标，开关：关闭
         */
        String CODE_1003090010 = "1003090010";

        /**
         * 应用推荐入口埋点 图标，开关：开启
         */
        String CODE_1003090020 = "1003090020";

        /**
         * 应用推荐入口埋点 我的-全部工具 点击精品推荐，图标：开关：开启
         */
        String CODE_1003090100 = "1003090100";

        /**
         * Personal Info page: value add module jump vip page
         */
        String PERSONAL_INFO_VIP_ITEM_CLICK = "personal_info_vip_item_click";

        /**
         * news module: feed channel page and feed detail page
         */
        String NEWS_FEED_CHANNEL_SHOW = "news_feed_channel_show";
        /* user click on a feed to watch */
        String NEWS_SINGLE_FEED_CLICK = "news_single_feed_click";
        /* switch to detail page from channel */
        String NEWS_DETAIL_SHOW_FROM_CHANNEL = "news_detail_show_from_channel";
        /**
         * A separate key from the _FROM_CHANNEL key above. A detail view logged under one is not
         * counted under the other.
         */
        String NEWS_DETAIL_SHOW = "news_detail_show";
        /* time spent on channel page and detail page */
        String NEWS_FEED_CHANNEL_TIME_LENGTH = "news_feed_channel_time_length";
        /**
         * Time on the detail page has its own key, apart from time on the channel page above.
         */
        String NEWS_DETAIL_TIME_LENGTH = "news_detail_time_length";
        /* feed detail page click back button */
        String NEWS_DETAIL_BACK_CLICK = "news_detail_back_click";
        /**
         * This value differs from the key above only by the "ed" suffix. They are two separate
         * keys, and neither count includes the other.
         */
        String NEWS_DETAIL_BACK_CLICKED = "news_detail_back_clicked";
        /* News Detail Page click phone back key */
        String NEWS_DETAIL_PHONE_BACK_KEY_CLICK = "news_detail_phone_back_key_click";
        /**
         * A separate key from the one above, which differs only by "ed". Counts under each stay
         * apart.
         */
        String NEWS_DETAIL_PHONE_BACK_KEY_CLICKED = "news_detail_phone_back_key_clicked";
        /* feed detail page click close button */
        String NEWS_DETAIL_CLOSE_CLICK = "news_detail_close_click";
        /**
         * A separate key from the one above, which differs only by "ed".
         */
        String NEWS_DETAIL_CLOSE_CLICKED = "news_detail_close_clicked";
        /* feed detail page click refresh button */
        String NEWS_DETAIL_REFRESH_CLICK = "news_detail_refresh_click";
        /**
         * A separate key from the one above, which differs only by "ed".
         */
        String NEWS_DETAIL_REFRESH_CLICKED = "news_detail_refresh_clicked";
        /* feed detail page is destroyed */
        String NEWS_DETAIL_DESTROYED = "news_detail_destroyed";
        /**
         * A separate key from the plain destroyed key above. The two counts are kept apart.
         */
        String NEWS_DETAIL_DESTROYED_WITH_CHANNEL = "news_detail_destroyed_with_channel";
        /* channel and detail page load errors */
        String NEWS_FEED_CHANNEL_ERROR = "news_feed_channel_error";
        /**
         * SSL errors have their own key, apart from the general channel error key. Neither count
         * includes the other unless both are logged for the same failure.
         */
        String NEWS_FEED_CHANNEL_SSL_ERROR = "news_feed_channel_ssl_error";
        String NEWS_FEED_DETAIL_ERROR = "news_feed_detail_error";
        /**
         * As with the channel keys, the SSL detail error key is kept apart from the general detail
         * error key.
         */
        String NEWS_FEED_DETAIL_SSL_ERROR = "news_feed_detail_ssl_error";
        /* channel and detail page load time */
        String NEWS_FEED_CHANNEL_LOAD_TIME = "news_feed_channel_load_time";
        /**
         * The channel and detail load times use two separate keys, so their values are never mixed
         * in one series.
         */
        String NEWS_FEED_DETAIL_LOAD_TIME = "news_feed_detail_load_time";

        String PHONE_CLEAN_START_BAIDU_APPSEARCH_APP = "phone_clean_start_baidu_appsearch_app";

        /**
        动态插件
         */
        String DYNAMIC_PLUGIN_SYNC = "dynamic_plugin_sync";
        /**
         * Sync and download each have a separate _FAILED key and a separate auto key declared
         * earlier. None of these counts includes another.
         */
        String DYNAMIC_PLUGIN_DOWNLOAD = "dynamic_plugin_download";


        /******************************广告投放相关的埋点******************************/
        String LIST_ICON_SHOW = "list_icon_show";
        /**
         * Together with LIST_ICON_SHOW above, these keys form the list placement's show, click and
         * close-click set. The video and image placements below repeat the same three keys. A
         * click-through rate is clicks over shows for the same placement, e.g. 12 clicks on 400
         * shows is 3%.
         */
        String LIST_ICON_CLICK = "list_icon_click";
        String LIST_ICON_CLOSE_CLICK = "list_icon_close_click";

        /**
         * The video placement's show, click and close-click keys. They are kept apart from the
         * list and image placements.
         */
        String VIDEO_ICON_SHOW = "video_icon_show";
        String VIDEO_ICON_CLICK = "video_icon_click";
        String VIDEO_ICON_CLOSE_CLICK = "video_icon_close_click";

        /**
         * The image placement's show, click and close-click keys. A total of shows across all
         * placements is the sum of the three show keys.
         */
        String IMAGE_ICON_SHOW = "image_icon_show";
        String IMAGE_ICON_CLICK = "image_icon_click";
        String IMAGE_ICON_CLOSE_CLICK = "image_icon_close_click";

        /**
         * Banner and icon coupon shows are separate keys. A combined coupon-show count is their
         * sum.
         */
        String BANNER_COUPON_SHOW = "banner_coupon_show";
        String ICON_COUPON_SHOW = "icon_coupon_show";


        /**********************************新安全箱埋点***********************************/
        String SAFE_BOX_ACTIVITY_SHOW = "safe_box_activity_show";
        /**
         * Success and failure are separate keys. An upload success rate is successes over the
         * total of both, e.g. 95 successes and 5 failures gives 95%.
         */
        String SAFE_BOX_UPLOAD_FILE_SUCCESS = "safe_box_upload_file_success";
        String SAFE_BOX_UPLOAD_FILE_FAILED = "safe_box_upload_file_failed";
        String SAFE_BOX_CREATE_FOLDER = "safe_box_create_folder";
        String SAFE_BOX_SORT_FILE = "safe_box_sort_file";
        String SAFE_BOX_LOCK_BY_USER = "safe_box_lock_by_user";
        String SAFE_BOX_MODIFY_PASSWORD = "safe_box_modify_password";
        /**
         * "Forgot password" is counted apart from the lock screen and from settings. The total is
         * the sum of the two keys.
         */
        String SAFE_BOX_FORGET_PASSWORD_IN_LOCK = "safe_box_forget_password_in_lock";
        String SAFE_BOX_FORGET_PASSWORD_IN_SETTING = "safe_box_forget_password_in_setting";
        /**
         * Downloads follow the same success and failure split as uploads. A rate needs both keys,
         * e.g. 48 of 50 is 96%.
         */
        String SAFE_BOX_DOWNLOAD_FILE_SUCCESS = "safe_box_download_file_success";
        String SAFE_BOX_DOWNLOAD_FILE_FAILED = "safe_box_download_file_failed";
        String SAFE_BOX_DELETE_FILE = "safe_box_delete_file";
        /**
         * These three values start with "move_file_" rather than "safe_box_", so a prefix match on
         * "safe_box_" skips them. In, out and inside are three separate keys. A total of safe box
         * moves is their sum, e.g. 10 + 4 + 6 = 20.
         */
        String MOVE_FILE_IN_SAFE_BOX = "move_file_in_safe_box";
        String MOVE_FILE_OUT_SAFE_BOX = "move_file_out_safe_box";
        String MOVE_FILE_INSIDE_SAFE_BOX = "move_file_inside_safe_box";
        String SAFE_BOX_RENAME_FILE = "safe_box_rename_file";

        /**
         * 应用推荐入口埋点 个人中心 我的工具 点击我的应用，新人：开关：关闭
         */
        String CODE_1003090110 = "1003090110";

        /**
         * 应用推荐入口埋点 我的应用，开关：关闭
         */
        String CODE_1004080010 = "1004080010";

        /**
         * 应用推荐入口埋点 精品推荐，开关：关闭
         */
        String CODE_1004080200 = "1004080200";

        /**
         * 应用推荐入口埋点 我的应用，开关：开启
         */
        String CODE_1004080100 = "1004080100";

        /**
         * 应用推荐入口埋点 精品推荐，开关：开启
         */
        String CODE_1004080110 = "1004080110";

        /**
         * 应用推荐入口埋点 图标，开关：关闭
         */
        String CODE_1001010010 = "1001010010";

        /**
         * 应用推荐入口埋点 图标，开关：开启
         */
        String CODE_1001010100 = "1001010100";

        /**
         * 应用推荐入口埋点 全部工具，我的应用，开关：开启 ,新用户
         */
        String CODE_1001010110 = "1001010110";

        /**
         * 应用推荐入口埋点 全部工具，我的应用，开关：开启 ,老用户
         */
        String CODE_1001010110_B = "1001010110";

        /**
         * 智慧化推荐APP入口展现
         */
        String CODE_1001010110_C = "1001010110";

        /**
         * 优惠券埋点
         */
        String COUPON_NOTIFY_OVERDUE_SHOW_TIME = "coupon_notify_overdue_show_time";
        /**
         * The overdue coupon keys split notification from dialog and show from click. The dialog
         * has separate OK and close keys, so dialog responses are the sum of those two.
         */
        String COUPON_NOTIFY_OVERDUE_CLICK_TIME = "coupon_notify_overdue_click_time";
        String COUPON_DIALOG_OVERDUE_SHOW_TIME = "coupon_dialog_overdue_show_time";
        String COUPON_DIALOG_OVERDUE_CLICK_OK_TIME = "coupon_dialog_overdue_click_ok_time";
        String COUPON_DIALOG_OVERDUE_CLICK_CLOSE_TIME = "coupon_dialog_overdue_click_close_time";
        /**
         * The three pay-tip reasons are invalid, overdue and already used, each under its own key.
         * A total of pay tips is the sum of all three.
         */
        String COUPON_PAY_TIP_INVALID = "coupon_pay_tip_invalid";
        String COUPON_PAY_TIP_OVERDUE = "coupon_pay_tip_overdue";
        String COUPON_PAY_TIP_ALREADY_USED = "coupon_pay_tip_already_used";

        /**
         * 转码会员优惠券
         */
        String TRANSFORM_COUPON_NOTIFY_OVERDUE_SHOW_TIME = "transform_coupon_notify_overdue_show_time";
        /**
         * Transcoding coupon keys are separate from the plain coupon keys above. They do not add
         * into those counts.
         */
        String TRANSFORM_COUPON_DIALOG_OVERDUE_SHOW_TIME = "transform_coupon_dialog_overdue_show_time";
        String TRANSFORM_COUPON_ASSISTANT_SHOW_TIME = "transform_coupon_assistant_show_time";

        /**
         * 会话优惠券
         */
        String CONVERSATION_COUPON_SHOW_TIME = "conversation_coupon_show_time";
        /**
         * Conversation coupon show and click keys are kept apart by channel: the notification and
         * the assistant.
         */
        String CONVERSATION_COUPON_NOTIFY_CLICK_TIME = "conversation_coupon_notify_click_time";
        String CONVERSATION_COUPON_ASSISTANT_SHOW_TIME = "conversation_coupon_assistant_show_time";
        String CONVERSATION_COUPON_ASSISTANT_CLICK_TIME = "conversation_coupon_assistant_click_time";

        String APP_RESTORE_BUTTON_CLICK = "app_restore_button_click";

        /**
         * 文件备份成功个数
         */
        String FILE_BACKUP_SUCCESS_ALL = "file_backup_success_all";
        /**
         * 文件备份 失败个数
         */
        String FILE_BACKUP_FAIL_ALL = "file_backup_fail_all";

        /**
         * 应用恢复列表中点击安装按钮
         */
        String BACKUP_LIST_INSTALL_BUTTON_CLICK = "backup_list_install_button_click";

        /**
         * 点击安装所有APP按钮
         */
        String BACKUP_LIST_INSTALL_ALL_BUTTON_CLICK = "backup_list_install_all_button_click";

        /**
         * 通过点击进入应用恢复列表进行一键安装
         */
        String BACKUP_LIST_ENSURE_INSTALL_ALL = "backup_list_ensure_install_all";

        /**
         * 统计打开应用恢复列表数量
         */
        String VIEW_BACKUP_LIST_COUNT = "view_backup_list_count";

        /**
         * 备份失败说明点击
         */
        String APPBACKUP_FAILED_DESC_CLICK = "appbackup_failed_desc_click";

        /**
         * 备份失败弹窗按钮点击
         */
        String APPBACKUP_FAILED_DLG_BUTTON_CLICK = "appbackup_failed_dlg_button_click";

        /**
         * 播放视频的初始化时间
         */
        String PLAY_VIDEO_INIT_TIME_USED = "play_video_init_time_used";

        /**
         * 引导设置应用备份
         */
        String GUIDE_OPEN_APP_BACKUP = "guide_open_app_backup";

        /**
         * 拒绝设置应用备份
         */
        String GUIDE_REFUSE_APP_BACKUP = "guide_refuse_app_backup";


        /**
         * 从个人中心打开应用备份开关
         */
        String QUICK_SETTINGS_APP_BACKUP_OPEN = "quick_settings_app_backup_open";

        /**
         * 应用备份发送错误日志
         */
        String APP_BACKUP_FINISH_FILE_ERROR = "app_backup_finish_file_error";

        /**
         * 应用备份弹出提示框用户选择是否到系统设置打开应用权限，点击确定
         */
        String APP_BACKUP_PERMISSION_DLG_OK_BUTTON_CLICK = "app_backup_permission_dlg_ok_button_click";

        /**
         * 实名认证展现次数
         */
        String REAL_NAME_CERTIFICATION_SHOW = "real_name_certification_show";
        /**
         * 实名认证自动关闭统计
         */
        String REAL_NAME_CERTIFICATION_AUTO_CLOSE = "real_name_certification_auto_close";
        /**
         * 云图引导弹窗展现
         */
        String CLOUD_IMAGE_GUIDE_DIALOG_SHOW = "cloud_image_guide_dialog_show";
        /**
         * 云图引导弹窗点击
         */
        String CLOUD_IMAGE_GUIDE_DIALOG_CLICK = "cloud_image_guide_dialog_click";

        /**
         * 网盘图片tab 点击次数
         */
        String MY_NETDISK_CATEGORY_IMAGE_CLICK = "my_netdisk_category_image_click";

        /**
         * 图片详情打开次数
         */
        String IMAGE_DETAIL_DRAWER_SHOW = "image_detail_drawer_show";

        /**
         * 图片详情 点击展开位置
         */
        String IMAGE_DETAIL_MORE_LOCATION = "image_detail_more_location";

        /**
         * 图片详情 点击展开日期
         */
        String IMAGE_DETAIL_MORE_DATE = "image_detail_more_date";

        /**
         * 图片详情 点击展开文件夹
         */
        String IMAGE_DETAIL_MORE_FOLDER = "image_detail_more_folder";

        /**
         * 点击空间回收弹框
         */
        String SPACE_RECYCLE_DIALOG_CLICK = "space_recycle_dialog_click";

        /**
         * 时间线页面缩放到日期视图 展示
         */
        String TIME_LINE_SCALE_TO_DATE_VIEW = "time_line_scale_to_date_view";

        /**
         * 保险箱入口点击
         */
        String SAFE_BOX_CLICK_ENTRANCE = "safe_box_click_entrance";

        /**
         * 视频文件使用P2P播放
         */
        String PLAY_VIDEO_BY_P2P = "play_video_by_p2p";

        /**
         * 秒播文件P2P播放
         */
        String VIDEO_SMOOTH_P2P_PLAY = "video_smooth_p2p_play";

        /**
         * 原画文件P2P播放
         */
        String VIDEO_ORIGINAL_P2P_PLAY = "video_original_p2p_play";

        /**
         * 秒播文件播放时，p2p 播放卡顿
         */
        String SMOOTH_P2P_VIDEO_SHUTTER = "smooth_p2p_video_shutter";

        /**
         * 原画文件播放时，p2p 播放卡顿
         */
        String ORIGINAL_P2P_VIDEO_SHUTTER = "original_p2p_video_shutter";

        /**
         * 秒播文件P2P播放转非P2P
         */
        String SMOOTH_VIDEO_EXIT_P2P = "smooth_video_exit_p2p";

        /**
         * 原画文件P2P播放转非P2P
         */
        String ORIGINAL_VIDEO_EXIT_P2P = "original_video_exit_p2p";

        /**
         * 秒播文件P2P播放遇到错误
         */
        String VIDEO_SMOOTH_P2P_PLAY_ERROR = "video_smooth_p2p_play_error";

        /**
         * 原画文件P2P播放遇到错误
         */
        String VIDEO_ORIGINAL_P2P_PLAY_ERROR = "video_original_p2p_play_error";

        /**
         * 点击应用游戏排行榜启动按钮
         */
        String CLICK_APP_GAME_RANKING_START_BUTTON = "click_app_game_ranking_start_button";

        /**
         * 热门应用游戏排行榜组件点击_成功落地
         */
        String APP_GAME_RANKING_START_BAIDU_APPSEARCH_APP = "app_game_ranking_start_baidu_appsearch_app";

        /**
         * 传输列表进行安全检测按钮点击次数
         */
        String DOWNLOAD_TAB_SECURITY_SACN_CLICK = "download_tab_security_sacn_click";

        /**
         * 传输列表，文件或文件夹下载完成次数
         */
        String DOWNLOAD_TAB_FILE_DOWNLOAD_FINISH = "download_tab_file_download_finish";

        /**
         * 下载防病毒Apk的次数
         */
        String DOWNLOAD_ANTIVIRUS_APK_COUNT = "download_antivirus_apk_count";

        /**
         * 启动防病毒SDK的次数
         */
        String START_ANTIVIRUS_SDK_COUNT = "start_antivirus_sdk_count";

        /**
         * 通过通知栏消息启动系统检测次数
         */
        String START_SECURITY_SCAN_BY_NOTIFICATION = "start_security_scan_by_notification";

        /**
         * 点击分享到朋友圈
         */
        String RICHMEDIA_SHARE_TO_WEIXIN_QUAN = "richmedia_share_to_weixin_quan";

        /*** ************************新的图片备份的埋点 *************************************/
        /**
         * 照片备份成功个数
         */
        String PHOTO_FILE_SUCCESS_ALL = "photo_file_success_all";

        /**
         * 照片备份失败个数
         */
        String PHOTO_FILE_FAIL_ALL = "photo_file_fail_all";

        /**
         * 视频备份成功个数
         */
        String VIDEO_FILE_SUCCESS_ALL = "video_file_success_all";

        /**
         * 视频备份失败个数
         */
        String VIDEO_FILE_FAIL_ALL = "video_file_fail_all";

        /**
         * 通过文件备份打开应用备份功能
         */
        String APP_AUTO_BACKUP_OPEN = "app_auto_backup_open";

        /**
         * 通过文件备份关闭应用备份功能
         */
        String APP_AUTO_BACKUP_CLOSE = "app_auto_backup_close";

        /**
         * 应用备份操作
         */
        String APP_AUTO_BACKUP = "app_auto_backup";

        /**
         * 立即备份文件
         */
        String APP_BACKUP_BUTTON_CLICK = "app_backup_button_click";



        String CLICK_TO_PLAY_VIDEO = "click_to_play_video";
        /**
         * Entering ad playback has its own key, apart from the original and smooth video keys
         * below.
         */
        String INTO_PLAY_AD_STATUS = "into_play_ad_status";
        /**
         * Original and smooth playback enter under separate keys. The total number of entries into
         * video play is their sum.
         */
        String INTO_PLAY_ORIGINAL_VIDEO_STATUS = "into_play_original_video_status";
        String INTO_PLAY_SMOOTH_VIDEO_STATUS = "into_play_smooth_video_status";

        String CLICK_BACK_AD_STATUS = "click_back_ad_status";
        /**
         * Unmute and mute are separate keys. A toggle count is their sum.
         */
        String CLICK_UNMUTE_AD_STATUS = "click_unmute_ad_status";
        String CLICK_MUTE_AD_STATUS = "click_mute_ad_status";
        String CLICK_SKIP_AD = "click_skip_ad";
        String CLICK_VIDEO_TO_DETAIL = "click_video_to_detail";
        String CLICK_AD_DETAIL_BUTTON = "click_ad_detail_button";
        /**
         * An ad fetch failure is counted under its own key, apart from the ad show and click keys.
         */
        String GET_AD_FAIL = "get_ad_fail";
        String PLAY_VIDEO_AD_FILE = "play_video_ad_file";

        /**
         * 秒播文件非P2P播放时，播放卡顿
         */
        String SMOOTH_NOT_P2P_VIDEO_SHUTTER = "smooth_not_p2p_video_shutter";

        /**
         * 原画文件非P2P播放时，播放卡顿
         */
        String ORIGINAL_NOT_P2P_VIDEO_SHUTTER = "original_not_p2p_video_shutter";

        /**
         * 秒播文件非P2P播放遇到错误
         */
        String VIDEO_SMOOTH_NOT_P2P_PLAY_ERROR = "video_smooth_not_p2p_play_error";

        /**
         * 原画文件非P2P播放遇到错误
         */
        String VIDEO_ORIGINAL_NOT_P2P_PLAY_ERROR = "video_original_not_p2p_play_error";

        /**
         * 秒播文件广告播放完成开始播放视频的时间
         */
        String PLAY_SMOOTH_VIDEO_AD_TO_VIDEO_TIME_USED = "play_smooth_video_ad_to_video_time_used";

        /**
         * 原画文件广告播放完成开始播放视频的时间
         */
        String PLAY_ORIGINAL_VIDEO_AD_TO_VIDEO_TIME_USED = "play_original_video_ad_to_video_time_used";

        /**
         * 秒播文件非P2P播放
         */
        String VIDEO_SMOOTH_NOT_P2P_PLAY = "video_smooth_not_p2p_play";

        /**
         * 原画文件非P2P播放
         */
        String VIDEO_ORIGINAL_NOT_P2P_PLAY = "video_original_not_p2p_play";

        /**
         * 视频播放广告循环播放的计数
         */
        String VIDEO_ADVERTISE_LOOP_TIMES = "video_advertise_loop_times";

        /**
         * 视频播放广告超时
         */
        String VIDEO_ADVERTISE_TIMEOUT = "video_advertise_timeout";

        /**
         * 视频播放广告超时重试
         */
        String VIDEO_ADVERTISE_TIMEOUT_RETRY = "video_advertise_timeout_retry";

        /**
         * 免流状态下进入图片预览页面
         */
        String IMAGE_PREVIEW_FREE_ISP = "image_preview_free_isp";
        /**
         * 免流状态下下载
         */
        String DOWNLOAD_FREE_ISP = "download_free_isp";
        /**
         * 免流状态下上传
         */
        String UPLOAD_FREE_ISP = "upload_free_isp";

        /**
         * 时间线页面日期粒度缩小到月 展示
         */
        String TIME_LINE_SCALE_TO_MONTH_VIEW = "time_line_scale_to_month_view";

        /**
         * 首页 图片展示引导相册备份
         */
        String TIMELINE_OPEN_ALBUMBACKUP = "timeline_open_albumbackup";

        /**
         * 云图预览页 点击下载按钮次数
         */
        String CLOUD_IMAGE_DOWNLOAD_CLICK = "cloud_image_download_click";

        /**
         * 云图预览页 点击分享按钮次数
         */
        String CLOUD_IMAGE_SHARE_CLICK = "cloud_image_share_click";

        /**
         * 云图预览页 点击删除按钮次数
         */
        String CLOUD_IMAGE_DELETE_CLICK = "cloud_image_delete_click";

        /**
         * 云图预览页 点击重命名按钮次数
         */
        String CLOUD_IMAGE_RENAME_CLICK = "cloud_image_rename_click";

        /**
         * 云图预览页 点击全选按钮次数
         */
        String CLOUD_IMAGE_SELECT_ALL_CLICK = "cloud_image_select_all_click";

        /**
         * 云图预览页 点击地图按钮次数
         */
        String CLOUD_IMAGE_LOCATION_CLICK = "cloud_image_location_click";

        /**
         * 首页 图片展示滑动快速滚动按钮  拖动按钮次数
         */
        String TIMELINE_FASTSCROLLER_DRAGED = "timeline_fastscroller_draged";

        /**
         * 云图预览页 图片预览次数
         */
        String CLOUD_IMAGE_IMAGE_PREVIEW = "cloud_image_image_preview";

        /**
         * 文件下载预览中图片预览次数
         */
        String CLOUD_FILE_IMAGE_PREVIEW = "cloud_file_image_preview";

        /*
         * Fields in an interface are implicitly public, static and final, and
         * each one is set from a string literal, so it is a compile-time constant. The Java compiler
         * copies such values into every class that reads them. After a value is edited here, a class
         * compiled against the old value keeps sending the old key until it is rebuilt too. Nothing here
         * checks that keys are unique: noteFavoriteMenuShareClick and noteFavoriteMenuShareClickSecond
         * hold the same string, and so do dlnaEnableOperation and dlnaEnableOperationSecond. Each value is
         * the snake_case form of its field name, apart from a few spelled as they stand (for example
         * "sucess" and "clock").
         */
        // 共有字段, 统一的key
        // CLOUD_IMAGE_PAGE_DURATION
        public static final String cloudImagePageDuration = "cloud_image_page_duration";
        // cloud_image_page_total_time
        public static final String cloudImagePageTotalTime = "cloud_image_page_total_time";
        // ENTER_CLOUD_IMAGE_PAGE
        public static final String enterCloudImagePage = "enter_cloud_image_page";


        // FULL_SCREEN_IMAGE_LOAD_TIME_DURATION
        public static final String fullScreenImageLoadTimeDuration = "full_screen_image_load_time_duration";
        // FULL_SCREEN_IMAGE_LOAD_TIME
        public static final String fullScreenImageLoadTime = "full_screen_image_load_time";
        // FULL_SCREEN_IMAGE_LOAD
        public static final String fullScreenImageLoad = "full_screen_image_load";


        // TIMELINE_SCROLL_SCREEN_COUNT
        public static final String timelineScrollScreenCount = "timeline_scroll_screen_count";

        // PLAY_EXIT_ANIMATE_FINISH_PREVIEW
        public static final String playExitAnimateFinishPreview = "play_exit_animate_finish_preview";

        // DRAG_SELECT_USER_COUNT
        public static final String dragSelectUserCount = "drag_select_user_count";

        // LONG_CLICK_TO_MULTI_CHOICE_STATE
        public static final String longClickToMultiChoiceState = "long_click_to_multi_choice_state";

        // ALL_SELECT_AND_DELETE_CLICK
        public static final String allSelectAndDeleteClick = "all_select_and_delete_click";



        // VIDEO_PAUSE_CLOSE_CLICK
        public static final String videoPauseCloseClick = "video_pause_close_click";

        // VIDEO_PAUSE_CLICK
        public static final String videoPauseClick = "video_pause_click";

        // VIDEO_PAUSE_SHOW
        public static final String videoPauseShow = "video_pause_show";

        //OPEN_FILE_BY_3RD
        public static final String openFileBy3rd = "open_file_by_3rd";

        // SHOW_MARK_OTHER_GUIDE
        public static final String showMarkOtherGuide = "show_mark_other_guide";
        // CLICK_CLOSE_MARK_OTHER_GUIDE
        public static final String clickCloseMarkOtherGuide = "click_close_mark_other_guide";
        // MARK_FACE_SUCCESS_IN_MARK_OTHER_GUIDE
        public static final String markFaceSuccessInMarkOtherGuide = "mark_face_success_in_mark_other_guide";
        // CLICK_VIEW_MARKED_PERSONS_IN_MARK_OTHER_GUIDE
        public static final String clickViewMarkedPersonsInMarkOtherGuide = "click_view_marked_persons_in_mark_other_guide";

        // PERSON_TIMELINE_SHARE_CLICK
        public static final String personTimelineShareClick = "person_timeline_share_click";
        // PERSON_TIMELINE_REMOVE_PERSON_CLICK
        public static final String personTimelineRemovePersonClick = "person_timeline_remove_person_click";
        // IMAGE_PREVIEW_REMOVE_PERSON_CLICK
        public static final String imagePreviewRemovePersonClick = "image_preview_remove_person_click";
        // PERSON_TIMELINE_REMOVE_PERSON_EXCEED_LIMIT
        public static final String personTimelineRemovePersonExceedLimit = "person_timeline_remove_person_exceed_limit";
        // PERSON_TIMELINE_CHANGE_COVER
        public static final String personTimelineChangeCover = "person_timeline_change_cover";
        // PERSON_TIMELINE_MARK_NAME
        public static final String personTimelineMarkName = "person_timeline_mark_name";
        // PERSON_TIMELINE_MARK_RELATION
        public static final String personTimelineMarkRelation = "person_timeline_mark_relation";
        // PERSON_TIMELINE_INVITE_CLICK
        public static final String personTimelineInviteClick = "person_timeline_invite_click";

        // property_album
        public static final String propertyAlbum = "property_album";
        // mark_person_name_click
        public static final String markPersonNameClick = "mark_person_name_click";
        // mark_person_relation_click
        public static final String markPersonRelationClick = "mark_person_relation_click";
        // mark_name_select_marked_person
        public static final String markNameSelectMarkedPerson = "mark_name_select_marked_person";

        // merge person progressdialog sucess
        public static final String mergePersonSucess = "merge_person_sucess";
        // merge person progressdialog failed
        public static final String mergePersonFailed = "merge_person_failed";
        // merge person dialog cancel button click
        public static final String mergePersonDlgCancelClick = "merge_person_dlg_cancel_click";
        // mark person name use search
        public static final String markPersonNameUseSearch = "mark_person_name_use_search";

        // PERSON_TIMELINE_TOTAL_TIME
        public static final String personTimelineTotalTime = "person_timeline_total_time";
        //PERSON_TIMELINE_TIME
        public static final String personTimelineTime = "person_timeline_time";


        // IMAGE_PREVIEW_TOTAL_COUNT_80
        public static final String imagePreviewTotalCount80 = "image_preview_total_count_80";
        // PHOTO_FILE_SUCCESS_ALL_80
        public static final String photoFileSuccessAll80 = "photo_file_success_all_80";


        // SHOW_GUIDE_NEW_VERSION
        public static final String showGuideNewVersion = "show_guide_new_version";


        // SHOW_GUIDE_ALL_NETDISK_NORMAL_ALBUM
        public static final String showGuideAllNetdiskNormalAlbum = "show_guide_all_netdisk_normal_album";

        // SEND_SHARE_DIR_LINK_WITH_WEIXIN
        public static final String sendShareDirLinkWithWeixin = "send_share_dir_link_with_weixin";


        // SEND_SHARE_DIR_LINK
        public static final String sendShareDirLink = "send_share_dir_link";


        // CLICK_ADD_SHARE_DIR_MEMBER
        public static final String clickAddShareDirMember = "click_add_share_dir_member";
        // CLICK_REMOVE_SHARE_DIR_MEMBER
        public static final String clickRemoveShareDirMember = "click_remove_share_dir_member";
        // CLICK_ACCEPT_SHARE_DIR_MEMBER
        public static final String clickAcceptShareDirMember = "click_accept_share_dir_member";
        // CLICK_SHARE_DIR_OPERATION_LOG
        public static final String clickShareDirOperationLog = "click_share_dir_operation_log";
        // CREATE_SHARE_DIRECTORY_SUCCESS
        public static final String createShareDirectorySuccess = "create_share_directory_success";
        // CLICK_MOVE_IN_SHARE_DIRECTORY
        public static final String clickMoveInShareDirectory = "click_move_in_share_directory";
        // CLICK_COPY_SHARE_DIRECTORY
        public static final String clickCopyShareDirectory = "click_copy_share_directory";
        // CLICK_MODIFY_RELATION
        public static final String clickModifyRelation = "click_modify_relation";

        /**
         * This is the follow half of the pair with clickDeleteFollowButtonFromShareDirectory on
         * the next line. Both values end in "_from_share_directory", unlike the "share_dir"
         * spelling used by the member and link keys above.
         */
        public static final String clickFollowButtonFromShareDirectory = "click_follow_button_from_share_directory";
        // click_delete_follow_button_from_share_directory
        public static final String clickDeleteFollowButtonFromShareDirectory = "click_delete_follow_button_from_share_directory";
        // click_share_directory_detail
        public static final String clickShareDirectoryDetail = "click_share_directory_detail";
        // click_cancel_share_directory
        public static final String clickCancelShareDirectory = "click_cancel_share_directory";



        // CHANGE_DIR_TYPE_OPERATION
        public static final String changeDirTypeOperation = "change_dir_type_operation";
        // CHANGE_TO_BABY_DIR_TYPE_OPERATION
        public static final String changeToBabyDirTypeOperation = "change_to_baby_dir_type_operation";
        // CHANGE_TO_TRAVEL_DIR_TYPE_OPERATION
        public static final String changeToTravelDirTypeOperation = "change_to_travel_dir_type_operation";
        // CHANGE_TO_PHOTO_DIR_TYPE_OPERATION
        public static final String changeToPhotoDirTypeOperation = "change_to_photo_dir_type_operation";
        // CHANGE_TO_NORMAL_DIR_TYPE_OPERATION
        public static final String changeToNormalDirTypeOperation = "change_to_normal_dir_type_operation";



        // SHOW_MARK_MYSELF_GUIDE
        public static final String showMarkMyselfGuide = "show_mark_myself_guide";
        // CLICK_CLOSE_MARK_MYSELF_GUIDE
        public static final String clickCloseMarkMyselfGuide = "click_close_mark_myself_guide";
        // CLICK_FIRST_SIX_FACE_IN_MARK_MYSELF_GUIDE
        public static final String clickFirstSixFaceInMarkMyselfGuide = "click_first_six_face_in_mark_myself_guide";
        // CLICK_NON_OF_THESE_IN_MARK_MYSELF_GUIDE
        public static final String clickNonOfTheseInMarkMyselfGuide = "click_non_of_these_in_mark_myself_guide";
        // NEED_MERGE_FACE_IN_MARK_MYSELF_GUIDE
        public static final String needMergeFaceInMarkMyselfGuide = "need_merge_face_in_mark_myself_guide";
        // MARK_SINGLE_FACE_FAILED_IN_MARK_MYSELF_GUIDE
        public static final String markSingleFaceFailedInMarkMyselfGuide = "mark_single_face_failed_in_mark_myself_guide";
        // MERGE_FACE_FAILED_IN_MARK_MYSELF_GUIDE
        public static final String mergeFaceFailedInMarkMyselfGuide = "merge_face_failed_in_mark_myself_guide";






        //card_package_import_dialog_one_click_btn
        public static final String cardPackageImportDialogOneClickBtn = "card_package_import_dialog_one_click_btn";
        //card_package_import_dialog_one_show
        public static final String cardPackageImportDialogOneShow = "card_package_import_dialog_one_show";
        // card_package_import_dialog_three_show
        public static final String cardPackageImportDialogThreeShow = "card_package_import_dialog_three_show";
        //card_package_import_dialog_three_click_btn
        public static final String cardPackageImportDialogThreeClickBtn = "card_package_import_dialog_three_click_btn";
        // start_package_from_import_guide
        public static final String startPackageFromImportGuide = "start_package_from_import_guide";
        //add_package_success_from_import_guide
        public static final String addPackageSuccessFromImportGuide = "add_package_success_from_import_guide";
        //card_list_import_head_guide_show
        public static final String cardListImportHeadGuideShow = "card_list_import_head_guide_show";
        //card_list_import_head_guide_click_confirm_btn
        public static final String cardListImportHeadGuideClickConfirmBtn = "card_list_import_head_guide_click_confirm_btn";
        //card_list_import_head_guide_click_close_btn
        public static final String cardListImportHeadGuideClickCloseBtn = "card_list_import_head_guide_click_close_btn";
        //card_list_empty_view_click_import_btn
        public static final String cardListEmptyViewClickImportBtn = "card_list_empty_view_click_import_btn";
        //importing_card_dialog_show
        public static final String importingCardDialogShow = "importing_card_dialog_show";
        //importing_card_dialog_click_btn
        public static final String importingCardDialogClickBtn = "importing_card_dialog_click_btn";
        //import_card_success_count
        public static final String importCardSuccessCount = "import_card_success_count";

        //recognize_card_from_verify_show
        public static final String recognizeCardFromVerifyShow = "recognize_card_from_verify_show";
        //recognize_card_from_verify_click_move_btn
        public static final String recognizeCardFromVerifyClickMoveBtn = "recognize_card_from_verify_click_move_btn";
        //recognize_card_from_verify_click_next_btn
        public static final String recognizeCardFromVerifyClickNextBtn = "recognize_card_from_verify_click_next_btn";


        // edit_card_from_verify_show
        public static final String editCardFromVerifyShow = "edit_card_from_verify_show";
        //edit_card_from_verify_add_success
        public static final String editCardFromVerifyAddSuccess = "edit_card_from_verify_add_success";

        //card_package_head_view_click
        public static final String cardPackageHeadViewClick = "card_package_head_view_click";
        //card_package_list_show
        public static final String cardPackageListShow = "card_package_list_show";

        //second_pwd_set_activity_show
        public static final String secondPwdSetActivityShow = "second_pwd_set_activity_show";
        //second_pwd_set_password_success
        public static final String secondPwdSetPasswordSuccess = "second_pwd_set_password_success";

        //second_pwd_unlock_activity_show
        public static final String secondPwdUnlockActivityShow = "second_pwd_unlock_activity_show";
        //second_pwd_unlock_failed_by_password
        public static final String secondPwdUnlockFailedByPassword = "second_pwd_unlock_failed_by_password";
        // second_pwd_back_key_click
        public static final String secondPwdBackKeyClick = "second_pwd_back_key_click";
        //lock_card_package_by_overdue
        public static final String lockCardPackageByOverdue = "lock_card_package_by_overdue";
        // card_list_add_card_click_btn
        public static final String cardListAddCardClickBtn = "card_list_add_card_click_btn";

        // click_guide_ok_all_netdisk_normal_album
        public static final String clickGuideOkAllNetdiskNormalAlbum = "click_guide_ok_all_netdisk_normal_album";
        // click_guide_close_all_netdisk_normal_album
        public static final String clickGuideCloseAllNetdiskNormalAlbum = "click_guide_close_all_netdisk_normal_album";
        // fail_guide_all_netdisk_normal_album
        public static final String failGuideAllNetdiskNormalAlbum = "fail_guide_all_netdisk_normal_album";

        // show_guide_sub_dir_normal_album
        public static final String showGuideSubDirNormalAlbum = "show_guide_sub_dir_normal_album";
        // click_guide_ok_sub_dir_normal_album
        public static final String clickGuideOkSubDirNormalAlbum = "click_guide_ok_sub_dir_normal_album";
        // click_guide_close_sub_dir_normal_album
        public static final String clickGuideCloseSubDirNormalAlbum = "click_guide_close_sub_dir_normal_album";


        // click_guide_all_netdisk_normal_album_form_sub_dir
        public static final String clickGuideAllNetdiskNormalAlbumFormSubDir = "click_guide_all_netdisk_normal_album_form_sub_dir";
        // click_guide_close_all_netdisk_normal_album_form_sub_dir
        public static final String clickGuideCloseAllNetdiskNormalAlbumFormSubDir = "click_guide_close_all_netdisk_normal_album_form_sub_dir";


        // show_guide_baby_album
        public static final String showGuideBabyAlbum = "show_guide_baby_album";
        // click_guide_create_baby_album
        public static final String clickGuideCreateBabyAlbum = "click_guide_create_baby_album";
        // click_guide_close_create_baby_album
        public static final String clickGuideCloseCreateBabyAlbum = "click_guide_close_create_baby_album";

        // fail_guide_create_dir_baby_album
        public static final String failGuideCreateDirBabyAlbum = "fail_guide_create_dir_baby_album";

        // fail_guide_copy_file_baby_album
        public static final String failGuideCopyFileBabyAlbum = "fail_guide_copy_file_baby_album";

        // fail_guide_switch_property_baby_album
        public static final String failGuideSwitchPropertyBabyAlbum = "fail_guide_switch_property_baby_album";

        // success_create_baby_album
        public static final String successCreateBabyAlbum = "success_create_baby_album";


        // show_create_baby_album_total_time
        public static final String showCreateBabyAlbumTotalTime = "show_create_baby_album_total_time";

        // show_share_guide_normal_album
        public static final String showShareGuideNormalAlbum = "show_share_guide_normal_album";
        // show_share_guide_baby_album
        public static final String showShareGuideBabyAlbum = "show_share_guide_baby_album";
        // show_share_guide_travel_album
        public static final String showShareGuideTravelAlbum = "show_share_guide_travel_album";

        // click_ok_share_guide_album
        public static final String clickOkShareGuideAlbum = "click_ok_share_guide_album";


        //card_add_volume_guide_dialog_show
        public static final String cardAddVolumeGuideDialogShow = "card_add_volume_guide_dialog_show";
        //card_new_user_guide_dialog_show
        public static final String cardNewUserGuideDialogShow = "card_new_user_guide_dialog_show";
        //card_add_volume_guide_dialog_click_btn
        public static final String cardAddVolumeGuideDialogClickBtn = "card_add_volume_guide_dialog_click_btn";
        // start_package_from_add_volume_guide
        public static final String startPackageFromAddVolumeGuide = "start_package_from_add_volume_guide";
        //add_package_success_from_add_volume_guide
        public static final String addPackageSuccessFromAddVolumeGuide = "add_package_success_from_add_volume_guide";


        // new_user_guide_dialog_show_time
        public static final String newUserGuideDialogShowTime = "new_user_guide_dialog_show_time";
        // new_version_guide_dialog_show_time
        public static final String newVersionGuideDialogShowTime = "new_version_guide_dialog_show_time";


        //new_image_detail_drawer_show
        public static final String newImageDetailDrawerShow = "new_image_detail_drawer_show";
        //new_image_detail_more_location
        public static final String newImageDetailMoreLocation = "new_image_detail_more_location";
        //new_image_detail_more_date
        public static final String newImageDetailMoreDate = "new_image_detail_more_date";
        //new_image_detail_more_folder
        public static final String newImageDetailMoreFolder = "new_image_detail_more_folder";

        //image_detail_person_click
        public static final String imageDetailPersonClick = "image_detail_person_click";
        //image_detail_thing_click
        public static final String imageDetailThingClick = "image_detail_thing_click";

        //cloud_image_all_person_click
        public static final String cloudImageAllPersonClick = "cloud_image_all_person_click";

        //cloud_image_person_click
        public static final String cloudImagePersonClick = "cloud_image_person_click";

        //cloud_image_person_click_distribution
        public static final String cloudImagePersonClickDistribution = "cloud_image_person_click_distribution";

        //property_album_all_person_click
        public static final String propertyAlbumAllPersonClick = "property_album_all_person_click";

        //property_album_person_click
        public static final String propertyAlbumPersonClick = "property_album_person_click";

        //property_album_person_click_distribution
        public static final String propertyAlbumPersonClickDistribution = "property_album_person_click_distribution";

        //cloud_image_classification_tab_click
        public static final String cloudImageClassificationTabClick = "cloud_image_classification_tab_click";
        //property_album_classification_tab_click
        public static final String propertyAlbumClassificationTabClick = "property_album_classification_tab_click";
        //property_album_latest_image_tab_click
        public static final String propertyAlbumLatestImageTabClick = "property_album_latest_image_tab_click";

        //baby_album_classification_click
        public static final String babyAlbumClassificationClick = "baby_album_classification_click";
        //travel_album_classification_click
        public static final String travelAlbumClassificationClick = "travel_album_classification_click";
        //classification_thing_click
        public static final String classificationThingClick = "classification_thing_click";

        //all
        public static final String all = "all";
        // image_category
        public static final String imageCategory = "image_category";

        // normal_album
        public static final String normalAlbum = "normal_album";

        // shared_directory
        public static final String sharedDirectory = "shared_directory";

        // classification_things_timeline_preview
        public static final String classificationThingsTimelinePreview = "classification_things_timeline_preview";
        // classification_things_timeline_remove_tag
        public static final String classificationThingsTimelineRemoveTag = "classification_things_timeline_remove_tag";

        // card_list_empty_view_add_click_btn
        public static final String cardListEmptyViewAddClickBtn = "card_list_empty_view_add_click_btn";

        //card_type_list_show
        public static final String cardTypeListShow = "card_type_list_show";

        //recognize_card_from_add_show
        public static final String recognizeCardFromAddShow = "recognize_card_from_add_show";
        //recognize_card_add_image
        public static final String recognizeCardAddImage = "recognize_card_add_image";

        //add_image_from_camera
        public static final String addImageFromCamera = "add_image_from_camera";
        //add_image_from_gallery
        public static final String addImageFromGallery = "add_image_from_gallery";
        //add_image_from_netdisk
        public static final String addImageFromNetdisk = "add_image_from_netdisk";
        //recognize_card_from_add_next_click_btn
        public static final String recognizeCardFromAddNextClickBtn = "recognize_card_from_add_next_click_btn";

        //edit_card_from_add_show
        public static final String editCardFromAddShow = "edit_card_from_add_show";
        //edit_card_from_add_back_key_click
        public static final String editCardFromAddBackKeyClick = "edit_card_from_add_back_key_click";
        //edit_card_from_add_confirm_click_btn
        public static final String editCardFromAddConfirmClickBtn = "edit_card_from_add_confirm_click_btn";
        //edit_card_from_add_add_card_success
        public static final String editCardFromAddAddCardSuccess = "edit_card_from_add_add_card_success";

        //card_list_item_click
        public static final String cardListItemClick = "card_list_item_click";

        //card_detail_show
        public static final String cardDetailShow = "card_detail_show";
        //card_detail_delete_click_btn
        public static final String cardDetailDeleteClickBtn = "card_detail_delete_click_btn";
        //card_detail_download_click_btn
        public static final String cardDetailDownloadClickBtn = "card_detail_download_click_btn";
        //card_detail_move_click_btn
        public static final String cardDetailMoveClickBtn = "card_detail_move_click_btn";
        //card_detail_circular_click
        public static final String cardDetailCircularClick = "card_detail_circular_click";
        //card_list_pull_down_refresh
        public static final String cardListPullDownRefresh = "card_list_pull_down_refresh";
        //card_preview_image_download
        public static final String cardPreviewImageDownload = "card_preview_image_download";

        //card_list_verify_card_item_click
        public static final String cardListVerifyCardItemClick = "card_list_verify_card_item_click";


        /**
         * This value is a prefix of newVersionGuideDialogShowTime
         * ("new_version_guide_dialog_show_time"). Only an exact match on the key keeps the show
         * count apart from the show-time key. The same holds for the key pair that ends in
         * "_back_and_close_click" and "_confirm_btn_click" below.
         */
        public static final String newVersionGuideDialogShow = "new_version_guide_dialog_show";

        //new_version_guide_dialog_back_and_close_click
        public static final String newVersionGuideDialogBackAndCloseClick = "new_version_guide_dialog_back_and_close_click";

        //new_version_guide_dialog_confirm_btn_click
        public static final String newVersionGuideDialogConfirmBtnClick = "new_version_guide_dialog_confirm_btn_click";


        /**
         * 引导dialog停留时长
         */
        public static final String addVolumeGuideDialogShowTime = "add_volume_guide_dialog_show_time";
        /**
         * The 引导dialog停留时长 Javadoc above attaches only to addVolumeGuideDialogShowTime, so this
         * field has no doc of its own. Its value ends in "_show_time", like the other dwell-time
         * keys, for example newUserGuideDialogShowTime.
         */
        public static final String importGuideDialogOneShowTime = "import_guide_dialog_one_show_time";


        //video_subtitle_adjust
        public static final String videoSubtitleAdjust = "video_subtitle_adjust";


        //probationary_guide_purchase_end_has_task
        public static final String probationaryGuidePurchaseEndHasTask = "probationary_guide_purchase_end_has_task";




        //note_editor_page_show
        public static final String noteEditorPageShow = "note_editor_page_show";
        //create_note_from_home_entry
        public static final String createNoteFromHomeEntry = "create_note_from_home_entry";
        //note_home_title_click
        public static final String noteHomeTitleClick = "note_home_title_click";
        //note_main_switch_tag
        public static final String noteMainSwitchTag = "note_main_switch_tag";
        //note_main_tools_edit_tag_click
        public static final String noteMainToolsEditTagClick = "note_main_tools_edit_tag_click";
        //note_tag_sheets_manage_button_click
        public static final String noteTagSheetsManageButtonClick = "note_tag_sheets_manage_button_click";
        //note_tag_delete
        public static final String noteTagDelete = "note_tag_delete";
        //note_tag_delete_dialog_confirm
        public static final String noteTagDeleteDialogConfirm  = "note_tag_delete_dialog_confirm";
        //note_tag_create
        public static final String noteTagCreate  = "note_tag_create";
        //note_editor_page_more_tag_manage_click
        public static final String noteEditorPageMoreTagManageClick  = "note_editor_page_more_tag_manage_click";
        //note_tag_sheets_update_button_click
        public static final String noteTagSheetsUpdateButtonClick  = "note_tag_sheets_update_button_click";
        //note_favorite_view_origin_click
        public static final String noteFavoriteViewOriginClick  = "note_favorite_view_origin_click";
        // note_favorite_menu_share_click
        public static final String noteFavoriteMenuShareClick = "note_favorite_menu_share_click";
        // note_favorite_menu_share_click-2
        public static final String noteFavoriteMenuShareClickSecond = "note_favorite_menu_share_click";
        //note_editor_font_click
        public static final String noteEditorFontClick  = "note_editor_font_click";
        //note_editor_font_bold_click
        public static final String noteEditorFontBoldClick  = "note_editor_font_bold_click";
        //note_editor_font_head_click
        public static final String noteEditorFontHeadClick  = "note_editor_font_head_click";
        //note_editor_font_list_click
        public static final String noteEditorFontListClick  = "note_editor_font_list_click";
        //note_editor_font_center_click
        public static final String noteEditorFontCenterClick  = "note_editor_font_center_click";

        //note_create_shortcut_click
        public static final String noteCreateShortcutClick  = "note_create_shortcut_click";
        //note_shortcut_click
        public static final String noteShortcutClick  = "note_shortcut_click";

        //note_share_favorite_to_weixin
        public static final String noteShareFavoriteToWeixin  = "note_share_favorite_to_weixin";
        //note_share_favorite_to_weixin_circle
        public static final String noteShareFavoriteToWeixinCircle  = "note_share_favorite_to_weixin_circle";
        //note_share_favorite_to_qq
        public static final String noteShareFavoriteToQq  = "note_share_favorite_to_qq";
        //note_share_favorite_to_qqzone
        public static final String noteShareFavoriteToQqzone  = "note_share_favorite_to_qqzone";

        //pan_code_copy_link_text
        public static final String panCodeCopyLinkText = "pan_code_copy_link_text";

        //小程序拉起客户端页面打点
        //wap_small_program_launch_app_page
        public static final String wapSmallProgramLaunchAppPage  = "wap_small_program_launch_app_page";
        //wap_small_program_pcode_launch_app_page
        public static final String wapSmallProgramPcodeLaunchAppPage  = "wap_small_program_pcode_launch_app_page";
        //wap_small_program_pcode_launch_app_page_click
        public static final String wapSmallProgramPcodeLaunchAppPageClick  = "wap_small_program_pcode_launch_app_page_click";


        //小程序拉起客户端时账号弹窗打点
        //wap_small_program_scheme_launch_app_account_dialog
        public static final String wapSmallProgramSchemeLaunchAppAccountDialog = "wap_small_program_scheme_launch_app_account_dialog";
        //wap_small_program_pcode_launch_app_account_dialog
        public static final String wapSmallProgramPcodeLaunchAppAccountDialog = "wap_small_program_pcode_launch_app_account_dialog";
        //wap_small_program_scheme_launch_app_account_dialog_click
        public static final String wapSmallProgramSchemeLaunchAppAccountDialogClick = "wap_small_program_scheme_launch_app_account_dialog_click";
        //wap_small_program_pcode_launch_app_account_dialog_click
        public static final String wapSmallProgramPcodeLaunchAppAccountDialogClick = "wap_small_program_pcode_launch_app_account_dialog_click";


        /**
         * “我”页面左上角扫一扫入口
         * aboutMeLeftTopScan
         */
        public static final String aboutMeLeftTopScan = "about_me_left_top_scan";

        /**
         * “我”页面右上角设置入口
         * aboutMeRightTopSetting
         */
        public static final String aboutMeRightTopSetting = "about_me_right_top_setting";


        /**
         * hybrid接口异常日志打点--VIP相关
         * 1、VIP hybrid 接口的funcname参数为不支持的类型
         * vipHybridFuncnameError
         * 2、VIP hybrid 接口缺少参数
         * vipHybridParamError
         * 3、hybrid接口中window.open("action://")类型的url中缺少要求的参数
         * vipHybridActionParamError
         */
        public static final String vipHybridFuncnameError = "vip_hybrid_funcname_error";
        /**
         * This is item 2 of the list in the Javadoc above: the VIP hybrid call is missing a
         * parameter. That Javadoc attaches only to vipHybridFuncnameError, so this field carries
         * no doc of its own.
         */
        public static final String vipHybridParamError = "vip_hybrid_param_error";
        public static final String vipHybridActionParamError = "vip_hybrid_action_param_error";

        /**
         * “分段延长”功能指标监控
         * 1.有机会点击的场景显示
         * probationaryGuideIncentiveShow
         * 2.待开始场景显示
         * probationaryGuidePrebeginShow
         * 3.进行中场景显示
         * probationaryGuideRunningShow
         * 4.进行中场景立即消耗
         * probationaryGuideConsumeClick
         * 5.进行中场景立即开通
         * probationaryGuideRunningBuySvipClick
         * 6.延长结束场景显示
         * probationaryGuideEndShow
         * 7.延长结束场景立即开通
         * probationaryGuideEndBuySvipClick
         * 8.延长结束场景立即开通特权
         * probationaryGuideEndBuyPrivilegeClick
         * 9.点击特权无进行中任务
         * probationaryPrivilegeClickNoRunningTask
         * 10.购买结束场景显示
         * probationaryGuidePurchaseEndShow
         * 11.购买结束场景立即开通
         * probationaryGuidePurchaseEndBuySvipClick
         * 12.购买结束场景立即开通特权
         * probationaryGuidePurchaseEndBuyPrivilegeClick
         * 13.购买结束场景关闭按钮
         * probationaryGuidePurchaseEndCloseClick
         */
        public static final String probationaryGuideIncentiveShow = "probationary_guide_incentive_show";
        /**
         * This is item 2 of the numbered list above: the pending-start scene is shown. The list's
         * Javadoc attaches only to probationaryGuideIncentiveShow. The remaining items, 3 to 13,
         * follow in list order, one field per line.
         */
        public static final String probationaryGuidePrebeginShow = "probationary_guide_prebegin_show";
        /**
         * This is item 3: the running scene is shown.
         */
        public static final String probationaryGuideRunningShow = "probationary_guide_running_show";
        /**
         * This is item 4: "consume now" is pressed in the running scene.
         */
        public static final String probationaryGuideConsumeClick = "probationary_guide_consume_click";
        /**
         * This is item 5: "activate now" is pressed in the running scene.
         */
        public static final String probationaryGuideRunningBuySvipClick = "probationary_guide_running_buy_svip_click";
        /**
         * This is item 6: the scene shown after the extension ends.
         */
        public static final String probationaryGuideEndShow = "probationary_guide_end_show";
        /**
         * This is item 7: "activate now" is pressed after the extension ends.
         */
        public static final String probationaryGuideEndBuySvipClick = "probationary_guide_end_buy_svip_click";
        /**
         * This is item 8: "activate privilege now" is pressed after the extension ends.
         */
        public static final String probationaryGuideEndBuyPrivilegeClick = "probationary_guide_end_buy_privilege_click";
        /**
         * This is item 9: the privilege is clicked while no task is running.
         */
        public static final String probationaryPrivilegeClickNoRunningTask = "probationary_privilege_click_no_running_task";
        /**
         * This is item 10: the purchase-ended scene is shown. probationaryGuidePurchaseEndHasTask,
         * declared earlier in the file, shares this prefix but is not part of the numbered list.
         */
        public static final String probationaryGuidePurchaseEndShow = "probationary_guide_purchase_end_show";
        /**
         * This is item 11: "activate now" is pressed in the purchase-ended scene.
         */
        public static final String probationaryGuidePurchaseEndBuySvipClick = "probationary_guide_purchase_end_buy_svip_click";
        /**
         * This is item 12: "activate privilege now" is pressed in the purchase-ended scene.
         */
        public static final String probationaryGuidePurchaseEndBuyPrivilegeClick = "probationary_guide_purchase_end_buy_privilege_click";
        /**
         * This is item 13: the close button in the purchase-ended scene.
         */
        public static final String probationaryGuidePurchaseEndCloseClick = "probationary_guide_purchase_end_close_click";

        /**
         * 音频服务入口
         * 排序方式选择“按时间排序”
         * fileSortByTime
         * 点击进入“歌单详情”
         * audioServiceEntryPlaylistDetailClick
         * 点击进入“全部歌单”
         * audioServiceEntryAllPlaylistClick
         * 点击“创建歌单”
         * audioServiceEntryCreatePlaylist
         * 点击“更多“按钮
         * serviceMenuMoreClick
         */
        public static final String fileSortByTime = "file_sort_by_time";
        /**
         * This is the second entry of the audio-service list above: opening the playlist detail.
         * That Javadoc attaches only to fileSortByTime. fileSortByName, its counterpart, is
         * declared much further down under the 文件列表排序 heading. sortByTimeInPlaylistDetail is a
         * separate key for sorting inside the playlist detail page.
         */
        public static final String audioServiceEntryPlaylistDetailClick = "audio_service_entry_playlist_detail_click";
        /**
         * This is the list's third entry: opening "all playlists".
         */
        public static final String audioServiceEntryAllPlaylistClick = "audio_service_entry_all_playlist_click";
        /**
         * This is the list's fourth entry: "create playlist". Creating a playlist from the
         * add-to-playlist flow is logged under createPlaylistInAudioIntoPlaylist, and
         * playListCreate below is a third key; each records a distinct string.
         */
        public static final String audioServiceEntryCreatePlaylist = "audio_service_entry_create_playlist";
        /**
         * This is the list's last entry: the "more" button.
         */
        public static final String serviceMenuMoreClick = "service_menu_more_click";

        // 选择文件加入歌单
        public static final String audioIntoPlaylist = "audio_into_playlist";

        // 选择文件加入歌单->创建歌单
        public static final String createPlaylistInAudioIntoPlaylist = "create_playlist_in_audio_into_playlist";

        // 歌单详情页 播放全部音频
        public static final String playAllInPlaylistDetail = "play_all_in_playlist_detail";

        // 歌单详情页 下载全部音频
        public static final String downloadAllInPlaylistDetail = "download_all_in_playlist_detail";

        // 歌单详情页 按时间排序
        public static final String sortByTimeInPlaylistDetail = "sort_by_time_in_playlist_detail";

        // 歌单详情页 按名称排序
        public static final String sortByNameInPlaylistDetail = "sort_by_name_in_playlist_detail";

        // 歌单详情页 移出和删除
        public static final String moveDeleteFromPlaylistDetail = "move_delete_from_playlist_detail";

        // 歌单详情页 添加文件
        public static final String addFileInPlaylistDetail = "add_file_in_playlist_detail";

        /**
         * 歌单、音频列表、播放器部分打点
         */

        public static final String playListCreate = "play_list_create";

        /**
         * The 歌单、音频列表、播放器 heading above is a Javadoc with no field directly after it, and it ends
         * up attached to playListCreate. This field and the ones below in this group have no doc.
         */
        public static final String playListEditMode = "play_list_edit_mode";

        /**
         * This key belongs to the same playlist group as playListCreate.
         */
        public static final String playListPlayAudio = "play_list_play_audio";

        /**
         * This key belongs to the same playlist group. playAllInPlaylistDetail and the other
         * "_in_playlist_detail" keys above are separate strings for actions taken inside that
         * page.
         */
        public static final String playListOpenDetailPage = "play_list_open_detail_page";

        /**
         * This key is the player-side entry of the same group.
         */
        public static final String audioPlayerOpenAudioList = "audio_player_open_audio_list";

        /**
         * This key also comes from the player, for the alarm dialog's cancel button.
         */
        public static final String audioPlayerSetAlarmDialogCancel = "audio_player_set_alarm_dialog_cancel";


        /*
        * 夜间模式
        * skin_switch_to_dark 进入夜间模式点击数
        * skin_switch_to_day 退出夜间模式点击数
        */
        public static final String skinSwitchToDark = "skin_switch_to_dark";
        /**
         * This is the exit half of the night-mode pair. The note above it is a plain block
         * comment, not Javadoc, so tools do not show it for either field.
         */
        public static final String skinSwitchToDay = "skin_switch_to_day";

        /**
        * 快速设置
        */
        //quick_settings_has_no_video_compress_config_but_support_video_compress
        public static final String quickSettingsHasNoVideoCompressConfigButSupportVideoCompress = "quick_settings_has_no_video_compress_config_but_support_video_compress";

        /**
         * 首页有一张swan
         * 用户至少有一张swan的展现次数
         * homePageRecentShowOneSwanInfo
         * 点击直接打开工具的次数
         * homePageRecentClickOpenOneSwan
         */
        //homePageRecentShowOneSwanInfo
        public static final String homePageRecentShowOneSwanInfo = "home_page_recent_show_one_swan_info";
        //homePageRecentClickOpenOneSwan
        public static final String homePageRecentClickOpenOneSwan = "home_page_recent_click_open_one_swan";
        /*
        * p2p助手 pmall链接点击
        */
        public static final String p2pAssistantPmallUrlClick = "p2p_assistant_pmall_url_click";

        /**
         * 搜索阿拉丁界面展示时打点
         * searchAladdinShowInfo
         */
        public static final String searchAladdinShowInfo = "search_aladdin_show_info";

        /**
         * There is no heading here. This key shares the "note_share_favorite_" prefix with the
         * WeChat and QQ share keys declared earlier.
         */
        public static final String noteShareFavoriteCopyLink = "note_share_favorite_copy_link";
        /**
         * This key shares the same prefix as the other note-share keys.
         */
        public static final String noteShareFavoriteSinaWeibo = "note_share_favorite_sina_weibo";
        /**
         * The word order here is "ad_card". The close and show keys further down use "card_ad"
         * (homeStoryCardAdClose, homeStoryCardAdShow). A search for the prefix
         * "home_story_card_ad" therefore finds those two keys but not this one.
         */
        public static final String homeStoryAdCardLaunchPage = "home_story_ad_card_launch_page";
        /**
         * This value is unrelated by prefix to taskNotCompleteDoTask
         * ("task_not_complete_do_task"). The two keys are matched only by exact string.
         */
        public static final String schemeDoTask = "scheme_do_task";


        /**
         * DLAN 播放
         * dlna_set_urls_error 设置url失败
         * dlna_enable_operation 启用DLAN功能
         */
        public static final String dlnaSetUrlsError = "dlna_set_urls_error";
        /**
         * The "dlna_enable_operation 启用DLAN功能" line in the Javadoc above describes this key. The
         * "vast_dlna_" keys further down form a parallel set, for example
         * vastDlnaShowDeviceListDialog alongside dlnaShowDeviceListDialog. Each of those has its
         * own string, so the two sets are counted separately.
         */
        public static final String dlnaEnableOperation = "dlna_enable_operation";
        /**
         * Holds exactly the same string as dlnaEnableOperation above. An event logged through
         * either field produces an identical key, so the output cannot tell the two call sites
         * apart. Editing one value does not change the other.
         */
        public static final String dlnaEnableOperationSecond = "dlna_enable_operation";

        /**
         * 获取同局域网设备的总数
         */
        public static final String dlnaScanDeviceCount = "dlna_scan_device_count";
        /**
         * 设备列表dialog, 找到设备的数量
         */
        public static final String dlnaFindDeviceSize = "dlna_find_device_size";
        /**
         * 显示设备列表Dialog
         */
        public static final String dlnaShowDeviceListDialog = "dlna_show_device_list_dialog";
        /**
         * 点击设备列表dialog, 点击确定按钮的次数
         */
        public static final String dlnaClickDeviceListDialogOkButton = "dlna_click_device_list_dialog_ok_button";
        /**
         * 点击设备列表dialog, 点击取消按钮的次数
         */
        public static final String dlnaClickDeviceListDialogCancelButton = "dlna_click_device_list_dialog_cancel_button";
        /**
         * 显示controller界面
         */
        public static final String dlnaShowControllerActivity = "dlna_show_controller_activity";
        /**
         * 选定的DLAN, 渲染成功
         */
        public static final String dlnaSelectDeviceRenderSuccess = "dlna_select_device_render_success";
        /**
         * 选定的DLAN, 渲染失败
         */
        public static final String dlnaSelectDeviceRenderFailed = "dlna_select_device_render_failed";
        /**
         * 设置视频的媒体资源, 成功
         */
        public static final String dlnaSetDeviceMediaSuccess = "dlna_set_device_media_success";
        /**
         * 设置视频的媒体资源, 失败
         */
        public static final String dlnaSetDeviceMediaFailed = "dlna_set_device_media_failed";
        /**
         * 开始播放视频
         */
        public static final String dlnaDeviceBeginPlayVideo = "dlna_device_begin_play_video";
        /**
         * 暂停视频
         */
        public static final String dlnaDevicePauseVideo = "dlna_device_pause_video";
        /**
         * 恢复播放
         */
        public static final String dlnaDeviceResumeVideo = "dlna_device_resume_video";
        /**
         * 播放回调成功
         */
        public static final String dlnaDevicePlayCallbackSuccess = "dlna_device_play_callback_success";
        /**
         * 播放回调失败
         */
        public static final String dlnaDevicePlayCallbackFailed = "dlna_device_play_callback_failed";

        /*
        * 音频
        */
        public static final String audioHomePlay = "audio_home_play";
        /**
         * This is the pause half of the audioHomePlay pair. It is a separate string from
         * clickAudioCirclePauseBtn, which is logged from the audio circle.
         */
        public static final String audioHomePause = "audio_home_pause";
        /**
         * 文件列表排序
         * audio_service_sort_click
         * file_sort_by_name
         */
        //audio_service_sort_click
        public static final String audioServiceSortClick = "audio_service_sort_click";
        //file_sort_by_name
        public static final String fileSortByName = "file_sort_by_name";

        //quick_settings_album_backup_dialog_show
        public static final String quickSettingsAlbumBackupDialogShow = "quick_settings_album_backup_dialog_show";
        //quick_settings_album_backup_dialog_cancel_click
        public static final String quickSettingsAlbumBackupDialogCancelClick = "quick_settings_album_backup_dialog_cancel_click";
        //quick_settings_album_backup_dialog_start_click
        public static final String quickSettingsAlbumBackupDialogStartClick = "quick_settings_album_backup_dialog_start_click";

        //new_quick_settings_album_backup_dialog_show
        public static final String newQuickSettingsAlbumBackupDialogShow = "new_quick_settings_album_backup_dialog_show";
        //new_quick_settings_album_backup_dialog_cancel_click
        public static final String newQuickSettingsAlbumBackupDialogCancelClick = "new_quick_settings_album_backup_dialog_cancel_click";
        //new_quick_settings_album_backup_dialog_start_click
        public static final String newQuickSettingsAlbumBackupDialogStartClick = "new_quick_settings_album_backup_dialog_start_click";

        /**
         * 管理空间
         */
        //capacity_bar_manage_space_show
        public static final String capacityBarManageSpaceShow = "capacity_bar_manage_space_show";

        //capacity_bar_manage_space_click
        public static final String capacityBarManageSpaceClick = "capacity_bar_manage_space_click";

        /**
         *Story和ImageBrowser入口 引导点击
         */
        //"story_detail_youa_guide_click";
        public static final String storyDetailYouaGuideClick = "story_detail_youa_guide_click";
        //"story_list_youa_guide_click";
        public static final String storyListYouaGuideClick = "story_list_youa_guide_click";
        //"image_pager_youa_guide_click";
        public static final String imagePagerYouaGuideClick = "image_pager_youa_guide_click";


        //vip_right_button_show
        public static final String vipRightButtonShow = "vip_right_button_show";

        //vip_right_button_click
        public static final String vipRightButtonClick = "vip_right_button_click";

        //novel_reader_contents_show
        public static final String novelReaderContentsShow = "novel_reader_contents_show";
        //novel_reader_contents_click
        public static final String novelReaderContentsClick = "novel_reader_contents_click";
        //novel_reader_bookmark_tab_click
        public static final String novelReaderBookmarkTabClick = "novel_reader_bookmark_tab_click";
        //novel_reader_bookmarks_click
        public static final String novelReaderBookmarksClick = "novel_reader_bookmarks_click";
        //novel_reader_more_auto_trans_click
        public static final String novelReaderMoreAutoTransClick = "novel_reader_more_auto_trans_click";
        //novel_reader_more_full_search_click
        public static final String novelReaderMoreFullSearchClick = "novel_reader_more_full_search_click";
        //novel_reader_day_or_night_mode_click
        public static final String novelReaderDayOrNightModeClick = "novel_reader_day_or_night_mode_click";
        //novel_reader_eye_peotection_mode_click
        public static final String novelReaderEyePeotectionModeClick = "novel_reader_eye_peotection_mode_click";
        //novel_reader_setting_click
        public static final String novelReaderSettingClick = "novel_reader_setting_click";
        //novel_reader_setting_plus_text_size_click
        public static final String novelReaderSettingPlusTextSizeClick = "novel_reader_setting_plus_text_size_click";
        //novel_reader_setting_reduce_text_size_click
        public static final String novelReaderSettingReduceTextSizeClick = "novel_reader_setting_reduce_text_size_click";
        //novel_reader_setting_spacing_click
        public static final String novelReaderSettingSpacingClick = "novel_reader_setting_spacing_click";
        //novel_reader_setting_brightness_bar_sliding
        public static final String novelReaderSettingBrightnessBarSliding = "novel_reader_setting_brightness_bar_sliding";

        //open_trade_product_detail_page_by_pcode
        public static final String openTradeProductDetailPageByPcode = "open_trade_product_detail_page_by_pcode";

        //task_score_message_open_turn_na
        public static final String taskScoreMessageOpenTurnNa = "task_score_message_open_turn_na";


        //image_pager_share_tip_show-1
        public static final String imagePagerShareTipShow = "image_pager_share_tip_show";
        //image_pager_share_from_story-2
        public static final String imagePagerShareFromStory = "image_pager_share_from_story";

        //拉起客户端时的账号弹窗
        public static final String launchAppAccountDialog = "launch_app_account_dialog";

        /**
         * 用户反馈页面打点
         * show_new_feed_back
         */
        public static final String showNewFeedBack = "show_new_feed_back";

        /**
         * audio 添加列表
         *
         * add_to_play_list_button_click
         */
        public static final String addToPlayListButtonClick = "add_to_play_list_button_click";
        /**
         * The Javadoc above names only add_to_play_list_button_click, and it attaches only to
         * addToPlayListButtonClick. This key, editAddToPlayList and audioIntoPlaylist are further
         * separate strings for adding audio to a playlist.
         */
        public static final String selectAddToPlayListButtonClick = "select_add_to_play_list_button_click";
        // audio_number_over_1000
        public static final String audioNumberOver1000 = "audio_number_over_1000";
        // audio_edit_more_click
        public static final String audioEditMoreClick = "audio_edit_more_click";
        // edit_add_to_play_list
        public static final String editAddToPlayList = "edit_add_to_play_list";
        // delete_audio_play_list
        public static final String deleteAudioPlayList = "delete_audio_play_list";

        /**
         * 添加好友页面
         */
        public static final String addFriendPushClick = "add_friend_push_click";

        /**
         * “用户信息页”展示打点
         */
        public static final String userInfoPageShow = "user_info_page_show";

        /**
         * wap链接保存页面
         */
        //wap_link_save_page_show
        public static final String wapLinkSavePageShow = "wap_link_save_page_show";
        //wap_link_save_page_click_save
        public static final String wapLinkSavePageClickSave = "wap_link_save_page_click_save";
        //wap_link_down_page_show
        public static final String wapLinkDownPageShow = "wap_link_down_page_show";
        //wap_link_down_page_click_down
        public static final String wapLinkDownPageClickDown = "wap_link_down_page_click_down";

        /**
         * 网盘资料馆
         */
        //preview_trade_product_thumbnail
        public static final String previewTradeProductThumbnail = "preview_trade_product_thumbnail";

        /**
         * “我”页面会员、活动等Bar
         */
        //about_me_personal_member_and_activity_bar_ilevel_show
        public static final String aboutMePersonalMemberAndActivityBarIlevelShow = "about_me_personal_member_and_activity_bar_ilevel_show";
        //about_me_personal_member_and_activity_bar_ilevel_click
        public static final String aboutMePersonalMemberAndActivityBarIlevelClick = "about_me_personal_member_and_activity_bar_ilevel_click";


        //open_local_asset_vip_page
        public static final String openLocalAssetVipPage = "open_local_asset_vip_page";


        // 任务未完成, 去做任务
        public static final String taskNotCompleteDoTask = "task_not_complete_do_task";

        //点击关闭故事卡片广告
        public static final String homeStoryCardAdClose = "home_story_card_ad_close";
        //故事卡片广告展示
        public static final String homeStoryCardAdShow = "home_story_card_ad_show";

        // 绑定下载服务失败
        public static final String p2pBindDownloadServiceFail = "p2p_bind_download_service_fail";

        /**
         * This key is declared apart from addNetdiskNovelClick, which sits further down next to
         * addLocalNovelClick. Its local counterpart, addLocalNovelMultipleClick, follows the same
         * "_multiple_click" shape.
         */
        public static final String addNetdiskNovelMultipleClick = "add_netdisk_novel_multiple_click";

        /**
         * The local counterpart of this key is addLocalNovelShowEmpty, declared further down.
         */
        public static final String addNetdiskNovelShowEmpty = "add_netdisk_novel_show_empty";

        /**
         * 通过提取码打开详情页
         */
        public static final String openAlbumOrProductDetailPageByPcode = "open_album_or_product_detail_page_by_pcode";
        /**
         * The 通过提取码打开详情页 Javadoc attaches only to openAlbumOrProductDetailPageByPcode. This key
         * and openTradeProductDetailPageByPcode are further pcode-open keys with values of their
         * own.
         */
        public static final String openStoreDetailPageByPcode = "open_store_detail_page_by_pcode";

        /**
         * 对照组的打点内容"open"
         */
        public static final String similarityOpen = "similarity_open";
        /**
         * 相似图片过滤
         */
        public static final String similarityFilterImages = "similarity_filter_images";
        /**
         * 视频播放时点击设置同局域网dlna按钮打点
         */
        public static final String vastVideoDlnaClick = "vast_video_dlna_click";
        /**
         * 设备列表dialog, 用户搜索结果为空
         */
        public static final String vastDlnaRenderEmpty = "vast_dlna_render_empty";
        /**
         * 设备列表dialog, 用户能搜到设备
         */
        public static final String vastDlnaRenderList = "vast_dlna_render_list";
        /**
         * 展示dlna提示dialog
         */
        public static final String vastDlnaShowDlnaPromptDialog = "vast_dlna_show_dlna_prompt_dialog";
        /**
         * 出现渲染设备列表dialog
         */
        public static final String vastDlnaShowDeviceListDialog = "vast_dlna_show_device_list_dialog";
        /*
        * 选中设备这列, 点击确定button的打点
        */
        public static final String vastDlnaClickDeviceListDialogOkButton = "vast_dlna_click_device_list_dialog_ok_button";
        /**
         * 选中设备这列, 点击取消button的打点
         */
        public static final String vastDlnaClickDeviceListDialogCancelButton = "vast_dlna_click_device_list_dialog_cancel_button";
        /**
         * 设备列表dialog出现后, 展示controller的界面
         */
        public static final String vastDlnaShowControllerActivity = "vast_dlna_show_controller_activity";
        /**
         * setAVTransportURI, 成功打点
         */
        public static final String vastDlnaSetDeviceUrlSuccess = "vast_dlna_set_device_url_success";
        /**
         * setAVTransportURI, 失败打点
         */
        public static final String vastDlnaSetDeviceUrlFail = "vast_dlna_set_device_url_fail";
        /**
         * 播放接口, 成功打点
         */
        public static final String vastDlnaPlaySuccess = "vast_dlna_play_success";
        /**
         * 播放接口, 失败打点
         */
        public static final String vastDlnaPlayFail = "vast_dlna_play_fail";
        /**
         * 暂停接口, 成功打点
         */
        public static final String vastDlnaPauseSuccess = "vast_dlna_pause_success";
        /**
         * 暂停接口, 失败打点
         */
        public static final String vastDlnaPauseFail = "vast_dlna_pause_fail";
        /**
         * 停止接口, 成功打点
         */
        public static final String vastDlnaStopSuccess = "vast_dlna_stop_success";
        /**
         * 停止接口, 失败打点
         */
        public static final String vastDlnaStopFail = "vast_dlna_stop_fail";
        /** 点击播放次数打点 */
        public static final String vastDlnaClickPlay = "vast_dlna_click_play";
        /** 点击暂停次数打点 */
        public static final String vastDlnaClickPause = "vast_dlna_click_pause";
        /** 点击音量+次数打点 */
        public static final String vastDlnaClickVolumeUp = "vast_dlna_click_volume_up";
        /** 点击音量-次数打点 */
        public static final String vastDlnaClickVolumeDown = "vast_dlna_click_volume_down";

        // novel_reader_setting_background_click
        public static final String novelReaderSettingBackgroundClick = "novel_reader_setting_background_click";

        // novel_reader_setting_read_percent_click
        public static final String novelReaderSettingReadPercentClick = "novel_reader_setting_read_percent_click";

        // novel_shelf_show
        public static final String novelShelfShow = "novel_shelf_show";
        // novel_shelf_novel_click
        public static final String novelShelfNovelClick = "novel_shelf_novel_click";
        // novel_shelf_local_novel_click
        public static final String novelShelfLocalNovelClick = "novel_shelf_local_novel_click";
        // novel_shelf_cloud_novel_click
        public static final String novelShelfCloudNovelClick = "novel_shelf_cloud_novel_click";
        // novel_shelf_edit_share_click
        public static final String novelShelfEditShareClick = "novel_shelf_edit_share_click";
        // novel_shelf_edit_upload_click
        public static final String novelShelfEditUploadClick = "novel_shelf_edit_upload_click";
        // novel_shelf_edit_rename_click
        public static final String novelShelfEditRenameClick = "novel_shelf_edit_rename_click";
        // novel_shelf_edit_remove_click
        public static final String novelShelfEditRemoveClick = "novel_shelf_edit_remove_click";
        // novel_add_btn_click
        public static final String novelAddBtnClick = "novel_add_btn_click";
        // novel_add_local_btn_click
        public static final String novelAddLocalBtnClick = "novel_add_local_btn_click";
        // novel_add_netdisk_btn_click
        public static final String novelAddNetdiskBtnClick = "novel_add_netdisk_btn_click";

        // novel_shelf_more_clock
        public static final String novelShelfMoreClock = "novel_shelf_more_clock";

        // novel_shelf_empty_page_show
        public static final String novelShelfEmptyPageShow = "novel_shelf_empty_page_show";

        // novel_shelf_empty_page_add_novel_clock
        public static final String novelShelfEmptyPageAddNovelClock = "novel_shelf_empty_page_add_novel_clock";

        // novel_shelf_search_click
        public static final String novelShelfSearchClick = "novel_shelf_search_click";

        // album_timeline_more_add_shortcut
        public static final String albumTimelineMoreAddShortcut = "album_timeline_more_add_shortcut";

        // album_timeline_activity_from_shortcut
        public static final String albumTimelineActivityFromShortcut = "album_timeline_activity_from_shortcut";

        // open_local_novel_click
        public static final String openLocalNovelClick = "open_local_novel_click";

        // open_cloud_novel_click
        public static final String openCloudNovelClick = "open_cloud_novel_click";

        // open_cloud_and_local_novel_click
        public static final String openCloudAndLocalNovelClick = "open_cloud_and_local_novel_click";


        // add_local_novel_click
        public static final String addLocalNovelClick = "add_local_novel_click";
        // add_local_novel_multiple_click
        public static final String addLocalNovelMultipleClick = "add_local_novel_multiple_click";
        // add_local_novel_show_empty
        public static final String addLocalNovelShowEmpty = "add_local_novel_show_empty";
        // add_netdisk_novel_click
        public static final String addNetdiskNovelClick = "add_netdisk_novel_click";


        // reader_duration_between_30_and_60_mins
        public static final String readerDurationBetween30And60Mins = "reader_duration_between_30_and_60_mins";
        // reader_duration_more_than_60_mins
        public static final String readerDurationMoreThan60Mins = "reader_duration_more_than_60_mins";
        // reader_click_add_shelf
        public static final String readerClickAddShelf = "reader_click_add_shelf";
        // reader_click_move_shelf
        public static final String readerClickMoveShelf = "reader_click_move_shelf";
        // reader_click_more_reader
        public static final String readerClickMoreReader = "reader_click_more_reader";
        // switch_shelf_view
        public static final String switchShelfView = "switch_shelf_view";


        // go_to_bdreader_activity
        public static final String goToBdreaderActivity = "go_to_bdreader_activity";

        // show_novel_context_over
        public static final String showNovelContextOver = "show_novel_context_over";

        // open_bdreader_failed_or_sucessed
        public static final String openBdreaderFailedOrSucessed = "open_bdreader_failed_or_sucessed";

        //video_playing_page_switch_video
        public static final String videoPlayingPageSwitchVideo = "video_playing_page_switch_video";


        // 从音频圆圈进入音频播放器
        public static final String enterAudioPlayerFromAudioCircle = "enter_audio_player_from_audio_circle";

        // 拖动音频圆圈
        public static final String moveAudioCircle = "move_audio_circle";


        // 点击播放按钮
        public static final String clickAudioCirclePlayBtn = "click_audio_circle_play_btn";


        // 点击暂停按钮
        public static final String clickAudioCirclePauseBtn = "click_audio_circle_pause_btn";


        /*
         * public interface for statistics counters
         */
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

        /*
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

        // 统计事件的key
        /**
         * Every field declared in an interface is implicitly public, static and final. Each one
         * here is initialised with a literal, so each is a compile-time constant that the Java
         * compiler copies into every class that uses it. Changing a value therefore has no effect
         * on callers until those callers are recompiled. Renaming a constant leaves the reported
         * key unchanged, because only the string value is used. No two String constants in this
         * interface share a value, and the compiler does not enforce that. A new key that repeats
         * an existing string would merge two events into one count.
         */
        String CLICK_OK_BUY_SVIP_FOR_SINGKIL_GUIDE_DIALOG = "click_ok_buy_svip_for_singkil_guide_dialog";
        String SHOW_BIND_SINGKIL_GUIDE_DIALOG = "show_bind_singkil_guide_dialog";
        String CLICK_OK_BIND_SINGKIL_GUIDE_DIALOG = "click_ok_bind_singkil_guide_dialog";
        String SHOW_BIND_SINGKIL_TIP_UP_TRANSMITTER = "show_bind_singkil_tip_up_transmitter";
        String CLICK_OK_BIND_SINGKIL_TIP_UP_TRANSMITTER = "click_ok_bind_singkil_tip_up_transmitter";
        String CLICK_CLOSE_BIND_SINGKIL_TIP_UP_TRANSMITTER = "click_close_bind_singkil_tip_up_transmitter";
        String SHOW_BIND_SINGKIL_TIP_DL_TRANSMITTER = "show_bind_singkil_tip_dl_transmitter";
        String CLICK_OK_BIND_SINGKIL_TIP_DL_TRANSMITTER = "click_ok_bind_singkil_tip_dl_transmitter";
        /**
         * The int constants below are codes, not event keys. AD_TABLE_ERROR_ONE through
         * AD_TABLE_ERROR_FOUR take the values 1 to 4, and AD_TABLE_ERROR_ZERO, declared further
         * down, adds 0. These values overlap with AD_POST_ERROR_* and AD_ERROR_TYPE_*: the value 1
         * occurs in all three groups. A bare int therefore only has meaning next to the key it is
         * sent with. Two of these constants with the same value cannot both be case labels in one
         * switch, because that is a compile error.
         */
        int AD_TABLE_ERROR_ONE = 1;
        int AD_TABLE_ERROR_TWO = 2;
        int AD_TABLE_ERROR_THREE = 3;
        int AD_TABLE_ERROR_FOUR = 4;
        /**
         * This String key sits between the AD_TABLE_ERROR_* and AD_POST_ERROR_* codes. That
         * placement is by declaration order only; nothing in this interface ties a code to a key.
         */
        String AD_GET_TABLE_ERROR = "ad_get_table_error";
        /**
         * The AD_POST_ERROR_* codes are 0 and 1. They are the same values as AD_TABLE_ERROR_ZERO
         * and AD_TABLE_ERROR_ONE, so the two groups cannot be told apart by value alone.
         */
        int AD_POST_ERROR_ZERO = 0;
        int AD_POST_ERROR_ONE = 1;
        String AD_GET_POST_ERROR = "ad_get_post_error";
        String SHOW_PERMISSION_GUIDE_TIP_MAIN_PAGE = "show_permission_guide_tip_main_page";
        String CLICK_FIX_ON_PERMISSION_GUIDE_TIP_MAIN_PAGE = "click_fix_on_permission_guide_tip_main_page";
        String CLICK_CLOSE_ON_PERMISSION_GUIDE_TIP_MAIN_PAGE = "click_close_on_permission_guide_tip_main_page";
        String SHOW_PERMISSION_GUIDE_TIP_BACKUP_SETTING_PAGE = "show_permission_guide_tip_backup_setting_page";
        String CLICK_FIX_ON_PERMISSION_GUIDE_TIP_BACKUP_SETTING_PAGE = "click_fix_on_permission_guide_tip_backup_setting_page";
        String UPLOAD_GIF_SUCCESS_ALL = "upload_gif_success_all";
        String UPLOAD_GIF_FAIL_ALL = "upload_gif_fail_all";
        String IMAGE_SEARCH_COUNT = "image_search_count";
        String GIF_IMAGE_PREVIEW_COUNT = "gif_image_preview_count";
        String IMAGE_PREVIEW_LONG_IMAGE_COUNT = "image_preview_long_image_count";
        String IMAGE_PREVIEW_UNSURE_LONG_IMAGE_COUNT = "image_preview_unsure_long_image_count";
        /**
         * The trailing "_85" is part of the key string itself. Dropping it or changing it would
         * report under a different key.
         */
        String ENTER_CATEGORY_IMAGE_COUNT_85 = "enter_category_image_count_85";
        String CATEGORY_IMAGE_YEAR_CLUSTER_CLICK = "category_image_year_cluster_click";
        String CATEGORY_IMAGE_MONTH_CLUSTER_CLICK = "category_image_month_cluster_click";
        String CATEGORY_IMAGE_DAY_CLUSTER_CLICK = "category_image_day_cluster_click";
        String ENTER_NORMAL_ALBUM_COUNT_85 = "enter_normal_album_count_85";
        String NORMAL_ALBUM_YEAR_CLUSTER_CLICK = "normal_album_year_cluster_click";
        /**
         * The string reads "monty", which is spelled differently from the constant name. The
         * string is what identifies the event, so leave it as is. Editing it would split this
         * event across two keys.
         */
        String NORMAL_ALBUM_MONTH_CLUSTER_CLICK = "normal_album_monty_cluster_click";
        /**
         * STATISTICS_TYPE_* covers only the values 4 to 7. Values 0 to 3 are not declared in this
         * interface. These are plain ints, so nothing restricts a caller to this range.
         */
        int STATISTICS_TYPE_FOUR = 4;
        int STATISTICS_TYPE_FIVE = 5;
        int STATISTICS_TYPE_SIX = 6;
        int STATISTICS_TYPE_SEVEN = 7;
        String NETDISK_APPLICATION_START = "netdisk_application_start";
        String SHARE_TO_ME_DIR_NOTIFY_DELETE_FAILED = "share_to_me_dir_notify_delete_failed";
        String MY_SHARE_DIR_NOTIFY_DELETE_FAILED = "my_share_dir_notify_delete_failed";
        String WEB_LAUNCH_SAVE = "web_launch_save";
        String WEB_LAUNCH_PLAY = "web_launch_play";
        String WEB_LAUNCH_DOWNLOAD = "web_launch_download";
        String WEB_LAUNCH_SHARE_INVITE = "web_launch_share_invite";
        String WEB_LAUNCH_SPECIAL_INFO = "web_launch_special_info";
        String WEB_LAUNCH_JOIN_GROUP = "web_launch_join_group";
        String WEB_LAUNCH_ACTIVITY = "web_launch_activity";
        String WEB_LAUNCH_PROFILE = "web_launch_profile";
        String WEB_LAUNCH_PLUGIN = "web_launch_plugin";
        String CLOUD_IMAGE_THUMBNAIL_LOAD_TIME = "cloud_image_thumbnail_load_time";
        String TIMELINE_FIRST_SCREEN_LOAD_TIME_REPORT = "timeline_first_screen_load_time_report";
        /**
         * AD_ERROR_TYPE_ONE and AD_ERROR_TYPE_TWO repeat the values 1 and 2 used by
         * AD_TABLE_ERROR_ONE and AD_TABLE_ERROR_TWO. They differ only by name.
         */
        int AD_ERROR_TYPE_ONE = 1;
        int AD_ERROR_TYPE_TWO = 2;
        /**
         * The five AD_*_ERROR keys below are separate event names. They are not codes to be
         * combined with the int constants above.
         */
        String AD_EMPTY_TABLE_ERROR = "ad_empty_table_error";
        String AD_FLOW_RATE_OVER_ERROR = "ad_flow_rate_over_error";
        String AD_NONE_KEY_ERROR = "ad_none_key_error";
        String AD_WRITE_TABLE_ERROR = "ad_write_table_error";
        String AD_DOWNLOAD_IMAGE_ERROR = "ad_download_image_error";
        /**
         * This constant completes the AD_TABLE_ERROR_* range, giving 0 to 4 together with the four
         * constants near the top. It is declared apart from them.
         */
        int AD_TABLE_ERROR_ZERO = 0;
        String ADVANCE_PERMISSION_TWO_CLOSE = "advance_permission_two_close";
        String ADVANCE_PERMISSION_TWO_CLOSE_TIP = "advance_permission_two_close_tip";
        String SUCCESS_OPEN_BATTERY_OPTIMIZATION = "success_open_battery_optimization";
        /**
         * Each REQUEST_PERMISSION_* key below has a GRANTED_PERMISSION_* key with the same suffix,
         * covering the same ten permissions in the same order. When adding a permission, add it to
         * both lists so every request key has a matching grant key.
         */
        String REQUEST_PERMISSION_READ_CALL_LOG = "request_permission_read_call_log";
        String REQUEST_PERMISSION_READ_EXTERNAL_STORAGE = "request_permission_read_external_storage";
        String REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = "request_permission_write_external_storage";
        String REQUEST_PERMISSION_SEND_SMS = "request_permission_send_sms";
        String REQUEST_PERMISSION_READ_SMS = "request_permission_read_sms";
        String REQUEST_PERMISSION_READ_CONTACTS = "request_permission_read_contacts";
        String REQUEST_PERMISSION_WRITE_CONTACTS = "request_permission_write_contacts";
        String REQUEST_PERMISSION_ACCESS_FINE_LOCATION = "request_permission_access_fine_location";
        String REQUEST_PERMISSION_ACCESS_COARSE_LOCATION = "request_permission_access_coarse_location";
        String REQUEST_PERMISSION_CAMERA = "request_permission_camera";
        /**
         * These are the grant counterparts of the REQUEST_PERMISSION_* keys above, with matching
         * suffixes.
         */
        String GRANTED_PERMISSION_READ_CALL_LOG = "granted_permission_read_call_log";
        String GRANTED_PERMISSION_READ_EXTERNAL_STORAGE = "granted_permission_read_external_storage";
        String GRANTED_PERMISSION_WRITE_EXTERNAL_STORAGE = "granted_permission_write_external_storage";
        String GRANTED_PERMISSION_SEND_SMS = "granted_permission_send_sms";
        String GRANTED_PERMISSION_READ_SMS = "granted_permission_read_sms";
        String GRANTED_PERMISSION_READ_CONTACTS = "granted_permission_read_contacts";
        String GRANTED_PERMISSION_WRITE_CONTACTS = "granted_permission_write_contacts";
        String GRANTED_PERMISSION_ACCESS_FINE_LOCATION = "granted_permission_access_fine_location";
        String GRANTED_PERMISSION_ACCESS_COARSE_LOCATION = "granted_permission_access_coarse_location";
        String GRANTED_PERMISSION_CAMERA = "granted_permission_camera";
        /**
         * This value is camelCase ("loadImage"), unlike the lower_snake_case values around it. The
         * value is the key exactly as written, so do not reformat it.
         */
        String LOAD_IMAGE = "loadImage";
        String ENABLE_DLNA_SUCCESS = "enable_dlna_success";
        String ENABLE_DLNA_FAIL = "enable_dlna_fail";
        String NORMAL_ALBUM_DAY_CLUSTER_CLICK = "normal_album_day_cluster_click";
        String VIDEO_LOCK_CLICK = "video_lock_click";
        String VIDEO_SCREEN_CLICK_IN_LOCK_STATE = "video_screen_click_in_lock_state";
        String VIDEO_VOLUME_ADJUST_BY_KEY_PRESS = "video_volume_adjust_by_key_press";
        String VIDEO_VOLUME_ADJUST_BY_GESTURE = "video_volume_adjust_by_gesture";
        String VIDEO_BRIGHTNESS_ADJUST_BY_GESTURE = "video_brightness_adjust_by_gesture";
        String VIDEO_VOLUME_ADJUST_BY_SEEK = "video_volume_adjust_by_seek";
        String VIDEO_BRIGHTNESS_ADJUST_BY_SEEK = "video_brightness_adjust_by_seek";
        String VIDEO_MORE_CLICK = "video_more_click";
        String VIDEO_SAVE_CLICK = "video_save_click";
        String VIDEO_DOWNLOAD_CLICK = "video_download_click";
        String SUBTITLE_SWITCH_CLICK = "subtitle_switch_click";
        String VIDEO_QUALITY_BUTTON_CLICK = "video_quality_button_click";
        String DOWNLOAD_IMAGE_COUNT = "download_image_count";
        String PREVIEW_DOWNLOAD_IMAGE_COUNT = "preview_download_image_count";
        /**
         * Permission-dialog and permission-group keys. The ADVANCE_PERMISSION_TWO_CLOSE keys near
         * the top belong with ADVANCE_PERMISSION_TWO_SHOW here, even though they are declared
         * elsewhere in the file.
         */
        String BASE_PERMISSION_SHOW_DIALOG_ALLOW_EXPLANATION = "base_permission_show_dialog_allow_explanation";
        String BASE_PERMISSION_SHOW_DIALOG_NOT_ALLOW_EXPLANATION = "base_permission_show_dialog_not_allow_explanation";
        String ADVANCE_PERMISSION_ONE_SHOW = "advance_permission_one_show";
        String SHOW_SMS_PERMISSION_GROUP = "show_sms_permission_group";
        String SHOW_CONTACTS_PERMISSION_GROUP = "show_contacts_permission_group";
        String SHOW_LOCATION_PERMISSION_GROUP = "show_location_permission_group";
        String SHOW_PHONE_PERMISSION_GROUP = "show_phone_permission_group";
        String ADVANCE_PERMISSION_ONE_OPEN = "advance_permission_one_open";
        String ADVANCE_PERMISSION_ONE_CLOSE = "advance_permission_one_close";
        String ADVANCE_PERMISSION_TWO_SHOW = "advance_permission_two_show";
        String LIVE_PHOTO_EXPORT_COUNT = "live_photo_export_count";
        String LIVE_PHOTO_EXPORT_ONLY_IMAGE = "live_photo_export_only_image";
        String LIVE_PHOTO_EXPORT_ALL = "live_photo_export_all";
        String CLOUD_7Z_UNZIP_OPEN_FILE_LIST = "cloud_7z_unzip_open_file_list";
        String SHOW_CLOUD_7Z_UNZIP_GUIDE_BUY_VIP = "show_cloud_7z_unzip_guide_buy_vip";
        String SHOW_CLOUD_7Z_UNZIP_GUIDE_BUY_SVIP = "show_cloud_7z_unzip_guide_buy_svip";
        String SHOW_CLOUD_7Z_UNZIP_GUIDE_UPGRADE_SVIP = "show_cloud_7z_unzip_guide_upgrade_svip";
        String SHOW_CLOUD_7Z_UNZIP_NO_SPACE_GUIDE = "show_cloud_7z_unzip_no_space_guide";
        String CLOUD_7Z_UNZIP_CLICK_UNZIP_ALL_FILES = "cloud_7z_unzip_click_unzip_all_files";
        String CLOUD_7Z_UNZIP_SHOW_PASSWORD = "cloud_7z_unzip_show_password";
        String CLOUD_7Z_UNZIP_CLICK_SAVE_FILE_TO_PATH = "cloud_7z_unzip_click_save_file_to_path";
        String CLOUD_7Z_UNZIP_CLICK_DOWNLOAD_FILE = "cloud_7z_unzip_click_download_file";
        String IMAGE_PREVIEW_LIVE_PHOTO_COUNT = "image_preview_live_photo_count";
        String IMAGE_PREVIEW_LIVE_PHOTO_PLAY_VIDEO_CLICK = "image_preview_live_photo_play_video_click";
        String IMAGE_PREVIEW_LIVE_PHOTO_PLAY_VIDEO_FAILED = "image_preview_live_photo_play_video_failed";
        String IMAGE_PREVIEW_LIVE_PHOTO_FROM_TASK_COUNT = "image_preview_live_photo_from_task_count";
        String LIVE_PHOTO_FROM_TASK_PLAY_VIDEO_CLICK = "live_photo_from_task_play_video_click";
        String SWITCH_TO_MONTH_VIEW_BEFORE_LOAD_FINISH = "switch_to_month_view_before_load_finish";
        String LOGIN_REGISTER_ACTIVITY_FINISH = "login_register_activity_finish";
        String DOCUMENT_FILE_SUCCESS_ALL = "document_file_success_all";
        String DOCUMENT_FILE_FAIL_ALL = "document_file_fail_all";
        String MUSIC_FILE_SUCCESS_ALL = "music_file_success_all";
        String MUSIC_FILE_FAIL_ALL = "music_file_fail_all";
        /**
         * The string is "maunul_upload_start", which is spelled differently from the constant
         * name. Keep the string unchanged so the event stays under the same key.
         */
        String MANUAL_UPLOAD_START = "maunul_upload_start";
        String BACKUP_STATE_INFO = "backup_state_info";
        String LOCAL_ALBUM_COUNT_AND_SIZE = "local_album_count_and_size";
        /**
         * DLNA keys come in SUCCESS/FAIL pairs for scan, connect, set media, play, volume, seek
         * and pause. ENABLE_DLNA_SUCCESS and ENABLE_DLNA_FAIL, declared earlier, form one more
         * pair. Add both halves when covering a new DLNA step.
         */
        String SCANNER_DLNA_DEVICE_SUCCESS = "scanner_dlna_device_success";
        String SCANNER_DLNA_DEVICE_FAIL = "scanner_dlna_device_fail";
        String CONNECT_DLNA_DEVICE_SUCCESS = "connect_dlna_device_success";
        String CONNECT_DLNA_DEVICE_FAIL = "connect_dlna_device_fail";
        String SET_DLNA_MEDIA_SUCCESS = "set_dlna_media_success";
        String SET_DLNA_MEDIA_FAIL = "set_dlna_media_fail";
        String PLAY_DLNA_MEDIA_SUCCESS = "play_dlna_media_success";
        String PLAY_DLNA_MEDIA_FAIL = "play_dlna_media_fail";
        String CHANGE_DLNA_MEDIA_VOLUME_SUCCESS = "change_dlna_media_volume_success";
        String CHANGE_DLNA_MEDIA_VOLUME_FAIL = "change_dlna_media_volume_fail";
        String CHANGE_DLNA_MEDIA_SEEK_SUCCESS = "change_dlna_media_seek_success";
        String CHANGE_DLNA_MEDIA_SEEK_FAIL = "change_dlna_media_seek_fail";
        String PAUSE_DLNA_MEDIA_SUCCESS = "pause_dlna_media_success";
        String PAUSE_DLNA_MEDIA_FAIL = "pause_dlna_media_fail";
        String CACHED_PROPERTY_ALBUM_COUNT = "cached_property_album_count";
        String VISIT_CACHED_PROPERTY_ALBUM_COUNT = "visit_cached_property_album_count";
        String PLATFORM_SDK_LAUNCH_PICK_FILE = "platform_sdk_launch_pick_file";
        String FIRST_SCREEN_LOAD_TIME = "first_screen_load_time";
        String WEB_LAUNCH_SUM_COUNT = "web_launch_sum_count";
        String MARK_LOCATION_PHOTO_COUNT = "mark_location_photo_count";
        String WEB_LAUNCH_SHARE_LINK = "web_launch_share_link";
        /**
         * The trailing "_2" is part of the key string. It is not a separate parameter.
         */
        String NEW_ENTER_ABOUT_ME_2 = "new_enter_about_me_2";
        String VIP_CENTER_CLICK = "vip_center_click";
        String OPEN_IN_OTHER_APP_WITH_EXTENSION = "open_in_other_app_with_extension";
        String LIVE_PHOTO_PREVIEW_DOWNLOAD_COUNT = "live_photo_preview_download_count";
        String LIVE_PHOTO_OTHER_DOWNLOAD_COUNT = "live_photo_other_download_count";
        String VIDEO_SPEED_DIALOG_FREE_SPEED_CLICK = "video_speed_dialog_free_speed_click";
        String VIDEO_SPEED_DIALOG_FREE_SPEED_SUCCESS = "video_speed_dialog_free_speed_success";
        String VIDEO_SPEED_DIALOG_NO_FREE_TOBE_SVIP_SHOW = "video_speed_dialog_no_free_tobe_svip_show";
        String VIDEO_SPEED_HAS_FREE_VIDEO_SWITCH = "video_speed_has_free_video_switch";
        String VIDEO_SPEED_OFFLINE_FREE_VIDEO_SWITCH = "video_speed_offline_free_video_switch";
        String QR_LOGIN_ENTRY_CLICK = "qr_login_entry_click";
        String QR_LOGIN_PAGE_SHOW = "qr_login_page_show";
        String QR_LOGIN_SUCCESS = "qr_login_success";
        String LOGIN_ACTIVITY_SHOWN = "login_activity_shown";
        String LOGIN_ENTRANCE_BUTTON_CLICK_TYPE = "login_entrance_button_click_type";
        String ENTRANCE_BUTTON_WX_LOGIN_RESULT = "entrance_button_wx_login_result";
        String ENTRANCE_BUTTON_BD_LOGIN_RESULT = "entrance_button_bd_login_result";
        String ENTRANCE_BUTTON_LOGIN_TYPE = "entrance_button_login_type";
        String ENTRANCE_BUTTON_REG_TYPE = "entrance_button_reg_type";
        String ENTRANCE_BUTTON_REG_SUCC_TYPE = "entrance_button_reg_succ_type";
        String USER_LOGIN_TYPE = "user_login_type";
        String USER_LOGIN_SPEND = "user_login_spend";
        String USER_LOGOUT_SPEND = "user_logout_spend";
        String PROMPT_USE_FACE_ID_DIALOG_SHOWN = "prompt_use_face_id_dialog_shown";
        String PROMPT_USE_FACE_ID_DIALOG_CANCEL_BTN_CLICK = "prompt_use_face_id_dialog_cancel_btn_click";
        String PROMPT_USE_FACE_ID_DIALOG_OK_BTN_CLICK = "prompt_use_face_id_dialog_ok_btn_click";
        String ENTER_CARD_PAGE_BY_SECOND_PWD = "enter_card_page_by_second_pwd";
        String ENTER_SAFE_BOX_BY_SECOND_PWD = "enter_safe_box_by_second_pwd";
        String ENTER_CARD_PAGE_BY_FACE_ID = "enter_card_page_by_face_id";
        String ENTER_SAFE_BOX_BY_FACE_ID = "enter_safe_box_by_face_id";
        String ENTER_FACE_VERIFY_PAGE = "enter_face_verify_page";
        String FOLDER_CLICK_FILE_UPLOAD = "folder_click_file_upload";
        String PUSH_SYSTEM_NOTIFY_CLICK_TIME = "push_system_notify_click_time";
        String LAUNCH_FROM_THIRD_APPLICATION = "launch_from_third_application";
        String LAUNCH_FROM_CLICK_ICON = "launch_from_click_icon";
        String WAP_LAUNCH_CHECK_ACTIVITY = "wap_launch_check_activity";
        String WAP_LAUNCH_SHARE = "wap_launch_share";
        String WAP_LAUNCH_SHARE_TO_FRIENDS = "wap_launch_share_to_friends";
        String WAP_LAUNCH_SHARE_TO_WEIXIN = "wap_launch_share_to_weixin";
        String WAP_LAUNCH_SHARE_TO_WEIXIN_QUAN = "wap_launch_share_to_weixin_quan";
        String WAP_LAUNCH_SHARE_COPY_LINK = "wap_launch_share_copy_link";
        String WAP_LAUNCH_SHARE_TO_OTHERS = "wap_launch_share_to_others";
        String WAP_LAUNCH_SHARE_SUCCESS = "wap_launch_share_success";
        String WAP_LAUNCH_SUCCESS_BY_COMMAND = "wap_launch_success_by_command";
        String SHOW_LIST_ICON_IN_MAIN_PAGE = "show_list_icon_in_main_page";
        String CLICK_LIST_ICON_IN_MAIN_PAGE = "click_list_icon_in_main_page";
        String VIDEO_SPEED_BUTTON_CLICK = "video_speed_button_click";
        /**
         * Speed keys spell the number out in words ("zerosevenfive", "onetwofive", "onefive"),
         * with "normal" and "double" as words too. The audio speed keys further down use the same
         * suffixes, so a new speed needs a key in both families.
         */
        String VIDEO_SWITCH_ZERO_SEVEN_FIVE = "video_switch_zerosevenfive";
        String VIDEO_SWITCH_NORMAL = "video_switch_normal";
        String VIDEO_SWITCH_ONE_TWO_FIVE = "video_switch_onetwofive";
        String VIDEO_SWITCH_ONE_FIVE = "video_switch_onefive";
        String VIDEO_SWITCH_DOUBLE = "video_switch_double";
        String VIDEO_SPEED_RIGHT_FREE_TOBE_SVIP = "video_speed_right_free_tobe_svip";
        String VIDEO_SPEED_RIGHT_NO_FREE_TOBE_SVIP = "video_speed_right_no_free_tobe_svip";
        String VIDEO_SPEED_DIALOG_FREE_TOBE_SVIP = "video_speed_dialog_free_tobe_svip";
        String VIDEO_SPEED_DIALOG_NO_FREE_TOBE_SVIP = "video_speed_dialog_no_free_tobe_svip";
        String VIDEO_SPEED_DIALOG_FREE_SPEED_SHOW = "video_speed_dialog_free_speed_show";
        String VISIT_AUDIO_FROM_SAFEBOX_LIST_COUNT = "visit_audio_from_safebox_list_count";
        String VISIT_AUDIO_FROM_CLOUDP2P_LIST_COUNT = "visit_audio_from_cloudp2p_list_count";
        String VISIT_AUDIO_FROM_FEED_LIST_COUNT = "visit_audio_from_feed_list_count";
        String VISIT_AUDIO_FROM_TRANSMIT_LIST_COUNT = "visit_audio_from_transmit_list_count";
        String VISIT_AUDIO_FROM_SERVICE_LIST_COUNT = "visit_audio_from_service_list_count";
        String VISIT_AUDIO_FROM_ZIP_PREVIEW_COUNT = "visit_audio_from_zip_preview_count";
        String VISIT_AUDIO_FROM_WAP_COUNT = "visit_audio_from_wap_count";
        String VISIT_AUDIO_FROM_PATCH_PLAY_LIST_COUNT = "visit_audio_from_patch_play_list_count";
        String VISIT_AUDIO_DOWNLOAD_SDK_COUNT = "visit_audio_download_sdk_count";
        String AUDIO_PLAY_PAUSE_BUTTON_CLICK = "audio_play_pause_button_click";
        String AUDIO_PLAY_NEXT_BUTTON_CLICK = "audio_play_next_button_click";
        String AUDIO_PLAY_PREVIOUS_BUTTON_CLICK = "audio_play_previous_button_click";
        String AUDIO_PLAY_SWITCH_MODE_ORDER = "audio_play_switch_mode_order";
        String AUDIO_PLAY_SWITCH_MODE_SINGLE = "audio_play_switch_mode_single";
        String AUDIO_PLAY_SWITCH_MODE_RANDOM = "audio_play_switch_mode_random";
        String AUDIO_PLAY_QUALITY_BUTTON_CLICK = "audio_play_quality_button_click";
        String AUDIO_PLAY_SEEK_BAR_DRAG = "audio_play_seek_bar_drag";
        String AUDIO_PLAY_SHARE_BUTTON_CLICK = "audio_play_share_button_click";
        String AUDIO_PLAY_EXIT_BUTTON_CLICK = "audio_play_exit_button_click";
        String AUDIO_PLAY_EXIT_BUTTON_CLICK_CONFIRM = "audio_play_exit_button_click_confirm";
        String AUDIO_PLAY_EXIT_BUTTON_CLICK_CONTINUE = "audio_play_exit_button_click_continue";
        String AUDIO_PLAY_TAKEUP_BUTTON_CLICK = "audio_play_takeup_button_click";
        String AUDIO_SHOW_FLOW_DIALOG_COUNT = "audio_show_flow_dialog_count";
        String AUDIO_SHOW_FLOW_DIALOG_CONTINUE_PLAY_COUNT = "audio_show_flow_dialog_continue_play_count";
        /**
         * The string reads "cancle", which is spelled differently from the constant name. The
         * string is the key, so keep it as written.
         */
        String AUDIO_SHOW_FLOW_DIALOG_CANCEL_PLAY_COUNT = "audio_show_flow_dialog_cancle_play_count";
        String SMALL_PROGRAM_SHARE_WEIXIN = "small_program_share_weixin";
        String CLOSE_BTN_CLICK_IN_FACE_VERIFY_PAGE = "close_btn_click_in_face_verify_page";
        String OK_BTN_CLICK_IN_SECOND_PWD_PAGE = "ok_btn_click_in_second_pwd_page";
        String FACE_SECOND_PWD_SWITCH_OFF = "face_second_pwd_switch_off";
        String FACE_SECOND_PWD_SWITCH_ON = "face_second_pwd_switch_on";
        /**
         * The string ends in "pws_use", while the constant name and the neighbouring keys use
         * "pwd". Only the string is reported, so leave it unchanged.
         */
        String FACE_SECOND_PWD_USE = "face_second_pws_use";
        String FACE_SECOND_PWD_DIALOG_OK_BTN_CLICK = "face_second_pwd_dialog_ok_btn_click";
        String FACE_SECOND_PWD_DIALOG_CANCEL_BTN_CLICK = "face_second_pwd_dialog_cancel_btn_click";
        String FACE_VERIFY_FAIL_DIALOG_OK_BTN_CLICK = "face_verify_fail_dialog_ok_btn_click";
        String OPEN_AUDIO_BACKUP_BUTTON_CLICK_COUNT = "open_audio_backup_button_click_count";
        String VIEW_AUDIO_BACKUP_DIR_COUNT = "view_audio_backup_dir_count";
        String CLOSE_AUDIO_BACKUP_COUNT = "close_audio_backup_count";
        String OPEN_AUDIO_BACKUP_COUNT = "open_audio_backup_count";
        String SELECT_AUDIO_AUTO_BACKUP_DIR = "select_audio_auto_backup_dir";
        String SELECT_AUDIO_DIR_CONFIRM_COUNT = "select_audio_dir_confirm_count";
        String BACKUP_AUDIO_SUCCESS_ALL = "backup_audio_success_all";
        String BACKUP_AUDIO_FAIL_ALL = "backup_audio_fail_all";
        String BACKUP_AUDIO_SUCCESS_NOT_RAPID_UPLOAD = "backup_audio_success_not_rapid_upload";
        String COVER_INSTALL_SMALL_FLOW = "cover_install_small_flow";
        String COVER_INSTALL_SMALL_FLOW_IMAGE_BACKUP = "cover_install_small_flow_image_backup";
        String IMAGE_BACKUP_OPEN_SWITCH_CLOSE = "image_backup_open_switch_close";
        String QUICK_SETTING_CLOSE_AUDIO_BACKUP_COUNT = "quick_setting_close_audio_backup_count";
        String QUICK_SETTING_OPEN_AUDIO_BACKUP_COUNT = "quick_setting_open_audio_backup_count";
        String AUDIO_TYPE_AS_VIDEO_TYPE_COUNT = "audio_type_as_video_type_count";
        String VISIT_AUDIO_FROM_COMMON_CLOUDFILE_LIST_COUNT = "visit_audio_from_common_cloudfile_list_count";
        String VISIT_AUDIO_FROM_CATEGORY_LIST_COUNT = "visit_audio_from_category_list_count";
        String VISIT_AUDIO_FROM_SEARCH_LIST_COUNT = "visit_audio_from_search_list_count";
        String AUDIO_SPEED_DIALOG_FREE_SPEED_SUCCESS = "audio_speed_dialog_free_speed_success";
        String AUDIO_SPEED_DIALOG_NO_FREE_TOBE_SVIP_SHOW = "audio_speed_dialog_no_free_tobe_svip_show";
        String AUDIO_SPEED_HAS_FREE_AUDIO_SWITCH = "audio_speed_has_free_audio_switch";
        String AUDIO_SPEED_OFFLINE_FREE_AUDIO_SWITCH = "audio_speed_offline_free_audio_switch";
        String AUDIO_PLAY_PAGE_CREATE = "audio_play_page_create";
        String SHOW_CLASSIFICATION_PERSONAL_FACE_REMINDER_COUNT = "show_classification_personal_face_reminder_count";
        String CLASSIFICATION_PERSONAL_FACE_SWITCH_ON = "classification_personal_face_switch_on";
        String CLASSIFICATION_PERSONAL_FACE_SWITCH_OFF = "classification_personal_face_switch_off";
        String CONFIRM_CLOSE_PERSONAL_FACE_COUNT = "confirm_close_personal_face_count";
        String CANCEL_CLOSE_PERSONAL_FACE_COUNT = "cancel_close_personal_face_count";
        String NETDISK_FILE_CATEGORY_SHOW = "netdisk_file_category_show";
        String NETDISK_FILE_CATEGORY_RECENT_SHOW = "netdisk_file_category_recent_show";
        String RECENT_NET_LOADING_FAILED = "recent_net_loading_failed";
        String RECENT_NET_LOADING_SUCC = "recent_net_loading_succ";
        String RECENT_PREVIEW_FILE = "recent_preview_file";
        String RECENT_DELETE_SELECTED_ITEMS = "recent_delete_selected_items";
        String RECENT_DELETE_ALL_ITEMS = "recent_delete_all_items";
        String RECENT_CONFIRM_DELETE_ITEMS = "recent_confirm_delete_items";
        String RECENT_SELECT_ALL_ITEMS = "recent_select_all_items";
        String RECENT_SEARCH = "recent_search";
        String RECENT_CLICK_MORE = "recent_click_more";
        String RECENT_ITEM_SHOW = "recent_item_show";
        String RECENT_ITEM_CLICK = "recent_item_click";
        String RECENT_SECOND_ACTIVITY_SHOW = "recent_second_activity_show";
        String RECENT_SHOW_MAX_COUNT = "recent_show_max_count";
        String RECENT_SECOND_COPY = "recent_second_copy";
        String SHARE_WEIXIN_ALL_SUCCESS = "share_weixin_all_success";
        String SHARE_TO_FRIENDS_SUCCESS = "share_to_friends_success";
        String AUDIO_HOME_VISIBLE = "audio_home_visible";
        String AUDIO_HOME_CLICK = "audio_home_click";
        String AUDIO_HOME_GONE = "audio_home_gone";
        String AUDIO_HAS_LOCK_SCREEN_COUNT = "audio_has_lock_screen_count";
        String CLICK_LOCK_SCREEN_PLAY_PAUSE_COUNT = "click_lock_screen_play_pause_count";
        String CLICK_LOCK_SCREEN_PREV_COUNT = "click_lock_screen_prev_count";
        String CLICK_LOCK_SCREEN_NEXT_COUNT = "click_lock_screen_next_count";
        String CLICK_LOCK_SCREEN_SEEKBAR_COUNT = "click_lock_screen_seekbar_count";
        /**
         * The string runs "systemlock" together, while the constant name separates SYSTEM and
         * LOCK. The reported key is the string exactly as written.
         */
        String AUDIO_HAS_SYSTEM_LOCK_SCREEN_COUNT = "audio_has_systemlock_screen_count";
        String AUDIO_PLAY_COUNT = "audio_play_count";
        String AUDIO_PLAY_BLOCK_COUNT = "audio_play_block_count";
        String AUDIO_SPEED_BUTTON_CLICK = "audio_speed_button_click";
        /**
         * These audio speed keys mirror the VIDEO_SWITCH_* and VIDEO_SPEED_* keys, with the prefix
         * "audio_" instead of "video_". Keep the two families in step when adding or removing a
         * speed.
         */
        String AUDIO_SWITCH_ZERO_SEVEN_FIVE = "audio_switch_zerosevenfive";
        String AUDIO_SWITCH_NORMAL = "audio_switch_normal";
        String AUDIO_SWITCH_ONE_TWO_FIVE = "audio_switch_onetwofive";
        String AUDIO_SWITCH_ONE_FIVE = "audio_switch_onefive";
        String AUDIO_SWITCH_DOUBLE = "audio_switch_double";
        String AUDIO_SPEED_RIGHT_FREE_TOBE_SVIP = "audio_speed_right_free_tobe_svip";
        String AUDIO_SPEED_RIGHT_NO_FREE_TOBE_SVIP = "audio_speed_right_no_free_tobe_svip";
        String AUDIO_SPEED_DIALOG_FREE_TOBE_SVIP = "audio_speed_dialog_free_tobe_svip";
        String AUDIO_SPEED_DIALOG_NO_FREE_TOBE_SVIP = "audio_speed_dialog_no_free_tobe_svip";
        String AUDIO_SPEED_DIALOG_FREE_SPEED_SHOW = "audio_speed_dialog_free_speed_show";
        String AUDIO_SPEED_DIALOG_FREE_SPEED_CLICK = "audio_speed_dialog_free_speed_click";
        String VERSION_OLD_NEED_UPDATE_DIALOG_CLICK_CANCEL = "version_old_need_update_dialog_click_cancel";
        String VERSION_OLD_NEED_UPDATE_DIALOG_CLICK_UPDATE = "version_old_need_update_dialog_click_update";
        String CARD_PACKAGE_IMPORT_DIALOG_ONE_CLICK_CLOSE_BTN = "card_package_import_dialog_one_click_close_btn";
        String CARD_PACKAGE_IMPORT_DIALOG_ONE_CLICK_NEVER_SHOW_BTN = "card_package_import_dialog_one_click_never_show_btn";
        String CARD_PACKAGE_IMPORT_DIALOG_THREE_CLICK_CLOSE_BTN = "card_package_import_dialog_three_click_close_btn";
        String ENTER_SECOND_PWD_UNLOCK_ACTIVITY_BY_CARD_IMPORT_GUIDE = "enter_second_pwd_unlock_activity_by_card_import_guide";
        String ENTER_BY_CARD_IMPORT_GUIDE_SECOND_PWD_BACK_KEY_CLICK = "enter_by_card_import_guide_second_pwd_back_key_click";
        String ENTER_BY_CARD_IMPORT_GUIDE_SECOND_PWD_INPUT_PASSWORD = "enter_by_card_import_guide_second_pwd_input_password";
        String ENTER_BY_CARD_IMPORT_GUIDE_SECOND_PWD_PASSWORD_VERIFY_SUCCESS = "enter_by_card_import_guide_second_pwd_password_verify_success";
        String ENTER_BY_CARD_IMPORT_GUIDE_SECOND_PWD_PASSWORD_VERIFY_SUCCESS_ENTER_CARD_PACKAGE = "enter_by_card_import_guide_second_pwd_password_verify_success_enter_card_package";
        /**
         * The *_DIALOG_CLOSE and *_VIPPAY_CLOSE keys come in pairs for video speed, audio speed
         * and unzip. Each key is distinguished only by its prefix.
         */
        String VIDEO_SPEED_DIALOG_CLOSE = "video_speed_dialog_close";
        String VIDEO_SPEED_VIPPAY_CLOSE = "video_speed_vippay_close";
        String AUDIO_SPEED_DIALOG_CLOSE = "audio_speed_dialog_close";
        String AUDIO_SPEED_VIPPAY_CLOSE = "audio_speed_vippay_close";
        String UNZIP_DIALOG_CLOSE = "unzip_dialog_close";
        String UNZIP_VIPPAY_CLOSE = "unzip_vippay_close";
        /**
         * The CLOUD_UNZIP_FREE_* keys come in _NORMAL/_VIP pairs, except
         * CLOUD_UNZIP_FREE_DIALOG_HIDE, which has a single key with no such suffix.
         */
        String CLOUD_UNZIP_FREE_DIALOG_SHOW_NORMAL = "cloud_unzip_free_dialog_show_normal";
        String CLOUD_UNZIP_FREE_DIALOG_SHOW_VIP = "cloud_unzip_free_dialog_show_vip";
        String CLOUD_UNZIP_FREE_DIALOG_HIDE = "cloud_unzip_free_dialog_hide";
        String CLOUD_UNZIP_FREE_USE_PRIVILEGE_NORMAL = "cloud_unzip_free_use_privilege_normal";
        String CLOUD_UNZIP_FREE_USE_PRIVILEGE_VIP = "cloud_unzip_free_use_privilege_vip";
        String CLOUD_UNZIP_FREE_USE_PRIVILEGE_SUCCESS_NORMAL = "cloud_unzip_free_use_privilege_success_normal";
        String CLOUD_UNZIP_FREE_USE_PRIVILEGE_SUCCESS_VIP = "cloud_unzip_free_use_privilege_success_vip";
        String CLOUD_UNZIP_FREE_DIALOG_CLICK_TO_SVIP_NORMAL = "cloud_unzip_free_dialog_click_to_svip_normal";
        String CLOUD_UNZIP_FREE_DIALOG_CLICK_TO_SVIP_VIP = "cloud_unzip_free_dialog_click_to_svip_vip";
        String ACTIVITY_CLICK_CLOSE_COUNT = "activity_click_close_count";
        String RECENT_SECOND_MOVE = "recent_second_move";
        String PAY_SUCCESS_ORDER_FAIL = "pay_success_order_fail";
        String ACTIVITY_PROMPT_ONE_TERABYTE_SPACE = "activity_prompt_one_terabyte_space";
        String ACTIVITY_CLOSE_ONE_TERABYTE_SPACE = "activity_close_one_terabyte_space";
        String ACTIVITY_FORWARD_INDEX_PAGE = "activity_forward_index_page";
        String ACTIVITY_REQUEST_PERMISSION_NOTIFICATION = "activity_request_permission_notification";
        String ACTIVITY_REQUEST_PERMISSION_BATTERY_OPTIMIZATION = "activity_request_permission_battery_optimization";
        String ACTIVITY_SHARE_SUCCESS_P2P = "activity_share_success_p2p";
        String ACTIVITY_SHARE_SUCCESS_COPY_LINK = "activity_share_success_copy_link";
        String ACTIVITY_SHARE_SUCCESS_WEIXIN = "activity_share_success_weixin";
        String ACTIVITY_SHARE_SUCCESS_OTHERS = "activity_share_success_others";
        String ACTIVITY_CLICK_CLOSE_COMMAND_PROMPT = "activity_click_close_command_prompt";
        String AUDIO_PLAYER_SDK_ERROR = "audio_player_sdk_error";
        String AUDIO_PLAYER_ONLINE_ERROR = "audio_player_online_error";
        String AUDIO_PLAYER_OFFLINE_ERROR = "audio_player_offline_error";
        /**
         * The share-chain dialog keys come in PUBLIC/PRIVATE pairs. Their strings differ only in
         * the "public_" or "private_" prefix.
         */
        String PUBLIC_SHARE_CHAIN_DIALOG_CLICK_CLOSE = "public_share_chain_dialog_click_close";
        String PRIVATE_SHARE_CHAIN_DIALOG_CLICK_CLOSE = "private_share_chain_dialog_click_close";
        String PUBLIC_SHARE_CHAIN_DIALOG_CLICK_IMMEDIATELY_VIEW = "public_share_chain_dialog_click_immediately_view";
        String PRIVATE_SHARE_CHAIN_DIALOG_CLICK_IMMEDIATELY_VIEW = "private_share_chain_dialog_click_immediately_view";
        String LOGIN_STATE_PUBLIC_SHARE_CHAIN_DIALOG_SHOW = "login_state_public_share_chain_dialog_show";
        String LOGIN_STATE_PRIVATE_SHARE_CHAIN_DIALOG_SHOW = "login_state_private_share_chain_dialog_show";
        String UNLOGIN_STATE_SHARE_CHAIN_EXIST = "unlogin_state_share_chain_exist";
        String VERIFY_SUCCEED_TEXT_SHOW = "verify_succeed_text_show";
        String SHARE_CHAIN_SHOW_INPUT_EXTRACTION_CODE_PAGE = "share_chain_show_input_extraction_code_page";
        String ENTER_SHARE_INFO_PAGE_FROM_CHAIN_RECOGNIZE = "enter_share_info_page_from_chain_recognize";
        String VERSION_OLD_NEED_UPDATE_DIALOG_SHOW = "version_old_need_update_dialog_show";
        String VISIT_AUDIO_FROM_RECENT_LIST_COUNT = "visit_audio_from_recent_list_count";
        String DOWNLOAD_LIST_SPEED_UP_ERROR = "download_list_speed_up_error";
        String RECENT_OPEN_DIR = "recent_open_dir";
        String RECENT_DOWNLOAD = "recent_download";
        String RECENT_SHARE = "recent_share";
        String RECENT_DELETE = "recent_delete";
        String RECENT_PREVIEW_ALL = "recent_preview_all";
        String MYRESOURCE_PREVIEW_FILE = "myresource_preview_file";
        String ENTER_MYRESOURCE = "enter_myresource";
        String TRANSFER_FRAGMENT_CLICK = "transfer_fragment_click";
        String TRANSFER_FRAGMENT_PREVIEW = "transfer_fragment_preview";
        String STORY_TAB_CLICK_COUNT = "story_tab_click_count";
        String VIEW_STORY_MAX_COUNT = "view_story_max_count";
        String STORY_CARD_CLICK_COUNT = "story_card_click_count";
        String STORY_DETAIL_SHOW = "story_detail_show";
        String STORY_DETAIL_PEOPLE_SHOW = "story_detail_people_show";
        String STORY_DETAIL_PEOPLE_CLICK = "story_detail_people_click";
        String STORY_DETAIL_FEEDBACK_CARD_SHOW = "story_detail_feedback_card_show";
        String STORY_DETAIL_FEEDBACK_CARD_CLICK = "story_detail_feedback_card_click";
        String STORY_DETAIL_MORE_FEEDBACK_CLICK = "story_detail_more_feedback_click";
        String STORY_DETAIL_LIKE = "story_detail_like";
        String STORY_DETAIL_UNLIKE = "story_detail_unlike";
        String STORY_DETAIL_DELETE_ALBUM_CLICK = "story_detail_delete_album_click";
        String STORY_DETAIL_DELETE_ALBUM_CONFIRM = "story_detail_delete_album_confirm";
        String STORY_DETAIL_ENTER_EDIT = "story_detail_enter_edit";
        String STORY_DETAIL_DELETE_PHOTO = "story_detail_delete_photo";
        String FSCREEN_POPUP_SHOW = "fscreen_popup_show";
        String FSCREEN_POPUP_CLOSE = "fscreen_popup_close";
        String DOWNLOAD_LIST_PAGE_SHOW = "download_list_page_show";
        String DOWNLOAD_LIST_SPEED_UP_ACTIVITY_SHOW = "download_list_speed_up_activity_show";
        String DOWNLOAD_LIST_SPEED_UP_ACTIVITY_CLICK = "download_list_speed_up_activity_click";
        String DOWNLOAD_LIST_SPEED_UP_ACTIVITY_CLOSE = "download_list_speed_up_activity_close";
        String SHOW_LIST_ICON_IN_MAIN_PAGE_RECHARGE = "show_list_icon_in_main_page_recharge";
        String CLICK_LIST_ICON_IN_MAIN_PAGE_RECHARGE = "click_list_icon_in_main_page_recharge";
        String CLOSE_LIST_ICON_IN_MAIN_PAGE_RECHARGE = "close_list_icon_in_main_page_recharge";
        String COMMAND_HAVE_NO_ACT_ID = "command_have_no_act_id";
        /**
         * VIDEO_STATUS_* keys name the player state first (finish, playing, error) and then the
         * control used. The same control in a different state is a separate key.
         */
        String VIDEO_STATUS_FINISH_PLAY_NEXT_MIDDLE = "video_status_finish_play_next_middle";
        String VIDEO_STATUS_FINISH_PLAY_NEXT_LEFT_BOTTOM = "video_status_finish_play_next_left_bottom";
        String VIDEO_STATUS_PLAYING_PLAY_NEXT_LEFT_BOTTOM = "video_status_playing_play_next_left_bottom";
        String VIDEO_STATUS_ERROR_PLAY_NEXT_LEFT_BOTTOM = "video_status_error_play_next_left_bottom";
        String VIDEO_STATUS_ERROR_QUIT = "video_status_error_quit";
        String VIDEO_STATUS_ERROR_PLAY = "video_status_error_play";
        String VIDEO_PLAY_NEXT_SPEED_UP_CHANGE = "video_play_next_speed_up_change";
        /**
         * These keys continue the VISIT_AUDIO_FROM_* pattern with "video" in place of "audio". The
         * audio family has more sources than are listed here for video.
         */
        String VISIT_VIDEO_FROM_COMMON_CLOUDFILE_LIST_COUNT = "visit_video_from_common_cloudfile_list_count";
        String VISIT_VIDEO_FROM_CATEGORY_LIST_COUNT = "visit_video_from_category_list_count";

        // 网盘埋点信息统计类，可以埋多个字段
        /*
         * Every field in this interface is implicitly public, static and final, and each is a
         * compile-time String constant. javac therefore copies the text into every class that reads
         * it, so after changing a value, rebuild all users or they keep sending the old text. The
         * string, not the Java name, is the key. Renaming a field changes nothing that is sent, while
         * editing its text starts a new key and splits one series into two. Keep every value distinct
         * from all others here, since anything that sees only the string cannot tell two equal values
         * apart.
         */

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
        // 埋点字段 end

        // 此类用于记录多个字段的统计
        // 统计器keys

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
