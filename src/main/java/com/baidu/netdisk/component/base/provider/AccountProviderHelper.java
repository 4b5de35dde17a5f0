package com.baidu.netdisk.component.base.provider;

import android.content.ContentValues;
import android.content.Context;
import android.provider.BaseColumns;

/**
 * 账号数据库（FileSystemProvider）的帮助类
 */
public class AccountProviderHelper {

    private final String mBduss;

    public AccountProviderHelper(String bduss) {
        mBduss = bduss;
    }

    /**
     * 通知关闭数据库: the provider closes the account's databases on an update of the databases
     * uri, and opens them again for the account signed in at the next access.
     */
    public void closeDatabase(Context context) {
        ContentValues values = new ContentValues();
        values.put(BaseColumns._ID, -1);
        context.getContentResolver().update(ProviderContract.DatabasesContract.buildBdussUri(mBduss),
                values, null, null);
    }
}
