package com.baidu.netdisk.businessplatform.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.businessplatform.R;
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The bottom business dialog shows its texts and actions; a button hands the dialog to its click. */
@RunWith(RobolectricTestRunner.class)
public class BusinessBaseBottomDialogTest {

    @Test
    public void showsItsTextsAndButtonsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessBaseBottomDialog dialog = new BusinessBaseBottomDialog(activity);
        final List<IBusinessDialog> clicked = new ArrayList<>();
        final int[] closed = {0};
        dialog.title(null, "Open SVIP");
        dialog.subTitle(null, "");
        dialog.bottom(null, "Renews monthly");
        dialog.button(ButtonThemeType.STYLE_SVIP.getValue(), "Go", null, d -> {
            clicked.add(d);
            return Unit.INSTANCE;
        });
        dialog.onCloseClick(() -> {
            closed[0]++;
            return Unit.INSTANCE;
        });
        dialog.show();

        assertEquals("Open SVIP", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // A blank subtitle is hidden, the bottom text shows below the actions.
        assertEquals(View.GONE, dialog.findViewById(R.id.sub_title).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.desc).getVisibility());

        LinearLayout actions = (LinearLayout) dialog.findViewById(R.id.ll_action);
        assertEquals(1, actions.getChildCount());
        ButtonView button = (ButtonView) actions.getChildAt(0);
        assertEquals("Go", ((TextView) button.findViewById(R.id.button)).getText().toString());
        button.performClick();
        assertEquals(1, clicked.size());
        assertSame(dialog, clicked.get(0));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.image_exit).performClick();
        assertEquals(1, closed[0]);
        assertFalse(dialog.isShowing());
    }
}
