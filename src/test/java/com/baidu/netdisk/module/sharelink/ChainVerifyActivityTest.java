package com.baidu.netdisk.module.sharelink;

import static com.baidu.netdisk.module.sharelink.ShareLinkCloud.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.module.sharelink.preview.ShareLinkImageOperationFragment;
import com.baidu.netdisk.module.sharelink.preview.ShareLinkImagePagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A share link opened from outside: a public one goes on to its info page, which lists the shared
 * files (an image opens in the share-link pager).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ChainVerifyActivityTest {
    @Rule
    public final ShareLinkCloud cloud = new ShareLinkCloud();

    private final Application app = cloud.app;

    /** Alice shares the paths with no code; the short code of her link. */
    private String share(String... paths) throws Exception {
        return cloud.shareWithCode(null, paths);
    }

    private Intent nextScreen(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen opened", next);
        return next;
    }

    @Test
    public void aPublicLinkOpensItsInfoPageWithTheFiles() throws Exception {
        String code = share("/docs");
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, code, null, null, null)).setup().get();
        cloud.runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        Intent next = nextScreen(verify);
        assertEquals(ChainInfoActivity.class.getName(), next.getComponent().getClassName());

        listed(Robolectric.buildActivity(ChainInfoActivity.class, next).setup().get(), "docs");
    }

    @Test
    @Config(shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void aLinkWithACodeAsksForItRefusesAWrongOneAndListsTheFilesForTheRightOne() throws Exception {
        String code = cloud.shareWithCode("ab12", "/docs");
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, code, null, null, null)).setup().get();
        ChainVerifyFragment page = cloud.codePage(verify);
        assertEquals(View.VISIBLE, page.getView().getVisibility());
        assertTrue(page.mExtractionText.isShown());

        page.mExtractionText.setText("zz99");
        page.getView().findViewById(R.id.btn_submit).performClick();
        cloud.runRequest("com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION");
        settle(() -> page.mExtractionErrMsg.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.mExtractionErrMsg.getVisibility());
        assertEquals(app.getString(R.string.extraction_code_err), page.mExtractionErrMsg.getText().toString());

        page.mExtractionText.setText("ab12");
        page.getView().findViewById(R.id.btn_submit).performClick();
        cloud.runRequest("com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION");
        Intent next = nextScreen(verify);
        assertEquals(ChainInfoActivity.class.getName(), next.getComponent().getClassName());
        ChainInfoActivity info = Robolectric.buildActivity(ChainInfoActivity.class, next).setup().get();
        // the link's facts (asked before its list), opened with the key the right code gave
        cloud.runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        ChainInfoAdapter adapter = (ChainInfoAdapter) ((RecyclerView) info.findViewById(R.id.rv_list)).getAdapter();
        settle(() -> adapter.mChainShareInfoBean != null);
        assertEquals(app.getString(R.string.share_file_count, "1"), adapter.mChainShareInfoBean.getAuthToken());
        listed(info, "docs");
    }

    @Test
    @Config(shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void aCodeGivenWithTheLinkIsCheckedOutOfSightAndAWrongOneShowsThePageWithIt() throws Exception {
        String code = cloud.shareWithCode("ab12", "/docs");
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, code, "qrcode", "zz99", null)).setup().get();
        ChainVerifyFragment page = cloud.codePage(verify);
        assertEquals(View.INVISIBLE, page.getView().getVisibility());
        assertTrue(verify.mLoadingDialog.isShowing());

        cloud.runRequest("com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION");
        settle(() -> page.getView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.getView().getVisibility());
        assertFalse(verify.mLoadingDialog.isShowing());
        assertEquals("zz99", page.mExtractionText.getText().toString());
        assertEquals(app.getString(R.string.extraction_code_err), page.mExtractionErrMsg.getText().toString());
    }

    @Test
    @Config(shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void aGoneLinkShowsTheErrorViewAndAnEmptyCodeIsRefusedWithoutAsking() throws Exception {
        ChainVerifyActivity gone = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, "nosuchlink", null, null, null)).setup().get();
        cloud.runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        settle(() -> gone.mChainErrView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, gone.mChainErrView.getVisibility());
        assertEquals(View.GONE, gone.mChainInfoView.getVisibility());
        assertEquals(app.getString(R.string.sharelink_error_common), gone.mChainErrMsg.getText().toString());

        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, cloud.shareWithCode("ab12", "/docs"), null, null, null))
                .setup().get();
        ChainVerifyFragment page = cloud.codePage(verify);
        page.getView().findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.mExtractionErrMsg.getVisibility());
        assertEquals(app.getString(R.string.extraction_code_is_empty), page.mExtractionErrMsg.getText().toString());
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            assertFalse(sent.getAction(), "com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION".equals(sent.getAction()));
        }
    }

    @Test
    public void anImageOfALinkOpensInTheShareLinkPagerWithItsOperationBar() throws Exception {
        cloud.server.store().account(ShareLinkCloud.ALICE).putFile("/beach.jpg", new byte[]{1, 2, 3}, "overwrite", 1L);
        String code = share("/beach.jpg");
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, code, null, null, null)).setup().get();
        cloud.runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        ChainInfoActivity info = Robolectric.buildActivity(ChainInfoActivity.class, nextScreen(verify)).setup().get();
        ChainInfoAdapter adapter = listed(info, "beach.jpg");

        // the preview needs the phone's storage for its cache
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ((FileListInfoFragment) info.getSupportFragmentManager().findFragmentByTag("FileListInfoFragment"))
                .onItemClick(adapter.mCloudFiles.get(0));
        Intent open = nextScreen(info);
        assertEquals(ShareLinkImagePagerActivity.class.getName(), open.getComponent().getClassName());

        ShareLinkImagePagerActivity pager = Robolectric.buildActivity(ShareLinkImagePagerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("beach.jpg", pager.mCurrentBean.getFileName());
        ShareLinkImageOperationFragment bar = pager.mFeedFootBarFragment;
        assertTrue(bar.isAdded());
        assertEquals(View.VISIBLE, bar.mSave.getVisibility());
        assertEquals(View.VISIBLE, bar.mDownload.getVisibility());
    }

    /** Runs the info page's list request against the stand-in; its list holds the one shared item. */
    private ChainInfoAdapter listed(ChainInfoActivity info, String name) throws InterruptedException {
        cloud.runRequest("com.baidu.netdisk.ACTION_GET_SHARE_LIST");
        RecyclerView list = info.findViewById(R.id.rv_list);
        for (int i = 0; i < 200 && ((ChainInfoAdapter) list.getAdapter()).getRealCloudFileSize() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ChainInfoAdapter adapter = (ChainInfoAdapter) list.getAdapter();
        assertEquals(1, adapter.getRealCloudFileSize());
        assertEquals(name, adapter.mCloudFiles.get(0).filename);
        return adapter;
    }
}
