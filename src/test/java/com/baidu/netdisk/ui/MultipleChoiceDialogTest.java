package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultipleChoiceDialogTest {

    @Test
    public void confirmReportsTheCheckBoxAsTheUserLeftIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Boolean[] checked = {null};
        Dialog dialog = new MultipleChoiceDialog.Builder(activity)
                .setTitle(R.string.loading)
                .setMessage(R.string.app_download_url)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setMultiChoiceListener((d, which, isChecked) -> checked[0] = isChecked)
                .create();
        assertEquals(activity.getString(R.string.app_download_url),
                ((TextView) dialog.findViewById(R.id.dialog_textview_message)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.dialog_textview_checkbox)).performClick();

        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals(Boolean.FALSE, checked[0]);
        assertFalse(dialog.isShowing());
    }
}
