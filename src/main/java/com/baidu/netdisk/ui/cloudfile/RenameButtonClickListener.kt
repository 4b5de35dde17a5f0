/*
 * Passes a click to the fragment's rename handler; the clicked view is ignored.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View

/**
 * Description 点击重命名按钮Listener
 *
 */
class RenameButtonClickListener(val fragment: FileGridFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.onRenameButtonClick()
    }
}
