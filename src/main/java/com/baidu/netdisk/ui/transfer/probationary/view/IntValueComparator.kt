/*
 * Orders elements by their Int value; each element must be a Number.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

class IntValueComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o as Number).toInt(), (o1 as Number).toInt())
    }
}
