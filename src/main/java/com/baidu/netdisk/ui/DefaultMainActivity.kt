/*
 * Trampoline activity that opens Navigate with the caller's referrer in "extra_source_referrer".
 * It draws nothing, turns off transition animations, and finishes itself as soon as it is paused.
 */
package com.baidu.netdisk.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either

/**
 * 携带来源referrer跳转至Navigate的activity
 *
 */
class DefaultMainActivity : BaseActivity() {

    override fun getLayoutId() = 0

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this@DefaultMainActivity, Navigate::class.java)
        // Activity.getReferrer exists only from API 22 (LOLLIPOP_MR1), so older devices read the
        // private mReferrer field through reflection.
        val referrer:String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            reflectGetReferrer(this)
        } else {
            // A null referrer is sent as "empty".
            this.referrer?.toString()?: "empty"
        }
        intent.putExtra("extra_source_referrer", referrer)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Returns "empty_l" when the field is missing, is not a String, or when the reflective access
     * throws.
     */
    private fun reflectGetReferrer(activity: Activity): String {
        try {
            val mReferrer = Class.forName("android.app.Activity").getDeclaredField("mReferrer")
            mReferrer.setAccessible(true)
            val referrer = mReferrer.get(activity)
            return (referrer as? String) ?: "empty_l"
        } catch (t: Throwable) {
            e(t)
            val either: Either<*, *> = failure(t)
        }

        return "empty_l"
    }

    /**
     * Finishing on pause keeps this activity off the back stack once Navigate covers it.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    /**
     * Passing 0, 0 after finish turns off the exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

}
