package com.baidu.netdisk.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.service.Actions;
import com.baidu.netdisk.dynamic.base.service.DynamicPluginService;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProvider;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.tinyconverter.TinyConverterExecutor;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.stubserver.CloudStore;
import com.baidu.netdisk.utils.crypto.MD5Util2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The dynamic plug-ins: the list synced from the cloud service, a package downloaded and installed, and the state rules install rests on. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPluginTest {

    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private final DynamicPluginProviderHelper db = new DynamicPluginProviderHelper();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(DynamicPluginProvider.class, DynamicPluginContract.AUTHORITY);
        GlobalConfig.getInstance().init(cloud.context);
    }

    @Test
    public void syncStoresTheOfferedPluginsAndDropsTheWithdrawnOnes() throws Exception {
        db.savePlugins(new ArrayList<>(Arrays.asList(plugin("old", 1, 1))));
        Map<String, Object> offered = new LinkedHashMap<>();
        offered.put("id", "p2p");
        offered.put("type", 4);
        offered.put("version", 3);
        offered.put("state", 1);
        offered.put("downloadurl", cloud.server.baseUrl() + "/p2p.so");
        offered.put("extinfo", "{\"auto_download\":true}");
        offered.put("modifytime", 1700000000L);
        cloud.server.store().plugins.put("p2p", offered);

        BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);
        JobExecutor jobs = new JobExecutor();
        jobs.start();
        new DynamicPluginService(jobs).handleAction(new Intent(), SignedInCloud.BDUSS, SignedInCloud.UID,
                Actions.actionSyncOnlinePluginList, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        results.add(new Object[]{resultCode, resultData});
                    }
                }, cloud.context);
        Object[] result = results.poll(20, TimeUnit.SECONDS);
        jobs.stop();

        assertEquals(1, result[0]);
        ArrayList<DynamicPlugin> synced = ((Bundle) result[1]).getParcelableArrayList("sync_dynamic_plugin_list");
        assertEquals("p2p", synced.get(0).id);
        DynamicPlugin stored = db.getPlugin("p2p");
        assertEquals(3, stored.version);
        assertEquals(1, stored.localState);
        assertTrue(new PluginVersionController().isPluginAvailable(stored));
        assertEquals(5, db.getPlugin("old").localState);
        assertEquals(1700000000L, GlobalConfig.getInstance().getLong("key_last_sync_online_plugin_time", 0L));
    }

    @Test
    public void onlyAStoredOnlinePluginWithItsPackageInstalls() throws Exception {
        PluginVersionController versions = new PluginVersionController();
        assertTrue(versions.isPluginAvailable(plugin("a", 2, 1)));
        assertFalse(versions.isPluginAvailable(plugin("a", 5, 1)));
        assertFalse(versions.isPluginAvailable(plugin("a", 1, 0)));

        db.savePlugins(new ArrayList<>(Arrays.asList(plugin("dropped", 5, 1), plugin("new", 1, 1))));
        assertEquals(1202, install("absent"));
        assertEquals(1203, install("dropped"));
        // Nothing has been downloaded for it, so there is no package to install from.
        assertEquals(1205, install("new"));
    }

    @Test
    public void aDownloadedPackageInstalls() throws Exception {
        byte[] bytes = "tiny converter package".getBytes("UTF-8");
        CloudStore.Node file = cloud.account().putFile("/plugins/tiny.zip", bytes, "overwrite", 1700000000L);
        DynamicPlugin offered = plugin("tiny", 1, 1);
        offered.tempFileRes = 1;
        offered.downloadUrl = cloud.server.baseUrl() + "/rest/2.0/pcs/file?method=download&uk="
                + cloud.account().uk + "&fsid=" + file.fsId;
        offered.fileMd5 = MD5Util2.md5HexOfBytes(bytes, false);
        db.savePlugins(new ArrayList<>(Arrays.asList(offered)));

        BlockingQueue<int[]> finished = new ArrayBlockingQueue<>(1);
        new PluginDownloader().downloadPlugin("tiny", new IDownloadPluginListener() {
            @Override
            public void onProgress(String pluginId, long downloaded, long total, long speedInBytes) {
            }

            @Override
            public void onFinish(String pluginId, int result, int errorCode) {
                finished.add(new int[]{result, errorCode});
            }
        });
        assertArrayEquals(new int[]{0, 0}, finished.poll(20, TimeUnit.SECONDS));
        DynamicPlugin downloaded = db.getPlugin("tiny");
        assertArrayEquals(bytes, Files.readAllBytes(new File(downloaded.tempFilePath).toPath()));

        int[] installed = {-1, -1};
        new PluginExecutor().install("tiny", (id, status, reason) -> installed[0] = status);
        assertEquals(0, installed[0]);
        assertTrue(new File(new TinyConverterExecutor().getPluginPath(downloaded), "tiny.zip").exists());
    }

    @Test
    public void aPackageThatCannotBeCopiedInDoesNotInstall() throws Exception {
        byte[] bytes = "tiny converter package".getBytes("UTF-8");
        File downloaded = new File(cloud.context.getCacheDir(), "tiny.zip");
        Files.write(downloaded.toPath(), bytes);
        DynamicPlugin offered = plugin("tiny", 1, 1);
        offered.tempFileRes = 1;
        offered.tempFilePath = downloaded.getPath();
        offered.fileMd5 = MD5Util2.md5HexOfBytes(bytes, false);
        db.savePlugins(new ArrayList<>(Arrays.asList(offered)));
        // A file stands where the plug-in's folder goes, so the package can't be copied in.
        File folder = new File(new TinyConverterExecutor().getPluginPath(offered)).getParentFile();
        folder.getParentFile().mkdirs();
        Files.write(folder.toPath(), bytes);

        int[] installed = {-1};
        new PluginExecutor().install("tiny", (id, status, reason) -> installed[0] = status);
        assertEquals(1, installed[0]);
    }

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void launchingAPluginTheServiceDoesNotOfferEndsNotInstalled() throws Exception {
        List<String> events = new ArrayList<>();
        LaunchPluginListener listener = new LaunchPluginListener(this, new Handler(Looper.getMainLooper()), "absent") {
            @Override
            public void onStart(String pluginId) {
                events.add("start");
            }

            @Override
            public void onInstallFinish(String pluginId, int state, int failedReason) {
                events.add("install " + state + " " + failedReason);
            }

            @Override
            public void onFinish(String pluginId, int state, int failedReason) {
                events.add("finish " + state + " " + failedReason);
            }

            @Override
            public void onLaunchStart(String pluginId) {
            }

            @Override
            public void onLaunchFinish(String pluginId, int state, int failedReason) {
            }

            @Override
            public void onDownloadNeedConfirm(String pluginId, int retryTimes) {
            }

            @Override
            public void onDownloadStart(String pluginId) {
            }

            @Override
            public void onDownloadFinish(String pluginId, int state, int failedReason) {
            }

            @Override
            public void onDownloadRate(String pluginId, long size, long offSize, long rate) {
            }

            @Override
            public void onInstallStart(String pluginId) {
            }
        };
        new DynamicPluginManager().launchPluginById("absent", listener);
        for (long end = Waiting.deadline(); Waiting.before(end) && events.size() < 3; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Not stored: the install fails, a sync is asked for, and the plug-in is still not there.
        assertEquals(Arrays.asList("start", "install 1 1203", "finish 1 1202"), events);
    }

    private static int install(String pluginId) {
        int[] reason = {-1};
        new PluginExecutor().install(pluginId, (id, status, failedReason) -> {
            assertEquals(1, status);
            reason[0] = failedReason;
        });
        return reason[0];
    }

    private static DynamicPlugin plugin(String id, int localState, int state) {
        DynamicPlugin plugin = new DynamicPlugin();
        plugin.id = id;
        plugin.type = 14;
        plugin.version = 1;
        plugin.localState = localState;
        plugin.state = state;
        return plugin;
    }
}
