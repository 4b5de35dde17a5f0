package com.baidu.netdisk.cloudfile.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;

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

/** The search history provider keeps the signed-in account's searches, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class SearchHistoryProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(SearchHistoryProvider.class, SearchHistoryContract.AUTHORITY);
        TestAccount.signIn("1001", "bduss-1001", "alice");
    }

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
    }

    private List<String> history(String bduss) {
        Cursor cursor = context.getContentResolver().query(SearchHistoryContract.SearchHistory.buildContentUri(bduss),
                SearchHistoryContract.SearchHistory.Query.PROJECTION, null, null,
                SearchHistoryContract.SearchHistory.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(SearchHistoryContract.SearchHistory.Query.SEARCHED_TEXT_INDEX));
        }
        cursor.close();
        return texts;
    }

    @Test
    public void storesSearchesNewestFirstAndClearsThem() throws Exception {
        SearchHistoryProviderHelper helper = new SearchHistoryProviderHelper("bduss-1001");
        helper.insertHistory(context, "alpha");
        Thread.sleep(2);
        helper.insertHistory(context, "beta");
        Thread.sleep(2);
        helper.insertHistory(context, "alpha");

        List<String> texts = history("bduss-1001");
        assertEquals(2, texts.size());
        assertEquals("alpha", texts.get(0));

        helper.deleteHistory(context, "beta");
        assertEquals(1, history("bduss-1001").size());

        helper.clearHistory(context);
        assertEquals(0, history("bduss-1001").size());
    }

    @Test
    public void anotherAccountsRequestsAreRefused() {
        new SearchHistoryProviderHelper("bduss-1001").insertHistory(context, "alpha");

        assertNull(history("bduss-other"));
        new SearchHistoryProviderHelper("bduss-other").clearHistory(context);
        assertEquals(1, history("bduss-1001").size());
    }
}
