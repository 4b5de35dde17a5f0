/*
 * Refreshes the file grid on tap, but only when a network check passes.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import com.baidu.netdisk.network.NetworkChecker

class FileGridNetworkClickListener(private val fragment: FileGridFragment) : View.OnClickListener{

    override fun onClick(view: View) {
        val networkChecker = NetworkChecker(fragment.context).checkNetworkException();
        // A false result leaves the grid untouched.
        if (networkChecker) {
            fragment.refresh()
        }
    }
}
