/*
 * Turns the modify-tag configuration response into a ModifyTagConfig, falling back to a bundled
 * asset when the server reply has no usable groups. parseModifyTags deserializes the body with
 * Gson. If the result is null, carries a nonzero errno or has empty groups, it loads
 * default_modify_tags.json from the assets, but only while GlobalConfig holds no
 * "image_modify_tags" entry. The whole config object is returned, not just its groups. A result
 * without groups from both sources ends in RemoteException with code -1.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.content.Context;

import com.baidu.netdisk.cloudimage.io.model.ModifyTagConfig;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class ModifyTagsConfigParser implements IApiResultParseable {

    public static final String TAG = "GetModifyTagsConfigParser";

    public Context mContext;
    public String mBduss;

    public static final String DEFAULT_MODIFY_TAGS_FILE = "default_modify_tags.json";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseModifyTags(response);
    }

    public ModifyTagsConfigParser(Context context, String bduss) {
        mContext = context;
        mBduss = bduss;
    }

    /**
     * JSONException and IOException are declared, but the Gson, argument and IO errors caught
     * below are only logged and leave tagConfig null.
     */
    public ModifyTagConfig parseModifyTags(final ApiResponse response)
            throws JSONException, RemoteException, IOException {
        String content;

        ModifyTagConfig tagConfig = null;
        boolean readDefault = false;
        try {
            content = response.getContent();
            KernelLog.DebugLog.d(TAG, "data = " + content);
            Gson jsonParser = new Gson();
            tagConfig = jsonParser.fromJson(content, ModifyTagConfig.class);
        } catch (JsonSyntaxException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
            readDefault = true;
        } catch (JsonIOException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
            readDefault = true;
        } catch (JsonParseException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
            readDefault = true;
        } catch (IllegalArgumentException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
            readDefault = true;
        } catch (IOException e) {
            KernelLog.DebugLog.d(TAG, e.getMessage(), e);
            readDefault = true;
        }

        // For example, a reply with errno 0 but an empty groups array is handled the same as a
        // failed parse.
        readDefault = (tagConfig == null || tagConfig.errno != 0 || CollectionUtils2.isEmpty(tagConfig.groups));
        if (readDefault) {
            // Unlike the image tag parser, which reads a boolean from PersonalConfig, this checks
            // only whether the key exists in GlobalConfig, whatever its value.
            boolean hasInserted = GlobalConfig.getInstance().has("image_modify_tags");
            if (!hasInserted) { //读取本地默认的数据
                KernelLog.DebugLog.d(TAG, "read from local default json");
                tagConfig = loadDefaultModifyConfig();
            }
        }

        // Checked again because the asset read returns null on failure and may also produce a
        // config with no groups.
        if (tagConfig == null || CollectionUtils2.isEmpty(tagConfig.groups)) {
            throw new RemoteException(-1, "tag list is empty!");
        }

        KernelLog.DebugLog.d(TAG, "tagConfig = " + tagConfig.groups.toString());
        return tagConfig;
    }

    /**
     * Opens the asset through the constructor's Context and decodes it as UTF-8. Any exception is
     * logged as a warning and gives null. The stream is closed in finally either way.
     */
    private ModifyTagConfig loadDefaultModifyConfig() {
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open(DEFAULT_MODIFY_TAGS_FILE);
            Gson gson = new Gson();
            return gson.fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8), ModifyTagConfig.class);
        } catch (Exception e) {
            KernelLog.DebugLog.w(TAG, e.getMessage(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    KernelLog.DebugLog.w(TAG, e.getMessage(), e);
                }
            }
        }
        return null;
    }

}
