package com.baidu.netdisk.ui.preview.apprecommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.MatrixCursor;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The open-with list puts a titled header before each run of apps of one type, and rows keep their data. */
@RunWith(RobolectricTestRunner.class)
public class AppTypeSectionCursorTest {

    @Test
    public void headersStandBeforeEachTypeAndRowsMoveToTheirData() {
        Context context = RuntimeEnvironment.getApplication();
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "app_type", "title"});
        rows.addRow(new Object[]{1, 1, "smart a"});
        rows.addRow(new Object[]{2, 1, "smart b"});
        rows.addRow(new Object[]{3, 0, "app c"});
        AppTypeSectionCursor cursor = new AppTypeSectionCursor(context, rows);
        cursor.buildSections();

        // headers at 0 and 3, rows at 1, 2 and 4
        assertEquals(5, cursor.getCount());
        assertTrue(cursor.isSection(0));
        assertTrue(cursor.isSection(3));
        assertFalse(cursor.isSection(4));
        assertEquals(context.getString(R.string.app_recommend_aiapps), cursor.getSectionTitle(2));
        assertEquals(context.getString(R.string.app_recommend_app), cursor.getSectionTitle(3));
        assertEquals(1, cursor.getSectionIndex(4));

        assertTrue(cursor.moveToPosition(4));
        assertEquals(4, cursor.getPosition());
        assertEquals("app c", cursor.getString(cursor.getColumnIndex("title")));
        assertTrue(cursor.moveToPosition(2));
        assertEquals("smart b", cursor.getString(cursor.getColumnIndex("title")));
        assertFalse(cursor.moveToPosition(5));
        assertTrue(cursor.isAfterLast());
    }
}
