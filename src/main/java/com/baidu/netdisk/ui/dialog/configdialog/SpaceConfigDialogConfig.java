/*
 * Parses a JSON string with Gson in the constructor, builds a category-to-item map from the parsed
 * categories, and preloads each item's images. Callers then read items through getConfigItem,
 * which answers only when parsing produced a config.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 容量配置弹窗配置bean
 */
public class SpaceConfigDialogConfig {
    public static final String TAG = "SpaceConfigDialog";

    public HashMap<String, ConfigDialogItem> itemMap;
 /**
     * 配置值
     */
    @SerializedName("space_dialog_config")
    public SpaceConfigData spaceDialogConfig;

    /**
     * A null or empty string skips parsing, so spaceDialogConfig stays null and every
     * getConfigItem call returns null.
     */
    public SpaceConfigDialogConfig(@Nullable String com) {
        itemMap = new HashMap<String, ConfigDialogItem>();
        if (!TextUtils.isEmpty(com)) {
            init(com);
        }
    }

    private void init(String com) {
        try {
            // Parses into a separate instance and copies only spaceDialogConfig across; the map is
            // filled below, not by Gson.
            SpaceConfigDialogConfig configDialogConfig = new Gson().fromJson(com, getClass());
            if (configDialogConfig == null) {
                return;
            }
            spaceDialogConfig = configDialogConfig.spaceDialogConfig;
            if (spaceDialogConfig != null) {
                // A missing config_data leaves configData null, and the loop then throws
                // NullPointerException, which the catch below only logs.
                for (ConfigCategory item : spaceDialogConfig.configData) {
                    ConfigDialogItem defaultItem = item.defaultItem;
                    if (defaultItem != null) {
                        // Categories without a default item are skipped, and a repeated category
                        // name overwrites the earlier entry.
                        itemMap.put(item.mCategory, defaultItem);
                        if (!TextUtils.isEmpty(defaultItem.imageUrl)) {
                            // Preload is requested only for non-empty URLs, and the same happens
                            // for the button background below.
                            ImageLoader.getInstance().preload(null, defaultItem.imageUrl,
                                    defaultItem.imageUrl);
                        }
                        if (!TextUtils.isEmpty(defaultItem.buttonBackground)) {
                            ImageLoader.getInstance().preload(null, defaultItem.buttonBackground,
                                    defaultItem.buttonBackground);
                        }
                    }
                }
            }
        } catch (JsonSyntaxException e) {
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
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }

    public ConfigDialogItem getConfigItem(String category) {
        // Returns null for an empty category or when nothing was parsed; otherwise the map lookup
        // returns null for an unknown category.
        if (TextUtils.isEmpty(category) || spaceDialogConfig == null) {
            return null;
        }
        return itemMap.get(category);
    }

}
