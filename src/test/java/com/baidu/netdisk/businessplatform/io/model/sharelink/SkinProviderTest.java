package com.baidu.netdisk.businessplatform.io.model.sharelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share-link skins the server lists are kept per account and read back as they came. */
@RunWith(RobolectricTestRunner.class)
public class SkinProviderTest {

    @Test
    public void listedSkinsAreKeptPerAccountAndReadBack() {
        Robolectric.setupContentProvider(ContentProvider.class, "com.baidu.netdisk.lite.businessplatform.io.model.sharelink");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ListSkinResponse listed = new Gson().fromJson("{\"errno\":0,\"list\":[{\"id\":\"s7\",\"name\":\"Autumn\","
                + "\"end_time\":1700000000,\"level\":2,\"type\":1,\"is_limit\":1,\"is_recommend\":0,\"is_used\":1,"
                + "\"extra\":{\"limit_text\":\"Members only\"},\"android_sharelink\":{\"share_back\":\"https://img.example/a.png\","
                + "\"share_head\":\"#ff8800\"}}]}", ListSkinResponse.class);
        Uri mine = SkinInfoContract.skinUri.invoke("1001");
        ContentValues row = SkinInfoKtKt.toContentValues(listed.getSkinList().get(0));
        // the provider answers the row count for a bulk insert that went through
        assertEquals(1, resolver.bulkInsert(mine, new ContentValues[]{row}));

        try (Cursor cursor = resolver.query(mine, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            SkinInfo skin = SkinInfoKtKt.toChainSkin(cursor);
            assertEquals("s7", skin.getServerId());
            assertEquals("Autumn", skin.getName());
            assertEquals("Members only", skin.getExtra().getLimitText());
            assertEquals("#ff8800", skin.getShareLinkContent().getHeadColor());
            assertEquals(1, skin.isUsed());
        }
        // another account's skins are in another shard
        try (Cursor cursor = resolver.query(SkinInfoContract.skinUri.invoke("2002"), null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
