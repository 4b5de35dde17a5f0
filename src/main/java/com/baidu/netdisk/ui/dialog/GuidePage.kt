/*
 * Holds one guide page's image source and its title and content text.
 */
package com.baidu.netdisk.ui.dialog

class GuidePage(
    val resId:Int?,
    val title:String,
    val content:String,
    val url:String?
)
