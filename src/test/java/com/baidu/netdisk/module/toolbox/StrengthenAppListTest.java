package com.baidu.netdisk.module.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProvider;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppProviderHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The recommended-apps screen of one type lists the installed and the not installed apps apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class StrengthenAppListTest {

    private static ContentProviderOperation app(int id, String pkg, int type, int installed) {
        return new StrengthenAppProviderHelper().buildInsertOperation(id, "App " + id, "desc", "content",
                "http://download/" + id, "http://icon/" + id, pkg, 0, 0, type, 1.5f, "http://origin/" + id, installed);
    }

    @Test
    public void listsTheTypesAppsByInstallState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(StrengthenAppProvider.class, StrengthenAppContract.AUTHORITY);
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(app(1, "com.example.viewer", 1, 1));
        ops.add(app(2, "com.example.editor", 1, 0));
        ops.add(app(3, "com.example.gallery", 1, 0));
        ops.add(app(4, "com.example.player", 3, 0));
        context.getContentResolver().applyBatch(StrengthenAppContract.AUTHORITY, ops);

        Intent intent = new Intent(context, StrengthenAppList.class)
                .putExtra(StrengthenAppList.EXTRA_STRENGTHEN_APP_TYPE, 1);
        StrengthenAppList activity = Robolectric.buildActivity(StrengthenAppList.class, intent).setup().get();
        ListView installed = activity.findViewById(R.id.strengthen_list_installed);
        ListView notInstalled = activity.findViewById(R.id.strengthen_list_not_installed);
        for (long end = Waiting.deadline(); Waiting.before(end)
                && (installed.getCount() != 1 || notInstalled.getCount() != 2); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, installed.getCount());
        assertEquals(2, notInstalled.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.strengthen_list_installed_title).getVisibility());
    }
}
