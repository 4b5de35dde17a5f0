package com.baidu.netdisk.ui.secondpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdApi;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContentProvider;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The second password: set on its screen, then the unlock screen refuses a wrong one and lets the
 * right one into the safe box, whose files the server lists only while it is unlocked; the forget
 * screen offers the account's bound phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class SecondPwdFlowTest {
    private static final String SAFE_BOX = "/_pcs_.safebox";
    private static final String TYPE_EXTRA = "com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA";

    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(SecondPwdContentProvider.class, SecondPwdContract.AUTHORITY);
        cloud.account().mobile = "13800001111";
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, int fromType) {
        Intent intent = new Intent(cloud.context, type).putExtra(TYPE_EXTRA, fromType);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the main thread until the condition holds (the jobs answer on background threads). */
    private void await(String what, Callable<Boolean> condition) throws Exception {
        for (long end = Waiting.deadline(); Waiting.before(end); ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out: " + what + " " + cloud.server.calls + " " + ShadowToast.getTextOfLatestToast());
    }

    private int listSafeBoxError() throws Exception {
        try {
            new SecondPwdApi(SignedInCloud.BDUSS, SignedInCloud.UID).listSafeBoxFiles(SAFE_BOX, 0, 50, "time", true, true);
            return 0;
        } catch (RemoteException e) {
            return e.getErrorCode();
        }
    }

    private void setPassword(String password) throws Exception {
        SetSecondPwdActivity set = open(SetSecondPwdActivity.class, 1);
        set.mInputPasswordEdit.setEditContent(password);
        set.mConfirmPasswordEdit.setEditContent(password);
        assertTrue(set.mConfirmBtn.isEnabled());
        set.mConfirmBtn.performClick();
        await("password set", set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
    }

    @Test
    public void setPasswordThenOnlyTheRightOneUnlocksTheSafeBox() throws Exception {
        setPassword("box-1234");

        // Leaving the safe box locks it again; a locked safe box is not listed.
        LinkedBlockingQueue<Integer> lockResult = new LinkedBlockingQueue<>();
        SafeBoxApiHelper.lockSecondPwd(new BasicParam(cloud.context, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                lockResult.add(resultCode);
            }
        }), 0);
        assertEquals(Integer.valueOf(1), lockResult.poll(20, TimeUnit.SECONDS));
        assertEquals(27, listSafeBoxError());

        SecondPwdUnlockActivity unlock = open(SecondPwdUnlockActivity.class, 1);
        String wrong = cloud.context.getString(R.string.unlock_error_wrong_password);
        unlock.mPasswordEditText.setEditContent("guess");
        unlock.mConfirmBtn.performClick();
        await("wrong password refused", () -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unlock.isFinishing());
        assertEquals(27, listSafeBoxError());

        unlock.mPasswordEditText.setEditContent("box-1234");
        unlock.mConfirmBtn.performClick();
        await("unlocked", unlock::isFinishing);
        Intent result = shadowOf(unlock).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
        assertTrue(result.getBooleanExtra(SecondPwdUnlockActivity.ACTION_SECOND_PWD_VERITY_OK, false));
        assertEquals(1, result.getIntExtra(TYPE_EXTRA, 0));

        // Unlocked, the server lists the safe box again.
        assertEquals(0, listSafeBoxError());
    }

    @Test
    public void aSecondSetIsRefused() throws Exception {
        setPassword("box-1234");
        SetSecondPwdActivity again = open(SetSecondPwdActivity.class, 1);
        again.mInputPasswordEdit.setEditContent("other-99");
        again.mConfirmPasswordEdit.setEditContent("other-99");
        again.mConfirmBtn.performClick();
        String activated = cloud.context.getString(R.string.safe_box_activated);
        await("already set", () -> activated.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void forgetScreenOffersTheBoundPhone() throws Exception {
        ForgetSecondPwdSelectActivity forget = open(ForgetSecondPwdSelectActivity.class, 1);
        await("contacts loaded", () -> forget.mContentLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, forget.mMobileLayout.getVisibility());
        assertEquals(View.GONE, forget.mEmailLayout.getVisibility());
        assertTrue(forget.mMobileSubtitle.getText().toString().contains("13800001111"));
    }
}
