/*
 * Resolves the report and update-log base URLs, letting a debug config value replace the default
 * host.
 */
package com.baidu.netdisk.statistics

import com.baidu.netdisk.kernel.log.DebugConfig

class DomainConfig {
    companion object {
        val reportDomain: String?
            get() {
                val s = DebugConfig.getInstance().getConfigValue("report_domain")
                if (s == null || s.isEmpty()) {
                    return "https://drive.example/api/"
                }
                //## 替换域名
                val base = "https://drive.example/api/".replace("https://", "http://")
                return base.replace("drive.example", s.trim { it <= ' ' })
            }

        val updateLogDomain: String?
            get() {
                val s = DebugConfig.getInstance().getConfigValue("update_log_domain")
                if (s == null || s.isEmpty()) {
                    return "https://update.drive.example"
                }
                return "https://update.drive.example".replace("update.drive.example", s.trim { it <= ' ' })
            }
    }
}
