/*
 * Shows a centred dialog built from a DiscountData, which the user cannot cancel by touching
 * outside it. The init block inflates the layout, sizes the window, fills the texts in initView
 * and then wires the buttons in initListeners. The "not now", "use now" and close buttons all
 * dismiss the dialog, and only "use now" then runs the optional callback. Any dismissal also
 * finishes the host activity, so the dialog and its screen close together.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.businessplatform.io.model.DiscountData
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.utils.SizeUtils

/**
 * 优惠券弹窗dialog
 */
class DiscountCenterDialog(val activity: Activity, val data: DiscountData, private val onClickListener: (() -> Unit)? = null) : Dialog(activity, R.style.BaiduNetDiskDialogTheme) {

    init {
        // The content view must be set before initView and initListeners, because their
        // findViewById lookups search this layout.
        setContentView(LayoutInflater.from(context).inflate(R.layout.business_center_dialog_discount, null, false))
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        setCanceledOnTouchOutside(false)
        initView()
        initListeners()
        // This runs on every dismissal path, including the back key, and the isFinishing check
        // avoids a second finish call.
        setOnDismissListener {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

    private fun initView() {
        // 补贴信息
        val discountDes = findViewById<TextView>(R.id.tv_discount_des)
        discountDes.text = data.des

        // 分流信息
        val price = data.couponPrice
        // The coupon section is filled only for a positive price, so a null or zero price leaves
        // those views as inflated.
        if (price != null && price > 0) {
            val priceText = SpannableString("${price}元")
            // enlarge the number, leaving the trailing unit character at normal size
            val end = priceText.length - 1
            if (end <= 0) return
            // For a price of 5 the text is "5元" with length 2, so end is 1 and only "5" is
            // enlarged.
            priceText.setSpan(AbsoluteSizeSpan(SizeUtils.S(30f)), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val couponPrice = findViewById<TextView>(R.id.tv_coupon_price)
            couponPrice.text = priceText

            // A null or empty notice hides the view, and any other notice shows it with that text.
            if (data.couponPriceNotice.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_coupon_price_notice).setGone()
            } else {
                findViewById<TextView>(R.id.tv_coupon_price_notice).show()
                findViewById<TextView>(R.id.tv_coupon_price_notice).text = data.couponPriceNotice
            }
            val couponTitle = findViewById<TextView>(R.id.tv_coupon_title)
            couponTitle.text = data.couponTitle

            if (data.couponSubTitle.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_coupon_sub_title).setGone()
            } else {
                findViewById<TextView>(R.id.tv_coupon_sub_title).show()
                findViewById<TextView>(R.id.tv_coupon_sub_title).text = data.couponSubTitle
            }
        }
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.tv_use_not_now).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_use_now).setOnClickListener {
            // The callback is invoked only from this button, after the dismiss request.
            dismiss()
            onClickListener?.invoke()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }
}
