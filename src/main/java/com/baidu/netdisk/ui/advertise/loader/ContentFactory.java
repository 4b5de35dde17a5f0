/*
 * Turns one cursor row into a pair of the strings in columns 2 and 3 for the ICursorCreator
 * interface. Either string may be null, and the other columns are ignored.
 */
package com.baidu.netdisk.ui.advertise.loader;

import android.database.Cursor;
import android.util.Pair;

import com.baidu.netdisk.db.cursor.ICursorCreator;

public class ContentFactory implements ICursorCreator {
    public static final String TAG = "ContentFactory";

    @Override
    public Object createFormCursor(Cursor cursor) {
        return createContentPair(cursor);
    }

    public Pair<String, String> createContentPair(Cursor cursor) {
        String id = cursor.getString(2);
        String content = cursor.getString(3);

        return  new Pair<>(id, content);
    }
}
