package com.baidu.netdisk.ui.widget.titlebar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.ui.UIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FileTitleBarTest {

    @Test
    public void fileTitleBarShowsItsLabelAndTheTransferCountAndReportsBack() {
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        ViewStub stub = new ViewStub(activity, R.layout.file_list_title_bar);
        stub.setId(R.id.viewstub_filelist_titlebar);
        page.addView(stub);
        activity.setContentView(page);

        FileTitleBar titleBar = new FileTitleBar(activity);
        final int[] backs = {0};
        titleBar.setTopTitleBarClickListener(new ICommonTitleBarClickListener() {
            @Override
            public void onBackButtonClicked() {
                backs[0]++;
            }

            @Override
            public void onRightButtonClicked(View view) {
            }
        });
        titleBar.setLeftLabel("My files");
        titleBar.getRedRemindButton().showIndicator(0, 120);

        assertEquals("My files", ((TextView) activity.findViewById(R.id.file_list_title_name)).getText().toString());
        TextView badge = (TextView) titleBar.getRedRemindButton().getChildAt(1);
        assertEquals("99+", badge.getText().toString());
        activity.findViewById(R.id.file_list_title_back).performClick();
        assertEquals(1, backs[0]);

        titleBar.getRedRemindButton().hideIndicator();
        titleBar.setLeftLabelAlpha(-2f);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.file_list_title_name).getVisibility());
    }
}
