package com.baidu.netdisk.share.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.share.ui.view.ShareQQActivity;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.util.expansion.qq.QqApiUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** An activity page's share to QQ: the result QQ's screen broadcasts is counted under the activity's id. */
@RunWith(RobolectricTestRunner.class)
public class ShareSuccessReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppContext.context = app;
        BaseApplication.mContext = app;
        StatisticsManager.releaseInstance();
        PackageInfo qq = new PackageInfo();
        qq.packageName = QqApiUtils.QQ_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(qq);
    }

    @After
    public void tearDown() {
        StatisticsManager.releaseInstance();
    }

    @Test
    public void theQqShareResultIsCountedUnderTheActivitysId() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ShareOption option = new ShareOption.Builder(page).setType(1).addQq()
                .setRichText(new MsgRichTextBean("Spin", "win", "https://pan.example/w", null, "https://pan.example/w"))
                .build();
        new WheelLotteryShareController(page, option, "lottery-7", (result, params) -> { })
                .handleShareFile(9, 0);
        // QQ's screen ends and broadcasts how it went (the SDK stand-in refuses: failed)
        Robolectric.buildActivity(ShareQQActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        StatisticsManager.getInstance().flushAll();
        List<String> counted = new ArrayList<>();
        for (String line : Files.readAllLines(new File(app.getFilesDir(), StatisticsManager.multiFieldsFile).toPath())) {
            JSONObject record = new JSONObject(line);
            counted.add(record.getString("op") + "/" + record.optString("kvs"));
        }
        assertEquals(counted.toString(), 1, counted.stream().filter("wap_launch_share_success/lottery-7"::equals).count());
    }
}
