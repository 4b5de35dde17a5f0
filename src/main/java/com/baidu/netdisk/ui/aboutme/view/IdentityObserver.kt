/*
 * Reacts to each identity change by asking the view model to fetch the user's activity list again
 * and by reapplying the fragment's colors. Scoping to the activity gives the same view model
 * instance that the fragment observes.
 */
package com.baidu.netdisk.ui.aboutme.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.baidu.netdisk.ui.aboutme.viewmodel.UserCenterViewModel

class IdentityObserver(private val fragment: UserCenterFragment, private val activity: FragmentActivity) : Observer<Int?> {

    override fun onChanged(t: Int?) {
        ViewModelProviders.of(activity).get(UserCenterViewModel::class.java).fetchUserOPList(activity)
        fragment.setTheme()

    }
}
