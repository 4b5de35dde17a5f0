package com.baidu.netdisk.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.netdisk.account.io.model.ServerBanInfo;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.kernel.architecture.component.IAccountChangeHandler;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Account errors: an expired session signs out, a ban shows its message and leads to the appeal. */
@RunWith(RobolectricTestRunner.class)
public class AccountErrorHandlerTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        BaseComponentManager.getInstance().registerAccountCallback(new IAccountChangeHandler() {
            @Override public void onLogout(Activity context, boolean toLoginPage) { calls.add("logout " + toLoginPage); }
            @Override public void onForceLogout(Activity context, boolean toLoginPage) { calls.add("force"); }
            @Override public void onClearLocalConfig(Context context) { }
            @Override public void onAccountExpireNotifyCancel() { }
            @Override public void onAccountExpireNotify() { }
            @Override public void startServerBanAppealActivity(Activity context, int requestCode, int resourceId) {
                calls.add("appeal " + requestCode);
            }
        });
    }

    @After
    public void tearDown() {
        BaseComponentManager.getInstance().registerAccountCallback(null);
    }

    @Test
    public void expiredSessionSignsOutToTheLoginPage() {
        assertTrue(new AccountErrorHandler().handleError(activity, -6));
        assertTrue(new AccountErrorHandler().handleErrorCode(activity, -25, 351));
        assertEquals(2, calls.size());
        assertEquals("logout true", calls.get(0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void banShowsTheServerMessageAndAppealOpensTheAppeal() {
        assertTrue(new AccountErrorHandler().handleRemoteError(activity, new ServerBanInfo(9301, "banned for a week")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("banned for a week", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("appeal 9301", calls.get(0));
    }

    @Test
    public void otherErrorsAreLeftToTheCaller() {
        AccountErrorHandler handler = new AccountErrorHandler();
        assertFalse(handler.handleError(activity, 2));
        assertFalse(handler.handleErrorCode(activity, 8999));
        assertFalse(handler.handleRemoteError(activity, new RemoteExceptionInfo()));
        assertFalse(handler.handleRemoteError(activity, null));
        assertTrue(handler.handleErrorCode(activity, 132));
        assertTrue(calls.isEmpty());
    }
}
