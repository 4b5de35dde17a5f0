package com.baidu.netdisk.ui.utils.resources

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * 采用接口而不是类的设计方式, 具体实现由业务提供
 */
interface IUIKitResources {

    /**
     * 与Resources#getColor一致
     */
    fun getColor(resId: Int): Int

    /**
     * 与Resources#getColorStateList一致
     */
    fun getColorStateList(resId: Int): ColorStateList

    /**
     * 与Resources#getDrawable一致
     */
    fun getDrawable(resId: Int): Drawable

}
