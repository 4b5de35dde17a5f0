/*
 * Builds a SortDialog from the last rule and order and wires its four sort options to an
 * ISortableView; each bind call installs one listener and returns the presenter so the calls can
 * chain. Clicking the current rule flips its order, while any other rule gets its default order.
 * The presenter sets rule and order once and never updates them.
 */
package com.baidu.netdisk.ui.sortdialog

import android.app.Activity
import com.baidu.netdisk.component.base.R

class SortDialogPresenter(activity: Activity,
                          lastRule: Int,
                          lastOrder: Int,
                          private val sortView: ISortableView) {

    private var rule: Int = lastRule
    private var order: Int = lastOrder

    val sortDialog: SortDialog

    // Maps the current sort rule to the sort type shown by the dialog
    private val dialogSortType: Int
        get() = when (rule) {
            0 -> 2
            1 -> 1
            3 -> 5
            2 -> 4
            else -> 1
        }

    init {
        sortDialog = SortDialog(activity, R.style.BaiduNetDiskCompatDialogTheme, dialogSortType, order)
    }

    fun bindTimeSort(): SortDialogPresenter {
        sortDialog.setSortTimeClickListener { sortView.onSortChanged(1, orderForRule(1)) }
        return this
    }

    fun bindNameSort(): SortDialogPresenter {
        sortDialog.setSortNameClickListener { sortView.onSortChanged(0, orderForRule(0)) }
        return this
    }

    fun bindFileCategorySort(): SortDialogPresenter {
        sortDialog.setSortFileCategoryClickListener { sortView.onSortChanged(2, orderForRule(2)) }
        return this
    }

    fun bindFileSizeSort(): SortDialogPresenter {
        sortDialog.setSortFileSizeClickListener { sortView.onSortChanged(3, orderForRule(3)) }
        return this
    }

    /**
     * Example: with rule 1 and order 2, the time option reports (1, 1) and the name option reports
     * (0, 1).
     */
    private fun orderForRule(selectedRule: Int): Int =
            if (selectedRule == rule) flipOrder() else defaultOrder(selectedRule)

    /**
     * Any order other than 2 becomes 2.
     */
    private fun flipOrder(): Int =
            if (order == 2) 1 else 2

    private fun defaultOrder(selectedRule: Int): Int =
            if (selectedRule == 0 || selectedRule == 2) {
                1
            } else {
                2
            }
}
