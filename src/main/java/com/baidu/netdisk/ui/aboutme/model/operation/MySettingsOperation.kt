/*
 * Rebuilds and reads the current account's settings nodes through the content resolver, using a
 * bundled JSON asset as the source of the rows. reloadMySettings reads aboutme_settings.json,
 * parses it with Gson and, only when that yields a list, clears the uid's settings shard and then
 * writes one row per node. Each database method first needs a non-empty uid and bduss from
 * AccountUtils, and otherwise returns false or an empty list without touching storage.
 * hasEnoughCachedSettings counts the stored rows, and hasUnreadRedDot reads them back through a
 * view that also carries click times and raises a tab tip on the first matching node.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import android.content.Context
import androidx.annotation.WorkerThread
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.database.extension.Disable
import com.baidu.netdisk.kotlin.database.extension.count
import com.baidu.netdisk.kotlin.database.extension.notify
import com.baidu.netdisk.kotlin.database.extension.select
import com.baidu.netdisk.kotlin.database.extension.toList
import com.baidu.netdisk.kotlin.extension.ContentValues
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.ui.aboutme.model.data.ContentProvider
import com.baidu.netdisk.ui.aboutme.model.data.MySettingsConfigResponse
import com.baidu.netdisk.ui.aboutme.model.data.NodeTaskContract
import com.baidu.netdisk.ui.aboutme.model.data.SettingsToolNode
import com.baidu.netdisk.ui.aboutme.model.data.SettingsToolNodeContract
import com.baidu.netdisk.ui.aboutme.viewmodel.AssetReader
import com.baidu.netdisk.util.newtips.NewTipsHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * My Settings
 */
@Tag("MySettingsOperation")
class MySettingsOperation(private val context: Context) {
    /**
     * 用本地配置重新写入我的设置
     */
    fun reloadMySettings() {
        // Null when the asset cannot be read or the JSON fails to parse, and in that case the
        // stored rows are left as they are.
        val localSettingsList = readLocalSettings()
        if (localSettingsList != null) {
            // Clearing runs before inserting. An empty parsed list still reaches this call, and
            // the insert then returns false without writing anything.
            deleteMySettingsContract()
            insertMySettingsContract(localSettingsList)
        }
    }

    /**
     * 删除本地我的设置
     */
    @WorkerThread
    fun deleteMySettingsContract(): Boolean {
        val accountUtils = AccountUtils.getInstance()
        // Both uid and bduss must be present. Evidence is built only so that its uid can select
        // the shard URI.
        if (!accountUtils.uid.isNullOrEmpty() && !accountUtils.bduss.isNullOrEmpty()) {
            val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
            // Returns true only when the block passed to invoke succeeds. On failure the message
            // is logged at debug level and false is returned.
            return context.applicationContext.contentResolver.invoke {
                -(SettingsToolNodeContract.settingsShardUri(evidence.uid) notify Disable.EMPTY)
            }.fail { d("deleteMySettingsContract: $it") }.isSuccess()
        }
        // With no logged-in account, nothing is changed.
        return false
    }

    /**
     * 向表中插入我的设置
     */
    @WorkerThread
    fun insertMySettingsContract(data: List<SettingsToolNode>): Boolean {
        // Returns before the account check, so an empty list never reaches the resolver.
        if (data.isEmpty()) {
            return false
        }
        // Nullable node fields get fixed defaults: -1 for the red-dot types, 0L for the times and
        // "" for protocol, text and hint. nodeKey, nodeName and version are written unchanged.
        val values = data.map { node ->
            ContentValues {
                SettingsToolNodeContract.nodeKey - node.nodeKey
                SettingsToolNodeContract.nodeName - node.nodeName
                SettingsToolNodeContract.protocol - (node.protocol ?: "")
                SettingsToolNodeContract.cfgVersion - node.version
                SettingsToolNodeContract.redDotCornerDisappearType - (node.redDotDisappearType ?: -1)
                SettingsToolNodeContract.redDotCornerType - (node.redDotType ?: -1)
                SettingsToolNodeContract.redDotCornerText - (node.redDotText ?: "")
                SettingsToolNodeContract.redDotCornerStartTime - (node.redDotStartTime ?: 0L)
                SettingsToolNodeContract.redDotCornerEndTime - (node.redDotCornerEndTime ?: 0L)
                SettingsToolNodeContract.nodeHint - (node.nodeHint ?: "")
            }
        }
        val accountUtils = AccountUtils.getInstance()
        if (!accountUtils.uid.isNullOrEmpty() && !accountUtils.bduss.isNullOrEmpty()) {
            val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
            return context.applicationContext.contentResolver.invoke {
                // All mapped rows are passed in one expression against the current uid's shard
                // URI.
                SettingsToolNodeContract.settingsShardUri(evidence.uid) + values
            }.fail { d("insertMySettingsContract: $it") }.isSuccess()
        }
        return false
    }

    /**
     * 读取本地的我的设置
     */
    private fun readLocalSettings(): List<SettingsToolNode>? {
        // readAssetText can return null, and parsing can also return null, so either failure gives
        // null here.
        return AssetReader.readAssetText("aboutme_settings.json", context)?.parseSettingsJson()
    }

    /**
     * 解析json将其转换成集合
     */
    private fun String.parseSettingsJson(): List<SettingsToolNode>? {
        // Any exception thrown while parsing, including malformed JSON, is logged through e and
        // turned into null instead of being thrown.
        return kotlin.runCatching {
            Gson().fromJson<MySettingsConfigResponse>(
                this,
                object : TypeToken<MySettingsConfigResponse>() {}.type
            ).settingsList
        }.onFailure {
            e(it)
        }.getOrNull()
    }

    /**
     * 查询是否有足够的缓存数据
     */
    fun hasEnoughCachedSettings(): Boolean {
        val accountUtils = AccountUtils.getInstance()
        if (!accountUtils.uid.isNullOrEmpty() && !accountUtils.bduss.isNullOrEmpty()) {
            val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
            // Counts the rows in this uid's shard only.
            val cnt = SettingsToolNodeContract.settingsShardUri(evidence.uid).count(context)
            d("数据库已有数据 $cnt 条")
            // Four or more rows count as enough. For example, 3 rows gives false and 4 gives true.
            return cnt >= 4
        }
        return false
    }

    /**
     * 查询已有数据
     */
    private fun querySettingsNodes(): List<MiddleNode> {
        val accountUtils = AccountUtils.getInstance()
        if (!accountUtils.uid.isNullOrEmpty() && !accountUtils.bduss.isNullOrEmpty()) {
            val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
            // Reads the per-uid view rather than the shard table. The numbered comments give the
            // column indexes that the getters below read.
            return ContentProvider.V_VIEW_MY_SETTINGS(evidence.uid).select(
                /* 0 */ SettingsToolNodeContract.nodeKey,
                /* 1 */ SettingsToolNodeContract.nodeName,
                /* 2 */ SettingsToolNodeContract.protocol,
                /* 3 */ SettingsToolNodeContract.redDotCornerDisappearType,
                /* 4 */ SettingsToolNodeContract.redDotCornerType,
                /* 5 */ SettingsToolNodeContract.redDotCornerText,
                /* 6 */ SettingsToolNodeContract.redDotCornerStartTime,
                /* 7 */ SettingsToolNodeContract.redDotCornerEndTime,
                /* 8 */ SettingsToolNodeContract.nodeHint,
                /* 9 */ NodeTaskContract.clickTimeColumn
            ).toList(context) {
                // Each cursor row becomes one MiddleNode. Index 9 is the click time taken from
                // NodeTaskContract's column in the view.
                MiddleNode(
                    nodeKey = getString(0),
                    nodeName = getString(1),
                    protocol = getString(2),
                    nodeHint = getString(8),
                    notice = Notice(
                        disappearType = getInt(3),
                        type = getInt(4),
                        text = getString(5),
                        startTime = getLong(6),
                        endTime = getLong(7),
                        clickTime = getLong(9)
                    )
                )
            } ?: ArrayList()
        }
        // With no logged-in account, an empty list is returned.
        return ArrayList()
    }

    /**
     * 是否有需要提示的运营节点红点，有则显示提示
     */
    fun hasUnreadRedDot(): Boolean {
        // Stops at the first node that has a notice and whose key is in nodeKeys, shows the tab
        // tip once and returns true. If no node matches, no tip is shown and the result is false.
        querySettingsNodes().forEach { node ->
            if (node.hasNotice() && nodeKeys.contains(node.nodeKey)) {
                NewTipsHelper.showTabTip(4, true)
                return true
            }
        }
        return false
    }
}
