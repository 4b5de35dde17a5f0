package com.baidu.netdisk.dynamic.tinyconverter

import java.io.File
import java.util.Comparator

// Orders version directories by their numeric name, newest first.
class VersionComparator<T>(private val executor: TinyConverterExecutor) : Comparator<T> {

    /**
     * Arguments are swapped so higher versions come first; non-File elements throw
     * ClassCastException.
     */
    override fun compare(lhs: T, rhs: T): Int {
        return executor
            .parseVersion(rhs as File)
            .compareTo(executor.parseVersion(lhs as File))
    }
}
