/*
 * Holds the collection limit read from JSON config, defaulting to 1000. Parsing goes through a
 * Gson instance that has an instance creator registered, and the parsed limit is copied into this
 * object. Any failure leaves 1000 in place, and unexpected exceptions are rethrown on debuggable
 * builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 网盘收藏配置项
 *
 */
public class FileCollectionSettings {
    public static final String TAG = "ConfigFileCollection";

    /**
     * 文件收藏上限
     */
    @SerializedName("add_collection_limit")
    public int addCollectionLimit;

    public FileCollectionSettings(@Nullable String json) {
        // 1000 is the result for null, empty or unparsable JSON, and for JSON that lacks
        // add_collection_limit.
        addCollectionLimit = 1000;
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    public int getAddCollectionLimit() {
        return addCollectionLimit;
    }

    private void init(String json) {
        try {
            // With no no-argument constructor, Gson would otherwise allocate the object without
            // running a constructor, and a missing key would give 0. Creating it through the
            // null-json constructor starts it at 1000, and it cannot recurse because null skips
            // init.
            FileCollectionSettings settings = new GsonBuilder()
                    .registerTypeAdapter(FileCollectionSettings.class,
                            (InstanceCreator<FileCollectionSettings>) type -> new FileCollectionSettings(null))
                    .create().fromJson(json, getClass());
            // Gson returns null for a blank document, which keeps 1000.
            if (settings == null) {
                return;
            }
            addCollectionLimit = settings.getAddCollectionLimit();
        } catch (JsonSyntaxException exception) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + exception.getMessage());
        } catch (JsonIOException exception) {
            DebugLog.d(TAG, "init.IOException.e:" + exception.getMessage());
        } catch (NullPointerException exception) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + exception.getMessage());
        } catch (JsonParseException exception) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + exception.getMessage());
        } catch (Exception exception) {
            DebugLog.w(TAG, "配置项初始化错误", exception);
            if (DebugLog.isDebuggable()) {
                throw exception;
            }
        }
    }
}
