package com.baidu.netdisk.kotlin.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.baidu.netdisk.db.DatabaseHelper
import com.baidu.netdisk.db.DatabaseUpgrade
import com.baidu.netdisk.db.IUpgradable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The schema, provider-side selection and query parameters run on real SQLite.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    private val id = Column("_id", null).type(Type.INTEGER).constraint(PrimaryKey(true, "REPLACE"))
    private val name = Column("name", null).type(Type.TEXT).constraint(NotNull())
    private val size = Column("size", "0").type(Type.BIGINT)
    private val table = Table("files").column(id).column(name).column(size)

    private fun database(): SQLiteDatabase = SQLiteDatabase.create(null).also {
        table.create(it)
        Index("index_files_name").table(table).columns(name).create(it)
    }

    private fun values(vararg pairs: Pair<String, Any?>) = ContentValues().apply {
        pairs.forEach { (k, v) -> if (v == null) putNull(k) else put(k, v.toString()) }
    }

    @Test
    fun bulkInsertThenSelectUpdateDelete() {
        val db = database()
        db.execSQL(table.bulkInsert(arrayOf(values("name" to "a.txt", "size" to 1), values("name" to "it's.doc")), 0))
        val builder = { SelectionBuilder().table(table) }
        builder().where("$name = ?", arrayOf("it's.doc")).query(db, arrayOf("size"), null, null, null, null).use {
            it.moveToFirst()
            assertEquals(0L, it.getLong(0))
        }
        assertEquals(1, builder().where("$size > ?", arrayOf("0")).update(db, ContentValues().apply { put("size", 5) }))
        assertEquals(2, builder().delete(db))
    }

    @Test
    fun bulkInsertGroupGivesOneStatementPerRowAndHonoursConflict() {
        val db = database()
        val rows = arrayOf(values("_id" to 1, "name" to "a"), values("_id" to 1, "name" to "b"))
        table.bulkInsertGroup(rows, SQLiteDatabase.CONFLICT_REPLACE).forEach { db.execSQL(it) }
        SelectionBuilder().table(table).query(db, arrayOf("name"), null, null, null, null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("b", it.getString(0))
        }
    }

    @Test
    fun queryParamsBuildSelectionAndUri() {
        val uri = Uri.parse("content://com.example/files")
        val plain = Query(uri).apply { columns = arrayOf(name) }.where(name, size).and("a", 2)
        assertEquals("name=? AND size=?", QueryParams(plain).where())
        assertEquals(listOf("a", "2"), QueryParams(plain).whereArgs()!!.toList())

        val inside = Query(uri).where(name).inside(listOf("x'y", 3)).desc(size).limit(10).offset(20)
        assertEquals("name IN ('x''y', 3)", QueryParams(inside).where())
        assertNull(QueryParams(inside).whereArgs())
        assertEquals("20,10", QueryParams(inside).buildUri().getQueryParameter("__limit__"))
        // Without a sort order the limit is left out.
        assertNull(QueryParams(Query(uri).limit(10)).buildUri().getQueryParameter("__limit__"))
    }

    @Test
    fun helperRunsEachUpgradeStepFromOldToNewVersion() {
        val steps = mutableListOf<Int>()
        val steps2to5 = IUpgradable { version ->
            if (version == 3) null else object : DatabaseUpgrade() {
                override fun onUpgrade(db: SQLiteDatabase) {
                    steps += version
                }
            }
        }
        val helper = object : DatabaseHelper(RuntimeEnvironment.getApplication(), null, null, 5) {
            override fun onCreate(db: SQLiteDatabase) = Unit
            override val upgradable get() = steps2to5
        }
        helper.onUpgrade(SQLiteDatabase.create(null), 1, 5)
        assertEquals(listOf(2, 4, 5), steps)
    }
}
