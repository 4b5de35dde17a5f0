package com.baidu.netdisk.kotlin.extension

import android.database.Cursor
import androidx.annotation.WorkerThread

// 把 Cursor 转为 Sequence 形式使用
//  性能消耗：可以进行流式获取，而不是先到全部放入集合，小规模数据体现不出效果。可以理解为只是对 moveToNext 提供了外部能力
//  易用性提高：可以使用类似集合转换的操作
fun Cursor.asSequence(): Sequence<Cursor> = object : Sequence<Cursor> {
    override fun iterator(): Iterator<Cursor> = object : Iterator<Cursor> {
        override fun hasNext(): Boolean = Expect {
            with(this@asSequence) {
                !isClosed && count > 0 && moveToNext()
            }
        }.successOrDefault(false)

        // Always the same cursor; read the row before the next hasNext moves it.
        override fun next(): Cursor = this@asSequence
    }
}


// 把 Cursor 转为一个 list，使用 something 提取需要的数据
// 注意事项：任何操作在失败时会返回 null
@WorkerThread
fun <T> Cursor.toList(something: Cursor.() -> T): List<T>? = toCollection(ArrayList(), something)


// 把 Cursor 转为一个 set，使用 something 提取需要的数据
// 注意事项：任何操作在失败时会返回 null
@WorkerThread
fun <T> Cursor.toSet(something: Cursor.() -> T): Set<T>? = toCollection(LinkedHashSet(), something)


// 把 Cursor 转为 某种集合，使用 something 提取需要的数据
// 注意事项：任何操作在失败时会返回 null
@WorkerThread
fun <T, C : MutableCollection<in T>> Cursor.toCollection(destination: C, something: Cursor.() -> T): C? = Expect {
    // use closes the cursor even when reading fails; an empty cursor yields the given destination,
    // not null.
    use {
        if (it.count > 0) {
            CursorIterator(it, something).asSequence().toCollection(destination)
        } else destination
    }
}.successOrNull()


// 把 Cursor 转为一个 map，使用 something 提取需要的数据, Cursor 的一条记录提取出一个 Pair 对象
// 注意事项：任何操作在失败（构建 Pair 时）时会返回 null
/*
   val result = cursor.toMap {
        // fun Cursor.getString(columnName: String): String 内部已经处理，所以这里使用可空等方式处理是无用的
        val id = getString(columnID)
        val name = getString(columnName)
        id to name
    }
 */
@WorkerThread
inline fun <K, V> Cursor.toMap(crossinline something: Cursor.() -> Pair<K, V>): Map<K, V>? = Expect {
    use {
        val map = LinkedHashMap<K, V>()
        // Reads from the current position; a repeated key keeps the value of the later row.
        while (moveToNext()) {
            val (k, v) = something()
            map[k] = v
        }
        map
    }
}.successOrNull()


// 把 Cursor 转为一个 对象，使用 something 提取需要的数据
// 注意事项：任何操作在失败时会返回 null
@WorkerThread
fun <T> Cursor.toOne(something: Cursor.() -> T): T? = Expect {
    use {
        if (it.count > 0) {
            // Only the first row is read before the cursor is closed.
            CursorIterator(it, something).asSequence().firstOrNull()
        } else null
    }
}.successOrNull()


/**
 * 遍历 cursor 中的数据, 等同于 forEach
 *  返回值是处理的数据条数
 */
@WorkerThread
inline fun Cursor.forEach(crossinline something: Cursor.() -> Unit): Int = Expect {
    use {
        val count = it.count
        if (count > 0) {
            it.asSequence().forEach(something)
        }
        // This is the cursor's total row count, not rows handled after any earlier move; failure
        // yields -1.
        count
    }
}.successOrDefault(-1)
