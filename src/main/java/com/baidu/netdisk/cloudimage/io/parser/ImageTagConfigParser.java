/*
 * Turns the image tag configuration response into a list of ImageTag, falling back to a bundled
 * asset when the server reply is not usable. parseImageTags deserializes the body with Gson. If
 * the result is null, has a nonzero errno or has an empty list, it loads default_image_tags.json
 * from the app assets, but only while the "has_inserted_image_tags" flag in PersonalConfig is
 * still false. If neither source yields tags, it throws RemoteException with code -1. The Context
 * given to the constructor is what the asset read uses.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.content.Context;

import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.cloudimage.io.model.ImageTagConfig;
import com.baidu.netdisk.config.PersonalConfig;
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
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 图片Tag的ApiResultParser.
 */
public class ImageTagConfigParser implements IApiResultParseable {

    public static final String TAG = "GetImageTagConfigParser";

    public Context mContext;
    public String mBduss;

    public static final String DEFAULT_IMAGE_TAGS_FILE = "default_image_tags.json";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseImageTags(response);
    }

    public ImageTagConfigParser(Context context, String bduss) {
        mContext = context;
        mBduss = bduss;
    }

    /**
     * Only RemoteException is thrown on purpose here. Each caught Gson, argument or IO error while
     * decoding is logged and leaves tagConfig null.
     */
    public ArrayList<ImageTag> parseImageTags(final ApiResponse response) throws RemoteException {
        String content;
        boolean readDefault = false;

        ImageTagConfig tagConfig = null;
        try {
            content = response.getContent();
            KernelLog.DebugLog.d(TAG, "data = " + content);
            Gson jsonParser = new Gson();
            tagConfig = jsonParser.fromJson(content, ImageTagConfig.class);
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

        // The fallback decision rests on the decoded config alone. For example, a body with errno
        // 0 and an empty "list" array still counts as unusable.
        readDefault = (tagConfig == null || tagConfig.errno != 0 || CollectionUtils2.isEmpty(tagConfig.list));
        if (readDefault) {
            // Once this flag is true the asset is skipped, so an unusable server reply then ends
            // in the RemoteException below.
            boolean hasInserted = PersonalConfig.getInstance().getBoolean("has_inserted_image_tags", false);
            if (!hasInserted) { //读取本地默认的数据
                KernelLog.DebugLog.d(TAG, "read from local default json");
                tagConfig = loadDefaultTagConfig();
            }
        }

        // Checked again because the asset may be missing or unreadable, in which case
        // loadDefaultTagConfig returns null, or it may itself hold no tags.
        if (tagConfig == null || CollectionUtils2.isEmpty(tagConfig.list)) {
            throw new RemoteException(-1, "tag list is empty!");
        }

        KernelLog.DebugLog.d(TAG, "tagConfig = " + tagConfig.list.toString());
        return tagConfig.list;
    }

    /**
     * Reads the bundled JSON as UTF-8 and returns null on any exception, logging it as a warning.
     * The stream is closed in finally on both paths.
     */
    private ImageTagConfig loadDefaultTagConfig() {
        InputStream inputStream = null;
        try {
            inputStream = mContext.getAssets().open(DEFAULT_IMAGE_TAGS_FILE);
            Gson gson = new Gson();
            return gson.fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8), ImageTagConfig.class);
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
