/*
 * Reads an optional query from the bundle under "ext_search_query" and starts a search in the main
 * activity, falling back to an empty query.
 */
package com.baidu.netdisk.wap.launch.extopen

import android.os.Bundle

import com.baidu.netdisk.main.external.SearchApi
import com.baidu.netdisk.ui.MainActivity

class ExternalSearchLauncher(val bundle: Bundle?)
    : ExtEntry() {

    override fun openIn(activity: MainActivity) {
        val searchQuery = bundle?.getString("ext_search_query", "") ?: ""
        SearchApi().search(activity, searchQuery)
    }

}
