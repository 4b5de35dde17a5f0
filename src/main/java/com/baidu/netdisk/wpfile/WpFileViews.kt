/*
 * Hides a file-size TextView for supported documents and shows it otherwise.
 */
@file:JvmName("WpFileViews")

package com.baidu.netdisk.wpfile

import android.view.View
import android.widget.TextView

/*
 * 根据文件名设置文件大小控件的可见性
 */
fun TextView.setSpecialFileSizeGone(fileName: String) {
    visibility = if (fileName.isWpDocument()) View.GONE else View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, unlike GONE.
 */
fun TextView.setSpecialFileSizeInvisible(fileName: String) {
    visibility = if (fileName.isWpDocument()) View.INVISIBLE else View.VISIBLE
}
