package com.baidu.netdisk.advertise.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.advertise.stats.storage.db.AdvertiseStatsContract;
import com.baidu.netdisk.advertise.stats.storage.db.AdvertiseStatsProvider;
import com.baidu.netdisk.advertise.storage.db.AdvertiseContract;
import com.baidu.netdisk.advertise.storage.db.AdvertiseProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ad schedule is kept per ad id; ad events are kept until sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AdvertiseProvidersTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void anAdsScheduleIsFoundByItsId() {
        Robolectric.setupContentProvider(AdvertiseProvider.class, AdvertiseContract.AUTHORITY);
        for (String id : new String[]{"ad1", "ad2"}) {
            ContentValues row = new ContentValues();
            row.put("advertise_id", id);
            row.put("pos_id", AdvertiseContract.Schedule.POS_SPLASH);
            row.put("source", AdvertiseContract.Schedule.SOURCE_CLOUD);
            row.put("type", AdvertiseContract.Schedule.TYPE_IMAGE);
            assertEquals(AdvertiseContract.Schedule.buildScheduleUri(id),
                    resolver.insert(AdvertiseContract.Schedule.CONTENT_URI, row));
        }

        try (Cursor one = resolver.query(AdvertiseContract.Schedule.buildScheduleUri("ad2"), null, null, null, null)) {
            assertEquals(1, one.getCount());
            assertTrue(one.moveToFirst());
            assertEquals("ad2", one.getString(one.getColumnIndex("advertise_id")));
        }
        try {
            resolver.insert(AdvertiseContract.Schedule.buildScheduleUri("ad1"), new ContentValues());
            throw new AssertionError("a single ad's uri takes no insert");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void adEventsAreKeptUntilDeleted() {
        Robolectric.setupContentProvider(AdvertiseStatsProvider.class, AdvertiseStatsContract.AUTHORITY);
        ContentValues event = new ContentValues();
        event.put("op", "show");
        event.put("event_values", "{\"ad_id\":\"ad1\"}");
        resolver.insert(AdvertiseStatsContract.Events.CONTENT_URI, event);

        try (Cursor all = resolver.query(AdvertiseStatsContract.Events.CONTENT_URI,
                AdvertiseStatsContract.Events.Query.PROJECTION, null, null, null)) {
            assertTrue(all.moveToFirst());
            assertEquals("show", all.getString(AdvertiseStatsContract.Events.Query.OP_INDEX));
        }
        assertEquals(1, resolver.delete(AdvertiseStatsContract.Events.CONTENT_URI, null, null));
    }
}
