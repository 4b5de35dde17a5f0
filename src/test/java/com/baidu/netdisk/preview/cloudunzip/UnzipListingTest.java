package com.baidu.netdisk.preview.cloudunzip;

import static org.junit.Assert.assertEquals;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.preview.cloudunzip.db.FileOperationBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The entries the unzip jobs cache for an archive folder are read back per folder, and a first page replaces them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class UnzipListingTest {
    private static final String BDUSS = "bduss-1001";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        TestAccount.signIn("1001", BDUSS, "alice");
    }

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
    }

    /** As the unzip jobs write a page: the folder's old rows cleared first (first page only), then its entries. */
    private void writePage(String dir, boolean firstPage, Object[]... entries) throws Exception {
        FileOperationBuilder builder = new FileOperationBuilder(BDUSS);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        if (firstPage) {
            operations.add(builder.createClearOperation(dir));
        }
        for (Object[] entry : entries) {
            String name = (String) entry[0];
            operations.add(builder.createFileOperation(dir + name, name, (Boolean) entry[1], (Long) entry[2], dir));
        }
        context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY, operations);
    }

    private List<String> listing(String dir) {
        Uri uri = Uri.parse("content://" + CloudFileContract.CONTENT_AUTHORITY).buildUpon()
                .appendPath(FileOperationBuilder.UNZIP_FILES_PATH)
                .appendQueryParameter("bduss", Uri.encode(BDUSS))
                .appendQueryParameter("parent_path", dir)
                .build();
        List<String> names = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, CloudFileContract.Query.PROJECTION, null, null,
                null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(CloudFileContract.Query.COLUMN_INDEX_FILE_NAME));
            }
        }
        return names;
    }

    @Test
    public void aFolderListsItsOwnEntriesFoldersFirstAndAFirstPageReplacesThem() throws Exception {
        writePage("/a.zip/", true, new Object[] {"notes.txt", false, 10L}, new Object[] {"docs", true, 0L});
        writePage("/a.zip/", false, new Object[] {"b.txt", false, 3L});
        writePage("/a.zip/docs/", true, new Object[] {"inner.txt", false, 5L});

        List<String> root = listing("/a.zip/");
        assertEquals("[docs, b.txt, notes.txt]", root.toString());
        assertEquals("[inner.txt]", listing("/a.zip/docs/").toString());

        writePage("/a.zip/", true, new Object[] {"only.txt", false, 1L});
        assertEquals("[only.txt]", listing("/a.zip/").toString());
        assertEquals("[inner.txt]", listing("/a.zip/docs/").toString());
    }
}
