package com.baidu.netdisk.transfer.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play type follows the video's resolution, and the online play url names the file and its type. */
@RunWith(RobolectricTestRunner.class)
public class StreamPathBuilderTest {

    @Test
    public void theTypeAndTheResolutionFollowTheShortSide() {
        assertEquals("M3U8_AUTO_360", StreamPathBuilder.getSmoothFormat("width:640,height:360"));
        assertEquals("M3U8_AUTO_480", StreamPathBuilder.getSmoothFormat("width:1920,height:1080"));
        assertEquals("M3U8_AUTO_480", StreamPathBuilder.getSmoothFormat(null));
        assertEquals("M3U8_AUTO_1080", StreamPathBuilder.getVideoResolution("width:1080,height:1920"));
        assertEquals("M3U8_AUTO_720", StreamPathBuilder.getVideoResolution("width:1280,height:720"));
        assertEquals("RESOLUTION_4K", StreamPathBuilder.getVideoResolution("width:3840,height:2160"));
        assertEquals("", StreamPathBuilder.getVideoResolution("width:abc,height:720"));
        assertEquals("", StreamPathBuilder.getVideoResolution("width:320,height:240"));
    }

    @Test
    public void theOnlinePlayUrlCarriesThePathTheTypeAndTheSafeBoxFlag() {
        String url = StreamPathBuilder.buildOnlinePlayUrl("bduss-1", "/videos/a b.mp4", "M3U8_AUTO_480", true);
        Uri uri = Uri.parse(url);
        assertEquals("/videos/a b.mp4", uri.getQueryParameter("path"));
        assertEquals("M3U8_AUTO_480", uri.getQueryParameter("type"));
        assertEquals("1", uri.getQueryParameter("safebox"));
        assertTrue(url, uri.getPath().endsWith("/api/streaming"));
        assertNull(StreamPathBuilder.buildOnlinePlayUrl("bduss-1", null, "M3U8_AUTO_480", false));
    }
}
