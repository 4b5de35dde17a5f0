/*
 * Holds H5 page settings: one page host plus a map of named pages, each with a path, host, package
 * id and view state. The string constructor has Gson parse a JSON body into a separate instance of
 * this class, copies that instance's host and page map into this one, then writes the raw body to
 * the global config under a fixed key. Every field starts with a default, so a blank or unparsable
 * body still leaves a usable object.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * H5 page settings (page host and page map), parsed from a JSON body and stored in the global config.
 */
class ConfigH5Package constructor() {

    /**
     * Gson matches JSON keys through SerializedName, so the underscored field names never appear
     * in the JSON.
     */
    @SerializedName("pagehost")
    private var _pageHost = "https://cloud-drive.example"

    @SerializedName("pagesmap")
    private var _pageMap = H5PageMapItem()

    /**
     * An empty body keeps every default and writes nothing to config. Parsing runs before saving,
     * and init swallows its own errors, so a malformed body is still saved. The exception is a
     * debuggable build that hits the generic catch: there the rethrow skips saveSettings.
     */
    constructor(body: String) : this() {
        if (!TextUtils.isEmpty(body)) {
            init(body)
            saveSettings(body)
        }
    }

    private fun saveSettings(s: String) {
        GlobalConfig.getInstance().putString("key_h5_pkg_setting", s)
    }

    private fun init(body: String) {
        try {
            DebugLog.d(TAG, body)
            // Gson builds its temporary instance through the no-arg constructor, so top-level keys
            // missing from the JSON keep the defaults declared above. A null result leaves the
            // current values unchanged.
            Gson().fromJson(body, javaClass)?.also {
                pageHost = it.pageHost
                pageMap = it.pageMap
            }
        } catch (e: JsonSyntaxException) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.message)
        } catch (e: JsonIOException) {
            DebugLog.d(TAG, "init.IOException.e:" + e.message)
        } catch (e: NullPointerException) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.message)
        } catch (e: JsonParseException) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.message)
        } catch (e: IllegalArgumentException) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.message)
        } catch (e: Exception) {
            DebugLog.w(TAG, "配置项初始化错误", e)
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }
    }

    var pageHost: String
        get() {
            return _pageHost
        }
        set(value) {
            _pageHost = value
        }

    var pageMap: H5PageMapItem
        get() {
            return _pageMap
        }
        set(value) {
            _pageMap = value
        }

    /**
     * Each entry defaults to a DetailItem holding a relative path from the companion below. Image,
     * document, audio and video detail share URL_DETAIL. Gson can create this class through its
     * implicit no-arg constructor, so page keys absent from "pagesmap" keep these defaults.
     */
    class H5PageMapItem : Serializable {

        @SerializedName("imagedetail")
        private var _picdetail = DetailItem(URL_DETAIL)

        @SerializedName("docdetail")
        private var _docdetail = DetailItem(URL_DETAIL)

        @SerializedName("bookhome")
        private var _bookhome = DetailItem(URL_BOOKHOME)

        @SerializedName("audiodetail")
        private var _audiodetail = DetailItem(URL_DETAIL)

        @SerializedName("shoppage")
        private var _shoppage = DetailItem(URL_CREATOR)

        @SerializedName("welfare")
        private var _welfare = DetailItem(URL_WELFARE)

        @SerializedName("videodetail")
        private var _videodetail = DetailItem(URL_DETAIL)

        @SerializedName("h5-doc")
        private var _wpdocument = DetailItem(URL_WP_DOCUMENT)

        var docdetail: DetailItem
            get() {
                return _docdetail
            }
            set(value) {
                _docdetail = value
            }

        var picdetail: DetailItem
            get() {
                return _picdetail
            }
            set(value) {
                _picdetail = value
            }

        var bookhome: DetailItem
            get() {
                return _bookhome
            }
            set(value) {
                _bookhome = value
            }

        var shoppage: DetailItem
            get() {
                return _shoppage
            }
            set(value) {
                _shoppage = value
            }

        var audiodetail: DetailItem
            get() {
                return _audiodetail
            }
            set(value) {
                _audiodetail = value
            }

        /**
         * Read-only: unlike most entries, welfare can only change by parsing JSON.
         */
        val welfare: DetailItem
            get() {
                return _welfare
            }

        var videodetail: DetailItem
            get() {
                return _videodetail
            }
            set(value) {
                _videodetail = value
            }

        /**
         * Also read-only; it maps to the JSON key "h5-doc", not to the property name.
         */
        val wpdocument: DetailItem
            get() {
                return _wpdocument
            }

        companion object {
            private const val URL_DETAIL = "/mall/wap/home/listpage?offlinemode=1"
            private const val URL_BOOKHOME = "/mall/wap/home/bookhome"
            private const val URL_CREATOR = "/mall/wap/home/creator"
            private const val URL_WELFARE = "/union/welfare/home"
            private const val URL_WP_DOCUMENT = "/doc"
        }
    }

    /**
     * The path comes only from the constructor or from parsed JSON, because path and host expose
     * getters but no setters.
     */
    class DetailItem(path: String) : Serializable {

        @SerializedName("path")
        private var _path: String

        @SerializedName("host")
        private var _host = "https://cloud-drive.example"

        @SerializedName("pkgid")
        private var _pkgid = ""

        /**
         * Defaults to 0 when the item is built by its constructor.
         */
        @SerializedName("viewstate")
        private var _viewstate = 0

        val path: String
            get() {
                return _path
            }

        val host: String
            get() {
                return _host
            }

        var pkgid: String
            get() {
                return _pkgid
            }
            set(value) {
                _pkgid = value
            }

        var viewstate: Int
            get() {
                return _viewstate
            }
            set(value) {
                _viewstate = value
            }

        init {
            _path = path
        }
    }

    companion object TagHolder {
        /**
         * This constant equals the host literal used as the default for pageHost and
         * DetailItem.host, but those fields repeat the literal instead of reading it.
         */
        const val DEFAULT_HOST = "https://cloud-drive.example"

        val TAG: String = "ConfigH5Package"
    }
}
