package com.baidu.netdisk.util;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.component.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The app's plain toasts: one shared toast, text from the app's resources, long when asked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ToastHelperTest {

    @Test
    public void anAppToastShowsItsTextLong() {
        ToastHelper.showAppResToast(R.string.set_default_icon_success);
        assertEquals("已恢复默认图标", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        ToastHelper.showTextToast(null, "second");
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }
}
