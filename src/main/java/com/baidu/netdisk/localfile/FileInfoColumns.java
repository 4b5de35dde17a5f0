package com.baidu.netdisk.localfile;

/**
 * The columns of a local folder listing (FileCursorLoader, FileTypeCursorLoader): row id, name,
 * absolute path, 1 for a folder, size in bytes.
 */
public interface FileInfoColumns {
    String ID = "_id";
    String FILE_NAME = "FILE_NAME";
    String FILE_PATH = "FILE_PATH";
    String IS_DIR = "IS_DIR";
    String SIZE = "SIZE";

    String[] COLUMNS = {ID, FILE_NAME, FILE_PATH, IS_DIR, SIZE};
}
