package com.baidu.netdisk.module.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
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
import java.util.Collections;

/** The recommended app's page shows the stored app: its title, text, and a download button while it is not installed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class StrengthenAppDetailsTest {

    @Test
    public void showsTheStoredAppWithADownloadButton() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(StrengthenAppProvider.class, StrengthenAppContract.AUTHORITY);
        ImageLoader.getInstance().init(context); // as the app's start does
        context.getContentResolver().applyBatch(StrengthenAppContract.AUTHORITY, new ArrayList<>(Collections.singletonList(
                new StrengthenAppProviderHelper().buildInsertOperation(9, "Reader", "desc", "Reads every document",
                        "http://download/9", "", "com.example.reader", 1, 0, 2, 3.5f, "", 0))));

        Intent intent = new Intent(context, StrengthenAppDetails.class)
                .putExtra(StrengthenAppDetails.EXTRA_STRENGTHEN_APP_ID, 9);
        StrengthenAppDetails activity = Robolectric.buildActivity(StrengthenAppDetails.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.strengthen_app_details_title);
        for (long end = Waiting.deadline(); Waiting.before(end) && title.getText().length() == 0; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Reader", title.getText().toString());
        assertEquals("Reads every document",
                ((TextView) activity.findViewById(R.id.strengthen_app_details_content)).getText().toString());
        assertEquals(activity.getString(R.string.imagepager_bt_download),
                ((TextView) activity.findViewById(R.id.strengthen_app_details_op)).getText().toString());
    }
}
