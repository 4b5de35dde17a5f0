/*
 * Holds the texts, target URLs and integer limits for the membership prompts shown around
 * duplicate-file and empty-folder cleanup, each with a default in its field initializer. The
 * constructor passes a non-empty JSON body to init. Gson builds a second instance of this class,
 * and init copies each field onto this one only when the parsed string is non-empty or the parsed
 * int is non-zero. Keys that are missing, empty or zero keep their default, and a body that fails
 * to parse leaves every field at its default.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class GarbageFileConfig {
    /**
     * Log tag for every message init writes through DebugLog.
     */
    public static final String TAG = "ConfigGarbageFile";

    /**
     * Texts and link for the prompt after a garbage scan. Each group has a plain variant and a
     * _vip variant: the plain defaults ask the user to open the membership, while the _vip
     * defaults ask the user to upgrade it.
     */
    @SerializedName("scan_garbage_times_guide_desc")
    public String scanGarbageTimesGuideDesc = "想要马上清理？";
    @SerializedName("scan_garbage_times_guide_desc_mid")
    public String scanGarbageTimesGuideDescMid = "开通超级会员，立刻清理重复文件";
    @SerializedName("scan_garbage_times_button")
    public String scanGarbageTimesButton = "开通超级会员";
    @SerializedName("scan_garbage_times_guide_url")
    public String scanGarbageTimesGuideUrl = null;

    @SerializedName("scan_garbage_times_guide_desc_vip")
    public String scanGarbageTimesGuideDescVip = "想要马上清理？";
    @SerializedName("scan_garbage_times_guide_desc_vip_mid")
    public String scanGarbageTimesGuideDescVipMid = "升级为超级会员，立刻清理重复文件";
    @SerializedName("scan_garbage_times_button_vip")
    public String scanGarbageTimesButtonVip = "升级超级会员";
    @SerializedName("scan_garbage_times_guide_url_vip")
    public String scanGarbageTimesGuideUrlVip = null;

    /**
     * Dup-file list prompt; this group has no _mid text, unlike the scan groups.
     */
    @SerializedName("show_all_dup_files_guide_desc")
    public String showAllDupFilesGuideDesc = "开通超级会员，查看所有重复文件";
    @SerializedName("show_all_dup_files_button")
    public String showAllDupFilesButton = "开通超级会员";
    @SerializedName("show_all_dup_files_guide_url")
    public String showAllDupFilesGuideUrl = null;

    @SerializedName("show_all_dup_files_guide_desc_vip")
    public String showAllDupFilesGuideDescVip = "升级为超级会员，查看所有重复文件";
    @SerializedName("show_all_dup_files_button_vip")
    public String showAllDupFilesButtonVip = "升级超级会员";
    @SerializedName("show_all_dup_files_guide_url_vip")
    public String showAllDupFilesGuideUrlVip = null;

    @SerializedName("delete_dup_files_guide_desc")
    public String deleteDupFilesGuideDesc = "开通超级会员，快速清理重复文件";
    /**
     * The with-size variants hold a literal X in their default text, and this class never
     * substitutes it.
     */
    @SerializedName("delete_dup_files_guide_desc_with_size")
    public String deleteDupFilesGuideDescWithSize = "开通超级会员，快速清理重复文件，最多可释放X空间";
    @SerializedName("delete_dup_files_button")
    public String deleteDupFilesButton = "开通超级会员";
    @SerializedName("delete_dup_files_guide_url")
    public String deleteDupFilesGuideUrl = null;

    @SerializedName("delete_dup_files_guide_desc_vip")
    public String deleteDupFilesGuideDescVip = "升级为超级会员，快速清理重复文件";
    @SerializedName("delete_dup_files_guide_desc_vip_with_size")
    public String deleteDupFilesGuideDescVipWithSize = "升级为超级会员，快速清理重复文件，最多可释放X空间";
    @SerializedName("delete_dup_files_button_vip")
    public String deleteDupFilesButtonVip = "升级超级会员";
    @SerializedName("delete_dup_files_guide_url_vip")
    public String deleteDupFilesGuideUrlVip = null;

    /**
     * Default 3. This and the other int settings below accept only non-zero values from JSON (see
     * init).
     */
    @SerializedName("max_show_garbage_guide_times")
    public int maxShowGarbageGuideTimes = 3;

    @SerializedName("show_garbage_guide_frequency")
    public int showGarbageGuideFrequency = 7;

    @SerializedName("show_garbage_guide_threshold")
    public int showGarbageGuideThreshold = 50;

    @SerializedName("max_show_garbage_guide_level")
    public int maxShowGarbageGuideLevel = 1;

    /**
     * Default 1, a separate key from show_delete_empty_size_desc_threshold, which defaults to 10.
     */
    @SerializedName("show_delete_size_desc_threshold")
    public int showDeleteSizeDescThreshold = 1;

    /**
     * The empty-folder groups below have the same plain/_vip layout as the duplicate-file groups
     * above and follow the same non-empty override rule.
     */
    @SerializedName("show_all_empty_folder_guide_desc")
    public String showAllEmptyFolderGuideDesc = "开通超级会员，查看所有空文件夹";
    @SerializedName("show_all_empty_folder_button")
    public String showAllEmptyFolderButton = "开通超级会员";
    @SerializedName("show_all_empty_folder_guide_url")
    public String showAllEmptyFolderGuideUrl = null;

    @SerializedName("show_all_empty_folder_guide_desc_vip")
    public String showAllEmptyFolderGuideDescVip = "升级为超级会员，查看所有空文件夹";
    @SerializedName("show_all_empty_folder_button_vip")
    public String showAllEmptyFolderButtonVip = "升级超级会员";
    @SerializedName("show_all_empty_folder_guide_url_vip")
    public String showAllEmptyFolderGuideUrlVip = null;

    @SerializedName("delete_empty_folder_guide_desc")
    public String deleteEmptyFolderGuideDesc = "开通超级会员，快速清理空文件夹";
    /**
     * Like the dup-file with-size texts, these defaults contain a literal X, which this class
     * never replaces.
     */
    @SerializedName("delete_empty_folder_guide_desc_with_size")
    public String deleteEmptyFolderGuideDescWithSize = "开通超级会员，快速清理X个空文件夹";
    @SerializedName("delete_empty_folder_button")
    public String deleteEmptyFolderButton = "开通超级会员";
    @SerializedName("delete_empty_folder_guide_url")
    public String deleteEmptyFolderGuideUrl = null;

    @SerializedName("delete_empty_folder_guide_desc_vip")
    public String deleteEmptyFolderGuideDescVip = "升级为超级会员，快速清理空文件夹";
    @SerializedName("delete_empty_folder_guide_desc_vip_with_size")
    public String deleteEmptyFolderGuideDescVipWithSize = "升级为超级会员，快速清理X个空文件夹";
    @SerializedName("delete_empty_folder_button_vip")
    public String deleteEmptyFolderButtonVip = "升级超级会员";
    @SerializedName("delete_empty_folder_guide_url_vip")
    public String deleteEmptyFolderGuideUrlVip = null;

    /**
     * Default 10, overridden only by a non-zero JSON value, the same as the other int settings.
     */
    @SerializedName("show_delete_empty_size_desc_threshold")
    public int showDeleteEmptySizeDescThreshold = 10;

    @SerializedName("scan_empty_times_guide_desc")
    public String scanEmptyTimesGuideDesc = "想要马上清理？";
    @SerializedName("scan_empty_times_guide_desc_mid")
    public String scanEmptyTimesGuideDescMid = "开通超级会员，立刻清理空文件夹";
    @SerializedName("scan_empty_times_button")
    public String scanEmptyTimesButton = "开通超级会员";
    @SerializedName("scan_empty_times_guide_url")
    public String scanEmptyTimesGuideUrl = null;

    @SerializedName("scan_empty_times_guide_desc_vip")
    public String scanEmptyTimesGuideDescVip = "想要马上清理？";
    @SerializedName("scan_empty_times_guide_desc_vip_mid")
    public String scanEmptyTimesGuideDescVipMid = "升级为超级会员，立刻清理空文件夹";
    @SerializedName("scan_empty_times_button_vip")
    public String scanEmptyTimesButtonVip = "升级超级会员";
    @SerializedName("scan_empty_times_guide_url_vip")
    public String scanEmptyTimesGuideUrlVip = null;

    /**
     * Equals 86,400,000 ms. 24*60*60 is computed in int as 86400, and the 1000L makes the last
     * multiplication long arithmetic.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * Equals 1,073,741,824 (1024 cubed). The L on the last factor makes the result a long.
     */
    public static final long G = 1024 * 1024 * 1024L;

    /**
     * A null or empty body skips parsing, so new GarbageFileConfig(null) yields an instance
     * holding only the declared defaults.
     */
    public GarbageFileConfig(String body) {
        if(!TextUtils.isEmpty(body)) {
            init(body);
        }
    }

    /**
     * Parsing happens before any copying, so an exception from fromJson is thrown before a single
     * field changes, and the catch blocks leave this instance entirely at its defaults.
     */
    private void init(String body) {
        try {
            // getClass() makes Gson create a new instance of the runtime class instead of filling
            // this one, which is why the results are copied back field by field below.
            final GarbageFileConfig config = new Gson().fromJson(body, getClass());
            // fromJson returns null for a JSON null literal such as the body "null". Returning
            // here keeps every default.
            if (config == null) {
                return;
            }

            // 扫描垃圾文件后升级会员入口的相关信息
            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideDesc)) {
                // TextUtils.isEmpty treats both null and "" as absent, so a server value of ""
                // cannot blank out a text and the default stays.
                scanGarbageTimesGuideDesc = config.scanGarbageTimesGuideDesc;
            }
            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideDescMid)) {
                scanGarbageTimesGuideDescMid = config.scanGarbageTimesGuideDescMid;
            }
            if (!TextUtils.isEmpty(config.scanGarbageTimesButton)) {
                scanGarbageTimesButton = config.scanGarbageTimesButton;
            }
            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideUrl)) {
                scanGarbageTimesGuideUrl = config.scanGarbageTimesGuideUrl;
            }

            // The _vip fields are checked independently, so a JSON body can override the plain
            // text and leave the _vip default, or the reverse.
            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideDescVip)) {
                scanGarbageTimesGuideDescVip = config.scanGarbageTimesGuideDescVip;
            }
            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideDescVipMid)) {
                scanGarbageTimesGuideDescVipMid = config.scanGarbageTimesGuideDescVipMid;
            }
            if (!TextUtils.isEmpty(config.scanGarbageTimesButtonVip)) {
                scanGarbageTimesButtonVip = config.scanGarbageTimesButtonVip;
            }
            if (!TextUtils.isEmpty(config.scanGarbageTimesGuideUrlVip)) {
                scanGarbageTimesGuideUrlVip = config.scanGarbageTimesGuideUrlVip;
            }

            // 查看全部重复文件入口的相关信息
            if (!TextUtils.isEmpty(config.showAllDupFilesGuideDesc)) {
                showAllDupFilesGuideDesc = config.showAllDupFilesGuideDesc;
            }
            if (!TextUtils.isEmpty(config.showAllDupFilesButton)) {
                showAllDupFilesButton = config.showAllDupFilesButton;
            }
            if (!TextUtils.isEmpty(config.showAllDupFilesGuideUrl)) {
                showAllDupFilesGuideUrl = config.showAllDupFilesGuideUrl;
            }

            if (!TextUtils.isEmpty(config.showAllDupFilesGuideDescVip)) {
                showAllDupFilesGuideDescVip = config.showAllDupFilesGuideDescVip;
            }
            if (!TextUtils.isEmpty(config.showAllDupFilesButtonVip)) {
                showAllDupFilesButtonVip = config.showAllDupFilesButtonVip;
            }
            if (!TextUtils.isEmpty(config.showAllDupFilesGuideUrlVip)) {
                showAllDupFilesGuideUrlVip = config.showAllDupFilesGuideUrlVip;
            }

            // 删除重复文件入口的相关信息
            if (!TextUtils.isEmpty(config.deleteDupFilesGuideDesc)) {
                deleteDupFilesGuideDesc = config.deleteDupFilesGuideDesc;
            }
            if (!TextUtils.isEmpty(config.deleteDupFilesGuideDescWithSize)) {
                deleteDupFilesGuideDescWithSize = config.deleteDupFilesGuideDescWithSize;
            }
            if (!TextUtils.isEmpty(config.deleteDupFilesButton)) {
                deleteDupFilesButton = config.deleteDupFilesButton;
            }
            if (!TextUtils.isEmpty(config.deleteDupFilesGuideUrl)) {
                deleteDupFilesGuideUrl = config.deleteDupFilesGuideUrl;
            }

            if (!TextUtils.isEmpty(config.deleteDupFilesGuideDescVip)) {
                deleteDupFilesGuideDescVip = config.deleteDupFilesGuideDescVip;
            }
            if (!TextUtils.isEmpty(config.deleteDupFilesGuideDescVipWithSize)) {
                deleteDupFilesGuideDescVipWithSize = config.deleteDupFilesGuideDescVipWithSize;
            }
            if (!TextUtils.isEmpty(config.deleteDupFilesButtonVip)) {
                deleteDupFilesButtonVip = config.deleteDupFilesButtonVip;
            }
            if (!TextUtils.isEmpty(config.deleteDupFilesGuideUrlVip)) {
                deleteDupFilesGuideUrlVip = config.deleteDupFilesGuideUrlVip;
            }


            // Zero counts as absent for every int. For example, max_show_garbage_guide_times set
            // to 0 keeps 3, while -1 is stored as -1, since only 0 is filtered out.
            if (config.maxShowGarbageGuideTimes != 0) {
                maxShowGarbageGuideTimes = config.maxShowGarbageGuideTimes;
            }
            if (config.showGarbageGuideFrequency != 0) {
                showGarbageGuideFrequency = config.showGarbageGuideFrequency;
            }

            // 显示入口的重复文件限制条件的相关信息
            if (config.showGarbageGuideThreshold != 0) {
                showGarbageGuideThreshold = config.showGarbageGuideThreshold;
            }
            if (config.maxShowGarbageGuideLevel != 0) {
                maxShowGarbageGuideLevel = config.maxShowGarbageGuideLevel;
            }
            if (config.showDeleteSizeDescThreshold != 0) {
                showDeleteSizeDescThreshold = config.showDeleteSizeDescThreshold;
            }

            // =========== 空文件夹扫描相关 ===================
            if (!TextUtils.isEmpty(config.showAllEmptyFolderGuideDesc)) {
                showAllEmptyFolderGuideDesc = config.showAllEmptyFolderGuideDesc;
            }
            if (!TextUtils.isEmpty(config.showAllEmptyFolderButton)) {
                showAllEmptyFolderButton = config.showAllEmptyFolderButton;
            }
            if (!TextUtils.isEmpty(config.showAllEmptyFolderGuideUrl)) {
                showAllEmptyFolderGuideUrl = config.showAllEmptyFolderGuideUrl;
            }

            if (!TextUtils.isEmpty(config.showAllEmptyFolderGuideDescVip)) {
                showAllEmptyFolderGuideDescVip = config.showAllEmptyFolderGuideDescVip;
            }
            if (!TextUtils.isEmpty(config.showAllEmptyFolderButtonVip)) {
                showAllEmptyFolderButtonVip = config.showAllEmptyFolderButtonVip;
            }
            if (!TextUtils.isEmpty(config.showAllEmptyFolderGuideUrlVip)) {
                showAllEmptyFolderGuideUrlVip = config.showAllEmptyFolderGuideUrlVip;
            }

            // 删除空文件夹入口的相关信息
            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideDesc)) {
                deleteEmptyFolderGuideDesc = config.deleteEmptyFolderGuideDesc;
            }
            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideDescWithSize)) {
                deleteEmptyFolderGuideDescWithSize = config.deleteEmptyFolderGuideDescWithSize;
            }
            if (!TextUtils.isEmpty(config.deleteEmptyFolderButton)) {
                deleteEmptyFolderButton = config.deleteEmptyFolderButton;
            }
            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideUrl)) {
                deleteEmptyFolderGuideUrl = config.deleteEmptyFolderGuideUrl;
            }

            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideDescVip)) {
                deleteEmptyFolderGuideDescVip = config.deleteEmptyFolderGuideDescVip;
            }
            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideDescVipWithSize)) {
                deleteEmptyFolderGuideDescVipWithSize = config.deleteEmptyFolderGuideDescVipWithSize;
            }
            if (!TextUtils.isEmpty(config.deleteEmptyFolderButtonVip)) {
                deleteEmptyFolderButtonVip = config.deleteEmptyFolderButtonVip;
            }
            if (!TextUtils.isEmpty(config.deleteEmptyFolderGuideUrlVip)) {
                deleteEmptyFolderGuideUrlVip = config.deleteEmptyFolderGuideUrlVip;
            }

            // The same non-zero rule applies here, so this threshold cannot be set to 0 from JSON.
            if (config.showDeleteEmptySizeDescThreshold != 0) {
                showDeleteEmptySizeDescThreshold = config.showDeleteEmptySizeDescThreshold;
            }

            // 扫描空文件夹后升级会员入口的相关信息
            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideDesc)) {
                scanEmptyTimesGuideDesc = config.scanEmptyTimesGuideDesc;
            }
            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideDescMid)) {
                scanEmptyTimesGuideDescMid = config.scanEmptyTimesGuideDescMid;
            }
            if (!TextUtils.isEmpty(config.scanEmptyTimesButton)) {
                scanEmptyTimesButton = config.scanEmptyTimesButton;
            }
            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideUrl)) {
                scanEmptyTimesGuideUrl = config.scanEmptyTimesGuideUrl;
            }

            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideDescVip)) {
                scanEmptyTimesGuideDescVip = config.scanEmptyTimesGuideDescVip;
            }
            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideDescVipMid)) {
                scanEmptyTimesGuideDescVipMid = config.scanEmptyTimesGuideDescVipMid;
            }
            if (!TextUtils.isEmpty(config.scanEmptyTimesButtonVip)) {
                scanEmptyTimesButtonVip = config.scanEmptyTimesButtonVip;
            }
            if (!TextUtils.isEmpty(config.scanEmptyTimesGuideUrlVip)) {
                scanEmptyTimesGuideUrlVip = config.scanEmptyTimesGuideUrlVip;
            }

        } catch (JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException extend JsonParseException, so they must stay
            // above its catch or the code will not compile. These failures are only logged at
            // debug level, and construction still succeeds.
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.debug(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Any other exception is logged as a warning with its stack trace. In non-debuggable
            // builds it is swallowed, and the defaults remain.
            DebugLog.warn(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                // Rethrowing the Exception-typed e without a throws clause compiles only through
                // Java 7 precise rethrow, because nothing in the try block throws a checked
                // exception. Adding a call that does would break this line. In debuggable builds
                // the error reaches the constructor's caller.
                throw e;
            }
        }
    }

}
