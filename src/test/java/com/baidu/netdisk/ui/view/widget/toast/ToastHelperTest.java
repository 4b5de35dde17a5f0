package com.baidu.netdisk.ui.view.widget.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.component_ui_widget.R;
import com.baidu.netdisk.ui.UIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ToastHelperTest {

    @Test
    public void clickToastFloatsOverTheResumedPageAndGoesAfterItsTime() {
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicks = {0};

        ToastHelper.INSTANCE.showClickToast("Saved", "Open", v -> clicks[0]++, null, android.widget.Toast.LENGTH_SHORT);

        ViewGroup content = activity.findViewById(android.R.id.content);
        View text = content.findViewById(R.id.ui_id_toast_text);
        assertNotNull(text);
        assertEquals("Saved", ((TextView) text).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.ui_id_click_container).getVisibility());
        ((View) text.getParent().getParent()).performClick();
        assertEquals(1, clicks[0]);

        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(content.findViewById(R.id.ui_id_toast_text));
    }
}
