/*
 * Shows a dismissible promotion card inflated from view_a_v_enjoy_guide, with a buy button whose
 * click handling is supplied by the caller. showView fills the texts from an AVEnjoyGuide, makes
 * the view visible, then posts a delayed hide timed by showSeconds. The close icon hides the view
 * as well. setTheme can be called at any point to restyle the inflated children for a dark or
 * light background.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.netdisk.R
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.ui.view.layout.UIFrameLayout
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.utils.SizeUtils
import java.util.concurrent.TimeUnit

class AVEnjoyGuideView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)?.inflate(
            R.layout.view_a_v_enjoy_guide,
            this
        )
        // Tapping the close icon only calls setGone, so a later showView call can make the card
        // visible again.
        findViewById<UISVGView>(R.id.iv_close).setOnClickListener {
            setGone()
        }
    }

    fun setTheme(isDarkTheme: Boolean) {
        // The two branches swap gc1 and gc4 between title text and card background; dark also dims
        // the tip to 0.7 and the card to 0.9.
        if (isDarkTheme) {
            findViewById<TextView>(R.id.tv_title).setTextColor(resources.getColor(R.color.ui_color_gc4))
            findViewById<TextView>(R.id.tv_privilege_tip).apply {
                alpha = 0.7f
            }
            findViewById<UIConstraintLayout>(R.id.cl_guide_view).apply {
                setAlpha(0.9f)
            }.getHelper().setBackgroundColor(resources.getColor(R.color.ui_color_gc1))
            findViewById<UIFrameLayout>(R.id.fl_root).apply {
                // Zero padding and zero radius let the dark card fill the root square-cornered,
                // while the light branch uses 7dp for both.
                val padding = SizeUtils.dp2px(0f)
                setPadding(padding, padding, padding, padding)
            }.getHelper().setRadius(SizeUtils.dp2px(0f))
        } else {
            findViewById<TextView>(R.id.tv_title).setTextColor(resources.getColor(R.color.ui_color_gc1))
            findViewById<TextView>(R.id.tv_privilege_tip).apply {
                alpha = 1f
            }
            findViewById<UIConstraintLayout>(R.id.cl_guide_view).apply {
                setAlpha(1f)
            }.getHelper().setBackgroundColor(resources.getColor(R.color.ui_color_gc4))
            findViewById<UIFrameLayout>(R.id.fl_root).apply {
                val padding = SizeUtils.dp2px(7f)
                setPadding(padding, padding, padding, padding)
            }.getHelper().setRadius(SizeUtils.dp2px(7f))
        }
    }

    fun setGuideOnclickListener(onClickListener: OnClickListener) {
        // Only the buy button gets this listener, and each call replaces the one set before.
        findViewById<UIButton>(R.id.btn_buy).setOnClickListener(onClickListener)
    }

    private fun configUI(guide: AVEnjoyGuide) {
        findViewById<TextView>(R.id.tv_title).text = guide.title
        findViewById<TextView>(R.id.tv_privilege_tip).text = guide.subTitle
        findViewById<TextView>(R.id.tv_overdue_tip).text = guide.expireInfo
        // The text is assigned first either way, then the overdue line is hidden whenever
        // expireInfo is null or empty.
        findViewById<TextView>(R.id.tv_overdue_tip).setGoneIf(guide.expireInfo.isNullOrEmpty())
        // The span runs from index 0 to buttonText.length, so only the label is drawn at 11dp; for
        // "Buy 9.9" that covers indexes 0 to 3, and the space and price keep the button's own
        // size.
        SpannableString("${guide.buttonText} ${guide.price}").apply {
            setSpan(
                AbsoluteSizeSpan(SizeUtils.dp2px(11f)),
                0,
                guide.buttonText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.also {
            findViewById<UIButton>(R.id.btn_buy).text = it
        }
    }

    fun showView(guide: AVEnjoyGuide) {
        // configUI runs before show so the card never appears with stale texts; with showSeconds 5
        // the delayed setGone fires 5000 ms later.
        configUI(guide)
        show()
        // Hide again after the guide's display duration has passed
        postDelayed({
            setGone()
        }, guide.showSeconds.toLong().let { delayToTime ->
            TimeUnit.SECONDS.toMillis(delayToTime)
        })
    }
}
