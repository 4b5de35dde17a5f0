/*
 * Shows the search empty tip only when both the aladdin list and the file result list report no
 * entries. Messages arriving through onCommonEvent store each list's count in one of two fields,
 * and refreshTipVisibility recomputes the tip from both fields. Reset messages hide the tip and
 * set both fields back to 1. onCreateView must run before any message arrives, because it
 * initializes mTipSearch, which both message branches use.
 */
package com.baidu.netdisk.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.uiframe.container.BaseContainer
import com.baidu.netdisk.uiframe.event.Message2

class SearchEmptyTipsContainer : BaseContainer() {
    /**
     * Starts at 1 so the tip stays hidden until a message sets it to zero or below.
     */
    var aladdinListId: Int = 1
    var fileNum: Int = 1 // 文件列表数量
    private lateinit var mTipSearch: LinearLayout

    override fun onCreateView(): View {
        KernelLog.d(TAG, "空白页 onCreateView")
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.search_empty_tips_view, if (parent == null) null else parent.rootView as ViewGroup, false)
        mTipSearch = view.findViewById(R.id.tips_search)
        mTipSearch.visibility = View.GONE
        return view
    }

    override fun onCommonEvent(msg: Message2?): Boolean {
        super.onCommonEvent(msg)
        if (msg != null) {
            when (msg.what) {
                // If the payload is not an Int, the cast throws and the catch drops the message,
                // so both fields keep their old values.
                1007 -> try {
                    KernelLog.d("local_picture", "MESSAGE_STATE_CHANGE")
                    if (msg.arg1 == 2) {
                        if (msg.from == 1013) {
                            aladdinListId = msg.obj as Int
                            KernelLog.d("local_picture", "SEARCH_ALADDIN_LIST_ID: $aladdinListId     $fileNum ")
                            refreshTipVisibility()
                        } else if (msg.from == 1010) {
                            fileNum = msg.obj as Int
                            KernelLog.d("local_picture", "SEARCH_RESULT_LIST_ID: $aladdinListId     $fileNum ")
                            refreshTipVisibility()
                        }
                    }
                } catch (e: Exception) {
                    //ignore
                }
                // 重置提示状态
                1035, 1015 -> {
                    KernelLog.d("local_picture", "onCommonEvent" + msg.what)
                    mTipSearch.visibility = View.GONE
                    fileNum = 1
                    aladdinListId = 1
                }
            }
        }
        // Returns false for every message.
        return false
    }

    private fun refreshTipVisibility() {
        // Both values must be zero or below, so aladdinListId 0 with fileNum 3 keeps the tip
        // hidden.
        if (aladdinListId <= 0 && fileNum <= 0) {
            mTipSearch.visibility = View.VISIBLE
        } else {
            mTipSearch.visibility = View.GONE
        }
    }

    companion object {
        const val TAG: String = "SearchEmptyTipsContainer"
    }
}
