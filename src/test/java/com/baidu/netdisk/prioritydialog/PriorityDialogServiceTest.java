package com.baidu.netdisk.prioritydialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.prioritydialog.data.ContentProvider;
import com.baidu.netdisk.prioritydialog.logic.PriorityDialogService;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The priority dialog service queues dialogs in its provider, one row per dialog type. */
@RunWith(RobolectricTestRunner.class)
public class PriorityDialogServiceTest {
    private static final String LIST_KEY =
            "__java.util.ArrayList<com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo>__dialogInfo";

    private final Context context = RuntimeEnvironment.getApplication();
    private final JobExecutor executor = new JobExecutor("test", 1);
    private PriorityDialogService service;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContentProvider.class, "com.baidu.netdisk.lite.prioritydialog.data");
        service = new PriorityDialogService(executor, context);
    }

    @After
    public void tearDown() {
        executor.stop();
    }

    private Intent insert(boolean append, PriorityDialogInfo... infos) {
        Intent intent = new Intent("com.baidu.netdisk.prioritydialog.logic.ACTION_INSERTPRIORITYDIALOG");
        intent.putParcelableArrayListExtra(LIST_KEY, new ArrayList<>(Arrays.asList(infos)));
        intent.putExtra("__boolean__append", append);
        return intent;
    }

    /** Waits for the service's job, then lists "type:content" rows by type. */
    private String rowsAfterJob(String expected) {
        String rows = null;
        for (long end = Waiting.deadline(); Waiting.before(end) && !expected.equals(rows); ) {
            SystemClock.sleep(20);
            rows = rows();
        }
        return rows;
    }

    private String rows() {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = context.getContentResolver().query(PriorityDialogDatabaseInfoContract.contentUri,
                null, null, null, "type")) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getInt(cursor.getColumnIndex("type"))).append(':')
                        .append(cursor.getString(cursor.getColumnIndex("content"))).append(' ');
            }
        }
        return rows.toString().trim();
    }

    @Test
    public void insertKeepsOneDialogPerTypeAndDeleteRemovesIt() {
        service.onHandle(insert(false, new PriorityDialogInfo(1, "old", 5),
                new PriorityDialogInfo(2, "coupon", 3), new PriorityDialogInfo(1, "new", 5)));
        assertEquals("1:new 2:coupon", rowsAfterJob("1:new 2:coupon"));

        Intent delete = new Intent("com.baidu.netdisk.prioritydialog.logic.ACTION_DELETEPRIORITYDIALOG");
        delete.putExtra("__com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo__dialogInfo",
                new PriorityDialogInfo(1, "new", 5));
        service.onHandle(delete);
        assertEquals("2:coupon", rowsAfterJob("2:coupon"));
    }

    @Test
    public void insertWithoutAppendReplacesTheQueue() {
        service.onHandle(insert(true, new PriorityDialogInfo(7, "a", 1)));
        assertEquals("7:a", rowsAfterJob("7:a"));
        service.onHandle(insert(false, new PriorityDialogInfo(8, "b", 1)));
        assertEquals("8:b", rowsAfterJob("8:b"));
    }
}
