/*
 * Binds the textList attribute to a TextFlipper, turning the array into a list and a null array
 * into an empty list.
 */
package com.baidu.netdisk.ui.businessplatform.extension

import androidx.databinding.BindingAdapter
import com.baidu.netdisk.ui.widget.text.TextFlipper

/**
 * @description: TextFlipper的binding适配器
 */
@BindingAdapter("textList")
fun TextFlipper.bindTextList(textList: Array<CharSequence>?) {
    setTextList(textList?.asList() ?: listOf())
}
