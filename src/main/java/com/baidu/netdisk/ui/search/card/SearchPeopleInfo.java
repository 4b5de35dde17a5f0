/*
 * Holds one person result and builds it from a cursor row by fixed column index: 1 id, 2 name, 3
 * avatar URL, 4 relation, 5 uk, 6 phone number, 7 count.
 */
package com.baidu.netdisk.ui.search.card;

import android.database.Cursor;

/**
 * SearchPeopleInfo
 *
 */
public class SearchPeopleInfo {
    public String avatarUrl;

    public String name;

    public String phoneNum;

    public String relation;

    public String personId;

    public int count;

    public long uk;

    public long coverFsid;

    /**
     * Ignores the object it is called on and returns a new one; a null cursor gives null. Column 0
     * and coverFsid are not read.
     */
    public SearchPeopleInfo fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        SearchPeopleInfo searchPeopleInfo = new SearchPeopleInfo();
        searchPeopleInfo.avatarUrl = cursor.getString(3);
        searchPeopleInfo.personId = cursor.getString(1);
        searchPeopleInfo.name = cursor.getString(2);
        searchPeopleInfo.uk = cursor.getLong(5);
        searchPeopleInfo.phoneNum = cursor.getString(6);
        searchPeopleInfo.relation = cursor.getString(4);
        searchPeopleInfo.count = cursor.getInt(7);
        return searchPeopleInfo;
    }

}
