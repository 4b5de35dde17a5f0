/*
 * Subclasses describe a page through three getters (activity info, page info and running data),
 * and the launcher packs them in one of three ways: an intent that starts CommonActivity from the
 * held activity, a bundle for an embedded fragment, or a router URI string. Page and activity info
 * go in as Serializable values and running data as a nested Bundle, all under the companion keys.
 */
package com.baidu.netdisk.uiframe

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.baidu.netdisk.router.Authority
import com.baidu.netdisk.uiframe.container.CommonActivity
import com.baidu.netdisk.uiframe.container.CommonActivityInfo
import com.baidu.netdisk.uiframe.container.CommonActivityInfoSerializer
import com.baidu.netdisk.uiframe.container.CommonFragment
import com.baidu.netdisk.uiframe.container.CommonPageInfo
import com.google.gson.GsonBuilder

abstract class CommonPageLauncher(private var activity: Activity)  {
    fun getActivity(): Activity {
        return activity
    }
    abstract fun getActivityInfo(): CommonActivityInfo?
    abstract fun getPageInfo(): CommonPageInfo?
    abstract fun getRunningData():Bundle?

    /**
     * 打开独立的页面
     */
    fun open(){
        // The three entries sit in an inner bundle under PAGE_EXTRA_KEY, not as direct intent
        // extras; null getter results are stored as null entries.
        val bundle = Bundle()
        bundle.putSerializable(
            COMMON_ACTIVITY_INFO_KEY,
            getActivityInfo()
        )
        bundle.putSerializable(
            COMMON_PAGE_INFO_KEY,
            getPageInfo()
        )
        bundle.putBundle(
            PAGE_RUNNING_DATA_KEY,
            getRunningData()
        )
        val i = Intent(activity, CommonActivity::class.java)
        i.putExtra(PAGE_EXTRA_KEY,bundle)
        activity.startActivity(i)
    }

    /**
     * 生成公共页面的fragment对象
     */
    open fun createFragment(): Fragment? {
        // Unlike open, this bundle leaves out activity info and is passed flat, not wrapped under
        // PAGE_EXTRA_KEY.
        val bundle = Bundle()
        bundle.putSerializable(
            COMMON_PAGE_INFO_KEY,
            getPageInfo()
        )
        bundle.putBundle(
            PAGE_RUNNING_DATA_KEY,
            getRunningData()
        )
        return CommonFragment.getFragment(bundle)
    }

    /**
     * 生成router的uri
     */
    fun toRouterUri():String {
        // Only activity info reaches the URI, as JSON shaped by the registered serializer.
        val gson = GsonBuilder().registerTypeAdapter(CommonActivityInfo::class.java,CommonActivityInfoSerializer() ).create()
        val activityInfo = gson.toJson(getActivityInfo())

        val uriStr = Uri.Builder()
            .scheme("bdnetdisk")
            .encodedAuthority(Authority.ROUTER.name)
            .appendPath("netdisk")
            .appendPath("uiframe")
            .appendPath("activity")
            .appendQueryParameter("activityInfo", activityInfo)
            .build().toString()

        return uriStr
    }

    companion object {
        const val PAGE_EXTRA_KEY = "key_page_extra"
        const val COMMON_ACTIVITY_INFO_KEY = "key_common_activity_info"
        const val COMMON_PAGE_INFO_KEY = "key_common_page_info"
        const val PAGE_RUNNING_DATA_KEY ="key_page_running_data"
    }
}
