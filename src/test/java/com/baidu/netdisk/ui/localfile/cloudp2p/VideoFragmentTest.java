package com.baidu.netdisk.ui.localfile.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.filesystem.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The video picker lists the device's videos from the media store; a tap selects the video and reports the count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class VideoFragmentTest {

    /** The media store with two videos, in the title order asked for. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{2, "Trip", "/sdcard/Movies/trip.mp4", 4096L});
            cursor.addRow(new Object[]{1, "Party", "/sdcard/Movies/party.mp4", 2048L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void tearDown() {
        // let the thumbnails' loads time out, so that the shared image loader starts the next test idle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageLoader.LOAD_TIMEOUT_MILLIS));
    }

    @Test
    public void listsTheVideosAndSelectsATappedOne() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment fragment = new VideoFragment();
        List<Integer> counts = new ArrayList<>();
        fragment.setSelectChangeListener(new com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener() {
            @Override
            public void onSelectedCountChanged(int count, int all) {
                counts.add(count);
                counts.add(all);
            }

            @Override
            public void onSelectOverLimit() {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.video_list);
        for (long end = Waiting.deadline(); Waiting.before(end) && list.getAdapter().getCount() == 0; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.video_info_text);
        assertEquals("Party", title.getText().toString());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // the load reported none selected, the tap one of two
        assertEquals(List.of(1, 2), counts.subList(counts.size() - 2, counts.size()));
        assertEquals("/sdcard/Movies/party.mp4", fragment.getSelectedFiles().get(0).getFilePath());
    }
}
