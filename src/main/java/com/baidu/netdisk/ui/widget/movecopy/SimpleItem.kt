/*
 * Holds one option row: its click listener, plus an optional icon, title and description.
 */
package com.baidu.netdisk.ui.widget.movecopy

import android.graphics.drawable.Drawable
import android.view.View

data class SimpleItem (
    var clickListener: View.OnClickListener?
)
{
    var image: Drawable?=null
    var name: String?=null
    var desc: String?=null
}
