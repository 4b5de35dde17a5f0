/*
 * Refreshes the app's home, tool, settings and other configuration areas from one server response
 * and writes each area into local storage, recording a per-area version as it goes. performExecute
 * first checks that the job's evidence still matches the logged-in account, then fetches the
 * config. On success each area goes to its own apply or handle method. On failure the tool and
 * service lists fall back to defaults from HomeToolOperation, and settings and assets are reloaded
 * locally. The outcome goes to the result receiver except when the fetch yields null, and
 * syncLocalData runs last on every path past the account check.
 */
package com.baidu.netdisk.main.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.certuser.CertificationUserArea
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.filetag.FileTagArea
import com.baidu.netdisk.filetag.job.FileTagOperation
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.main.job.api.MainConfigApi
import com.baidu.netdisk.main.job.areaconfig.AreaVersionStore
import com.baidu.netdisk.main.model.data.MainConfigResponse
import com.baidu.netdisk.main.model.data.SchemeLaunchDirectlyConfig
import com.baidu.netdisk.main.model.data.card.HomeCommonCardArea
import com.baidu.netdisk.main.model.data.card.NewUserCardArea
import com.baidu.netdisk.main.model.data.hometab.HomeTabOfLiteArea
import com.baidu.netdisk.main.model.data.tool.ServiceArea
import com.baidu.netdisk.main.model.data.tool.ToolArea
import com.baidu.netdisk.main.model.data.tool.ToolNode
import com.baidu.netdisk.search.config.SearchArea
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.toolset.model.operation.HomeToolOperation
import com.baidu.netdisk.ui.aboutme.model.data.MyPersonalAssetsArea
import com.baidu.netdisk.ui.aboutme.model.data.MySettingsArea
import com.baidu.netdisk.ui.aboutme.model.operation.MySettingsOperation
import com.baidu.netdisk.ui.aboutme.model.operation.PersonalAssetsOperation
import com.baidu.netdisk.wpfile.data.WpDocumentArea

/**
 * Runs as a report job; the three store and operation fields are created once per job and shared
 * by the area handlers and refresh methods below.
 */
@Tag("MainConfigJob")
class MainConfigJob(
    private val context: Context,
    private val evidence: Evidence,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("MainConfigJob") {
    /**
     * Holds one version per area key such as "tool_area": handlers record the server version after
     * storing their area, and the local reload paths record 0.
     */
    private val areaConfigStore: AreaVersionStore = AreaVersionStore()
    private val mySettingsOperation: MySettingsOperation = MySettingsOperation(context)
    private val myPersonalAssetsOperation: PersonalAssetsOperation = PersonalAssetsOperation(context)

    /**
     * 执行Job
     */
    override fun performExecute() {
        super.performExecute()
        d("MainConfigJob")
        // Both the job's evidence and the current account must have a non-empty uid and bduss, and
        // the two pairs must be equal; otherwise false is reported and no data is touched.
        if (evidence.uid.isNullOrEmpty() || evidence.bduss.isNullOrEmpty() ||
            AccountUtils.getInstance().uid.isNullOrEmpty() ||
            AccountUtils.getInstance().bduss.isNullOrEmpty() ||
            AccountUtils.getInstance().uid != evidence.uid ||
            AccountUtils.getInstance().bduss != evidence.bduss
        ) {
            right(resultReceiver, false)
            return
        }
        // The Right branch carries the parsed MainConfigResponse; the Left branch means the
        // request failed.
        val either = MainConfigApi(evidence).fetchMainConfig()
        when (either) {
            is Either.Right -> {
                // Areas are applied in this fixed order, and true is reported only after the last
                // handler returns.
                applyServiceArea(either.value.serviceArea)
                applyToolArea(either.value.toolArea)
                handleMySettingsArea(either.value.mySettingsArea)
                handleMyPersonalAssetsArea(either.value.myPersonalAssets)
                handleNewUserCardArea(either.value.newUserCardArea)
                handleHomeCommonCardArea(either.value.homeCommonCardArea)
                handleFileTagArea(either.value.fileTagArea)
                handleWpDocumentArea(either.value.wpDocumentArea)
                handleSearchArea(either.value.searchArea)
                handleCertificationUserArea(either.value.certificationUserArea)
                handleSchemeLaunchArea(either.value.schemaLaunchConfig)
                handleHomeTabOfLiteArea(either.value.homeTabOfLiteArea)
                right(resultReceiver, true)
            }
            is Either.Left -> {
                // The default goes through applyToolArea without isFromDefault, so if storing it
                // fails the defaults are loaded once more with the flag set.
                val defaultToolArea = HomeToolOperation(context).loadDefaultToolArea()
                if (defaultToolArea is Either.Right) {
                    applyToolArea(defaultToolArea.value)
                }
                val defaultServiceArea = HomeToolOperation(context).loadDefaultServiceArea()
                if (defaultServiceArea is Either.Right) {
                    applyServiceArea(defaultServiceArea.value)
                }
                // Settings and personal assets are reloaded only when their cached data is missing
                // or insufficient.
                refreshSettingsAndAssets()
                right(resultReceiver, false)
            }
            // fetchMainConfig gives null only when the API url can't be parsed: nothing to apply.
            null -> {}
        }
        // Runs after success, failure and the null result alike.
        syncLocalData()
    }

    /**
     * 同步本地数据
     */
    private fun syncLocalData() {
        // The assets red-dot check is made only when settings report no unread red dot; its result
        // is not used here.
        if (!mySettingsOperation.hasUnreadRedDot()) {
            myPersonalAssetsOperation.hasRedDotTip()
        }
    }

    /**
     * 保存工具及分类
     */
    private fun applyToolArea(area: ToolArea?, isFromDefault: Boolean = false) {
        // Both keep their initial values unless the area and its list are present and flattening
        // completes, so a null nodeList below means nothing is written.
        var version: Long = 0
        var nodeList: List<ToolNode>? = null
        // a missing area is wrapped as a successful result; only exceptions trigger the fallback
        val result = try {
            success(
                if (area == null) {
                    Either.Left(Throwable("area is null"))
                } else if (area.list == null) {
                    Either.Left(Throwable("area list is null"))
                } else {
                    d("toolArea:$area")
                    version = area.version.toLong()
                    // Flattens each category set into its nodes, stamping every node with the
                    // set's categoryKey and categoryName; sets of 2 and 3 nodes give one list of 5
                    // in set order.
                    nodeList = area.list.asSequence().flatMap { set ->
                        return@flatMap set.nodeList.asSequence().map {
                            it.copy(categoryKey = set.categoryKey, categoryName = set.categoryName)
                        }
                    }.toList()
                    Unit
                }
            )
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // Passing isFromDefault = true to the recursive call limits the fallback to a single level
        // when the default area fails too.
        if (result is Either.Left) {
            d("server tool data exception")
            if (isFromDefault) {
                return
            }
            val homeToolArea = HomeToolOperation(context).loadDefaultToolArea()
            if (homeToolArea is Either.Right) {
                applyToolArea(homeToolArea.value, true)
            }
        }
        // After a fallback this is still null for the outer call, so only the inner call writes.
        // Old rows are deleted before inserting, and the version is recorded only when both steps
        // return true.
        if (nodeList != null) {
            if (HomeToolOperation(context).deleteHomeToolContract()) {
                if (HomeToolOperation(context).insertHomeToolContract(nodeList)) {
                    areaConfigStore.recordVersion("tool_area", version)
                }
            }
        }
    }

    /**
     * 保存 application 模块
     */
    private fun applyServiceArea(area: ServiceArea?, isFromDefault: Boolean = false) {
        var version: Long = 0
        var applicationToolNodeList: List<ToolNode>? = null
        // a missing area is wrapped as a successful result; only exceptions trigger the fallback
        val result = try {
            success(
                if (area == null) {
                    Either.Left(Throwable("serviceArea is null"))
                } else {
                    version = area.version.toLong()
                    // Each service node is re-keyed to the "application" category but keeps its
                    // own categoryName.
                    applicationToolNodeList = area.list.asSequence()
                        .map {
                            // 为所有工具设置为分组名为 Application
                            it.copy(categoryKey = "application")
                        }.toList()
                    Unit
                }
            )
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        if (result is Either.Left) {
            d("server service data exception")
            if (isFromDefault) {
                return
            }
            val defaultServiceArea = HomeToolOperation(context).loadDefaultServiceArea()
            if (defaultServiceArea is Either.Right) {
                applyServiceArea(defaultServiceArea.value, true)
            }
        }
        // Service rows are cleared with their own delete but inserted through the same
        // insertHomeToolContract used for tools, and versioned under "application_area".
        if (applicationToolNodeList != null) {
            if (HomeToolOperation(context).deleteServiceListContract()) {
                if (HomeToolOperation(context).insertHomeToolContract(applicationToolNodeList)) {
                    areaConfigStore.recordVersion("application_area", version)
                }
            }
        }
    }

    /**
     * Called only on the failed-fetch path, to give both areas local data.
     */
    private fun refreshSettingsAndAssets() {
        refreshMySettings()
        refreshMyPersonalAssets()
    }

    private fun refreshMySettings() {
        // Returns early when the cache already holds enough settings; otherwise the settings are
        // reloaded and their stored version is reset to 0.
        val hasEnoughCachedSettings = mySettingsOperation.hasEnoughCachedSettings()
        if (hasEnoughCachedSettings) {
            return
        }
        mySettingsOperation.reloadMySettings()
        areaConfigStore.recordVersion("my_settings", 0)
    }


    private fun refreshMyPersonalAssets() {
        // Same rule for personal assets: reload and reset the version to 0 only when no asset data
        // exists.
        if (myPersonalAssetsOperation.hasPersonalAssetsData()) {
            return
        }
        myPersonalAssetsOperation.refreshPersonalAssets()
        areaConfigStore.recordVersion("my_personal_assets", 0)
    }

    /**
     * 处理"设置"Area返回的数据,空就取本地，非空就数据库存储
     */
    private fun handleMySettingsArea(mySettingsArea: MySettingsArea?) {
        // A missing area or list falls back to the local reload instead of clearing the table.
        if (mySettingsArea == null || mySettingsArea.list == null) {
            d("云端没有数据")
            refreshMySettings()
            d("设置 云端没有数据 显示本地数据")
            return
        }
        d("MySettingsArea:$mySettingsArea")
        val result = try {
            // The server version is recorded only if both delete and insert return true. A false
            // return still yields success, so only a thrown exception reaches the local reload
            // below.
            if (mySettingsOperation.deleteMySettingsContract()) {
                if (mySettingsOperation.insertMySettingsContract(mySettingsArea.list)) {
                    areaConfigStore.recordVersion("my_settings", mySettingsArea.version)
                }
            }
            success(Unit)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        if (result is Either.Left) {
            refreshMySettings()
        }
    }

    /**
     * 处理"我的个人资产"Area返回的数据,空就取本地，非空就数据库存储
     */
    private fun handleMyPersonalAssetsArea(mySettingsArea: MyPersonalAssetsArea?) {
        // Same flow as handleMySettingsArea, applied to the personal assets table; the parameter
        // keeps the name mySettingsArea.
        if (mySettingsArea == null || mySettingsArea.list == null) {
            refreshMyPersonalAssets()
            d("个人资产 云端没有数据 显示本地数据")
            return
        }
        d("MyPersonalAssetsArea:$mySettingsArea")
        val result = try {
            if (myPersonalAssetsOperation.clearPersonalAssetsTable()) {
                if (myPersonalAssetsOperation.insertPersonalAssetsContract(mySettingsArea.list)) {
                    areaConfigStore.recordVersion("my_personal_assets", mySettingsArea.version)
                }
            }
            success(Unit)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        if (result is Either.Left) {
            refreshMyPersonalAssets()
        }
    }

    /**
     * 处理新用户卡片数据
     */
    private fun handleNewUserCardArea(newUserCardArea: NewUserCardArea?) {
        if (newUserCardArea == null) {
            return
        }
        d("universalCardProcess:$newUserCardArea")
        val pairs = newUserCardArea.list
        // Each card's introduction is stored under the prefix plus its id, e.g. id 7 gives
        // "new_user_card_config_info7"; the version is recorded even for an empty list.
        pairs.map {
            PersonalConfig.getInstance().putString("new_user_card_config_info" + it.id, it.introduction)
        }
        areaConfigStore.recordVersion("new_user_card", newUserCardArea.version)
    }

    /**
     * 处理首页常驻卡片
     */
    private fun handleHomeCommonCardArea(homeCommonCardArea: HomeCommonCardArea?) {
        if (homeCommonCardArea == null) {
            return
        }
        d("universalCardProcess:$homeCommonCardArea")
        // Same pattern keyed by "home_common_card_config_info" plus id, storing commonContent and
        // versioned as "universal_card_area".
        homeCommonCardArea.list.map {
            PersonalConfig.getInstance().putString("home_common_card_config_info" + it.id, it.commonContent)
        }
        areaConfigStore.recordVersion("universal_card_area", homeCommonCardArea.version)
    }

    /**
     * 处理文件标签
     * 清除全部文件标签，重新存储
     *
     */
    private fun handleFileTagArea(fileTagArea: FileTagArea?) {
        if (fileTagArea == null) {
            return
        }
        val fileTagList = fileTagArea.list
        d("handleFileTag:$fileTagArea")
        try {
            val fileTagOperation = FileTagOperation(
                context = context
            )
            // All tags for this evidence are removed before the new list is inserted; if either
            // step returns false the method stops and the version stays unchanged. The success and
            // failure values are not used.
            if (!fileTagOperation.deleteAllFileTags(evidence = evidence)) {
                return
            }
            if (!fileTagOperation.insertFileTags(evidence = evidence, dataList = fileTagList)) {
                return
            }
            areaConfigStore.recordVersion("file_tag_area", fileTagArea.version)
            success(Unit)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
    }

    /**
     * 处理文档
     *
     */
    private fun handleWpDocumentArea(wpDocumentArea: WpDocumentArea?) {
        if (wpDocumentArea == null) {
            return
        }
        // A null list returns without recording a version.
        val list = wpDocumentArea.list ?: return

        d("handleWpDocument:$wpDocumentArea")
        // Items are stored as one string of their toString forms: items a and b give "[a,b]", and
        // an empty list gives "[]".
        PersonalConfig.getInstance().putString(
            "wp_document_config_info",
            list.joinToString(separator = ",", prefix = "[", postfix = "]") {
                it.toString()
            }
        )
        areaConfigStore.recordVersion("wp_document_area", wpDocumentArea.version)
    }

    /**
     * 处理搜索配置
     */
    private fun handleSearchArea(searchArea: SearchArea?) {
        if (searchArea == null) {
            return
        }

        val list = searchArea.list ?: return

        // Only the first entry's switch is stored; with an empty list the switch keeps its old
        // value but the version is still recorded.
        list.firstOrNull()?.apply {
            PersonalConfig.getInstance().putInt("search_to_baiduapp_switch", searchToBaiduappSwitch)
        }
        areaConfigStore.recordVersion("search_area", searchArea.version)
    }

    /**
     * 处理用户认证
     *
     */
    private fun handleCertificationUserArea(certificationUserArea: CertificationUserArea?) {
        certificationUserArea ?: return
        certificationUserArea.list ?: return
        // Only the first entry is used, and the version is recorded inside let, so an empty list
        // records nothing.
        certificationUserArea.list.firstOrNull()?.let {
            d("handleCertificationUser: $certificationUserArea")
            PersonalConfig.getInstance().putString("certification_user_enter_tips", it.enterTips)
            PersonalConfig.getInstance().putInt("certification_user_enter_switch", it.enterSwitch)
            areaConfigStore.recordVersion("certification_user_area", certificationUserArea.version)
        }
    }


    /**
     * 处理直接拉起配置
     *
     */
    private fun handleSchemeLaunchArea(schemeLaunchDirectlyConfig: SchemeLaunchDirectlyConfig?) {
        if (schemeLaunchDirectlyConfig == null) {
            return
        }
        if (schemeLaunchDirectlyConfig.list == null) {
            return
        }
        d("handleLunchDirectlyArea: ${schemeLaunchDirectlyConfig.list}")
        val array = schemeLaunchDirectlyConfig.list
        try {
            // Every entry whose nodeKey is "scheme_launch" writes the same key, so with several
            // matches the last one wins; other entries are ignored.
            success(array.map { config ->
                if (config.nodeKey == "scheme_launch") {
                    PersonalConfig.getInstance().putString("key_schema_lunch_directly", config.schemeLaunchList)
                }
            })
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // Recorded even when the loop above threw.
        areaConfigStore.recordVersion("scheme_launch_directly_area", schemeLaunchDirectlyConfig.version)
    }

    /**
     * 处理极速版首页Tab设置
     *
     */
    private fun handleHomeTabOfLiteArea(homeTabOfLiteArea: HomeTabOfLiteArea?) {
        if (homeTabOfLiteArea == null) {
            return
        }
        if (homeTabOfLiteArea.list == null) {
            return
        }
        // The first entry's tabIndex is stored, and as with certification the version is recorded
        // only when that entry exists.
        homeTabOfLiteArea.list.firstOrNull()?.apply {
            d(tabIndex, "handleHomeTabOfLiteArea")
            PersonalConfig.getInstance().putInt("key_home_tab_index", tabIndex)
            areaConfigStore.recordVersion("home_tab_of_lite_area", homeTabOfLiteArea.version)
        }
    }
}
