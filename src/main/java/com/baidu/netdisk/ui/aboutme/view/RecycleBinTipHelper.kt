/*
 * Decides whether the assets list shows a recycle bin tooltip about keep periods once an svip or
 * vip membership ends, and builds the tooltip's text. refreshRecycleBinTip is the entry point. It
 * checks a config switch and the stored click time, picks the svip or vip window, and builds text
 * through getPeriodText. showRecycleBinTip then lazily creates the ToolTip anchored on the row
 * that findRecycleBinView finds. Along the way the helper stores mKeepPeriodType, which
 * RecycleBinVipClickListener reads on tap. Each method first lets the static $ic interceptor
 * handle the call and returns early when it yields a result.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.NetDiskApplication
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigRecycleBin
import com.baidu.netdisk.account.sVipEndTime
import com.baidu.netdisk.account.vipEndTime
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.widget.tooltip.ToolTip
import com.baidu.netdisk.util.newtips.RecycleBinPrivilegeHelper
import com.baidu.netdisk.utils.TimeUtils
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

/**
 * 负责回收站 tip 的展示相关逻辑
 */
@Tag("RecycleBinTipHelper")
class RecycleBinTipHelper(val fragment: BaseFragment, val targetView: View,
                          val recycleView: RecyclerView,
                          val adapter: AboutMePersonalAssetsAdapter) {

    companion object {

        @JvmField
        public var `$ic`: Interceptable? = null
    }

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    /**
     * 跳转 vip 页面时携带的类型，-1 表示不携带
     */
    internal var mKeepPeriodType = -1
    /**
     * initRecycleBinToolTip creates this at most once. It stays null while the recycle bin row is
     * not laid out, so later calls retry the creation.
     */
    private var mRecycleBinToolTip: ToolTip? = null

    private fun findRecycleBinView(): View? {

        val interceptable = `$ic`
        if (interceptable != null) {
            val invokeV = interceptable.invokeV(65537, this)
            if (invokeV != null) {
                return invokeV.objValue as View?
            }
        }

        // The index in adapter.data is used as the adapter position, and only the first node with
        // the recycle bin key counts. findViewByPosition returns null when that row is not
        // currently laid out.
        val itemList = adapter.data
        if (itemList != null) {
            for (index in 0 until itemList.size) {
                val node = itemList[index]

                if (TextUtils.equals(node.nodeKey, RecycleBinKeys.RECYCLE_BIN_KEY)) {
                    return recycleView.layoutManager?.findViewByPosition(index)
                }
            }
        }
        return null
    }

    /**
     * 初始化回收站小气泡
     */
    fun initRecycleBinToolTip() {
        if(`$ic` != null && `$ic`!!.invokeV(1048576, this) != null) {
            return
        }

        // This guard stops repeated refreshes from creating a second ToolTip and a second pair of
        // listeners.
        if (mRecycleBinToolTip != null) {
            return
        }

        val recycleBinActivity = fragment.getActivity()
        val findView = findRecycleBinView()

        // If the row is not found, nothing is created, and the next showRecycleBinTip call tries
        // again.
        if (findView != null) {
            mRecycleBinToolTip = ToolTip(targetView, findView)
                    .setOnToolTipClickListener(RecycleBinVipClickListener(this, recycleBinActivity))
                    .setOnCloseButtonClickListener(RecycleBinCloseListener(this, recycleBinActivity))

            ("initRecycleBinToolTip,创建回收站气泡，is null---" + (mRecycleBinToolTip == null)).d()
        }
    }

    /**
     * 给文件回收站小气泡设置文案与显示状态
     *
     * @param show 是否显示气泡，true 显示，false 隐藏
     * @param message 文件回收站信息
     */
    private fun showRecycleBinTip(show: Boolean, message: String?) {
        if(`$ic` != null && `$ic`!!.invokeZL(65542, this, show, message) != null) {
            return
        }

        if (mRecycleBinToolTip == null) {
            initRecycleBinToolTip()
        }
        // An empty message is treated as hide. If the tooltip could not be created, the safe calls
        // skip both setText/show and hide.
        if (show && !TextUtils.isEmpty(message)) {
            mRecycleBinToolTip?.setText(message)
            mRecycleBinToolTip?.show()
            ("设置回收站小气泡是否显示---show---" + show + "---text---" + message
                    + "--mRecycleBinToolTip is null--" + (mRecycleBinToolTip == null)).d()
        } else {
            mRecycleBinToolTip?.hide()
        }
    }

    /**
     * 记录点击回收站事件时间
     */
    internal fun recordRecycleBinClickTime() {
        if(`$ic` != null && `$ic`!!.invokeV(65538, this) != null) {
            return
        }

        // refreshRecycleBinTip reads this value back as clickTime.
        PersonalConfig.getInstance().putLong("click_recycle_bin_time", TimeUtils.getTime())
        PersonalConfig.getInstance().asyncCommit()
    }

    /**
     * 显示文件回收站，在我的页面显示回收站小气泡
     */
    fun refreshRecycleBinTip() {
        if(`$ic` != null && `$ic`!!.invokeV(1048577, this) != null) {
            return
        }

        // This switch defaults to false, so unless it is set the tip is hidden.
        if (!PersonalConfig.getInstance().getBoolean("RECYCLE_BIN_TIPS", false)) {
            showRecycleBinTip(false, "")
            return
        }

        val vipEndTime = AccountPrivilegeManager.vipEndTime()
        val sVipEndTime = AccountPrivilegeManager.sVipEndTime()
        val clickTime = PersonalConfig.getInstance().getLong("click_recycle_bin_time")
        val currentTime = TimeUtils.getTime()
        val recycleBinPrivilegeHelper = RecycleBinPrivilegeHelper()

        // The tip is hidden only when neither the svip end time nor the vip end time calls for it,
        // given the last click time.
        if (!recycleBinPrivilegeHelper.needsRecycleBinTip(clickTime,
                        currentTime, sVipEndTime) && !recycleBinPrivilegeHelper.needsRecycleBinTip(clickTime,
                        currentTime, vipEndTime)) {
            showRecycleBinTip(false, "")
            return
        }

        var originLevelName: String
        var keepPeriod: Int
        var periodText: String?

        when {
            //处于svip降级到vip中间期
            recycleBinPrivilegeHelper.isInNotifyWindow(currentTime, sVipEndTime) -> {
                // The svip window is checked first, so when both windows apply, the svip text is
                // used.
                originLevelName  = NetDiskApplication.getInstance().getResources().
                        getString(R.string.backup_svip)
                //设置离开保留期
                keepPeriod = if (sVipEndTime < vipEndTime) {
                    // A vip end time later than the svip end time selects the vip keep period;
                    // otherwise the no-vip period applies.
                    ConfigRecycleBin.vipKeepPeriod
                } else {
                    ConfigRecycleBin.noVipKeepPeriod
                }
                val periodType = recycleBinPrivilegeHelper.compareDayToDeadline(currentTime,
                        sVipEndTime)
                periodText = getPeriodText(periodType)
                // Unlike the vip branch, this stores the raw period type. The listener forwards
                // only positive values, so 1 is passed on a tap while 0 is not.
                updateKeepPeriodType(periodType)
            }
            // 处于vip降级到非vip 中间期
            recycleBinPrivilegeHelper.isInNotifyWindow(currentTime, vipEndTime) -> {
                //设置原等级名字
                originLevelName = NetDiskApplication.getInstance().getResources().
                        getString(R.string.backup_vip)
                //设置离开保留期
                keepPeriod = ConfigRecycleBin.noVipKeepPeriod
                val periodType = recycleBinPrivilegeHelper.compareDayToDeadline(currentTime,
                        vipEndTime)
                periodText = getPeriodText(periodType)
                // The type is mapped before storing: 0 becomes 20, and 1 becomes 21.
                updateKeepPeriodType(resolveVipPeriodCode(periodType))
            }
            else -> {
                showRecycleBinTip(false, "")
                // Resetting the type to -1 makes a later tap open the VIP page without a period
                // argument.
                updateKeepPeriodType(-1)
                return
            }
        }
        //显示小气泡
        val tipText = NetDiskApplication.getInstance().getResources().getString(R.string.recycle_bin_privilege_degrade,
                originLevelName, periodText, keepPeriod)
        // The format string takes the origin level name, the period text and the keep period, in
        // that order. periodText is empty for any type other than 0 or 1, yet the tip is still
        // shown.
        showRecycleBinTip(true, tipText)
    }

    /**
     * 生成文件回收站小气泡的文本
     *
     * @param deadline 给用户的提示类型
     *
     * @return 中间期文件保留周期的提示语
     */
    private fun getPeriodText(deadline: Int): String? {
        if(`$ic` != null) {
            val invokeI = `$ic`!!.invokeI(65543, this, deadline)
            if (invokeI != null) {
                return invokeI.objValue as String?
            }
        }

        // Unknown types fall through with this empty string rather than null.
        var periodText: String? = ""
        var statisticKey: String
        when (deadline) {
            0 -> {
                periodText = NetDiskApplication.getInstance().getResources().
                        getString(R.string.recycle_bin_period_before_deadline)
                //原等级降级时间前一天打统计
                statisticKey = "show_recycle_bin_pre_deadline_tip"
            }
            1 -> {
                periodText = NetDiskApplication.getInstance().getResources().
                        getString(R.string.recycle_bin_period_deadline_day)
                //原等级降级时间打统计
                statisticKey = "show_recycle_bin_deadline_day_tip"
            }
            else -> {
                "getPeriodText error!".d()
                statisticKey = ""
            }
        }
        // Types 0 and 1 each log their statistic, so every refresh that reaches this point logs
        // one event.
        if (!TextUtils.isEmpty(statisticKey)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statisticKey)
        }
        return periodText
    }

    /**
     * 记录跳转 vip 页面时使用的类型
     */
    private fun updateKeepPeriodType(periodType: Int) {
        if(`$ic` != null && `$ic`!!.invokeI(65545, this, periodType) != null) {
            return
        }

        mKeepPeriodType = periodType
    }

    /**
     * 将提示类型转换为 vip 页面类型
     */
    private fun resolveVipPeriodCode(periodType: Int) : Int {
        if(`$ic` != null) {
            val invokeI = `$ic`!!.invokeI(65544, this, periodType)
            if (invokeI != null) {
                return invokeI.intValue
            }
        }

        // Any type other than 0 or 1 maps to -1, which mKeepPeriodType treats as carrying no type.
        return when(periodType) {
            0 -> 20
            1 -> 21
            else -> -1
        }
    }
}
