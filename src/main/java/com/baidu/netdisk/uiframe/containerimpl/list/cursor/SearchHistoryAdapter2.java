/*
 * Loads the four most recent search-history entries for the current account and exposes each row's
 * text through one reused SearchWordItemInfo.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.SearchHistoryContract;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.ui.search.card.SearchWordItemInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorListBase;

/**
 * 功能描述：搜索页最近搜索适配器
 */
public class SearchHistoryAdapter2 extends CursorListBase {

    public SearchWordItemInfo wordItemInfo;

    @Override
    public Object convertCursorItem(Cursor cursor) {
        // Because one instance is reused, each call overwrites text, and every row returns the
        // same object.
        if(wordItemInfo == null) {
            wordItemInfo = new SearchWordItemInfo();
        }
        // Index 1 is the second column of the history projection.
        wordItemInfo.text = cursor.getString(1);
        return wordItemInfo;
    }

    @Override
    public SafeCursorLoader createLoader(Context context, int id) {
        String bduss = AccountUtils.getInstance().getBduss();
        Uri contentUri = SearchHistoryContract.SearchHistory.buildContentUri(bduss);
        String projection[] = SearchHistoryContract.SearchHistory.Query.PROJECTION;
        // Entries come newest first by searched_time, and the appended limit keeps at most 4 rows.
        String sortOrder = "searched_time DESC limit 4";
        return new SafeCursorLoader(context, contentUri, projection, null, null, sortOrder);
    }

    @Override
    public int resolveCursorId(int count, Cursor cursor) {
        // The same id is returned whatever the count or cursor.
        return 107;
    }

    @Override
    public int getLoadID() {
        return 600;
    }
}
