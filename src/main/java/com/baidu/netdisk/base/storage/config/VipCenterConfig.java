/*
 * Holds the VIP center switch for a guide in user info, plus the guide text and its jump URL. The
 * constructor sets defaults, taking the text from a string resource. Then init parses the JSON
 * with Gson and copies every parsed field over the defaults. Errors are logged and leave the
 * defaults in place.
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

/**
 * VIP中心相关 config 配置项
 */
public class VipCenterConfig {
    public static final String TAG = "VipCenterConfig";


    /**
     * 开关：是否在用户信息中显示引导
     */
    @SerializedName("is_show_guide_in_userinfo")
    public boolean showGuideInUserinfo;
    
    /** 
     * 字段值：is_show_guide_in_userinfo字段为true的时候有意义，展示指定文案
     * 默认值：R.string.expand_space
     */
    @SerializedName("guide_text_in_userinfo")
    public String guideTextInUserinfo;
    
    /** 
     * 字段值：is_show_guide_in_userinfo字段为true的时候有意义，引导的跳转地址
     * 默认值：“”, 空
     */
    @SerializedName("guide_in_userinfo_url")
    public String guideInUserinfoUrl;
    
    public VipCenterConfig(@Nullable String json) {
        showGuideInUserinfo = false;
        // BaseApplication.getInstance() must return the running application here, because the
        // default text is read from its resources.
        guideTextInUserinfo = BaseApplication.getInstance().getString(R.string.expand_space);
        guideInUserinfoUrl = "";
        
        if(!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    private void init(String json){
        try {
            Gson gson = new Gson();
            // The class has no no-argument constructor, so Gson creates this instance without the
            // defaults, and any absent key reads as false or null.
            VipCenterConfig video = gson.fromJson(json, getClass());
            // Null comes back for whitespace-only input or the literal null, which leaves the
            // defaults.
            if (video == null) {
                return;
            }
            showGuideInUserinfo = video.showGuideInUserinfo;
            // The fields are copied unconditionally. For example,
            // {"is_show_guide_in_userinfo":true} yields showGuideInUserinfo true, with
            // guideTextInUserinfo and guideInUserinfoUrl both null.
            guideTextInUserinfo = video.guideTextInUserinfo;
            guideInUserinfoUrl = video.guideInUserinfoUrl;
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

}
