/*
 * Keeps the signature screen's "n/40" counter in step with typing; only afterTextChanged does any
 * work.
 */
package com.baidu.netdisk.ui

import android.text.Editable
import android.text.TextWatcher
import com.baidu.netdisk.R
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * @description: 输入监听
 */
class TextChangeWatcher(private val activity: PersonalSignatureActivity) : TextWatcher {
    override public fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override public fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override public fun afterTextChanged(s: Editable) {
        var num = s.toString().length
        // Lengths above 40 leave the label and color as last set, e.g. pasting from 10 up to 50
        // characters keeps "10/40".
        if(num <= 40) {
            activity.mSignatureNumber?.text = "$num/40"
            activity.mEditText.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_search_page_text_color))
        }
    }
}
