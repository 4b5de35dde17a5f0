/*
 * Resource helpers that let an AndroidViewModel look up colors and strings through its Application
 * context, so it needs no Activity reference.
 */
package com.baidu.netdisk.cloudimage.ui.viewmodel.extension

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

fun AndroidViewModel.getViewModelColor(@ColorRes colorId: Int): Int =
    getColor(getApplication(), colorId)

fun AndroidViewModel.getViewModelString(@StringRes id: Int): String =
    getString(getApplication(), id)

/**
 * Both lookups go through the Context's Resources, and an unknown id makes Resources throw
 * Resources.NotFoundException.
 */
fun getColor(context: Context, @ColorRes colorRes: Int): Int =
    context.resources.getColor(colorRes)

fun getString(context: Context, @StringRes id: Int): String =
    context.resources.getString(id)
