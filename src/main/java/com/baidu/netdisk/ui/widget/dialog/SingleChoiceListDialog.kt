/*
 * Shows a list of strings in a full-width dialog placed at the bottom of the screen, with title,
 * cancel and confirm texts taken from a DialogBuilder. The constructor loads the layout, wires the
 * views and the adapter, then sizes the window. Tapping a row moves the selection in both the
 * adapter and the dialog, and the confirm listener reports the dialog's current index and its
 * string. The caller sets the cancel and confirm listeners after construction.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.KernelLog

/**
 * @Description: 底部单选对话框
 */
class SingleChoiceListDialog(var mActivity: Activity, private val mBuilder: DialogBuilder) :
        Dialog(mActivity, R.style.BaiduNetDiskCompatDialogTheme) {
    private lateinit var mCancelView: TextView
    private lateinit var mConfirmView: TextView
    private lateinit var mDialogTitleView: TextView
    private lateinit var mListContentView: ListView
    internal var mListContentArray: Array<String>? = null
    internal var mSelectPosition = 0
    internal lateinit var mListAdapter: ListArrayAdapter

    /**
     * The layout must be set before initView, since findViewById only finds views once the content
     * view exists. Touching outside the dialog does not close it.
     */
    init {
        mSelectPosition = mBuilder.selectPosition
        setContentView(R.layout.single_choice_list_dialog_layout)
        initView()
        popWindow()
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        mCancelView = findViewById(R.id.alertdialog_btn_cancel)!!
        mConfirmView = findViewById(R.id.alertdialog_btn_confirm1)!!
        mDialogTitleView = findViewById(R.id.txt_confirmdialog_title)!!
        mListContentView = findViewById(R.id.list_content_view)!!
        mListContentView.setChoiceMode(ListView.CHOICE_MODE_SINGLE)
        // -1 is the builder's unset value, and in that case the text from the layout stays.
        if (mBuilder.cancelTextResId != -1) {
            mCancelView!!.setText(mBuilder.cancelTextResId)
        }
        if (mBuilder.confirmTextResId != -1) {
            mConfirmView!!.setText(mBuilder.confirmTextResId)
        }
        if (mBuilder.titleResId != -1) {
            mDialogTitleView!!.setText(mBuilder.titleResId)
        }
        mListContentArray = mBuilder.contentArray

        mListAdapter = ListArrayAdapter(mActivity, R.layout.single_choice_list_item, R.id.item_text,
                mListContentArray)
        // Starts the highlight at the builder's index, which matches the mSelectPosition value set
        // in init.
        mListAdapter.setSelectPosition(mBuilder.selectPosition)
        mListContentView.setAdapter(mListAdapter)
        mListContentView.setOnItemClickListener(ItemClickListener(this))
    }

    private fun popWindow() {
        val window = getWindow()
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            // MATCH_PARENT width and zero decor padding let the dialog span the screen width, and
            // WRAP_CONTENT height sizes it to its content.
            var params: WindowManager.LayoutParams? = window.getAttributes()
            if (params == null) {
                params = WindowManager.LayoutParams()
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setAttributes(params)
        }
    }

    fun setCancelClickListener(listener: View.OnClickListener) {
        mCancelView!!.setOnClickListener(listener)
    }

    /**
     * 设置确认监听
     * @param listener 监听
     */
    fun setConfirmClickListener(listener: OnConfirmClickListener) {
        mConfirmView!!.setOnClickListener(ConfirmClickListener(this, listener))
    }

    internal class ItemClickListener(private val dialog: SingleChoiceListDialog) : AdapterView.OnItemClickListener {

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            dialog.mListAdapter.setSelectPosition(position)
            // Both are updated so that the highlighted row and the index reported on confirm stay
            // the same.
            dialog.mSelectPosition = position
            KernelLog.d("SingleChoiceListDialog", "选中postion $position")
        }
    }

    internal class ConfirmClickListener(private val dialog: SingleChoiceListDialog,
                                        private val listener: OnConfirmClickListener) : View.OnClickListener {

        override fun onClick(view: View?) {
            val position = dialog.mSelectPosition
            // The selection is read at click time, so a confirm without any row tap reports the
            // builder's starting index (0 by default) and its item.
            listener.onConfirm(position, dialog.mListAdapter.getItem(dialog.mSelectPosition)!!)
        }
    }
}
