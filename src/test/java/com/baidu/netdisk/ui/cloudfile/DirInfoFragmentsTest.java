package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The folder info page's kinds: a plain folder opens on the plain page, and made a photo album through the photo
 * page is one on the server; a travel album opens on the travel page with its stored cover; a travel album made on the
 * page keeps its cover on the server, and a save that the server refuses offers a retry.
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
        // the page asks the server for the folder's kind, so the server holds it too
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).setDirectoryAttribute(travel);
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

    /** Opens the info page on the folder. */
    private DirectorInfoActivity openPage(CloudFile folder) throws InterruptedException {
        Intent intent = new Intent(cloud.context, DirectorInfoActivity.class)
                .putExtra(DirectorInfoActivity.EXTRA_KEY_FILE, folder);
        return Robolectric.buildActivity(DirectorInfoActivity.class, intent).setup().get();
    }

    private String storedCoverPath(Uri travelRow) {
        try (Cursor c = cloud.context.getContentResolver().query(travelRow, CloudFileContract.TravelTypeQuery.PROJECTION,
                null, null, null)) {
            return c != null && c.moveToFirst() ? TravelDirectoryAttribute.createFromCursor(c).coverImageServerPath : null;
        }
    }

    /** The picked cover, as the cover picker hands it back to the travel page. */
    private void pickCover(DirectorInfoActivity activity, String path) {
        CloudFile cover = new CloudFile(path);
        cover.setId(cloud.account().get(path).fsId);
        activity.mPresenter.mTravelFragment.onActivityResult(2000, Activity.RESULT_OK,
                new Intent().putExtra("extra_file", cover));
    }

    @Test
    public void aTravelAlbumMadeOnThePageKeepsItsCoverOnTheServer() throws Exception {
        ImageLoader.getInstance().init(cloud.context);
        cloud.account().putFile("/trip/beach.jpg", new byte[]{1, 2, 3}, "fail", System.currentTimeMillis() / 1000);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
        OpenNetdiskActivityTest.storeListing(cloud.context, "/trip");
        long tripId = cloud.account().get("/trip").fsId;
        CloudFile folder = new CloudFile("/trip");
        folder.setId(tripId);
        folder.isDir = 1;
        DirectorInfoActivity activity = openPage(folder);
        ((RadioButton) activity.findViewById(R.id.rb_travel_album)).performClick();
        pickCover(activity, "/trip/beach.jpg");
        activity.onBackPressed();
        OpenNetdiskActivityTest.waitFor(cloud.context, activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, cloud.account().get("/trip").property);
        assertEquals(cloud.account().get("/trip/beach.jpg").fsId,
                ((Number) cloud.account().get("/trip").attributeInfo.get("cover_fid")).longValue());

        // with the local travel rows gone, the reopened page has them again from the server's answer
        Uri travelRows = CloudFileContract.TravelType.getTravelTypeUri(SignedInCloud.BDUSS);
        cloud.context.getContentResolver().delete(travelRows, null, null);
        CloudFile result = shadowOf(activity).getResultIntent().getParcelableExtra(DirectorInfoActivity.EXTRA_KEY_FILE);
        DirectorInfoActivity reopened = openPage(result);
        Uri tripRow = CloudFileContract.TravelType.getTravelFidUri(tripId, SignedInCloud.BDUSS);
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> "/trip/beach.jpg".equals(storedCoverPath(tripRow)));
        assertTrue(((RadioButton) reopened.findViewById(R.id.rb_travel_album)).isChecked());
        reopened.finish();
        // and the page shows that cover
        DirInfoTravelFragment page = openPage(result).mPresenter.mTravelFragment;
        OpenNetdiskActivityTest.waitFor(cloud.context,
                () -> "/trip/beach.jpg".equals(page.mPresenter.mTravelDirectoryAttribute.coverImageServerPath));
        // let the covers' loads time out, so that the shared image loader starts the next test idle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageLoader.LOAD_TIMEOUT_MILLIS));
    }

    @Test
    public void aSaveTheServerRefusesOffersARetry() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/trip", 0, null, true);
        CloudFile folder = new CloudFile("/trip");
        folder.setId(cloud.account().get("/trip").fsId);
        folder.isDir = 1;
        DirectorInfoActivity activity = openPage(folder);
        ((RadioButton) activity.findViewById(R.id.rb_travel_album)).performClick();
        // the folder goes from the server while the page is open
        cloud.account().files.remove("/trip");
        activity.onBackPressed();
        String failed = cloud.context.getString(R.string.save_file_fail);
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title) instanceof TextView
                && failed.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText()));

        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(activity.mPresenter.mLoadingDialog.isShowing());
    }
}
