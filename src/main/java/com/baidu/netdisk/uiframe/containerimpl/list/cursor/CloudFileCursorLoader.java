/*
 * Builds the cursor loader for a cloud-file search list and turns each row into a parsed result
 * object. When CloudImageDiffConfig reports success, it reads the saved search text, category and
 * folder filter from PersonalConfig. It then queries the search-files URI with a name LIKE filter,
 * optional category and non-folder conditions, and a sort capped at 1000 rows. Otherwise it
 * queries the plain search URI with no selection and default order. Row conversion reuses one
 * parser built from the first cursor it sees.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileColumnIndex;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileResult;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorListBase;

public class CloudFileCursorLoader extends CursorListBase {

    public CloudFileResult mInfo;

    @Override
    public Object convertCursorItem(Cursor cursor) {
        if (mInfo == null) {
            // The parser and its column indexes come from the first cursor passed in and are kept,
            // so later cursors are read with that same column layout.
            mInfo = new CloudFileResult(cursor, CloudFileColumnIndex.fromCursor(cursor));
        }

        return mInfo.parse(cursor);
    }

    @Override
    public SafeCursorLoader createLoader(Context context, final int index) {

        final String[] projection = CloudFileContract.Query.PROJECTION;
        String selection = "";
        String sortOrder = null;
        Uri uri;

        if (CloudImageDiffConfig.isSuccessful()) {
            StringBuilder builder = new StringBuilder();
            String quaryString = PersonalConfig.getInstance().getString("SearchQueryText", "");
            int categoryServerId = PersonalConfig.getInstance().getInt("SearchQueryCategory", -1);
            boolean isFilterFolder = PersonalConfig.getInstance().getBoolean("SearchQueryFilterFolder", false);
            uri = CloudFileContract.Search.getSearchFilesUri(AccountUtils.getInstance().getBduss());
            // sqlEscapeString wraps the pattern in quotes and doubles single quotes, so stored
            // text a'b becomes '%a''b%'; empty stored text gives '%%', which matches every name.
            builder.append("file_name like " + DatabaseUtils.sqlEscapeString("%" + quaryString + "%"));

            // -1 is the default when no category was saved, so the category condition is added
            // only when one was stored.
            if (categoryServerId != -1) {
                builder.append(" AND file_category = " + categoryServerId);
            }

            if (isFilterFolder) {
                builder.append(" AND isdir = 0");
            }

            selection = builder.toString();
            // The LIMIT rides inside the sort-order string: folders first, then newest
            // server_mtime, at most 1000 rows.
            sortOrder = "isdir DESC, server_mtime DESC LIMIT 1000";

        } else {
            // In this branch selection stays an empty string and sortOrder stays null.
            uri = CloudFileContract.Search.getSearchUri(AccountUtils.getInstance().getBduss());
        }

        return new SafeCursorLoader(context, uri, projection, selection, null, sortOrder);

    }

    @Override
    public int resolveCursorId(int cursorId, Cursor cursor) {
        return 7;
    }

    @Override
    public int getLoadID() {
        return 500;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // 无需释放资源
    }
}
