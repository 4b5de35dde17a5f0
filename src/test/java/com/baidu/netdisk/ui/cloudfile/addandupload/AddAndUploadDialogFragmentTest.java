package com.baidu.netdisk.ui.cloudfile.addandupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.IdentityLevels;
import com.baidu.netdisk.businessplatform.guide.BusinessBottomSVipGuideDialog;
import com.baidu.netdisk.businessplatform.service.BusinessServiceTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.ui.cloudfile.HomeEntryActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.localfile.upload.BucketActivity;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The add page's sheet, opened from a cloud folder: "new folder" makes the named folder on the cloud, the upload
 * entries hand the caller the phone's picker for that folder (the file tab opens it), and an account without video
 * upload gets the membership guide instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class AddAndUploadDialogFragmentTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void theNewFolderEntryMakesTheNamedFolderOnTheCloudAndReturnsItsPath() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/plans", 0, null, true);
        HomeEntryActivity page = open();
        entry(page, R.string.new_folder).performClick();

        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(com.baidu.netdisk.component.base.R.id.dialog_edit_text)).setText("2025");
        ask.findViewById(com.baidu.netdisk.component.base.R.id.dialog_right_button).performClick();
        OpenNetdiskActivityTest.waitFor(cloud.context, page::isFinishing);

        assertNotNull(cloud.account().get("/plans/2025"));
        assertEquals(12, shadowOf(page).getResultCode());
        assertEquals("/plans/2025", shadowOf(page).getResultIntent().getStringExtra("switch_to_filelist_path"));
    }

    @Test
    public void theDocumentEntryOfTheFileTabOpensThePhonesDocumentPicker() {
        MyNetdiskActivity tab = Robolectric.buildActivity(MyNetdiskActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((NetdiskFileFragment) tab.getDefaultFragment()).onButtonUploadClick();
        Intent add = shadowOf(tab).getNextStartedActivityForResult().intent;
        HomeEntryActivity page = Robolectric.buildActivity(HomeEntryActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        entry(page, R.string.upload_button_file).performClick();
        assertTrue(page.isFinishing());
        shadowOf(tab).receiveResult(add, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        Intent picker = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(UploadFileSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(FilterType.EDocument.ordinal(), picker.getIntExtra(UploadFileSelectActivity.FITER_TYPE, -1));
        assertEquals("/", picker.<CloudFile>getParcelableExtra("com.baidu.netdisk.FROM_UPLOAD_PATH").getFilePath());
    }

    @Test
    public void thePhotoEntryHandsBackThePhonesAlbumsForTheFolder() {
        HomeEntryActivity page = open();
        entry(page, R.string.upload_button_photo).performClick();

        assertTrue(page.isFinishing());
        assertEquals(13, shadowOf(page).getResultCode());
        assertEquals(BucketActivity.class.getName(), shadowOf(page).getResultIntent().getComponent().getClassName());
    }

    @Test
    @Config(shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void theVideoEntryOfAnAccountWithoutVideoUploadShowsTheMembershipGuideAndStays() throws Exception {
        // without membership the account has no video upload
        AccountPrivilegeManager.setIdentityLevel(IdentityLevels.NOT_VIP);
        HomeEntryActivity page = open();
        Dialog sheet = ShadowDialog.getLatestDialog();
        entry(page, R.string.upload_button_video).performClick();

        BusinessServiceTest.runJob(cloud.context, "com.baidu.netdisk.businessplatform.service.ACTION_GETGUIDECONFIG");
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> ShadowDialog.getLatestDialog() != sheet);

        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof BusinessBottomSVipGuideDialog && guide.isShowing());
        assertTrue(OpenNetdiskActivityTest.texts(guide.getWindow().getDecorView())
                .contains(page.getString(R.string.privilege_to_be_svip)));
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getResultIntent());
    }

    /** The add page as the file list's add button opens it in the folder /plans. */
    private HomeEntryActivity open() {
        Intent intent = new Intent(cloud.context, HomeEntryActivity.class)
                .putExtra("extra_add_from", 0)
                .putExtra("create_folder_path", new CloudFile("/plans"));
        HomeEntryActivity page = Robolectric.buildActivity(HomeEntryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The sheet's grid entry with the title. */
    public static View entry(HomeEntryActivity page, int title) {
        RecyclerView grid = page.getSupportFragmentManager().findFragmentByTag("AddAndUploadDialogFragment")
                .requireView().findViewById(R.id.upload_recyclerview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        String label = page.getString(title);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.upload_grid_title)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no entry " + label);
    }
}
