/*
 * Routes a click to the fragment's rename handler without logging or inspecting the view.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View

/**
 * Description 点击重命名按钮Listener
 *
 */
class RenameClickListener(private val fragment: FileGridFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.onRenameButtonClick()
    }
}
