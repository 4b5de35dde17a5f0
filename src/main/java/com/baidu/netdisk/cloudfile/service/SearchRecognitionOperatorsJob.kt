/*
 * Reads the search recognition operator config JSON from server config and parses it with
 * SearchRecognitionConfig. It then inserts the parsed list through CloudFileProviderHelper for the
 * job's bduss, passing true as the last argument. It sends no result.
 */
package com.baidu.netdisk.cloudfile.service

import android.content.Context
import com.baidu.netdisk.base.storage.config.SearchRecognitionConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.executor.job.ExecutorJob

internal class SearchRecognitionOperatorsJob(
    private var context: Context?,
    private var bduss: String?
) : ExecutorJob("SearchRecognitionOperatorsJob") {
    override fun performExecute() {
        val json = ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SEARCH_RECOGNITION_OPERATOR_CONFIG)
        val operatorConfig = SearchRecognitionConfig(json)
        CloudFileProviderHelper(bduss).insertOperators(context, operatorConfig.list, true)
    }
}
