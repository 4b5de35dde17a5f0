/*
 * Parses an optional JSON config for the picture-to-word entry, made of an int switch, a title and
 * a show priority. The constructor first sets the defaults: switch 1, the title from the
 * picture_to_word string resource, and priority 0. init then overwrites them from a Gson-built
 * copy, and any parse failure is logged with the defaults kept.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.basemodule.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ConfigPictureToWord {

    public static final String TAG = "ConfigPictureToWord";
    
    public ConfigPictureToWord(@Nullable final String json) {
        pictureToWordSwitch = 1;
        // The default title is read through Android resources, so it follows the resource set
        // chosen for the current configuration.
        pictureToWordTitle = BaseApplication.getInstance().getResources().getString(R.string.picture_to_word);
        showPriority = 0;

        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }
    
    @SerializedName("pictrue_to_word_switch")
    public int pictureToWordSwitch;
    
    @SerializedName("pictrue_to_word_title")
    public String pictureToWordTitle;

    @SerializedName("show_priority")
    public int showPriority;

    private void init(final String content) {
        try {
            final Gson gson = new Gson();
            // Gson does not run this class's constructor for the parsed copy, so JSON such as
            // {"show_priority":2} yields switch 0 and a null title, and the lines below copy those
            // over the defaults.
            final ConfigPictureToWord configPictureToWord = gson.fromJson(content, getClass());

            if(configPictureToWord == null){
                return;
            }
            
            pictureToWordSwitch = configPictureToWord.pictureToWordSwitch;
            pictureToWordTitle = configPictureToWord.pictureToWordTitle;
            showPriority = configPictureToWord.showPriority;
        } catch (final JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (final JsonIOException e) {
            DebugLog.debug(TAG, "init.IOException.e:" + e.getMessage());
        } catch (final NullPointerException e) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (final JsonParseException e) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (final IllegalArgumentException e) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (final Exception e) {
            // Any other exception is logged as a warning and, in debuggable builds, propagates out
            // of the constructor; in other builds the defaults remain.
            DebugLog.warn(TAG, "配置项初始化错误", e);
            // rethrown only in debuggable builds
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
