/*
 * Holds album and image-preview guide settings plus two nested configurations, parsed from a JSON
 * string. The constructor clears two flags. For non-empty input, init deserializes the text with
 * Gson into a temporary instance, copies every flag, count and text field, and takes each nested
 * configuration only when present. A parse error is logged and leaves the fields at Java defaults
 * (false, 0, null), apart from the two flags the constructor set.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class YouaGuideConfig{
    public static final String TAG = "ConfigYouaGuide";

    // One day in milliseconds
    public static final long DAY_MILLIS = 86400000L;

    // One hour in milliseconds
    public static final long HOUR_MILLIS = 3600000L;

    @SerializedName("show_album_refresh_view_bg")
    public boolean showAlbumRefreshViewBg;

    @SerializedName("need_open_wap_page")
    public boolean needOpenWapPage;



    @SerializedName("show_image_preview_guide")
    public boolean showImagePreviewGuide;

    @SerializedName("preview_count_for_guide")
    public int previewCountForGuide;

    @SerializedName("preview_guide_display_interval")
    public int previewGuideDisplayInterval;

    @SerializedName("preview_guide_title")
    public String previewGuideTitle;

    @SerializedName("preview_guide_desc")
    public String previewGuideDesc;

    @SerializedName("preview_guide_btn_text")
    public String previewGuideBtnText;

    @SerializedName("preview_guide_jump_url")
    public String previewGuideJumpUrl;

    @SerializedName("preview_guide_bg_url")
    public String previewGuideBgUrl;



    @SerializedName("yike_tab_config")
    public YiKeTabConfig yikeTabConfig;

    @SerializedName("backup_tip_config")
    public BackupTipConfig backupTipConfig;

    /**
     * Only the two booleans get explicit values here. Every other field starts at false, 0 or null
     * and stays that way for empty input.
     */
    public YouaGuideConfig(@Nullable String configString) {
        super();
        showAlbumRefreshViewBg = false;
        needOpenWapPage = false;
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String config) {
        try {
            YouaGuideConfig configYouaGuide = new Gson().fromJson(config, getClass());
            if (configYouaGuide == null) {
                return;
            }
            showAlbumRefreshViewBg = configYouaGuide.showAlbumRefreshViewBg;
            needOpenWapPage = configYouaGuide.needOpenWapPage;

            // These preview fields are copied as parsed, so a missing key gives 0 or null. For
            // example, JSON with only "show_image_preview_guide":true leaves previewCountForGuide
            // at 0 and every text field null.
            showImagePreviewGuide = configYouaGuide.showImagePreviewGuide;
            previewCountForGuide = configYouaGuide.previewCountForGuide;
            previewGuideDisplayInterval = configYouaGuide.previewGuideDisplayInterval;
            previewGuideTitle = configYouaGuide.previewGuideTitle;
            previewGuideDesc = configYouaGuide.previewGuideDesc;
            previewGuideBtnText = configYouaGuide.previewGuideBtnText;
            previewGuideJumpUrl = configYouaGuide.previewGuideJumpUrl;
            previewGuideBgUrl = configYouaGuide.previewGuideBgUrl;

            // The null checks keep any existing nested value when the key is absent. Since init
            // runs only from the constructor, where both fields start null, the outcome equals a
            // plain copy.
            if (configYouaGuide.yikeTabConfig != null) {
                yikeTabConfig = configYouaGuide.yikeTabConfig;
            }
            if (configYouaGuide.backupTipConfig != null) {
                backupTipConfig = configYouaGuide.backupTipConfig;
            }
        } catch (JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e2) {
            DebugLog.debug(TAG, "init.IOException.e:" + e2.getMessage());
        } catch (NullPointerException e3) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e3.getMessage());
        } catch (JsonParseException e4) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e4.getMessage());
        } catch (IllegalArgumentException e5) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e5.getMessage());
        } catch (Exception e6) {
            // Any other exception is logged as a warning; debuggable builds rethrow it, and
            // release builds swallow it and keep the current values.
            DebugLog.warn(TAG, "配置项初始化错误", e6);
            if (DebugLog.isDebuggable()) {
                throw e6;
            }
        }
    }

}
