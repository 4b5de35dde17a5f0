/*
 * Wraps Cursor.toChainSkin in a function object, so the repository can pass it to toCollection as
 * its row mapper.
 */
package com.baidu.netdisk.module.sharelink.chainskin.repository

import android.database.Cursor
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo
import com.baidu.netdisk.businessplatform.io.model.sharelink.toChainSkin

internal object CursorToSkinInfo : (Cursor) -> SkinInfo {
    override fun invoke(it: Cursor): SkinInfo = it.toChainSkin()
}
