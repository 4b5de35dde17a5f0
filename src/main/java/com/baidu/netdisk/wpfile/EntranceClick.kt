/*
 * Callback that receives the chosen document conversion entry on click.
 */
package com.baidu.netdisk.wpfile

import com.baidu.netdisk.document.DocumentConvertInfo

/*
 * 入口点击回调
 */
interface EntranceClick {
    fun onClick(info: DocumentConvertInfo)
}
