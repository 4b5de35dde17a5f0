/*
 * Holds the guide texts, button list and numeric limits for a download trial. Gson fills it from
 * the snake_case keys named in each @SerializedName, and it travels between Android components
 * through a hand-written Parcelable. writeToParcel and createFromParcel must visit the fields in
 * the same order with the same markers: the string list, four strings, the optional button list,
 * four optional numbers, then two strings. Any field added, removed or reordered must change both
 * methods together, or every later read picks up the wrong values.
 */
package com.baidu.netdisk.transfer.business.io.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProbationGuideData(
        /**
         * 提示内容下
         */
        @SerializedName("intro_down")
        val introDown: List<String>,

        /**
         * 下载中内容展示
         */
        @SerializedName("button_msg_down")
        val buttonMsgDown: String?,

        /**
         * 下载不蹭到内容展示
         */
        @SerializedName("intro_down_notgood")
        val introDownNotGood: String?,

        /**
         * 下载中过期展示
         */
        @SerializedName("button_msg_expired")
        val introMsgExpired: String? = null,

        /**
         * 过期弹窗展示
         */
        @SerializedName("win_expired_tips")
        val dialogMsgExpired: String? = null,

        /**
         * 下载过程中顶部tip条
         */
        @SerializedName("button_list")
        val buttons: List<GuideActionBean>? = null,

        /**
         * 当前文件下普通会员大小限制，单位字节
         */
        @SerializedName("file_size_lb")
        val fileSizeLb: Long? = 0,

        /**
         * 当前文件下非会员的非超级会员用户限速
         */
        @SerializedName("download_speed")
        val downloadSpeed: Long? = 0,

        /**
         * 下载加速比
         */
        @SerializedName("speedup_ratio_lb")
        val speedupRatioLb: Int? = 0,

        /**
         * 特权购买的过期时间
         */
        @SerializedName("priviledge_buy_expired_time")
        val privilegeBuyExpiredTime: Long? = 0,

        /**
         * 超级会员type4下载管理弹窗提示内容
         */
        @SerializedName("win_svip_tips")
        val sVipDialog: String? = null,

        /**
         * 特权试用超过限量期后分享领取弹窗提示内容
         */
        @SerializedName("win_remain_speeds_tips")
        val privilegeLeftDialog: String? = null
): Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = ProbationGuideDataCreator()
    }

    class ProbationGuideDataCreator : Parcelable.Creator<ProbationGuideData> {
        override fun createFromParcel(parcel: Parcel): ProbationGuideData {
            // Reads fields back in exactly the order writeToParcel wrote them. The !! on introDown
            // holds because the writer always writes a list for this non-null field.
            return ProbationGuideData(
                    introDown = parcel.createStringArrayList()!!,
                    buttonMsgDown = parcel.readString(),
                    introDownNotGood = parcel.readString(),
                    introMsgExpired = parcel.readString(),
                    dialogMsgExpired = parcel.readString(),
                    buttons = if (parcel.readInt() != 0) {
                        // After a presence flag of 1 comes the element count, then each bean's own
                        // data in turn. Each bean must read exactly what its writeToParcel wrote,
                        // or every later field shifts.
                        val size = parcel.readInt()
                        ArrayList<GuideActionBean>(size).also {
                            // For example, two buttons were written as 1, 2, bean0, bean1, and
                            // this loop reads bean0 and then bean1.
                            for (index in 0 until size) {
                                // @Parcelize makes CREATOR, which Kotlin source only reaches through the class.
                                it.add((GuideActionBean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>)
                                        .createFromParcel(parcel) as GuideActionBean)
                            }
                        }
                    } else {
                        // A flag of 0 means the list was null. An empty list was written as 1 and
                        // 0, so it comes back empty rather than null.
                        null
                    },
                    fileSizeLb = if (parcel.readInt() != 0) {
                        // The value is read with readLong to match the writeLong that wrote it.
                        parcel.readLong()
                    } else {
                        // A field written as null comes back null here, not as the constructor
                        // default of 0.
                        null
                    },
                    downloadSpeed = if (parcel.readInt() != 0) {
                        parcel.readLong()
                    } else {
                        null
                    },
                    speedupRatioLb = if (parcel.readInt() != 0) {
                        // speedupRatioLb is an Int, so it is read with readInt to match the
                        // writeInt in writeToParcel.
                        parcel.readInt()
                    } else {
                        null
                    },
                    privilegeBuyExpiredTime = if (parcel.readInt() != 0) {
                        parcel.readLong()
                    } else {
                        null
                    },
                    sVipDialog = parcel.readString(),
                    privilegeLeftDialog = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProbationGuideData?>  = arrayOfNulls(size)

    }

    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The string list goes first, and createFromParcel reads it first.
        dest.writeStringList(introDown)
        dest.writeString(buttonMsgDown)
        dest.writeString(introDownNotGood)
        dest.writeString(introMsgExpired)
        dest.writeString(dialogMsgExpired)
        // The let block ends with forEach, which returns Unit rather than null. So the elvis
        // branch runs only when buttons is null.
        buttons?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { bean ->
                bean.writeToParcel(dest, 0)
            }
        }?: dest.writeInt(0)
        // For example, fileSizeLb = 1024 writes an int 1 and then the long 1024. A null writes
        // only an int 0.
        fileSizeLb?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        }?: dest.writeInt(0)
        downloadSpeed?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        }?: dest.writeInt(0)
        speedupRatioLb?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        }?: dest.writeInt(0)
        privilegeBuyExpiredTime?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        }?: dest.writeInt(0)

        // These two strings come after the four numeric blocks and are read last.
        dest.writeString(sVipDialog)
        dest.writeString(privilegeLeftDialog)
    }
}
