package com.baidu.netdisk.ui.localfile.selectpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.utils.storage.StorageHelper;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The download folder picker (SingleSelectionSdcardFileFragment in DownloadPathPickActivity) lists the phone's
 * folders; the OK button stays off until a folder is picked, and then hands the picked folder back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class DownloadPathPickActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void handsThePickedFolderBack() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File movies = new File(root, "Movies");
        File books = new File(root, "Books");
        movies.mkdirs();
        books.mkdirs();
        StorageHelper.refreshInstance(context);
        new AppContext().initialize(RuntimeEnvironment.getApplication());
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());

        // as the settings screen starts it
        Intent intent = new Intent(context, DownloadPathPickActivity.class)
                .setAction("com.baidu.netdisk.PICK_DIRECTORY_FOR_WRITE")
                .putExtra("current_directory", movies.getPath());
        DownloadPathPickActivity activity = Robolectric.buildActivity(DownloadPathPickActivity.class, intent)
                .setup().get();
        ListView list = activity.mContainerFragment.getView().findViewById(R.id.file_list);
        int row = -1;
        for (long end = Waiting.deadline(); Waiting.before(end) && row < 0; ) {
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (books.getPath().equals(activity.mContainerFragment.getAdapter().getFileAtPosition(i).getFilePath())) {
                    row = i;
                }
            }
            Thread.sleep(50);
        }
        assertTrue("the folder is listed", row >= 0);
        assertFalse("nothing picked yet", activity.mSelectOkBtn.isEnabled());

        View rowView = list.getAdapter().getView(row, null, list);
        rowView.findViewById(R.id.coverClickArea).performClick();
        assertTrue(activity.mSelectOkBtn.isEnabled());
        activity.mSelectOkBtn.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(books.getPath(), shadowOf(activity).getResultIntent().getData().getPath());
    }
}
