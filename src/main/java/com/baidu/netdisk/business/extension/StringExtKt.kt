/*
 * String helpers that add query parameters to a URL without overwriting existing ones, and that
 * wrap text in a strikethrough span. addUrlParams folds its pairs through addUrlParam, so each
 * pair sees the URL built by the one before it.
 */
@file:JvmName("StringExtKt")

package com.baidu.netdisk.business.extension

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import kotlin.Pair

/**
 * 在url，添加参数：【paramsName,value】
 */
fun String.addUrlParam(paramsName: String, value: String?): String {
    if (value.isNullOrEmpty()) {
        return this
    }
    val parse = Uri.parse(this)
    return kotlin.runCatching {
        // An existing name is kept as is, so "a?x=1".addUrlParam("x", "2") stays "a?x=1"; opaque
        // URIs such as mailto: make queryParameterNames throw, and runCatching then returns the
        // original string.
        if (!parse.queryParameterNames.contains(paramsName)) {
            parse.buildUpon().appendQueryParameter(paramsName, value).toString()
        } else {
            this
        }
    }.getOrDefault(this)
}


/**
 * 同时添加多个参数
 */
fun String.addUrlParams(vararg data: Pair<String, String?>): String {
    var url = this
    data.forEach {
        // With duplicate names the first pair wins, and pairs with a null or empty value are
        // skipped.
        url = url.addUrlParam(it.first, it.second)
    }
    return url
}

/**
 * 字符串添加删除线
 */

fun String?.strikethrough(): SpannableString? {
    if (this.isNullOrEmpty()) {
        return null
    }
    val spannableString = SpannableString(this)
    spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
