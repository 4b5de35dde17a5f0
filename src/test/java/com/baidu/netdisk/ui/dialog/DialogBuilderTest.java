package com.baidu.netdisk.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void downloadDialogShowsTheFileAndReportsTheConfirm() {
        final String[] clicked = {null};
        DialogBuilder builder = new DialogBuilder();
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
        Dialog dialog = builder.buildDownloadFileDialog(activity, "Save", "", "a.txt", "", R.drawable.icon_list_doc);
        dialog.show();
        assertEquals("a.txt", ((TextView) dialog.findViewById(R.id.download_file_name)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.download_file_size).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_cancel).getVisibility());

        dialog.findViewById(R.id.dialog_button_confirm).performClick();
        assertEquals("ok", clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
