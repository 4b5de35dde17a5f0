package com.baidu.netdisk.sns.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.baidu.netdisk.sns.SnsApiHolder;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A plug-in's share and video requests reach the host's API as JSON the app's own readers take. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSdkTest {

    private final Object[] sent = new Object[2];

    private void hostApi() {
        SnsApiHolder.getInstance().setApi(new SnsApiHolder.Api() {
            @Override
            public void showShare(String shareContentJson) {
                sent[0] = shareContentJson;
            }

            @Override
            public void sendVideoView(String videoViewJson, VideoOperation operation) {
                sent[0] = videoViewJson;
                sent[1] = operation;
            }
        });
    }

    @After
    public void tearDown() {
        SnsApiHolder.getInstance().setApi(null);
    }

    @Test
    public void shareRequestCarriesTheShareMethodsInOrder() throws Exception {
        hostApi();
        new ShareContentBuilder().setTitle("Trip").setUrl("https://pan.example.com/s/1")
                .addShareType(ShareType.WEIXIN).addShareType(ShareType.COPY_LINK).setPeriod(true).show();

        JSONObject json = new JSONObject((String) sent[0]);
        assertEquals("Trip", json.getString("title"));
        assertEquals("https://pan.example.com/s/1", json.getString("url"));
        assertEquals(true, json.getBoolean("period"));
        JSONArray methods = json.getJSONArray("sharemethod");
        assertEquals(2, methods.length());
        assertEquals("to_weixin", methods.getString(0));
        assertEquals("to_copy_link", methods.getString(1));
    }

    @Test
    public void videoRequestNamesOperationsThePlayerKnows() throws Exception {
        hostApi();
        VideoOperation operation = new VideoOperation(new VideoOperationType[]{VideoOperationType.DELETE}) {
            @Override
            public void handleOperation(VideoOperationType operationType) {
            }
        };
        new VideoViewBuilder(VideoPlayMethodType.SERVER_PATH, VideoPlayModel.ORIGINAL)
                .setServerPath("/movies/a.mp4").addViewControl(VideoOperationType.SHARE)
                .setOperation(operation).send();

        JSONObject json = new JSONObject((String) sent[0]);
        assertSame(operation, sent[1]);
        assertEquals("/movies/a.mp4", json.getString("serverpath"));
        assertEquals(0, json.getInt("play_model"));
        assertEquals(IVideoOperation.VideoOperationType.SHARE, IVideoOperation.VideoOperationType
                .getVideoOperationType(json.getJSONArray("view_control").getString(0)));
        assertEquals(IVideoOperation.VideoOperationType.DELETE, IVideoOperation.VideoOperationType
                .getVideoOperationType(json.getJSONArray("operation_listen").getString(0)));
    }
}
