package com.baidu.netdisk.platform.service

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import java.lang.ref.WeakReference

/**
 * ResultReceiver that keeps a WeakReference to the [reference] parameter passed
 * in the constructor. When a result arrives and the reference is still alive,
 * it is passed to [onResult] as first parameter.
 */
abstract class WeakRefResultReceiver<T>(reference: T, handler: Handler) : ResultReceiver(handler) {
    /**
     * Held weakly so a pending result does not keep the referent alive.
     */
    private var reference: WeakReference<T> = WeakReference(reference)

    public override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // If the referent was already collected, the result is dropped and onResult is never
        // called.
        val ref = reference.get()
        if (ref != null) {
            onResult(ref, resultCode, resultData ?: Bundle())
        }
    }

    abstract fun onResult(reference: T, resultCode: Int, resultData: Bundle)
}
