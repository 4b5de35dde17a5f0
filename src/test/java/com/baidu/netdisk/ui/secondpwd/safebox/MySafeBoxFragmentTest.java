package com.baidu.netdisk.ui.secondpwd.safebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContentProvider;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.ui.cloudfile.HomeEntryActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.ui.secondpwd.safebox.guide.SafeBoxGuideChain;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The safe box opens in the file tab once the unlock screen reports the right password, lists the
 * files that the cloud keeps in it, its search finds them, and its add page leads to the upload picker for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class MySafeBoxFragmentTest {
    private static final String PASSWORD = "box-1234";

    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final LinkedBlockingQueue<Integer> results = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(SecondPwdContentProvider.class, SecondPwdContract.AUTHORITY);
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        cloud.account().mobile = "13800001111";
    }

    private BasicParam param() {
        return new BasicParam(cloud.context, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode);
            }
        });
    }

    /** The second password set, the account's safe box folder known and unlocked, a folder in it. */
    private void unlockedSafeBoxWith(String path) throws Exception {
        SafeBoxApiHelper.verifySecondPwd(param(), PASSWORD, 1);
        assertEquals(Integer.valueOf(1), results.poll(20, TimeUnit.SECONDS));
        SafeBoxApiHelper.refreshSafeBoxStatus(param());
        assertEquals(Integer.valueOf(1), results.poll(20, TimeUnit.SECONDS));
        SafeBoxApiHelper.unlockSafeBoxWithVcode(param(), PASSWORD, null, null, 0);
        assertEquals(Integer.valueOf(1), results.poll(20, TimeUnit.SECONDS));
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory(path, 0, null, true);
    }

    /**
     * The texts of the safe box list's rows once it shows some. Android passes the change of the
     * file table on to the list's address under it; Robolectric does not, so the test hands it on.
     */
    private List<String> rows(MySafeBoxFragment safeBox) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (long end = Waiting.deadline(); Waiting.before(end) && texts.isEmpty(); ) {
            Thread.sleep(20);
            if (safeBox.mUri != null) {
                cloud.context.getContentResolver().notifyChange(safeBox.mUri, null, false);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int row = 0; row < safeBox.mCursorAdapter.getCount(); row++) {
                texts.addAll(OpenNetdiskActivityTest.texts(safeBox.mCursorAdapter.getView(row, null, safeBox.mListView)));
            }
        }
        return texts;
    }

    /** The file tab with the safe box opened in it, as the unlock screen's answer leaves it. */
    private static MyNetdiskActivity fileTabWithTheSafeBox() {
        MyNetdiskActivity tab = Robolectric.buildActivity(MyNetdiskActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The unlock screen's answer, as it closes on the right password.
        Intent unlocked = new Intent().putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 1)
                .putExtra("action_second_pwd_verify_ok", true);
        ((NetdiskFileFragment) tab.getDefaultFragment())
                .onActivityResult(NetdiskFileFragment.RESULT_CODE_FACE_VERIFY, Activity.RESULT_OK, unlocked);
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    @Test
    public void unlockedSafeBoxOpensInTheFileTabListsItsFilesAndSearchesThem() throws Exception {
        unlockedSafeBoxWith("/_pcs_.safebox/receipts");
        MyNetdiskActivity tab = fileTabWithTheSafeBox();
        MySafeBoxFragment safeBox = (MySafeBoxFragment) tab.getCurrentFragment();
        List<String> texts = rows(safeBox);
        assertTrue(texts + " " + cloud.server.calls, texts.contains("receipts"));

        // The safe box's search button opens the search on the safe box (SearchSafeBoxFragment).
        safeBox.onTitleBarSearchClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(tab).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(search.mFragment instanceof SearchSafeBoxFragment);
        search.mSearchBox.setText("receipt");
        search.findViewById(com.baidu.netdisk.filesystem.R.id.search_button).performClick();
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> {
            if (search.mFragment.mUri != null) {
                cloud.context.getContentResolver().notifyChange(search.mFragment.mUri, null, false);
            }
            return search.mFragment.mCursorAdapter.getCount() == 1;
        });
    }

    /** The safe box's add button opens the add page; its document entry has the tab open the phone's picker for the safe box. */
    @Test
    public void theAddPagesDocumentEntryOpensThePickerForTheSafeBoxFolder() throws Exception {
        unlockedSafeBoxWith("/_pcs_.safebox/receipts");
        MyNetdiskActivity tab = fileTabWithTheSafeBox();
        ((MySafeBoxFragment) tab.getCurrentFragment()).onButtonUploadClick();
        Intent add = shadowOf(tab).getNextStartedActivityForResult().intent;
        HomeEntryActivity page = Robolectric.buildActivity(HomeEntryActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = page.getSupportFragmentManager().findFragmentByTag("AddAndUploadDialogFragment")
                .requireView().findViewById(R.id.upload_recyclerview);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (OpenNetdiskActivityTest.texts(grid.getChildAt(i)).contains(page.getString(R.string.upload_button_file))) {
                grid.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
        shadowOf(tab).receiveResult(add, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        Intent picker = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(UploadFileSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("/_pcs_.safebox", picker.<CloudFile>getParcelableExtra("com.baidu.netdisk.FROM_UPLOAD_PATH").getFilePath());
    }

    /** The safe box's own screen builds a FileTitleBar2, which the fragment uses as a FileTitleBar. */
    @Test
    public void safeBoxScreenListsItsFilesAndCloses() throws Exception {
        unlockedSafeBoxWith("/_pcs_.safebox/plans");
        ActivityController<MySafeBoxActivity> screen = Robolectric.buildActivity(MySafeBoxActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(rows(screen.get().mMySafeBoxFragment).contains("plans"));
        screen.pause().stop().destroy();
    }

    /** A closed safe box screen no longer takes the space info that the guide sends. */
    @Test
    public void aClosedSafeBoxScreenNoLongerTakesTheSpaceInfo() throws Exception {
        unlockedSafeBoxWith("/_pcs_.safebox/plans");
        ActivityController<MySafeBoxActivity> screen = Robolectric.buildActivity(MySafeBoxActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MySafeBoxFragment safeBox = screen.get().mMySafeBoxFragment;
        screen.pause().stop().destroy();

        long gb = 1024L * 1024 * 1024;
        Quota quota = new Quota();
        quota.total = 1000 * gb;
        quota.used = 100 * gb;
        quota.sboxTotal = 100 * gb;
        quota.sboxUsed = 10 * gb;
        quota.recmdVip = "vip";
        new SafeBoxGuideChain(quota, cloud.context).handle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, safeBox.mSpaceInfoTip.getVisibility());
    }
}
