package com.baidu.netdisk.kotlin.database.extension

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import com.baidu.netdisk.kotlin.database.Column
import com.baidu.netdisk.kotlin.database.Query
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.extension.toCollection as cursorToCollection
import com.baidu.netdisk.kotlin.extension.toOne as cursorToOne

/**
 * 对 uri 查询 columns 列
 */
fun Uri.select(vararg columns: Column): Query = Query(this).apply { this.columns = columns }

@JvmName("selectFrom")
fun select(uri: Uri, columns: Array<out Column>): Query = uri.select(*columns)

/**
 * 写操作后是否通知观察者，经 uri 参数 __notify__ 交给 ContentProvider
 * EMPTY：没有改动任何行时不通知；ALL：不通知
 */
enum class Disable(val value: String) {
    EMPTY("DISABLE_EMPTY"),
    ALL("DISABLE_ALL")
}

infix fun Uri.notify(disable: Disable): Uri =
    buildUpon().appendQueryParameter("__notify__", disable.value).build()

@JvmName("notifyOf")
fun notify(uri: Uri, disable: Disable): Uri = uri.notify(disable)

/**
 * 删除：delete(uri, context).where("a = ?").values(1)，values 时执行，返回删除的行数
 */
class Delete(private val uri: Uri, private val context: Context) {

    private var where: String? = null

    /** 条件语句；传入 Column 时为 "列=?" */
    fun where(where: Any): Delete {
        this.where = if (where is Column) "$where=?" else where.toString()
        return this
    }

    fun values(vararg values: Any?): Int =
        context.contentResolver.delete(uri, where, values.map { it.toString() }.toTypedArray())
}

fun Uri.delete(context: Context): Delete = Delete(this, context)

@JvmName("deleteFrom")
fun delete(uri: Uri, context: Context): Delete = Delete(uri, context)

/**
 * contentResolver { } 中可用的写操作：uri + values 插入，-uri 删除全部
 */
class ContentResolverScope(val resolver: ContentResolver) {

    // The app's providers store rows through bulkInsert only: their insert stores nothing.
    operator fun Uri.plus(values: ContentValues): Int = resolver.bulkInsert(this, arrayOf(values))

    operator fun Uri.plus(values: List<ContentValues>): Int = resolver.bulkInsert(this, values.toTypedArray())

    operator fun Uri.unaryMinus(): Int = resolver.delete(this, null, null)
}

/**
 * 一组写操作的结果：出错时携带异常
 */
class Operation(val error: Throwable?) {

    @get:JvmName("succeeded")
    val isSuccess: Boolean get() = error == null

    fun isSuccess(): Boolean = error == null

    infix fun fail(block: (Throwable) -> Unit): Operation {
        error?.let(block)
        return this
    }

    infix fun success(block: () -> Unit): Operation {
        if (error == null) block()
        return this
    }
}

/**
 * 执行 block 中的写操作，异常不抛出，由 fail 处理
 */
operator fun ContentResolver.invoke(block: ContentResolverScope.() -> Unit): Operation = try {
    ContentResolverScope(this).block()
    Operation(null)
} catch (throwable: Throwable) {
    Operation(throwable)
}

private fun Query.cursor(context: Context): Cursor? = QueryParams(this).run {
    context.contentResolver.query(buildUri(), projection(), where(), whereArgs(), sort.joinToString().ifEmpty { null })
}

/** 查询并把每行转为一项放入 destination；失败为 null */
fun <T, C : MutableCollection<in T>> Query.toCollection(context: Context, destination: C, something: Cursor.() -> T): C? =
    cursor(context)?.cursorToCollection(destination, something)

fun <T> Query.toList(context: Context, something: Cursor.() -> T): List<T>? = toCollection(context, ArrayList(), something)

fun <T> Query.toOne(context: Context, something: Cursor.() -> T): T? = cursor(context)?.cursorToOne(something)

fun <T> Uri.toList(context: Context, something: Cursor.() -> T): List<T>? = Query(this).toList(context, something)

/** uri 下的行数，失败为 0 */
fun Uri.count(context: Context): Int =
    context.contentResolver.query(this, null, null, null, null)?.use { it.count } ?: 0

/**
 * 以 Loader 观察查询结果：数据变化时 LiveData 收到新的列表
 */
fun <T> Query.fetchList(owner: LifecycleOwner, oneShot: Boolean = false, something: Cursor.() -> T): LiveData<ArrayList<T>?> {
    val liveData = MutableLiveData<ArrayList<T>?>()
    val context = when (owner) {
        is Fragment -> owner.context
        is FragmentActivity -> owner.applicationContext
        else -> null
    } ?: return liveData
    val loaderManager = LoaderManager.getInstance(LifecycleViewModelStoreOwner(owner))
    loaderManager.initLoader(hashCode(), null, FetchListLoaderCallbacks1(
        this, this, context, liveData, FetchListCursorFunction(this, owner, something), oneShot, loaderManager))
    return liveData
}
