/*
 * Parses a JSON string with Gson into a list of more-operation items.
 */
package com.baidu.netdisk.ui.preview.image

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 更多操作的配置信息，由JSON解析得到
 */
class MoreOperationConfig(json: String?){

    /**
     * 更多操作项
     */
    @SerializedName("config")
    var items : ArrayList<MoreOperationInfo>? = null

    init {
        if (!TextUtils.isEmpty(json)) {
            try {
                // A second instance is parsed and only its items are copied here; empty or
                // unparsable JSON leaves items null.
                val config = Gson().fromJson(json, MoreOperationConfig::class.java)

                items = config?.items
            }catch (e : Exception) {
                // 解析失败时保持为空
            }
        }
    }
}
