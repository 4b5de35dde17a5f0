package com.baidu.netdisk.main.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.component.filesystem.caller.CloudImageCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.component.filesystem.caller.ShareApiCaller;
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/** Other components reach the main module's providers through their callers. */
@RunWith(RobolectricTestRunner.class)
public class MainProvidersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void commonApiOpensTheSettings() {
        CommonApiCaller.startSettingActivity(activity);
        assertEquals("com.baidu.netdisk.ui.SettingsActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void createObjectApiHandsOutTheUploadFilter() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        IUploadFilterable filter = CreateObjectCaller.createUploadToastMaker(2);
        assertTrue(filter.accept(Uri.fromFile(file)));
        assertFalse(filter.accept(Uri.parse("content://media/1")));
        assertFalse(filter.accept(Uri.fromFile(new File(file.getParent(), "missing.txt"))));
    }

    @Test
    public void uiRouterApiOpensTheWebPage() {
        UiRouterApiCaller.startCommonWebViewActivity(activity, "https://example.test/help");
        Intent intent = nextStarted();
        assertEquals("com.baidu.netdisk.ui.webview.CommonWebViewActivity", intent.getComponent().getClassName());
        assertEquals("https://example.test/help", intent.getStringExtra("extra_url"));
    }

    @Test
    public void imageApiBuildsTheAccountsAlbumImagesUri() {
        Uri uri = CloudImageCaller.buildAlbumContractCloudAlbumImagesUri("a b");
        assertEquals("album_images", uri.getLastPathSegment());
        assertEquals("a%20b", uri.getQueryParameter("bduss"));
    }

    @Test
    public void privilegeApiAsksForStorageFirst() {
        assertTrue(PrivilegeCaller.isPermissionGroupPermission(activity));
        assertEquals("com.baidu.netdisk.ui.permission.view.PermissionDialogActivity",
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareApiHandsWeChatTheIconsBytes() {
        byte[] bytes = ShareApiCaller.wXApiUtils2getIconBytes(R.drawable.wx_icon_miniprogram);
        assertTrue(BitmapFactory.decodeByteArray(bytes, 0, bytes.length) != null);
    }

    @Test
    public void transferApiOpensTheUploadTabAndAsksBeforeDownloadingVideos() {
        TransferApiCaller.startTransferListTabUploadActivity(activity);
        Intent tab = nextStarted();
        assertEquals("com.baidu.netdisk.ui.MainActivity", tab.getComponent().getClassName());
        assertEquals(1, tab.getIntExtra("EXTRA_TAB_INDEX_KEY", -9));

        ArrayList<CloudFile> files = new ArrayList<>();
        files.add(new CloudFile("notes.txt", 0, 10, "/notes.txt", "md5", "1"));
        assertFalse(TransferApiCaller.showM3u8FileDownloadDialog(activity, null, files, null, null, null, null, null));
        files.add(new CloudFile("trip.mp4", 0, 2048, "/trip.mp4", "md5", "2"));
        assertTrue(TransferApiCaller.showM3u8FileDownloadDialog(activity, null, files, null, null, null, null, null));
    }
}
