/*
 * Answers WebView requests with files stored under a root directory. A table of URL-fragment and
 * relative-path pairs maps requests to files. The table is filled at construction from a
 * TradeManifestItem, or parsed from a manifest file on the first request. Each request copies the
 * table under the instance lock and scans the copy outside it, so the earliest matching entry
 * wins.
 */
package com.baidu.neidisk.trade

import android.content.Context
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.baidu.neidisk.model.TradeManifestItem
import com.baidu.neidisk.parser.ManifestParser
import java.io.File
import java.io.FileInputStream

class TradePackageInterceptor private constructor(val context: Context, private val rootPath: String) :
    ResourceInterceptor() {
    private var maxAge=-1;
    private var cachePrefix: String? = null
    private var resources= ArrayList<Pair<String,String>>()
    private var manifestFile:File?=null

    constructor(context: Context, rootPath: String, tradeManifestItem: TradeManifestItem) : this(context, rootPath) {
        addManifestFiles(tradeManifestItem)
        ensureLoaded()
    }

    /**
     * Only stores the file here; parsing waits until the first intercepted request.
     */
    constructor(context: Context,rootPath: String,manifestFile: File) : this(context,rootPath){
        this.manifestFile=manifestFile
    }

    private fun addManifestFiles(manifestItem: TradeManifestItem?) {
        manifestItem!!.files!!.forEach {
            resources.add(Pair(it.url, it.filePath))
            val prefetch = it.prefetch
        }
    }

    // Serves the packaged local file of the first manifest entry whose URL is contained in the request URL.
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        // Loading and copying under the lock keep other requests from appending to the list while
        // it is being copied.
        val snapshot = synchronized(this) {
            if (resources.isEmpty() && manifestFile!=null){
                loadManifest()
            }
            ensureLoaded()
            ArrayList(resources)
        }
        snapshot.forEach {
            if (url.contains(it.first)){
                 try {
                     val fileInputStream=FileInputStream(File(rootPath+ File.separator+it.second))
                     return WebResourceResponse(guessMimeType(it.second),"UTF-8",fileInputStream)
                 }catch (err:Throwable){
                     return null
                 }
            }
        }
        return null
    }


    private fun ensureLoaded() {
    }

    private fun loadManifest() {
        val item = ManifestParser().parseManifest(manifestFile)
        if (item?.files != null) {
            addManifestFiles(item)
        }
    }

    private fun guessMimeType(path: String): String {
        var mimeType = "text/html"

        val singleton = MimeTypeMap.getSingleton()
        val ext = extractExtension(path)
        if (ext != null) {
            val type = singleton.getMimeTypeFromExtension(ext)
            if (!TextUtils.isEmpty(type)) {
                mimeType = type!!
            }
        }

        return mimeType
    }

    private fun extractExtension(path: String?): String? {
        if (null == path) {
            return null
        }

        val position = path.lastIndexOf(".")
        // Example: "js/app.min.js" gives "js", while "noext" and "file." give null, so
        // guessMimeType keeps text/html.
        return if (position < 0 || position >= path.length - 1) {
            null
        } else {
            path.substring(position + 1)
        }
    }

    companion object {
        const val TAG = "TradePackageInterceptor"
    }
}
