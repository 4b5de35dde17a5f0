/*
 * Shows a bottom-sheet dialog for picking a sort key from up to five TimelineSortButton views in
 * one inflated layout. On construction, the button whose constant equals sortType is marked:
 * through the order icon when sortOrder is above zero, or through plain selection otherwise.
 * Callers register one callback per key. Each click runs that callback and then close(), which
 * slides the content down and dismisses the dialog when the animation ends. onCreate plays the
 * matching slide-up animation, and the back key also goes through close().
 */
package com.baidu.netdisk.ui.sortdialog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.IntRange
import com.baidu.netdisk.component.base.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * sortType is compared against the companion constants, and sortOrder is limited to 0 through 2;
 * zero selects the plain selected state and 1 or 2 is passed on to refreshOrderIcon.
 */
class SortDialog @JvmOverloads constructor(
    activity: Activity,
    theme: Int,
    sortType: Int,
    @IntRange(from = 0L, to = 2L) sortOrder: Int = 0
) : BottomSheetDialog(activity, theme) {
    /**
     * A sortType outside 1 to 5 matches no constant, so every button is passed false and none is
     * marked.
     */
    companion object SortDialogCompanion {
        const val SORT_BY_TIME = 1
        const val SORT_BY_NAME = 2
        const val SORT_BY_ATIME = 3
        const val SORT_BY_FILE_CATEGORY = 4
        const val SORT_BY_FILE_SIZE = 5
    }

    /**
     * These fields are nullable because findViewById returns null when the layout lacks the id;
     * every use is a safe call, so a missing button is silently skipped.
     */
    var sort_name: TimelineSortButton?
    var sort_atime: TimelineSortButton?
    var sort_time: TimelineSortButton?
    var root_view: LinearLayout?
    var sortFileCategory: TimelineSortButton?
    var sortFileSize: TimelineSortButton?

    init {
        setContentView(R.layout.layout_share_dir_sort_item_new)
        sort_name = findViewById<TimelineSortButton>(R.id.sort_name)
        sort_atime = findViewById<TimelineSortButton>(R.id.sort_a_time)
        sort_time = findViewById<TimelineSortButton>(R.id.sort_time)
        root_view = findViewById<LinearLayout>(R.id.root_view)
        sortFileCategory = findViewById<TimelineSortButton>(R.id.sort_file_category)
        sortFileSize = findViewById<TimelineSortButton>(R.id.sort_file_size)

        // For example, sortType 2 with sortOrder 1 calls sort_name.refreshOrderIcon(true, 1) and
        // passes false with order 1 to the other four buttons.
        if (showOrderIcon(sortOrder)) {
            sort_time?.refreshOrderIcon(sortType == SORT_BY_TIME, sortOrder)
            sort_name?.refreshOrderIcon(sortType == SORT_BY_NAME, sortOrder)
            sort_atime?.refreshOrderIcon(sortType == SORT_BY_ATIME, sortOrder)
            sortFileCategory?.refreshOrderIcon(sortType == SORT_BY_FILE_CATEGORY, sortOrder)
            sortFileSize?.refreshOrderIcon(sortType == SORT_BY_FILE_SIZE, sortOrder)
        } else {
            sort_time?.setButtonSelected(sortType == SORT_BY_TIME)
            sort_name?.setButtonSelected(sortType == SORT_BY_NAME)
            sort_atime?.setButtonSelected(sortType == SORT_BY_ATIME)
            sortFileCategory?.setButtonSelected(sortType == SORT_BY_FILE_CATEGORY)
            sortFileSize?.setButtonSelected(sortType == SORT_BY_FILE_SIZE)
        }
    }

    /**
     * 是否显示排序方式的三态图标
     * @param sortOrder the sort order policy
     * @return if true will show three states icon
     */
    private fun showOrderIcon(sortOrder: Int): Boolean = sortOrder > 0

    /**
     * 设置按时间排序的点击事件
     */
    fun setSortTimeClickListener(click: () -> Unit) {
        sort_time?.setOnClickListener(SortTimeClickListener(this, click))
    }

    /**
     * 设置按照修改时间排序的点击事件
     */
    fun setSortATimeClickListener(click: () -> Unit) {
        // Registering this listener also makes the button visible, as it does for the file
        // category and file size buttons; the time and name setters leave visibility unchanged.
        sort_atime?.setVisibility(View.VISIBLE)
        sort_atime?.setOnClickListener(SortATimeClickListener(this, click))
    }

    /**
     * 设置按名字排序的点击事件
     */
    fun setSortNameClickListener(click: () -> Unit) {
        sort_name?.setOnClickListener(SortNameClickListener(this, click))
    }

    /**
     * 设置按照文件类型排序的点击事件
     */
    fun setSortFileCategoryClickListener(click: () -> Unit) {
        sortFileCategory?.setVisibility(View.VISIBLE)
        sortFileCategory?.setOnClickListener(SortFileCategoryClickListener(this, click))
    }

    /**
     * 设置按照文件大小排序的点击事件
     */
    fun setSortFileSizeClickListener(click: () -> Unit) {
        sortFileSize?.setVisibility(View.VISIBLE)
        sortFileSize?.setOnClickListener(SortFileSizeClickListener(this, click))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing first drops any animation still attached, so the slide-up starts from a clean
        // state.
        root_view?.clearAnimation()
        root_view?.setAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_slide_from_down_to_top))
        root_view?.getAnimation()?.startNow()
    }

    fun close() {
        // A dialog that is no longer showing returns here, so repeated calls after dismissal do
        // nothing.
        if (!isShowing) {
            return
        }
        val animation = AnimationUtils.loadAnimation(context, R.anim.pop_slide_from_top_to_down)
        // fillAfter keeps the content at the slid-out position between the end of the animation
        // and the dismiss, so it does not jump back into view.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // dismiss is called directly only on the main looper; from any other thread it is
                // posted to the main thread. isShowing is checked again because the dialog may
                // have been dismissed while the animation ran.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (isShowing) {
                        dismiss()
                    }
                } else {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(DismissRunnable(this@SortDialog))
                }
            }
        })
        root_view?.clearAnimation()
        root_view?.startAnimation(animation)
    }

    override fun onBackPressed() {
        // Sending back presses through close() instead of the default handling makes the exit
        // animation play before dismissal.
        close()
    }

    /**
     * Posted from close() off the main thread; it checks isShowing again when it runs because the
     * dialog may already be gone.
     */
    private class DismissRunnable(private val dialog: SortDialog) : Runnable {
        override fun run() {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * The caller's callback runs before close(), so an exception thrown by the callback leaves the
     * dialog open.
     */
    private class SortTimeClickListener(private val dialog: SortDialog, private val click: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            click()
            dialog.close()
        }
    }

    private class SortATimeClickListener(private val dialog: SortDialog, private val click: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            click()
            dialog.close()
        }
    }

    private class SortNameClickListener(private val dialog: SortDialog, private val click: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            click()
            dialog.close()
        }
    }

    private class SortFileCategoryClickListener(private val dialog: SortDialog, private val click: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            click()
            dialog.close()
        }
    }

    private class SortFileSizeClickListener(private val dialog: SortDialog, private val click: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            click()
            dialog.close()
        }
    }
}
