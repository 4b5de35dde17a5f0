package com.baidu.netdisk.album.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Service;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.album.service.job.ListAlbumJob;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.stubserver.CloudStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The album list job stores the cloud's albums through the album provider, for the signed-in account only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AlbumProviderTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Test
    public void listedAlbumsAreStoredAndReadBackUnderTheAccount() throws Exception {
        // The scheduler service the app names at its start; the request's cookie work reports to it.
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        Robolectric.setupContentProvider(AlbumProvider.class, AlbumContract.Companion.getCONTENT_AUTHORITY());
        for (String name : new String[]{"trip", "baby"}) {
            CloudStore.Album album = new CloudStore.Album();
            album.albumId = cloud.account().albums.size() + 7;
            album.name = name;
            cloud.account().albums.put(album.albumId, album);
        }

        new ListAlbumJob(null, cloud.context, SignedInCloud.BDUSS, SignedInCloud.UID, 0, -1).performExecute();

        Cursor cursor = cloud.context.getContentResolver().query(
                AlbumContract.AlbumsTable.Companion.buildUri(SignedInCloud.BDUSS), new String[]{"album_id", "name"}, null, null, null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getLong(0) + ":" + cursor.getString(1));
        }
        cursor.close();
        assertEquals("[7:trip, 8:baby]", rows.toString());
        assertNull(cloud.context.getContentResolver().query(
                AlbumContract.AlbumsTable.Companion.buildUri("someone-else"), null, null, null, null));
    }
}
