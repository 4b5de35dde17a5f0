/*
 * Puts a character style span over the last match of a marker, or over a marked range, and returns
 * the text unchanged when nothing matches.
 */
package com.baidu.netdisk.business.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

/**
 * 搜索需要高亮的文字样式，可以是html，也可以属textview自带属性
 */
fun CharSequence.highLight(start: String, end: String, color: CharacterStyle): CharSequence {
    // Both markers are searched from the end, so for "x[1]y[2]" with "[" and "]" the indices are 5
    // and 7, and the span covers 5 to 8, which is "[2]".
    val startIndex = lastIndexOf(start)
    val endIndex = lastIndexOf(end)

    // 没有相关字符,直接返回原字符
    if (startIndex == -1 || endIndex == -1 || endIndex < startIndex) return this

    val spannableString = SpannableString(this)

    // end.length is added because the span end is exclusive, so this keeps the end marker inside
    // the span.
    spannableString.setSpan(color, startIndex, endIndex + end.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    return spannableString
}

/**
 * 搜索需要高亮的文字样式，可以是html，也可以属textview自带属性
 */
fun CharSequence.highLight(start: String?, color: CharacterStyle): CharSequence {
    if (start == null) return this;
    val startIndex = lastIndexOf(start)

    // 没有相关字符,直接返回原字符
    if (startIndex == -1) return this

    val endIndex = Math.min(startIndex + start.length, this.length)

    val spannableString = SpannableString(this)

    spannableString.setSpan(color, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    return spannableString
}
