/*
 * Gives callers access to a view's UIBaseHelper and its shared logic.
 */
package com.baidu.netdisk.ui.view.helper

interface UIHelper<T : UIBaseHelper<*>> {
    fun getHelper(): T
}
