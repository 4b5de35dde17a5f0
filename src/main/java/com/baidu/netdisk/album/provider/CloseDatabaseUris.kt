/*
 * Builds the per-account close_database URI under the album base URI. The bduss is passed through
 * Uri.encode and then appendQueryParameter, so a reader gets back the encoded form.
 */
package com.baidu.netdisk.album.provider

import android.net.Uri

object CloseDatabaseUris {
    private val CONTENT_URI = AlbumContract.BASE_CONTENT_URI.buildUpon().appendPath("close_database").build()
    fun buildBdussUri(bduss: String): Uri {
        return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build()
    }
}
