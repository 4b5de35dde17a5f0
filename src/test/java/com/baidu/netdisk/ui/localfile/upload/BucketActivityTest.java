package com.baidu.netdisk.ui.localfile.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.ui.localfile.cloudp2p.BucketFragmentTest;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The video backup's album screen (BucketActivity with its BucketBottomFragment): a picked folder arms the button, which ends the pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class BucketActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // let the covers' loads time out, so that the shared image loader starts the next test idle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageLoader.LOAD_TIMEOUT_MILLIS));
    }

    @Test
    public void aPickedVideoFolderArmsTheButtonThatEndsThePick() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(BucketFragmentTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        new AppContext().initialize(RuntimeEnvironment.getApplication());
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());

        // as BucketActivity.startActivityForVideo does
        Intent intent = new Intent(context, BucketActivity.class).putExtra(BucketActivity.TYPE, BucketActivity.VIDEO_TYPE);
        BucketActivity activity = Robolectric.buildActivity(BucketActivity.class, intent).setup().get();
        GridView grid = activity.mBucketFragment.getView().findViewById(R.id.bucket_grid);
        for (long end = Waiting.deadline(); Waiting.before(end)
                && (grid.getAdapter() == null || grid.getAdapter().getCount() == 0); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Button button = activity.mBucketBottomFragment.mBottomBtn;
        assertFalse("no folder picked yet", button.isEnabled());

        View folder = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(folder, 0, grid.getAdapter().getItemId(0));
        assertTrue(button.isEnabled());
        assertEquals(context.getString(R.string.alread_selected_album, 1), button.getText().toString());

        button.performClick();
        assertTrue(activity.isFinishing());
    }
}
