/*
 * Pair of callbacks for the start and end of an edit.
 */
package com.baidu.netdisk.ui

interface EditCallBack{
    fun onEditStart()
    fun onEditEnd()
}
