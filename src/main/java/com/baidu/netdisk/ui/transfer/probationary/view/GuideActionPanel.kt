/*
 * Binds guide action beans to one of two layouts: a single-line view with a title and one button,
 * or a multi-line panel where each action becomes a GuideActionView added to middleContainer.
 * bindGuideActions is the entry point; it resets the shared views, then picks a path by list size.
 * In the multi-line path, the first free or incentive bean moves into freeView and the rest are
 * built by addActionViews through createActionView. createActionView picks the theme, price text,
 * strikethrough price and event image for each view. Every click hands its bean back to the
 * caller's listener.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.businessplatform.widget.dialog.LinkTextView
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.platform.extension.show
import com.baidu.netdisk.transfer.business.io.model.GuideActionBean
import com.baidu.netdisk.ui.widget.text.TextFlipper
import com.baidu.netdisk.utils.SizeUtils

class GuideActionPanel(
    private val singleLineView: GuideSingleLineView,
    private val multiLinesView: ConstraintLayout,
    private val tvTitle: TextFlipper,
    private val middleContainer: LinearLayout,
    private val freeView: LinkTextView
) {

    /**
     * Call this on every rebind: it clears previously added action views and hides the single-line
     * view before either branch shows what it needs.
     */
    fun bindGuideActions(
        beanList: List<GuideActionBean>,
        titleText: List<CharSequence>,
        clickListener: (GuideActionBean) -> Unit
    ) {
        tvTitle.setTextList(titleText)
        tvTitle.setGoneIf(titleText.isEmpty())
        middleContainer.removeAllViews()
        singleLineView.setGone()
        // Exactly one bean goes to showSingleAction; zero or several go to the free-action path,
        // so an empty list ends with freeView hidden and an empty multi-line panel shown.
        when (beanList.size) {
            1 -> showSingleAction(beanList.first(), titleText, clickListener)
            else -> bindFreeActionView(beanList.toMutableList(), clickListener)
        }
    }

    private fun bindFreeActionView(
        data: MutableList<GuideActionBean>,
        onAction: (GuideActionBean) -> Unit
    ) {
        // Only the first match is taken out; any further free or incentive beans stay in data and
        // are rendered as ordinary action views.
        val freeBean = data.firstOrNull { it.free() || it.incentive() }
        if (freeBean == null) {
            freeView.setGone()
        } else {
            freeView.title(null, freeBean.subTitle)
            freeView.setOnClickListener {
                onAction(freeBean)
            }
            freeView.show()
            // The click listener has already captured freeBean, so clicks still report it even
            // though it is no longer built into middleContainer.
            data.remove(freeBean)
        }
        // Focus value 1 is used only when exactly one action remains; for example, three beans
        // with one free leave two, so both get 0.
        addActionViews(data, if (data.size == 1) 1 else 0, onAction)
        multiLinesView.show()
    }

    private fun showSingleAction(
        data: GuideActionBean,
        titleText: List<CharSequence>,
        onAction: (GuideActionBean) -> Unit
    ) {
        freeView.setGone()
        // An action without a subtitle fits the one-line layout; one with a subtitle goes to the
        // multi-line panel with focus value 1.
        if (data.subTitle.isNullOrEmpty()) {
            multiLinesView.setGone()
            singleLineView.title(titleText)
            singleLineView.button(data.title) {
                onAction(data)
            }
            singleLineView.showButton(true)
            singleLineView.showCloseImg(true)
            singleLineView.show()
        } else {
            addActionViews(listOf(data), 1, onAction)
            multiLinesView.show()
        }
    }

    /**
     * defaultFocusIndex is passed unchanged to every view, so all views from one call share the
     * same size and image choice; only the loop index decides margins.
     */
    private fun addActionViews(
        dataList: List<GuideActionBean>,
        defaultFocusIndex: Int,
        onAction: ((GuideActionBean) -> Unit)?
    ) {
        val context = middleContainer.context
        dataList.forEachIndexed { index, bean ->
            createActionView(context, defaultFocusIndex, bean)?.let {
                // Views after the first get a 17dp start gap while their other margins are kept;
                // views whose params are not MarginLayoutParams are left unchanged.
                if (index > 0) {
                    (it.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                        layoutParams.setMargins(
                            DisplayUtils.dip2px(context, 17f),
                            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                        )
                        it.layoutParams = layoutParams
                    }
                }
                it.setOnClickListener { view ->
                    onAction?.invoke(bean)
                }
                middleContainer.addView(it)
            }
        }
    }

    private fun createActionView(
        context: Context,
        index: Int,
        bean: GuideActionBean
    ): GuideActionView? {
        val theme = if (bean.svip() || bean.free()) {
            GuideActionTheme.GOLD
        } else {
            GuideActionTheme.BLUE
        }

        // Price and product date are joined, with null treated as empty, and the size span covers
        // only the price characters. For example, a 3-character price gets SizeUtils.S(17f) or
        // S(14f) over positions 0–3, while the date keeps the default size.
        val priceWithDate = SpannableString("${bean.price ?: ""}${bean.productDate ?: ""}").apply {
            val absoluteSizeSpan = if (index == 1) {
                AbsoluteSizeSpan(SizeUtils.S(17f))
            } else {
                AbsoluteSizeSpan(SizeUtils.S(14f))
            }
            setSpan(absoluteSizeSpan, 0, bean.price?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Focus value 0 takes the first active image and 1 takes the last; any other value shows
        // no event image.
        val eventUrl = when (index) {
            0 -> bean.activeImages?.firstOrNull()
            1 -> bean.activeImages?.lastOrNull()
            else -> null
        }

        // Price text wins over subTitle, and an empty subTitle becomes null.
        val guideSubTitle: CharSequence? = if (priceWithDate.isNotEmpty()) {
            priceWithDate
        } else if (bean.subTitle.isNullOrEmpty()) {
            null
        } else {
            bean.subTitle
        }

        // The strikethrough covers the crossed price and the date together; it is applied only
        // when crossedPrice is non-empty.
        val underlinedText = SpannableString("${bean.crossedPrice ?: ""}${bean.productDate ?: ""}").apply {
            setSpan(StrikethroughSpan(), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return GuideActionView(context).init(index, theme) {
            notice(bean.tips)
            button(bean.title)
            subTitle(guideSubTitle)
            if (!bean.crossedPrice.isNullOrEmpty()) {
                underlinedPrice(underlinedText)
            }
            event(eventUrl)
        }
    }
}
