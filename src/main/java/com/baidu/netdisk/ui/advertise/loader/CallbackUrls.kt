/*
 * Splits the rows of a callback cursor into show URLs and click URLs by the type in column 2, then
 * closes the cursor.
 */
package com.baidu.netdisk.ui.advertise.loader

import android.database.Cursor

class CallbackUrls(cursor: Cursor?) {

    private val showUrl = ArrayList<String>()
    private val clickUrl = ArrayList<String>()

    fun getShowUrl() = showUrl

    fun getClickUrl() = clickUrl

    init {
        if (cursor != null) {
            cursor.use {
                if (it.moveToFirst()) {
                    do {
                        val type = it.getInt(2)
                        val url = it.getString(3)
                        // Type 0 means a show URL; every other value counts as a click URL.
                        if (type != 0) {
                            clickUrl.add(url)
                        } else {
                            showUrl.add(url)
                        }
                    } while (it.moveToNext())
                }
            }
        }
    }
}
