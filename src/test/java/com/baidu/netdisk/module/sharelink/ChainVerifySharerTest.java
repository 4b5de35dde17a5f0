package com.baidu.netdisk.module.sharelink;

import static com.baidu.netdisk.module.sharelink.ShareLinkCloud.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudp2p.service.UserInfoJob;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The code page of a share link shows who shared it: the sharer's name, asked of the cloud by the link's uk
 * (UserInfoJob); a uk that is no user gives no user info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class ChainVerifySharerTest {
    @Rule
    public final ShareLinkCloud cloud = new ShareLinkCloud();

    @Test
    public void theCodePageShowsTheSharersName() throws Exception {
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(cloud.app, cloud.shareWithCode("ab12", "/docs"),
                        null, null, null)).setup().get();
        ChainVerifyFragment page = cloud.codePage(verify);

        cloud.runRequest("com.baidu.netdisk.ACTION_GET_USERINFO");
        String sharer = cloud.server.store().account(ShareLinkCloud.ALICE).name;
        settle(() -> sharer.equals(page.mUserName.getText().toString()));
        assertEquals(sharer, page.mUserName.getText().toString());
    }

    @Test
    public void anUnknownSharerGivesNoUserRatherThanTheAskersOwn() throws Exception {
        long unknown = cloud.account().uk + 1000;
        assertNull(new UserInfoJob(cloud.app, new Intent(), null, SignedInCloud.BDUSS, SignedInCloud.UID)
                .getUserInfo(SignedInCloud.BDUSS, SignedInCloud.UID, new long[] {unknown}, true));
    }
}
