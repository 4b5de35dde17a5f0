package com.baidu.netdisk.main.model.data

/**
 * scheme launch 相关常量。
 */
object SchemeLaunchConstants {
    const val SCHEME_LAUNCH_TYPE = "scheme_launch"
}
