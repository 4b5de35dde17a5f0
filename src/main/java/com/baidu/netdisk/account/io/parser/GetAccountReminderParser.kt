/*
 * Turns the account reminder response into a GetAccountReminderBean. Gson maps the content to
 * ProductInfoListResponse, and each product goes through handleProductInfo, which keeps the
 * highest level (1 vip, 2 svip) with its end time. As a side effect, it writes end times to
 * PersonalConfig and clears stored notices. computeReminderState and toLevel then derive the
 * reminder state and the previous level.
 */
package com.baidu.netdisk.account.io.parser

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.constant.VipPrefKeys
import com.baidu.netdisk.account.io.model.GetAccountReminderBean
import com.baidu.netdisk.account.io.model.ProductInfo
import com.baidu.netdisk.account.io.model.ProductInfoListResponse
import com.baidu.netdisk.account.overduestorage.NoticeProviderHelper
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.DateFormatUtils
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import java.io.IOException

class GetAccountReminderParser : IApiResultParseable<GetAccountReminderBean?> {
    @Throws(IOException::class)
    override fun parse(apiResponse: ApiResponse?): GetAccountReminderBean? {
        return parseAccountReminder(apiResponse)
    }

    /**
     * 解析账户提醒信息，infoList 为空时返回 null。
     *
     * @throws JSONException
     * @throws IOException
     */
    @Throws(IOException::class)
    fun parseAccountReminder(apiResponse: ApiResponse?): GetAccountReminderBean? {
        var respons: ProductInfoListResponse? = null
        val builder = Gson()
        // JsonSyntaxException and JsonIOException both extend JsonParseException, so they are
        // caught first; only I/O failures surface as IOException, and every other parse failure
        // surfaces as JSONException.
        try {
            respons = builder.fromJson(apiResponse?.getContent(), ProductInfoListResponse::class.java)
        } catch (e: JsonSyntaxException) {
            throw JSONException(e.message)
        } catch (e: JsonIOException) {
            throw IOException(e.message)
        } catch (e: JsonParseException) {
            throw JSONException(e.message)
        } catch (e: IllegalArgumentException) {
            throw JSONException(e.message)
        }
        // Gson returns null for null or empty content, which covers a null apiResponse.
        if (respons == null) {
            throw JSONException("GetAccountReminderParser JsonParser is null.")
        }
        val serverTime = respons.serverCurrentTime
        var accountLevel = 0
        var endTime: Long = 0
        val infoList = respons.infoList
        // A missing infoList yields null; an empty one still yields a bean with level 0 and, if
        // server time is positive, reminder state 3.
        if (infoList != null) {
            for (productInfo in infoList) {
                val info = handleProductInfo(productInfo, serverTime)
                // The strict comparison keeps the first product of the highest level, e.g. two
                // svip products ending at 500 and 900 leave endTime at 500.
                if (info.first > accountLevel) {
                    accountLevel = info.first
                    endTime = info.second
                }
            }

            // normal may be null, which gives a null expireTime and a previous level of 0.
            val normal = respons.reminder.normal
            val reminder = computeReminderState(serverTime, endTime)
            val stateBefore = toLevel(normal?.preState)
            return GetAccountReminderBean(accountLevel, reminder, serverTime, normal?.expireTime, stateBefore)
        }
        return null
    }

    /**
     * Returns (level, endTime) for a usable product and (0, 0) for a skipped one, so a skipped
     * product never wins in the caller; an end time equal to server time still counts as
     * unexpired.
     */
    private fun handleProductInfo(info: ProductInfo, serverCurrentTime: Long): Pair<Int, Long> {
        if (PRODUCT_VIP0 == info.productName ||
                !CLUSTER_VIP.equals(info.cluster) ||
                info.endTime < serverCurrentTime) {
            // 只处理 cluster 为 vip 且未过期的非 vip0 产品
            return Pair(0, 0L)
        }
        // 默认是vip
        var level: Int = 1
        // detailCluster is compared ignoring case, while cluster above must match exactly.
        if (CLUSTER_SVIP.equals(info.detailCluster, true)) {
            // cluster is vip and detail cluster is svip
            level = 2

            // The svip branch stores the end time on every call, even a smaller one, and clears
            // notices only when it grows; the vip branch below stores it only when it grows.
            val config = PersonalConfig.getInstance()
            // 上次存储的过期时间
            val lastExpiredTime = config.getLong(VipPrefKeys.svipEndtime, 0L)
            // 当前返回的过期时间大于存储时间时才清除通知
            if (info.endTime > lastExpiredTime) {
                // clear notice
                NoticeProviderHelper(AccountUtils.getInstance().bduss).clearAllNotices(
                        BaseApplication.getInstance())
            }
            // save svip endtime to local config
            config.putLong(VipPrefKeys.svipEndtime, info.endTime)
            // svip自动升级
            config.putBoolean(VipPrefKeys.isVipUpgradeToSvip, info.isAutoUpgradeToSVip == 1)
        } else {
            // cluster is vip, detail cluster is not svip
            val config = PersonalConfig.getInstance()
            // 上次存储的过期时间
            val lastExpiredTime = config.getLong(VipPrefKeys.vipEndtime, 0L)
            if (info.endTime > lastExpiredTime) {
                config.putLong(VipPrefKeys.vipEndtime, info.endTime)

                // clear notice
                NoticeProviderHelper(AccountUtils.getInstance().bduss).clearAllNotices(
                        BaseApplication.getInstance())
            }
        }
        // commit persists the puts above and runs for every usable product, even when the vip
        // branch wrote nothing.
        PersonalConfig.getInstance().commit()
        return Pair(level, info.endTime)
    }

    /**
     * A non-positive server time gives -1 before any other check. For example, currentTime 100
     * with endTime 50 or 0 gives 3; otherwise DateFormatUtils.isNearExpiry decides between 2 and
     * 1.
     */
    private fun computeReminderState(currentTime: Long, endTime: Long): Int {
        when {
            currentTime <= 0 -> return -1   // server time invalid
            // expired or no vip
            currentTime > endTime || endTime <= 0 -> return 3
            DateFormatUtils.isNearExpiry(currentTime, endTime) ->
                return 2  // expiring state
            else -> return 1 // running state
        }
    }

    /**
     * Matches exact strings only, so null, "SVIP" or any other value gives 0.
     */
    private fun toLevel(state: String?): Int {
        return when (state) {
            TYPE_VIP -> 1
            TYPE_SVIP -> 2

            else -> 0
        }
    }

    companion object {
        const val TAG = "GetAccountReminderParser"

        private const val PRODUCT_VIP0 = "vip0"
        private const val CLUSTER_VIP = "vip"
        private const val CLUSTER_SVIP = "svip"
        private const val TYPE_VIP = "vip"
        private const val TYPE_SVIP = "svip"
    }
}
