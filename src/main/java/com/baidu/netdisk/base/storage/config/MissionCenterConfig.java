/*
 * Holds the task-center entry settings: a show flag, entry and activity URLs, a URL prefix, a tip
 * text and a key string. The only constructor defers to an installed Titan Interceptable, or sets
 * defaults and, for non-empty input, calls init. Init parses the JSON with Gson and copies the
 * flags and texts directly. The three URLs are copied only when non-empty. getActivityUrlPath
 * reduces the prefix to its path part.
 */
package com.baidu.netdisk.base.storage.config;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 配置 任务中心开关，false隐藏 true 显示
 *
 */
public class MissionCenterConfig {
    /**
     * Titan hook; when null every member runs its own body.
     */
    public static Interceptable $ic;
    public static final String TAG = "ConfigMissionCenter";
    /**
     * Transient, so Gson does not map it.
     */
    public transient FieldHolder $fh;

    @SerializedName("is_show")
    public boolean isShow;

    @SerializedName("url")
    public String url;

    /**
     * Copied from JSON as given; defaults to false.
     */
    @SerializedName("is_hide_under_android_kitkat")
    public boolean hideUnderAndroidKitkat;

    @SerializedName("activity_url")
    public String activityUrl;

    /**
     * No default, so it stays null unless the JSON supplies it.
     */
    @SerializedName("tip")
    public String tip;

    /**
     * No default, so it stays null unless the JSON supplies it.
     */
    @SerializedName("key_of_new")
    public String keyOfNew;

    @SerializedName("activity_url_prefix")
    public String activityUrlPrefix;

    public MissionCenterConfig(@Nullable final String string) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[] { string };
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                // With bit 1 of context.flag set, the interceptor provides the body and none of
                // the defaults below are assigned.
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        isShow = false;
        hideUnderAndroidKitkat = false;
        // Defaults kept whenever the JSON leaves a URL empty or absent.
        url = "https://drive.portal.example/huodong/activity/index";
        activityUrl = "https://drive.portal.example/act/api/errorhtml";
        activityUrlPrefix = "https://drive.portal.example/huodong/activity/";

        // Parsing runs only for non-empty input.
        if (!TextUtils.isEmpty(string)) {
            init(string);
        }
    }

    public String getActivityUrlPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result from invokeV replaces the computed path with result.objValue.
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Takes the path of activityUrlPrefix; with the default prefix this returns
        // "/huodong/activity/".
        return Uri.parse(activityUrlPrefix).getPath();
    }

    private void init(@NonNull final String string) {
        Interceptable interceptable = $ic;
        // A non-null invokeL result means the call was intercepted and no parsing happens.
        if (interceptable != null && interceptable.invokeL(65537, this, string) != null) {
            return;
        }
        try {
            Gson gson = new Gson();
            // The class has no no-arg constructor, so Gson leaves unlisted fields at null or
            // false. That is why the URLs below fall back to the current values instead of being
            // copied blindly.
            MissionCenterConfig missionCenterConfig = gson.fromJson(string, this.getClass());
            // A null result, such as for the JSON literal null, keeps every default.
            if (null == missionCenterConfig) {
                return;
            }
            // The flags, tip and keyOfNew are copied without a check, so {"url":""} sets isShow to
            // false and tip to null but keeps the default url.
            this.isShow = missionCenterConfig.isShow;
            this.url = !TextUtils.isEmpty(missionCenterConfig.url) ? missionCenterConfig.url : this.url;
            this.hideUnderAndroidKitkat = missionCenterConfig.hideUnderAndroidKitkat;
            this.tip = missionCenterConfig.tip;
            this.keyOfNew = missionCenterConfig.keyOfNew;
            this.activityUrl = !TextUtils.isEmpty(missionCenterConfig.activityUrl) ? missionCenterConfig.activityUrl : this.activityUrl;
            this.activityUrlPrefix = !TextUtils.isEmpty(missionCenterConfig.activityUrlPrefix) ? missionCenterConfig.activityUrlPrefix : this.activityUrlPrefix;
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
            // Exceptions outside the listed types are logged as warnings and rethrown only when
            // the build is debuggable.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }

    }
}
