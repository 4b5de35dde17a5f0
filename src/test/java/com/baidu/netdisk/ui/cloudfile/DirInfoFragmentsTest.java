package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The folder info page's kinds: a plain folder opens on the plain page, and made a photo album through the photo
 * page is one on the server; a travel album opens on the travel page with its stored cover.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class DirInfoFragmentsTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
    }

    @Test
    public void aPlainFolderBecomesAPhotoAlbum() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/trip", 0, null, true);
        CloudFile folder = new CloudFile("/trip");
        folder.setId(cloud.account().get("/trip").fsId);
        folder.isDir = 1;
        Intent intent = new Intent(cloud.context, DirectorInfoActivity.class)
                .putExtra(DirectorInfoActivity.EXTRA_KEY_FILE, folder);
        ActivityController<DirectorInfoActivity> controller =
                Robolectric.buildActivity(DirectorInfoActivity.class, intent).setup();
        DirectorInfoActivity activity = controller.get();
        // a plain folder opens on the plain page
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_normal_directory)).isChecked());
        assertTrue(activity.mPresenter.mNormalFragment.isVisible());
        assertFalse(activity.mPresenter.mTravelFragment.isVisible());

        ((RadioButton) activity.findViewById(R.id.rb_photo_album)).performClick();
        // leaving the page saves the kind (the job runs on the helpers' executor)
        activity.onBackPressed();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CloudFile result = shadowOf(activity).getResultIntent().getParcelableExtra(DirectorInfoActivity.EXTRA_KEY_FILE);
        assertEquals(1, result.getDirectoryType());
        assertEquals(1, cloud.account().get("/trip").property);
    }

    @Test
    public void aTravelAlbumShowsItsStoredCover() throws Exception {
        ImageLoader.getInstance().init(cloud.context);
        cloud.account().putFile("/trip/beach.jpg", new byte[]{1, 2, 3}, "fail", System.currentTimeMillis() / 1000);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
        OpenNetdiskActivityTest.storeListing(cloud.context, "/trip");
        long tripId = cloud.account().get("/trip").fsId;
        TravelDirectoryAttribute travel = new TravelDirectoryAttribute(tripId);
        travel.coverImageFid = cloud.account().get("/trip/beach.jpg").fsId;
        new CloudFileProviderHelper(SignedInCloud.BDUSS).insertTravelDirectory(cloud.context, travel);
        CloudFile folder = new CloudFile("/trip");
        folder.setId(tripId);
        folder.isDir = 1;
        folder.setDirectoryType(2);

        Intent intent = new Intent(cloud.context, DirectorInfoActivity.class)
                .putExtra(DirectorInfoActivity.EXTRA_KEY_FILE, folder);
        ActivityController<DirectorInfoActivity> controller =
                Robolectric.buildActivity(DirectorInfoActivity.class, intent).setup();
        DirectorInfoActivity activity = controller.get();
        DirInfoTravelFragment page = activity.mPresenter.mTravelFragment;
        // the travel page's presenter reads the folder's stored travel info on a loader
        OpenNetdiskActivityTest.waitFor(cloud.context,
                () -> "/trip/beach.jpg".equals(page.mPresenter.mTravelDirectoryAttribute.coverImageServerPath));

        assertTrue(((RadioButton) activity.findViewById(R.id.rb_travel_album)).isChecked());
        assertTrue(page.isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_tab_select_arrow).getVisibility());
        // the cover row shows the cover being loaded
        assertEquals(View.VISIBLE, page.mCoverImage.getVisibility());
        assertNotNull(page.mCoverImage.getDrawable());
        assertFalse(page.isChangeDirInfo());
        controller.pause().stop().destroy();
        // let the cover's load time out, so that the shared image loader starts the next test idle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageLoader.LOAD_TIMEOUT_MILLIS));
    }
}
