package com.baidu.netdisk.ui.dialog.configdialog;

import com.google.gson.annotations.SerializedName;

/**
 * 配置能力弹窗项bean
 */
public class ConfigDialogItem {
    /**
     * 标题
     */
    @SerializedName("title")
    public String mTitle;

    /**
     * 副标题
     */
    @SerializedName("subtitle")
    public String subtitle;

    /**
     * 图片链接
     */
    @SerializedName("image_url")
    public String imageUrl;

    /**
     * 按钮链接跳转地址
     */
    @SerializedName("button_link")
    public String buttonLink;

    /**
     * 按钮文案
     */
    @SerializedName("button_text")
    public String buttonText;

    /**
     * 按钮文案颜色
     */
    @SerializedName("button_text_color")
    public String buttonTextColor;

    /**
     * 按钮背景图片
     */
    @SerializedName("button_background")
    public String buttonBackground;
}
