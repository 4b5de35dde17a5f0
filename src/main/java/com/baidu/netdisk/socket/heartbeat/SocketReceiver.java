/*
 * Handles packets arriving on the push socket and updates the shared ISocketState from them.
 * onDataRead parses only the header bytes, drops packets whose flags are non-zero, and dispatches
 * on the header code: 2 for control messages, 1 for heartbeats, 0 for pushes; other codes are
 * ignored. For packets with a body, the length comes from the header's sequence field and the body
 * is read from socketState's input stream. The body is then DES-decrypted with the readLine() key
 * string and parsed as JSON. Bodies over 1024 bytes or cut short by end of stream are skipped, and
 * decrypt or JSON errors are only logged.
 */
package com.baidu.netdisk.socket.heartbeat;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.socket.CryptoUtils;
import com.baidu.netdisk.socket.packet.PacketHeader;
import com.baidu.netdisk.socket.receive.SocketReceiveThread;
import com.baidu.netdisk.socket.view.IReadSocket;
import com.baidu.netdisk.socket.view.ISocketState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * socket 读写分离 接收端<br/>
 * <p/>
 * 接收端
 */
public class SocketReceiver implements IReadSocket<byte[]> {
    public ISocketState socketState;
    /**
     * Receives the shared state in notifyReady.
     */
    public SocketReceiveThread callback;
    
    public SocketReceiver(ISocketState socketState) {
        this.socketState = socketState;
    }
    
    public void setCallback(SocketReceiveThread callback) {
        this.callback = callback;
    }
    
    /**
     * 通知可以用了
     */
    public void notifyReady() {
        // callback is used without a null check, so setCallback must come first.
        callback.updateSocket(socketState);
    }
    
    @Override
    public void onDataRead(byte[] data, int offset) {
        // Null or empty input is logged and ignored before any header parsing.
        if (data == null || data.length == 0) {
            DebugLog.d("socket_tag", "onSocketReceive 数据非法");
            return;
        }
        // Only the header is taken from data; any body is read afterwards from
        // socketState.getInputStream().
        PacketHeader packetHeader = PacketHeader.parse(data);
        // 解析错误
        if (packetHeader.flags != 0) {
            DebugLog.d("socket_tag", "解析出结果有错 errCode : " + (int) packetHeader.flags);
            return;
        }
        DebugLog.d("socket_tag", "读取到的信息 errorCode : " + (int) packetHeader.flags + " versionTxt : " + (int) packetHeader.version
                + " paketTypeTxt : " + (int) packetHeader.code + " maigNum : " + packetHeader.timestamp + " reverseTxt : "
                + packetHeader.sessionId + " bodylenTxt : " + packetHeader.sequence + " id : " + packetHeader.id);
        // Codes other than 0, 1 and 2 fall through with nothing done.
        if (packetHeader.code == 2) {
            // 读取上下线信息
            handleProcessDataV2(packetHeader);
        } else if (packetHeader.code == 1) {
            // 读取心跳信息
            handleHeartbeat();
        } else if (packetHeader.code == 0) {
            // 读取推送信息
            handlePushData(packetHeader);
        }
    }
    
    /**
     * Older control path: it reads with a single read call, accepts any positive count even if
     * fewer than sequence bytes arrived, and acts only on msgType 2.
     */
    private void handleProcessData(PacketHeader packetHeader) {
        if (packetHeader.sequence > 0) {
            // 对body部分进行解析
            InputStream inputStream;
            try {
                // Bodies longer than 1024 bytes are rejected before anything is read from the
                // stream.
                if (packetHeader.sequence > 1024) {
                    DebugLog.d("socket_tag", "接收的长度异常，为 : " + packetHeader.sequence);
                    return;
                }
                byte[] bodyByte = new byte[(int) packetHeader.sequence];
                inputStream = socketState.getInputStream();
                int iResult = inputStream.read(bodyByte, 0, bodyByte.length);
                if (iResult <= 0) {
                    DebugLog.d("socket_tag", "body数据 读取失败");
                    return;
                }
                String secretKey = socketState.readLine();
                String retBody = CryptoUtils.desDecrypt(bodyByte, secretKey);
                JSONObject json = new JSONObject(retBody);
                // socket dialog 读取到的信息
                DebugLog.d("socket_tag", "handleProcessData 读取到的body : " + json);
                int msgType = json.optInt("msgType");
                DebugLog.d("socket_tag", "解析出的 msgType : " + msgType);
                if (2 == msgType) {
                    DebugLog.d("socket_tag", "读取密钥信息");
                    socketState.setStatus(1);
                }
            } catch (IOException e) {
                DebugLog.d("socket_tag", "读取 -> msgType 时出错 IOException");
            } catch (Exception e) {
                DebugLog.d("socket_tag", "读取 -> msgType 时出错 Exception : " + e);
            }
        } else {
            DebugLog.d("socket_tag", "读取上线或下线信息");
        }
    }
    
    /**
     * Control-message path; it demands the whole body through readBody and handles msgTypes 2, 8
     * and 3002.
     */
    private void handleProcessDataV2(PacketHeader packetHeader) {
        if (packetHeader.sequence > 0) {
            // 对body部分进行解析
            InputStream inputStream;
            try {
                if (packetHeader.sequence > 1024) {
                    DebugLog.d("socket_tag", "接收的长度异常，为 : " + packetHeader.sequence);
                    return;
                }
                byte[] bodyByte = new byte[(int) packetHeader.sequence];
                inputStream = socketState.getInputStream();
                int iResult = readBody(inputStream, bodyByte);
                // A short read drops the packet: sequence 300 with only 200 bytes before end of
                // stream gives 200 < 300.
                if (iResult < bodyByte.length) {
                    DebugLog.d("socket_tag", "body数据 读取失败");
                    return;
                }
                String secretKey = socketState.readLine();
                String retBody = CryptoUtils.desDecrypt(bodyByte, secretKey);
                JSONObject json = new JSONObject(retBody);
                // socket dialog 读取到的信息
                DebugLog.d("socket_tag", "ProcessDataV2 读取到的body : " + json);
                int msgType = json.optInt("msgType");
                DebugLog.d("socket_tag", "解析出的 msg : " + json.optString("msg"));
                DebugLog.d("socket_tag", "解析出的 msgType : " + msgType);
                // msgType 2 answers the key packet and moves the state to status 1.
                if (2 == msgType) {
                    DebugLog.d("socket_tag", "读取密钥信息");
                    socketState.setStatus(1);
                } else if (8 == msgType) {
                    DebugLog.d("socket_tag", "读取上线信息");
                    // optInt turns absent keys into 0, so a reply without minHeart passes 0 to
                    // setBufferSizes.
                    final int maxHeart = json.optInt("maxHeart");
                    final int minHeart = json.optInt("minHeart");
                    final int roll = json.optInt("roll");
                    final int step = json.optInt("step");
                    
                    socketState.setBufferSizes(1,
                            maxHeart, minHeart, roll, step);
                } else if (3002 == msgType) {
                    // 3002 passes the whole decrypted JSON text, not one field, to setHost.
                    socketState.setHost(json.toString());
                } else {
                    DebugLog.d("socket_tag", "读取 Process 的信息，不认识这个命令");
                }
            } catch (IOException e) {
                DebugLog.d("socket_tag", "读取 -> msgType 时出错 IOException");
            } catch (Exception e) {
                DebugLog.d("socket_tag", "读取 -> msgType 时出错 Exception : " + e);
            }
        } else {
            // A code-2 packet with no body only logs; nothing is read from the stream.
            DebugLog.d("socket_tag", "读取下线信息");
        }
    }
    
    private void handleHeartbeat() {
        // 读取心跳信息
        DebugLog.d("socket_tag", "读取 -> 服务端返回的心跳信息");
        // A heartbeat reply has no body to read; the state's close() is called at once.
        socketState.close();
    }
    
    /**
     * Loops because one read may return fewer bytes than requested, and stops early only at end of
     * stream (-1). It returns the count so callers can compare it with buf.length; a 300-byte
     * buffer fed 200 bytes then end of stream returns 200.
     */
    private static int readBody(InputStream in, byte[] buf) throws IOException {
        int total = 0;
        while (total < buf.length) {
            int n = in.read(buf, total, buf.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }
    
    private void handlePushData(PacketHeader packetHeader) {
        String retBody = null;
        JSONObject json = null;
        if (packetHeader.sequence > 0) {
                try {
                    // 对body部分进行解析
                    InputStream inputStream;
                    if (packetHeader.sequence > 1024) {
                        DebugLog.d("socket_tag", "接收的长度异常，为 : " + packetHeader.sequence);
                        // The oversize case also logs a statistics event whose value is "1" or "0"
                        // depending on CryptoUtils.isEnabled().
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("socket_push_data_beyond_capacity", CryptoUtils.isEnabled() ? "1" : "0");
                        return;
                    }
                    byte[] bodyByte = new byte[(int) packetHeader.sequence];
                    inputStream = socketState.getInputStream();
                    int iResult = readBody(inputStream, bodyByte);
                    if (iResult < bodyByte.length) {
                        DebugLog.d("socket_tag", "body数据 读取失败");
                        return;
                    }
                    String secretKey = socketState.readLine();
                    retBody = CryptoUtils.desDecrypt(bodyByte, secretKey);
                    json = new JSONObject(retBody);
                    // 读取到的信息
                    DebugLog.d("socket_tag", "PushData 读取到的body : " + json);
                    int msgType = json.optInt("msgType");
                    // msg must itself be JSON text. optString gives "" when it is absent, new
                    // JSONObject("") then throws, and the catch below skips setOffset.
                    String data = json.optString("msg");
                    long pushTime = new JSONObject(data).optLong("pushTime");
                    DebugLog.d("socket_tag", "读取到的data : " + data);
                    // Only msgType 5 hands the msg text to setHost; other types are still
                    // acknowledged through setOffset below.
                    if (5 == msgType) {
                        DebugLog.d("socket_tag", "读取 Push 的信息 msg : " + data);
                        socketState.setHost(data);
                    } else {
                        DebugLog.d("socket_tag", "读取 Push 的信息，不认识这个命令");
                    }
                    // Runs for any msgType once pushTime was parsed. The header id is narrowed to
                    // int, and pushTime is 0 when msg lacks it.
                    socketState.setOffset((int)packetHeader.id, pushTime);
                } catch (Exception e) {
                    DebugLog.d("socket_tag", "读取Push -> msgType 时出错 Exception : " + e);
                }
        }
    }
}
