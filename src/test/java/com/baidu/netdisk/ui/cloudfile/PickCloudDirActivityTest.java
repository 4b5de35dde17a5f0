package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** A plug-in asks for a cloud folder: the folder picker opens on its path, and the folder picked goes back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class PickCloudDirActivityTest {

    @Test
    public void theFolderPickedIsBroadcastToThePlugin() {
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent(context, PickCloudDirActivity.class)
                .putExtra(PickCloudDirActivity.KEY_PATH, "/photos")
                .putExtra(PickCloudDirActivity.EXTRA_CALLBACK_INFO, new PluginCallbackInfo("cb7", null));
        List<String> paths = new ArrayList<>();
        BroadcastReceiver plugin = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                paths.add(intent.getStringExtra("com.baidu.netdisk.EXTRA_PATH"));
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(plugin,
                new IntentFilter(context.getPackageName() + "_cb7"));
        try {
            PickCloudDirActivity activity = Robolectric.buildActivity(PickCloudDirActivity.class, open).setup().get();
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(SelectFolderActivity.class.getName(), picker.intent.getComponent().getClassName());
            assertEquals("/photos", ((CloudFile) picker.intent.getParcelableExtra("SELECT_PATH")).getFilePath());

            // what the folder picker answers when the user selects a folder
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().putExtra("SELECT_PATH", new CloudFile("/photos/2024")));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(List.of("/photos/2024"), paths);
            assertTrue(activity.isFinishing());
        } finally {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(plugin);
        }
    }
}
