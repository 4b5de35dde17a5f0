package com.baidu.netdisk.album.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.album.io.model.CloudAlbum;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The album provider keeps the signed-in account's albums and their images, written by AlbumDbWriter. */
@RunWith(RobolectricTestRunner.class)
public class AlbumProviderTest {
    @Rule
    public SignedInCloud cloud = new SignedInCloud();

    @Test
    public void storesAlbumsAndImagesForTheSignedInAccountOnly() throws Exception {
        Robolectric.setupContentProvider(AlbumProvider.class, AlbumContract.Companion.getCONTENT_AUTHORITY());
        ContentResolver resolver = cloud.context.getContentResolver();
        AlbumDbWriter writer = new AlbumDbWriter(SignedInCloud.BDUSS);
        Uri albums = AlbumContract.AlbumsTable.Companion.buildUri(SignedInCloud.BDUSS);
        Uri images = AlbumContract.FileColumns.buildAlbumImagesUri(SignedInCloud.BDUSS);

        CloudAlbum album = new CloudAlbum();
        album.setAlbumId(7L);
        album.setName("Trip");
        CloudImageInfo image = new CloudImageInfo();
        image.fsId = 42L;
        image.path = "/trip/a.jpg";
        image.filename = "a.jpg";
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ContentProviderOperation.Builder albumOp = ContentProviderOperation.newInsert(albums);
        writer.addAlbumValues(album, albumOp);
        ops.add(albumOp.build());
        ops.add(writer.buildImageOperation(7L, image, ContentProviderOperation.newInsert(images)));
        resolver.applyBatch(AlbumContract.Companion.getCONTENT_AUTHORITY(), ops);

        try (Cursor c = resolver.query(albums, new String[]{"album_id", "name"}, null, null, null)) {
            c.moveToFirst();
            assertEquals(1, c.getCount());
            assertEquals("Trip", c.getString(1));
        }
        try (Cursor c = resolver.query(
                AlbumContract.FileColumns.INSTANCE.buildAlbumImagesByIdUri(7L, SignedInCloud.BDUSS), new String[]{"server_path"}, null, null, null)) {
            c.moveToFirst();
            assertEquals("/trip/a.jpg", c.getString(0));
        }
        // another account's bduss reads nothing
        assertNull(resolver.query(AlbumContract.AlbumsTable.Companion.buildUri("other"), null, null, null, null));
    }
}
