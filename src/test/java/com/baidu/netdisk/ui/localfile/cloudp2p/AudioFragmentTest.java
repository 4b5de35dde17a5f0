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
import com.baidu.netdisk.filesystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The audio picker lists the device's songs from the media store; select all selects every row. */
@RunWith(RobolectricTestRunner.class)
public class AudioFragmentTest {

    /** The media store with one song. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(column.equals(MediaStore.Audio.Media.TITLE) ? "Rain"
                        : column.equals(MediaStore.Audio.Media.ARTIST) ? "Band"
                        : column.equals(MediaStore.Audio.Media.DATA) ? "/sdcard/Music/rain.mp3"
                        : column.equals(MediaStore.Audio.Media.SIZE) ? (Object) 2048L : (Object) 1L);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void listsTheSongsAndSelectsAll() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudioFragment fragment = new AudioFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.audio_list);
        for (long end = Waiting.deadline(); Waiting.before(end) && list.getAdapter().getCount() == 0; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getCount());
        TextView info = list.getAdapter().getView(0, null, list).findViewById(R.id.audio_info_text);
        assertEquals("Rain - Band", info.getText().toString());
        fragment.selectAll(true);
        assertEquals("/sdcard/Music/rain.mp3", fragment.getSelectedFiles().get(0).getFilePath());
        fragment.selectAll(false);
        assertEquals(0, fragment.getSelectedFiles().size());
    }
}
