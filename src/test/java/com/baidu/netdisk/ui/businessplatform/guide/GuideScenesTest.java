package com.baidu.netdisk.ui.businessplatform.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.businessplatform.R;
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog;
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog;
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction;
import com.baidu.netdisk.ui.businessplatform.guide.scene.BaseGuideScene;
import com.baidu.netdisk.ui.businessplatform.guide.scene.GuideSceneFactory;
import com.baidu.netdisk.ui.businessplatform.guide.scene.PrivilegeGuideScene;
import com.baidu.netdisk.ui.businessplatform.guide.scene.VideoUploadPrivilegeScene;
import com.baidu.netdisk.ui.businessplatform.guide.scene.VipGuideScene;
import com.baidu.netdisk.ui.businessplatform.guide.scene.VipGuideScene2;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.TransferErrorGuide;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.TransferGuidePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The membership guides: the VIP guide's button leads to the VIP page; which guide and error apply. */
@RunWith(RobolectricTestRunner.class)
public class GuideScenesTest {

    @Test
    public void vipGuideButtonOpensTheVipPage() {
        // The app initialises the image loader at start; the guide's icon loads through it.
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<IBusinessDialog> opened = new ArrayList<>();
        VipGuideAction action = new VipGuideAction(7) {
            @Override
            public void openVipPage(IBusinessDialog dialog, Integer extra, String url) {
                opened.add(dialog);
            }
        };
        BusinessBaseBottomDialog dialog = new VipGuideScene(new GuideData(7, 0,
                GuideData.createCommonRequest(), "Back up more files", null), action).buildVipDialog(activity);
        dialog.show();

        assertEquals(activity.getString(com.baidu.netdisk.R.string.guide_file_backup_privilege),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Back up more files", ((TextView) dialog.findViewById(R.id.sub_title)).getText().toString());
        LinearLayout actions = (LinearLayout) dialog.findViewById(R.id.ll_action);
        assertEquals(1, actions.getChildCount());
        actions.getChildAt(0).performClick();
        assertEquals(1, opened.size());
        assertSame(dialog, opened.get(0));
    }

    @Test
    public void sceneAndErrorRules() {
        VipGuideAction action = new VipGuideAction(1);
        GuideSceneFactory factory = new GuideSceneFactory();
        assertTrue(factory.createScene(new GuideData(1, 0), action) instanceof VideoUploadPrivilegeScene);
        GuideData badge = new GuideData(6, 0);
        badge.setBadgeCount(4);
        assertTrue(factory.createScene(badge, action) instanceof VipGuideScene2);
        badge.setBadgeCount(1);
        assertTrue(factory.createScene(badge, action) instanceof PrivilegeGuideScene);
        // No badge count for sid 6, or an unknown sid, gives the base scene.
        assertSame(BaseGuideScene.class, factory.createScene(new GuideData(6, 0), action).getClass());
        assertSame(BaseGuideScene.class, factory.createScene(new GuideData(99, 0), action).getClass());

        // Saving files: coupon and over-limit errors lead to the guide, but not for cloud p2p.
        assertTrue(new TransferGuidePresenter(120, null, false, 0).isSaveFileError());
        assertTrue(new TransferGuidePresenter(-33, null, false, 0).isSaveFileError());
        assertFalse(new TransferGuidePresenter(-32, null, false, 0).isSaveFileError());
        assertFalse(new TransferGuidePresenter(120, null, true, 0).isSaveFileError());
        assertTrue(new TransferErrorGuide(36009, null, false).isSpaceErrorCode());
        assertFalse(new TransferErrorGuide(120, null, false).isSpaceErrorCode());
        assertFalse(new TransferErrorGuide(-32, null, true).isSpaceErrorCode());
    }
}
