/*
 * Loads up to three random tags from the tag top-10 count URI and turns each row into a
 * search-word item of type 2 carrying a tag card as extra info. Column 1 gives the tag id, and
 * column 2 gives the text used both as display text and as tag name.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.ui.search.card.SearchCardTag;
import com.baidu.netdisk.ui.search.card.SearchWordItemInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorListBase;

public class SearchTagCursorLoader extends CursorListBase {

    public SearchWordItemInfo searchWordInfo;

    @Override
    public Object convertCursorItem(Cursor cursor) {
        // A fresh item is made for every row and also written to the field, so the field only
        // holds the most recently converted row.
        searchWordInfo = new SearchWordItemInfo();
        searchWordInfo.text = cursor.getString(2);
        searchWordInfo.type = 2;

        SearchCardTag cardTag = new SearchCardTag();
        cardTag.tagId = cursor.getString(1);
        cardTag.tagName = searchWordInfo.text;

        searchWordInfo.extraInfo = cardTag;

        return searchWordInfo;
    }

    @Override
    public SafeCursorLoader createLoader(Context context, int index) {

        Uri uri;
        uri = CloudImageContract.TagUris.getTagTop10CountUri(AccountUtils.getInstance().getBduss());
        // Uses the application instance rather than the passed context; ordering by random() with
        // LIMIT 3 picks a different three rows on each load.
        return new SafeCursorLoader(NetDiskApplication.getInstance(), uri,
                CloudImageContract.ImageTagsQuery.PROJECTION, null, null, "random() LIMIT 3");
    }

    @Override
    public int resolveCursorId(int cursorId, Cursor cursor) {
        return 11;
    }

    @Override
    public int getLoadID() {
        return 900;
    }
}
