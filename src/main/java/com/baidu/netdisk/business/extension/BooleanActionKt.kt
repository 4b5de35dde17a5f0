package com.baidu.netdisk.business.extension

/** Runs [function] only when the receiver is false; returns the receiver unchanged. */
fun Boolean.runUnless(function: () -> Unit) = when {
    this -> {
        this
    }
    else -> {
        function()
        this
    }
}

/** Runs [function] only when the receiver is true; returns the receiver unchanged. */
fun Boolean.runIf(function: () -> Unit) = apply {
    // Inside apply, this is the Boolean receiver, not an enclosing object.
    if (this) {
        function()
    }
}
