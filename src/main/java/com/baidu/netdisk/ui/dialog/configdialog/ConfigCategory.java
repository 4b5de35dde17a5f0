/*
 * Gson bean for one config category: the category name and the dialog item shown by default.
 */
package com.baidu.netdisk.ui.dialog.configdialog;

import com.google.gson.annotations.SerializedName;

public class ConfigCategory {
    /**
     * 配置类别
     */
    @SerializedName("category")
    public String mCategory;

    /**
     * 弹窗项
     */
    @SerializedName("default")
    public ConfigDialogItem defaultItem;
}
