/*
 * Gives every ICursorProxy method an inert default, so subclasses override only what they need.
 * With no overrides, a proxy reports load ID 0, creates no loader (null), converts rows to null,
 * says there is no more data and counts -1 items.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.Loader;

import com.baidu.netdisk.db.SafeCursorLoader;

/**
 * {@link CursorListBase} 为抽取公共代理方法
 */
public abstract class CursorListBase implements ICursorProxy {

    @Override
    public int getLoadID() {
        return 0;
    }

    @Override
    public SafeCursorLoader createLoader(Context context, int id) {
        return null;
    }

    /**
     * Follows getItemCount, so a subclass that overrides only getItemCount changes both counts.
     */
    @Override
    public int getAdapterItemCount() {
        return getItemCount();
    }

    @Override
    public Object convertCursorItem(Cursor cursor) {
        return null;
    }

    @Override
    public int resolveCursorId(int position, Cursor cursor) {
        return 0;
    }

    @Override
    public boolean hasMoreData() {
        return false;
    }

    /**
     * The -1 default also flows into getAdapterItemCount unless a subclass overrides one of them.
     */
    @Override
    public int getItemCount() {
        return -1;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) { }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }
}
