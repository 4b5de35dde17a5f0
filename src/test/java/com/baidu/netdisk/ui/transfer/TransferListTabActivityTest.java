package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.ui.UIKit;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The transfer list shows the download table's task, and its button pauses and resumes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class TransferListTabActivityTest {
    private static final String BDUSS = "bduss-1001";
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<TransferListTabActivity> controller;
    private long taskId;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        TestAccount.signIn("1001", BDUSS, "alice");
        Shadows.shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as the app's start does
        new AppContext().initialize(RuntimeEnvironment.getApplication());
        // the screen binds the probation service of the scheduler service, which the test does not run
        ((BaseApplication) context).setSchedulerService(Service.class);
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        // as NetDiskApplication does: the screens get the app's services by name from it
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("local_url", context.getFilesDir() + "/BaiduNetdisk/report.pdf");
        values.put("remote_url", "/docs/report.pdf");
        values.put("size", 4096L);
        values.put("offset_size", 1024L);
        values.put("state", 105);
        Uri uri = context.getContentResolver().insert(TransferContract.DownloadTasks.buildUserUri(BDUSS), values);
        taskId = Long.parseLong(uri.getLastPathSegment());
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestAccount.signOut();
        ((BaseApplication) context).setSchedulerService(null);
    }

    private int state() {
        Cursor cursor = context.getContentResolver().query(TransferContract.DownloadTasks.buildUserUri(BDUSS),
                new String[]{"state"}, "_id=?", new String[]{String.valueOf(taskId)}, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /** The view of the id whose text (for a text view) or task state tag (for the button) is the given one. */
    private static View find(View view, int id, Object match) {
        if (view.getId() == id && (view instanceof TextView ? ((String) match).contentEquals(((TextView) view).getText())
                : match.equals(view.getTag(R.id.TAG_STATE)))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list loads on a loader thread: waits (up to 3 s) for the view that matches. */
    private View waitFor(int id, Object match) throws InterruptedException {
        View root = controller.get().getWindow().getDecorView();
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            View found = find(root, id, match);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private int stateOnceChanged(int from) throws InterruptedException {
        for (int i = 0; i < 60 && state() == from; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return state();
    }

    @Test
    public void showsTheDownloadTaskAndResumesAndPausesIt() throws Exception {
        controller = Robolectric.buildActivity(TransferListTabActivity.class).setup();

        assertNotNull("the paused download is listed", waitFor(R.id.title, "report.pdf"));

        // The paused task's button resumes it: its row waits for the scheduler again.
        waitFor(R.id.btn_box, 105).performClick();
        assertEquals(100, stateOnceChanged(105));

        // Waiting (once the list shows it so), the same button pauses it.
        waitFor(R.id.btn_box, 100).performClick();
        assertEquals(105, stateOnceChanged(100));
    }
}
