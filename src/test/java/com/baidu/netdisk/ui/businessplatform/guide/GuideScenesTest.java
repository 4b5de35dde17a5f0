package com.baidu.netdisk.ui.businessplatform.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.account.io.model.GetAccountReminderBean;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.businessplatform.R;
import com.baidu.netdisk.businessplatform.io.model.GuideConfig;
import com.baidu.netdisk.businessplatform.io.model.ProductConfig;
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog;
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog;
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction;
import com.baidu.netdisk.ui.businessplatform.guide.dialog.AdvancedFullScreenGuideDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The membership guides: the VIP guide's button leads to the VIP page, the space-full guide to the space page, the advanced guide lists the products; which guide and error apply. */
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
    public void spaceFullGuideOffersToManageTheSpace() {
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> opened = new ArrayList<>();
        VipGuideAction action = new VipGuideAction(8, null, "home") {
            @Override
            public void openWebPage(IBusinessDialog dialog, Integer extra, String url) {
                opened.add(url);
            }
        };
        new GuideSceneFactory().createScene(new GuideData(8, 0, GuideData.createCommonRequest(),
                "Free up or buy space", null), action).showGuide(activity, null);
        BusinessBaseBottomDialog bottom = (BusinessBaseBottomDialog) ShadowDialog.getLatestDialog();

        assertEquals(activity.getString(com.baidu.netdisk.R.string.business_guide_buy_space_title),
                ((TextView) bottom.findViewById(R.id.title)).getText().toString());
        ((LinearLayout) bottom.findViewById(R.id.ll_action)).getChildAt(0).performClick();
        assertEquals(1, opened.size());
        assertTrue(opened.get(0), opened.get(0).contains("from=home"));
    }

    @Test
    public void advancedGuideListsTheProductsAndABuyButtonOpensTheSvipPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> opened = new ArrayList<>();
        VipGuideAction action = new VipGuideAction(12) {
            @Override
            public void openSvipPage(IBusinessDialog dialog, Integer extra, String url) {
                opened.add(url);
            }
        };
        List<ProductConfig> products = Arrays.asList(
                new ProductConfig(1, 2, "SVIP", "30/month", "30", "45", "-15", 2, 0, "https://pan.example/svip", null),
                new ProductConfig(1, 3, "Audio pack", "6", "6", "9", null, 7, 0, "https://pan.example/pack", "Turn videos into audio"));
        GuideConfig config = new GuideConfig(4, 1, null, 0, "Listen to your videos", "Only for members", null, products);
        new GuideSceneFactory().createScene(new GuideData(12, 0), action).showGuide(activity, config);
        shadowOf(Looper.getMainLooper()).idle();
        AdvancedFullScreenGuideDialog dialog = (AdvancedFullScreenGuideDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("business_guide_dialog_tag");

        assertEquals("Listen to your videos", ((TextView) dialog.requireView().findViewById(com.baidu.netdisk.R.id.tv_title)).getText().toString());
        assertEquals("Only for members", ((TextView) dialog.requireView().findViewById(com.baidu.netdisk.R.id.tv_des)).getText().toString());
        assertEquals("Turn videos into audio", ((TextView) dialog.requireView().findViewById(com.baidu.netdisk.R.id.tv_introduce)).getText().toString());
        LinearLayout buttons = dialog.requireView().findViewById(com.baidu.netdisk.R.id.ll_action);
        assertEquals(2, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        assertEquals(Arrays.asList("https://pan.example/svip"), opened);
    }

    @Test
    public void anExpiredVipsOverdueDialogTakesTheVipLook() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideData data = new GuideData(9, 0);
        // no longer a member (0), a VIP before (1)
        data.setExtraData(new GetAccountReminderBean(0, 3, 0L, null, 1));
        List<ProductConfig> products = Arrays.asList(
                new ProductConfig(1, 1, "Renew VIP", null, null, null, null, 1, 0, "https://pan.example/vip", null));
        new GuideSceneFactory().createScene(data, new VipGuideAction(9)).showGuide(activity,
                new GuideConfig(5, 1, null, 0, "Your VIP has expired", null, "Renew to keep your privileges", products));
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals(activity.getResources().getColor(com.baidu.netdisk.R.color.white),
                ((TextView) dialog.findViewById(com.baidu.netdisk.R.id.dialog_title)).getCurrentTextColor());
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
