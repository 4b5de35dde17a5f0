/*
 * Backup guide card that inflates its layout and then wires a view pager to a line indicator. The
 * pager's adapter is a BackUpGuidePager built over itemsInfo, and initData runs just before that
 * wiring.
 */
package com.baidu.netdisk.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.netdisk.R
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.ui.view.widget.viewpager.UIViewPager
import com.baidu.netdisk.ui.view.widget.viewpager.indicator.UILineIndicator

/**
 * 自动备份引导页卡片
 *
 */
class BackUpTopGuideFragment : BaseFragment() {

    /**
     * This list is handed to the adapter, and a new adapter is created over the same list each
     * time the view is created.
     */
    private var itemsInfo: MutableList<IconTitleItem> = ArrayList<IconTitleItem>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.backup_top_guide, container, false);

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()

        // The adapter and indicator are set up only when both the pager and the indicator are
        // found.
        view.findViewById<UIViewPager>(R.id.backup_viewpager)?.apply pager@{
            view.findViewById<UILineIndicator>(R.id.backup_indicator)?.apply {
                val backUpGuidePager = BackUpGuidePager(itemsInfo)

                this.setViewPager(this@pager)
                this@pager.setUIAdapter(backUpGuidePager)

                // The indicator is shown only after the binding, and postInvalidate asks for a
                // redraw.
                this.visibility = View.VISIBLE
                this.postInvalidate()
            }
        }
    }

    private fun initData() {
        context?.resources?.let {
        }
    }

    override fun onDestroyView() = super.onDestroyView()

}
