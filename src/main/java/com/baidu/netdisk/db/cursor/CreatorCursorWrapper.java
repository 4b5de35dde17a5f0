/*
 * Wraps a query cursor and turns the row it currently points at into one object through the
 * supplied creator.
 */
package com.baidu.netdisk.db.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

/*
 * @param <T>
 * 创建一个cursor对应一个object的类,目的是为了扩展数据庫查询结果成对象
 */
public class CreatorCursorWrapper<T> extends CursorWrapper {

    public ICursorCreator<T> creator;
    public CreatorCursorWrapper(Cursor cursor, ICursorCreator<T> creator) {
        super(cursor);
        this.creator = creator;
    }
    /**
     * Builds from whichever row the cursor is on, so callers position it first.
     */
    public T createItem() {
        return creator.createFormCursor(this);
    }

}
