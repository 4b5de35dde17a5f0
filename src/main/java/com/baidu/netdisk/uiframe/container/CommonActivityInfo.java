/*
 * Serializable window settings for CommonActivity: the dark flag, soft input mode, theme, and the
 * animation resources for opening and closing. Gson maps JSON fields onto them by their
 * SerializedName keys.
 */
package com.baidu.netdisk.uiframe.container;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonActivityInfo implements Serializable {

    /**
     * <p>false : 白色</p>
     */
    @SerializedName("isDark")
    public Boolean mIsDark = false;

    @SerializedName("softInputMode")
    public int mSoftInputMode = 0;

    @SerializedName("onCreateEnterAnimRes")
    public int mOnCreateEnterAnimID = 0;

    @SerializedName("onCreateExitAnimRes")
    public int mOnCreateExitAnimID = 0;

    @SerializedName("onFinishEnterAnimID")
    public int mOnFinishEnterAnimID = 0;

    @SerializedName("onFinishExitAnimID")
    public int mOnFinishExitAnimID = 0;

    @SerializedName("themeID")
    public int mThemeID = 0;

    public CommonActivityInfo() {

    }
}
