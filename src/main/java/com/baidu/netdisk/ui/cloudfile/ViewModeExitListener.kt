/*
 * Turns view mode off through the fragment's presenter when the exit button is clicked.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View

/**
 * Description 浏览模式退出按钮Listener
 *
 */
class ViewModeExitListener(private val fragment: FileGridFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.presenter.setViewMode(false)
    }

}
