/*
 * Title bar for the transfer list: it binds its views by ID, routes taps on the back and edit
 * buttons to one external click listener, and opens the SVIP page when the guide is tapped.
 * Switching between edit mode and normal mode runs the base class first, then tells every
 * registered listener the new state. setTheme moves between two styles: superior shows the
 * transfer animation and hides the guide, while regular shows the guide, logs a display event and
 * hides the animation. A separate pair of methods starts and stops the Lottie animation.
 */
package com.baidu.netdisk.ui.widget.titlebar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.netdisk.R
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setVisibleIf
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.vip.VipActivity
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.baidu.netdisk.ui.widget.text.TextFlipper
import com.baidu.netdisk.utils.SizeUtils
import com.bralatec.themeskin.ThemeSkinUtils
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * 传输列表自定义 TitleBar
 * 继承自 AbstractTitleBar，支持编辑模式
 */
class TransferTitleBar(activity: Activity) : AbstractTitleBar(activity, null, 0) {

    private var tipsFlipper: TextFlipper? = null

    private var transferAnimation: LottieAnimationView? = null // 传输动画
    private var svipGuide: View? = null // 开通 SVIP 引导

    private var rightEditButton: UISVGView? = null

    private var leftButton: UISVGView? = null // 返回按钮

    /**
     * Each tap reads this field, so a listener set after initialization still takes effect; while
     * it is null, taps on the back and edit buttons are ignored.
     */
    private var clickListener: ICommonTitleBarClickListener? = null

    private var rootLayout: ViewGroup? = null // 根布局容器

    private var transferTitleLayout: View? = null // 传输列表标题布局

    private var tvTitle: TextView? = null

    /**
     * Listeners are notified in the order they were added; addEditModeChangeListener rejects
     * duplicates.
     */
    private var editModeListeners = mutableListOf<IEditModeChangeListener>()

    protected override fun initDefaultView() {
        tvTitle = findViewById(R.id.title_text) as? TextView
        tipsFlipper = findViewById(R.id.tv_tips) as? TextFlipper
        transferAnimation = findViewById(R.id.lottie_transfer) as? LottieAnimationView

        svipGuide = findViewById(R.id.btn_svip_guide)

        rightEditButton = findViewById(R.id.right_edit_button) as? UISVGView

        leftButton = findViewById(R.id.left_button) as? UISVGView
        rootLayout = findViewById(R.id.fl_root) as? ViewGroup
        transferTitleLayout = findViewById(R.id.cl_transfer_list_title_bar)

        // Runs last because the click listeners are attached to the views found above.
        initListener()
    }

    override fun getRootView(): ViewGroup? {
        return rootLayout
    }

    override fun getNormalView(): View? {
        return transferTitleLayout
    }

    fun addEditModeChangeListener(listener: IEditModeChangeListener) {
        // Adding the same listener a second time does nothing, so each listener is told once per
        // mode switch.
        if (editModeListeners.contains(listener)) return
        editModeListeners.add(listener)
    }

    fun setClickListener(listener: ICommonTitleBarClickListener) {
        this.clickListener = listener
    }

    override fun switchToEditMode() {
        // The base switch runs before the notification, so listeners see the edit mode already
        // applied.
        super.switchToEditMode()
        editModeListeners.forEach {
            it.onChange(true)
        }
    }

    override fun switchToNormalMode() {
        super.switchToNormalMode()
        editModeListeners.forEach {
            it.onChange(false)
        }
    }

    override fun initEditMode(activity: Activity?) {
        // The edit layout gets whatever rootLayout holds at this point, which is null until
        // initDefaultView has run.
        mEditModeLayout = EditModeLayout(
            activity,
            rootLayout,
            R.layout.title_bar_fullscreen_edit_mode_layout
        )
    }

    private fun initListener() {
        svipGuide?.setOnClickListener(SvipGuideClickListener(this))
        rightEditButton?.setOnClickListener(RightButtonClickListener(this))
        leftButton?.setOnClickListener(BackButtonClickListener(this))
    }

    private class SvipGuideClickListener(
        private val titleBar: TransferTitleBar
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // If the activity has already been released, the SVIP page is not opened, but the
            // click event is still logged.
            val weakActivity = titleBar.mActivity.get()
            if (weakActivity != null) {
                VipActivity.startActivityToSVIP(weakActivity, 93)
            }
            UBCStatistics.onEventStatistics(
                "2483",
                "translist",
                "click",
                "",
                "speedup_click",
                ""
            )
        }
    }

    private class RightButtonClickListener(
        private val titleBar: TransferTitleBar
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            titleBar.clickListener?.onRightButtonClicked(view)
        }
    }

    private class BackButtonClickListener(
        private val titleBar: TransferTitleBar
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            titleBar.clickListener?.onBackButtonClicked()
        }
    }

    /**
     * isSuperior true gives the superior style; false gives the regular style.
     */
    fun setTheme(isSuperior: Boolean) {
        if (isSuperior) {
            svipGuide?.setGone()
            transferAnimation?.show()

            // If the activity is gone, this stops with the animation shown and the guide hidden,
            // but the alpha and colors are not changed.
            val context = mActivity.get() ?: return

            // Full opacity with the default skin; with any other skin the animation is drawn at
            // 0.8.
            transferAnimation?.alpha = if (ThemeSkinUtils.isDefaultTheme(context)) 1F else 0.8F
            tvTitle?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.yellow_402200))
            leftButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(R.color.yellow_402200))
            rightEditButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(R.color.yellow_402200))
            tipsFlipper?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.yellow_402200))
        } else {
            svipGuide?.show()
            // The display event is logged on every call with false, not only the first.
            UBCStatistics.onEventStatistics(
                "2484",
                "translist",
                "display",
                "",
                "speedup_display",
                ""
            )
            transferAnimation?.setGone()

            tvTitle?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
            leftButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
            rightEditButton?.setSvgColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
            tipsFlipper?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
        }
    }

    fun setRightEditVisible(showIcon: Boolean) {
        rightEditButton?.setVisibleIf(showIcon)
    }

    /**
     * height and width are in dp and are changed to pixels before use; note that height comes
     * before width.
     */
    fun setRightEditIcon(id: Int, height: Float, width: Float) {
        rightEditButton?.let {
            val layoutParams = it.layoutParams
            layoutParams.width = SizeUtils.dp2px(width)
            layoutParams.height = SizeUtils.dp2px(height)
            it.layoutParams = layoutParams

            it.setImageResource(id)
        }
    }

    fun setTitle(title: CharSequence) {
        tvTitle?.text = title
    }

    fun setTipTexts(tipTexts: List<String>?) {
        // For null or an empty list the flipper is hidden and keeps its old text list.
        val showTexts = !tipTexts.isNullOrEmpty()
        tipsFlipper?.setVisibleIf(showTexts)
        if (showTexts) {
            tipsFlipper?.setTextList(tipTexts)
        }
    }

    fun startTransferAnimation() {
        // Prevents a running animation from starting again; if the view is missing, the check
        // fails and the safe call below does nothing.
        if (transferAnimation?.isAnimating == true) return

        transferAnimation?.playAnimation()
    }

    fun stopTransferAnimation() {
        // A missing view gives null here, which is not false, so the code goes on and the safe
        // call does nothing.
        if (transferAnimation?.isAnimating == false) return
        transferAnimation?.cancelAnimation()
    }

    fun setAnimationBackground() {
        transferAnimation?.setBackgroundResource(R.drawable.transfer_list_title_svip_bg)
    }

    protected override fun destroyDefaultView() {
    }
}
