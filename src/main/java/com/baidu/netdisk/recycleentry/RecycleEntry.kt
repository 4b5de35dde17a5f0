/*
 * Holds two alternative entries, a system entry and a recycle-bin entry, and chooses which title
 * and URL to expose. Callers fill both through the setters, and the getters return recycle-bin
 * values only while that entry is enabled and the stored "key_already_click_space_recycle_entry"
 * flag is false. The icon always comes from the system entry.
 */
package com.baidu.netdisk.recycleentry

import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.ui.aboutme.model.operation.Notice

/**
 * @Desc 回收站入口
 */
class RecycleEntry {
    /**
     *系统入口 标题
     */
    private var entryTitle: String? = null
    /**
     * 系统入口 跳转地址
     */
    private var entryUrl: String? = null
    /**
     * 系统入口 icon地址
     */
    private var entryIcon: String? = null
    /**
     * 回收站入口 标题
     */
    private var recycleEntryTitle: String? = null
    /**
     * 回收站入口 跳转地址
     */
    private var recycleEntryUrl: String? = null

    /**
     * Set only through setRecycleEntryInfo and false by default, so the system entry shows until
     * it is enabled.
     */
    private var recycleEntryEnabled = false

    private var operation: Notice? = null

    fun setOperation(operation: Notice?) {
        this.operation = operation
    }

    fun getOperation(): Notice? {
        return operation
    }

    fun setEntryInfo(title: String?, url: String?, icon: String?) {
        entryTitle = title
        entryUrl = url
        entryIcon = icon
    }

    fun setRecycleEntryInfo(title: String?, url: String?, enabled: Boolean) {
        recycleEntryTitle = title
        recycleEntryUrl = url
        recycleEntryEnabled = enabled
    }

    fun getEntryTitle(): String? {
        return if (shouldShowRecycleEntry()) {
            recycleEntryTitle
        } else {
            entryTitle
        }
    }

    fun getUrl(): String? {
        return if (shouldShowRecycleEntry()) {
            recycleEntryUrl
        } else {
            entryUrl
        }
    }

    fun getEntryIcon(): String? {
        return entryIcon
    }

    /**
     * 是否展示系统入口 false 展示 系统入口 true 展示 回收站入口
     */
    fun shouldShowRecycleEntry(): Boolean {
        // Example: enabled with the flag false gives the recycle entry, but once the flag becomes
        // true the system entry returns.
        return recycleEntryEnabled && !PersonalConfig.getInstance().getBoolean("key_already_click_space_recycle_entry")
    }

}
