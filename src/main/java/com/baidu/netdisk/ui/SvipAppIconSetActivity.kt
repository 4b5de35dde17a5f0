/*
 * Lets the user choose between the default and the SVIP app icon, then apply that choice. The
 * stored setting is read once, when the activity is built, into defaultIcon. currentIsDefault
 * follows the pending choice. The two layout click listeners flip the selection and enable Save
 * only while the two values differ. Save hands the choice to AppIconManager and closes the screen.
 */
package com.baidu.netdisk.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.util.AppIconManager

/**
 * 提供SVIP用户图标设置的入口
 * Entrance to set svip icon
 */
@Tag("SvipAppIconSetActivity")
class SvipAppIconSetActivity : BaseActivity(), View.OnClickListener {

    private var defaultIconView: ImageView? = null
    private var svipIconView: ImageView? = null
    private var saveButton: Button? = null
    private var defaultIconLayoutView: LinearLayout? = null
    private var svipIconLayoutView: LinearLayout? = null
    private var backView: ImageView? = null
    private var svipIconHelper: AppIconManager = AppIconManager()
    /**
     * Taken from isDefaultIconSetting() at construction and not read again while the screen is
     * open.
     */
    private var defaultIcon: Boolean = svipIconHelper.isDefaultIconSetting()
    /**
     * Starts equal to the stored setting, so nothing is pending until a layout is clicked.
     */
    private var currentIsDefault: Boolean = defaultIcon

    override fun initView() {
        defaultIconView = findViewById(R.id.default_icon) as ImageView
        svipIconView = findViewById(R.id.svip_icon) as ImageView
        saveButton = findViewById(R.id.save_button) as Button
        // Stays disabled until a choice different from defaultIcon is picked.
        saveButton?.isEnabled = false
        saveButton?.setOnClickListener(SaveClickListener((this)))
        // The two icon views mirror the stored setting, so exactly one starts selected.
        defaultIconView?.isSelected = defaultIcon
        svipIconView?.isSelected = !defaultIcon
        defaultIconLayoutView = findViewById(R.id.default_icon_layout) as LinearLayout
        defaultIconLayoutView?.setOnClickListener(DefaultIconClickListener(this))
        svipIconLayoutView = findViewById(R.id.svip_icon_layout) as LinearLayout
        svipIconLayoutView?.setOnClickListener(SvipIconClickListener(this))
        backView = findViewById(R.id.title_back_button) as ImageView
        backView?.setOnClickListener(this)
        UBCStatistics.onEventStatistics("2134", "self",
                "display", "iconsettings", "", "")

    }

    override fun getLayoutId(): Int = R.layout.activity_svip_app_icon_set

    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.title_back_button -> {
                    finish()
                }
                R.id.default_check_layout -> {
                }
            }
        }
    }

    /**
     * A nested class that keeps the activity and reads and changes its private fields directly.
     */
    class SaveClickListener (activity: SvipAppIconSetActivity)
        : View.OnClickListener {
        val theActivity = activity
        override fun onClick(view: View?) {
            // Choosing default calls setDefaultIcon(false). Choosing SVIP calls setSvipIcon() and
            // logs the apply click. Either way the screen then closes.
            if (theActivity.currentIsDefault) {
                theActivity.svipIconHelper.setDefaultIcon(false)
            } else {
                theActivity.svipIconHelper.setSvipIcon()
                UBCStatistics.onEventStatistics("2134", "self",
                        "clk", "iconsettings", "iconapply", "")
            }
            theActivity.finish()
        }
    }

    class DefaultIconClickListener (activity: SvipAppIconSetActivity)
        : View.OnClickListener {
        val theActivity = activity
        override fun onClick(v: View?) {
            "defaultIconLayoutView clicked".d()
            theActivity.defaultIconView?.isSelected = true
            theActivity.svipIconView?.isSelected = false
            theActivity.currentIsDefault = true
            // True only when the pending choice differs from the stored one. Example: defaultIcon
            // is true and this click sets currentIsDefault true, so !(true && true) is false and
            // Save stays disabled.
            theActivity.saveButton?.isEnabled = !(theActivity.currentIsDefault
                    && theActivity.defaultIcon)
                    && !(!theActivity.currentIsDefault
                    && !theActivity.defaultIcon)
        }
    }

    class SvipIconClickListener (activity: SvipAppIconSetActivity)
        : View.OnClickListener {
        val theActivity = activity
        override fun onClick(v: View?) {
            "svipIconLayoutView clicked".d()
            theActivity.defaultIconView?.isSelected = false
            theActivity.svipIconView?.isSelected = true
            theActivity.currentIsDefault = false
            // Example: defaultIcon is true and currentIsDefault is now false, so both negated
            // terms are true and Save is enabled. If defaultIcon were false, the second term would
            // be false and Save would stay disabled.
            theActivity.saveButton?.isEnabled = !(theActivity.currentIsDefault
                    && theActivity.defaultIcon)
                    && !(!theActivity.currentIsDefault
                    && !theActivity.defaultIcon)
        }
    }

}
