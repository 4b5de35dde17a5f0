/*
 * Reads, inserts and clears file tag node rows through a content provider URI scoped to one user
 * id. The read path selects five contract columns, builds a FileTagNode from each row by column
 * position, and turns an empty result into null. The write paths run on a worker thread through
 * the application context's content resolver, log any failure and return success as a Boolean.
 * Writes take the caller's Evidence, while the read builds one from the current account.
 */
package com.baidu.netdisk.filetag.job

import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.filetag.FileTagNode
import com.baidu.netdisk.filetag.FileTagNodeContract
import com.baidu.netdisk.kotlin.database.extension.Disable
import com.baidu.netdisk.kotlin.database.extension.fetchList
import com.baidu.netdisk.kotlin.database.extension.notify
import com.baidu.netdisk.kotlin.database.extension.select
import com.baidu.netdisk.kotlin.extension.ContentValues
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.invoke

@Tag("FileTagOperation")
class FileTagOperation(private val context: Context) {

    /**
     * Observes the file tag nodes of the signed-in account; emits null when the list is empty
     * or when no account is available.
     */
    @MainThread
    fun fetchFileTagList(owner: LifecycleOwner): LiveData<ArrayList<FileTagNode>?> {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        // A missing uid or bduss returns LiveData already holding null, so observers get the
        // no-data value at once and no query runs.
        if (uid.isNullOrEmpty()) {
            return MutableLiveData(null)
        }
        val bduss = accountUtils.bduss
        if (bduss.isNullOrEmpty()) {
            return MutableLiveData(null)
        }
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
        // This order fixes the indexes read below: 0 version, 1 node key, 2 node name, 3 system
        // flag, 4 match rule; changing one means changing the other.
        val projection = arrayOf(
            FileTagNodeContract.CFG_VERSION,
            FileTagNodeContract.NODE_KEY,
            FileTagNodeContract.NODE_NAME,
            FileTagNodeContract.FILE_TAG_SYS_DIR,
            FileTagNodeContract.MATCH_RULE
        )
        val query = FileTagNodeContract.CONTENT_URI(evidence.uid)
            .select(*projection)
        // The map sends both a null list and an empty one to null, so zero rows emit null rather
        // than an empty list.
        return Transformations.map(query.fetchList(owner) {
            // The id is always 0L because the projection has no id column.
            FileTagNode(
                0L,
                version = getInt(0),
                nodeKey = getString(1),
                nodeName = getString(2),
                isSystem = getInt(3),
                ruleList = getString(4)
            )
        }) { fileTagList ->
            if (fileTagList.isNullOrEmpty()) null else fileTagList
        }
    }

    @WorkerThread
    fun insertFileTags(evidence: Evidence,
                       dataList: List<FileTagNode>): Boolean {
        // One ContentValues per node, in list order; an empty dataList gives an empty list.
        val contentValues = dataList.map { fileTagNode ->
            ContentValues {
                FileTagNodeContract.NODE_KEY - fileTagNode.nodeKey
                FileTagNodeContract.NODE_NAME - fileTagNode.nodeName
                FileTagNodeContract.CFG_VERSION - fileTagNode.version
                FileTagNodeContract.FILE_TAG_SYS_DIR - fileTagNode.isSystem
                FileTagNodeContract.MATCH_RULE - fileTagNode.ruleList
            }
        }

        return context
            .applicationContext
            .contentResolver {
                // Adds the mapped rows under this user's URI; fail logs any error, and isSuccess
                // gives the returned Boolean.
                FileTagNodeContract.CONTENT_URI(evidence.uid) + contentValues
            }
            .fail { thr ->
                d("insertFileTag: $thr")
            }
            .isSuccess()
    }

    @WorkerThread
    fun deleteAllFileTags(evidence: Evidence): Boolean {
        // The unary minus on the user's URI, with no selection, requests deletion of every row
        // under it.
        return context
            .applicationContext
            .contentResolver {
                -FileTagNodeContract.CONTENT_URI(evidence.uid).notify(Disable.ALL)
            }
            .fail { thr -> d("deleteFileTag: $thr") }
            .isSuccess()
    }
}
