/*
 * Holds the string names of every configurable area, plus the two map keys used to report area
 * versions. MainConfigResponse binds JSON fields by these names, and AreaVersionStore walks
 * areaKeys to read each area's stored version.
 */
package com.baidu.netdisk.main.job.areaconfig

object AreaConfigKeys {

    const val toolAreaKey = "tool_area"
    const val applicationAreaKey = "application_area"
    const val addAreaKey = "add_area"
    const val universalCardAreaKey = "universal_card_area"
    const val newUserCardKey = "new_user_card"
    const val myPersonalAssetsKey = "my_personal_assets"
    const val mySettingsKey = "my_settings"
    const val wpDocumentAreaKey = "wp_document_area"
    const val fileTagAreaKey = "file_tag_area"
    const val searchAreaKey = "search_area"
    const val certificationUserAreaKey = "certification_user_area"
    const val agileResearchKey = "agile_research"
    const val homeCardsAreaKey = "home_cards_area"
    const val albumCardAreaKey = "album_card_area"
    const val bottomAreaKey = "bottom_area"
    const val personalToolAreaKey = "personal_tool_area"
    const val schemeLaunchDirectlyAreaKey = "scheme_launch_directly_area"
    const val homeTabOfLiteAreaKey = "home_tab_of_lite_area"

    /**
     * These are the map keys of each entry built by getAreaVersions: the category holds an area
     * key and the version holds that area's stored Long.
     */
    const val cfgCategoryKey = "cfg_category_key"
    const val cfgVersionKey = "cfg_version"

    /**
     * The order here sets the order of the reported entries, and only listed areas are reported,
     * so addAreaKey, bottomAreaKey and personalToolAreaKey get no version entry.
     */
    @JvmStatic
    val areaKeys = listOf(
            toolAreaKey, applicationAreaKey, universalCardAreaKey, newUserCardKey,
            mySettingsKey, myPersonalAssetsKey, agileResearchKey, fileTagAreaKey,
            albumCardAreaKey, wpDocumentAreaKey, searchAreaKey, certificationUserAreaKey,
            homeCardsAreaKey, schemeLaunchDirectlyAreaKey, homeTabOfLiteAreaKey
    )
}
