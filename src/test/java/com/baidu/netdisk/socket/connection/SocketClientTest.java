package com.baidu.netdisk.socket.connection;

import static org.junit.Assert.assertEquals;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.main.caller.SocketCallback;
import com.baidu.netdisk.socket.CryptoUtils;
import com.baidu.netdisk.socket.SocketManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The long connection: a push frame read from the socket reaches the callback registered for its action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class SocketClientTest {
    @Test
    public void aPushFrameReachesTheCallbackOfItsAction() throws Exception {
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        // as MainActivity does
        SocketManager.Companion.getInstance().init();
        final List<String> pushes = new CopyOnWriteArrayList<>();
        SocketManager.Companion.getInstance().registerCallback("share_notice", new SocketCallback() {
            @Override
            public void onSocketConnected() {
            }

            @Override
            public void onReceivePush(String data) {
                pushes.add(data);
            }
        });

        SocketClient client = SocketClient.getInstance();
        String msg = "{\"action\":\"share_notice\",\"flag\":\"1\",\"pushTime\":1700000000}";
        byte[] body = CryptoUtils.desEncrypt(new JSONObject().put("msgType", 5).put("msg", msg).toString(),
                client.readLine());
        // flags, version, code 0 (push), timestamp, session, body length, id
        byte[] header = CryptoUtils.concatBytes(CryptoUtils.intToBytes(0, 2), CryptoUtils.intToBytes(2, 2),
                CryptoUtils.intToBytes(0, 2), CryptoUtils.intToBytes(0, 4), CryptoUtils.intToBytes(0, 4),
                CryptoUtils.intToBytes(body.length, 4), CryptoUtils.intToBytes(7, 4));
        client.setInputStream(new ByteArrayInputStream(CryptoUtils.concatBytes(header, body)));
        client.getReceiveThread().notifyReady();
        for (long end = Waiting.deadline(); Waiting.before(end) && pushes.isEmpty(); ) {
            Thread.sleep(50);
        }

        assertEquals(List.of(msg), pushes);
    }

    @Test
    public void aPushFrameWhoseBodyArrivesInTwoPartsReachesItsCallback() throws Exception {
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        SocketManager.Companion.getInstance().init();
        final List<String> pushes = new CopyOnWriteArrayList<>();
        SocketManager.Companion.getInstance().registerCallback("share_notice", new SocketCallback() {
            @Override
            public void onSocketConnected() {
            }

            @Override
            public void onReceivePush(String data) {
                pushes.add(data);
            }
        });

        SocketClient client = SocketClient.getInstance();
        String msg = "{\"action\":\"share_notice\",\"flag\":\"2\",\"pushTime\":1700000001}";
        byte[] body = CryptoUtils.desEncrypt(new JSONObject().put("msgType", 5).put("msg", msg).toString(),
                client.readLine());
        byte[] header = CryptoUtils.concatBytes(CryptoUtils.intToBytes(0, 2), CryptoUtils.intToBytes(2, 2),
                CryptoUtils.intToBytes(0, 2), CryptoUtils.intToBytes(0, 4), CryptoUtils.intToBytes(0, 4),
                CryptoUtils.intToBytes(body.length, 4), CryptoUtils.intToBytes(8, 4));
        // the body comes in two reads, as over a slow network
        client.setInputStream(new SequenceInputStream(
                new ByteArrayInputStream(CryptoUtils.concatBytes(header, Arrays.copyOf(body, 8))),
                new ByteArrayInputStream(Arrays.copyOfRange(body, 8, body.length))));
        client.getReceiveThread().notifyReady();
        for (long end = Waiting.deadline(); Waiting.before(end) && pushes.isEmpty(); ) {
            Thread.sleep(50);
        }

        assertEquals(List.of(msg), pushes);
    }

    @Test
    public void aPushFrameWhoseHeaderArrivesInTwoPartsReachesItsCallback() throws Exception {
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        SocketManager.Companion.getInstance().init();
        final List<String> pushes = new CopyOnWriteArrayList<>();
        SocketManager.Companion.getInstance().registerCallback("share_notice", new SocketCallback() {
            @Override
            public void onSocketConnected() {
            }

            @Override
            public void onReceivePush(String data) {
                pushes.add(data);
            }
        });

        SocketClient client = SocketClient.getInstance();
        String msg = "{\"action\":\"share_notice\",\"flag\":\"3\",\"pushTime\":1700000002}";
        byte[] body = CryptoUtils.desEncrypt(new JSONObject().put("msgType", 5).put("msg", msg).toString(),
                client.readLine());
        byte[] frame = CryptoUtils.concatBytes(CryptoUtils.intToBytes(0, 2), CryptoUtils.intToBytes(2, 2),
                CryptoUtils.intToBytes(0, 2), CryptoUtils.intToBytes(0, 4), CryptoUtils.intToBytes(0, 4),
                CryptoUtils.intToBytes(body.length, 4), CryptoUtils.intToBytes(9, 4), body);
        // the header comes in two reads, as over a slow network
        client.setInputStream(new SequenceInputStream(new ByteArrayInputStream(Arrays.copyOf(frame, 8)),
                new ByteArrayInputStream(Arrays.copyOfRange(frame, 8, frame.length))));
        client.getReceiveThread().notifyReady();
        for (long end = Waiting.deadline(); Waiting.before(end) && pushes.isEmpty(); ) {
            Thread.sleep(50);
        }

        assertEquals(List.of(msg), pushes);
    }
}
