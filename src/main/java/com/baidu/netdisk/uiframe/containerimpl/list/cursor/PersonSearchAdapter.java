/*
 * Loads up to five persons for the current account and turns each row into a SearchPeopleInfo
 * result through one reused builder.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.ui.search.card.SearchPeopleInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorListBase;

/**
 * 功能描述：搜索页人物搜索适配器
 */
public class PersonSearchAdapter extends CursorListBase {

    public SearchPeopleInfo cardBuilder;
    @Override
    public Object convertCursorItem(Cursor cursor) {
        // A single builder is created on first use and reused for every row; each call returns
        // whatever fromCursor returns.
        if(cardBuilder == null) {
            cardBuilder = new SearchPeopleInfo();
        }
        return cardBuilder.fromCursor(cursor);
    }

    @Override
    public SafeCursorLoader createLoader(Context context, int id) {
        String bduss = AccountUtils.getInstance().getBduss();
        Uri contentUri = CloudImageContract.PersonUris.getPersonsUri(bduss);
        String projection[] = CloudImageContract.PersonQuery.PROJECTION;
        // Rows whose relation is 'myself' come first, then named persons, then the rest by count
        // descending; the trailing limit keeps 5 rows.
        String sortOrder = "(CASE WHEN relation='myself' THEN 1 ELSE 0 END) DESC,(CASE WHEN person_name IS NOT NULL THEN 1 ELSE 0 END) DESC,count DESC  limit 5";
        return new SafeCursorLoader(NetDiskApplication.getInstance(), contentUri, projection, null, null,
                sortOrder);
    }

    @Override
    public int resolveCursorId(int count, Cursor cursor) {
        // The same id is returned whatever the count or cursor.
        return 12;
    }

    @Override
    public int getLoadID() {
        return 700;
    }
}
