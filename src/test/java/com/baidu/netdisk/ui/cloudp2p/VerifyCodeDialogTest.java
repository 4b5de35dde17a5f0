package com.baidu.netdisk.ui.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudp2p.service.CloudP2PSchedulerService;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The captcha dialog fetches a captcha from the cloud service and hands back the code typed on its keyboard.
 * The captcha reaches the dialog on its handler's (main) thread, as on a device, not on the job's thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class VerifyCodeDialogTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Test
    public void theServersCaptchaFillsTheKeyboardAndTheTypedCodeGoesBackWithItsToken() throws Exception {
        // the image loader and the scheduler service that the app sets up at its start; the
        // request is handed on below
        ImageLoader.getInstance().init(cloud.context);
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        // no captcha dialog of an earlier test still counts as showing
        VerifyCodeDialog.sDialog = null;
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] typed = new String[2];
        VerifyCodeDialog dialog = (VerifyCodeDialog) VerifyCodeDialog.show(activity, R.string.verify_code_refresh,
                R.string.verify_code_error, VerifyCodeDialog.VERIFY_CODE_ERROR, "netdisk", (vCode, code) -> {
                    typed[0] = vCode;
                    typed[1] = code;
                });
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.mWarningText.getVisibility());

        // the scheduler service runs the request that the dialog started
        new CloudP2PSchedulerService(new JobExecutor()).onHandleIntent(
                shadowOf((Application) cloud.context).getNextStartedService(), cloud.context);
        for (long end = Waiting.deadline(); Waiting.before(end) && dialog.mVerifyCodeImg.getVisibility() != View.VISIBLE; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, dialog.mVerifyCodeImg.getVisibility());
        assertTrue(cloud.server.calls.contains("POST /api/getcaptcha"));

        int[] keys = {R.id.code_three, R.id.code_one, R.id.code_nine, R.id.code_five};
        StringBuilder expected = new StringBuilder();
        for (int id : keys) {
            Button key = dialog.mContent.findViewById(id);
            // a key of the server's captcha (letters and digits but 0, 1, I, L, O)
            assertTrue(key.getText().toString().matches("[A-HJKMNP-Z2-9]"));
            expected.append(key.getText());
            key.performClick();
        }
        assertEquals(expected.toString(), typed[1]);
        assertEquals(32, typed[0].length());
        assertFalse(dialog.isShowing());
        // the captcha picture's load ends before the next test uses the shared loader
        for (long end = Waiting.deadline(); Waiting.before(end) && ImageLoader.getInstance().getLoadingCount() > 0; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
