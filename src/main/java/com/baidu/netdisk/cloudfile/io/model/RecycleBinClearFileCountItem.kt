/*
 * Carries recycle-bin counts and a start and end time, built empty, from a JSON string with Gson,
 * or from a Parcel. writeToParcel and the Parcel constructor must keep the same field order, and
 * toString writes JSON back out.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class RecycleBinClearFileCountItem() : Parcelable {

    @SerializedName("total")
    var total: Long = 0
    @SerializedName("canrecoverycnt")
    var canrecoverycnt: Int = 0
    @SerializedName("tooverdue")
    var tooverdue: Int = 0
    @SerializedName("s_time")
    var stime: Long = 0
    @SerializedName("e_time")
    var etime: Long = 0

    /**
     * Reads fields in the exact order writeToParcel writes them: etime, stime, total,
     * canrecoverycnt, tooverdue. Changing
     * either side alone shifts every value.
     */
    constructor(parcel: Parcel) : this() {
        etime = parcel.readLong()
        stime = parcel.readLong()
        total = parcel.readLong()
        canrecoverycnt = parcel.readInt()
        tooverdue = parcel.readInt()
    }


    /**
     * Parses with Gson into a temporary item and copies its five fields over; an empty string
     * leaves every field at zero, and malformed JSON throws Gson's exception to the caller.
     */
    constructor(json: String) : this(){
        if (!TextUtils.isEmpty(json)) {
            val item : RecycleBinClearFileCountItem = Gson().fromJson(json, RecycleBinClearFileCountItem::class.java)
            stime = item.stime
            etime = item.etime
            total = item.total
            canrecoverycnt = item.canrecoverycnt
            tooverdue = item.tooverdue
        }
    }

    override fun toString(): String {
        // Uses the same s_time and e_time keys as the SerializedName annotations, so this output
        // can be parsed again by the String constructor.
        return JSONObject()
            .put("total", total)
            .put("tooverdue", tooverdue)
            .put("canrecoverycnt", canrecoverycnt)
            .put("s_time",stime)
            .put("e_time", etime)
            .toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(etime)
        parcel.writeLong(stime)
        parcel.writeLong(total)
        parcel.writeInt(canrecoverycnt)
        parcel.writeInt(tooverdue)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as the class's static CREATOR field;
     * createFromParcel hands off to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RecycleBinClearFileCountItem> {
        override fun createFromParcel(parcel: Parcel): RecycleBinClearFileCountItem {
            return RecycleBinClearFileCountItem(parcel)
        }

        override fun newArray(size: Int): Array<RecycleBinClearFileCountItem?> {
            return arrayOfNulls(size)
        }
    }
}
