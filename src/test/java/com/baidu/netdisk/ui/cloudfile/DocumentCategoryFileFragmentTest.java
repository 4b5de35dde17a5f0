package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.BaseActivityTest;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The documents page (DocumentCategoryFileFragment) switched to its grid: each tab is a
 * FileGridFragment over the stored document files, and its edit bar's buttons do the file
 * operations on the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class DocumentCategoryFileFragmentTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        long now = System.currentTimeMillis() / 1000;
        cloud.account().putFile("/plans.doc", new byte[]{1}, "fail", now);
        cloud.account().putFile("/report.pdf", new byte[]{2}, "fail", now);
        cloud.account().putFile("/beach.jpg", new byte[]{3}, "fail", now);
    }

    @After
    public void tearDown() {
        // the page keeps the mode it was switched to
        PersonalConfig.getInstance().remove("key_document_view_mode");
        PersonalConfig.getInstance().commit();
        BaseActivity.getActivityStack().clear();
    }

    @Test
    public void theGridRenamesTheFileLongPressedOnTheCloud() throws Exception {
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
        ActivityController<BaseActivityTest.Screen> host = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup();
        DocumentCategoryFileFragment page = new DocumentCategoryFileFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page.mPagerAdapter.getItem(0).getView() != null);
        page.mViewSwitch.performClick();
        FileGridFragment grid = (FileGridFragment) page.mPagerAdapter.getItem(0);
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> grid.getView() != null && grid.getAdapterCount() == 2);

        int plans = "plans.doc".equals(grid.getItem(0).filename) ? 0 : 1;
        grid.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.recyclerView.layout(0, 0, 1080, 1920);
        grid.recyclerView.findViewHolderForAdapterPosition(plans).itemView
                .findViewById(R.id.grid_item_root_layout).performLongClick();
        assertTrue(!grid.isViewMode() && !page.isViewMode());

        grid.getView().findViewById(R.id.file_grid_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(com.baidu.netdisk.component.base.R.id.dialog_edit_text)).setText("notes.doc");
        rename.findViewById(com.baidu.netdisk.component.base.R.id.dialog_right_button).performClick();

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> cloud.account().get("/notes.doc") != null);
        assertNull(cloud.account().get("/plans.doc"));
        assertNotNull(cloud.account().get("/report.pdf"));
        host.pause().stop().destroy();
    }
}
