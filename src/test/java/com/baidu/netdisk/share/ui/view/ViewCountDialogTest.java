package com.baidu.netdisk.share.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.netdisk.R;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.ui.widget.ScrollPickView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The view-count picker of a limited share starts at the stored count and hands back the count confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ViewCountDialogTest {

    @Test
    public void theStoredCountIsOfferedAndConfirmed() {
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        PersonalConfig.getInstance().putInt(ViewCountConstants.PREF_KEY_VIEW_COUNT, 4);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> counts = new ArrayList<>();

        new ViewCountDialog(activity, counts::add).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScrollPickView picker = dialog.findViewById(R.id.view_count_picker);
        assertEquals(10, picker.getMaxValue());
        assertEquals(4, picker.getValue());

        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("[4]", counts.toString());
    }
}
