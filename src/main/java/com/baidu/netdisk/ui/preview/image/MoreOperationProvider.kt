/*
 * Supplies the extra-operation list for the image info drawer. buildItems reads the server config
 * for the bottom operations and parses it with MoreOperationConfig. The list it returns, however,
 * always comes from createEmptyItems, so callers get no operations whatever flags they pass.
 */
package com.baidu.netdisk.ui.preview.image

import com.baidu.netdisk.base.storage.config.ServerConfigKey

import java.util.ArrayList

/**
 * @Description: 数据provider
 */
class MoreOperationProvider(activity: ImagePagerActivity) {

    companion object {
        const val KIND_0 = 0
        const val KIND_1 = 1
        const val KIND_2 = 2
        const val KIND_3 = 3
        const val KIND_4 = 4
    }
    private var activity : ImagePagerActivity

    init {
        this.activity = activity
    }

    fun getActivity(): ImagePagerActivity {
        return activity
    }

    fun buildItems(isOffline: Boolean, isBackupMod: Boolean, isShared: Boolean = false): List<MoreOperationInfo> {
        val s = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.IMAGE_BOTTOM_MORE_OPERATION)
        var items = MoreOperationConfig(s).items
        if (items != null) {
            // 服务端配置的操作最多取前10项，当前仍返回默认列表
            if (items.size > 10) {
                items!!.subList(0, 10)

            } else {
                items
            }
        }
        return createEmptyItems(isOffline, isBackupMod, isShared)
    }

    /**
     * 默认的空列表
     */
    private fun createEmptyItems(isOffline: Boolean, isBackupMod: Boolean, isShared: Boolean): List<MoreOperationInfo> {
        val items = ArrayList<MoreOperationInfo>()
        return items
    }


}
