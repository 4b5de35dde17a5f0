/*
 * Holds feature settings that each have a built-in default and lets a JSON string override them.
 * The constructor hands a non-empty string to init, which has Gson parse it into a throwaway
 * instance of the same class and then copies values across one by one. Strings are copied only
 * when non-empty, numbers only when positive, lists only when non-empty, and most booleans
 * unconditionally. Each regex string has a compiled Pattern beside it, and init recompiles the
 * Pattern whenever it replaces the string, so the two stay paired. A parse failure is logged and
 * leaves the remaining defaults in place.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AiAppsConfig {
    public static final String TAG = "ConfigAIApps";

    @SerializedName("force_preview_by_aiapps")
    public boolean forcePreviewByAiApps = true;

    /**
     * Replaced only by a positive parsed value; the default works out to 10 × 1024 × 1024 =
     * 10,485,760.
     */
    @SerializedName("size_threshold")
    public long sizeThreshold = 10 * 1024 * 1024;

    @SerializedName("wps_preview_url")
    public String wpsPreviewUrl = "https://wwo.wps.cn/office";

    @SerializedName("wps_home_url")
    public String wpsHomeUrl = "https://pan.baidu.com/third/m/wps";

    /**
     * The (?i) placed after the escaped dot makes the extension list case-insensitive, and $ ties
     * it to the end, so "a.XLSX" has a match while "a.xlsx.bak" does not.
     */
    @SerializedName("document_xls_type")
    public String documentXlsType = "\\.(?i)(xls|xlt|et|xlsx|xltx|csv|xlsm|xltm)$";

    @SerializedName("document_doc_type")
    public String documentDocType = "\\.(?i)(doc|dot|wps|wpt|docx|dotx|docm|dotm|rtf|xml|mhtml|mht|html|htm|uof)$";

    @SerializedName("document_ppt_type")
    public String documentPptType = "\\.(?i)(ppt|pptx|pptm|ppsx|ppsm|pps|potx|potm|dpt|dps)$";

    /**
     * Field initializers run in declaration order, so these must stay below the strings they
     * compile; placed above them, they would pass null to Pattern.compile and throw.
     */
    public Pattern xlsPattern = Pattern.compile(documentXlsType);
    public Pattern docPattern = Pattern.compile(documentDocType);
    public Pattern pptPattern = Pattern.compile(documentPptType);

    @SerializedName("hide_image_aiapps_entrance")
    public boolean hideImageAiAppsEntrance = false;

    @SerializedName("image_page_tip")
    public String imagePageTip = "支持照片美化";

    @SerializedName("image_entrance_name")
    public String imageEntranceName = "编辑";

    @SerializedName("hide_image_print_entrance")
    public boolean hideImagePrintEntrance = false;

    @SerializedName("image_page_print_tip")
    public String imagePagePrintTip = "试试在线冲印照片";

    @SerializedName("image_print_entrance_name")
    public String imagePrintEntranceName = "打印";

    @SerializedName("hide_image_store_print_entrance")
    public boolean hideImageStorePrintEntrance = false;

    @SerializedName("image_page_store_print_tip")
    public String imagePageStorePrintTip = "试试在线冲印照片";

    @SerializedName("image_store_print_entrance_name")
    public String imageStorePrintEntranceName = "云冲印";

    @SerializedName("image_store_print_invoke_url")
    public String imageStorePrintInvokeUrl = "bdnetdisk://swan/WmNHLqqGtqfjqTEgURR7Cu5Py7DtWRWc";

    @SerializedName("enter_swan_square")
    public boolean enterSwanSquare = false;

    @SerializedName("qrcode_white_aiapps_keys")
    public String qrcodeWhiteAiAppsKeys = "";

    @SerializedName("share_mini_img_configs")
    public String shareMiniImgConfigs = "{\"chCWqFaEPODBNgaQarhcxdUm9P5vDB7G\"\n:\"https://staticwx.cdn.bcebos.com/airplane/images/wx_share_artboard.png\"\n}";

    @SerializedName("img_pick_limit")
    public int imgPickLimit = 9;

    @SerializedName("story_print_name")
    public String storyPrintName = "云冲印";

    @SerializedName("story_print_label")
    public String storyPrintLabel = "冲印照片";

    @SerializedName("format_convert_name")
    public String formatConvertName = "转成Word";

    @SerializedName("format_convert_limit")
    public int formatConvertLimit = 5;

    /**
     * Compiled into formatConvertPattern below; by default only names ending in .pdf, in any
     * letter case, match.
     */
    @SerializedName("format_convert_type")
    public String formatConvertType = "\\.(?i)(pdf)$";

    public Pattern formatConvertPattern = Pattern.compile(formatConvertType);

    @SerializedName("swan_payment_white_lists")
    public String swanPaymentWhiteLists = ",";

    @SerializedName("swan_payment_black_lists")
    public String swanPaymentBlackLists = "";

    /**
     * No default: this stays null unless the JSON supplies a list that CollectionUtils2.isNotEmpty
     * accepts; shortSchemeHeaders below follows the same rule.
     */
    @SerializedName("swan_http_hosts")
    public ArrayList<String> httpHosts;

    @SerializedName("swan_short_scheme_headers")
    public ArrayList<String> shortSchemeHeaders;

    /**
     * A null or empty string skips parsing, so every field keeps its initializer value.
     */
    public AiAppsConfig(@Nullable String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try {
            // Gson cannot call the String constructor, so the throwaway instance is built without
            // running field initializers; a key missing from the JSON therefore arrives as null, 0
            // or false, which is why the checks below filter those values out.
            Gson gson = new Gson();
            // Parsed values only replace the defaults when they are set (non-empty / positive)
            AiAppsConfig config = gson.fromJson(jsonString, this.getClass());
            if (config != null) {
                // This boolean defaults to true, so it is copied only when its key is present
                // with a non-null value.
                JsonObject json = gson.fromJson(jsonString, JsonObject.class);
                // get returns null for an absent key and isJsonNull covers an explicit null, so
                // only a real value such as false can turn the flag off.
                JsonElement forcePreview = json == null ? null : json.get("force_preview_by_aiapps");
                if (forcePreview != null && !forcePreview.isJsonNull()) {
                    this.forcePreviewByAiApps = config.forcePreviewByAiApps;
                }
                // Zero or negative, which is also what a missing key yields, keeps the default;
                // for example, -1 leaves 10,485,760 in place.
                if (config.sizeThreshold > 0) {
                    this.sizeThreshold = config.sizeThreshold;
                }

                if (!TextUtils.isEmpty(config.wpsPreviewUrl)) {
                    this.wpsPreviewUrl = config.wpsPreviewUrl;
                }

                if (!TextUtils.isEmpty(config.wpsHomeUrl)) {
                    this.wpsHomeUrl = config.wpsHomeUrl;
                }

                // An invalid expression makes Pattern.compile throw PatternSyntaxException, an
                // IllegalArgumentException caught below; init stops there, so assignments made
                // before it stand and later fields keep their defaults.
                if (!TextUtils.isEmpty(config.documentXlsType)) {
                    this.documentXlsType = config.documentXlsType;
                    this.xlsPattern = Pattern.compile(this.documentXlsType);
                }

                if (!TextUtils.isEmpty(config.documentDocType)) {
                    this.documentDocType = config.documentDocType;
                    this.docPattern = Pattern.compile(this.documentDocType);
                }

                if (!TextUtils.isEmpty(config.documentPptType)) {
                    this.documentPptType = config.documentPptType;
                    this.pptPattern = Pattern.compile(this.documentPptType);
                }

                // Copied without a check: a missing key yields false, which equals this flag's
                // default, so absence cannot change it; the other two hide flags and
                // enterSwanSquare rely on the same match.
                this.hideImageAiAppsEntrance = config.hideImageAiAppsEntrance;
                if (!TextUtils.isEmpty(config.imagePageTip)) {
                    this.imagePageTip = config.imagePageTip;
                }

                if (!TextUtils.isEmpty(config.imagePagePrintTip)) {
                    this.imagePagePrintTip = config.imagePagePrintTip;
                }

                if (!TextUtils.isEmpty(config.imageEntranceName)) {
                    this.imageEntranceName = config.imageEntranceName;
                }

                this.hideImagePrintEntrance = config.hideImagePrintEntrance;
                if (!TextUtils.isEmpty(config.imagePrintEntranceName)) {
                    this.imagePrintEntranceName = config.imagePrintEntranceName;
                }

                this.hideImageStorePrintEntrance = config.hideImageStorePrintEntrance;
                if (!TextUtils.isEmpty(config.imageStorePrintEntranceName)) {
                    this.imageStorePrintEntranceName = config.imageStorePrintEntranceName;
                }
                if (!TextUtils.isEmpty(config.imagePageStorePrintTip)) {
                    this.imagePageStorePrintTip = config.imagePageStorePrintTip;
                }
                if (!TextUtils.isEmpty(config.imageStorePrintInvokeUrl)) {
                    this.imageStorePrintInvokeUrl = config.imageStorePrintInvokeUrl;
                }

                if (config.imgPickLimit > 0) {
                    this.imgPickLimit = config.imgPickLimit;
                }

                if (!TextUtils.isEmpty(config.storyPrintName)) {
                    this.storyPrintName = config.storyPrintName;
                }

                if (!TextUtils.isEmpty(config.storyPrintLabel)) {
                    this.storyPrintLabel = config.storyPrintLabel;
                }

                this.enterSwanSquare = config.enterSwanSquare;

                if (!TextUtils.isEmpty(config.qrcodeWhiteAiAppsKeys)) {
                    this.qrcodeWhiteAiAppsKeys = config.qrcodeWhiteAiAppsKeys;
                }

                if (!TextUtils.isEmpty(config.shareMiniImgConfigs)) {
                    this.shareMiniImgConfigs = config.shareMiniImgConfigs;
                }

                if (!TextUtils.isEmpty(config.formatConvertName)) {
                    this.formatConvertName = config.formatConvertName;
                }

                if (config.formatConvertLimit > 0) {
                    this.formatConvertLimit = config.formatConvertLimit;
                }

                if (!TextUtils.isEmpty(config.formatConvertType)) {
                    this.formatConvertType = config.formatConvertType;
                    this.formatConvertPattern = Pattern.compile(formatConvertType);
                }

                // The payment lists are kept as plain strings with no parsing here; an empty
                // parsed value keeps the default.
                if (!TextUtils.isEmpty(config.swanPaymentWhiteLists)){
                    this.swanPaymentWhiteLists = config.swanPaymentWhiteLists;
                }

                if (!TextUtils.isEmpty(config.swanPaymentBlackLists)){
                    this.swanPaymentBlackLists = config.swanPaymentBlackLists;
                }

                if (CollectionUtils2.isNotEmpty(config.httpHosts)){
                    this.httpHosts = config.httpHosts;
                }

                if (CollectionUtils2.isNotEmpty(config.shortSchemeHeaders)){
                    this.shortSchemeHeaders = config.shortSchemeHeaders;
                }
            }
        } catch (JsonSyntaxException e) {
            // JsonSyntaxException is a JsonParseException subtype, so it has to be caught first to
            // get its own log line; any of these failures stops the copying midway.
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            // Anything outside the listed types is logged as a warning and rethrown only when
            // DebugLog reports a debuggable build; otherwise construction still succeeds with
            // whatever was copied so far.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if(DebugLog.isDebuggable()){
                throw e;
            }
        }
    }
}
