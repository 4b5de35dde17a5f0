/*
 * Loads default tool and service areas from bundled JSON assets and maintains a per-account tool
 * node table through a content resolver. The load methods read a file under tools/, parse it with
 * Gson and return either the parsed area or the thrown error in an Either. The delete and insert
 * methods run on a worker thread and need a signed-in account with a non-empty uid and bduss. They
 * address the table through a uri keyed by that uid and report only a Boolean, logging failures at
 * debug level.
 */
package com.baidu.netdisk.toolset.model.operation

import android.content.Context
import androidx.annotation.WorkerThread
import com.baidu.netdisk.NetDiskApplication
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.database.extension.Disable
import com.baidu.netdisk.kotlin.database.extension.delete
import com.baidu.netdisk.kotlin.database.extension.notify
import com.baidu.netdisk.kotlin.extension.ContentValues
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.main.model.data.tool.ServiceArea
import com.baidu.netdisk.main.model.data.tool.ToolArea
import com.baidu.netdisk.main.model.data.tool.ToolNode
import com.baidu.netdisk.main.model.data.tool.ToolNodeContract
import com.baidu.netdisk.utils.path.FileUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 *
 * 首页工具操作类
 *
 */
@Tag("HomeToolOperation")
class HomeToolOperation(private val context: Context) {

    /**
     * 从本地加载默认的工具数据，命名 -"system_tools.json"
     */
    fun loadDefaultToolArea(): Either<Throwable, ToolArea> {
        // A missing asset, a read error or malformed JSON is logged and returned as failure rather
        // than thrown, so callers must branch on the Either.
        return try {
            // The asset is opened through the application context, not the context passed to the
            // constructor.
            val toolsStr = FileUtils2.streamToString(NetDiskApplication.getNetdiskApplication().applicationContext.assets.open("tools${File.separator}system_tools.json"))
            d("default tool data:$toolsStr")
            // The anonymous TypeToken subclass hands the ToolArea type to Gson.
            success(Gson().fromJson<ToolArea>(toolsStr, object : TypeToken<ToolArea>() {}.type))
        } catch (e: Throwable) {
            e(e)
            failure(e)
        }
    }

    /**
     * 从本地加载默认的服务数据，命名 - "service_tools.json"
     */
    fun loadDefaultServiceArea(): Either<Throwable, ServiceArea> {
        // Same flow as loadDefaultToolArea, only with service_tools.json and ServiceArea.
        return try {
            val toolsStr = FileUtils2.streamToString(NetDiskApplication.getNetdiskApplication().applicationContext.assets.open("tools${File.separator}service_tools.json"))
            d("default service data:$toolsStr")
            success(Gson().fromJson<ServiceArea>(toolsStr, object : TypeToken<ServiceArea>() {}.type))
        } catch (e: Throwable) {
            e(e)
            failure(e)
        }
    }

    /**
     * 删除首页工具数据表
     */
    @WorkerThread
    fun deleteHomeToolContract(): Boolean {
        val accountUtils = AccountUtils.getInstance()
        // Without both uid and bduss there is no account to scope the table, so the method returns
        // false and touches nothing.
        return if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) {
            false
        } else {
            val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
            // The block's outcome passes through fail, which only logs, and isSuccess turns it
            // into the returned Boolean.
            context.applicationContext.contentResolver {
                // 删除节点类型不是 "application" 的记录
                ToolNodeContract.toolNodeUri(evidence.uid).notify(Disable.ALL).delete(context)
                    .where("${ToolNodeContract.nodeTypeColumn}<>?").values("application")
            }.fail {
                d("deleteHomeListCardInfo: $it")
            }.isSuccess()
        }
    }

    /**
     * 删除服务数据表
     */
    @WorkerThread
    fun deleteServiceListContract(): Boolean {
        val accountUtils = AccountUtils.getInstance()
        return if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) {
            false
        } else {
            val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
            context.applicationContext.contentResolver {
                // Targets the same uid table as deleteHomeToolContract, but passes the bare node
                // type column as the where clause with "application" as its argument.
                ToolNodeContract.toolNodeUri(evidence.uid).notify(Disable.ALL).delete(context)
                    .where(ToolNodeContract.nodeTypeColumn).values("application")
            }.fail {
                d("deleteServiceListContract: $it")
            }.isSuccess()
        }
    }

    /**
     * 将数据插入到首页工具的数据表
     */
    @WorkerThread
    fun insertHomeToolContract(data: List<ToolNode>): Boolean {
        // An empty list returns false before any account check, so false can mean no input, no
        // account or a failed insert.
        if (data.isEmpty()) {
            return false
        }
        // Rows are built before the account check, so this mapping still runs when the insert is
        // then skipped.
        val valuesSet = data.map { value ->
            ContentValues {
                ToolNodeContract.nodeKeyColumn - value.nodeKey
                ToolNodeContract.nodeNameColumn - value.nodeName
                ToolNodeContract.protocolColumn - value.protocol
                // Nullable fields get fixed defaults (0, -1, 0L or an empty string) so every row
                // has a value in every column; a node with a null version and a null iconUrl
                // stores 0 and "".
                ToolNodeContract.cfgVersionColumn - (value.version ?: 0)
                ToolNodeContract.redDotCornerDisappearTypeColumn - (value.redDotDisappearType ?: -1)
                ToolNodeContract.redDotCornerTypeColumn - (value.redDotType ?: 0)
                ToolNodeContract.redDotCornerStartTimeColumn - (value.redDotStartTime ?: 0L)
                ToolNodeContract.redDotCornerEndTimeColumn - (value.redDotCornerEndTime ?: 0L)
                ToolNodeContract.iconDarkUrlColumn - (value.iconDarkUrl ?: "")
                ToolNodeContract.iconUrlColumn - (value.iconUrl ?: "")
                ToolNodeContract.dynamicEffectTypeColumn - (value.dynamicEffectType ?: -1)
                ToolNodeContract.dynamicEffectDisappearTypeColumn - (value.dynamicEffectDisappearType ?: -1)
                ToolNodeContract.dynamicEffectStartTimeColumn - (value.dynamicEffectStartTime ?: 0L)
                ToolNodeContract.dynamicEffectEndTimeColumn - (value.dynamicEffectEndTime ?: 0L)
                ToolNodeContract.dynamicEffectGifUrlColumn - (value.dynamicEffectUrl ?: "")
                ToolNodeContract.dynamicEffectDarkGifUrlColumn - (value.dynamicEffectDarkUrl ?: "")
                // nodeType is written without a default, and it is the column both delete methods
                // filter on.
                ToolNodeContract.nodeTypeColumn - value.nodeType
                ToolNodeContract.nodeCategoryNameColumn - (value.nodeCategoryName ?: "")
                ToolNodeContract.redDotCornerTextColumn - (value.reddotText ?: "")
            }
        }
        val accountUtils = AccountUtils.getInstance()
        return if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) {
            false
        } else {
            val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
            context.applicationContext.contentResolver {
                // All built rows are handed to the uid's tool node uri in one expression inside
                // the resolver block.
                ToolNodeContract.toolNodeUri(evidence.uid) + valuesSet
            }.fail {
                d("insertHomeToolContract: $it")
            }.isSuccess().apply {
                d("insertHomeToolContract isSuccess:$this")
            }
        }
    }
}
