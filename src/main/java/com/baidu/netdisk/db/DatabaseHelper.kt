package com.baidu.netdisk.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

/**
 * 数据库的打开与升级：从旧版本的下一个版本起，逐个执行升级器给出的各版本修改
 */
abstract class DatabaseHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    /**
     * 升级器；子类覆写它（Java 中 getUpgradable）或 upgrader 之一，都没有时不做升级
     */
    open val upgradable: IUpgradable?
        get() = null

    open val upgrader: IUpgradable?
        get() = upgradable

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val upgrader = upgrader ?: return
        for (version in oldVersion + 1..newVersion) {
            upgrader.getVersion(version)?.upgrade(db)
        }
    }

    /** Whether the database opens non-exclusive (IMMEDIATE) transactions: Android has them from API 11 on. */
    open fun isNonExclusiveSupported(db: SQLiteDatabase?): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
    }
}
