/*
 * Holds the string keys for server ban records, one pair per level from 0 to 9: one key for
 * showing the ban dialog and one for a click on the appeal action.
 */
package com.baidu.netdisk.account.constant

/**
 * 服务端封禁（server ban）弹窗展示与申诉点击相关的配置 key。
 */
class ServerBanKeys {
    /**
     * The keys live in the companion object, so callers read them as
     * ServerBanKeys.serverBanShowDialogLevel1 without creating an instance, and as const vals they
     * are inlined into each use.
     */
    companion object {
        /**
         * Each string is its constant's name in snake case, and the levels are not declared in
         * numeric order, so find a level by its name.
         */
        const val serverBanShowDialogLevel1 = "server_ban_show_dialog_level_1"
        const val serverBanClickAppealLevel1 = "server_ban_click_appeal_level_1"
        const val serverBanShowDialogLevel3 = "server_ban_show_dialog_level_3"
        const val serverBanClickAppealLevel3 = "server_ban_click_appeal_level_3"
        const val serverBanShowDialogLevel4 = "server_ban_show_dialog_level_4"
        const val serverBanClickAppealLevel4 = "server_ban_click_appeal_level_4"
        const val serverBanShowDialogLevel0 = "server_ban_show_dialog_level_0"
        const val serverBanClickAppealLevel0 = "server_ban_click_appeal_level_0"
        const val serverBanShowDialogLevel2 = "server_ban_show_dialog_level_2"
        const val serverBanClickAppealLevel2 = "server_ban_click_appeal_level_2"
        const val serverBanShowDialogLevel5 = "server_ban_show_dialog_level_5"
        const val serverBanClickAppealLevel5 = "server_ban_click_appeal_level_5"
        const val serverBanShowDialogLevel6 = "server_ban_show_dialog_level_6"
        const val serverBanClickAppealLevel6 = "server_ban_click_appeal_level_6"
        const val serverBanShowDialogLevel7 = "server_ban_show_dialog_level_7"
        const val serverBanClickAppealLevel7 = "server_ban_click_appeal_level_7"
        const val serverBanShowDialogLevel8 = "server_ban_show_dialog_level_8"
        const val serverBanClickAppealLevel8 = "server_ban_click_appeal_level_8"
        const val serverBanShowDialogLevel9 = "server_ban_show_dialog_level_9"
        const val serverBanClickAppealLevel9 = "server_ban_click_appeal_level_9"
    }
}
