package com.baidu.netdisk.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilder2Test {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmDialogShowsItsTextsAndReportsOk() {
        final String[] clicked = {null};
        DialogBuilder2 builder = new DialogBuilder2();
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                clicked[0] = "ok";
            }

            @Override
            public void onCancelBtnClick() {
                clicked[0] = "cancel";
            }
        });
        Dialog dialog = builder.buildResDialog(activity, R.string.loading, R.string.empty_view_refresh,
                R.string.ok, R.string.cancel);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.empty_view_refresh),
                ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        assertEquals(activity.getString(R.string.cancel),
                ((Button) dialog.findViewById(R.id.dialog_button_cancel)).getText().toString());

        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("ok", clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneButtonAndLayoutDialogsHideWhatTheyLack() {
        DialogBuilder2 builder = new DialogBuilder2();
        Dialog message = builder.buildOneButtonDialog(activity, null, "Done", "OK");
        assertEquals(View.GONE, message.findViewById(R.id.title_text).getVisibility());
        assertEquals(View.GONE, message.findViewById(R.id.dialog_button_cancel).getVisibility());

        Dialog custom = builder.buildLayoutDialog(activity, R.string.loading, R.string.ok,
                DialogBuilder2.NO_RESOURCE, R.layout.empty_view_layout);
        assertEquals(View.GONE, custom.findViewById(R.id.dialog_button_cancel).getVisibility());
        assertTrue(custom.findViewById(R.id.empty_text) != null);
        assertTrue(custom.findViewById(R.id.text_content) == null);
    }
}
