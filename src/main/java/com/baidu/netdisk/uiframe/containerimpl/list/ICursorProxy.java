package com.baidu.netdisk.uiframe.containerimpl.list;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.Loader;

import com.baidu.netdisk.db.SafeCursorLoader;

/**
 * {@link ICursorProxy} 代理CursorLoader
 */
public interface ICursorProxy {

    /**
     * 返回要加载Cursor的ID。区分多个Loader时，需要ID
     *
     * @see #createLoader(Context, int)
     * @see #onLoadFinished(Loader, Cursor)
     */
    int getLoadID();

    /**
     * 创建一个CursorLoader。
     *
     * @param context
     * @param id
     * @see #onLoadFinished(Loader, Cursor)
     * @see #onLoaderReset(Loader)
     */
    SafeCursorLoader createLoader(Context context, int id);

    /**
     * CursorListBase returns getItemCount() here unless a subclass overrides it.
     */
    int getAdapterItemCount();

    /**
     * 转换Cursor为Item
     *
     * @param cursor
     */
    Object convertCursorItem(Cursor cursor);

    /**
     * 根据当前的Cursor，从而唯一生成现在的id，主要用于Adapter
     *
     * @param position
     * @param cursor
     */
    int resolveCursorId(int position, Cursor cursor);

    /**
     * 是否有更多数据
     */
    boolean hasMoreData();
    /**
     * CursorListBase returns -1 here by default, so a negative value can mean no count was
     * supplied rather than an empty list.
     */
    int getItemCount();

    /**
     * 当加载后的数据
     *
     * @see LoaderManager.LoaderCallbacks#onLoadFinished(Loader, Object)
     */
    void onLoadFinished(Loader<Cursor> loader, Cursor data);

    /**
     * 重置数据
     *
     * @see LoaderManager.LoaderCallbacks#onLoaderReset(Loader)
     */
    void onLoaderReset(Loader<Cursor> loader);
}
