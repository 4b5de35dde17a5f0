/*
 * Starts a fetch of the tag list and sends each non-null list the fetch produces to the caller's
 * callback.
 */
package com.baidu.netdisk.filetag

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.filetag.job.FileTagOperation

class FileTagFetcher {
    fun fetchFileTags(owner: LifecycleOwner,context: Context, callback:(ArrayList<FileTagNode>)->Unit){
        val dataResultLiveData =FileTagOperation(context).fetchFileTagList(owner)
        // LiveData sends updates only while owner is started and drops this observer when owner is
        // destroyed.
        dataResultLiveData.observe(owner,FileTagObserver(callback))
    }
}
