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
        String msg = "{\"action\":\"share_notice\",\"flag\":\"1\",\"pushTime\":1700000000}";
        assertEquals(List.of(msg), pushesOfAFrameReadInParts(msg, 7, 0));
    }

    @Test
    public void aPushFrameWhoseBodyArrivesInTwoPartsReachesItsCallback() throws Exception {
        String msg = "{\"action\":\"share_notice\",\"flag\":\"2\",\"pushTime\":1700000001}";
        // the 22-byte header and the body's first 8 bytes, then the rest of the body
        assertEquals(List.of(msg), pushesOfAFrameReadInParts(msg, 8, 22 + 8));
    }

    @Test
    public void aPushFrameWhoseHeaderArrivesInTwoPartsReachesItsCallback() throws Exception {
        String msg = "{\"action\":\"share_notice\",\"flag\":\"3\",\"pushTime\":1700000002}";
        assertEquals(List.of(msg), pushesOfAFrameReadInParts(msg, 9, 8));
    }

    /**
     * Registers a share_notice callback as MainActivity does, has the receive thread read one push
     * frame of msg (in two reads, the first ending at split, when split is above 0) and returns the
     * pushes that reached the callback.
     */
    private static List<String> pushesOfAFrameReadInParts(String msg, int id, int split) throws Exception {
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
        byte[] body = CryptoUtils.desEncrypt(new JSONObject().put("msgType", 5).put("msg", msg).toString(),
                client.readLine());
        // flags, version, code 0 (push), timestamp, session, body length, id
        byte[] frame = CryptoUtils.concatBytes(CryptoUtils.intToBytes(0, 2), CryptoUtils.intToBytes(2, 2),
                CryptoUtils.intToBytes(0, 2), CryptoUtils.intToBytes(0, 4), CryptoUtils.intToBytes(0, 4),
                CryptoUtils.intToBytes(body.length, 4), CryptoUtils.intToBytes(id, 4), body);
        // as over a slow network, when split is above 0
        client.setInputStream(split <= 0 ? new ByteArrayInputStream(frame) : new SequenceInputStream(
                new ByteArrayInputStream(Arrays.copyOf(frame, split)),
                new ByteArrayInputStream(Arrays.copyOfRange(frame, split, frame.length))));
        client.getReceiveThread().notifyReady();
        for (long end = Waiting.deadline(); Waiting.before(end) && pushes.isEmpty(); ) {
            Thread.sleep(50);
        }
        return pushes;
    }
}
