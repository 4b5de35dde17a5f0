/*
 * Funnels app usage events into two channels of StatisticsManager. The recordOld* methods write to
 * the OLD channel. The logMtj* methods write to the MTJ channel, each after writing a timestamped
 * debug line under TAG. The report* helpers are built on recordOldEvent and turn one outcome,
 * either a pair of counts or the current network type, into a fixed set of keys. Every method is
 * static and each call fetches StatisticsManager.getInstance() and the channel again, so the class
 * holds no state of its own. Keys come from the nested StatisticsKeys interface, whose string
 * values are exactly what gets recorded.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;

import java.util.Arrays;

/**
 * Has only static members and constants, so callers use it without creating an instance.
 */
public class NetdiskStatisticsLog {
    /**
     * A compile-time constant, so any block guarded by it compiles away while it stays false.
     */
    public static final boolean DEBUG_ENABLED = false;
    /**
     * Log tag for the debug lines written by the four logMtj methods; the recordOld methods write
     * no log line at all.
     */
    public static final String TAG = "NetdiskStatisticsLog";

    /**
     * Turns one backup run's counts into up to four flags, each recorded at most once however
     * large the counts are. For example, (0,0) records only manual_backup_sms_null; (3,0) records
     * sms and success; (0,2) records sms and failed; (2,1) records sms and
     * success but not failed.
     */
    public static void reportManualBackupSms(int successCount, int failedCount) {
        // The sum is plain int addition, so unusual counts can push it to zero or below. For
        // example, (-1,1) gives 0 and records the null key. Integer.MAX_VALUE plus 1 wraps to a
        // negative total and records neither the null key nor manual_backup_sms.
        int totalCount = successCount + failedCount;
        // manualBackupSmsNull is recorded only for empty runs, where no messages were handled.
        if (totalCount == 0) {
            recordOldEvent(StatisticsKeys.manualBackupSmsNull);
        }
        if (totalCount > 0) {
            recordOldEvent(StatisticsKeys.manualBackupSms);
        }
        if (successCount > 0) {
            recordOldEvent(StatisticsKeys.manualBackupSmsSuccess);
        }
        // Failure is recorded only when nothing succeeded, so a mixed run counts as a success
        // here; reportAutoSmsBack instead records its failed key whenever the failed count is
        // positive.
        if (successCount == 0 && failedCount > 0) {
            recordOldEvent(StatisticsKeys.manualBackupSmsFailed);
        }
    }

    /**
     * Records the general network-error key first and unconditionally, then at most one of the
     * wifi or 2g3g keys. The general count therefore always equals or exceeds the sum of the two
     * split counts, and the gap is the calls made while the network type was null.
     */
    public static void reportUploadFailedNetwork() {
        recordOldEvent(StatisticsKeys.uploadFailedNetworkError);

        // The network type is read at the moment of this call, and a null result ends the method
        // after only the general key.
        final String networkType = ConnectivityState.getNetWorkType(AppContext.accessor.getContext());
        if (networkType == null) {
            return;
        }

        // Only the string wifi, in any letter case, counts as wifi; every other non-null value is
        // filed under the 2g3g key, whatever it names. For example, "WIFI" records the wifi key
        // and "4g" records the 2g3g key.
        if ("wifi".equalsIgnoreCase(networkType)) {
            recordOldEvent(StatisticsKeys.uploadFailedNetworkErrorWifi);
        }
        else {
            recordOldEvent(StatisticsKeys.uploadFailedNetworkError2g3g);
        }
    }

    /**
     * Same shape as reportUploadFailedNetwork but with the filedownload_error_network_error keys:
     * the general key on every call, then wifi or 2g3g only when a network type is returned.
     */
    public static void reportFileDownloadNetworkError() {
        recordOldEvent(StatisticsKeys.filedownloadErrorNetworkError);
        final String networkType = ConnectivityState.getNetWorkType(AppContext.accessor.getContext());
        if (networkType == null) {
            return;
        }
        // Case-insensitive match as in the upload variant; a change to this test belongs in both
        // methods if upload and download counts are to stay comparable.
        if ("wifi".equalsIgnoreCase(networkType)) {
            recordOldEvent(StatisticsKeys.filedownloadErrorNetworkErrorWifi);
        }
        else {
            recordOldEvent(StatisticsKeys.filedownloadErrorNetworkError2g3g);
        }
    }

    /**
     * Records each of three keys at most once per call and, unlike reportManualBackupSms, has no
     * key for an empty run. For example, (0,0) records nothing, (2,1) records times, success and
     * failed, and (0,4) records times and failed.
     */
    public static void reportAutoSmsBack(int autoSmsBackSuccessNum, int autoSmsBackFailedNum) {
        // As in the manual variant, this is plain int addition. For example, (5,-5) gives 0, so
        // auto_sms_back_times is skipped, failed is skipped because -5 is not positive, and
        // success is still recorded.
        int autoSmsBackNum = autoSmsBackSuccessNum + autoSmsBackFailedNum;
        if (autoSmsBackNum > 0) {
            recordOldEvent(StatisticsKeys.autoSmsBackTimes);
        }
        if (autoSmsBackSuccessNum > 0) {
            recordOldEvent(StatisticsKeys.autoSmsBackSuccess);
        }
        if (autoSmsBackFailedNum > 0) {
            recordOldEvent(StatisticsKeys.autoSmsBackFailed);
        }
    }

    /**
     * Base of every report helper above: one recordEvent call on the OLD channel with the key
     * exactly as given, with no logging and no check on the key.
     */
    public static void recordOldEvent(String key){
        StatisticsManager.getInstance().getChannel(StatisticsType.OLD).recordEvent(key);
    }

    /**
     * Passes key and subKey unchanged to recordEventPair on the OLD channel; how the pair is
     * stored is up to the channel.
     */
    public static void recordOldEventPair(String key, String subKey){
        StatisticsManager.getInstance().getChannel(StatisticsType.OLD).recordEventPair(key,subKey);
    }

    /**
     * The varargs array is handed on as is, so a call with no sub keys passes an empty array and
     * an explicit null passes null.
     */
    public static void recordOldEventSubTypes(String key, String... subKeys){
        StatisticsManager.getInstance().getChannel(StatisticsType.OLD).recordEventSubTypes(key, subKeys);
    }

    /**
     * Unlike logMtjEventCount, this forwards the count to recordEventCount rather than keeping it
     * out of the recorded event.
     */
    public static void recordOldEventCount(String key, int count){
        StatisticsManager.getInstance().getChannel(StatisticsType.OLD).recordEventCount(key, count);
    }

    /**
     * Has the same body as recordOldEvent, a single recordEvent call on the OLD channel; nothing
     * in this method tracks whether the key was recorded before.
     */
    public static void recordOldEventOnce(String key){
        StatisticsManager.getInstance().getChannel(StatisticsType.OLD).recordEvent(key);
    }

    /**
     * Writes the debug line before recording, so the log shows the call even if the MTJ channel
     * then throws; the timestamp is System.currentTimeMillis at call time.
     */
    public static void logMtjEvent(String key){
        KernelLog.d(TAG, "移动统计计数{" + System.currentTimeMillis() + "}：" + key);
        StatisticsManager.getInstance().getChannel(StatisticsType.MTJ).recordEvent(key);
    }

    /**
     * The count reaches only the debug line; the channel receives just key and subKey through
     * recordEventPair, so calls with counts 1 and 10 record the same thing.
     */
    public static void logMtjEventPairCount(String key,String subKey, int count){
        KernelLog.d(TAG, "移动统计计数{" + System.currentTimeMillis() + "}：" +
                key + ":" + subKey + ":" + count + "次");
        StatisticsManager.getInstance().getChannel(StatisticsType.MTJ).recordEventPair(key,subKey);
    }

    public static void logMtjEventCount(String key, int count){
        KernelLog.d(TAG, "移动统计计数{" + System.currentTimeMillis() + "}：" +
                key + ":" + count + "次");
        // the count only appears in the log; the event itself is recorded once
        StatisticsManager.getInstance().getChannel(StatisticsType.MTJ).recordEvent(key);
    }

    /**
     * Arrays.toString renders the sub keys for the log, printing [] for no sub keys and null for a
     * null array, so building the log line does not fail on either; the same array then goes to
     * recordEventSubTypes.
     */
    public static void logMtjEventSubTypes(String key, String... subKeys){
        KernelLog.d(TAG, "移动统计计数{" + System.currentTimeMillis() + "}：" +
                key + "|SubType:" + Arrays.toString(subKeys));
        StatisticsManager.getInstance().getChannel(StatisticsType.MTJ).recordEventSubTypes(key,subKeys);
    }

    /**
     * Fields of an interface are implicitly public static final, so each key is a compile-time
     * String constant inlined into the classes that use it, and a changed value takes effect there
     * only after they are recompiled. The string value, not the field name, is what the channels
     * record.
     */
    public interface StatisticsKeys {
        /**
         * Recorded values in this series start with upper case MTJ_ while the field names start
         * with lower case mtj; the value is what a channel receives.
         */
        String mtj6_2_0_018 = "MTJ_6_2_0_018";
        String mtj6_2_0_019 = "MTJ_6_2_0_019";
        String mtj6_2_0_020 = "MTJ_6_2_0_020";
        String mtj6_2_0_022 = "MTJ_6_2_0_022";
        String mtj6_2_0_023 = "MTJ_6_2_0_023";
        String mtj6_2_0_024 = "MTJ_6_2_0_024";
        /**
         * Shares its digits with mtj6_2_0_024 but records the separate value MTJD_6_2_0_024.
         */
        String mtjD6_2_0_024 = "MTJD_6_2_0_024";
        String mtj6_2_0_025 = "MTJ_6_2_0_025";
        String mtj6_2_0_026 = "MTJ_6_2_0_026";
        String mtj6_2_0_027 = "MTJ_6_2_0_027";
        String mtj6_2_0_028 = "MTJ_6_2_0_028";
        String mtj6_2_0_029 = "MTJ_6_2_0_029";

        /**
         * The _1 and _2 suffixes make these strings distinct keys from MTJ_6_2_0_029; nothing in
         * the value ties them to it as sub keys.
         */
        String mtj6_2_0_029_1 = "MTJ_6_2_0_029_1";
        String mtj6_2_0_029_2 = "MTJ_6_2_0_029_2";

        String mtj6_2_0_030 = "MTJ_6_2_0_030";
        String mtj6_2_0_031 = "MTJ_6_2_0_031";
        String mtj6_2_0_032 = "MTJ_6_2_0_032";
        String mtj6_2_0_033 = "MTJ_6_2_0_033";
        String mtj6_2_0_034 = "MTJ_6_2_0_034";
        String mtj6_2_0_035 = "MTJ_6_2_0_035";
        String mtj6_2_0_036 = "MTJ_6_2_0_036";
        String mtj6_2_0_037 = "MTJ_6_2_0_037";
        String mtj6_2_0_038 = "MTJ_6_2_0_038";
        String mtj6_2_0_039 = "MTJ_6_2_0_039";
        String mtj6_2_0_040 = "MTJ_6_2_0_040";
        String mtj6_2_0_041 = "MTJ_6_2_0_041";

        /**
         * This series records values beginning with mixed-case Mtj_, unlike the MTJ_ series above;
         * as exact strings the two prefixes give different keys.
         */
        String mtj5_1_0_2 = "Mtj_5_1_0_2";
        String mtj5_1_0_4 = "Mtj_5_1_0_4";
        String mtj5_1_0_5 = "Mtj_5_1_0_5";
        String mtj5_1_0_6 = "Mtj_5_1_0_6";

        String mtj5_2_0_1 = "Mtj_5_2_0_1";
        String mtj5_2_0_2 = "Mtj_5_2_0_2";
        String mtj5_2_0_3 = "Mtj_5_2_0_3";
        String mtj5_2_0_5 = "Mtj_5_2_0_5";
        String mtj5_2_0_6 = "Mtj_5_2_0_6";
        String mtj5_2_0_7 = "Mtj_5_2_0_7";
        String mtj5_2_0_8 = "Mtj_5_2_0_8";

        String mtj6_2_0_001 = "MTJ_6_2_0_001";
        String mtj6_2_0_003 = "MTJ_6_2_0_003";
        String mtj6_2_0_004 = "MTJ_6_2_0_004";
        String mtj6_2_0_005_1 = "MTJ_6_2_0_005_1";
        String mtj6_2_0_006 = "MTJ_6_2_0_006";
        String mtj6_2_0_007 = "MTJ_6_2_0_007";
        String mtj6_2_0_008 = "MTJ_6_2_0_008";
        String mtj6_2_0_009 = "MTJ_6_2_0_009";
        String mtj6_2_0_010 = "MTJ_6_2_0_010";
        String mtj6_2_0_011 = "MTJ_6_2_0_011";
        String mtj6_2_0_012 = "MTJ_6_2_0_012";
        String mtj6_2_0_013 = "MTJ_6_2_0_013";
        String mtj6_2_0_015 = "MTJ_6_2_0_015";
        String mtj6_2_0_016 = "MTJ_6_2_0_016";
        String mtj6_2_0_017 = "MTJ_6_2_0_017";

        /**
         * MTJ_6_2_0_067 and MTJ_6_2_0_067_1 are two distinct keys; the _1 variants for 063 to 066
         * sit beside base keys declared further down in this interface.
         */
        String mtj6_2_0_067 = "MTJ_6_2_0_067";
        String mtj6_2_0_063_1 = "MTJ_6_2_0_063_1";
        String mtj6_2_0_064_1 = "MTJ_6_2_0_064_1";
        String mtj6_2_0_065_1 = "MTJ_6_2_0_065_1";
        String mtj6_2_0_066_1 = "MTJ_6_2_0_066_1";
        String mtj6_2_0_067_1 = "MTJ_6_2_0_067_1";

        String mtj6_2_0_068 = "MTJ_6_2_0_068";
        String mtj6_2_0_069 = "MTJ_6_2_0_069";
        String mtj6_2_0_070 = "MTJ_6_2_0_070";
        String mtj6_2_0_071 = "MTJ_6_2_0_071";
        String mtj6_2_0_072 = "MTJ_6_2_0_072";
        String mtj6_2_0_073 = "MTJ_6_2_0_073";
        String mtj6_2_0_074 = "MTJ_6_2_0_074";
        String mtj6_2_0_075 = "MTJ_6_2_0_075";
        String mtj6_2_0_076 = "MTJ_6_2_0_076";
        String mtj6_2_0_077 = "MTJ_6_2_0_077";
        String mtj6_2_0_078 = "MTJ_6_2_0_078";
        String mtj6_2_0_079 = "MTJ_6_2_0_079";
        String mtj6_2_0_080 = "MTJ_6_2_0_080";
        String mtj6_2_0_081 = "MTJ_6_2_0_081";
        String mtj6_2_0_083 = "MTJ_6_2_0_083";
        String mtj6_2_0_084 = "MTJ_6_2_0_084";
        String mtj6_2_0_088 = "MTJ_6_2_0_088";
        String mtj6_2_0_089 = "MTJ_6_2_0_089";
        String mtj6_2_0_090 = "MTJ_6_2_0_090";

        String mtj7_12_0_001 = "MTJ_7_12_0_001";

        String mtj6_2_0_042 = "MTJ_6_2_0_042";
        String mtj6_2_0_043 = "MTJ_6_2_0_043";
        String mtj6_2_0_044 = "MTJ_6_2_0_044";
        String mtj6_2_0_045 = "MTJ_6_2_0_045";
        String mtj6_2_0_046 = "MTJ_6_2_0_046";
        String mtj6_2_0_047 = "MTJ_6_2_0_047";
        String mtj6_2_0_048 = "MTJ_6_2_0_048";
        String mtj6_2_0_049 = "MTJ_6_2_0_049";
        String mtj6_2_0_050 = "MTJ_6_2_0_050";
        String mtj6_2_0_051 = "MTJ_6_2_0_051";
        String mtj6_2_0_052 = "MTJ_6_2_0_052";
        String mtj6_2_0_053 = "MTJ_6_2_0_053";
        String mtj6_2_0_054 = "MTJ_6_2_0_054";
        String mtj6_2_0_055 = "MTJ_6_2_0_055";
        String mtj6_2_0_056 = "MTJ_6_2_0_056";
        String mtj6_2_0_057 = "MTJ_6_2_0_057";
        String mtj6_2_0_058 = "MTJ_6_2_0_058";
        String mtj6_2_0_059 = "MTJ_6_2_0_059";
        String mtj6_2_0_059_1 = "MTJ_6_2_0_059_1";
        String mtj6_2_0_060 = "MTJ_6_2_0_060";
        String mtj6_2_0_061 = "MTJ_6_2_0_061";
        String mtj6_2_0_062 = "MTJ_6_2_0_062";
        String mtj6_2_0_063 = "MTJ_6_2_0_063";
        String mtj6_2_0_064 = "MTJ_6_2_0_064";
        String mtj6_2_0_065 = "MTJ_6_2_0_065";
        String mtj6_2_0_066 = "MTJ_6_2_0_066";

        /**
         * This series is split: 180_6, 180_7, 180_9 and 180_10 are here, while 180_1, 180_2 and
         * 180_5 are declared further down, so both places need checking before adding one.
         */
        String mtj10_0_180_6 = "MTJ_10_0_180_6";
        String mtj10_0_180_7 = "MTJ_10_0_180_7";
        String mtj10_0_180_9 = "MTJ_10_0_180_9";
        String mtj10_0_180_10 = "MTJ_10_0_180_10";

        String reportUserBackgroundDocument = "REPORT_USER_BACKGROUND_DOCUMENT";

        /**
         * The value is all lower case with no separators, unlike most keys in this interface.
         */
        String sqliteDiskException = "sqlitediskexception";

        String mtj7_0_0_1 = "MTJ_7_0_0_1";

        String mtj6_2_0_021 = "MTJ_6_2_0_021";

        /**
         * DMTJ_ values are distinct from MTJ_ values with the same digits, for example DMTJ_830_1
         * and MTJ_830_1 a few lines below.
         */
        String dmtj810_1 = "DMTJ_810_1";
        String dmtj810_2 = "DMTJ_810_2";
        String dmtj810_3 = "DMTJ_810_3";
        String dmtj810_4 = "DMTJ_810_4";
        String dmtj810_5 = "DMTJ_810_5";
        String dmtj810_6 = "DMTJ_810_6";
        String dmtj810_7 = "DMTJ_810_7";
        String dmtj810_8 = "DMTJ_810_8";
        String dmtj810_9 = "DMTJ_810_9";
        String mtj830_1 = "MTJ_830_1";
        String dmtj830_1 = "DMTJ_830_1";
        String dmtj830_2 = "DMTJ_830_2";
        String dmtj830_3 = "DMTJ_830_3";
        // 主动分享
        String androidActiveShareDirectory = "ANDROID_ACTIVE_SHARE_DIRECTORY";
        String dmtj860_1 = "DMTJ_860_1";
        String dmtj860_2 = "DMTJ_860_2";

        /**
         * Field name and value both carry the spelling uesr. Since the value is what gets
         * recorded, renaming the field changes nothing recorded, but editing the string records a
         * new key.
         */
        String reportUesrCloseWechatBackup = "report_uesr_close_wechat_backup";

        /**
         * 手机网络条件下打开备份照片
         */
        String reportUserOpenPhoneNetworkBackupPhoto = "report_user_open_phone_network_backup_photo";

        /**
         * 手机网络条件下打开备份视频
         */
        String reportUserOpenPhoneNetworkBackupVideo = "report_user_open_phone_network_backup_video";

        String reportUserBackgroundVideoCompressBackup = "report_user_background_video_compress_backup";


        /**
         * Remainder of the MTJ_10_0_180 series begun above with 180_6.
         */
        String mtj10_0_180_1 = "MTJ_10_0_180_1";
        String mtj10_0_180_2 = "MTJ_10_0_180_2";
        String mtj10_0_180_5 = "MTJ_10_0_180_5";

        /**
         * From here on values are lower case snake case. Several, starting here, spell success as
         * succuss in both field and value, and those exact strings are what the channels receive.
         */
        String fileuploadAll = "fileupload_all";
        String fileuploadSuccuss = "fileupload_succuss"; //上传成功
        String fileuploadDialogOpen = "fileupload_dialog_open";
        String fileuploadOpenFile = "fileupload_open_file";
        String fileuploadTimes = "fileupload_times";
        String totalQueueDownload = "total_queue_download";
        String totalQueueDownloadSuccuss = "total_queue_download_succuss";
        String totalPreviewDownload = "total_preview_download";
        String totalPreviewDownloadSuccuss = "total_preview_download_succuss";
        String filedownloadAll = "filedownload_all";
        String filedownloadSuccuss = "filedownload_succuss";
        String filedownloadError = "filedownload_error";
        String filedownloadErrorSpaceFull = "filedownload_error_space_full";
        String filedownloadErrorUserCancel = "filedownload_error_user_cancel";
        /**
         * These three keys are recorded by reportFileDownloadNetworkError: the first on every
         * call, then either the wifi or the 2g3g one.
         */
        String filedownloadErrorNetworkError = "filedownload_error_network_error";
        String filedownloadErrorNetworkErrorWifi = "filedownload_error_network_error_wifi";
        String filedownloadErrorNetworkError2g3g = "filedownload_error_network_error_2g3g";
        String filedownloadErrorFileNotExists = "filedownload_error_file_not_exists";
        String filedownloadErrorServerError = "filedownload_error_server_error";
        String filedownloadOpenFile = "filedownload_open_file";
        String fileuploadChangePath = "fileupload_change_path";
        String filecreateFolder = "filecreate_folder";
        String filepauseAll = "filepause_all";
        String totalPauseDownloadAll = "total_pause_download_all";
        String totalPauseUploadAll = "total_pause_upload_all";
        String filesearchAll = "filesearch_all";
        String acceptNotwifi = "accept_notwifi";
        String rejectNotwifi = "reject_notwifi";
        String fileuploadError = "fileupload_error";
        String uploadFailedUserCancel = "upload_failed_user_cancel"; // 用户取消
        String autoUploadAll = "auto_upload_all";
        String autoUploadSuccuss = "auto_upload_succuss";
        String autoUploadFailed = "auto_upload_failed";
        String uploadFileTypeImage = "upload_file_type_image";
        String uploadFileTypeVideo = "upload_file_type_video";
        String uploadFileTypeAudio = "upload_file_type_audio";
        String uploadFileTypeDoc = "upload_file_type_doc";
        String uploadFileTypeBt = "upload_file_type_bt";
        String uploadFileTypeApp = "upload_file_type_app";
        String uploadFileTypeOther = "upload_file_type_other";
        String appBackstageActive = "app_backstage_active";
        String backUploadAndDownFinishTimes = "back_upload_and_down_finish_times";
        String apigetAll = "apiget_all";
        String apigetError = "apiget_error";
        String uploadFailedFileNotExist = "upload_failed_file_not_exist"; // 文件不存在
        String uploadFailedFileNotExistDcim = "upload_failed_file_not_exist_dcim";
        /**
         * Recorded by reportUploadFailedNetwork in the same pattern of one general key plus at
         * most one network-type key.
         */
        String uploadFailedNetworkError = "upload_failed_network_error";
        String uploadFailedNetworkErrorWifi = "upload_failed_network_error_wifi";
        String uploadFailedNetworkError2g3g = "upload_failed_network_error_2g3g";
        String uploadFailedPrecreateError = "upload_failed_precreate_error";
        String uploadFailedPcsError = "upload_failed_pcs_error";
        String uploadFailedCreateError = "upload_failed_create_error";
        String uploadFailedSpaceFull = "upload_failed_space_full";
        String uploadFailedOther = "upload_failed_other";
        String shareImageFile = "share_image_file";
        String shareZipFile = "share_zip_file";
        String shareFromPic = "share_from_pic";
        String shareFromVideo = "share_from_video";
        // 登录
        String loginBySina = "login_by_sina";
        String loginBySinaNew = "login_by_sina_new";
        String loginBySinaSuccess = "login_by_sina_success";
        String loginByRenren = "login_by_renren";
        String loginByRenrenNew = "login_by_renren_new";
        String loginByRenrenSuccess = "login_by_renren_success";
        String loginByQq = "login_by_qq";
        String loginByQqNew = "login_by_qq_new";
        String loginByQqSuccess = "login_by_qq_success";
        String loginByWeixinSuccess = "login_by_weixin_success";
        String login3rdSilentBindBySina = "login_3rd_silent_bind_by_sina";
        String login3rdSilentBindByQq = "login_3rd_silent_bind_by_qq";
        String login3rdSilentBindByRenren = "login_3rd_silent_bind_by_renren";
        String login3rdSilentBindByWeixin = "login_3rd_silent_bind_by_weixin";
        String login3rdBindBySina = "login_3rd_bind_by_sina";
        String login3rdBindByQq = "login_3rd_bind_by_qq";
        String login3rdBindByRenren = "login_3rd_bind_by_renren";
        String login3rdBindByWeixin = "login_3rd_bind_by_weixin";
        // 视频
        String videoClickOriginalPainting = "video_click_original_painting";
        String videoClickSmoothPainting = "video_click_smooth_painting";
        String videoClickDelete = "video_click_delete";
        String videoPluginDownload = "video_plugin_download";
        // PIM
        String acceptPimFirst = "accept_pim_first";
        String guideRefusePimBackup = "guide_refuse_pim_backup";
        String acceptPim = "accept_pim";
        String pimSuccessAll = "pim_success_all";
        String pimFailedAll = "pim_failed_all";
        String pimNumAll = "pim_num_all";
        String pimErrorAll = "pim_error_all";
        String pimErrorAllReason = "pim_error_all_reason";
        String pimCancelAll = "pim_cancel_all";
        /**
         * The values end in upper case CNNIC while the field names use Cnnic; the value is the
         * recorded key.
         */
        String apigetlistNetCnnic = "apigetlist_net_CNNIC";
        String apiuploadNetCnnic = "apiupload_net_CNNIC";
        // 文件打开
        String openVideoFile = "open_video_file";
        String openDocFile = "open_doc_file";
        String openAudioFile = "open_audio_file";
        String openImageFile = "open_image_file";
        String openAppFile = "open_app_file";
        String openZipFile = "open_zip_file";
        String openOtherFile = "open_other_file";
        // 文件分享
        String shareBySms = "share_by_sms";
        String shareByEmail = "share_by_email";
        String shareByLink = "share_by_link";
        String shareByOther = "share_by_other";

        String shareAppFile = "share_app_file";
        String shareVideoFile = "share_video_file";
        String shareDocFile = "share_doc_file";
        String shareAudioFile = "share_audio_file";

        // 自动短信回传
        String autoSmsBackTimes = "auto_sms_back_times";
        String autoSmsBackSuccess = "auto_sms_back_success";
        String autoSmsBackFailed = "auto_sms_back_failed";
        String chooseBackupSms = "choose_backup_sms";
        String chooseBackupMms = "choose_backup_mms";
        // 短信及彩信
        String useSmsMmsBackup = "use_sms_mms_backup";
        String useSmsMmsRestoreAll = "use_sms_mms_restore_all";
        String useSmsMmsRestoreDevice = "use_sms_mms_restore_device";
        String smsMmsBackupSuccess = "sms_mms_backup_success";
        String smsMmsBackupCancel = "sms_mms_backup_cancel";
        String smsMmsBackupNetdisError = "sms_mms_backup_netdis_error";
        String smsMmsBackupFailed = "sms_mms_backup_failed";
        String smsMmsRestoreSuccess = "sms_mms_restore_success";
        String smsMmsRestoreFailed = "sms_mms_restore_failed";
        String smsMmsRestoreCancel = "sms_mms_restore_cancel";
        String smsMmsRestoreNetdisError = "sms_mms_restore_netdis_error";
        String smsMmsBackupSuccessNum = "sms_mms_backup_success_num";
        String smsMmsBackupFailedNum = "sms_mms_backup_failed_num";
        String smsMmsRestoreSuccessNum = "sms_mms_restore_success_num";
        String smsMmsRestoreFailedNum = "sms_mms_restore_failed_num";
        String guideOpenSmsBackup = "guide_open_sms_backup";
        String guideRefuseSmsBackup = "guide_refuse_sms_backup";
        String closeSmsmmsAutoBackup = "close_smsmms_auto_backup";
        String guideOpenVideoSetup = "guide_open_video_setup";
        String guideRefuseVideoSetup = "guide_refuse_video_setup";
        String openLoginInFirstPage = "open_login_in_first_page";
        String logoutCount = "logout_count";
        String uploadFileIgnore = "upload_file_ignore";
        String downloadFileIgnore = "download_file_ignore";
        String downloadFileCreateBackupFaile = "download_file_create_backup_faile";
        // 相册备份
        String keepOpenBackup = "keep_open_backup";
        String acceptAlbumBackupAll = "accept_album_backup_all";
        String chooseAlbumBackup = "choose_album_backup";
        String cancelBackupPhoto = "cancel_backup_photo";
        String chooseBackupPhoto = "choose_backup_photo";
        String cancelBackupVideo = "cancel_backup_video";
        String chooseBackupVideo = "choose_backup_video";
        String chooseBackupVideoPhoto = "choose_backup_video_photo";
        String albumBackupSuccess = "album_backup_success";// 备份成功
        String albumBackupFailed = "album_backup_failed"; // 备份失败
        String guideOpenFileBackup = "guide_open_file_backup";
        String guideOpenPhotoBackup = "guide_open_photo_backup";
        String guideOpenVideoBackup = "guide_open_video_backup";
        // 拒绝相册自动备份
        String guideRefuseAlbumBackup = "guide_refuse_album_backup";
        String videoBackupClickPrivilegeSuccess = "video_backup_click_privilege_success";
        // 代码锁
        String openCodeLock = "open_code_lock";
        String closeCodeLock = "close_code_lock";
        String totalCodeLock = "total_code_lock";
        // 短信回传
        String manualBackupSmsNull = "manual_backup_sms_null";
        /**
         * This key and the two below are recorded by reportManualBackupSms. manualBackupSmsNull
         * above is recorded only on calls whose total is zero.
         */
        String manualBackupSms = "manual_backup_sms";
        String manualBackupSmsSuccess = "manual_backup_sms_success";
        String manualBackupSmsFailed = "manual_backup_sms_failed";
        String queryQuotaPageStart = "query_quota_page_start";
        String clickQuickSettingButton = "click_quick_setting_button";
        String clickAllLogin = "click_all_login";
        String clickAllLoginAndSuccess = "click_all_login_and_success";
        String clickLogin = "click_login";
        String clickLoginAndSuccess = "click_login_and_success";
        String clickPhoneLogin = "click_phone_login";
        String clickPhoneLoginAndSuccess = "click_phone_login_and_success";
        String clickRegist = "click_regist";
        String clickRegistAndSuccess = "click_regist_and_success";
        String quotaGoTo = "quota_go_to";
        String quotaIKonw = "quota_i_konw";
        String moveFileSuccess = "move_file_success";
        String totalCreateFolderSuccess = "total_create_folder_success";
        String menuCreateFolderSuccess = "menu_create_folder_success";
        String uploadCreateFolderSuccess = "upload_create_folder_success";
        String moveCreateFolderSuccess = "move_create_folder_success";
        String moveFromSpecialFolders = "move_from_special_folders";
        String renameFileSuccess = "rename_file_success";
        String turnOnMobileSearcher = "turn_on_mobile_searcher";
        String getMobileSearcherSystemAuthorize = "get_mobile_searcher_system_authorize";
        String receiveMobileSearchAlert = "receive_mobile_search_alert";
        String callFromWx = "call_from_wx";
        String callFromOther = "call_from_other";

        /**
         * DT values are camel case without separators; DTUploadFilesAuto further down follows the
         * same pattern.
         */
        String dtUploadFiles = "DTUploadFiles";
        String dtUploadFilesManual = "DTUploadFilesManual";

        String openLoginInLastPage = "open_login_in_last_page";
        String openRegInFirstPage = "open_reg_in_first_page";
        String openRegInLastPage = "open_reg_in_last_page";

        String clickFeedback = "click_feedback";

        String clickCategoryImage = "click_category_image";
        String clickCategoryDocument = "click_category_document";
        String clickCategoryApplication = "click_category_application";
        String clickCategoryAudio = "click_category_audio";
        String clickCategoryVideo = "click_category_video";
        String clickCategoryOther = "click_category_other";
        String clickCategoryBt = "click_category_bt";
        /**
         * ANDROID_ACTIVE_ values are upper case snake case, as are the REPORT_USER_BACKGROUND
         * values in this block.
         */
        String androidActiveFrontdesk = "ANDROID_ACTIVE_FRONTDESK";
        String androidActiveBackgroundAlbumbackup = "ANDROID_ACTIVE_BACKGROUND_ALBUMBACKUP";
        String androidActiveBackgroundPim = "ANDROID_ACTIVE_BACKGROUND_PIM";
        String androidActiveBackgroundUploadAndDownload = "ANDROID_ACTIVE_BACKGROUND_UPLOAD_AND_DOWNLOAD";
        String androidActiveBackgroundUpload = "ANDROID_ACTIVE_BACKGROUND_UPLOAD";
        String androidActiveBackgroundDownload = "ANDROID_ACTIVE_BACKGROUND_DOWNLOAD";
        String reportUserBackgroundFileBackUp = "REPORT_USER_BACKGROUND_FILE_BACK_UP";
        String androidActiveBackgroundCallLog = "ANDROID_ACTIVE_BACKGROUND_CALL_LOG";
        String androidActiveBackgroundSms = "ANDROID_ACTIVE_BACKGROUND_SMS";
        String androidActiveBackgroundApplist = "ANDROID_ACTIVE_BACKGROUND_APPLIST";
        String androidActiveLogout = "ANDROID_ACTIVE_LOGOUT";
        String reportUserBackgroundWechat = "REPORT_USER_BACKGROUND_WECHAT";
        /**
         * The value starts with digits, which a Java identifier cannot, so the field name cannot
         * mirror it and reorders it as click100G.
         */
        String click100G = "100G_click";
        String deleteTimes = "delete_times";
        String deleteFiles = "delete_files";

        String changeAppWapOpen = "change_app_wap_open";

        /**
         * Short lower case keys of the form mtj_l_N here and mtj_w_NN with two-digit numbers
         * below; the field names drop the inner underscores.
         */
        String mtjL1 = "mtj_l_1";
        String mtjL2 = "mtj_l_2";
        String mtjL3 = "mtj_l_3";
        String mtjL4 = "mtj_l_4";
        String mtjL6 = "mtj_l_6";
        String mtjL7 = "mtj_l_7";
        String mtjL8 = "mtj_l_8";
        String mtjL9 = "mtj_l_9";
        String mtjL10 = "mtj_l_10";
        String mtjL11 = "mtj_l_11";

        String mtjW01 = "mtj_w_01";
        String mtjW02 = "mtj_w_02";
        String mtjW03 = "mtj_w_03";
        String mtjW04 = "mtj_w_04";
        String mtjW05 = "mtj_w_05";
        String mtjW06 = "mtj_w_06";
        String mtjW08 = "mtj_w_08";
        String mtjW10 = "mtj_w_10";
        String mtjW11 = "mtj_w_11";
        String mtjW12 = "mtj_w_12";
        String mtjW13 = "mtj_w_13";
        String previewZipFiles = "preview_zip_files";
        String downloadFromZip = "download_from_zip";
        String downloadDir = "download_dir";

        /**
         * Another mixed-case Mtj_ key from the 5_1_0 series declared near the top of the
         * interface.
         */
        String mtj5_1_0_1 = "Mtj_5_1_0_1";
        String dtUploadFilesAuto = "DTUploadFilesAuto";
        String dtImagePreview = "DTImagePreview";
        String dtVideoPreview = "DTVideoPreview";
        String dtDocPreview = "DTDocPreview";
        String dtMusicPreview = "DTMusicPreview";

        String dtDownloadFiles = "DTDownloadFiles";
        String dtPimSmsBackUp = "DTPIMSMSBackUp";
        String dtPimSmsResume = "DTPIMSMSResume";
        String dtPimContactsSync = "DTPIMContactsSync";
        String dtShare = "DTShare";
        String dtSharePublic = "DTSharePublic";
        String dtSharePrivate = "DTSharePrivate";
        String dtShareSms = "DTShareSMS";
        String dtShareEmail = "DTShareEmail";
        /**
         * The wapurlopen and wapurlplay values are recorded exactly as written, including faile in
         * wapurlplay_faile_no_space.
         */
        String wapurlopenOpenSave = "wapurlopen_open_save";
        String wapurlopenChangePath = "wapurlopen_change_path";
        String wapurlopenCancelSave = "wapurlopen_cancel_save";
        String wapurlplayFaileNoSpace = "wapurlplay_faile_no_space";
        String wapurlplayUpdate = "wapurlplay_update";
        String wapurlplayUpdateSuccess = "wapurlplay_update_success";

        String usePullRefresh = "use_pull_refresh";

        String albumContinue = "album_continue";

        String shareToWeixin = "share_to_weixin";
        String shareToWeixinQuan = "share_to_weixin_quan";

        String removeApp = "remove_app";

        /**
         * Last key in the interface; these constants have no order dependence, so new keys can be
         * added anywhere among them.
         */
        String clickImageTools = "click_image_tools";
    }

}
