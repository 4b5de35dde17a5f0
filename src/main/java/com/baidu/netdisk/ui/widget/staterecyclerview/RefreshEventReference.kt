/*
 * Wraps the refreshEvent property of one StateRecycleView as a mutable Kotlin property reference,
 * so the callback can be read and written through the reflection API on its bound receiver.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class RefreshEventReference(owner: StateRecycleView) : MutablePropertyReference0(owner) {
    override val name: String
        get() = "refreshEvent"

    override fun getOwner(): KDeclarationContainer = StateRecycleView::class

    override fun getSignature(): String = "getRefreshEvent()Lkotlin/jvm/functions/Function0;"

    override fun get(): Any? {
        return (this.receiver as StateRecycleView).refreshEvent
    }

    /**
     * Null is passed through, and any value that is not a no-argument function throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as StateRecycleView).refreshEvent = value as kotlin.jvm.functions.Function0<kotlin.Unit>?
    }
}
