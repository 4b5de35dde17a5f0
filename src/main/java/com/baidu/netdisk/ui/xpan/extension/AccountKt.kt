/*
 * Gives any ViewModel the current account's bduss and uid, with null turned into an empty string,
 * and its cloudName as returned.
 */
package com.baidu.netdisk.ui.xpan.extension

import androidx.lifecycle.ViewModel

import com.baidu.netdisk.account.AccountUtils

fun ViewModel.getBDuss(): String {
    return AccountUtils.getInstance().bduss ?: ""
}

fun ViewModel.getUid(): String {
    return AccountUtils.getInstance().uid ?: ""
}

fun ViewModel.getClouName() = AccountUtils.getInstance().cloudName
