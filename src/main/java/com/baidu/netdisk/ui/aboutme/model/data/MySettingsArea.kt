package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * "我的"页面-更多管理item数据配置
 */
@Parcelize
class MySettingsArea(
        @SerializedName("cfg_list")
        val list: List<SettingsToolNode>?
): VersionedConfig(), Parcelable {

}
