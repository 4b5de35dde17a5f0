/*
 * Forwards a row click to the privilege adapter's itemClickListener with the UserCenterPrivilege
 * captured at bind time, ignoring the clicked view.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.view.View
import com.baidu.netdisk.businessplatform.io.model.UserCenterPrivilege

class ActivityCenterPrivilegeClickListener(private val adapter: ActivityCenterPrivilegeAdapter,
                                           private val privilege: UserCenterPrivilege) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener
                .invoke(privilege)
    }

}
