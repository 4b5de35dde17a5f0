/*
 * Turns a location fix received through IGetLocationCallback into a LightAppLocationModel and
 * passes it to the wallet SDK's ILocationCallback.
 */
package com.baidu.netdisk.business.payment.wallet

import com.baidu.location.BDLocation
import com.baidu.netdisk.component.business.payment.provider.IGetLocationCallback
import com.baidu.wallet.api.ILocationCallback
import com.baidu.wallet.lightapp.base.datamodel.LightAppLocationModel

/**
 * 将钱包SDK的[ILocationCallback]回调适配成[IGetLocationCallback]
 */
class LocationCallbackAdapter(private val callback: ILocationCallback) : IGetLocationCallback {

    override fun onGetLocation(location: BDLocation) {
        val model = LightAppLocationModel()
        // Result 0 is set on every call because this path has no failure branch; radius becomes
        // accuracy.
        model.result = 0
        model.coords = LightAppLocationModel.Coords()
        model.coords.accuracy = location.radius
        model.coords.latitude = location.latitude
        model.coords.longitude = location.longitude
        callback.onReceiveLocation(model)
    }
}
