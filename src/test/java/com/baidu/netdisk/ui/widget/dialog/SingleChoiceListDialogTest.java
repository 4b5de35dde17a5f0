package com.baidu.netdisk.ui.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SingleChoiceListDialogTest {

    @Test
    public void confirmHandsOnTheRowTheUserPicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleChoiceListDialog dialog = new DialogBuilder()
                .setTitleRes(R.string.loading)
                .setContent(new String[]{"Name", "Time", "Size"})
                .setSelection(0)
                .create(activity);
        final String[] picked = {null};
        dialog.setConfirmClickListener((position, item) -> picked[0] = position + ":" + item);
        dialog.show();
        ShadowLooper.idleMainLooper();

        ListView list = dialog.findViewById(R.id.list_content_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        assertEquals("Time", ((TextView) list.getChildAt(1).findViewById(R.id.item_text)).getText().toString());
        list.performItemClick(list.getChildAt(2), 2, 2);
        dialog.findViewById(R.id.alertdialog_btn_confirm1).performClick();
        assertEquals("2:Size", picked[0]);
    }
}
