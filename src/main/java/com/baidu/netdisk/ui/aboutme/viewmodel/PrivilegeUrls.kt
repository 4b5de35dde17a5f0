/*
 * Holds fixed web addresses for privilege detail pages, which differ only in the privilege number
 * in their query.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

object PrivilegeUrls {

    const val PRIVILEGE_1_URL = "https://cloud.example/wap/vip/privilege_detail?privilege=1"
    const val PRIVILEGE_2_URL = "https://cloud.example/wap/vip/privilege_detail?privilege=2"
    const val PRIVILEGE_3_URL = "https://cloud.example/wap/vip/privilege_detail?privilege=3"
    const val PRIVILEGE_7_URL = "https://cloud.example/wap/vip/privilege_detail?privilege=7"
}
