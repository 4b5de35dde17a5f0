/*
 * Holds one database file name, which the search-history code deletes, along with its uid-prefixed
 * copy, as a legacy file.
 */
package com.baidu.netdisk.cloudfile.storage.db;

/**
 * DB文件名常量
 */
public final class DatabaseNames {
    public static final String DATABASE_NAME = "netdisk.db";
}
