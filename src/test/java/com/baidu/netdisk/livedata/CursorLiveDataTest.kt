package com.baidu.netdisk.livedata

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * CursorLiveData queries its uri in the background after the interval and hands observers the
 * parsed rows; a change notified on the uri loads them again.
 */
@RunWith(RobolectricTestRunner::class)
class CursorLiveDataTest {

    class FilesProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                           sortOrder: String?): Cursor = MatrixCursor(arrayOf("name")).apply {
            names.forEach { addRow(arrayOf(it)) }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    private fun awaitValue(liveData: CursorLiveData<List<String>>, expected: List<String>) {
        val deadline = System.currentTimeMillis() + 5000
        while (liveData.value != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(20)
        }
        assertEquals(expected, liveData.value)
    }

    @Test
    fun loadsRowsAndReloadsOnChange() {
        Robolectric.setupContentProvider(FilesProvider::class.java, "com.example.files")
        val uri = Uri.parse("content://com.example.files/list")
        val app = RuntimeEnvironment.getApplication()
        names = listOf("a.txt", "b.txt")
        val liveData = CursorLiveData<List<String>>(app)
        liveData.observeForever { }
        liveData.setCursorData(uri, null, null, null, null, true) { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        awaitValue(liveData, listOf("a.txt", "b.txt"))

        names = listOf("c.txt")
        app.contentResolver.notifyChange(uri, null)
        awaitValue(liveData, listOf("c.txt"))
    }

    companion object {
        @Volatile
        var names = emptyList<String>()
    }
}
