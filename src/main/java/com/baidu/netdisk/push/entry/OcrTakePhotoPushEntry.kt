/*
 * Handles the OCR photo push. It accepts every intent, startTargetPage reopens MainActivity with
 * push_type "ocr_take_photo", and launchFromMain and onPushClicked both open OCRTakePhotoActivity
 * with its initial tab set to the QR code tab.
 */
package com.baidu.netdisk.push.entry

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.ui.MainActivity

/**
 * OCR拍照
 */
internal class OcrTakePhotoPushEntry : IPushEntry {

    override fun shouldHandle(intent: Intent): Boolean {
        return true
    }

    override fun startTargetPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("push_type", "ocr_take_photo")
        context.startActivity(intent)
    }

    /**
     * Same action as a push click, so both entry paths show the QR code tab.
     */
    override fun launchFromMain(activity: MainActivity) {
        onPushClicked(activity)
    }

    override fun onPushClicked(activity: Activity) {
        //拍照-识别二维码
        RouteNavigator.instance.openUrl("bdnetdisk://router/netdisk/native/OCRTakePhotoActivity?initTab=qrcode")
    }

}
