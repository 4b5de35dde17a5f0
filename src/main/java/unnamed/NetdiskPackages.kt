/*
 * Holds group-id prefixes, not full coordinates, for matching a dependency's group; GSON_PREFIX
 * equals the group in NetworkLibraries.GSON.
 */
package unnamed

object NetdiskPackages {
    //Kotlin
    const val NETDISK_KOTLIN_PREFIX = "com.baidu.netdisk.kotlin"

    //Gson
    const val GSON_PREFIX = "com.google.code.gson"

    //Data
    const val NETDISK_AUTODATA_PREFIX = "com.baidu.netdisk.autodata"

    //Service
    const val NETDISK_AUTOSERVICE_PREFIX = "com.baidu.netdisk.autoservice"

    //自动生成Code
    const val NETDISK_AUTOCODE_PREFIX = "com.baidu.netdisk.autocode"

    //平台层
    const val NETDISK_PLATFORM_PREFIX = "com.baidu.netdisk.platform"
}
