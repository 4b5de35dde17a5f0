/*
 * Groups a timeline of local images by day, with one section per day. Each row of dateCursor
 * supplies year, month and day as strings in columns 0 to 2 and an image count in column 4.
 * buildSections turns each row into a DateSection and records it under the list position of its
 * header row. The result is merged into the inherited positionMap.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudimage.ui.timeline.DateSection;
import com.baidu.netdisk.cloudimage.ui.timeline.DateSectionCursor;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocalDateSectionCursor extends DateSectionCursor {
    public static final String TAG = "LocalDateSectionCursor";

    public LocalDateSectionCursor(Context context,
                                  Cursor cursor, Cursor dateCursor) {
        super(context, cursor, dateCursor);
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public void buildSections(boolean needLoadMore) {
        monthGroups = new ArrayList<>();
        Map<Integer, DateSection> map = new HashMap<Integer, DateSection>();

        int secList = 0;
        int pos = 0;
        while (dateCursor.moveToNext()) {
            // Null, empty or non-numeric date parts become 0 instead of throwing, so a bad row
            // still yields a section.
            int year = parseSafeInt(dateCursor.getString(0));
            int month = parseSafeInt(dateCursor.getString(1));
            int day = parseSafeInt(dateCursor.getString(2));
            int imageNum = dateCursor.getInt(4);
            // secList is the number of images in all earlier sections. For counts 3 then 2, the
            // first section gets 0 and the second gets 3.
            DateSection sec = createDateSection(year, month, day, secList, imageNum);
            map.put(pos, sec);
            secList += imageNum;
            // each section takes one header row followed by its images
            pos += imageNum + 1;
        }

        // putAll adds to positionMap without clearing it, so a key already present is overwritten
        // by the new section.
        positionMap.putAll(map);
    }

    /**
     * Returns 0 for null, empty or unparseable input and logs the parse failure.
     */
    private int parseSafeInt(String str) {
        int num = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                num = Integer.parseInt(str);
            } catch (Exception e) {
                DebugLog.error(TAG, e.getMessage(), e);
            }
        }
        return num;
    }
}
