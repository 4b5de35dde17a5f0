/*
 * Holds the JSON reply to a shared-directory creation request; Gson fills the fields by their
 * SerializedName keys, and errno comes from BaseResponse and is reused in toString.
 */
package com.baidu.netdisk.cloudfile.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CreateShareDirResponse : BaseResponse() {

    /*----- Property -----*/

    @SerializedName("path")
    var path: String = ""

    @SerializedName("fs_id")
    var fid: Long = 0

    @SerializedName("mtime")
    var mtime: Long = 0

    /**
     * These nullable fields stay null when their key is missing, while path, fid and mtime keep
     * their empty or zero defaults.
     */
    @SerializedName("ctime")
    var ctime: Long? = null

    @SerializedName("isdir")
    var isdir: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("status")
    var status: Long? = null

    /**
     * Secondary error codes reported beside the inherited errno; each stays zero when the reply
     * omits it.
     */
    @SerializedName("sharedir_errno")
    var sharedirErrno: Int = 0

    @SerializedName("aipic_errno")
    var aipicErrno: Int = 0

    override fun toString(): String {
        return ("CreateShareDirResponse [errno=" + this.errno + ", fid=" + this.fid + ", path=" + this.path + ", mtime="
                + this.mtime + ", ctime=" + this.ctime + ", isdir=" + this.isdir + ", status=" + this.status + "sharedirErrno:" + this.sharedirErrno + " aipicErrno:" + aipicErrno + "]")
    }
}
