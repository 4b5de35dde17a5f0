/*
 * Stores one segment's slots in an AtomicReferenceArray and exposes indexed read, write,
 * compare-and-set and swap; cancel overwrites a slot before calling bgp().
 */
package kotlinx.coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.internal.w

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : w<SemaphoreSegment>(id, prev, pointers) {
    /**
     * Length comes from ______.bhU(), which bgm() also returns, keeping both sizes equal.
     */
    val hXW = AtomicReferenceArray<Any?>(______.bhU())

    override fun bgm(): Int {
        return ______.bhU();
    }

    fun get(index: Int): Any? = hXW.get(index)

    fun set(index: Int, value: Any?) = hXW.set(index, value)

    /**
     * Matches expect by reference; on a mismatch it returns false and leaves the slot unchanged.
     */
    fun ___5(index: Int, expect: Any?, update: Any?) =
        hXW.compareAndSet(index, expect, update)

    fun getAndSet(index: Int, value: Any?) = hXW.getAndSet(index, value)

    // Puts the marker value into the slot, then notifies the segment that a slot was cleaned
    fun cancel(index: Int) {
        val waiter = ______.bhZ()
        hXW.set(index, waiter)
        bgp()
    }

    override fun toString(): String {return "SemaphoreSegment[id=" + getId() + ", hashCode=" + hashCode() + "]"}
}
