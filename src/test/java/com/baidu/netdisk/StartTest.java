package com.baidu.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.ui.RealNameCertificationActivity;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.module.sharelink.ChainInfoActivity;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.api.ShareParser;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.ui.AgreementDialog;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.SettingsActivity;
import com.baidu.netdisk.ui.AgreementDialogHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.main.job.areaconfig.AreaConfigKeys;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.account.LoginRegisterActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileTabTest;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.stubserver.CloudStore;
import com.baidu.netdisk.ui.EnterShareFileActivity;
import com.baidu.netdisk.ui.ReceiveShareFileActivity;
import com.baidu.netdisk.ui.localfile.upload.UploadFromFileTabTest;
import com.baidu.netdisk.util.component.ComponentRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The program's start, as Android does it: the Application from the manifest, then the activity
 * that answers MAIN/LAUNCHER, each created through the manifest's appComponentFactory (which puts
 * the agreement dialog in the place of an entry activity until the user agrees), then each activity
 * the program starts in turn, until one stays. Run `mvn -B -o test -Dtest=StartTest` to start it; it prints each screen it passes and the texts
 * of the screen it stops on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The activities the start created, destroyed after each test as the process ends. */
    private static final List<ActivityController<Activity>> started = new ArrayList<>();
    private static final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new HashMap<>();
    /** The cloud service stand-in the next start talks to. */
    private static CloudServer cloud;

    @After
    public void endProcess() throws InterruptedException {
        TestAccount.signOut();
        for (ActivityController<Activity> controller : started) {
            // Ended as a back press ends it: finish, then the lifecycle down.
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        started.clear();
        endServices();
        if (cloud != null) {
            cloud.stop();
            cloud = null;
        }
    }

    @Test
    public void firstStartShowsTheAgreementThenInitialisesAndLeadsOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof NetDiskApplication);
        Activity screen = start(launcherIntent(app));
        assertEquals(AgreementDialog.class, screen.getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        print("first screen", dialog.getWindow().getDecorView());

        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(AgreementDialogHelper.isPrivacyDialogAgreed(app));
        assertEquals(NetdiskService.class, BaseApplication.getSchedulerService());
        screen = follow(screen);
        // Nobody has signed in yet: Navigate leads on to the sign-in screen.
        assertEquals(LoginRegisterActivity.class, screen.getClass());
        print("after agreeing", screen.getWindow().getDecorView());
    }

    @Test
    public void agreeingInTheSecondDialogAfterDecliningLeadsOnToo() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = start(launcherIntent(app));
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.dialog_button_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        second.findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(AgreementDialogHelper.isPrivacyDialogAgreed(app));
        assertEquals(LoginRegisterActivity.class, follow(screen).getClass());
    }

    @Test
    @Config(application = AgreedApplication.class,
            shadows = {StartTest.NoSandboxActivities.class, DeviceRegisterTest.PostingResultReceiver.class})
    public void nextStartGoesStraightPastTheAgreement() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        cloud = CloudServer.start().pointApp();
        cloud.store().account("bduss-1001").putFile("/photos/trip.jpg", new byte[] {1}, "overwrite", 1);
        // The registry is a process singleton: a new process starts with it empty.
        ComponentRegistry.getInstance().removeAll();
        assertEquals(NetdiskService.class, BaseApplication.getSchedulerService());
        TestAccount.signIn("1001", "bduss-1001", "start-user");
        Activity screen = startToMainScreen(app);
        print("main screen", screen.getWindow().getDecorView());
        // The lite app (com.baidu.netdisk.lite) shows the video tab.
        assertEquals(Arrays.asList(app.getString(R.string.tab_filelist), app.getString(R.string.tab_transferlist),
                app.getString(R.string.tab_video_feed), app.getString(R.string.tab_about_me)),
                texts(screen.findViewById(R.id.rg_tabs)));
        shadowOf(Looper.getMainLooper()).idle();
        Activity tab = ((MainActivity) screen).getLocalActivityManager().getActivity("MyNetdiskActivity");
        assertTrue(String.valueOf(tab), tab instanceof MyNetdiskActivity);
        // The tab's file list asks the cloud service for the account's files. Android passes the
        // change of the file table on to the lists under it; Robolectric passes a change only to
        // observers at or below the changed address, so the test hands it on to the list's address.
        NetdiskFileFragment list = (NetdiskFileFragment) ((MyNetdiskActivity) tab).getDefaultFragment();
        for (long end = Waiting.deadline(); Waiting.before(end) && list.mCursorAdapter.getCount() == 0; ) {
            runStartedServices();
            if (list.mUri != null) {
                app.getContentResolver().notifyChange(list.mUri, null, false);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The next frames lay the rows out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        print("first tab", tab.getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.mCursorAdapter.getCount(); i++) {
            collect(list.mCursorAdapter.getView(i, null, list.mListView), rows);
        }
        System.out.println("  file list: " + rows);
        assertTrue(rows.toString(), rows.contains("photos"));
    }

    @Test
    @Config(application = AgreedApplication.class, shadows = StartTest.NoSandboxActivities.class)
    public void theMainScreensStartJobAsksForTheRealNameAndOpensItsCertificationForAnUncertifiedAccount()
            throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        cloud = CloudServer.start().pointApp();
        ComponentRegistry.getInstance().removeAll();
        TestAccount.signIn("1001", "bduss-1001", "start-user");
        // The check runs three times a day at most; the settings file outlives a test in this JVM.
        PersonalConfig.getInstance().remove("check_real_name_certification_day");
        launch(launcherIntent(app));
        Intent next;
        while ((next = nextStarted()) != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            launch(next);
        }
        launch(next);
        // A second on, MainActivity's start job asks the cloud service over the first tab.
        next = nextStarted();
        assertEquals(RealNameCertificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(cloud.calls.contains("POST /api/auth/check"));
    }

    @Test
    @Config(application = SignedInApplication.class, shadows = StartTest.NoSandboxActivities.class)
    public void theMeTabListsTheEntriesOfTheConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cloud = CloudServer.start().pointApp();
        Map<String, Object> settings = new HashMap<>();
        settings.put("cfg_version", 2);
        settings.put("cfg_list", Arrays.asList(settingsNode("feedback", "Help and feedback", ""),
                settingsNode("settings", "Settings", "bdnetdisk://router/netdisk/native/SettingsActivity")));
        cloud.store().config.put(AreaConfigKeys.mySettingsKey, settings);
        MainActivity main = startToMainScreen(app);

        main.findViewById(R.id.rb_about_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View list = main.getLocalActivityManager().getActivity("NewAboutMeActivity").findViewById(R.id.my_settings_list);
        // The start asked for the account's config (MainConfigServiceLauncher's job for
        // com.baidu.netdisk.lite's NetdiskJobService); the tab lists what the cloud's config holds.
        for (long end = Waiting.deadline(); Waiting.before(end) && !texts(list).contains("Settings"); ) {
            runStartedServices();
            runScheduledJobs();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        print("me tab", list);
        // The recycle bin is the personal assets' entry; the app's own defaults (Mission center) are not shown.
        assertEquals(Arrays.asList("Recycle bin", "Help and feedback", "Settings"), texts(list));

        // The Settings entry's route link opens the settings.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(NetdiskFileTabTest.clickText(list, "Settings"));
        Intent opened = nextStarted();
        assertEquals(SettingsActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
    }

    @Test
    @Config(application = AgreedApplication.class,
            shadows = {StartTest.NoSandboxActivities.class, DeviceRegisterTest.PostingResultReceiver.class})
    public void aShareLinkFromTheBrowserIsSavedIntoAFolderPicked() throws Exception {
        TestAccount.signIn("1002", "bduss-1002", "share-user");
        CloudImageDiffConfig.resetDiffState(); // as SignedInCloud: no earlier test's diff
        Application app = RuntimeEnvironment.getApplication();
        cloud = CloudServer.start().pointApp();
        cloud.store().account("bduss-1002").putFile("/photos/trip.jpg", new byte[] {1}, "overwrite", 1);
        cloud.store().account("bduss-alice").putFile("/docs/notes.txt", new byte[] {2}, "overwrite", 1);
        String url = new ShareApi("bduss-alice", null).setShareSettings(Collections.singletonList("/docs"), 0,
                Collections.<String>emptyList(), null, 7, -1, 0).getString(ShareParser.KEY_LINK);
        // the browser hands the link in the app's scheme to the activity that takes it
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdnetdisk://n/action.SHARE_LINK?surl="
                + url.substring(url.lastIndexOf("/s/1") + 4))).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, found.size());
        Activity screen = launch(link.setClassName(app, found.get(0).activityInfo.name));
        Intent next;
        while (!(screen instanceof ChainInfoActivity) && (next = nextStarted()) != null) {
            screen = launch(next);
        }
        assertTrue(String.valueOf(screen), screen instanceof ChainInfoActivity);
        View save = screen.findViewById(R.id.btn_save);
        waitFor(save::isShown);

        save.performClick();
        next = nextStarted();
        assertEquals(SelectFolderActivity.class.getName(), next.getComponent().getClassName());
        SelectFolderActivity picker = (SelectFolderActivity) launch(next);
        // it opens at the default save folder, listed without an error; up at the root, a folder is picked
        waitFor(() -> picker.mIsLocalLoadFinish && picker.mIsServerLoadFinish);
        assertEquals("/\u6211\u7684\u8d44\u6e90", picker.mCurrentPathFile.getFilePath());
        assertNotEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        pickRootFolder(picker, "photos");
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // the page saves the link's files there
        waitFor(() -> cloud.store().account("bduss-1002").files.containsKey("/photos/docs/notes.txt"));
    }

    @Test
    @Config(application = AgreedApplication.class,
            shadows = {StartTest.NoSandboxActivities.class, DeviceRegisterTest.PostingResultReceiver.class})
    public void filesSharedFromAnotherAppAreUploadedIntoAFolderPicked() throws Exception {
        TestAccount.signIn("1002", "bduss-1002", "share-user");
        CloudImageDiffConfig.resetDiffState();
        Application app = RuntimeEnvironment.getApplication();
        cloud = CloudServer.start().pointApp();
        cloud.store().account("bduss-1002").putFile("/docs/old.txt", new byte[] {1}, "overwrite", 1);
        // uploads wait for Wi-Fi
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shareIntoRootFolder(app, "docs", "plan.txt", "plan.pdf");

        CloudStore.Account account = cloud.store().account("bduss-1002");
        waitFor(() -> account.get("/docs/plan.txt") != null && account.get("/docs/plan.pdf") != null);
        assertEquals(UploadFromFileTabTest.md5("the plan.txt".getBytes(StandardCharsets.UTF_8)),
                account.get("/docs/plan.txt").md5);
        assertEquals(UploadFromFileTabTest.md5("the plan.pdf".getBytes(StandardCharsets.UTF_8)),
                account.get("/docs/plan.pdf").md5);
        // shared again beside a new file: the page's add listener turns away the one the upload list holds
        shareIntoRootFolder(app, "docs", "plan.txt", "memo.txt");
        waitFor(() -> account.get("/docs/memo.txt") != null);
        assertEquals(3, Collections.frequency(cloud.calls, "POST /api/precreate"));
    }

    /** Shares the files (made on the storage) from another app's share sheet and picks the root's folder for them. */
    private static void shareIntoRootFolder(Application app, String folder, String... names) throws Exception {
        ArrayList<Uri> shared = new ArrayList<>();
        for (String name : names) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            Files.write(file.toPath(), ("the " + name).getBytes(StandardCharsets.UTF_8));
            shared.add(Uri.fromFile(file));
        }
        // the user picks the app's share entry
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, shared);
        List<String> entries = new ArrayList<>();
        for (ResolveInfo found : app.getPackageManager().queryIntentActivities(send, 0)) {
            entries.add(found.activityInfo.name);
        }
        assertTrue(entries.toString(), entries.contains(EnterShareFileActivity.class.getName()));
        Activity screen = launch(send.setClassName(app, EnterShareFileActivity.class.getName()));
        Intent next;
        while (!(screen instanceof ReceiveShareFileActivity) && (next = nextStarted()) != null) {
            screen = launch(next);
        }
        assertTrue(String.valueOf(screen), screen instanceof ReceiveShareFileActivity);
        next = nextStarted();
        // a screen that the app opens on its own meanwhile, such as the real-name check, is passed over
        while (next != null && !new ComponentName(app, SelectFolderActivity.class).equals(next.getComponent())) {
            next = nextStarted();
        }
        SelectFolderActivity picker = (SelectFolderActivity) launch(next);
        pickRootFolder(picker, folder);
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** In the folder picker: up to the root, where the folder named name is picked. */
    private static void pickRootFolder(SelectFolderActivity picker, String name) throws InterruptedException {
        waitFor(() -> picker.mIsLocalLoadFinish && picker.mIsServerLoadFinish);
        while (!"/".equals(picker.mCurrentPathFile.getFilePath())) {
            picker.onBackPressed();
        }
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            rows.clear();
            for (int i = 0; i < picker.mListAdapter.getCount(); i++) {
                collect(picker.mListAdapter.getView(i, null, picker.mListView), rows);
            }
            return rows.contains(name);
        });
        picker.mListView.performItemClick(null, rows.indexOf(name), 0);
        waitFor(picker.mButtonSelect::isEnabled);
        picker.mButtonSelect.performClick();
        waitFor(picker::isFinishing);
    }

    /** Runs the started services and the main thread until the condition holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && !done.getAsBoolean(); ) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Map<String, Object> settingsNode(String key, String name, String protocol) {
        Map<String, Object> node = new HashMap<>();
        node.put("node_key", key);
        node.put("node_name", name);
        node.put("protocol", protocol);
        node.put("cfg_version", 2);
        return node;
    }

    /** Starts the program and follows it to the main screen, run up to visible. */
    private static MainActivity startToMainScreen(Application app) {
        launch(launcherIntent(app));
        Intent next;
        while ((next = nextStarted()) != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            launch(next);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity runs onCreate, onStart and onResume, then embeds the first tab's screen.
        ActivityController<Activity> main = ActivityController.of(instantiate(next), next);
        started.add(main);
        return (MainActivity) main.create().start().postCreate(null).resume().visible().get();
    }

    /** Robolectric's SDK 35 asks this, with no context, when an activity group embeds a tab; no tab here is an SDK sandbox activity. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandboxActivities {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /** The program after an earlier run stored the agreement. */
    public static class AgreedApplication extends NetDiskApplication {
        @Override
        public void onCreate() {
            AgreementDialogHelper.setPrivacyDialogAgreed(this, true);
            super.onCreate();
        }
    }

    /** The program after an earlier run stored the agreement and signed an account in. */
    public static class SignedInApplication extends AgreedApplication {
        @Override
        public void onCreate() {
            TestAccount.signIn("1001", "bduss-1001", "start-user");
            // A new process has a new preload manager: the one an earlier test's start made holds
            // a thread that can't be started again, and the start's async init would stop there.
            PreLoadManager.INSTANCE = null;
            super.onCreate();
        }
    }

    private static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        return main.setClassName(app, found.get(0).activityInfo.name);
    }

    /** Creates the activity the intent names, then follows the activities it starts. */
    private static Activity start(Intent intent) {
        return follow(launch(intent));
    }

    private static Activity follow(Activity screen) {
        Intent next;
        while ((next = nextStarted()) != null) {
            screen = launch(next);
        }
        return screen;
    }

    /**
     * The activity started last; when none is, the one started once the splash time has passed,
     * waiting a few seconds for the background work the start began (the services' jobs).
     */
    private static Intent nextStarted() {
        for (int i = 0; i < 50; i++) {
            runStartedServices();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Navigate.SPLASH_WAIT_TIME));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null || started.get(started.size() - 1).get().isFinishing()) {
                return next;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /** The services end with the process too. */
    public static void endServices() {
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
    }

    /** Runs each service the program started, as Android does: created once, then given the intent. */
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> service = services.get(type);
                if (service == null) {
                    service = Robolectric.buildService(type, intent).create();
                    services.put(type, service);
                }
                service.withIntent(intent).startCommand(0, services.size());
                shadowOf(Looper.getMainLooper()).idle();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs each job the program scheduled, as JobScheduler does: the job's service is found in the
     * app's own package, created, and started with the job's extras.
     */
    public static void runScheduledJobs() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            try {
                ServiceInfo info = app.getPackageManager().getServiceInfo(job.getService(), 0);
                Class<? extends JobService> type = Class.forName(info.name).asSubclass(JobService.class);
                ServiceController<? extends Service> service = services.get(type);
                if (service == null) {
                    service = Robolectric.buildService(type).create();
                    services.put(type, service);
                }
                ((JobService) service.get()).onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(),
                        job.getTransientExtras(), null, 0, false, false, false, null, null, null));
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                throw new AssertionError("the app has no job service " + job.getService(), e);
            }
        }
    }

    /** Creates the activity and runs it up to visible. */
    private static Activity launch(Intent intent) {
        ActivityController<Activity> controller = ActivityController.of(instantiate(intent), intent);
        started.add(controller);
        return controller.setup().get();
    }

    /** Creates the activity through the manifest's appComponentFactory, as Android does. */
    private static Activity instantiate(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            AppComponentFactory factory = (AppComponentFactory) Class.forName(
                    app.getApplicationInfo().appComponentFactory).getDeclaredConstructor().newInstance();
            Activity activity = factory.instantiateActivity(app.getClassLoader(),
                    intent.getComponent().getClassName(), intent);
            System.out.println("start: " + intent.getComponent().getClassName() + " -> " + activity.getClass().getName());
            return activity;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(String what, View root) {
        StringBuilder lines = new StringBuilder();
        for (String text : texts(root)) {
            lines.append("\n  ").append(text);
        }
        System.out.println(what + ":" + lines);
    }

    /** The texts the views under root show, in order. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
