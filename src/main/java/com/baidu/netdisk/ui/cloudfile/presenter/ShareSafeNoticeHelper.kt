/*
 * Walks a cloud file's path up to the root and resolves a set of file ids for those folders. The
 * ids come from the caller's set when one is given, otherwise from a local database lookup by
 * path. prepareFsids fills the paths and fsids fields, so read them only after it returns true.
 * FileItem carries a path and id across Android parcels, and the companion turns CloudFile objects
 * into FileItems.
 */
package com.baidu.netdisk.ui.cloudfile.presenter

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.utils.CollectionUtils2
import java.util.ArrayList
import java.util.HashSet

class ShareSafeNoticeHelper(var activity: Activity?,
    var fileItem : FileItem,
    var fsids : HashSet<Long>?){
    private var TAG  = "ShareSafeNoticeHelper"

    constructor(activity: Activity?, files: FileItem) : this(activity, files, null)

    var paths: ArrayList<String> =  ArrayList()

    var message:String = "";

    var fsidList : ArrayList<Long> = ArrayList()

    /**
     * Collects the file's path and all its parent paths, then, if no fsids were given,
     * looks up the fsids of those paths in the local database.
     */
    fun prepareFsids(): Boolean {
        var path : String? = fileItem.path

        // This adds the item's own id only to a caller-supplied set, so that set is no longer
        // empty and the database lookup below is skipped.
        fsids?.add(fileItem.fsid)

        // For "/a/b/c.txt" this adds "/a/b/c.txt", "/a/b" and "/a", then stops when the parent is
        // the separator. It also stops when a relative path yields a null parent. Each call
        // appends to paths again.
        while (!path.isNullOrEmpty() && java.io.File.separator != path) {
            DebugLog.d(TAG, "file path = ${path}")
            paths.add(path!!)
            path = java.io.File(path).parent
        }

        // An empty path or the bare separator adds nothing, so the method fails.
        if (CollectionUtils2.isEmpty(paths)) {
            return false
        }

        if (CollectionUtils2.isEmpty(fsids)) {
            val set : HashSet<Long> = HashSet()

            val accountUtils = AccountUtils.getInstance()
            var provider = CloudFileProviderHelper(accountUtils.bduss)
            val cursor = provider.queryFileInfoByPaths(BaseApplication.mContext, paths)
            try {
                if (CursorUtils.hasData(cursor)) {
                    do {
                        val fsid = cursor.getLong(cursor.getColumnIndex("fid"))
                        set.add(fsid)
                        // A row whose server_path equals the item's path supplies the item's id
                        // when that id is still 0.
                        if (fileItem.fsid == 0L && cursor.getString(cursor.getColumnIndex("server_path")).equals(fileItem.path)) {
                            fileItem.fsid = fsid
                        }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // On any read error the method returns false and leaves fsids null. The finally
                // block still closes the cursor.
                return false
            } finally {
                CursorUtils.closeQuietly(cursor)
            }
            fsids = set
        }
        return true
    }

    class FileItem : Parcelable {
        var path: String?
        var fsid: Long = 0
        constructor(path: String? = null, fsid: Long = 0L) {
            this.path = path
            this.fsid = fsid
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(path)
            parcel.writeLong(fsid)
        }

        companion object CREATOR: Parcelable.Creator<FileItem> {
            override fun newArray(size: Int): Array<out FileItem?> {
                return arrayOfNulls<FileItem>(size)
            }

            override fun createFromParcel(parcel: Parcel): FileItem {
                return FileItem(parcel)
            }

        }
        /**
         * This reads fields in the same order writeToParcel writes them: the path string, then the
         * long id.
         */
        constructor(parcel : Parcel) : this() {
            path = parcel.readString()
            fsid = parcel.readLong()
        }
    }

    companion object CloudFileConverter {
        /**
         * Unlike toFileItem, this skips files with a null or empty path.
         */
        fun addItemIfValid(cfile: CloudFile, items : ArrayList<FileItem>) {
            val path = cfile.path
            if (!path.isNullOrEmpty()) {
                items.add(FileItem(path, cfile.id))
            }
        }

        fun toFileItem(cfile: CloudFile): FileItem {
            return FileItem(cfile.path, cfile.id)
        }
    }

}
