package com.baidu.netdisk.ui.vip;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.netdisk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Setting the auto-renewal phone: a number that is not a mobile number sends no code and says so. */
@RunWith(RobolectricTestRunner.class)
public class VipPhoneSetActivityTest {
    private ActivityController<VipPhoneSetActivity> page;

    @After
    public void tearDown() {
        // the app keeps its top activity in a static: leave none behind for other tests
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void aMalformedNumberShowsTheFormatErrorInsteadOfSendingACode() {
        page = Robolectric.buildActivity(VipPhoneSetActivity.class).setup();
        VipPhoneSetActivity activity = page.get();

        ((EditText) activity.findViewById(R.id.phone_set_edit)).setText("1234");
        activity.findViewById(R.id.verification_code_get).performClick();
        ShadowLooper.idleMainLooper();

        TextView tip = activity.findViewById(R.id.error_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(R.string.vip_phone_error_phone_format), tip.getText().toString());
    }
}
