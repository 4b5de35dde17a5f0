package com.baidu.netdisk.db.cursor;

import android.database.Cursor;

import java.util.List;

/**
 * Builds the object list of a ListCursorWrapper from its rows.
 */
public interface ICursorList<T> {
    List<T> createList(Cursor cursor);
}
