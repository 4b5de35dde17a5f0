/*
 * Collects menu entries and an outside-tap flag through chained calls, then builds a bottom dialog
 * from them. Resources are resolved when each item is added, and createDialog passes the gathered
 * items and flag to the dialog, so items must be added first.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.content.Context
import android.view.View
import com.baidu.netdisk.component.base.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

class BottomMenuBuilder(activity: Context) {
    @JvmField
    var mItems: MutableList<SimpleItem> = ArrayList()
    @JvmField
    var outsideCancel = false
    @JvmField
    var context: Context = activity

    fun getContext(): Context = context

    fun addItem(name: Int, desc: Int,
                image: Int, listener: View.OnClickListener?): BottomMenuBuilder {
        val item = SimpleItem(listener)
        // Both name and desc must be valid string resource ids.
        item.name = context.getString(name)
        item.desc = context.getString(desc)
        // -1 means the item has no icon
        if (image != -1) {
            item.image = ThemeSkinLoader.getInstance().getDrawable(image)
        }
        // Items are appended in call order and duplicates are kept.
        mItems.add(item)
        return this
    }

    fun setOutsideCancel(outsideCancel: Boolean): BottomMenuBuilder {
        this.outsideCancel = outsideCancel
        return this
    }

    fun createDialog(): SimpleBottomDialog = SimpleBottomDialog(
        context,
        R.style.BaiduNetDiskCompatDialogTheme,
        outsideCancel
    ).apply {
        setData(mItems)
        // Back-key cancellation is always enabled, whatever outsideCancel is.
        setCancelable(true)
    }
}
