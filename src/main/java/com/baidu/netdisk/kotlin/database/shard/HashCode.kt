/*
 * Sharder that maps an id to the decimal text of its hashCode.
 */
package com.baidu.netdisk.kotlin.database.shard

import com.baidu.netdisk.autodata.Sharder

class HashCode {
    @Sharder
    fun shard(id: String): String {
        return id.hashCode().toString()
    }
}
