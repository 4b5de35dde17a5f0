/*
 * Lists cloud images that match a PictureClassInfo. The loader comes from CloudImageClassQuery,
 * and each row is parsed through one reused CloudFileResult tagged with that class info.
 * onLoadFinished records the row count, and the displayed count is capped at 8.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.Loader;

import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.ui.search.PictureClassInfo;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileColumnIndex;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileResult;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorListBase;

/**
 * 图片搜索结果类别适配器
 */
public class PictureClassAdapter extends CursorListBase {
    public CloudFileResult mInfo;
    public int resultCount = -1;
    public PictureClassInfo pictureClassInfo;

    // 传递查询的对象
    public PictureClassAdapter(PictureClassInfo pictureClassInfo) {
        super();
        this.pictureClassInfo = pictureClassInfo;
    }

    @Override
    public int getItemCount() {
        // Before any load this gives -1; 20 results give 8, and 5 give 5.
        int count = Math.min(resultCount, 8);
        return count;
    }

    @Override
    public int getAdapterItemCount() {
        return resultCount;
    }

    @Override
    public Object convertCursorItem(Cursor cursor) {
        if (mInfo == null) {
            // Column indices are resolved from the first cursor seen and reused for later rows.
            mInfo = new CloudFileResult(cursor, CloudFileColumnIndex.fromCursor(cursor));
        }
        return mInfo.parse(cursor).setPictureClassInfo(pictureClassInfo);
    }

    @Override
    public SafeCursorLoader createLoader(Context context, int id) {
        // This returns null when the query's URI is null.
        return new CloudImageClassQuery(pictureClassInfo).createLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves resultCount unchanged.
        if (cursor == null) {
            return;
        }
        resultCount = cursor.getCount();

    }

    @Override
    public int resolveCursorId(int count, Cursor cursor) {
        return 14;
    }

    @Override
    public boolean hasMoreData() {
        return true;
    }

    @Override
    public int getLoadID() {
        return 1000;
    }

}
