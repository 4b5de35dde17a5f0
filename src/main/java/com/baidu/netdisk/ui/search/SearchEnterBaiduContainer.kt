/*
 * Shows a search-on-web entry and a mask overlay, driven by events. The entry is inflated hidden.
 * Events 1015 and 1035 store the new query text and hide the entry again. A later 1007 event from
 * source 1010 with arg1 2 and arg2 of at least 0 shows it. Events 1000 and 1001 show and hide the
 * mask. Tapping the entry logs a statistic and builds a search URL from the displayed query.
 */
package com.baidu.netdisk.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.uiframe.container.BaseContainer
import com.baidu.netdisk.uiframe.event.Message2

class SearchEnterBaiduContainer : BaseContainer(), View.OnClickListener {

    private lateinit var mSearchInBaidu: ConstraintLayout

    private lateinit var mSearchBaiduQueryText: TextView

    private lateinit var mMask: View

    /**
     * Holds the query from the last 1015 or 1035 event. It goes into the click statistic, while
     * the URL is built from the TextView text instead.
     */
    private var mQueryText: String = ""

    override fun onCreateView(): View {
        KernelLog.d(TAG, "大搜入口 onCreateView")
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(
            R.layout.serach_enter_baidu, if (this.parent == null) null else this.parent.rootView as ViewGroup, false
        )

        mSearchBaiduQueryText = view.findViewById(R.id.search_baidu_query)
        mSearchInBaidu = view.findViewById(R.id.search_in_baidu)
        mSearchInBaidu.setOnClickListener(this)
        // Stays hidden until a qualifying 1007 event arrives.
        mSearchInBaidu.visibility = View.GONE
        mMask = view.findViewById(R.id.mask)
        // The listener makes the mask consume taps. Its onClick branch is empty, so touches do not
        // reach views behind it while it is shown.
        mMask.setOnClickListener(this)
        mMask.visibility = View.GONE
        return view
    }

    override fun onCommonEvent(event: Message2?): Boolean {
        super.onCommonEvent(event)
        when (event?.what) {
            1015 -> {//大搜入口收到信息
                mQueryText = event.obj as String
                mSearchBaiduQueryText.text = mQueryText
                // Each new query hides the entry, so it reappears only after a fresh 1007 report
                // for that query.
                mSearchInBaidu.visibility = View.GONE
                KernelLog.d(TAG, "大搜入口收到信息$mQueryText")
            }
            1000 -> {
                mMask.visibility = View.VISIBLE
            }
            1035 -> {
                mQueryText = event.obj as String
                mSearchBaiduQueryText.text = mQueryText
                mSearchInBaidu.visibility = View.GONE
                KernelLog.d(
                    TAG,
                    "MESSAGE_START_LOCAL_QUERY$mQueryText"
                )
            }
            1001 -> {
                mMask.visibility = View.GONE
            }
            1007 -> {
                try {
                    KernelLog.d(
                        TAG, "event.arg1:${event.arg1}   " +
                                "event.arg2: ${event.arg2}     " +
                                "event.obj:${event.obj}   " +
                                "event.from:${event.from}"
                    )
                    // Only arg1 2 from source 1010 counts here. An arg2 of 0 or more shows the
                    // entry, while a negative arg2 leaves it as it was.
                    if (event.arg1 == 2 && event.from == 1010) {
                        if (event.arg2 >= 0) {
                            mSearchInBaidu.visibility = View.VISIBLE
                            KernelLog.d(TAG, "VISIBLE")
                        }
                    }
                } catch (ignored: Exception) {

                }
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_in_baidu -> {
                queryInBaidu()
            }
            R.id.mask -> {

            }
        }
    }

    private fun queryInBaidu() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("bai_du_search_click", mQueryText)
        // Reads the text shown on screen, which the 1015 and 1035 events keep equal to mQueryText.
        val query = mSearchBaiduQueryText.text.toString()
        // The query is trimmed, then joined with a space to the netdisk string. For example, " cat
        // " becomes the base URL plus "cat", a space, and that string. The result is only logged.
        val baiduUrl = SEARCH_IN_BAIDU + query.trim() + " " + context.getString(R.string.netdisk)
        KernelLog.d(TAG, "跳转页面 url= $baiduUrl")
    }

    companion object {
        const val SEARCH_IN_BAIDU = "https://www.baidu.com/s?wd="

        const val TAG = "SearchEnterBaiduContainer"
    }


}
