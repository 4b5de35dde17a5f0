package com.baidu.netdisk.uiframe.container

import java.io.Serializable

/**
 * 模块初始化的通用参数
 */
data class CommonPageInfo(
        /**容器的布局**/
        var layoutRes: Int = -1,
        var containerInfo: List<ContainerInfo>
) : Serializable
