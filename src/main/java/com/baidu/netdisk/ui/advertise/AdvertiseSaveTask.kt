/*
 * Records in the background that the user closed an advertise, writing the first argument to the
 * advertise database under the current account's uid.
 */
package com.baidu.netdisk.ui.advertise

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.advertise.io.model.Advertise
import com.baidu.netdisk.advertise.storage.db.AdvertiseDbHelper
import com.baidu.netdisk.kernel.net.CompatAsyncTask

/**
 * 在后台保存用户关闭的广告
 */

class AdvertiseSaveTask : CompatAsyncTask<Advertise, Void, Void>() {
    override fun doInBackground(vararg params: Advertise?): Void? {
        params[0]?:return null
        AdvertiseDbHelper().markClosedByUser(params[0], AccountUtils.getInstance().uid)
        return null

    }
}
