/*
 * Groups a wrapped cursor's rows into titled sections by their "app_type" column, so the
 * SectionAwareCursor can show a header before each run of rows. buildSections walks the rows once
 * and starts a new section when the type differs from the previous row. It maps each header's
 * position in the combined list to a localized title from getTypeTitle.
 */
package com.baidu.netdisk.ui.preview.apprecommend.ui;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.R;
import com.baidu.netdisk.xpan.cursor.SectionAwareCursor;

import java.util.TreeMap;

public class AppTypeSectionCursor extends SectionAwareCursor<String> {

    public static final String TAG = "TypeSectionCursor";
    public Context mContext;

    public AppTypeSectionCursor(Context context, Cursor cursor) {
        super(cursor);
        mContext = context;
    }

    /**
     * Rows are not sorted here, so a type that returns after another type opens a second section.
     * Example: types 0,0,1 put headers at 0 and 3 and rows at 1, 2 and 4.
     */
    @Override
    public void buildSections() {
        TreeMap<Integer, String> sections = new TreeMap<Integer, String>();
        Cursor wrappedCursor = getWrappedCursor();
        // With no rows, sections is never assigned.
        if(!wrappedCursor.moveToFirst()) {
            return;
        }

        int section = 0, position = 0, previousTypeId = -1;
        boolean hasNext = true;
        while (true) {
            int type;
            boolean sameType;
            if (hasNext) {
                type = wrappedCursor.getInt(wrappedCursor.getColumnIndex("app_type"));
                if (type == previousTypeId || previousTypeId == -1) {
                    // The first row opens the first section
                    position++;
                    sameType = true;
                } else { // Different type!
                    sameType = false;
                }
            } else {
                type = 0;
                sameType = false;
            }

            // A type change or the end of the rows closes the current section
            if (!sameType || !hasNext) {
                String sectionTitle = getTypeTitle(previousTypeId);
                sections.put(section, sectionTitle);
                // Moves past this header and the rows counted for it. After two rows position
                // becomes 3, so the next header lands at 0 + 3.
                section += ++position;
                if (!hasNext) {
                    this.sections = sections;
                    return;
                }
                // The row that changed the type is counted as the first row of the new section.
                position = 1;
            }
            hasNext = wrappedCursor.moveToNext();
            previousTypeId = type;
        }
    }

    /**
     * Types 1 and 2 share one title. Any other type throws IllegalArgumentException, which stops
     * buildSections before sections is assigned.
     */
    private String getTypeTitle(int typeId) {
        String title = "";

        switch (typeId) {
            case 0:
                title = mContext.getString(R.string.app_recommend_app);
                break;
            case 1:
                title = mContext.getString(R.string.app_recommend_aiapps);
                break;
            case 2:
                title = mContext.getString(R.string.app_recommend_aiapps);
                break;
            default:
                throw new IllegalArgumentException("error classification type!");
        }

        return title;
    }
}
