/*
 * Wraps a Cursor, forwards every Cursor call to it, and keeps a per-Uri count of open wrappers in
 * a file-level map while Logger.enable is true. The constructor adds one to the count for its Uri.
 * close() takes one away, but only if the wrapped cursor was still open. isLeak() reports whether
 * the count for this Uri is still above zero. Every read and write of the shared map is
 * synchronized on the map, because wrappers can be created and closed on different threads.
 */
package com.baidu.netdisk.kotlin.database

import android.content.ContentResolver
import android.database.CharArrayBuffer
import android.database.ContentObserver
import android.database.Cursor
import android.database.DataSetObserver
import android.net.Uri
import android.os.Bundle
import com.baidu.netdisk.kotlin.extension.Logger
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrDefault

// Number of open cursors per URI, tracked only while logging is enabled
private val cursorCounterOfUri = mutableMapOf<Uri, Int>()

@Tag("LeakMonitorableCursor")
class LeakMonitorableCursor constructor(
    private val cursor: Cursor,
    private val uri: Uri
) : Cursor {

    // The count starts at one for a new Uri and then goes up by one, so a second wrapper on the
    // same Uri moves it from 1 to 2.
    init {
        if (Logger.enable) {
            synchronized(cursorCounterOfUri) {
                cursorCounterOfUri[uri] = (cursorCounterOfUri[uri] ?: 0) + 1

                d("$uri : ${cursorCounterOfUri[uri]}", "init")
            }
        }
    }

    // Open state is read before the wrapped cursor is closed, because only a cursor that was open
    // should lower the count. If reading isClosed throws, the error is logged and successOrDefault
    // is given true as its default.
    override fun close() {
        // true when the wrapped cursor was still open, so the counter must be decremented
        val isClosed = if (Logger.enable) {
            val either = try {
                success(cursor.isClosed)
            } catch (e: Throwable) {
                e(e)
                failure(e)
            }
            !either.successOrDefault(true)
        } else {
            false
        }

        // The wrapped cursor is closed whether or not logging is on. The counter work below is
        // only bookkeeping.
        cursor.close()

        // With logging off, or when the cursor was already closed, the method returns here. A
        // second close() therefore never lowers the count twice.
        if (!isClosed) {
            return
        }

        synchronized(cursorCounterOfUri) {
            (cursorCounterOfUri[uri] ?: 1).minus(1).let {
                if (it <= 0) {
                    cursorCounterOfUri.remove(uri)
                } else {
                    cursorCounterOfUri[uri] = it
                }

                d("$uri : $it", "close")
            }
        }
    }

    // The check covers all wrappers on the same Uri, not only this one. With two cursors open on
    // one Uri and only one of them closed, it still returns true. With logging off it always
    // returns false.
    fun isLeak(): Boolean {
        if (Logger.enable) {
            synchronized(cursorCounterOfUri) {
                ((cursorCounterOfUri[uri] ?: 0) > 0)
            }.let { leaked ->
                d("$uri : $leaked", "isLeak")

                if (leaked) {
                    return true
                }
            }
        }

        return false
    }

    // From here on, each method only delegates to the wrapped cursor. None of them touch the
    // counter, so close() is the only place where tracking changes.
    override fun copyStringToBuffer(position: Int, buffer: CharArrayBuffer?) {
        cursor.copyStringToBuffer(position, buffer)
    }

    @Deprecated("Deprecated in Java")
    override fun deactivate() {
        cursor.deactivate()
    }

    override fun getBlob(position: Int): ByteArray? {
        return cursor.getBlob(position)
    }

    override fun getColumnCount(): Int {
        return cursor.columnCount
    }

    override fun getColumnIndex(columnName: String?): Int {
        return cursor.getColumnIndex(columnName)
    }

    override fun getColumnIndexOrThrow(columnName: String?): Int {
        return cursor.getColumnIndexOrThrow(columnName)
    }

    override fun getColumnName(position: Int): String? {
        return cursor.getColumnName(position)
    }

    override fun getColumnNames(): Array<String>? {
        return cursor.columnNames
    }

    override fun getCount(): Int {
        return cursor.count
    }

    override fun getDouble(position: Int): Double {
        return cursor.getDouble(position)
    }

    override fun getExtras(): Bundle? {
        return cursor.extras
    }

    override fun getFloat(position: Int): Float {
        return cursor.getFloat(position)
    }

    override fun getInt(position: Int): Int {
        return cursor.getInt(position)
    }

    override fun getLong(position: Int): Long {
        return cursor.getLong(position)
    }

    override fun getNotificationUri(): Uri? {
        return cursor.notificationUri
    }

    override fun getPosition(): Int {
        return cursor.position
    }

    override fun getShort(position: Int): Short {
        return cursor.getShort(position)
    }

    override fun getString(position: Int): String? {
        return cursor.getString(position)
    }

    override fun getType(position: Int): Int {
        return cursor.getType(position)
    }

    override fun getWantsAllOnMoveCalls(): Boolean {
        return cursor.wantsAllOnMoveCalls
    }

    override fun isAfterLast(): Boolean {
        return cursor.isAfterLast
    }

    override fun isBeforeFirst(): Boolean {
        return cursor.isBeforeFirst
    }

    // This reports the wrapped cursor's own state, the same value close() reads to decide whether
    // to lower the count.
    override fun isClosed(): Boolean {
        return cursor.isClosed
    }

    override fun isFirst(): Boolean {
        return cursor.isFirst
    }

    override fun isLast(): Boolean {
        return cursor.isLast
    }

    override fun isNull(position: Int): Boolean {
        return cursor.isNull(position)
    }

    override fun move(offset: Int): Boolean {
        return cursor.move(offset)
    }

    override fun moveToFirst(): Boolean {
        return cursor.moveToFirst()
    }

    override fun moveToLast(): Boolean {
        return cursor.moveToLast()
    }

    override fun moveToNext(): Boolean {
        return cursor.moveToNext()
    }

    override fun moveToPosition(position: Int): Boolean {
        return cursor.moveToPosition(position)
    }

    override fun moveToPrevious(): Boolean {
        return cursor.moveToPrevious()
    }

    override fun registerContentObserver(observer: ContentObserver?) {
        cursor.registerContentObserver(observer)
    }

    override fun registerDataSetObserver(observer: DataSetObserver?) {
        cursor.registerDataSetObserver(observer)
    }

    // Requery is forwarded unchanged and does not reopen or re-count the tracked entry for this
    // Uri.
    @Deprecated("Deprecated in Java")
    override fun requery(): Boolean {
        return cursor.requery()
    }

    override fun respond(extras: Bundle?): Bundle? {
        return cursor.respond(extras)
    }

    override fun setExtras(extras: Bundle?) {
        cursor.extras = extras
    }

    override fun setNotificationUri(resolver: ContentResolver?, notificationUri: Uri?) {
        cursor.setNotificationUri(resolver, notificationUri)
    }

    override fun unregisterContentObserver(observer: ContentObserver?) {
        cursor.unregisterContentObserver(observer)
    }

    // Observers are registered and removed on the wrapped cursor itself, so they keep working
    // however the counter changes.
    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        cursor.unregisterDataSetObserver(observer)
    }
}
