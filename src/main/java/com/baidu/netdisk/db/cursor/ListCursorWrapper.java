/*
 * Wraps a cursor together with a list of objects built from it, so the list is emptied when the
 * cursor closes.
 */
package com.baidu.netdisk.db.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.List;

/*
 * @param <T>
 * 创建一个cursor对应一个object链表的类,目的是为了扩展数据庫查询结果成对象链表,方便使用当游标关闭时，一并释放该对象链表的内存
 */
public class ListCursorWrapper<T> extends CursorWrapper {
    public static final String TAG = "ObjectFuntionCursor<T>";
    public List<T> items = new ArrayList<T>();
    public ICursorList<T> listSource;
    public ListCursorWrapper(Cursor cursor) {
        super(cursor);
    }
    public ListCursorWrapper(Cursor cursor, ICursorList<T> listSource) {
        super(cursor);
        this.listSource = listSource;
    }
    public void loadItems() {// 其他需要使用的地方就调用load方法
        // listSource is only set by the two-argument constructor; after the one-argument one this
        // call throws.
        items = listSource.createList(this);
    }
    public List<T> getItems() {
        return items;
    }

    @Override
    public void close() {
        super.close();
        // Clearing empties the very list getItems handed out, so callers holding it see it empty.
        items.clear();
    }

}
