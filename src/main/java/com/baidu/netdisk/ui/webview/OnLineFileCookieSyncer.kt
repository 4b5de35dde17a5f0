/*
 * Syncs the shared cookies for a URL and, when a key is given, also stores that key as a cookie
 * for the URL's host before flushing the cookie store.
 */
package com.baidu.netdisk.ui.webview

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.e
import java.net.URL

@Tag("OnLineFileCookieSyncer")
internal class OnLineFileCookieSyncer(val context: Context,
                                      val seKey: String?) : ICookiesSyncable {
    override fun syncCookies(url: String?) {
        CookiesSyncer(context).syncCookies(url)
        seKey?.run {
            with(CookieManager.getInstance()) {
                setAcceptCookie(true)
                try {
                    // A null or malformed url makes URL throw; the error is logged and the flush
                    // below still runs.
                    setCookie(URL(url).host, this@run)
                } catch (t: Throwable) {
                    e(t)
                }
                with(CookieSyncManager.getInstance()) {
                    sync()
                }
            }
        }
    }
}
