package com.baidu.netdisk.uiframe.containerimpl

import java.io.Serializable

/**
 * Tips的图片资源
 */
data class ListEmptyContainerInfo(
        /**tips资源**/
        var tipsResource:Int=0,
        /**imageRes的id* */
        var imageResource: Int = 0
):Serializable
