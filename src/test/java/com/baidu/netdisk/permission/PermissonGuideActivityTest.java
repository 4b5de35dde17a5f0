package com.baidu.netdisk.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The guide before contact backup marks itself shown; its button leaves for the backup screen. */
@RunWith(RobolectricTestRunner.class)
public class PermissonGuideActivityTest {

    @Test
    public void theGuideIsMarkedShownAndItsButtonLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        RouteTables.register();
        ARouter.init(app);
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(app);
        ActivityController<PermissonGuideActivity> controller = Robolectric.buildActivity(PermissonGuideActivity.class).setup();
        PermissonGuideActivity activity = controller.get();
        assertTrue(PersonalConfig.getInstance().getBoolean("key_has_show_contact_permission_guide_page", false));

        Button button = activity.findViewById(R.id.permission_guide_btn);
        assertEquals(app.getString(R.string.permission_guide_btn_text), button.getText().toString());
        button.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
