package com.baidu.netdisk.ui.localfile.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.ListView;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardAdapter;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardFragment;
import com.baidu.netdisk.utils.storage.StorageHelper;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

/**
 * The upload picker: the document page (UploadFileDocumentFragment and its UploadFileDocumentListFragment) lists the
 * storage's documents to pick; the all-files page (SDCardFragment) lists the phone's storage, and a picked file goes
 * through the upload button of SelectPathFragment to the upload list, which closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class UploadFileSelectActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final Context context = RuntimeEnvironment.getApplication();
    private File root;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        // the quota bar asks the scheduler service, which the test does not run
        ((BaseApplication) context).setSchedulerService(Service.class);
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        StorageHelper.refreshInstance(context);
        new AppContext().initialize(RuntimeEnvironment.getApplication());
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());
    }

    @After
    public void tearDown() {
        ((BaseApplication) context).setSchedulerService(null);
        ConnectivityUtils.setWiFiOnlyChecked(true);
    }

    private Activity open(FilterType type) {
        Intent intent = new Intent(context, UploadFileSelectActivity.class)
                .putExtra(UploadFileSelectActivity.FITER_TYPE, type.ordinal());
        return Robolectric.buildActivity(UploadFileSelectActivity.class, intent).setup().get();
    }

    /** The row of the list whose file has the name, once the loader has listed it (up to 3 s). */
    private static int row(ListView list, String name) throws InterruptedException {
        for (int turn = 0; turn < 60; turn++) {
            ShadowLooper.idleMainLooper();
            SDCardAdapter adapter = (SDCardAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getSelectedFile(i) != null && name.equals(new File(adapter.getSelectedFile(i).getFilePath()).getName())) {
                    return i;
                }
            }
            Thread.sleep(50);
        }
        return -1;
    }

    @Test
    public void aPickedLocalFileIsHandedToTheUploadList() throws Exception {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 5);
        }
        Files.write(new File(root, "notes.bin").toPath(), data);
        // on Wi-Fi, with transfers let on any network: no flow alert stands before the upload
        ConnectivityUtils.setWiFiOnlyChecked(false);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));

        UploadFileSelectActivity activity = (UploadFileSelectActivity) open(FilterType.EAllFiles);
        assertTrue(activity.mContainerFragment instanceof SDCardFragment);
        ListView list = activity.mContainerFragment.getView().findViewById(R.id.file_list);
        int row = row(list, "notes.bin");
        assertTrue("the storage's file is listed", row >= 0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        activity.mSelectPathFragemnt.getView().findViewById(R.id.button_select_ok).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue("the picker closes once the upload is listed", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theDocumentPageListsTheStoragesDocumentsToPick() throws Exception {
        Files.write(new File(root, "plan.txt").toPath(), new byte[]{1, 2});

        UploadFileSelectActivity activity = (UploadFileSelectActivity) open(FilterType.EDocument);
        UploadFileDocumentFragment page = (UploadFileDocumentFragment) activity.mContainerFragment;
        ListView list = null;
        for (int turn = 0; turn < 60 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0); turn++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            UploadFileDocumentListFragment all = page.mFragmentList.isEmpty() ? null : page.mFragmentList.get(0);
            list = all == null || all.getView() == null ? null : all.getView().findViewById(R.id.list);
        }
        assertNotNull("the document list is shown", list);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(1, activity.mSelectedCount);
    }
}
