package com.baidu.netdisk.ui.cloudfile.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A failed file-manager task broadcast is turned into the toast that tells why it failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FileManagerReceiverTest {

    private String toastFor(int taskError) {
        Context context = RuntimeEnvironment.getApplication();
        FileManagerBroadcastBean bean = new FileManagerBroadcastBean(1L, 0, null, 0, 0, 4, "/", false);
        bean.taskError = taskError;
        new FileManagerReceiver().onReceive(context,
                new Intent().putExtra("extra_file_manager_result", bean));
        ShadowLooper.idleMainLooper();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureShowsNetworkToast() {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_exception),
                toastFor(0));
    }

    @Test
    public void noSpaceErrorWinsOverFailedType() {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_space_warning_dialog_title),
                toastFor(-32));
    }
}
