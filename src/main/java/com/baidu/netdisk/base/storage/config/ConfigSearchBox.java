/*
 * Holds whether an entry point is shown, its title and icon, the command and address used to open
 * it, and a PDF reader flag. The constructor fills defaults and, when given JSON, init overlays a
 * Gson-parsed copy. The constructor parameter is the JSON text passed to init, not the command
 * value stored in the field of the same name.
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

/**
 * 拉起指定入口配置项
 */
public class ConfigSearchBox  {
    public static final String TAG = "ConfigSearchBox";
    public static final String PACKAGE_NAME = "com.baidu.searchbox";

    @SerializedName("is_show")
    public boolean isShow;
    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("invoke_command")
    public String invokeCommand;

    @SerializedName("url")
    public String url;

    @SerializedName("default_pdf_reader")
    public boolean defaultPdfReader;

    public ConfigSearchBox(@Nullable String invokeCommand) {
        isShow = true;
        title = null;
        icon = null;
        // This default command is kept when the JSON gives no command or an empty one.
        this.invokeCommand = "baiduboxapp://utils?action=invokeCommand&minver=7.4&command=%7b%22mode%22%3a%220%22%2c%22intent%22%3a%22intent%3a%23Intent%3baction%3dcom.baidu.searchbox.action.HOME%3bcategory%3dandroid.intent.category.DEFAULT%3bend%22%2c%22min_v%22%3a%220%22%7d&needlog=1&logargs=%7b%22source%22%3a%221020418j%22%2c%22from%22%3a%22openbox%22%2c%22page%22%3a%22other%22%2c%22type%22%3a%22%22%2c%22value%22%3a%22%22%2c%22channel%22%3a%22%22%7d";;
        this.url = "https://portal.example/boxandroid?source=1020418j&from=1020418k";
        defaultPdfReader = true;

        if(!TextUtils.isEmpty(invokeCommand)) {
            init(invokeCommand);
        }
    }

    private void init(String jsonStr) {
        try {
            // The class has no no-arg constructor, so Gson builds other without these defaults,
            // and an absent key reads as false or null.
            ConfigSearchBox other = new Gson().fromJson(jsonStr, getClass());
            if(other == null) {
                return;
            }
            // These fields are copied unconditionally. JSON without is_show or default_pdf_reader
            // turns those flags to false, and a missing title or icon becomes null.
            isShow = other.isShow;
            title = other.title;
            icon = other.icon;
            // Only a non-empty command or url replaces the default, so both fields always stay
            // non-empty.
            if(!TextUtils.isEmpty(other.invokeCommand)) {
                invokeCommand = other.invokeCommand;
            }
            if(!TextUtils.isEmpty(other.url)) {
                url = other.url;
            }
            defaultPdfReader = other.defaultPdfReader;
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
                // The exception is rethrown only in debuggable builds; other builds keep whatever
                // values were set before the failure.
                throw e;
            }
        }
    }
}
