package com.baidu.netdisk.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.widget.LengthLimitedEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadingDialogShowsItsMessageAndHandsBackToItsListener() {
        final boolean[] back = {false};
        Dialog dialog = LoadingDialog.show(activity, "Saving", () -> back[0] = true);
        assertTrue(dialog.isShowing());
        assertEquals("Saving", ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back[0]);

        Dialog plain = LoadingDialog.show(activity);
        assertEquals(activity.getString(R.string.loading),
                ((TextView) plain.findViewById(R.id.loading_text)).getText().toString());
    }

    @Test
    public void editDialogLimitsTheNameInBytesAndSwitchesToLoading() {
        EditLoadingDialog dialog = EditLoadingDialog.build(activity, EditLoadingDialog.Type.CHECKBOX);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.getShowLayout().getVisibility());

        final int[] length = {-1};
        LengthLimitedEditText edit = dialog.getEditText();
        edit.setMaxByteLength(7);
        edit.setEditTextWatcher(new LengthLimitedEditText.EditTextWatcher() {
            @Override public void afterTextChanged(int l) { length[0] = l; }
            @Override public void onTextOverLength() { }
        });
        // three bytes each in UTF-8: only two of the three fit in 7 bytes
        edit.setText("文件夹");
        assertEquals("文件", edit.getText().toString());
        assertEquals(6, length[0]);

        dialog.switch2LoadingMode();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_edit_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_loading_layout).getVisibility());
    }
}
