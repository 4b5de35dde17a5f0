/*
 * Shows a bottom sheet that lists add and upload actions in a four-column grid and finishes its
 * host activity when the sheet closes. initView reads the launch arguments and builds a
 * create-folder helper, and wires that helper to CreateDirectoryResultReceiver so the result of
 * creating a folder comes back here. On success the receiver sends the new path to the host
 * activity, sets result code 12 and finishes it. The safe_notice view instead finishes the
 * activity with result code 16.
 */
package com.baidu.netdisk.ui.cloudfile.addandupload

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.main.caller.FileObjectFactory
import com.baidu.netdisk.main.caller.FsConstantsAccessor
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.MainActivity
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ResultCallback
import com.baidu.netdisk.widget.customrecyclerview.PullWidgetRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.themeskin.utils.BarColorUtils
import kotlinx.android.synthetic.main.add_and_upload_dialog_fragment.*

@Tag("AddAndUploadDialogFragment")
class AddAndUploadDialogFragment : BottomSheetDialogFragment() {

    private var createDirectoryResultReceiver: CreateDirectoryResultReceiver? = null
    private var builder: AddAndUploadMenu? = null
    private var createFolderHelperFromUpload: ICreateFolderHelper? = null
    private var createDirectoryResultView: ResultCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is already in place when the dialog is
        // built later in the lifecycle.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NetDisk_BottomSheetTrans)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_and_upload_dialog_fragment, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Pins the window to the bottom of the screen so the sheet opens from below.
        dialog.window?.setGravity(Gravity.BOTTOM)
        BarColorUtils.setStatusBar(dialog.window)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because the activity and the views inflated in onCreateView both exist by this
        // point.
        initView()
    }

    fun initView() {
        // If the fragment is detached, nothing is wired and the grid stays as inflated.
        val activity = activity ?: return
        // Missing arguments fall back to addFrom 0 and the root path "/".
        val addFrom = arguments?.getInt("extra_add_from") ?: 0
        val createFolderPath = arguments?.getParcelable<CloudFile>("create_folder_path") ?: CloudFile("/")

        safe_notice.setOnClickListener(FinishOnClickListener(activity))

        // The result view is built first because the receiver wraps it. Handler() binds to the
        // current thread's looper, which is the main thread during this lifecycle call.
        createDirectoryResultView = CreateDirectoryResultView(activity)
        createDirectoryResultReceiver = createDirectoryResultView?.let {
            CreateDirectoryResultReceiver(this, Handler(), it)
        }
        // Passing the receiver here is what routes a finished folder creation to
        // CreateDirectoryResultReceiver.onSuccess.
        createFolderHelperFromUpload = FileObjectFactory.createFolderHelper(
            activity,
            createDirectoryResultReceiver,
            createFolderPath.getFilePath(),
            null,
            FsConstantsAccessor.getCreateFolderHelper2CreateFolderFromMenu()
        )

        val createFolderHelper = createFolderHelperFromUpload
        // With no helper, no menu is built and no statistics event is sent.
        if (createFolderHelper != null) {
            builder = AddAndUploadMenu(activity, addFrom, createFolderPath, createFolderHelper)
            builder?.let {
                val uploadView = upload_recyclerview
                initRecyclerView(
                    uploadView,
                    it.fillItemsForLayout(ArrayList())
                )
            }
            // Only addFrom 0 and addFrom 1 report an event, each with its own label. Any other
            // value reports nothing.
            when (addFrom) {
                0 -> {
                    UBCStatistics.onEventStatistics("2146", "index", "", "", "add_page_folder", null)
                }
                1 -> {
                    UBCStatistics.onEventStatistics("2146", "index", "", "", "add_page_index", null)
                }
                else -> {
                }
            }
        }
    }

    private fun initRecyclerView(uploadReCyclerView: PullWidgetRecyclerView, list: List<UploadGridItem>) {

        // An empty item list hides the grid instead of showing a blank area.
        if (list.isEmpty()) {
            uploadReCyclerView.visibility = View.GONE
            return
        }

        // Items wrap into rows of four. For example, six items give one full row and a second row
        // of two.
        val gridLayoutManager = GridLayoutManager(context, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        uploadReCyclerView.layoutManager = gridLayoutManager
        uploadReCyclerView.adapter = UploadGridAdapter(list)
        uploadReCyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * 恢复对话框窗口的可见性
     */
    override fun onStop() {
        super.onStop()
        dialog?.window?.decorView?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes any dialog the helper still has open so it does not outlive this fragment.
        createFolderHelperFromUpload?.dismissDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // However the sheet is dismissed, the host activity is finished as well.
        activity?.finish()
    }

    class FinishOnClickListener(private val activity: FragmentActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Unlike a successful folder creation, which returns 12 with a path, this returns 16
            // with no data.
            activity.setResult(16)
            activity.finish()
        }
    }

    class CreateDirectoryResultReceiver constructor(
        fragment: AddAndUploadDialogFragment,
        handler: Handler,
        resultView: ResultCallback
    ) :
            BaseResultReceiver<AddAndUploadDialogFragment>(fragment, handler, resultView) {

        override fun onSuccess(fragment: AddAndUploadDialogFragment, resultData: Bundle?) {
            super.onSuccess(fragment, resultData)
            // A null bundle or a detached fragment leaves the activity untouched.
            if (resultData != null && fragment.activity != null) {
                val currentPath = resultData.getString("com.baidu.netdisk.RESULT")
                // When the host is embedded in a MainActivity parent, that parent is sent to the
                // new folder directly, in addition to the result returned below.
                if (fragment.activity?.parent is MainActivity) {
                    (fragment.activity?.parent as MainActivity).goToFolder(currentPath)
                }
                // The same path is also returned to the caller under "switch_to_filelist_path".
                val data = Intent().apply {
                    putExtra("switch_to_filelist_path", currentPath)
                }
                fragment.activity?.setResult(12, data)
                fragment.activity?.finish()

                "CreateDirectoryResultReceiver currentPath:$currentPath".d()
            }
        }
    }

    class CreateDirectoryResultView(activity: Activity) : ResultCallback(activity) {
        /**
         * Maps the error type and error number to a create-directory message.
         */
        override fun getFailedMessage(errorType: ErrorType, errorNo: Int, bundle: Bundle, activity: Activity): String {
            "CreateDirectoryResultReceiver getFailedMessage errno:$errorNo".d()
            return FileTaskErrorMessages.getCreateDirectoryErrorMessage(errorType, errorNo)
        }

        override fun showSuccessView(bundle: Bundle?) {
            super.showSuccessView(bundle)
            "CreateDirectoryResultReceiver showSuccessView".d()
            // onSuccessViewShown is empty here, so nothing is added beyond the base success view.
            onSuccessViewShown()
        }

        override fun onSuccessViewShown() {}
    }
}
