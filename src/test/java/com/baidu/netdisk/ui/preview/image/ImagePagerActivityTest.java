package com.baidu.netdisk.ui.preview.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Service;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.module.toolbox.ImageToolsFragment;
import com.baidu.netdisk.module.toolbox.StrengthenAppList;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProvider;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProviderHelper;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.preview.ImagePreviewOpener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;

/**
 * A photo tapped in the file tab opens in the image pager, with its name, its footer, the image tools and the
 * original-image panel; a list of cloud images opens on the loader that the preview opener prepared for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class ImagePagerActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
    }

    /** Taps b.jpg in the file tab and opens the image pager it starts. */
    public static ImagePagerActivity openPhoto(SignedInCloud cloud) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/a.jpg", new byte[]{1, 2, 3}, "fail", now);
        cloud.account().putFile("/b.jpg", new byte[]{4, 5, 6}, "fail", now);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");

        MyNetdiskActivity tab = Robolectric.buildActivity(MyNetdiskActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NetdiskFileFragment list = (NetdiskFileFragment) tab.getDefaultFragment();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> list.mCursorAdapter.getCount() == 2);

        // the preview keeps its cache on the phone's storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        int b = OpenNetdiskActivityTest.texts(list.mCursorAdapter.getView(0, null, list.mListView)).contains("b.jpg") ? 0 : 1;
        list.mListView.performItemClick(null, b + list.mListView.getHeaderViewsCount(), 0);
        Intent open = shadowOf(tab).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), open.getComponent().getClassName());

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test
    public void aPhotoOfTheFileTabOpensWithItsNameAndFooter() throws Exception {
        ImagePagerActivity pager = openPhoto(cloud);
        assertEquals("b.jpg", pager.mCurrentBean.getFileName());
        assertEquals("b.jpg", ((TextView) pager.findViewById(R.id.imagepage_title)).getText().toString());
        // the footer and the kernel's image tools stand in their frames
        assertTrue(pager.mImageToolsFragment.isAdded());
        View footer = pager.mBottomToolBarFragment.getView();
        assertEquals(View.VISIBLE, footer.findViewById(R.id.imagepager_button_infos).getVisibility());
    }

    @Test
    public void theImageToolsShowTheInstalledToolAndTheirMoreEntryOpensTheToolsList() throws Exception {
        Robolectric.setupContentProvider(StrengthenAppProvider.class, StrengthenAppContract.AUTHORITY);
        StrengthenAppProviderHelper apps = new StrengthenAppProviderHelper();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(apps.buildInsertOperation(1, "Viewer", "desc", "content", "http://download/1", "http://icon/1",
                "com.example.viewer", 0, 0, 1, 1.5f, "http://origin/1", 1));
        ops.add(apps.buildInsertOperation(2, "Editor", "desc", "content", "http://download/2", "http://icon/2",
                "com.example.editor", 0, 0, 1, 1.5f, "http://origin/2", 0));
        cloud.context.getContentResolver().applyBatch(StrengthenAppContract.AUTHORITY, ops);

        ImagePagerActivity pager = openPhoto(cloud);
        ImageToolsFragment tools = pager.mImageToolsFragment;
        GridView grid = tools.mImageToolsGrid;
        // the installed tool, then the entry for the tools not installed
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> tools.mNotInstallCount == 1 && grid.getCount() == 2);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(pager.getString(R.string.strengthen_image_tools_info), tools.mIamgeToolsInfo.getText().toString());
        View viewer = grid.getAdapter().getView(0, null, grid);
        assertEquals("com.example.viewer", ((ImageToolsFragment.ViewHolder) viewer.getTag()).packageName);

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent more = shadowOf(pager).getNextStartedActivity();
        assertEquals(StrengthenAppList.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra(StrengthenAppList.EXTRA_STRENGTHEN_APP_TYPE, 0));
    }

    @Test
    public void theOriginalImagePanelShowsWithTheBarsAndHidesInFullScreen() throws Exception {
        ImagePagerActivity pager = openPhoto(cloud);
        // the image tools' first load shows the bars too: let it come first
        CursorAdapter tools = (CursorAdapter) pager.mImageToolsFragment.mImageToolsGrid.getAdapter();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> tools.getCursor() != null);
        View panel = pager.mPager.findViewWithTag(pager.mPager.getCurrentItem()).findViewById(R.id.original_image_panel);

        // the original is not on the phone: the panel offers it beside the bars, not in full screen
        pager.enterFullScreenMode();
        pager.enterNormalScreenMode();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());

        pager.enterFullScreenMode();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** a.jpg and b.jpg in the cloud, as the list that a screen hands to the preview opener. */
    private ArrayList<CloudFile> cloudPhotos() {
        // the preview keeps its cache on the phone's storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        long now = System.currentTimeMillis() / 1000;
        ArrayList<CloudFile> photos = new ArrayList<>();
        for (String path : new String[]{"/a.jpg", "/b.jpg"}) {
            cloud.account().putFile(path, new byte[]{1, 2, 3}, "fail", now);
            CloudFile photo = new CloudFile(path);
            photo.setId(cloud.account().get(path).fsId);
            photos.add(photo);
        }
        return photos;
    }

    @Test
    public void aListOfCloudImagesOpensOnThePhotoAsked() throws Exception {
        ArrayList<CloudFile> photos = cloudPhotos();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(null, null, null, 1, ImagePagerActivity.CLOUD_IMAGE);
        new ImagePreviewOpener().openImagePreviewActivity(from, params, photos, null);
        Intent open = shadowOf(from).getNextStartedActivity();

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b.jpg", pager.mCurrentBean.getFileName());
        assertEquals("b.jpg", ((TextView) pager.findViewById(R.id.imagepage_title)).getText().toString());
    }

    @Test
    public void aListOfCloudImagesWhoseLoaderIsGoneClosesThePager() throws Exception {
        // the loader the preview opener prepared is gone (the app was restarted under the screen)
        ImagePreviewOpener.currentLoader = null;
        Intent open = new Intent(cloud.context, ImagePagerActivity.class).putExtra("loader_params",
                new PreviewBeanLoaderParams(null, null, null, 1, ImagePagerActivity.CLOUD_IMAGE));

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void aPhotoChosenAsCoverGoesBackToTheCaller() throws Exception {
        ArrayList<CloudFile> photos = cloudPhotos();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(null, null, null, 1,
                ImagePagerActivity.PROPERTY_ALBUM_SELECT_COVER);
        new ImagePreviewOpener().openImagePreviewActivityForResult(from, params, photos, 1, null);
        Intent open = shadowOf(from).getNextStartedActivity();

        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        pager.mBottomSelectImageFragment.getView().findViewById(R.id.button_select).performClick();

        assertTrue(pager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        Intent result = shadowOf(pager).getResultIntent();
        assertNotNull("the cover's file is not in the result", result);
        assertEquals("/b.jpg", result.getStringExtra(ImagePagerActivity.EXTRA_IMAGE_PATH));
        assertEquals(cloud.account().get("/b.jpg").fsId, result.getLongExtra(ImagePagerActivity.EXTRA_IMAGE_FID, 0));
    }
}
