package com.baidu.netdisk.platform.lifecycle

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A simple utility class that implements a weak reference handler. The class accepts a
 * generic type that'd be wrapped into a weak reference within it. It provides the
 * original source reference inside [onHandleMessage] method.
 *
 * Usage:
 *
 * ```
 * class SampleExample : AppCompatActivity() {
 *     class ExampleHandler(activity: SampleExample) : WeakReferenceHandler<SampleExample>(activity) {
 *         override fun onHandleMessage(host: SampleExample, message: Message) {
 *             // Do some magic here
 *         }
 *     }
 * }
 * ```
 */
public abstract class WeakReferenceHandler<T> @JvmOverloads constructor(host: T, looper: Looper? = Looper.getMainLooper()) : Handler(looper!!) {
    /**
     * Held weakly so queued messages do not keep the host alive; once it is collected, messages
     * are dropped.
     */
    private val hostReference: WeakReference<T> = WeakReference(host)

    public override fun handleMessage(msg: Message): Unit {
        // The host is read again for each message, since it may be collected between messages.
        hostReference.get()?.let { onHandleMessage(it, msg) }
    }

    public abstract fun onHandleMessage(host: T, message: Message): Unit
}
