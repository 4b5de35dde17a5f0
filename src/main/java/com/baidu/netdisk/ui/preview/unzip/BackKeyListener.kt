/*
 * Finishes the unzip guide activity when the back key reaches its dialog.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * 系统back键点击监听
 *
 */
internal class BackKeyListener(private val activity: BusinessUnzipGuideDialogActivity) :
	DialogInterface.OnKeyListener {
	override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finish()
			// Only the back key is consumed; other keys return false, so the dialog handles them
			// as usual.
			return true
		}
		return false
	}
}
