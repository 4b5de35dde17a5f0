package com.baidu.netdisk.ui.localfile.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.stubserver.CloudStore;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.ui.cloudfile.HomeEntryActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.cloudfile.addandupload.AddAndUploadDialogFragmentTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;

/**
 * Uploading from the file tab as the program runs it: in the folder /Work the add page's "upload other" entry opens
 * the picker of all files, the two files ticked go to the upload list, and the upload scheduler of the app's
 * scheduler service (NetdiskService, given each intent the app sends) sends them to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class UploadFromFileTabTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        StartTest.endServices();
    }

    @Test
    public void twoFilesTickedInThePickerOfAllFilesLandInTheFolder() throws Exception {
        Context context = cloud.context;
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        byte[] big = new byte[350000];
        for (int i = 0; i < big.length; i++) {
            big[i] = (byte) (i * 31);
        }
        byte[] small = new byte[1240];
        small[7] = 7;
        File root = Environment.getExternalStorageDirectory();
        Files.write(new File(root, "report.bin").toPath(), big);
        Files.write(new File(root, "note.bin").toPath(), small);
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/Work", 0, null, true);
        OpenNetdiskActivityTest.storeListing(context, "/");

        // the file tab: the user opens /Work, then the add button and its "upload other" entry
        MyNetdiskActivity tab = Robolectric.buildActivity(MyNetdiskActivity.class).setup().get();
        NetdiskFileFragment list = (NetdiskFileFragment) tab.getDefaultFragment();
        OpenNetdiskActivityTest.waitFor(context, () -> list.mCursorAdapter.getCount() == 1);
        list.mCursorAdapter.getView(0, null, list.mListView);
        list.onItemClick(list.mListView, null, list.mListView.getHeaderViewsCount(), 0);
        list.onButtonUploadClick();
        Intent add = shadowOf(tab).getNextStartedActivityForResult().intent;
        HomeEntryActivity page = Robolectric.buildActivity(HomeEntryActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AddAndUploadDialogFragmentTest.entry(page, R.string.upload_button_other).performClick();
        shadowOf(tab).receiveResult(add, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // the picker of all files, for /Work: both files ticked, then upload
        Intent pick = shadowOf(tab).getNextStartedActivityForResult().intent;
        UploadFileSelectActivity picker = Robolectric.buildActivity(UploadFileSelectActivity.class, pick).setup().get();
        ListView files = picker.mContainerFragment.getView().findViewById(R.id.file_list);
        for (String name : new String[]{"report.bin", "note.bin"}) {
            int row = UploadFileSelectActivityTest.row(files, name);
            files.performItemClick(files.getAdapter().getView(row, null, files), row, row);
        }
        picker.mSelectPathFragemnt.getView().findViewById(R.id.button_select_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());

        for (long end = Waiting.deadline(); Waiting.before(end) && finished() < 2; ) {
            StartTest.runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(2, finished());
        assertEquals(md5(big), cloud.account().get("/Work/report.bin").md5);
        assertEquals(md5(small), cloud.account().get("/Work/note.bin").md5);
    }

    /** The account's uploads that have finished (state 110). */
    private int finished() {
        try (Cursor rows = cloud.context.getContentResolver().query(TransferContract.UploadTasks.buildUserUri(
                SignedInCloud.BDUSS), new String[]{"state"}, "state=110", null, null)) {
            return rows.getCount();
        }
    }

    public static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
