package com.baidu.netdisk.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user agreement shows the bundled instructions; declining closes it and records no choice. */
@RunWith(RobolectricTestRunner.class)
public class UserInstructionDialogTest {

    @Test
    public void showsTheInstructionsAndDecliningClosesWithoutRecording() {
        UserInstructionDialog activity = Robolectric.buildActivity(UserInstructionDialog.class).setup().get();
        Dialog dialog = activity.mDialog;
        assertTrue(dialog.isShowing());
        assertFalse(((TextView) dialog.findViewById(R.id.text_content)).getText().toString().isEmpty());

        ((CheckBox) dialog.findViewById(R.id.check_box)).setChecked(false);
        assertFalse(activity.isCheckNotNotify);
        dialog.findViewById(R.id.dialog_button_cancel).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(UserInstructionDialog.isNotNotifyUserInstruction(activity));
    }
}
