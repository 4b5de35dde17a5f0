/*
 * Names the SQLite table that the database creates and the provider reads and writes.
 */
package com.baidu.netdisk.strengthenapp.storage;

/**
 * StrengthenAppList table.
 */
public interface StrengthenAppTable {
    String TABLE_NAME = "strengthen_app_list";
}
