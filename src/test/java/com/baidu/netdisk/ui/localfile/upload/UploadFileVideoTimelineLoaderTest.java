package com.baidu.netdisk.ui.localfile.upload;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Pair;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.cloudimage.ui.timeline.DateSection;
import com.baidu.netdisk.cloudimage.ui.timeline.SectionedCursorWrapper;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.share.component.caller.LocalFileCaller;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTasksTestProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The file system component's video timeline (UploadFileVideoTimelineLoader, asked for through
 * LocalFileCaller): the device's videos under one header a day, all of them and those not in the
 * upload list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class UploadFileVideoTimelineLoaderTest {
    private static final long DAY = 24 * 3600 * 1000L;
    /** 2024-03-05 12:00 UTC */
    private static final long MARCH_5_NOON = 1709640000000L;

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
    }

    private static void video(long id, String path, long taken) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        values.put("_data", path);
        values.put("_size", 1000L);
        values.put("duration", 3000L);
        values.put("datetaken", taken);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Each day header of the cursor as "year-month-day:videos". */
    private static List<String> days(Cursor cursor) {
        List<String> days = new ArrayList<>();
        for (Object item : ((SectionedCursorWrapper<?>) cursor).getItems().values()) {
            DateSection day = (DateSection) item;
            days.add(day.mYear + "-" + day.mMonth + "-" + day.mDay + ":" + day.mCount);
        }
        return days;
    }

    @Test
    public void groupsTheVideosByDayAndLeavesTheUploadingOnesOutOfTheSecondCursor() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(DownloadTasksTestProvider.class, BaseContract.CONTENT_AUTHORITY);
        Robolectric.setupContentProvider(VideoMediaStoreProvider.class, MediaStore.AUTHORITY);
        TestAccount.signIn("1001", "bduss-1001", "alice");
        video(1, "/sdcard/Movies/a.mp4", MARCH_5_NOON);
        video(2, "/sdcard/Movies/b.mp4", MARCH_5_NOON + 3600 * 1000L);
        video(3, "/sdcard/Movies/c.mp4", MARCH_5_NOON + 2 * DAY);
        ContentValues task = new ContentValues();
        task.put("type", 0);
        task.put("size", 1000L);
        task.put("local_url", "/sdcard/Movies/b.mp4");
        task.put("remote_url", "/apps/b.mp4");
        task.put("state", 100);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(TransferContract.UploadTasks.buildDefaultProcessingUri("bduss-1001"), task);

        Pair<Cursor, Cursor> timeline = (Pair<Cursor, Cursor>) LocalFileCaller.createUploadFileVideoTimelineLoader(
                RuntimeEnvironment.getApplication(), MediaStore.Video.Media.DATE_TAKEN + " DESC").loadInBackground();

        assertEquals(List.of("2024-3-7:1", "2024-3-5:2"), days(timeline.first));
        assertEquals(List.of("2024-3-7:1", "2024-3-5:1"), days(timeline.second));
    }
}
