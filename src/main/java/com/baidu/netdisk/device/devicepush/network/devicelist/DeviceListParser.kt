/*
 * Parses a device-list API response with Gson into DeviceListResponse. Gson I/O failures are
 * rethrown as IOException, other parse failures as JSONException, and a non-zero errorCode as
 * RemoteException. The device list inside the response is then reordered in place: devices whose
 * version is at least the threshold come first, and each group runs newest mTime first. parse
 * simply delegates to parseDeviceList.
 */
package com.baidu.netdisk.device.devicepush.network.devicelist

import com.baidu.netdisk.device.devicepush.network.model.BoundDeviceInfoBean
import com.baidu.netdisk.device.devicepush.network.model.DeviceListResponse
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.version.isVersionAtLeast
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import org.json.JSONException
import java.io.IOException
import kotlin.comparisons.compareValues

@Tag("DeviceListParser")
class DeviceListParser : IApiResultParseable<DeviceListResponse> {

    /**
     * The threshold passed to isVersionAtLeast; a device at exactly this version counts as
     * satisfying it.
     */
    private val version = "7.0.4.0"

    override fun parse(apiResponse: ApiResponse?): DeviceListResponse {
        return parseDeviceList(apiResponse)
    }

    /**
     * 解析设备列表数据，按照以下顺序排序：
     *  1. 优先按照版本号进行分组，分为两组：[version] 代表的版本及以上 和 [version] 代表的版本以下
     *  2. 两组都按照设备的活跃时间倒排
     *  3. 两组拼起来，分别按照 [version] 念代表的版本及以上 和 [version] 代表的版本以下 的顺序排列列表
     */
    fun parseDeviceList(apiResponse: ApiResponse?): DeviceListResponse {
        var deviceListResponse: DeviceListResponse? = null
        // A null apiResponse or null content skips Gson and leaves deviceListResponse null, which
        // later ends in the JSONException below.
        val result = try {
            success(apiResponse?.content?.let { content ->
                deviceListResponse = Gson().fromJson(content, DeviceListResponse::class.java)
            })
        } catch (error: Throwable) {
            error.e()
            failure(error)
        }
        // Other throwables are only printed and not rethrown, but because the assignment never
        // ran, the null check that follows still throws JSONException.
        when (result) {
            is Either.Left -> {
                val error = result.value
                when (error) {
                    is JsonIOException -> throw IOException(error.message)
                    is JsonParseException -> throw JSONException(error.message)
                    is IllegalArgumentException -> throw JSONException(error.message)
                }
                error.printStackTrace()
                Either.Left(Unit.toString().d())
            }
            is Either.Right -> Unit
        }
        val response = deviceListResponse ?: throw JSONException("JsonParser is null.")
        if (response.errorCode != 0) {
            throw RemoteException(response.errorCode, null)
        }
        // 设备排序
        response.mDeviceList?.let { list ->
            val sortedList = sortDevicesByVersion(list)
            // sortedList is a new list, so clearing the original first is safe, and the response
            // keeps its own list object with the new order.
            list.clear()
            list.addAll(sortedList)
        }
        return response
    }

    private fun sortDevicesByVersion(list: List<BoundDeviceInfoBean>?): List<BoundDeviceInfoBean> {
        // 检查输入列表是否为 null 或空
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        // 首先按时间戳降序排序
        val sortedByTime = list.sortedWith(MTimeComparator())

        // 将设备分为满足版本要求和不满足版本要求的两组
        val (satisfyVersion, notSatisfyVersion) = sortedByTime.partition { bean ->
            bean.getmDeviceVersion().isVersionAtLeast(version)
        }
        // 合并两个列表
        return (satisfyVersion + notSatisfyVersion)
    }

    class MTimeComparator : Comparator<BoundDeviceInfoBean> {
        override fun compare(o1: BoundDeviceInfoBean, o2: BoundDeviceInfoBean): Int {
            // The arguments are swapped so that larger mTime values sort first.
            return compareValues(o2.mTime, o1.mTime) // 降序排列
        }
    }
}
