package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import org.json.JSONObject

/**
 * 个人中心会员特权配置
 *
 * The body is the server config "user_center_privilege": {"privileges": [...]}, each entry a
 * privilege with "jumpurl", "iconurl" and "content".
 */
@Tag("UserCenterPrivilegeConfig")
class UserCenterPrivilegeConfig(body: String?) {

    /**
     * The "privileges" array as JSON text; null when the body is empty, not JSON, or has no
     * (or a JSON-null) "privileges".
     */
    private var privileges: String? = null

    init {
        if (!body.isNullOrEmpty()) {
            try {
                val json = JSONObject(body)
                if (!json.isNull(KEY_PRIVILEGES)) {
                    privileges = json.get(KEY_PRIVILEGES).toString()
                }
            } catch (e: Exception) {
                e.d()
            }
        }
    }

    fun getPrivileges(): String? = privileges

    companion object {
        private const val KEY_PRIVILEGES = "privileges"
    }
}
