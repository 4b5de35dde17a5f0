/*
 * Turns untyped LiveData updates into calls of a typed tag-list callback.
 */
package com.baidu.netdisk.filetag

import androidx.lifecycle.Observer
import com.baidu.netdisk.kotlin.extension.d

class FileTagObserver(private val block: (ArrayList<FileTagNode>) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // A value that is not an ArrayList throws ClassCastException here; erasure leaves the
        // element types unchecked.
        handleResult(it as ArrayList<FileTagNode>?)
    }

    fun handleResult (dataResult: ArrayList<FileTagNode>?){
        // A null update is skipped, while a list is logged before block runs.
        dataResult?.also {
            d("fetchFileTagData $it")
            block(it)
            return
        }
    }



}
