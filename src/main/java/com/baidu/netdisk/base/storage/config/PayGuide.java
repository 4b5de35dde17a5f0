/*
 * Holds three display strings that Gson binds to the title, sub_title and button_text keys; any
 * absent key leaves its field null.
 */
package com.baidu.netdisk.base.storage.config;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 配置项-开通会员入口文案
 */
public class PayGuide implements NoProguard {
    @SerializedName("title")
    public String title;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("button_text")
    public String buttonText;
}
