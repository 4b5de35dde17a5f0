/*
 * Wires up the recycle bin's collapsing title bar and exposes setters that change its buttons and
 * labels. bindViews must run first: it looks up the app bar, back button, right-side buttons,
 * service status text and middle titles. Clicks go either to the inherited clickListener or to
 * three listener fields, which stay null until their setters are called. Two of the visibility
 * setters invert their Boolean argument. Entering edit mode hides the normal view once the edit
 * layout reports that it is showing.
 */
package com.baidu.netdisk.ui.widget.titlebar

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.baidu.netdisk.component.base.R
import com.google.android.material.appbar.AppBarLayout

/**
 *
 * 回收站TitleBar
 *
 */
class RecycleBinColapseTitleBar : BaseCollapsingTitleBar {

    var TAG = "RecycleBinColapseTitleBar"
    /**
     * 右侧容器
     */
    private var rightContainer: ViewGroup? = null

    /**
     * 清空回收站按钮
     */
    private var clearRecycleBinButton: Button? = null

    /**
     * 全部 | 已选按钮
     */
    private var itemSelectedTypeButton: Button? = null

    /**
     * 切换全部 | 已选页面按钮
     */
    private var switchPageButton: Button? = null

    /**
     * 服务状态按钮
     */
    private var serviceStatusView: TextView? = null

    /**
     * 中间标题
     */
    private var middleTitleView: View? = null

    /**
     * 上面那个状态的中间标题
     */
    private var statusRecycleBinTitleButton: Button? = null

    /**
     * 选择页面的监听器
     */
    private var selectPageListener: IRecycleBinSelectPageListener? = null

    /**
     * 选择类型的监听器
     */
    private var selectTypeListener: IRecycleBinSelectTypeListener? = null

    /**
     * 服务状态监听
     */

    private var serviceStatusListener: IRecycleBinServiceStatusListener? = null

    constructor(activity: Activity, view: View?, viewStubId: Int) : super(activity, view, viewStubId) {
    }


    override fun bindViews() {

        // The layout must contain each id used with a plain `as` cast, since a null result makes
        // the cast throw. toolbarHeight is the dimension converted to pixels as a Float.
        appBarLayout = findViewById(R.id.root_appbarlayout) as AppBarLayout
        toolbarHeight = appBarLayout.getContext().getResources().getDimension(com.baidu.R.dimen.top_toolbar_height);
        leftButton = findViewById(com.baidu.R.id.left_button) as ImageView
        leftButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // clickListener is read once into a local, so the null check and the call use the
                // same reference even if the field is reassigned.
                val listener = clickListener
                listener?.onLeftButtonClicked()
            }
        })

        // The container is kept separately from its buttons so that setRightEnable and
        // setRightContainerVisible can act on the whole right side.
        rightContainer = findViewById(com.baidu.R.id.right_button) as ViewGroup
        clearRecycleBinButton = findViewById(com.baidu.R.id.clear_recyclebin) as Button
        clearRecycleBinButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val listener = clickListener
                listener?.onRightEditButtonClicked()
            }
        })

        switchPageButton = findViewById(com.baidu.R.id.switch_page) as Button
        switchPageButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                selectPageListener?.selectPage()
            }
        })

        itemSelectedTypeButton = findViewById(com.baidu.R.id.item_selected_type) as Button
        itemSelectedTypeButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                selectTypeListener?.switchToSelect()
            }
        })

        // The safe cast `as?` leaves serviceStatusView null when the view is missing or is not a
        // TextView; every later use is null-safe, so those calls then do nothing.
        serviceStatusView = findViewById(com.baidu.R.id.service_status) as? TextView
        serviceStatusView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clicks are ignored while the view's alpha is 0, so a fully transparent status
                // view does not reach the listener.
                if (view.getAlpha() > 0) {
                    serviceStatusListener?.onServiceStatusClick()
                }
            }
        })

        middleTitleView = findViewById(com.baidu.R.id.middle_title_text)
        // Casting to `Button?` tolerates a missing view, unlike the plain casts above.
        statusRecycleBinTitleButton = findViewById(com.baidu.R.id.status_recyclebin_title) as Button?
        statusRecycleBinTitleButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Same transparency rule as the status text, and both views report to the same
                // onServiceStatusClick.
                if (view.getAlpha() > 0) {
                    serviceStatusListener?.onServiceStatusClick()
                }
            }
        })
        backColorView = findViewById(R.id.back_color_view)
        collapsingLayout = findViewById(com.baidu.R.id.collapsing_layout) as FrameLayout
        rootCoordinatorLayout = findViewById(com.baidu.R.id.root_coordinatorlayout) as CoordinatorLayout
    }

    /**
     * Fades the middle title and the status title together, so they always share one alpha.
     */
    private fun setMiddleTitleAlpha(alpha: Float) {
        middleTitleView?.setAlpha(alpha)
        statusRecycleBinTitleButton?.setAlpha(alpha)
    }

    fun setStatusTitleBackground(resId: Int) {
        // A resId of 0 names no resource, so the status title is hidden instead of being given a
        // background.
        if (0 == resId) {
            statusRecycleBinTitleButton?.setVisibility(View.GONE)
        } else {
            statusRecycleBinTitleButton?.setVisibility(View.VISIBLE)
            statusRecycleBinTitleButton?.setBackgroundResource(resId)
        }

    }

    fun setBackLayoutVisible(visible: Boolean) {

        leftButton?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * label is a string resource id. Setting it also makes the clear button visible, which undoes
     * a previous setClearButtonVisible(true).
     */
    fun setRightLabel(label: Int) {
        clearRecycleBinButton?.setVisibility(View.VISIBLE)
        clearRecycleBinButton?.setText(label)
    }

    fun setRightEnable(isEnabled: Boolean) {
        // The container and the button are enabled separately, because disabling a ViewGroup does
        // not disable its children.
        rightContainer?.setEnabled(isEnabled)
        clearRecycleBinButton?.setEnabled(isEnabled)
    }

    /**
     * 为 true 时隐藏清空按钮并显示全部 | 已选按钮，为 false 时相反
     * @param isVisible
     */
    fun setClearButtonVisible(isVisible: Boolean) {
        // The two buttons always get opposite states. For example, true gives clear GONE and the
        // selected-type button VISIBLE, while false gives the reverse.
        clearRecycleBinButton?.setVisibility(if (isVisible) View.GONE else View.VISIBLE)
        itemSelectedTypeButton?.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }


    fun setRightContainerVisible(isVisible: Boolean) {
        // The argument is inverted: true hides the whole right container and false shows it.
        rightContainer?.setVisibility(if (isVisible) View.GONE else View.VISIBLE)
    }

    fun setSelectPageListener(selectPageListener: IRecycleBinSelectPageListener) {
        this.selectPageListener = selectPageListener
    }

    fun setSelectTypeListener(selectTypeListener: IRecycleBinSelectTypeListener) {
        this.selectTypeListener = selectTypeListener
    }

    override fun switchToEditMode() {
        super.switchToEditMode()
        // The callback hides the normal view only when isEditMode is true; a false callback leaves
        // it untouched.
        mEditModeLayout.switchToEditMode(object : EditModeLayout.EditModeLayoutVisibleListener {
            override fun onChange(isEditMode: Boolean) {
                if (isEditMode) {
                    val normalView = getNormalView()
                    normalView.setVisibility(View.GONE)
                }
            }
        })
    }

    fun setServiceStatusListener(serviceStatusListener: IRecycleBinServiceStatusListener) {
        this.serviceStatusListener = serviceStatusListener
    }

    fun setServiceStatusText(builder: SpannableStringBuilder?) {
        // Passing null hides the status view. Non-null text shows the view and sets the text,
        // keeping any spans in the builder.
        if (builder != null) {
            serviceStatusView?.setVisibility(View.VISIBLE)
            serviceStatusView?.setText(builder)
        } else {
            serviceStatusView?.setVisibility(View.GONE)
        }
    }

    fun getServiceStatusView(): TextView? {
        return serviceStatusView
    }

    interface IRecycleBinSelectPageListener {
        fun selectPage()
    }

    /**
     * 切换已选、全集
     */
    interface IRecycleBinSelectTypeListener {
        fun switchToSelect()
    }

    /**
     * 服务状态监听器
     */
    interface IRecycleBinServiceStatusListener {
        fun onServiceStatusClick()
    }
}
