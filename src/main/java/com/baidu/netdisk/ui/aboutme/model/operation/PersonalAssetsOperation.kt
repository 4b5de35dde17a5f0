/*
 * Keeps a per-user content-provider table of personal asset tool nodes in step with a bundled JSON
 * asset, and reads those nodes back for red-dot checks. refreshPersonalAssets parses the asset
 * through Gson, then clears the user's table and inserts the parsed nodes, in that order. Every
 * provider access first needs a non-empty uid and bduss from AccountUtils and builds its uri from
 * that uid. Without them, the methods return false or an empty list. hasRedDotTip reads rows
 * through a separate view uri, turns each row into a MiddleNode carrying a Notice, and shows a tab
 * tip on the first qualifying node.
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
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.ui.aboutme.model.data.ContentProvider
import com.baidu.netdisk.ui.aboutme.model.data.NodeTaskContract
import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsConfigResponse
import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsToolNode
import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsToolNodeContract
import com.baidu.netdisk.ui.aboutme.viewmodel.AssetReader
import com.baidu.netdisk.util.newtips.NewTipsHelper
import com.google.gson.Gson

@Tag("about_me_node")
class PersonalAssetsOperation(private val context: Context) {

    /**
     * 清空表的内容
     */
    @WorkerThread
    fun clearPersonalAssetsTable(): Boolean {
        "清掉表数据 个人资产表".d()
        // Returns false without touching the provider when either uid or bduss is missing.
        // Otherwise the result is whether the resolver block succeeded, and a failure is logged.
        return AccountUtils.getInstance().run {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                false
            } else {
                val evidence = Evidence(uid, bduss)
                // The unary-minus call on the user's uri runs inside the resolver block with
                // notify set to Disable.EMPTY, and its outcome comes back as a result whose fail
                // branch only logs.
                context.applicationContext.contentResolver.invoke {
                    -PersonalAssetsToolNodeContract.myPersonalAssetsUri(evidence.uid).notify(Disable.EMPTY)
                }.fail {
                    "deletePersonalAssetsContract: $it".d()
                }.isSuccess
            }
        }
    }

    /**
     * 插入功能列表数据
     */
    @WorkerThread
    fun insertPersonalAssetsContract(data: List<PersonalAssetsToolNode>): Boolean {
        "数据插入表 个人资产表".d()
        // An empty list returns false before the account check, so nothing is written.
        if (data.isEmpty()) return false
        val values = data.map { node ->
            ContentValues {
                PersonalAssetsToolNodeContract.nodeKeyColumn - node.nodeKey
                PersonalAssetsToolNodeContract.nodeNameColumn - node.nodeName
                PersonalAssetsToolNodeContract.protocolColumn - node.protocol
                PersonalAssetsToolNodeContract.iconDarkUrlColumn - node.iconDarkUrl
                PersonalAssetsToolNodeContract.iconUrlColumn - node.iconUrl
                PersonalAssetsToolNodeContract.cfgVersionColumn - node.version
                // Nullable red-dot fields get fixed defaults: the types become -1, the text
                // becomes an empty string and the times become 0L. For example, a node without a
                // redDotType is stored with -1.
                PersonalAssetsToolNodeContract.redDotCornerDisappearTypeColumn - (node.redDotDisappearType ?: -1)
                PersonalAssetsToolNodeContract.redDotCornerTypeColumn - (node.redDotType ?: -1)
                PersonalAssetsToolNodeContract.redDotCornerTextColumn - (node.redDotText ?: "")
                PersonalAssetsToolNodeContract.redDotCornerStartTimeColumn - (node.redDotStartTime ?: 0L)
                PersonalAssetsToolNodeContract.redDotCornerEndTimeColumn - (node.redDotCornerEndTime ?: 0L)
            }
        }
        // Rows are built before the account check, so they are simply dropped when uid or bduss is
        // missing.
        return AccountUtils.getInstance().run {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                false
            } else {
                val evidence = Evidence(uid, bduss)
                context.applicationContext.contentResolver.invoke {
                    // The whole list of ContentValues goes to the resolver in one block instead of
                    // one call per node.
                    PersonalAssetsToolNodeContract.myPersonalAssetsUri(evidence.uid) + values
                }.fail {
                    "insertPersonalAssetsContract: $it".d()
                }.isSuccess
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refreshPersonalAssets() {
        val nodes = loadConfigNodes()
        // A null parse result leaves the existing rows untouched. An empty but non-null list still
        // clears the table, and the insert then returns false. Clearing comes first so the new
        // config replaces the old rows instead of adding to them.
        if (nodes != null) {
            clearPersonalAssetsTable()
            insertPersonalAssetsContract(nodes)
        }
    }

    private fun loadConfigNodes(): List<PersonalAssetsToolNode>? {
        // Reads the bundled asset by name and passes the text, possibly null, to parseNodes.
        return parseNodes(AssetReader.readAssetText("aboutme_personal_assets.json", context))
    }

    private fun parseNodes(jsonStr: String?): List<PersonalAssetsToolNode>? {
        // Any Throwable from parsing, including one from a malformed or null string, is logged and
        // wrapped as a failure, so callers get null instead of an exception. A response whose list
        // is null also yields null.
        val result = try {
            success(Gson().fromJson<PersonalAssetsConfigResponse>(jsonStr, PersonalAssetsConfigType().type)
                    .personalAssetsList)
        } catch (t: Throwable) {
            t.e()
            failure(t)
        }
        return result.successOrNull()
    }

    /**
     * 检查数据库中是否已有不少于 5 条数据
     */
    fun hasPersonalAssetsData(): Boolean {
        return AccountUtils.getInstance().run {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                false
            } else {
                val evidence = Evidence(uid, bduss)
                val size = PersonalAssetsToolNodeContract.myPersonalAssetsUri(evidence.uid).count(context)
                "数据库已有数据 $size 条".d()
                // At least five rows count as having data: a count of 4 returns false, and a count
                // of 5 returns true.
                size >= 5
            }
        }
    }

    private fun getPersonalAssetsList(): List<MiddleNode> {
        return AccountUtils.getInstance().run {
            if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()) {
                val evidence = Evidence(uid, bduss)
                // Reads from a view uri rather than the table uri used for writes, which lets
                // NodeTaskContract.clickTimeColumn be selected alongside the node columns.
                val uri = ContentProvider.V_VIEW_MY_PERSONAL_ASSETS(evidence.uid)
                // A null from toList becomes an empty list, so callers always receive a non-null
                // list.
                uri.select(
                        PersonalAssetsToolNodeContract.nodeKeyColumn,
                        PersonalAssetsToolNodeContract.nodeNameColumn,
                        PersonalAssetsToolNodeContract.protocolColumn,
                        PersonalAssetsToolNodeContract.redDotCornerDisappearTypeColumn,
                        PersonalAssetsToolNodeContract.redDotCornerTypeColumn,
                        PersonalAssetsToolNodeContract.redDotCornerTextColumn,
                        PersonalAssetsToolNodeContract.redDotCornerStartTimeColumn,
                        PersonalAssetsToolNodeContract.redDotCornerEndTimeColumn,
                        PersonalAssetsToolNodeContract.iconDarkUrlColumn,
                        PersonalAssetsToolNodeContract.iconUrlColumn,
                        NodeTaskContract.clickTimeColumn).toList(context) {
                    // Cursor indices follow the select order: 3 to 7 are the red-dot columns and
                    // 10 is the click time.
                    val notice = Notice(
                            getInt(3),
                            getInt(4),
                            getString(5),
                            getLong(6),
                            getLong(7),
                            getLong(10))
                    // Index 9 is iconUrlColumn and index 8 is iconDarkUrlColumn, and they are
                    // passed in that order.
                    MiddleNode(getString(0),
                            getString(1),
                            getString(2),
                            getString(9),
                            getString(8),
                            notice = notice)
                } ?: ArrayList()
            } else {
                ArrayList()
            }
        }
    }

    /**
     * 有带红点提示的节点时显示新提示并返回 true
     */
    fun hasRedDotTip(): Boolean {
        getPersonalAssetsList()?.forEach {
            // Stops at the first node that has a notice and whose nodeKey is among
            // HiddenFolderConfig.getHiddenFolderNames(), so the tab tip is shown at most once per
            // call. If no node matches, no tip is shown and the method returns false.
            if (it.hasNotice() &&
                    it.nodeKey in HiddenFolderConfig.getHiddenFolderNames()) {
                NewTipsHelper.showTabTip(4, true)
                return true
            }
        }
        return false
    }
}
