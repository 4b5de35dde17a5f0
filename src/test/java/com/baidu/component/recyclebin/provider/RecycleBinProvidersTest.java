package com.baidu.component.recyclebin.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.filesystem.caller.RecycleBinApiCaller;
import com.baidu.netdisk.ui.cloudfile.RecycleBinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Other modules open the recycle bin through its component's caller. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinProvidersTest {

    @Test
    public void theCallerOpensTheRecycleBinOnTheAlbumPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RecycleBinApiCaller.startRecycleBinActivity(activity, RecycleBinApiCaller.getRecycleBinActivity2AlbumRecyclebinIndex());

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecycleBinActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(RecycleBinActivity.ALBUM_RECYCLEBIN_INDEX, started.getIntExtra(RecycleBinActivity.FRAGFMENT_INDEX, -1));
    }
}
