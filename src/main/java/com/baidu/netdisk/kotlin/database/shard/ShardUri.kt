/*
 * Parses a base Uri once; each call appends the key as a __shardkey__ query parameter.
 */
package com.baidu.netdisk.kotlin.database.shard

import android.net.Uri

class ShardUri(
    uriString: String,
) {

    val uri: Uri = Uri.parse(uriString)

    operator fun invoke(key: String): Uri {
        return uri.buildUpon().appendQueryParameter("__shardkey__", key).build()
    }
}
