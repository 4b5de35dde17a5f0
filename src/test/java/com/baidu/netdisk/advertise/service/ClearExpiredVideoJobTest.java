package com.baidu.netdisk.advertise.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.advertise.util.AdFileHelper;
import com.baidu.netdisk.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** The preload-video cleanup keeps the video last downloaded and the default one, nothing else. */
@RunWith(RobolectricTestRunner.class)
public class ClearExpiredVideoJobTest {

    @Test
    public void keepsTheCurrentAndTheDefaultVideo() throws Exception {
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        GlobalConfig.getInstance().putString("video_advertise_md5", "c0ffee");
        File current = touch("c0ffee");
        File fallback = touch("default_loading");
        File old = touch("0ld0ld");

        new ClearExpiredVideoJob().performExecute();

        assertTrue(current.exists());
        assertTrue(fallback.exists());
        assertFalse(old.exists());
        assertEquals(current.getPath(), AdFileHelper.getAdVideoPath());

        // Once the current video is gone, the player falls back to the default one.
        assertTrue(current.delete());
        assertEquals(fallback.getPath(), AdFileHelper.getAdVideoPath());
    }

    private static File touch(String name) throws IOException {
        File file = new File(AdFileHelper.videoDir, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }
}
