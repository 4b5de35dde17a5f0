package com.baidu.netdisk.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType;
import com.baidu.netdisk.businessplatform.io.model.LinkThemeType;
import com.baidu.netdisk.component.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The bottom dialog stacks its button (with its notice) and link; each hands the dialog to its click. */
@RunWith(RobolectricTestRunner.class)
public class BaseBottomDialogTest {

    @Test
    public void showsTitleButtonAndLinkAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseBottomDialog dialog = new BaseBottomDialog(activity);
        List<String> clicks = new ArrayList<>();
        dialog.title(null, "Space is full");
        dialog.subTitle(null, " ");
        ButtonView button = dialog.button(ButtonThemeType.STYLE_VIP.getValue(), "Upgrade", "Save 50%", d -> {
            assertSame(dialog, d);
            clicks.add("button");
            return Unit.INSTANCE;
        });
        LinkTextView link = dialog.linkText(LinkThemeType.STYLE_RED.getValue(), "Clean up instead", false, d -> {
            clicks.add("link");
            return Unit.INSTANCE;
        });
        dialog.onCloseClick(() -> {
            clicks.add("close");
            return Unit.INSTANCE;
        });
        dialog.show();

        assertEquals("Space is full", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.sub_title).getVisibility());
        LinearLayout actions = (LinearLayout) dialog.findViewById(R.id.ll_action);
        assertEquals(2, actions.getChildCount());
        assertEquals("Upgrade", ((TextView) button.findViewById(R.id.button)).getText().toString());
        TextView notice = button.findViewById(R.id.notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("Save 50%", notice.getText().toString());
        assertEquals(activity.getColor(R.color.text_color_red), ((TextView) link.findViewById(R.id.text_link)).getCurrentTextColor());
        // the link after the button is spaced by dimen_21dp
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.dimen_21dp),
                ((LinearLayout.LayoutParams) link.getLayoutParams()).topMargin);

        button.performClick();
        link.performClick();
        dialog.findViewById(R.id.image_exit).performClick();
        assertEquals(List.of("button", "link", "close"), clicks);
        assertFalse(dialog.isShowing());
    }
}
