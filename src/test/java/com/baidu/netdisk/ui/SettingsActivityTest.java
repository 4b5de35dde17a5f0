package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContentProvider;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.permission.view.PermissionDialogActivity;
import com.baidu.netdisk.ui.secondpwd.SetSecondPwdActivity;
import com.baidu.netdisk.ui.widget.SettingsItemView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The settings screen, opened from the main screen's menu, and the pages its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class,
        shadows = {StartTest.NoSandboxActivities.class, DeviceRegisterTest.PostingResultReceiver.class})
public class SettingsActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new HashMap<>();

    @After
    public void closeScreens() {
        // the messages the last taps sent reach the screens still open
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        services.values().forEach(ServiceController::destroy);
        BaseActivity.getActivityStack().clear();
        ImageLoader.onTimeout(ImageLoader.getInstance());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The main screen's menu entry opens the settings. */
    private SettingsActivity openSettings() {
        MainActivity main = open(MainActivity.class, new Intent(cloud.context, MainActivity.class));
        shadowOf(main).clickMenuItem(0);
        return open(SettingsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Runs the main thread, and each service the app starts meanwhile, until done holds. */
    private void waitFor(BooleanSupplier done) throws Exception {
        for (long end = Waiting.deadline(); Waiting.before(end); Thread.sleep(20)) {
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                // created once, as Android does, then given each intent
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                services.computeIfAbsent(type, t -> Robolectric.buildService(t).create())
                        .withIntent(service).startCommand(0, services.size());
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("timed out; the server was asked " + cloud.server.calls);
    }

    /** Taps the row and answers the intent it started. */
    private static Intent tap(Activity screen, int row) {
        screen.findViewById(row).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsPage() {
        SettingsActivity settings = openSettings();
        // An unpaid account has no app icon to choose.
        assertEquals(View.GONE, settings.findViewById(R.id.svip_icon_setting).getVisibility());
        assertEquals(6, tap(settings, R.id.folders_setting).getIntExtra(SettingChildActivity.FRAGMENT_TAG, 0));
        assertEquals(1, tap(settings, R.id.advanced_setting).getIntExtra(SettingChildActivity.FRAGMENT_TAG, 0));
        assertEquals(5, tap(settings, R.id.second_pwd_setting).getIntExtra(SettingChildActivity.FRAGMENT_TAG, 0));
        // Without the storage permission, the version check and the folder picker ask for it first.
        assertEquals(PermissionDialogActivity.class.getName(),
                tap(settings, R.id.netdisk_version).getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("com.baidu.netdisk.PICK_DIRECTORY_FOR_WRITE", tap(settings, R.id.default_dir_setting).getAction());
    }

    @Test
    public void theAdvancedPageSwitchesAreChangedAndStored() {
        SettingChildActivity page = open(SettingChildActivity.class, tap(openSettings(), R.id.advanced_setting));
        AdvancedSettingFragment advanced = (AdvancedSettingFragment) page.getSupportFragmentManager()
                .findFragmentByTag(SettingChildActivity.TAG);
        assertTrue(advanced.mNoShowImageSetting.mCheckBox.isShown());
        advanced.mNoShowImageSetting.performClick();
        assertTrue(advanced.mNoShowImageSetting.isChecked());
        assertFalse(PersonalConfig.getInstance().getBoolean("setting_no_image", true));
        // Full file names are on until switched off.
        assertTrue(advanced.mFullFileNameCheckBox.isChecked());
        advanced.mFullFileNameCheckBox.performClick();
        assertFalse(PersonalConfig.getInstance().getBoolean("setting_full_filename", true));
    }

    @Test
    public void theSafeBoxShownInTheFoldersPageOpensOnceItsPasswordIsSet() throws Exception {
        Robolectric.setupContentProvider(SecondPwdContentProvider.class, SecondPwdContract.AUTHORITY);
        cloud.account().mobile = "13800001111";
        SettingChildActivity page = open(SettingChildActivity.class, tap(openSettings(), R.id.folders_setting));
        FoldersSettingFragment folders = (FoldersSettingFragment) page.getSupportFragmentManager()
                .findFragmentByTag(SettingChildActivity.TAG);
        SettingsItemView safeBox = folders.mSafeBoxView;
        // A new account's safe box is hidden until it is switched on here.
        waitFor(() -> safeBox.mCheckBox.isShown());
        assertFalse(safeBox.isChecked());
        safeBox.mCheckBox.performClick();
        waitFor(
                () -> PersonalConfig.getInstance().getBoolean("key_folders_setting_show_safebox", false));

        // The file tab shows the safe box's entry; the account has no second password yet, so the
        // entry leads to setting one.
        MyNetdiskActivity tab = open(MyNetdiskActivity.class, new Intent(cloud.context, MyNetdiskActivity.class));
        NetdiskFileFragment files = (NetdiskFileFragment) tab.getDefaultFragment();
        waitFor(() -> files.mSecondPwdPresenter.hasSafeBoxHeader());
        ShadowActivity.IntentForResult set = enterSafeBox(tab, files);
        assertEquals(SetSecondPwdActivity.class.getName(), set.intent.getComponent().getClassName());
        SetSecondPwdActivity setScreen = open(SetSecondPwdActivity.class, set.intent);
        setScreen.mInputPasswordEdit.setEditContent("box-1234");
        setScreen.mConfirmPasswordEdit.setEditContent("box-1234");
        setScreen.mConfirmBtn.performClick();
        waitFor(setScreen::isFinishing);
        shadowOf(tab).receiveResult(set.intent, shadowOf(setScreen).getResultCode(), shadowOf(setScreen).getResultIntent());

        // Set, the safe box opens; left and entered again, it opens with no new password asked.
        waitFor(tab::isShowSafeBox);
        tab.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tab.isShowSafeBox());
        files.mSecondPwdPresenter.mSafeBoxHeaderView.performClick();
        waitFor(tab::isShowSafeBox);
        assertNull(shadowOf(tab).getNextStartedActivityForResult());
    }

    /** Taps the file tab's safe box entry and answers the screen it opens for a result. */
    private ShadowActivity.IntentForResult enterSafeBox(MyNetdiskActivity tab, NetdiskFileFragment files)
            throws Exception {
        while (shadowOf(tab).getNextStartedActivityForResult() != null) {
            // the screens started before
        }
        files.mSecondPwdPresenter.mSafeBoxHeaderView.performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(
                () -> (started[0] = shadowOf(tab).getNextStartedActivityForResult()) != null);
        return started[0];
    }
}
