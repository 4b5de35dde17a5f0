/*
 * Forwards a row click to the adapter's itemClickListener with the OPUserCenter captured at bind
 * time, ignoring the clicked view.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.view.View
import com.baidu.netdisk.businessplatform.io.model.OPUserCenter

class ActivityCenterItemClickListener(private val adapter: ActivityCenterAdapter,
                                      private val center: OPUserCenter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener
                .invoke(center)
    }

}
