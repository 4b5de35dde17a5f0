/*
 * Funnels feature-usage daily-activity events into ActivationStats, skipping any event when the
 * device is offline or when the key's stored day already equals today. Each public report method
 * either calls reportActive with a fixed key or forwards straight to ActivationStats; reportActive
 * adds a before-login or after-login suffix only when asked. A static source URL set through
 * setReportSourceUrl is held until reportFrontdesk runs while the user is logged in. It is then
 * saved to PersonalConfig and cleared.
 */
package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.AccountMode;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.component.caller.AccountApiInvoker;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.DateFormatUtils;

/**
 * 本类是对所有需要手动触发的未登录日活做统一管理。
 */
public class DailyActiveManager {

    public static final String TAG = "DailyActiveManager";

    public static final String NOTIFICATION_OFF = "0"; // 通知栏开关关闭

    public static final String NOTIFICATION_ON = "1"; // 通知栏开关开启

    public static final String STATE_OFF = "0"; // 开关关闭

    /**
     * Appended only when reportActive gets isAccountActive true and AccountMode reports the
     * pre-login state, so each event keeps separate before-login and after-login keys.
     */
    public static final String SUFFIX_BEFORE_LOGIN = "_QIAN"; // 登陆前后缀

    public static final String SUFFIX_AFTER_LOGIN = "_HOU"; // 登陆后后缀

    /**
     * Shared mutable state: written by setReportSourceUrl and consumed by reportFrontdesk. It
     * survives across calls until a logged-in front-desk report stores it.
     */
    public static String reportSourceUrl; // 待上报的来源 URL

    /**
     * 通知分享中心用户在后台开启了短信备份
     */
    public static void reportBackgroundSms(int inc) {
        // A count of zero or less reports nothing. Only a positive increment marks the SMS backup
        // as active.
        if (inc > 0) {
            reportActive("ANDROID_ACTIVE_BACKGROUND_SMS", true);
        }
    }

    /**
     * 通知分享中心用户在后台开启了通话记录备份
     */
    public static void reportBackgroundCallLog() {
        reportActive("ANDROID_ACTIVE_BACKGROUND_CALL_LOG", true);
    }

    /**
     * 通知分享中心用户在后台开启了联系人备份
     */
    public static void reportBackgroundPim(int inc) {
        if (inc > 0) {
            reportActive("ANDROID_ACTIVE_BACKGROUND_PIM", true);
        }
    }

    /**
     * 通知分享中心用户在后台开启了相册备份
     */
    public static void reportBackgroundAlbumBackup() {
        reportActive("ANDROID_ACTIVE_BACKGROUND_ALBUMBACKUP", true);
    }

    /**
     * 通知分享中心用户在后台开启了上传下载
     */
    public static void reportBackgroundUploadAndDownload() {
        reportActive("ANDROID_ACTIVE_BACKGROUND_UPLOAD_AND_DOWNLOAD", true);
    }

    /**
     * 通知分享中心用户开启了上传功能
     */
    public static void reportBackgroundUpload() {
        // Unlike the combined upload-and-download event, this key gets no login suffix, so one key
        // covers both account states.
        reportActive("ANDROID_ACTIVE_BACKGROUND_UPLOAD", false);
    }

    /**
     * 通知分享中心用户开启了下载功能
     */
    public static void reportBackgroundDownload() {
        reportActive("ANDROID_ACTIVE_BACKGROUND_DOWNLOAD", false);
    }

    /**
     * 通知分享中心用户开启了视频压缩备份功能
     */
    public static void reportBackgroundVideoCompressBackup() {
        reportActive("report_user_background_video_compress_backup", false);
    }

    /**
     * 用户在前台时上报日活
     */
    public static void reportFrontdesk() {
        if (!TextUtils.isEmpty(reportSourceUrl)) {
            // When not logged in, the URL stays in memory, so a later front-desk call after login
            // can still persist it.
            if (AccountApiInvoker.isLogin()) {
                PersonalConfig.getInstance().putString("key_report_user_source_url", reportSourceUrl);
                PersonalConfig.getInstance().asyncCommit();
                // Clearing after the commit keeps later front-desk calls from writing the same URL
                // again.
                setReportSourceUrl(null);
            }
        }

        // Runs whether or not a URL was stored, so the front-desk event never depends on the
        // source URL.
        reportActive("ANDROID_ACTIVE_FRONTDESK", false);
    }

    /**
     * 后台备份
     */
    public static void reportBackgroundFileBackup() {
        reportActive("REPORT_USER_BACKGROUND_FILE_BACK_UP", true);
    }

    /**
     * 用户切换成共享目录时上报日活
     */
    public static void reportShareDirectory() {
        reportActive("ANDROID_ACTIVE_SHARE_DIRECTORY", false);
    }

    /**
     * 用户开启应用列表后台时上报日活
     */
    public static void reportBackgroundAppList(int inc) {
        if (inc > 0) {
            reportActive("ANDROID_ACTIVE_BACKGROUND_APPLIST", true);
        }
    }

    /**
     * 用户开启微信数据后台时上报日活
     */
    public static void reportBackgroundWechat() {
        reportActive("REPORT_USER_BACKGROUND_WECHAT", true);
    }

    /**
     * 100G按钮点击上报
     */
    public static void report100gClick(){
        reportActive("100G_click", false);
    }

    /**
     * 用户开启文档备份时上报日活
     */
    public static void reportBackgroundDocument() {
        reportActive("REPORT_USER_BACKGROUND_DOCUMENT", true);
    }

    /**
     * 上报备份配置统计
     */
    public static void reportBackupSwitchStates() {
        // 微信文档列表底部关闭入口开关状态
        boolean isClose = !PersonalConfig.getInstance().getBoolean("key_wechat_backup_show", true);
        // The stored flag defaults to true, so the close event is only reported after the flag has
        // been explicitly set to false.
        if (isClose) {
            reportActive("report_uesr_close_wechat_backup", false);
        }
        // 是否使用数据网络备份图片
        boolean useInternet_backup_photo = PersonalConfig.getInstance().getBoolean("key_use_internet_backup_photo", false);
        if (useInternet_backup_photo) {
            reportActive("report_user_open_phone_network_backup_photo", false);
        }
        // 是否使用数据网络备份视频
        boolean useInternet_backup_video = PersonalConfig.getInstance().getBoolean("key_use_internet_backup_video", false);
        if (useInternet_backup_video) {
            reportActive("report_user_open_phone_network_backup_video", false);
        }
        // 通知栏开关状态
        reportNotificationSwitch();
    }

    /**
     * 上报激活日活
     */
    public static void reportActivationState() {
        ActivationStats.reportActivationState(BaseApplication.getInstance());
    }

    /**
     * 上报推送通知是否开启了
     */
    public static void reportNotificationSwitch() {
        String notification;
        if (NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()) {
            notification = NOTIFICATION_ON;
        } else {
            notification = NOTIFICATION_OFF;
        }
        // Sends "1" or "0" through the multi-field counter directly, bypassing reportActive. This
        // report therefore has no connectivity check and no once-per-day check.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("push_notification_switch_state", notification);
    }

    /**
     * Sends umengKey to ActivationStats at most once per stored day. For example,
     * "ANDROID_ACTIVE_BACKGROUND_SMS" with isAccountActive true before login becomes
     * "ANDROID_ACTIVE_BACKGROUND_SMS_QIAN". If PersonalConfig already holds today's formatted date
     * under that key, the call returns. This method only reads that stored date and never writes
     * it.
     */
    public static void reportActive(String umengKey, boolean isAccountActive) {
        // 判断是否有联网连接，如果没有，本次不上报
        if (!ConnectivityState.isConnected(BaseApplication.getInstance())) {
            // Returning before any key work means an offline call leaves no trace and can be
            // reported again once connected.
            return;
        }

        String date;
        String result;

        // 按状态追加后缀
        if (isAccountActive) {
            if (AccountMode.isBeforeLogin()) {
                umengKey += SUFFIX_BEFORE_LOGIN;
            } else {
                umengKey += SUFFIX_AFTER_LOGIN;
            }
        }

        // 获取格式化日期
        date = DateFormatUtils.formatDay(System.currentTimeMillis());

        // 获取上次保存的日期
        result = PersonalConfig.getInstance().getString(umengKey);

        DebugLog.d(TAG, "day::" + date + ":" + umengKey + ":" + result);

        // A missing or older stored value fails this check, so the event goes on to be reported.
        if (date.equals(result)) {
            return;
        }

        ActivationStats.reportActive(BaseApplication.getInstance().getApplicationContext(), null, umengKey);
    }

    /**
     * 未登录日活
     */
    public static void reportActivated(Context context) {
        ActivationStats.reportActivated(context, null);
    }

    /**
     * p2pshare未登陆活跃升级
     */
    public static void recordP2pShareLogin(Context context){
        // Sets a global, not per-account, flag and commits it asynchronously, then counts the P2P
        // share login event.
        GlobalConfig.getInstance().putBoolean("KEY_P2PSHARE_IS_NEED_SEND_ACTIVIED", true);
        GlobalConfig.getInstance().asyncCommit();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("USE_P2PSHARE_IS_LOGIN");

    }

    /**
     * 未登录日活，已登录时不上报
     */
    public static void reportNotLoggedInActive(Context context) {
        // Login state is checked here before delegating, so a logged-in user never reaches the
        // not-logged-in report.
        if (AccountApiInvoker.isLogin()) {
            DebugLog.d(TAG, "账户已经登录，无需上报未登录日活");
            return;
        }
        ActivationStats.reportNotLoggedInActive(context);
    }

    /**
     * 设置待上报的来源 URL
     */
    public static void setReportSourceUrl(String url) {
        reportSourceUrl = url;
    }

}
