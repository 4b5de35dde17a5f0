/*
 * Contract for classes that handle an incoming Android Intent through onHandle.
 */
package com.baidu.netdisk.kotlin.service

import android.content.Intent

interface IHandlable<T> {

    fun onHandle(intent: Intent)
}
