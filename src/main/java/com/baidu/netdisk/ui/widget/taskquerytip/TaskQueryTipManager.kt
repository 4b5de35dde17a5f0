/*
 * Shows one floating status bar for background file-manager tasks over whichever activity is
 * resumed, and reacts to taps and closes on it. Broadcast beans enter through showTaskQueryTip and
 * are posted to the main thread. There ShowToastRunnable picks a progress, success or failed style
 * by taskStatus and stores the bean in the shared taskBean, which later clicks, closes and titles
 * read. Lifecycle callbacks registered by init move the single LoadingToastView into each resumed
 * activity's content layout and take it out on pause, so init must run before any tip can appear.
 * A success hides itself after a delay, while a failure stays until it is closed or tapped, which
 * opens the duplicate-files page, a no-space guide or the failed-list dialog.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.NetDiskApplication
import com.baidu.netdisk.R
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.preview.OpenFileHelper
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog
import com.baidu.netdisk.util.StatusBarUtils
import java.io.Serializable
import java.lang.ref.WeakReference

@Tag("TaskQueryTip")
object TaskQueryTipManager : LoadingToastListener {
    const val OFFSET_X = 17
    const val BOTTOM_MARGIN = 78
    /**
     * Single view reused across every activity; it is built with the application context, so it
     * can be moved between activities without holding one of them.
     */
    private var toastView: LoadingToastView? = null
    /**
     * Weak so this object does not keep a finished activity's views alive; detachFromActivity
     * compares against it to decide whether a pause concerns the current host.
     */
    private var contentLayoutRef: WeakReference<FrameLayout>? = null
    private var tipShown: Boolean = false
    /**
     * Last bean shown; click, close logging, titles and the duplicate-files or failed-list screens
     * read it, and resetState clears it.
     */
    private var taskBean: FileManagerBroadcastBean? = null
    private val safeBoxHelper = SecondPwdInfoCatchHelper()
    /**
     * Checked only in addToActivityLayout: when false, showTaskQueryTip still updates the view,
     * but resume never attaches it, and addToGroup ignores this flag.
     */
    private var isTipEnabled = false  // 默认不显示，需要手动开启
    /**
     * When true, the bar goes to the bottom of the content layout even if task_query_layout
     * exists.
     */
    private var isPlusSignHidden = false  // 默认不隐藏加号
    /**
     * Main-looper handler used only for the delayed ResetStateRunnable, so a newer bean can cancel
     * a pending auto-hide.
     */
    private val resetHandler = Handler(Looper.getMainLooper())

    /**
     * One shared instance mutated by both update methods; fields one method leaves untouched keep
     * what the other set, e.g. gravity stays BOTTOM after updateLayoutParams2 runs.
     */
    private val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)

    fun isTipEnabled(): Boolean = isTipEnabled
    
    fun setTipEnabled(enabled: Boolean) {
        isTipEnabled = enabled
    }
    
    fun isPlusSignHidden(): Boolean = isPlusSignHidden
    
    fun setPlusSignHidden(hidden: Boolean) {
        isPlusSignHidden = hidden
    }

    fun getLayoutParams() = layoutParams

    private var hasInit = false
    
    /**
     * Guarded by hasInit, so a second call registers no second set of callbacks and creates no
     * second view.
     */
    fun init() {
        if(hasInit){
            return
        }
        hasInit = true
        "设置生命周期".d()
        val application = NetDiskApplication.getNetdiskApplication()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity?) {
            }

            override fun onActivityResumed(activity: Activity?) {
                // Paired with the pause hook so the view has at most one parent as the user moves
                // between activities.
                attachToActivity(activity)
            }

            override fun onActivityPaused(activity: Activity?) {
                detachFromActivity(activity)
            }

            override fun onActivityStopped(activity: Activity?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            }

            override fun onActivityDestroyed(activity: Activity?) {
            }
        })
        // Until this runs, toastView is null and every show or attach call does nothing through
        // the safe calls.
        createToastView()
    }

    private fun createToastView() {
        "实例化异步条样式view".d()
        if (toastView != null) {
            return
        }
        toastView = LoadingToastView(BaseApplication.getInstance())
        toastView?.listener = this
        toastView?.visibility = View.GONE
    }

    /**
     * Bottom-docked mode used when the bar sits directly in the content layout: 17 dp on each side
     * and 78 dp above the bottom edge.
     */
    private fun updateLayoutParams() {
        // 底部浮层展示：设置左右边距和底部边距
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.leftMargin = StatusBarUtils.dpToPx(17f, BaseApplication.getInstance())
        layoutParams.rightMargin = StatusBarUtils.dpToPx(17f, BaseApplication.getInstance())
        layoutParams.bottomMargin = StatusBarUtils.dpToPx(78f, BaseApplication.getInstance())
        toastView?.layoutParams = layoutParams
    }

    /**
     * Mode used inside task_query_layout or a caller's group: 17 dp sides and top, no bottom
     * margin; gravity is not set here.
     */
    private fun updateLayoutParams2() {
        layoutParams.leftMargin = StatusBarUtils.dpToPx(17f, BaseApplication.getInstance())
        layoutParams.rightMargin = StatusBarUtils.dpToPx(17f, BaseApplication.getInstance())
        layoutParams.topMargin = StatusBarUtils.dpToPx(17f, BaseApplication.getInstance())
        layoutParams.bottomMargin = StatusBarUtils.dpToPx(0f, BaseApplication.getInstance())
        toastView?.layoutParams = layoutParams
    }

    /**
     * Posting lets callers on any thread report status, while all view work runs on the main
     * thread in posting order.
     */
    fun showTaskQueryTip(data: FileManagerBroadcastBean) {
        // 直接使用 FileManagerBroadcastBean 作为数据载体
        val handler = Handler(Looper.getMainLooper())
        handler.post(ShowToastRunnable(data))
    }
    internal class ShowToastRunnable(private val bean: FileManagerBroadcastBean) : Runnable {
        override fun run() {
            // Cancels an auto-hide queued by an earlier success so it cannot hide this newer
            // task's bar three seconds later.
            resetHandler.removeCallbacks(ResetStateRunnable)
            taskBean = bean
            // Unknown statuses are drawn as progress.
            when (bean.taskStatus) {
                "running" -> TaskQueryTipManager.showProgressToast(bean)
                "success" -> TaskQueryTipManager.showSuccessToast(bean)
                "failed" -> TaskQueryTipManager.showFailedToast(bean)
                else -> TaskQueryTipManager.showProgressToast(bean)
            }
            // Only makes the view visible; if it has no parent, because the tip is disabled or no
            // activity attached it, nothing appears.
            toastView?.visibility = View.VISIBLE
        }
    }

    private fun showSuccessToast(bean: FileManagerBroadcastBean) {
        "显示成功异步条".d()
        toastView?.let {
            it.setLeftImageView(getStatusDrawable(bean.taskStatus))
            it.setToastText(getSuccessTitle(bean.taskType))
            // A success always shows a full bar, whatever bean.progress holds.
            it.setProgress(100)
            it.stopLeftLoading()
            it.listener = this
        }

        tipShown = true
        refreshSharedFolder()

        val taskHandler = resetHandler
        // 3000 ms later resetState hides the bar and clears taskBean, unless a new bean cancels it
        // first.
        taskHandler.postDelayed(ResetStateRunnable, 3000)
    }
    
    /**
     * A single object, so removeCallbacks can match it by identity; a fresh Runnable per post
     * could not be removed.
     */
    private object ResetStateRunnable : Runnable {
        override fun run() {
            resetState()
        }
    }

    /**
     * No auto-hide is queued: the failed bar stays until closed or until a click path resets it.
     */
    private fun showFailedToast(bean: FileManagerBroadcastBean) {
        "显示失败异步条".d()
        toastView?.let {
            it.setLeftImageView(getStatusDrawable(bean.taskStatus))
            it.setToastText(getFailureTitle(bean))
            it.stopLeftLoading()
            it.listener = this
            it.hideProgressBar()
        }
        
        tipShown = true
    }


    /**
     * Sets neither the left image nor the listener; the listener assigned in createToastView is
     * relied on.
     */
    private fun showProgressToast(bean: FileManagerBroadcastBean) {
        "显示进度异步条 ${bean.progress}".d()
        toastView?.let {
            it.startLeftLoading()
            it.setToastText(getRunningTitle(bean.taskType))
            it.setProgress(bean.progress)
        }
        tipShown = true
    }

    /**
     * Removes the view from its current parent first, because Android throws if a view that
     * already has a parent is added to another group.
     */
    fun addToGroup(view: ViewGroup?) {
        if (view == null) {
            return
        }
        removeFromParent()
        view.addView(toastView)
        updateLayoutParams2()
    }

    /**
     * A pause from an activity other than the one last attached to leaves the bar where it is.
     */
    private fun detachFromActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        // 如果当前保存的 content 布局不是传入 Activity 的 content 布局，不处理
        if (getContentLayout() != findContentLayout(activity)) {
            return
        }
        removeFromParent()
    }

    /**
     * If the activity has no FrameLayout content view, the stored reference becomes null and
     * addToActivityLayout returns without adding.
     */
    private fun attachToActivity(activity: Activity?) {
        removeFromParent()
        setContentLayout(findContentLayout(activity))
        addToActivityLayout(activity)
    }

    private fun removeFromParent(){
        // Only a ViewGroup parent can remove the child; any other parent type is skipped.
        if (toastView != null && toastView?.getParent() != null) {
            (toastView?.getParent() as? ViewGroup)?.removeView(toastView)
        }
    }
    private fun addToActivityLayout(activity: Activity?) {
        // 如果任务查询提示条功能未启用，直接返回
        if (!isTipEnabled) {
            return
        }
        
        if (toastView == null) {
            return
        }
        val layout = getContentLayout() ?: return
        val taskLayout = layout.findViewById<FrameLayout?>(R.id.task_query_layout)
        // Example: a layout with task_query_layout and the plus sign shown puts the bar inside it
        // with top margins; otherwise it is docked at the content bottom.
        if (taskLayout != null && !isPlusSignHidden) {
            // 如果R.id.task_query_layout存在且加号未隐藏，就放在里面
            taskLayout.addView(toastView)
            updateLayoutParams2()
            " 有加号的 ${activity?.localClassName}".d()
        } else {
            // 如果R.id.task_query_layout不存在或加号被隐藏，就放在 content 布局里
            layout.addView(toastView)
            updateLayoutParams()
            " 无加号的 ${activity?.localClassName}".d()
        }
    }

    private fun getContentLayout(): FrameLayout? {
        // Null if never set, cleared, or the layout has been garbage-collected.
        return contentLayoutRef?.get()
    }

    private fun setContentLayout(layout: FrameLayout?) {
        // Cleared first so a null layout leaves no stale reference behind.
        contentLayoutRef = null
        if (layout != null) {
            contentLayoutRef = WeakReference<FrameLayout>(layout)
        }
    }

    private fun findContentLayout(activity: Activity?): FrameLayout? {
        // android.R.id.content is the parent of the activity's setContentView content; the safe
        // cast yields null if it is not a FrameLayout.
        return activity?.window?.decorView?.findViewById<View>(android.R.id.content) as? FrameLayout
    }


    /**
     * Logs before resetState, because resetState clears taskBean and the log reads its status.
     */
    override fun close() {
        logCloseEvent()
        resetState()
    }
    
    /**
     * Hides the view and clears the bean, but neither detaches the view nor cancels a pending
     * auto-hide.
     */
    fun resetState() {
        tipShown = false
        toastView?.visibility = View.GONE
        taskBean = null
    }

    /**
     * A null bean is treated as failed, which handleFailedClick ignores; taps while running do
     * nothing.
     */
    override fun click() {
        when (taskBean?.taskStatus ?: "failed") {
            "success" -> openResultDir()
            "failed" -> handleFailedClick()
        }
    }

    /**
     * When destDir is null or a safe-box path the tap does nothing and the bar stays; otherwise
     * the folder opens in the top activity and the bar hides.
     */
    private fun openResultDir() {
        if (taskBean != null) {
            //目录为空，禁止跳转
            if (taskBean!!.destDir == null) {
                return
            }
            //目标路径为安全箱，此时禁止打开
            if (safeBoxHelper.isSafeBoxPath(taskBean!!.destDir)) {
                return
            }
            logClickEvent("success_look")
            // 使用 OpenFileHelper 打开目标目录
            val openFileHelper = OpenFileHelper()
            openFileHelper.openInNetdiskRefresh(
                    BaseActivity.getTopActivity(),
                    CloudFile(taskBean!!.destDir)
            )
            resetState()
        }
    }

    /**
     * Checks run in order: failedType 4 is ignored, space error codes open a guide, then the
     * duplicate page, then the failed list. Example: failedType 2 with taskError -10 opens the
     * no-space guide, because the error check comes first.
     */
    private fun handleFailedClick() {
        if (taskBean == null) {
            return
        }
        if (taskBean!!.failedType == 4) {
            return
        }
        when (taskBean?.taskError) {
            36009,
            -32,
            -10 -> {
                // The bar is reset by the guide's dismiss listener, so it stays visible while the
                // guide is open.
                showNoSpaceDialog()
                logClickEvent("abnormal_look")
                return
            }
            -19 -> {
                CommonApiCaller.showSafeBoxNoSpaceGuide(BaseActivity.getTopActivity(), BaseApplication.getInstance().getString(R.string.safe_box_no_space_move_in), "move_in", SafeBoxDismissListener )
                logClickEvent("abnormal_look")
                return
            }
        }
        if (taskBean?.failedType == 2 && taskBean?.taskError != 4) {
            openDupFilesPage()
            logClickEvent("same_name_look")
            resetState()
            return
        }

        if (taskBean?.taskType == 3) {
            openDupFilesPage()
            logClickEvent("same_name_look")
            resetState()
        } else {
            // The failed-list path never calls resetState, so the bar remains after that dialog
            // closes.
            taskBean?.list?.let {
                it.isEmpty()
                if (taskBean?.list != null) {
                    showFailedListDialog()
                    logClickEvent("abnormal_look")
                }
            }
        }
    }

    private fun showNoSpaceDialog() {
        CommonApiCaller.showCopyNoSpaceGuide(BaseActivity.getTopActivity(), CopyNoSpaceDismissListener)
    }

    /**
     * Stateless singletons, so passing them to the guides holds no activity reference.
     */
    private object CopyNoSpaceDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            resetState()
        }
    }

    private object SafeBoxDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            resetState()
        }
    }

    private fun openDupFilesPage() {
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; the bean goes as a
        // Parcelable and the task type as a boxed Serializable.
        val intent = Intent(BaseApplication.getInstance(), FileManagerDupFilesActivity::class.java)
        intent.putExtra("extra_file_manager_result", taskBean as Parcelable?)
        intent.putExtra("extra_task_type", taskBean?.taskType as Serializable?)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.getInstance().startActivity(intent)
    }

    private fun refreshSharedFolder() {
        // Requests a fresh listing of destDir only when the bean sets callList and destDir is
        // non-null.
        if (taskBean != null && taskBean!!.callList) {
            if (taskBean!!.destDir == null) return
            "刷新共享给我的文件夹数据".d()
            CloudFileServiceHelper2.getDirectoryFileList(BaseApplication.getInstance(),
                    null,
                    taskBean!!.destDir,
                    false)
        }
    }

    private fun showFailedListDialog() {
        // No dialog when no entry has a non-empty from path.
        if (!hasFailedFiles(taskBean)) {
            return
        }
        val topActivity: Activity = BaseActivity.getTopActivity()
        val taskType = taskBean?.taskType ?: 0
        val failedListDialog = TaskQueryFailedListDialog(topActivity, taskType, taskBean)
        val btnTxt: String = BaseApplication.getInstance().getString(R.string.button_iknow)
        failedListDialog.setButtonText(btnTxt)
        failedListDialog.setOnDialogCtrListener(FailedListDialogCtrListener(failedListDialog))
        failedListDialog.show()
    }

    /**
     * 对话框控制接口
     */
    private class FailedListDialogCtrListener internal constructor(private val failedListDialog: TaskQueryFailedListDialog) : DialogCtrListener {
        /**
         * Both buttons call markSuccess; only OK dismisses the dialog here.
         */
        override fun onOkBtnClick() {
            FileManagerConfig().markSuccess()
            failedListDialog.dismiss()
        }

        override fun onCancelBtnClick() {
            FileManagerConfig().markSuccess()
        }
    }

    private fun hasFailedFiles(bean: FileManagerBroadcastBean?): Boolean {
        if (bean?.list == null) {
            return false
        }
        // Example: entries with from null and "" give false; adding one with "/a" gives true.
        return bean.list.firstOrNull { !it.from.isNullOrEmpty() } != null
    }

    private fun getRunningTitle(taskType: Int): String {
        // 5 selects the copy strings, 1 delete, any other value move; the same mapping repeats in
        // the title helpers below.
        val resId = when (taskType) {
            5 -> R.string.filemanager_copy_running_tip
            1 -> R.string.filemanager_delete_running_tip
            else -> R.string.filemanager_move__running_tip
        }
        return BaseApplication.getInstance().getString(resId)
    }


    private fun getSuccessTitle(taskType: Int): String {
        val destDir = taskBean?.destDir
        // Checks run in order: an empty destDir gives non-clickable text naming the task, a
        // safe-box path gives the safe-box text, and anything else the per-type success tip.
        if (destDir.isNullOrEmpty()) {
            return BaseApplication.getInstance().getString(R.string.filemanager_success_without_clickable, getTaskName(taskType))
        }

        if (safeBoxHelper.isSafeBoxPath(destDir)) {
            return BaseApplication.getInstance().getString(R.string.filemanager_success_safe_box, getTaskName(taskType))
        }

        val resId = when (taskType) {
            5 -> R.string.filemanager_copy_success_tip
            1 -> R.string.filemanager_delete_success_tip
            else -> R.string.filemanager_move_success_tip
        }
        return BaseApplication.getInstance().getString(resId)
    }

    /**
     * Each call also reports display events. Example: taskError -19 with taskType 1 matches
     * neither branch, logs quota_over, then falls through and, unless failedType is 2 or 3, logs
     * abnormal as well.
     */
    private fun getFailureTitle(bean: FileManagerBroadcastBean): String {
        if (bean.failedType == 4) {
            logDisplayEvent("abnormal")
            return BaseApplication.getInstance().getString(R.string.network_exception)
        }

        if (bean.taskError == 36009 ||
                bean.taskError == -32 ||
                bean.taskError == -10 ||
                bean.taskError == -19) {
            when {
                bean.taskType == 5 -> {
                    // 复制空间不足
                    return BaseApplication.getInstance().getString(R.string.filemanager_error_space,
                            BaseApplication.getInstance().getString(R.string.filemanager_copy))
                }
                bean.taskType == 0 -> {
                    return BaseApplication.getInstance().getString(R.string.filemanager_error_space,
                            BaseApplication.getInstance().getString(R.string.filemanager_move))
                }
            }
            logDisplayEvent("quota_over")
        }
        if (bean.failedType == 2 && taskBean?.taskError != 4) {
            logDisplayEvent("same_name")
            return BaseApplication.getInstance().getString(R.string.filemanager_error_dup_file)
        }

        if (bean.failedType == 3) {
            logDisplayEvent("same_name")
            return BaseApplication.getInstance().getString(R.string.filemanager_error_dup_file)
        }

        logDisplayEvent("abnormal")
        // Empty list gives the title text, a list with a non-empty from gives the tip text, and a
        // null list or all-blank from entries falls back to the title.
        if (bean.list?.isEmpty() == true) {
            return BaseApplication.getInstance().getString(getFailedTitleResId(bean.taskType))
        }
        if (hasFailedFiles(bean)) {
            return BaseApplication.getInstance().getString(getFailedTipResId(bean.taskType))
        }
        return BaseApplication.getInstance().getString(getFailedTitleResId(bean.taskType))
    }

    private fun getFailedTipResId(taskType: Int): Int = when (taskType) {
        5 -> R.string.filemanager_copy_failed_tip
        1 -> R.string.filemanager_delete_failed_tip
        else -> R.string.filemanager_move_failed_tip
    }

    private fun getFailedTitleResId(taskType: Int): Int = when (taskType) {
        5 -> R.string.filemanager_copy_failed_title
        1 -> R.string.filemanager_delete_failed_title
        else -> R.string.filemanager_move_failed_title
    }

    private fun getTaskName(taskType: Int): String {
        val resId = when (taskType) {
            5 -> com.baidu.netdisk.component.base.R.string.filemanager_copy
            1 -> com.baidu.netdisk.component.base.R.string.filemanager_delete
            else -> com.baidu.netdisk.component.base.R.string.filemanager_move
        }
        return BaseApplication.getInstance().getString(resId)
    }


    private fun getStatusDrawable(taskStatus: String): Drawable {
        // Any status besides success and failed gets the loading image.
        val drawableId = when (taskStatus) {
            "success" -> R.drawable.ic_succeed_green
            "failed" -> R.drawable.ic_failed
            else -> R.drawable.image_loading_small
        }
        return BaseApplication.getInstance().resources.getDrawable(drawableId)
    }

    private fun logCloseEvent() {
        // A null status logs nothing, and statuses other than the three listed are ignored.
        if (taskBean?.taskStatus != null) {
            when (taskBean?.taskStatus) {
                "running" -> logClickEvent("ongoing_close")
                "failed" -> logClickEvent("abnormal_close")
                "success" -> logClickEvent("success_close")
            }
        }
    }

    private fun logClickEvent(ext: String) {
        // Event id and fields are fixed; only ext varies between calls.
        UBCStatistics.onEventStatistics(
                "2217",
                "file",
                "click",
                "error",
                ext,
                ""
        )
    }

    private fun logDisplayEvent(ext: String) {
        UBCStatistics.onEventStatistics(
                "2218",
                "file",
                "display",
                "error",
                ext,
                ""
        )
    }
}
