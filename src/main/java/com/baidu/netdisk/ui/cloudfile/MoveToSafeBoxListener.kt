/*
 * Passes each click straight to the fragment's safe-box move handler and ignores the clicked view.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View

/**
 * Description 点击移入保险箱按钮Listener
 *
 */
class MoveToSafeBoxListener(private val fragment: FileGridFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.onMoveToSafeBoxClick()
    }
}
