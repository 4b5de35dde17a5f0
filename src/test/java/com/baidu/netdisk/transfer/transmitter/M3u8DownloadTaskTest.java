package com.baidu.netdisk.transfer.transmitter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.base.CommonParamsProvider;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The m3u8 transmitter fetches the playlist, then each piece into the task's folder, and writes the local playlist. */
@RunWith(RobolectricTestRunner.class)
public class M3u8DownloadTaskTest {
    private HttpServer server;
    private String base;
    private File dir;
    private final byte[] pieceA = new byte[5000];
    private final byte[] pieceB = new byte[3000];
    private int playlistStatus = 200;
    private String playlistBody;
    private String failure;
    private Integer failureCode;
    private boolean success;
    private int pieceRequests;

    @Before
    public void setUp() throws Exception {
        RequestCommonParams.setCreator(new CommonParamsProvider());
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
        for (int i = 0; i < pieceA.length; i++) {
            pieceA[i] = (byte) i;
        }
        for (int i = 0; i < pieceB.length; i++) {
            pieceB[i] = (byte) (i * 3);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        playlistBody = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-DISCONTINUITY\n"
                + "#EXTINF:10,\n" + base + "/seg/a.ts?fid=1&len=5000\n"
                + "#EXTINF:5,\n" + base + "/seg/b.ts?fid=1&len=3000\n#EXT-X-ENDLIST\n";
        server.createContext("/api/streaming", ex -> {
            byte[] body = playlistBody.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(playlistStatus, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/seg/", ex -> {
            pieceRequests++;
            String path = ex.getRequestURI().getPath();
            byte[] body = path.endsWith("a.ts") ? pieceA : path.endsWith("b.ts") ? pieceB : whole();
            ex.getResponseHeaders().add("x-pcs-request-id", "r1");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "BaiduNetdisk/.movie");
    }

    private byte[] whole() {
        byte[] whole = new byte[pieceA.length + pieceB.length];
        System.arraycopy(pieceA, 0, whole, 0, pieceA.length);
        System.arraycopy(pieceB, 0, whole, pieceA.length, pieceB.length);
        return whole;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DownloadTask task() {
        TransmitterOptions options = new TransmitterOptions.Builder()
                .setRateCalculator(new RateCalculators.RateCalculator())
                .setStatusCallback(new IStatusCallback() {
                    @Override
                    public int onUpdate(long offsetSize, long rate) {
                        return 1;
                    }

                    @Override
                    public void onSuccess(String content) {
                        success = true;
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        failureCode = errorCode;
                        failure = errorMsg;
                    }
                }).build();
        return new DownloadTask(5, base + "/api/streaming?path=%2Fmovie.mp4&type=M3U8_AUTO_480", dir.getPath(),
                options, 15, dir.getParent() + "/movie.mp4", RuntimeEnvironment.getApplication().getContentResolver(),
                TransferContract.DownloadTasks.buildDefaultProcessingUri("bduss"), "bduss", "1");
    }

    @Test
    public void downloadsEachPieceAndWritesThePlaylist() throws Exception {
        DownloadTask task = task();
        task.run(null);

        assertTrue(success);
        assertNull(failureCode);
        assertArrayEquals(pieceA, Files.readAllBytes(new File(dir, "1_1.ts").toPath()));
        assertArrayEquals(pieceB, Files.readAllBytes(new File(dir, "1_2.ts").toPath()));
        String playlist = new String(Files.readAllBytes(new File(task.m3u8Path).toPath()), StandardCharsets.UTF_8);
        assertTrue(playlist, playlist.startsWith("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-DISCONTINUITY\n#EXTINF:10,\n"
                + dir.getPath() + "/1_1.ts\n#EXTINF:5,\n" + dir.getPath() + "/1_2.ts\n"));
        assertTrue(playlist.endsWith("#EXT-X-ENDLIST"));
        assertEquals(pieceA.length + pieceB.length, task.mOffsetSize);
        // The fetched playlist is gone once the video is whole.
        assertFalse(new File(task.tempM3u8Path).exists());
    }

    @Test
    public void aRefusedPlaylistFailsWithTheServersMessage() {
        playlistStatus = 406;
        playlistBody = "{\"error_code\":31426,\"error_msg\":\"not allowed\"}";

        DownloadTask task = task();
        task.run(null);

        assertFalse(success);
        assertEquals("not allowed", failure);
        assertFalse(new File(task.tempM3u8Path).exists());
        assertFalse(new File(task.m3u8Path).exists());
    }

    @Test
    public void aPlaylistTheServerWillNotRedoFailsAtOnceWithItsCode() {
        playlistBody = "{\"error_code\":31341,\"error_msg\":\"gone\"}";

        DownloadTask task = task();
        task.run(null);

        assertFalse(success);
        assertEquals(Integer.valueOf(31341), failureCode);
        assertFalse(new File(task.tempM3u8Path).exists());
    }

    @Test
    public void aByteRangePlaylistFetchesEachBlockFileOnce() throws Exception {
        String url = base + "/seg/whole.ts?fid=1&len=8000\n";
        playlistBody = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-DISCONTINUITY\n"
                + "#EXTINF:10,\n#EXT-X-BYTERANGE:5000@0\n" + url
                + "#EXTINF:5,\n#EXT-X-BYTERANGE:3000@5000\n" + url + "#EXT-X-ENDLIST\n";

        DownloadTask task = task();
        task.run(null);

        assertTrue(success);
        assertTrue(task.downloadWorker instanceof M3u8ByteRangeDownloader);
        assertEquals(1, pieceRequests);
        assertArrayEquals(whole(), Files.readAllBytes(new File(dir, "1.ts").toPath()));
        String playlist = new String(Files.readAllBytes(new File(task.m3u8Path).toPath()), StandardCharsets.UTF_8);
        assertTrue(playlist, playlist.contains("#EXTINF:10,\n#EXT-X-BYTERANGE:5000@0\n" + dir.getPath() + "/1.ts\n"
                + "#EXTINF:5,\n#EXT-X-BYTERANGE:3000@5000\n" + dir.getPath() + "/1.ts\n"));
    }
}
