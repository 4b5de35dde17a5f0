package com.baidu.netdisk.localfile.scanner.db;

/**
 * Interface defining the details of a table within the database.
 */
public interface LocalFileTable {
    /** Name of the local file list table. */
    String TABLE_NAME = "local_file_list";
}
