/*
 * Feeds the search page's location card with city summaries built from cloud images. createLoader
 * queries the city summary URI for the current account. convertCursorItem turns each row into a
 * new SearchWordItemInfo of type 1 that carries a SearchLocationInfo. The load ID and the cursor
 * ID (11) are both fixed.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.ui.search.card.SearchLocationInfo;
import com.baidu.netdisk.ui.search.card.SearchWordItemInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorListBase;

/**
 * 搜索发现页地点卡片的cursorProxy
 * loadID为800
 */
public class SearchLocationCursorProxy extends CursorListBase {

    /**
     * 搜索发现页传入的卡片数据
     */
    public SearchWordItemInfo searchWordInfo;

    public SearchLocationCursorProxy(){
    }

    @Override
    public Object convertCursorItem(Cursor cursor) {
        // A fresh object is built for each row, and the field keeps only the most recently
        // converted one.
        searchWordInfo = new SearchWordItemInfo();
        // Columns are read by position, so they depend on the order of
        // CloudImageLocationSummaryQuery.PROJECTION: 3 is the city, also used as the search text,
        // 2 the province and 1 the country.
        searchWordInfo.text = cursor.getString(3);
        searchWordInfo.type = 1;
        SearchLocationInfo info = new SearchLocationInfo();
        info.cityName = searchWordInfo.text;
        info.provinceName = cursor.getString(2);
        info.countryName = cursor.getString(1);
        searchWordInfo.extraInfo = info;
        return searchWordInfo;
    }

    @Override
    public int getLoadID() {
        return 800;
    }

    /**
     * The loader is bound to the application instance rather than the passed context. The row cap
     * travels inside the sort-order string, so any edit to the ordering must keep its trailing
     * limit clause.
     */
    @Override
    public SafeCursorLoader createLoader(Context context, int type) {
        Uri uri;
        String bduss = AccountUtils.getInstance().getBduss();
        uri = CloudImageContract.CloudImageFileUris.getSummaryCityUri(bduss);
        // 按拍摄时间倒序，最多取3条
        return new SafeCursorLoader(
                NetDiskApplication.getInstance(),
                uri,
                CloudImageContract.CloudImageLocationSummaryQuery.PROJECTION,
                null,
                null,
                "date_taken DESC ,MAX(date_taken) limit 3");
    }

    @Override
    public int resolveCursorId(int viewType, Cursor cursor) {
        return 11;
    }
}
