package com.baidu.netdisk.ui.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeDialogTest {

    @Test
    public void theKeyboardFillsTheCodeAndCleanTakesTheLastKeyBack() {
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> entered = new ArrayList<>();
        Dialog dialog = VerifyCodeDialog.show(activity, R.string.get_captcha_fail, R.string.verify_code_error,
                VerifyCodeDialog.VERIFY_CODE_ERROR, "key", (vCode, code) -> entered.add(code));
        assertTrue(dialog.isShowing());
        View warning = dialog.findViewById(R.id.warning_text);
        assertEquals(View.VISIBLE, warning.getVisibility());

        dialog.findViewById(R.id.code_one).performClick();
        assertEquals(View.GONE, warning.getVisibility());
        dialog.findViewById(R.id.code_two).performClick();
        dialog.findViewById(R.id.btn_clean).performClick();
        dialog.findViewById(R.id.code_three).performClick();
        dialog.findViewById(R.id.code_four).performClick();
        dialog.findViewById(R.id.code_five).performClick();

        assertEquals("[1345]", entered.toString());
        assertFalse(dialog.isShowing());
    }
}
