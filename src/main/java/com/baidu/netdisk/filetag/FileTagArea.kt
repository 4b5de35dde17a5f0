/*
 * Wraps the versioned config base with a parcelable list of tag nodes, read from the JSON key
 * cfg_list.
 */
package com.baidu.netdisk.filetag

import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class FileTagArea(@SerializedName(value = "cfg_list") val list:  List<FileTagNode> ) : VersionedConfig(), Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


}
