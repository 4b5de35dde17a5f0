package com.baidu.netdisk.main.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.share.component.caller.ActivityStartCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A component's call to open the download dialog for a shelf novel reaches the main module's provider. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStartProviderTest {

    @Test
    public void theNovelDownloadDialogOpensForTheNovelsFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStartCaller.openDownLoadDialog(activity,
                "{\"content_id\":77,\"novel_name\":\"Book\",\"remotePath\":\"novel:/books/Book.txt\",\"size\":2048}");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        Intent intent = started.intent;
        assertEquals("com.baidu.netdisk.ui.preview.OpenFileDialog", intent.getComponent().getClassName());
        assertEquals("/books/Book.txt", intent.getStringExtra("remote_path"));
        assertEquals("77", intent.getStringExtra("fid"));
        assertEquals(2048L, intent.getLongExtra("size", 0));
        assertEquals("Book", intent.getStringExtra("file_name"));
    }
}
