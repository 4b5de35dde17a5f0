/*
 * This is the Gson model for the main config reply. Each nullable property takes one area's JSON
 * object, named by the AreaConfigKeys constant in its SerializedName. A property stays null when
 * the reply has no such field. The fields of BaseResponse are inherited along with these. The home
 * cards area binds to the literal name cards_area, not to the value of homeCardsAreaKey, which is
 * home_cards_area.
 */
package com.baidu.netdisk.main.model.data

import com.baidu.netdisk.certuser.CertificationUserArea
import com.baidu.netdisk.filetag.FileTagArea
import com.baidu.netdisk.main.job.areaconfig.AreaConfigKeys
import com.baidu.netdisk.main.model.data.card.HomeCardsArea
import com.baidu.netdisk.main.model.data.card.HomeCommonCardArea
import com.baidu.netdisk.main.model.data.card.NewUserCardArea
import com.baidu.netdisk.main.model.data.hometab.HomeTabOfLiteArea
import com.baidu.netdisk.main.model.data.tool.ServiceArea
import com.baidu.netdisk.main.model.data.tool.ToolArea
import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.search.config.SearchArea
import com.baidu.netdisk.ui.aboutme.model.data.MyPersonalAssetsArea
import com.baidu.netdisk.ui.aboutme.model.data.MySettingsArea
import com.baidu.netdisk.wpfile.data.WpDocumentArea
import com.google.gson.annotations.SerializedName

/**
 * Property names do not always follow key names: applicationAreaKey fills serviceArea, and
 * schemeLaunchDirectlyAreaKey fills schemaLaunchConfig. No property reads addAreaKey,
 * albumCardAreaKey, agileResearchKey, bottomAreaKey or personalToolAreaKey.
 */
class MainConfigResponse(
        @SerializedName(AreaConfigKeys.toolAreaKey)
        val toolArea: ToolArea?,

        @SerializedName(AreaConfigKeys.applicationAreaKey)
        val serviceArea: ServiceArea?,

        @SerializedName(AreaConfigKeys.newUserCardKey)
        val newUserCardArea: NewUserCardArea?,

        @SerializedName(AreaConfigKeys.universalCardAreaKey)
        val homeCommonCardArea: HomeCommonCardArea?,

        @SerializedName(AreaConfigKeys.myPersonalAssetsKey)
        val myPersonalAssets: MyPersonalAssetsArea?,

        @SerializedName(AreaConfigKeys.mySettingsKey)
        val mySettingsArea: MySettingsArea?,

        @SerializedName(AreaConfigKeys.wpDocumentAreaKey)
        val wpDocumentArea: WpDocumentArea?,

        @SerializedName(AreaConfigKeys.fileTagAreaKey)
        val fileTagArea: FileTagArea?,

        @SerializedName(AreaConfigKeys.searchAreaKey)
        val searchArea: SearchArea?,

        @SerializedName(AreaConfigKeys.certificationUserAreaKey)
        val certificationUserArea: CertificationUserArea?,

        @SerializedName("cards_area")
        val cardsArea: HomeCardsArea?,

        @SerializedName(AreaConfigKeys.schemeLaunchDirectlyAreaKey)
        val schemaLaunchConfig: SchemeLaunchDirectlyConfig?,

        @SerializedName(AreaConfigKeys.homeTabOfLiteAreaKey)
        val homeTabOfLiteArea: HomeTabOfLiteArea?

) : BaseResponse()
