package com.baidu.netdisk.preview.apprecommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.preview.apprecommend.network.model.RecommendApp;
import com.baidu.netdisk.preview.apprecommend.service.Actions;
import com.baidu.netdisk.preview.apprecommend.service.CleanAppRecommendJob;
import com.baidu.netdisk.preview.apprecommend.service.Extras;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProvider;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/** The recommended-app store: its provider, the helper the screens use, and the clean-up job. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class AppRecommendProviderTest {
    private final AppRecommendProviderHelper helper = new AppRecommendProviderHelper();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(AppRecommendProvider.class, AppRecommendContract.AUTHORITY);
    }

    private int downloads(String pkg) {
        try (Cursor c = context.getContentResolver().query(AppRecommendContract.Downloads.CONTENT_URI, null,
                "package_name=?", new String[] {pkg}, null)) {
            return c.getCount();
        }
    }

    private static RecommendApp app(long id, String pkg, String types, int openType, int sort) {
        RecommendApp a = new RecommendApp();
        a.id = id;
        a.pkgName = pkg;
        a.title = pkg;
        a.fileTypes = types;
        a.openType = openType;
        a.sort = sort;
        return a;
    }

    @Test
    public void recommendsAreReplacedAndFoundByExtension() {
        assertFalse(helper.hasRecommends());
        ArrayList<RecommendApp> list = new ArrayList<>();
        list.add(app(1, "com.a.reader", "pdf,epub", 1, 1));
        list.add(app(2, "com.b.reader", "PDF", 1, 5));
        list.add(app(3, "com.c.player", "mkv", 2, 1));
        helper.replaceRecommends(list);

        ArrayList<RecommendApp> pdf = helper.queryRecommends(1, "pdf");
        assertEquals(2, pdf.size());
        assertEquals("com.b.reader", pdf.get(0).pkgName); // higher sort first, extension case ignored
        assertEquals(2, helper.getOpenType("mkv"));
        assertEquals(-1, helper.getOpenType("xyz"));

        ArrayList<RecommendApp> one = new ArrayList<>();
        one.add(app(9, "com.d", "txt", 1, 1));
        helper.replaceRecommends(one);
        assertTrue(helper.queryRecommends(1, "pdf").isEmpty());
        assertEquals(1, helper.queryRecommends(1, "txt").size());
    }

    @Test
    public void oneDownloadRowPerPackage() {
        helper.insertDownload("com.a", "http://h/a1.apk", "/x/a1.apk");
        helper.insertDownload("com.a", "http://h/a2.apk", "/x/a2.apk");
        assertEquals(1, downloads("com.a"));
    }

    @Test
    public void cleanJobDeletesTheRecordAndTheApk() throws Exception {
        File apk = File.createTempFile("rec", ".apk");
        helper.insertDownload("com.clean", "http://h/c.apk", apk.getAbsolutePath());
        Intent intent = new Intent().putExtra(Extras.extrasPackageName, "com.clean");

        new CleanAppRecommendJob(Actions.actionCleanRecommendAppListInfo, context, intent, null).performExecute();

        assertEquals(0, downloads("com.clean"));
        assertFalse(apk.exists());
    }
}
