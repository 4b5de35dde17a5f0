package com.baidu.netdisk.ui.cloudp2p.pickfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;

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

/** "Add files from the cloud" to a folder: the files picked are copied into it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SelectNetdiskFileActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/docs", 0, null, true);
        cloud.account().putFile("/notes.txt", new byte[]{1}, "fail", System.currentTimeMillis() / 1000);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
    }

    @Test
    public void theFilePickedIsCopiedIntoTheFolder() throws Exception {
        // what the "add" page of the folder /docs hands on
        Bundle extras = new Bundle();
        extras.putParcelable(SelectNetdiskFileActivity.EXTRA_CURRENT_FOLDER_FILE, new CloudFile("/docs"));
        extras.putInt(FileCategoryActivity.EXTRA_FORM_PAGE, SelectNetdiskFileActivity.FORM_PAGE_SELECT_NETDISK_FILE);
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityController<SelectNetdiskFileActivity> controller = Robolectric.buildActivity(SelectNetdiskFileActivity.class,
                SelectNetdiskFileActivity.Companion.getIntent(caller, extras)).setup();
        SelectNetdiskFileActivity activity = controller.get();
        CloudP2PNetdiskFileFragment page = (CloudP2PNetdiskFileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page.mCursorAdapter.getCount() == 2);

        // a tap on the file selects it, and "add" offers copy or move
        int row = 0;
        while (!OpenNetdiskActivityTest.texts(page.mCursorAdapter.getView(row, null, page.mListView)).contains("notes.txt")) {
            row++;
        }
        page.onItemClick(page.mListView, null, page.mListView.getHeaderViewsCount() + row, 0);
        assertTrue(page.mSendButton.isEnabled());
        page.mSendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the menu's first choice: copy into the current folder
        RecyclerView choices = ShadowDialog.getLatestDialog()
                .findViewById(com.baidu.netdisk.component.base.R.id.upload_recycle_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = choices.getAdapter();
        RecyclerView.ViewHolder copy = adapter.onCreateViewHolder(choices, 0);
        adapter.onBindViewHolder(copy, 0);
        assertEquals(activity.getString(R.string.bottom_bar_action_copy_to_current_dir),
                OpenNetdiskActivityTest.texts(copy.itemView).get(0));
        copy.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> cloud.account().get("/docs/notes.txt") != null);
        assertTrue(cloud.server.calls.stream().anyMatch(c -> c.contains("/api/filemanager")));
        controller.pause().stop().destroy();
    }
}
