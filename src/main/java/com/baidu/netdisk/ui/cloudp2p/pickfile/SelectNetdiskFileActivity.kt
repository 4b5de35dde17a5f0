/*
 * Hosts a cloud-file browsing fragment and, once that fragment reports picked files, shows a
 * bottom menu for copying or moving them into the folder given in the launch extras. onCreate
 * reads the extras before calling the base onCreate, and initView later hands the same bundle to
 * the fragment as its arguments. The activity implements the option-bar view interface, so the
 * operation helper built in initView can ask it for the selection, the target folder and the
 * select-all state. Most result callbacks are empty; only onMoveFinished acts, by ending the
 * fragment's edit mode.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentTransaction
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.widget.EmptyView
import com.baidu.netdisk.ui.widget.movecopy.BottomMenuBuilder
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.baidu.netdisk.uiframe.containerimpl.bottombar.CloudFileOperationHelper
import com.baidu.netdisk.uiframe.containerimpl.bottombar.ICloudFileOperationHelper
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView

/**
 * 选择网盘文件的界面
 */
class SelectNetdiskFileActivity : BaseActivity(), ICommonTitleBarClickListener, IOptionBarView {

    // 文件操作逻辑类
    internal var mOperationHelper: ICloudFileOperationHelper? = null
    /**
     * Stays -1 until onPickFiles runs, so isSelectAllFiles is false before any pick, because -1
     * never equals a list size of 0.
     */
    private var mAllFilesCount: Int = -1
    private var netdiskFileFragment: CloudP2PNetdiskFileFragment? = null
    // 已选中的文件
    private var mSelectList: ArrayList<CloudFile>? = null
    /**
     * Root folder, kept as the target whenever the launch extras carry no current-folder entry.
     */
    private var mCurrentFile: CloudFile = CloudFile("/")
    /**
     * Serves both as the source of the current folder and as the fragment's arguments.
     */
    private var mBundle: Bundle? = null
    /**
     * 记录TAG
     */
    internal var TAG: String = "SelectNetdiskFileActivity"

    override fun getLayoutId(): Int {
        return R.layout.select_netdisk_file_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val intent = intent
        mBundle = intent.getExtras()
        // A missing bundle is only logged; the activity still starts, with "/" as the target
        // folder.
        if (mBundle == null) {
            DebugLog.e(TAG, "mBundle = null")
        }
        mCurrentFile = mBundle?.getParcelable<CloudFile>(EXTRA_CURRENT_FOLDER_FILE)
                        ?: mCurrentFile
        // The extras are read before the base onCreate runs, so mBundle and mCurrentFile are
        // already set when setup continues.
        super.onCreate(savedInstanceState)
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("ubc_show_addfile_clouldpage")
    }

    override fun initView() {
        mTitleBar = CommonTitleBar(this);
        mTitleBar.setMiddleTitle(R.string.select_netdisk_file_title)
        mTitleBar.setTopTitleBarClickListener(this)
        netdiskFileFragment = CloudP2PNetdiskFileFragment()
        netdiskFileFragment?.setArguments(mBundle)
        // commitAllowingStateLoss lets the fragment be attached even after the state has been
        // saved, at the cost of losing this transaction if the activity is restored.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, netdiskFileFragment as CloudP2PNetdiskFileFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss()
        // The helper is created only here, so until initView runs the copy and move listeners
        // reach it through a safe call and do nothing.
        mOperationHelper = CloudFileOperationHelper(this, getContext());
    }

    /**
     * 返回按钮响应
     */
    override fun onBackButtonClicked() {
        // Back, from the title bar or the system, closes the activity at once without asking the
        // fragment first.
        finish()
    }

    override fun onRightButtonClicked(view: View?) {
    }

    override fun onBackPressed() {
        onBackButtonClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded by hand so the fragment sees the same request and result codes the
        // activity received.
        netdiskFileFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 选中文件的点击回调
     *
     * @param bundle
     */
    fun onPickFiles(bundle: Bundle) {
        mSelectList = bundle.getParcelableArrayList(EXTRA_SELECT_FILES)
        // getInt gives 0 when the key is missing; with a null list as well, isSelectAllFiles then
        // compares 0 with 0 and returns true.
        mAllFilesCount = bundle.getInt(EXTRA_ALL_FILES_COUNT)
        showMore()
        DebugLog.d(TAG, "选中文件个数--------" + mSelectList?.size);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("ubc_click_addfile_clouldpage_add");
    }


    /**
     * A new menu is built on every call, and the cast below needs initView to have set a
     * CloudFileOperationHelper.
     */
    override fun showMore() {
        val menu = BottomMenuBuilder(this)
        menu.addItem(R.string.bottom_bar_action_copy_to_current_dir,
                R.string.bottom_bar_action_copy_to_current_dir_desc, R.drawable.edit_tools_copy_btn,
                CopyClickListener(this))
        menu.addItem(R.string.bottom_bar_action_move_to_current_dir,
                R.string.bottom_bar_action_move_to_current_dir_desc, R.drawable.edit_tools_move_btn,
                MoveClickListener(this))
        (mOperationHelper as CloudFileOperationHelper).mCurrentPage = 1
        // A tap outside the dialog dismisses it without copying or moving anything.
        menu.setOutsideCancel(true).createDialog().show()
    }

    override fun getSelectedFiles(): List<CloudFile>? {
        return mSelectList
    }

    override fun showProcessingDialog(resId: Int) {
    }

    override fun dismissProcessingDialog() {
    }

    override fun onDeleteSuccess(status: Int) {
    }

    override fun handleCannotMoveFiles(cannotMoveFiles: HashSet<CloudFile>?) {
    }

    /**
     * The fragment leaves edit mode whatever the status and code are.
     */
    override fun onMoveFinished(status: Int, code: Int) {
        netdiskFileFragment?.cancelEditMode()
    }

    override fun onCollectionSuccess(operation: Int) {
    }

    override fun cancelCollectionSuccess(operation: Int) {
    }

    override fun onRenameSuccess(status: Int) {
    }

    override fun onDeleteFailed(status: Int) {
    }

    override fun cancelEditMode() {
    }

    override fun getViewActivity(): Activity {
        return this
    }

    override fun onRenameSuccess(oldPath: String?, newFilePath: String?, newFileName: String?) {
    }

    override fun getViewContext(): Context {
        return getContext()
    }

    override fun needSetPortrait(): Boolean {
        return true
    }

    override fun getEmptyView(): EmptyView? {
        return null
    }

    /**
     * Both the copy and the move listeners pass this folder to the helper as the destination.
     */
    override fun getCurrentPath(): CloudFile {
        return mCurrentFile
    }

    override fun isSelectAllFiles():Boolean {
        // For example, 5 files in total with 5 selected gives true, while 5 in total with 3
        // selected gives false.
        return mAllFilesCount == (mSelectList?.size?:0)
    }

    override fun getCurrentCategory(): Int {
        return -1
    }

    override fun getAudioItemListId(cloudFileList: List<CloudFile>?): ArrayList<String>? {
        return null
    }

    override fun onResume() {
        // The task-query tip is switched on only while this screen is in the foreground and
        // switched off again in onPause.
        TaskQueryCaller.setShowTaskQueryTip(true)
        super.onResume()
    }

    override fun onPause() {
        TaskQueryCaller.setShowTaskQueryTip(false)
        super.onPause()
    }

    companion object {
        const val EXTRA_SELECT_FILES = "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_SELECT_FILES"
        const val EXTRA_CURRENT_FOLDER_FILE = "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_CURRENT_FOLDER_FILE"
        const val EXTRA_ALL_FILES_COUNT = "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_ALL_FILES_COUNT"
        const val EXTRA_FORM_PAGE = "com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_FORM_PAGE"
        const val FORM_PAGE_SELECT_NETDISK_FILE = 100;
        fun getIntent(context: Activity?, bundle: Bundle?): Intent {
            // When no activity is given, the intent is built with a null context.
            val intent = Intent(context?.applicationContext ?: null, SelectNetdiskFileActivity::class.java);
            intent.putExtras(bundle)
            return intent
        }
    }
}
