/*
 * Holds app-wide limits, switches and intervals from the server's SYSTEM_LIMIT configuration
 * string, with each public field carrying a built-in default. getInstance lazily builds one shared
 * object under double-checked locking. It passes the string from ServerConfigKey to the private
 * constructor, which calls init only for a non-empty string. init lets Gson parse the JSON into a
 * temporary object of this class, then copies the parsed values onto the receiver field by field.
 * update re-reads the string and re-runs init on the shared object, so getInstance must have run
 * before update is called.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 系统限制配置
 *
 */
public class SystemLimitConfig {
    /**
     * Log tag that init's error handlers pass to DebugLog.
     */
    public static final String TAG = "CfgConfigSystemLimit";

    /**
     * Shared object set by getInstance. It is volatile so a thread reading it outside the lock
     * sees a fully constructed object, which the double-checked locking depends on. It is public
     * and not final, so code outside this class can also replace it.
     */
    public volatile static SystemLimitConfig instance = null;

    @SerializedName("time_a")
    public int timeA;
    @SerializedName("bind_singkil_wap_url")
    public String bindSingkilWapUrl;
    @SerializedName("show_singkil_notice_message")
    public boolean showSingkilNoticeMessage;
    @SerializedName("singkil_notice_message")
    public String singkilNoticeMessage;
    /**
     * The String[] fields without an initializer stay null until a payload supplies them, so
     * readers must handle null.
     */
    @SerializedName("not_send_immediately_type")
    public String[] notSendImmediatelyType;
    @SerializedName("not_send_immediately_version")
    public String[] notSendImmediatelyVersion;
    @SerializedName("array_scan_file_suffix")
    public String[] arrayScanFileSuffix;

    /**
     * Several int switches below start at -1. Gson builds its temporary object with the
     * no-argument constructor, so a key the payload omits copies this -1 back in init rather than
     * keeping an earlier value.
     */
    @SerializedName("android_album_backup_interval")
    public int androidAlbumBackupInterval = -1; // 相册自动备份

    @SerializedName("android_file_backup_interval")
    public int androidFileBackupInterval = -1; // 文件自动备份

    @SerializedName("android_calllog_server_perserved")
    public int androidCalllogServerPreserved = -1; // 通话记录备份

    @SerializedName("dlna_visiable")
    public int dlnaVisiable = -1; // 大屏互动入口全局开关

    @SerializedName("activation_code_visiable")
    public int activationCodeVisiable = -1; // 激活码激活的开关

    @SerializedName("qr_code_visiable")
    public int qrCodeVisiable = -1; // 二维码激活的开关

    /**
     * Defaults to 1, while relateToRoute defaults to -1.
     */
    @SerializedName("relate_to_tvbox")
    public int relateToTvbox = 1; // 当前商务关联的设备是否为盒子的开关

    @SerializedName("relate_to_route")
    public int relateToRoute = -1; // 当前商务关联的设备是否为路由器的开关

    @SerializedName("support_partnered_device_info")
    public String supportPartneredDeviceInfo; // 大屏互动默认合作商的支持信息

    @SerializedName("support_partnered_device_dialog")
    public String supportPartneredDeviceDialog;

    /**
     * Starts with the same text as dlnaSupportPartneredDeviceInfo, and init overwrites each one
     * independently with the parsed value.
     */
    @SerializedName("support_partnered_tvbox_info")
    public String supportPartneredTvboxInfo = "目前仅支持小米盒子内测版1.3.46d及以上版本"; // 当前商务关联的设备为盒子时默认的机顶盒信息

    @SerializedName("tvbox_dlna_visiable")
    public int tvboxDlnaVisiable = 1; // 当前商务关联的设备为盒子时大屏互动入口的开关

    @SerializedName("tvbox_activation_code_visiable")
    public int tvboxActivationCodeVisiable = 1; // 当前商务关联的设备为盒子时激活码激活的开关

    @SerializedName("tvbox_qr_code_visiable")
    public int tvboxQrCodeVisiable = -1; // 当前商务关联的设备为盒子时二维码激活的开关

    @SerializedName("support_partnered_route_info")
    public String supportPartneredRouteInfo; // 当前商务关联的设备为路由时默认的设备信息

    @SerializedName("route_dlna_visiable")
    public int routeDlnaVisiable = -1; // 当前商务关联的设备为路由时大屏互动入口的开关

    @SerializedName("route_activation_code_visiable")
    public int routeActivationCodeVisiable = -1; // 当前商务关联的设备为路由时激活码激活的开关

    @SerializedName("route_qr_code_visiable")
    public int routeQrCodeVisiable = -1; // 当前商务关联的设备为路由时二维码激活的开关

    @SerializedName("dlna_support_partnered_device_info")
    public String dlnaSupportPartneredDeviceInfo = "目前仅支持小米盒子内测版1.3.46d及以上版本"; // 大屏互动无支持设备时提示信息

    /**
     * The three frequency fields have no initializer, so they are 0 whenever the payload omits
     * them.
     */
    @SerializedName("diff_frequency")
    public long diffFrequency; // diff间隔

    @SerializedName("search_diff_frequency")
    public long searchDiffFrequency; // Search diff间隔

    @SerializedName("list_frequency")
    public long listFrequency; // List间隔

    /**
     * google play市场channelId
     */
    @SerializedName("google_play_channel")
    public String googlePlayChannel; // google play的channelId

    /**
     * 是否开启轮询
     */
    @SerializedName("polling_enable")
    public int pollingEnable = 1; // 是否开启轮询

    /**
     * Defaults to 0, unlike the neighbouring int switches, which start at 1 or -1.
     */
    @SerializedName("run_in_back_enable")
    public int runInBackEnable = 0; // 是否允许后台运行

    @SerializedName("run_in_back_polling_time")
    public long runInBackPollingTime = -1; // 后台轮询时间

    @SerializedName("push_polling_time")
    public long pushPollingTime = -1; // 推送轮询时间

    @SerializedName("cloudp2p_push_enable")
    public int cloudp2pPushEnable = 1; // cloudp2p推送开关

    /**
     * These three keys are camelCase, unlike most keys here, which are snake_case. The payload
     * must match them exactly. The defaults are 1, 1 and 2.
     */
    @SerializedName("coefficientHigh")
    public int coefficientHigh = 1;
    @SerializedName("coefficientMiddle")
    public int coefficientMiddle = 1;
    @SerializedName("coefficientLow")
    public int coefficientLow = 2;

    /**
     * filemanagerLimit and filemanagerVipLimit both default to 1000 and manageFileLimit to 2000.
     * init replaces each one separately, with no check that they stay consistent.
     */
    @SerializedName("filemanager_limit")
    public int filemanagerLimit = 1000; // 一次文件管理操作的文件数限制

    @SerializedName("filemanager_vip_limit")
    public int filemanagerVipLimit = 1000; // VIP用户一次文件管理操作的文件数限制

    @SerializedName("manage_file_limit")
    public int manageFileLimit = 2000; // 一次文件管理操作的文件数限制

    @SerializedName("is_send_immediately")
    public boolean isSendImmediately = false;

    @SerializedName("hide_phone_clean_in_discovery")
    public boolean hidePhoneCleanInDiscovery = false;//发现中是否隐藏手机清理

    @SerializedName("hide_app_game_ranking_in_discovery")
    public boolean hideAppGameRankingInDiscovery = false;//发现中是否隐藏应用游戏排行

    @SerializedName("phone_clean_plugin_clean_mode")
    public boolean phoneCleanPluginCleanMode = false;

    @SerializedName("upload_video_stats")
    public int uploadVideoStats = 1; // 上传是否上传视频属性

    @SerializedName("tf_value")
    public int tfValue = -1;

    @SerializedName("mediaplay_cache")
    public int mediaplayCache = -1; // 播放器使用cache

    @SerializedName("file_transmit_stats")
    public boolean fileTransmitStats = true; // 文件上传/下载的统计总开关

    /**
     * 50 * 1024 * 1024 evaluates to 52428800. The product still fits in an int before it is
     * widened to long.
     */
    @SerializedName("limit_download_file_size")
    public long limitDownloadFileSize = 50 * 1024 * 1024; // 达到字节数

    @SerializedName("limit_download_threshold")
    public long limitDownloadThreshold = 400; // 均值速度阈值

    /**
     * Parsed from a JSON number into a float. It defaults to 0.9.
     */
    @SerializedName("limit_download_percentage")
    public float limitDownloadPercentage = 0.9f; // 速度比值

    @SerializedName("up_download_speed_time")
    public long upDownloadSpeedTime = 120;

    @SerializedName("buy_normal_vip_via_cloud_unzip_enabled")
    public boolean buyNormalVipViaCloudUnzipEnabled = false;

    @SerializedName("ignore_report_stats_op")
    public String ignoreReportStatsOp = "1001"; //需要忽略统计的op op1,op2,op3

    @SerializedName("https_enable")
    public boolean httpsEnable = true;

    @SerializedName("https_special_enable")
    public boolean httpsSpecialEnable = false;

    /**
     * 上传https开关
     */
    @SerializedName("https_upload_enable")
    public boolean httpsUploadEnable = false;

    /**
     * 下载https开关
     */
    @SerializedName("default_locatedownload_https_enable")
    public boolean defaultLocatedownloadHttpsEnable = false;

    /**
     * https日志开关
     */
    @SerializedName("https_log_system_enable")
    public boolean httpsLogSystemEnable = false;

    /**
     * https降级开关
     */
    @SerializedName("fallback_https_enable")
    public boolean fallbackHttpsEnable = true;

    /**
     * https降级次数
     */
    @SerializedName("fallback_https_max_times")
    public int fallbackHttpsMaxTimes = 30;

    /**
     * https到http短时间内降级http模式的间隔
     */
    @SerializedName("fallback_https_duration")
    public long fallbackHttpsDuration = 720 * 60;

    /**
     * https到http降级间隔的下限
     */
    public static final long MIN_FALLBACK_HTTPS_DURATION = 20 * 60;

    /**
     * https到http短时间内降级http名单
     */
    @SerializedName("fallback_https_disable_list")
    public String[] fallbackHttpsDisableList;

    /**
     * 缩略图接口https开关
     */
    @SerializedName("pcsdata_enable_https")
    public boolean pcsdataEnableHttps = false;

    /**
     * 缩略图域名
     */
    @SerializedName("pcsdata_domain")
    public String pcsdataDomain = "panpic.example";

    /**
     * https统计开关
     */
    @SerializedName("is_https_statistics_enabled")
    public boolean isHttpsStatisticsEnabled = true;

    @SerializedName("buy_vip_via_cloud_unzip_type")
    public int buyVipViaCloudUnzipType = 0;

    @SerializedName("check_enable_video_h265_by_cpu")
    public boolean checkEnableVideoH265ByCpu = false;

    /**
     * The key says "cup" where the field name says "cpu", and the frequency key below has a double
     * underscore. Gson matches keys exactly, so the payload has to use these spellings for the
     * values to load.
     */
    @SerializedName("video_h265_min_cup_core")
    public int videoH265MinCpuCore = 4;

    @SerializedName("video_h265__min_cup_frequency")
    public float videoH265MinCpuFrequency = 1.3f;

    @SerializedName("check_enable_video_h265_by_model")
    public boolean checkEnableVideoH265ByModel = false;

    @SerializedName("video_h265_models")
    public String[] videoH265Models;

    @SerializedName("p2p_enabled")
    public boolean p2pEnabled = true;

    /**
     * pcsDomain and pcsDataDomain are read from pcs_domain and pcs_data_domain. The separate
     * pcsdataDomain field is read from pcsdata_domain.
     */
    @SerializedName("pcs_domain")
    public String pcsDomain = "pcs.example";

    @SerializedName("pcs_data_domain")
    public String pcsDataDomain = "pcsdata.example";

    @SerializedName("org_a")
    public boolean orgA = false;

    /**
     * maxA, networkA, intervalA and timeA have no initializer, so they stay 0 when their keys are
     * absent.
     */
    @SerializedName("max_a")
    public int maxA;

    @SerializedName("network_a")
    public int networkA;

    @SerializedName("interval_a")
    public int intervalA;

    @SerializedName("smo_a")
    public boolean smoA = false;

    @SerializedName("video_ad_error_bg")
    public String videoAdErrorBg; // 视频广告出错时的背景图地址

    /**
     * 60 * 60 * 1000 is 3600000, one hour in the milliseconds the trailing comment names.
     */
    @SerializedName("overdue_lose_efficacy_time")
    public long overdueLoseEfficacyTime = 60 * 60 * 1000; // 过期失效时间(毫秒)
    /**
     * 视频hls本地缓存开关
     */
    @SerializedName("video_hls_local_cache_enable")
    public boolean videoHlsLocalCacheEnable = false;
    /**
     * 视频长连接开关
     */
    @SerializedName("video_long_connection_enable")
    public boolean videoLongConnectionEnable = false;
    /**
     * 是否上传统计结果
     */
    @SerializedName("is_statistics_result_upload_enabled")
    public boolean isStatisticsResultUploadEnabled = true;
    /**
     * 缩略图加载失败降级https
     */
    @SerializedName("is_image_download_fallback_https_enabled")
    public boolean isImageDownloadFallbackHttpsEnabled = true;

    /**
     * 没有stoken时是否阻止进入钱包
     */
    @SerializedName("is_prevent_enter_wallet_without_stoken")
    public boolean isPreventEnterWalletWithoutStoken = false;

    /**
     * 退出账户后是否不返回登录页
     */
    @SerializedName("is_logout_not_back_to_login")
    public boolean isLogoutNotBackToLogin = false;

    @SerializedName("is_permission_check_enabled")
    public boolean isPermissionCheckEnabled = true;

    /**
     * 24 * 60 * 60 * 1000 is 86400000, which fits in an int before being widened to long.
     */
    @SerializedName("permission_check_time_limit")
    public long permissionCheckTimeLimit = 24 * 60 * 60 * 1000;

    @SerializedName("plugin_upload_video_stats")
    public int pluginUploadVideoStats = 1; // 插件上传是否上传视频属性

    @SerializedName("upload_video_sdk_stutter")
    public int uploadVideoSdkStutter = 1; // 是否上传视频插件卡顿上报数据

    @SerializedName("allow_video_sdk_stutter")
    public int allowVideoSdkStutter = 1; // 是否启用上传视频插件卡顿上报数据

    @SerializedName("upload_video_frame_show")
    public int uploadVideoFrameShow = 1;

    @SerializedName("allow_video_frame_show")
    public int allowVideoFrameShow = 1;

    /**
     * 是否启用独立p2p so
     */
    @SerializedName("is_p2p_sdk_use_dynamic_so")
    public boolean isP2pSdkUseDynamicSo = true;

    @SerializedName("minos_agent_enabled")
    public boolean minosAgentEnabled = true;
    /**
     * 是否开启系统应用备份和恢复feture
     */
    @SerializedName("backup_system_apps")
    public boolean backupSystemApps = true;

    /*
     * 全量应用备份间隔
     */
    @SerializedName("full_app_backup_interval")
    public int fullAppBackupInterval = 3;

    /*
     * 是否检查实名认证
     */
    @SerializedName("check_real_name_certification")
    public boolean checkRealNameCertification = true;

    @SerializedName("album_backup_polling_lock_limit")
    public int albumBackupPollingLockLimit = 2;

    @SerializedName("check_space_recycle")
    public boolean checkSpaceRecycle = false;

    @SerializedName("is_show_safe_box_header")
    public boolean isShowSafeBoxHeader = true;

    @SerializedName("is_show_card_package_header")
    public boolean isShowCardPackageHeader = true;

    @SerializedName("is_card_package_add_volume_show")
    public boolean isCardPackageAddVolumeShow = false;

    /**
     * The 30L literal makes the whole product a long. In int arithmetic, 30 * 24 * 60 * 60 * 1000
     * = 2592000000 would exceed Integer.MAX_VALUE (2147483647) and wrap around.
     */
    @SerializedName("card_package_one_btn_import_limit_time")
    public long cardPackageOneBtnImportLimitTime = 30L * 24 * 60 * 60 * 1000;

    @SerializedName("is_show_new_version_guide")
    public boolean isShowNewVersionGuide = false;

    @SerializedName("check_new_image_tip")
    public boolean checkNewImageTip = false;

    /**
     * 5 * 365 evaluates to 1825.
     */
    @SerializedName("check_new_image_interval")
    public int checkNewImageInterval = 5 * 365;

    @SerializedName("image_loader_thread_count")
    public int imageLoaderThreadCount = 6;


    /**
     * This list and the next get their defaults in both constructors instead of an initializer:
     * one channel code here and two in the next list.
     */
    @SerializedName("disable_phone_clean_channel_list")
    public String[] disablePhoneCleanChannelList;

    @SerializedName("disable_app_game_ranking_channel_list")
    public String[] disableAppGameRankingChannelList;

    @SerializedName("is_show_modify_image_tag")
    public boolean isShowModifyImageTag = true;


    /**
     * Gson calls this no-argument constructor when init builds its temporary object. That is why
     * field initializers and the two channel lists here survive for keys the payload omits.
     */
    public SystemLimitConfig() {
        disablePhoneCleanChannelList = new String[]{"1001192h"};
        disableAppGameRankingChannelList = new String[]{"1001192h","1001190i"};
    }

    /**
     * Called only from getInstance. It does not chain to the no-argument constructor, so it
     * repeats the channel-list defaults itself. For a null or empty string it skips parsing and
     * the object keeps every default.
     */
    @SuppressWarnings("ConstantConditions")
    private SystemLimitConfig(String conf) {
        disablePhoneCleanChannelList = new String[]{"1001192h"};
        disableAppGameRankingChannelList = new String[]{"1001192h","1001190i"};
        if (!TextUtils.isEmpty(conf)) {
            init(conf);
        }
    }

    /**
     * The unsynchronized check avoids locking once the object exists. The second check inside the
     * lock stops two threads that both saw null from each creating an object.
     */
    public static SystemLimitConfig getInstance() {
        if (instance == null) {
            synchronized (SystemLimitConfig.class) {
                if (instance == null) {
                    // The config string is read once here. Later changes reach the object only
                    // through update.
                    instance = new SystemLimitConfig(
                            ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SYSTEM_LIMIT));
                }
            }
        }
        return instance;
    }

    /**
     * Writes into the shared instance, not the receiver, so calling it on any object updates the
     * singleton. It dereferences instance directly, so getInstance must have run first.
     */
    @SuppressWarnings("ConstantConditions")
    public void update() {
        // There is no emptiness check here. A null or empty string makes Gson return null, and
        // init then changes nothing.
        instance.init(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SYSTEM_LIMIT));
    }

    /**
     * The copy starts only after fromJson returns, so a payload that fails to parse leaves all
     * fields as they were.
     */
    private void init(String conf) {
        try {
            // 配置项进行解析和修改
            SystemLimitConfig config = new Gson().fromJson(conf, this.getClass());
            // Gson returns null for a null, empty or whitespace-only string and for the JSON
            // literal null. In those cases nothing is copied.
            if (config != null) {

                // Every assignment takes the parsed value as is. A key missing from conf therefore
                // resets the field to its default, not to the value an earlier update set.
                androidAlbumBackupInterval = config.androidAlbumBackupInterval;

                androidFileBackupInterval = config.androidFileBackupInterval;

                androidCalllogServerPreserved = config.androidCalllogServerPreserved;

                dlnaVisiable = config.dlnaVisiable;

                activationCodeVisiable = config.activationCodeVisiable;

                qrCodeVisiable = config.qrCodeVisiable;

                supportPartneredDeviceInfo = config.supportPartneredDeviceInfo;

                supportPartneredDeviceDialog = config.supportPartneredDeviceDialog;

                relateToTvbox = config.relateToTvbox;

                relateToRoute = config.relateToRoute;

                supportPartneredTvboxInfo = config.supportPartneredTvboxInfo;

                tvboxDlnaVisiable = config.tvboxDlnaVisiable;

                tvboxActivationCodeVisiable = config.tvboxActivationCodeVisiable;

                tvboxQrCodeVisiable = config.tvboxQrCodeVisiable;

                supportPartneredRouteInfo = config.supportPartneredRouteInfo;

                routeDlnaVisiable = config.routeDlnaVisiable;

                routeActivationCodeVisiable = config.routeActivationCodeVisiable;

                routeQrCodeVisiable = config.routeQrCodeVisiable;

                dlnaSupportPartneredDeviceInfo = config.dlnaSupportPartneredDeviceInfo;

                diffFrequency = config.diffFrequency;

                searchDiffFrequency = config.searchDiffFrequency;

                listFrequency = config.listFrequency;

                googlePlayChannel = config.googlePlayChannel;

                pollingEnable = config.pollingEnable;

                runInBackEnable = config.runInBackEnable;

                runInBackPollingTime = config.runInBackPollingTime;

                pushPollingTime = config.pushPollingTime;

                cloudp2pPushEnable = config.cloudp2pPushEnable;

                filemanagerVipLimit = config.filemanagerVipLimit;

                filemanagerLimit = config.filemanagerLimit;

                manageFileLimit = config.manageFileLimit;

                uploadVideoStats = config.uploadVideoStats;

                fileTransmitStats = config.fileTransmitStats;

                limitDownloadFileSize = config.limitDownloadFileSize;

                limitDownloadThreshold = config.limitDownloadThreshold;

                limitDownloadPercentage = config.limitDownloadPercentage;

                upDownloadSpeedTime = config.upDownloadSpeedTime;

                tfValue = config.tfValue;

                mediaplayCache = config.mediaplayCache;

                coefficientHigh = config.coefficientHigh;

                coefficientMiddle = config.coefficientMiddle;

                coefficientLow = config.coefficientLow;

                buyNormalVipViaCloudUnzipEnabled = config.buyNormalVipViaCloudUnzipEnabled;

                p2pEnabled = config.p2pEnabled;
                // Domains are copied with no validation. An explicit JSON null for a key leaves
                // the field null.
                pcsDomain = config.pcsDomain;
                pcsDataDomain = config.pcsDataDomain;
                httpsEnable = config.httpsEnable;
                httpsSpecialEnable = config.httpsSpecialEnable;

                httpsUploadEnable = config.httpsUploadEnable;

                defaultLocatedownloadHttpsEnable = config.defaultLocatedownloadHttpsEnable;

                httpsLogSystemEnable = config.httpsLogSystemEnable;

                fallbackHttpsEnable = config.fallbackHttpsEnable;

                fallbackHttpsMaxTimes = config.fallbackHttpsMaxTimes;

                // The one value init clamps: anything below MIN_FALLBACK_HTTPS_DURATION is raised
                // to it. For example, a payload value of 600 becomes 1200 (20 * 60), while the
                // default 43200 (720 * 60) passes through unchanged.
                fallbackHttpsDuration = Math.max(config.fallbackHttpsDuration, MIN_FALLBACK_HTTPS_DURATION);

                fallbackHttpsDisableList = config.fallbackHttpsDisableList;

                pcsdataEnableHttps = config.pcsdataEnableHttps;

                pcsdataDomain = config.pcsdataDomain;

                isHttpsStatisticsEnabled = config.isHttpsStatisticsEnabled;

                buyVipViaCloudUnzipType = config.buyVipViaCloudUnzipType;

                maxA = config.maxA;

                networkA = config.networkA;

                intervalA = config.intervalA;

                timeA = config.timeA;

                orgA = config.orgA;

                smoA = config.smoA;

                checkEnableVideoH265ByCpu = config.checkEnableVideoH265ByCpu;

                videoH265MinCpuCore = config.videoH265MinCpuCore;

                videoH265MinCpuFrequency = config.videoH265MinCpuFrequency;

                checkEnableVideoH265ByModel = config.checkEnableVideoH265ByModel;

                videoH265Models = config.videoH265Models;

                overdueLoseEfficacyTime = config.overdueLoseEfficacyTime;

                videoHlsLocalCacheEnable = config.videoHlsLocalCacheEnable;

                videoLongConnectionEnable = config.videoLongConnectionEnable;

                isStatisticsResultUploadEnabled = config.isStatisticsResultUploadEnabled;

                isImageDownloadFallbackHttpsEnabled = config.isImageDownloadFallbackHttpsEnabled;

                isPreventEnterWalletWithoutStoken = config.isPreventEnterWalletWithoutStoken;

                isLogoutNotBackToLogin = config.isLogoutNotBackToLogin;

                isPermissionCheckEnabled = config.isPermissionCheckEnabled;

                permissionCheckTimeLimit = config.permissionCheckTimeLimit;

                notSendImmediatelyType = config.notSendImmediatelyType;

                notSendImmediatelyVersion = config.notSendImmediatelyVersion;

                isSendImmediately = config.isSendImmediately;
                hidePhoneCleanInDiscovery = config.hidePhoneCleanInDiscovery;//发现中是否隐藏手机清理

                phoneCleanPluginCleanMode = config.phoneCleanPluginCleanMode;
                hideAppGameRankingInDiscovery = config.hideAppGameRankingInDiscovery;
                ignoreReportStatsOp = config.ignoreReportStatsOp;

                // These fields are declared after init, which does not matter to Gson or to the
                // assignments here.
                httpsStatisticsSampleRate = config.httpsStatisticsSampleRate;

                httpsStatisticsSampleSvipFactor = config.httpsStatisticsSampleSvipFactor;

                httpsStatisticsSampleVipFactor = config.httpsStatisticsSampleVipFactor;

                isStartSecurityApp = config.isStartSecurityApp;

                isShowSecurityScanNotification = config.isShowSecurityScanNotification;

                arrayScanFileSuffix = config.arrayScanFileSuffix;

                isP2pSdkUseDynamicSo = config.isP2pSdkUseDynamicSo;

                minosAgentEnabled = config.minosAgentEnabled;

                backupSystemApps = config.backupSystemApps;

                fullAppBackupInterval = config.fullAppBackupInterval;

                checkRealNameCertification = config.checkRealNameCertification;

                albumBackupPollingLockLimit = config.albumBackupPollingLockLimit;

                checkSpaceRecycle = config.checkSpaceRecycle;

                checkNewImageTip = config.checkNewImageTip;

                checkNewImageInterval = config.checkNewImageInterval;

                videoAdErrorBg = config.videoAdErrorBg;

                imageLoaderThreadCount = config.imageLoaderThreadCount;

                // Replaces the channel lists set by the constructor. If the key is absent, the
                // copied value is the default list that the no-argument constructor built for the
                // temporary object.
                disablePhoneCleanChannelList = config.disablePhoneCleanChannelList;

                disableAppGameRankingChannelList  = config.disableAppGameRankingChannelList;

                bindSingkilWapUrl = config.bindSingkilWapUrl;
                showSingkilNoticeMessage = config.showSingkilNoticeMessage;
                singkilNoticeMessage = config.singkilNoticeMessage;

                isShowSafeBoxHeader = config.isShowSafeBoxHeader;
                isShowCardPackageHeader = config.isShowCardPackageHeader;
                isCardPackageAddVolumeShow = config.isCardPackageAddVolumeShow;
                cardPackageOneBtnImportLimitTime = config.cardPackageOneBtnImportLimitTime;
                isShowNewVersionGuide = config.isShowNewVersionGuide;

                isShowModifyImageTag = config.isShowModifyImageTag;

                pluginUploadVideoStats = config.pluginUploadVideoStats;

                uploadVideoSdkStutter = config.uploadVideoSdkStutter;

                allowVideoSdkStutter = config.allowVideoSdkStutter;

                uploadVideoFrameShow = config.uploadVideoFrameShow;

                allowVideoFrameShow = config.allowVideoFrameShow;

                showTransferDialog = config.showTransferDialog;
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException extend JsonParseException, so their catches
            // must stay ahead of the JsonParseException catch, or the code does not compile.
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (com.google.gson.JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (com.google.gson.JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Other exceptions are logged as warnings. In a non-debuggable build they are
            // swallowed and the fields keep their prior values.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                // Rethrowing e with no throws clause compiles because the try block throws no
                // checked exceptions, so e can only be unchecked here.
                throw e;
            }
        }
    }

    /**
     * The sampling rate and the two VIP factors default to 1 and are copied by init like the
     * fields declared above it.
     */
    @SerializedName("https_statistics_sample_rate")
    public int httpsStatisticsSampleRate = 1;

    /**
     * Supervip 用户https统计采样率系数
     */
    @SerializedName("https_statistics_sample_svip_factor")
    public int httpsStatisticsSampleSvipFactor = 1;

    /**
     * Vip 用户https统计采样率系数
     */
    @SerializedName("https_statistics_sample_vip_factor")
    public int httpsStatisticsSampleVipFactor = 1;

    @SerializedName("show_transfer_dialog")
    public boolean showTransferDialog = false;


    /**
     * Declared after init but still parsed and copied by it. Both switches default to false.
     */
    @SerializedName("is_start_security_app")
    public boolean isStartSecurityApp = false;

    @SerializedName("is_show_security_scan_notification")
    public boolean isShowSecurityScanNotification = false;
}
