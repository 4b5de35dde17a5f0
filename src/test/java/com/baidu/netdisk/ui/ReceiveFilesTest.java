package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.ui.account.LoginRegisterActivity;
import com.baidu.netdisk.util.ToastHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Files that other apps share into the app (after Navigate hands them on): saved to a folder the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class ReceiveFilesTest {

    @Before
    public void newToasts() {
        // the toast is kept across screens; a test's application makes its own
        ToastHelper.toast = null;
    }

    @After
    public void signOut() throws InterruptedException {
        TestAccount.signOut();
        BaseActivity.getActivityStack().clear();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aSharedFileIsSavedToThePickedFolder() throws Exception {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        File file = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ReceiveShareFileActivity activity = open(ReceiveShareFileActivity.class,
                new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        assertEquals(ReceiveShareFileActivity.REQUEST_CODE_SELECT_PATH, picker.requestCode);
        assertTrue(!activity.isFinishing());
        CloudFile folder = new CloudFile("/photos");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(LocalFileCaller.getSelectFolderActivity2SelectPath(), folder));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingToShareEndsWithATip() {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        ReceiveShareFileActivity share = open(ReceiveShareFileActivity.class, new Intent(Intent.ACTION_SEND));
        assertTrue(share.isFinishing());
        assertEquals(share.getString(R.string.upload_file_all_empty), ShadowToast.getTextOfLatestToast());

        ReceivePushFileActivity push = open(ReceivePushFileActivity.class, new Intent(Intent.ACTION_SEND_MULTIPLE));
        assertTrue(push.isFinishing());
        assertEquals(push.getString(R.string.upload_file_all_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutTheSignInComesFirst() {
        ReceivePushFileActivity push = open(ReceivePushFileActivity.class, new Intent(Intent.ACTION_SEND));
        ShadowActivity.IntentForResult login = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(LoginRegisterActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2, login.requestCode);
        // giving up on signing in ends the page
        shadowOf(push).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(push.isFinishing());
    }
}
