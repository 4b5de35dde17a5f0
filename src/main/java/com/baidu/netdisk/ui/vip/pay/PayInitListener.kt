/*
 * Carries out the payment module's callbacks on the app side: reopening the main screen with a
 * logout action, routing VIP links to VipActivity, and fetching one location fix. startPage checks
 * a link's path against the configured VIP user URL first and only then asks ServerUrl whether it
 * is a buy link. getCurrentLocation makes a new LocationClient on every call, and the private
 * LocationReceiver stops and detaches that client on its first fix before handing the result to
 * the caller.
 */
package com.baidu.netdisk.ui.vip.pay

import android.content.Intent
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.main.caller.IGetLocationCallback
import com.baidu.netdisk.main.caller.IPayInitListener
import com.baidu.netdisk.ui.MainActivity
import com.baidu.netdisk.ui.vip.VipActivity
import java.net.URL

class PayInitListener : IPayInitListener {
    override fun login(){
        // 以登出动作启动主页
        val i = Intent(BaseApplication.getInstance(), MainActivity::class.java)
        i.action = "com.baidu.netdisk.ui.MainActivity.ACTION_LOGOUT"
        // The application context is not an Activity, so NEW_TASK is required. CLEAR_TOP drops
        // activities above an existing MainActivity so that it receives the logout action.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        BaseApplication.getInstance().startActivity(i)
    }

    /**
     * 根据链接打开对应的会员页面
     *
     * @param url 需要处理的链接
     * @return 是否已处理
     * */
    override fun startPage(url: String?): Boolean {
        // Any Throwable from URL parsing or from the ServerUrl calls is swallowed, and the link is
        // reported as not handled.
        try {
            if(!url.isNullOrEmpty()){
                val path = URL(url).path
                if(!path.isNullOrEmpty()){
                    if(path == URL(ServerUrl.getVipUserUrl()).path){
                        VipActivity.startActivity(BaseApplication.getInstance(), 24, -1)
                    }else if(ServerUrl.isVipBuyUrl(url)){
                        VipActivity.startActivity(BaseApplication.getInstance(), ServerUrl.getVipBuyUrlByConfig())
                    }else{
                        return false
                    }
                    // True is returned only after one of the two pages has been started. A url
                    // with an empty path falls through to false.
                    return true
                }
            }
        }catch (e: Throwable){
        }
        return false
    }

    override fun getCurrentLocation(callback: IGetLocationCallback){
        val client = LocationClient(BaseApplication.getInstance())
        client.registerLocationListener(LocationReceiver(client, callback))
        val option = LocationClientOption()
        // No GPS, battery-saving mode and no address keep the request light. The coordinate type
        // string is passed to the SDK as it stands.
        option.setOpenGps(false)
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving)
        option.setIsNeedAddress(false)
        option.coorType = "bd09ll"
        client.locOption = option
        // The client is started before the request is made, and the fix arrives later through
        // LocationReceiver.
        client.start()
        client.requestLocation()
    }

    private class LocationReceiver(private val client: LocationClient, private val callback: IGetLocationCallback): BDLocationListener{
        override fun onReceiveLocation(location: BDLocation) {
            // The client is stopped and unregistered before the callback runs, so it is released
            // even if the callback throws. Each client delivers only its first location.
            client.stop()
            client.unRegisterLocationListener(this)
            callback.onGetLocation(location)
        }
    }
}
