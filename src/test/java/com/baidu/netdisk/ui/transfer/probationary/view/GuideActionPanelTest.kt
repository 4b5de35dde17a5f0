package com.baidu.netdisk.ui.transfer.probationary.view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.businessplatform.widget.dialog.LinkTextView
import com.baidu.netdisk.transfer.business.io.model.GuideActionBean
import com.baidu.netdisk.ui.widget.text.TextFlipper
import com.bralatec.themeskin.loader.ThemeSkinLoader
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The speed-up guide under the download list: one action as a single bar, several as buy cards. */
@RunWith(RobolectricTestRunner::class)
class GuideActionPanelTest {
    private lateinit var singleLine: GuideSingleLineView
    private lateinit var multiLines: ConstraintLayout
    private lateinit var middle: LinearLayout
    private lateinit var freeView: LinkTextView
    private lateinit var panel: GuideActionPanel
    private val clicked = mutableListOf<GuideActionBean>()

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ThemeSkinLoader.getInstance().init(activity.application)
        singleLine = GuideSingleLineView(activity)
        multiLines = ConstraintLayout(activity)
        middle = LinearLayout(activity)
        freeView = LinkTextView(activity)
        panel = GuideActionPanel(singleLine, multiLines, TextFlipper(activity), middle, freeView)
    }

    private fun bean(type: Int, title: String, subTitle: String?, price: String?) =
        GuideActionBean(title, subTitle, null, price, "/月", null, null, type, null, null)

    @Test
    fun oneActionWithoutSubtitleIsTheSingleBar() {
        val svip = bean(GuideActionBean.TYPE_SVIP, "开通超级会员", null, null)
        panel.bindGuideActions(listOf(svip), listOf("下载太慢？"), { clicked.add(it) })

        assertEquals(View.VISIBLE, singleLine.visibility)
        assertEquals(View.GONE, multiLines.visibility)
        val button = singleLine.findViewById<TextView>(R.id.btn_buy_vip)
        assertEquals("开通超级会员", button.text.toString())
        button.performClick()
        assertEquals(listOf(svip), clicked)
    }

    @Test
    fun aFreeActionIsTheLinkAndTheOthersAreCards() {
        val free = bean(GuideActionBean.TYPE_FREE, "免费试用", "看视频免费提速", null)
        val coupon = bean(GuideActionBean.TYPE_USE_COUPON, "用券提速", null, "¥9")
        panel.bindGuideActions(listOf(free, coupon), emptyList(), { clicked.add(it) })

        assertEquals(View.GONE, singleLine.visibility)
        assertEquals(View.VISIBLE, freeView.visibility)
        assertEquals(1, middle.childCount)
        val card = middle.getChildAt(0)
        assertEquals("用券提速", card.findViewById<TextView>(R.id.tv_buy).text.toString())
        assertEquals("¥9/月", card.findViewById<TextView>(R.id.tv_price).text.toString())
        card.performClick()
        freeView.performClick()
        assertEquals(listOf(coupon, free), clicked)
    }
}
