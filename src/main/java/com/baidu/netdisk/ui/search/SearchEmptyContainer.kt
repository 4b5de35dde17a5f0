/*
 * Shows the empty-search view only after both tracked result counts drop to zero or below. The
 * view is inflated hidden in onCreateView. State-change events (1007 with arg1 2) update one count
 * per source, 1013 or 1010, and then re-evaluate visibility. Events 1035 and 1015 hide the view
 * and reset both counts.
 */
package com.baidu.netdisk.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.uiframe.container.BaseContainer
import com.baidu.netdisk.uiframe.event.Message2

class SearchEmptyContainer : BaseContainer() {

    /**
     * Starts at 1 so the empty view stays hidden until a report of zero or less arrives. Events
     * 1035 and 1015 set it back to 1.
     */
    private var mSearchResultNum = 1

    private var fileNum = 1

    private lateinit var mEmptySearch: FrameLayout

    override fun onCreateView(): View {
        KernelLog.d(TAG, "空白页 onCreateView")
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(
                R.layout.search_empty_view, if (this.parent == null) null else this.parent.rootView as ViewGroup, false
        )
        mEmptySearch = view.findViewById(R.id.empty_search)
        mEmptySearch.visibility = View.GONE
        return view
    }

    override fun onCommonEvent(event: Message2?): Boolean {
        super.onCommonEvent(event)
        when (event?.what) {
            1007 -> {
                KernelLog.d("local_picture", "MESSAGE_STATE_CHANGE")
                try {
                    if (event.arg1 == 2) {
                        if (event.from == 1013) {
                            // A non-Int obj makes this cast throw. The catch below swallows it and
                            // leaves both counts unchanged.
                            mSearchResultNum = event.obj as Int
                            showEmptyView()
                        } else if (event.from == 1010) {
                            fileNum = event.obj as Int
                            showEmptyView()
                        }
                    }
                } catch (ignored: Exception) {

                }
            }
            1035,
            1015 -> {
                KernelLog.d("local_picture", "onCommonEvent${event.what}")
                mEmptySearch.visibility = View.GONE
                // Resetting both counts to 1 means each source must again report zero or less
                // before the view reappears.
                fileNum = 1
                mSearchResultNum = 1
            }
        }
        return false
    }

    private fun showEmptyView() {
        // Both counts must be zero or less. For example, 0 from source 1013 with 3 from 1010 keeps
        // the view hidden, while 0 and 0 shows it.
        if (mSearchResultNum <= 0 && fileNum <= 0) {
            mEmptySearch.visibility = View.VISIBLE
        } else {
            mEmptySearch.visibility = View.GONE
        }
    }

    companion object {

        const val TAG = "SearchEmptyContainer"
    }
}
