/*
 * Loads the newest cloud media for a home-page card, with the row count carried inside the content
 * URI rather than in query arguments. RecentCursorProxyInfo drives all three hooks: its limit
 * picks the URI and the load ID, and its type is returned as the cursor ID for every row. A single
 * FileRecord is created on the first row and reused to parse each later row.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.uiframe.cardimpl.FileRecord;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorListBase;

/**
 * 针对首页最新提供的cursorProxy，加载最近的数据
 *
 * 注意：该proxy对应的loadID从400~499
 */
public class CloudImageRecentCursorProxy extends CursorListBase {
    /**
     * 首页传个proxy的数据包含了要加载多少数据，类型是什么
     */
    public RecentCursorProxyInfo recentInfo;
    /**
     * 首页卡片的卡片数据
     */
    public FileRecord recentCard;

    public CloudImageRecentCursorProxy(RecentCursorProxyInfo recentInfo){
        this.recentInfo = recentInfo;
    }

    @Override
    public int resolveCursorId(int viewType, Cursor cursor) {
        return recentInfo.getType();
    }

    @Override
    public Object convertCursorItem(Cursor cursor){
        if(recentCard == null){
            recentCard = new FileRecord(cursor);
            // 首页最新数据的cursor类型
            recentCard.parser.setCursorType(400);
        }
        return recentCard.parseFrom(cursor);
    }

    @Override
    public int getLoadID() {
        // Limit 9 gives 409 and 20 gives 420; limits that differ by 100 share an ID, e.g. 20 and
        // 120 both give 420.
        return recentInfo.getLimitNumber()%100 + 400;
    }

    @Override
    public SafeCursorLoader createLoader(Context context, int type) {
        Uri uri;
        String bduss = AccountUtils.getInstance().getBduss();
        uri = CloudImageContract.RecentMediaUris.getRecentMediaUri(recentInfo.getLimitNumber(), bduss);
        return new SafeCursorLoader(
                context,
                uri,
                null,
                null,
                null,
                null);
    }
}
