/*
 * Shows a bottom sheet where the user picks how long a share link stays valid: forever, seven,
 * fourteen or thirty days, or a custom date chosen in a DateSelectDialog. The constructor sizes
 * the window, inflates the layout, wires one click listener per row and selects an initial mode.
 * Every row choice goes through switchMode, which moves the check mark and records periodMode.
 * Custom dates arrive through DateSetListener as text in the yyyy年MM月dd日 form and are held in
 * periodTime. On dismiss the mode and date go to the IRefreshListener, or to the finish callback
 * as epoch seconds.
 */
package com.baidu.netdisk.ui.share

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.ui.DateSelectDialog
import com.baidu.netdisk.utils.TimeUtil
import com.baidu.netdisk.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * When memoryMode is true the dialog restores its last mode and custom date from PersonalConfig
 * under modeKey and customKey, and saves later choices there; when false it opens on mode 0 and
 * stores nothing.
 */
class ShareLinkPeriodDialog(
    context: Context,
    private val memoryMode: Boolean = false,
    val modeKey: String = "share_period_mode_key",
    val customKey: String = "share_period_custom_key"
) : Dialog(context, R.style.BaiduNetDiskDialogTheme) {

    /**
     * Two-argument form that keeps the default storage keys.
     */
    constructor(context: Context, mode: Boolean) :
            this(context, mode, "share_period_mode_key", "share_period_custom_key")

    // 七天时间段
    private var sevenDayContainer: ViewGroup? = null
    // 永久时间段
    private var foreverContainer: ViewGroup? = null
    // 自定义时间段
    private var customContainer: ViewGroup? = null
    private var customTips: TextView? = null
    // 对话框整个界面的RootView
    private var contentContainer: View? = null
    private var back: View? = null
    private var cancel: View? = null
    private var finish: View? = null
    // 分享有效期模式 0：永久 1：七天 2：自定义 3：十四天 4：三十天
    private var periodMode = 0
    /**
     * Custom date as formatted by dateFormat, set only by a custom pick or by switchMode reading
     * it back; it is kept when another mode is chosen, and null is reported as an empty string.
     */
    private var periodTime: String? = null
    private var refresh: ((String, String) -> Unit)? = null
    /**
     * The same pattern is given to TimeUtil.stringtoDate in handlePeriodAction and
     * FinishClickListener, so dates written with this format can be parsed back.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)

    private var refreshListener: IRefreshListener? = null


    init {
        // Must run before setContentView in initView, since the platform rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            // Reuses the existing attributes when present so only size changes: full width,
            // content height, anchored at the bottom.
            val layoutParams: WindowManager.LayoutParams =
                window.attributes ?: WindowManager.LayoutParams()
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.BottomDialog_Animation)
        }
        // initView has to come before initData because switchMode looks up the check-mark images
        // in the inflated layout.
        initView()
        initData()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        refreshListener?.refreshPeriod(periodMode, periodTime ?: "")
    }

    /**
     * Close paths that go through dismiss, including the period rows, back, cancel and finish,
     * report the current mode and date before the window goes away.
     */
    override fun dismiss() {
        refreshListener?.refreshPeriod(periodMode, periodTime ?: "")
        super.dismiss()
    }


    /**
     * 初始化所有View控件基础信息
     */
    private fun initView() {
        val localInflate = LayoutInflater.from(context)
        contentContainer = localInflate.inflate(R.layout.layout_share_period_dialog, null)
        // Content is set here so the dialog's own findViewById calls below and in switchMode
        // resolve; the fourteen and thirty-day rows are typed non-null, so a layout without those
        // ids would throw.
        setContentView(contentContainer)
        contentContainer?.let {
            sevenDayContainer = it.findViewById(R.id.period_seven_day)
            foreverContainer = it.findViewById(R.id.period_forever)
            customContainer = it.findViewById(R.id.period_custom)
            customTips = it.findViewById(R.id.custom_tips)
            back = it.findViewById(R.id.back)
            cancel = it.findViewById(R.id.cancel)
            finish = it.findViewById(R.id.finish)

            // The custom row does not change the mode itself; it opens the date picker, and the
            // mode switches only after a date is chosen.
            customContainer?.setOnClickListener(CustomPeriodClickListener(this))
            foreverContainer?.setOnClickListener(ForeverPeriodClickListener(this))
            sevenDayContainer?.setOnClickListener(SevenDayPeriodClickListener(this))
            val fourteenDayContainer: ConstraintLayout = findViewById(R.id.period_fourteen_day)
            fourteenDayContainer.setOnClickListener(FourteenDayPeriodClickListener(this))
            val thirtyDayContainer: ConstraintLayout = findViewById(R.id.period_thirty_day)
            thirtyDayContainer.setOnClickListener(ThirtyDayPeriodClickListener(this))

            back?.setOnClickListener(BackClickListener(this))
            // The finish button gets its listener only from setFinishVisible.
            cancel?.setOnClickListener(CancelClickListener(this))
        }
    }

    /**
     * 初始化被选中的时间段
     */
    private fun initData() {
        if (memoryMode) {
            // With nothing stored yet the dialog opens on fourteen days (3); persist is false so
            // restoring the stored mode does not write it back.
            switchMode(PersonalConfig.getInstance().getInt(modeKey, 3), false)
        } else {
            switchMode(0, false)
        }
    }


    /**
     * 切换分享有效期方式
     */
    private fun switchMode(mode: Int, persist: Boolean = true) {
        // periodMode is set even when the layout is missing, so callbacks still see the new mode.
        periodMode = mode
        if (contentContainer != null) {
            // Clears all five marks first; for modes 0 to 4 one mark is then shown, and any other
            // value leaves none visible.
            hideAllImage()
            when (mode) {
                0 -> {
                    val imageView: ImageView = findViewById(R.id.select_second_line)
                    imageView.visibility = View.VISIBLE
                }

                1 -> {
                    val imageView: ImageView = findViewById(R.id.select_seven)
                    imageView.visibility = View.VISIBLE
                }

                2 -> {
                    val imageView: ImageView = findViewById(R.id.select_custom_line)
                    imageView.visibility = View.VISIBLE
                    // In memory mode the tip comes from the stored date, otherwise from this
                    // dialog's periodTime, which takes the date shown so that finish and refresh
                    // report it. An empty or null value leaves the tip and periodTime as they are.
                    val customValidTime =
                        if (memoryMode) {
                            PersonalConfig.getInstance().getString(customKey, "")
                        } else {
                            periodTime
                        }
                    if (customValidTime?.length ?: 0 > 0) {
                        customTips?.text = customValidTime
                        periodTime = customValidTime
                    }
                }

                3 -> {
                    val iv: ImageView? = findViewById(R.id.select_fourteen)
                    iv?.visibility = View.VISIBLE
                }

                4 -> {
                    val imageView: ImageView = findViewById(R.id.select_thirty)
                    imageView.visibility = View.VISIBLE
                }
            }
        }
        // Only user choices in memory mode are saved; the initial restore passes persist as false.
        if (persist && memoryMode) {
            PersonalConfig.getInstance().putInt(modeKey, mode)
        }
    }

    /**
     * 选中某一有效期前隐藏所有有效期条目的选中标记
     */
    private fun hideAllImage() {
        val selectSeven: ImageView = findViewById(R.id.select_seven)
        selectSeven.visibility = View.GONE
        val selectFourteen: ImageView = findViewById(R.id.select_fourteen)
        selectFourteen.visibility = View.GONE
        val selectThirty: ImageView = findViewById(R.id.select_thirty)
        selectThirty.visibility = View.GONE
        val selectForever: ImageView = findViewById(R.id.select_second_line)
        selectForever.visibility = View.GONE
        val selectCustom: ImageView = findViewById(R.id.select_custom_line)
        selectCustom.visibility = View.GONE
    }

    private class CustomPeriodClickListener(
        private val dialog: ShareLinkPeriodDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.handlePeriodAction()
        }
    }

    private class ForeverPeriodClickListener(
        private val dialog: ShareLinkPeriodDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.switchMode(0)
            dialog.dismiss()
        }
    }

    private class SevenDayPeriodClickListener(
        private val dialog: ShareLinkPeriodDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.switchMode(1)
            dialog.dismiss()
        }
    }

    private class FourteenDayPeriodClickListener(
        private val dialog: ShareLinkPeriodDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.switchMode(3)
            dialog.dismiss()
        }
    }

    private class ThirtyDayPeriodClickListener(
        private val dialog: ShareLinkPeriodDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.switchMode(4)
            dialog.dismiss()
        }
    }

    private class BackClickListener(
        private val dialog: ShareLinkPeriodDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    private class CancelClickListener(
        private val dialog: ShareLinkPeriodDialog
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    private fun handlePeriodAction() {
        val startTime = Calendar.getInstance()
        // The picker's earliest date is one day (86,400,000 ms) after TimeUtils.getTime().
        startTime.timeInMillis = TimeUtils.getTime() + (1 * 24 * 60 * 60 * 1000)
        val currentTime = Calendar.getInstance()
        val lastTime = PersonalConfig.getInstance().getString(customKey, "")
        val timeStamp =
            if (lastTime?.isNotEmpty() == true && memoryMode) {
                val selectDate = TimeUtil.stringtoDate(lastTime, "yyyy年MM月dd日")
                val time = selectDate.time
                if (time > TimeUtils.getTime() + (1 * 24 * 60 * 60 * 1000))
                    time
                else
                    TimeUtils.getTime() + (1 * 24 * 60 * 60 * 1000)
            } else
                TimeUtils.getTime() + (1 * 24 * 60 * 60 * 1000)
        currentTime.timeInMillis = timeStamp
        // The end limit comes from endDate, which is computed afresh each time the picker opens.
        DateSelectDialog.Builder(context)
            .setStartCalendar(startTime)
            .setEndCalendar(endDate)
            .setCurrentCalendar(currentTime)
            .setListener(DateSetListener(this))
            .show()

    }

    /**
     * 设置默认时间段一年以后
     */
    private val endDate: Calendar
        get() {
            val endDate: Calendar = Calendar.getInstance()
            val month: Int = endDate.get(Calendar.MONTH)
            val year: Int = endDate.get(Calendar.YEAR)
            val day: Int = endDate.get(Calendar.DAY_OF_MONTH)
            // Moves today one year ahead and recomputes month and day with getMaxDay; e.g. on 15
            // March 2024 Calendar.MONTH is 2, getMaxDay(2024, 2) is 29, 15 / 29 = 0 and 15 % 29 =
            // 15, giving 15 March 2025.
            endDate.set(Calendar.YEAR, year + 1)
            endDate.set(Calendar.MONTH, month + day / getMaxDay(year, month))
            endDate.set(Calendar.DAY_OF_MONTH, day % getMaxDay(year, month))
            return endDate
        }

    /**
     * Shows or hides only the seven, fourteen and thirty-day rows; the forever and custom rows
     * stay as they are and the selected mode is not changed.
     */
    fun daysVisible(visible: Boolean) {
        if (visible) {
            sevenDayContainer?.visibility = View.VISIBLE
            val fourteenDayContainer: ConstraintLayout = findViewById(R.id.period_fourteen_day)
            fourteenDayContainer.visibility = View.VISIBLE
            val thirtyDayContainer: ConstraintLayout = findViewById(R.id.period_thirty_day)
            thirtyDayContainer.visibility = View.VISIBLE
        } else {
            sevenDayContainer?.visibility = View.GONE
            val fourteenDayContainer: ConstraintLayout = findViewById(R.id.period_fourteen_day)
            fourteenDayContainer.visibility = View.GONE
            val thirtyDayContainer: ConstraintLayout = findViewById(R.id.period_thirty_day)
            thirtyDayContainer.visibility = View.GONE
        }
    }

    private class DateSetListener(private val dialog: ShareLinkPeriodDialog) :
            DateSelectDialog.OnDateSetListener {

        override fun onDateSelected(date: String) {}

        override fun onCalendarSelected(calendar: Calendar) {
            // periodTime and the tip are set before switchMode(2) so that, outside memory mode,
            // switchMode reads this date back from periodTime; in memory mode the date is stored
            // first for the same reason.
            val selectedTime: String = dialog.dateFormat.format(calendar.time)
            dialog.periodTime = selectedTime
            dialog.customTips?.text = selectedTime
            if(dialog.memoryMode) {
                PersonalConfig.getInstance().putString(dialog.customKey,selectedTime)
            }
            // Picking a date selects the custom mode but leaves the dialog open.
            dialog.switchMode(2)
        }
    }

    /**
     * 根据年，月获取对应的月份天数
     */
    private fun getMaxDay(year: Int, month: Int): Int {
        // Months are numbered with 2 as February and 4, 6, 9 and 11 as the 30-day months; any year
        // divisible by 4 gets a 29-day February.
        return when {
            year % 4 == 0 && month == 2 -> 29
            month == 2 -> 28
            month == 4 || month == 6 || month == 9 || month == 11 -> 30
            else -> 31
        }
    }

    /**
     * Reports through the given lambda and calls super.dismiss directly, so the IRefreshListener
     * is not called on this path.
     */
    fun dismissAndRefresh(refresh: (Int, String) -> Unit) {
        refresh(periodMode, periodTime ?: "")
        super.dismiss()
    }

    /**
     * Acts only when the layout has a finish view: it swaps the back button for cancel and makes
     * finish report the choice before closing.
     */
    fun setFinishVisible(finishCallBack: (time: Long) -> Unit) {
        finish?.let {
            it.visibility = View.VISIBLE
            back?.visibility = View.GONE
            cancel?.visibility = View.VISIBLE
            it.setOnClickListener(FinishClickListener(this, finishCallBack))
        }
    }

    private class FinishClickListener(
        private val dialog: ShareLinkPeriodDialog,
        private val finishCallBack: (time: Long) -> Unit
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // -1 means no custom date: any mode other than 2, or mode 2 with no date set.
            // Otherwise the parsed date in milliseconds is divided by 1000, e.g. 1,700,000,000,000
            // ms becomes 1,700,000,000 s.
            var time = -1L
            val selectedTime: String? = dialog.periodTime
            if (dialog.periodMode == 2 && selectedTime != null) {
                val selectDate: Date = TimeUtil.stringtoDate(selectedTime, "yyyy年MM月dd日")
                time = selectDate.getTime() / 1000
            }
            finishCallBack(time)
            // dismiss then also notifies the IRefreshListener, after finishCallBack has run.
            dialog.dismiss()
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setRefreshListener(listener: IRefreshListener) {
        refreshListener = listener
    }

    fun setVideoMode(){
    }

    /**
     * 对话框消失时刷新外部执行回调
     */
    interface IRefreshListener {
        /**
         * @p1 validMode 选择的有效期模式
         *
         * @p2 periodTime 当选择的有效期模式为自定义时间段模式时对应的时间
         */
        fun refreshPeriod(validMode: Int, periodTime: String)
    }

}
