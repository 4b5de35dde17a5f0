/*
 * Handles UFO broadcasts by reading an event type from the intent extras. For scheme events it
 * takes the scheme string, logs it and, when it equals the account-center scheme, opens the
 * account center.
 */
package com.baidu.netdisk.ufo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ufo.caller.LoginRegisterFacade

/**
 * @Decription: //UFO业务层反馈接受器
 */
@Tag("UFOCallbackReceiver")
class UfoCallbackReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.extras?.run {
            // A missing type defaults to -1 and matches no branch, and types other than
            // EVENT_TYPE_SCHEME are ignored.
            when (getInt(UfoConstants.EVENT_TYPE_KEY, -1)) {
                UfoConstants.EVENT_TYPE_SCHEME -> {
                    getString(UfoConstants.BD_SCHEME_KEY)?.let {
                        d("scheme:${it}")
                        dispatchEvent(it)
                    }

                }
            }
        }
    }

    private fun dispatchEvent(scheme :String){
        // This is an exact string match, so any other scheme does nothing.
        if(scheme == UfoConstants.ACCOUNT_CENTER_SCHEME){
            LoginRegisterFacade.loadAccountCenter()
        }
    }

}
