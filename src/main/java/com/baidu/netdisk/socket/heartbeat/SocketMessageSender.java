/*
 * Builds binary packets for a socket push channel and queues them on a SendThread. Each public
 * action (connect, login, push reply, report) builds a header followed by a body. The header holds
 * id, version, packet type, a fixed magic number, a reserved zero and the body length. The body is
 * a JSON object, RSA-encrypted for the key packet and DES-encrypted with the string from
 * socketState.readLine() for every other packet. Nothing is queued until setListener supplies the
 * thread. Packet ids come from socketState.getCurrentIndex(), except push replies, which use the
 * server's id plus one.
 */
package com.baidu.netdisk.socket.heartbeat;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.socket.CryptoUtils;
import com.baidu.netdisk.socket.receive.SendThread;
import com.baidu.netdisk.socket.view.ISocketState;

import org.json.JSONObject;

/**
 * 构造发送的信息<br/>
 * 这个是socket带返回值的处理<br/>
 * 没有把整个包放到socket内部做返回，其实也是可以的<br/>
 */
public class SocketMessageSender {
    /**
     * Set through setListener; until then every enqueue method here does nothing.
     */
    public SendThread listener;
    /**
     * Shared with the receive side; supplies packet ids and the key string, and is handed to the
     * send thread in notifyReadySend.
     */
    public ISocketState socketState;
    /**
     * Identity values written into the outgoing bodies; uk goes only into the login body, deviceId
     * into login, offline, push-reply and report bodies.
     */
    public String deviceId;
    public long uk;

    public SocketMessageSender(ISocketState socketState, String deviceId, long uk) {
        this.socketState = socketState;
        this.deviceId = deviceId;
        this.uk = uk;
        DebugLog.d("socket_tag", "收到DeviceId : " + deviceId);
    }

    public void setListener(SendThread listener) {
        this.listener = listener;
    }

    /**
     * 获得连接, 发送秘钥, 需要改变状态
     */
    public void notifyConnected() {
        // This packet carries the readLine() string that the login, push-reply and report bodies
        // below use as their DES key.
        if (listener != null) {
            listener.enqueue(buildSecretKeyPacket());
        }
    }

    /**
     * 状态为可写时，给server端发送上线的请求
     */
    public void login() {
        if (listener != null) {
            // Login is the only body that carries uk, alongside deviceId and the app version.
            listener.enqueue(buildLoginPacket());
        }
    }

    /**
     * 状态为可写时，给server端发送push消息的反馈
     */
    public void sendPushReply(int id, long pushTime) {
        // The id is the one taken from the received push header; the reply packet adds one to it.
        DebugLog.d("socket_tag", "Push消息的反馈 消息ID : " + id);
        if (listener != null) {
            listener.enqueue(buildPushReplyPacket(id, pushTime));
        }
    }

    /**
     * 发送下线信息
     */
    private void sendOffline() {
        if (listener != null) {
            listener.enqueue(buildOfflinePacket());
        }
    }

    /**
     * 获得断连
     */
    public void notifyDisconnected() {
        if (listener != null) {
            listener.requestCloseAfterSend();
        }
    }

    /**
     * 通知可以用了
     */
    public void notifyReady() {
        if (listener != null) {
            // Drops whatever is still waiting in the send thread's queue.
            listener.clearQueue();
        }
    }

    private byte[] buildSecretKeyPacket() {
        byte[] body = buildSecretKeyBody();
        // Read after the body is built, so the id reflects getCurrentIndex() at that moment.
        int id = socketState.getCurrentIndex();
        DebugLog.d("socket_tag", "秘钥包 ID " + id);
        // Header fields in wire order, with the byte widths passed to intToBytes: id 4, version 2,
        // packet type 2 (3 marks the key packet), magic 4, reserved 4, body length 4.
        int version = 2;
        int packetType = 3;
        int magicNum = -76508268;
        int reserved = 0;
        byte[] idMsg = CryptoUtils.intToBytes(id, 4);
        byte[] versionMsg = CryptoUtils.intToBytes(version, 2);
        byte[] packetTypeMsg = CryptoUtils.intToBytes(packetType, 2);
        byte[] magicNumMsg = CryptoUtils.intToBytes(magicNum, 4);
        byte[] reservedMsg = CryptoUtils.intToBytes(reserved, 4);
        // If RSA encryption threw, the body is empty and the header advertises length 0, so a
        // header-only packet is still sent.
        int bodyLen = body.length;
        byte[] bodyLenMsg = CryptoUtils.intToBytes(bodyLen, 4);
        byte[] headByte = CryptoUtils.concatBytes(idMsg, versionMsg, packetTypeMsg, magicNumMsg, reservedMsg, bodyLenMsg);
        return CryptoUtils.concatBytes(headByte, body);
    }

    /**
     * 构造密钥的body
     */
    private byte[] buildSecretKeyBody() {
        try {
            JSONObject json = new JSONObject();
            json.put("msgType", "1");
            // The readLine() string travels in the data field, encrypted under the fixed RSA
            // public key below.
            json.put("data", socketState.readLine());
            return CryptoUtils.rsaEncrypt(json.toString(),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJK4alQz7EoYWVSsbzmYcbv1A3e7aG95s9ciplHXAVmv5fYFGT6my7SBJYP6LVuPag6A45ck9/G6nEaPCJ4Z47E4HB59RKcBIBjv6gL0PKJeIObv8LA6L4wP/oxILdcCxGovlZ8kKgo0hMAA5f+93m9vYfJ/y1WYAmQgjhfYTz9wIDAQAB");
        } catch (Exception e) {
            DebugLog.e("socket_tag", "generateSecretKeyBody 构造失败 : " + e);
            return new byte[0];
        }
    }


    private byte[] buildLoginPacket() {
        byte[] body = buildLoginBody();
        int id = socketState.getCurrentIndex();
        DebugLog.d("socket_tag", "上线包 ID " + id);
        int version = 2;
        // Type 0 is shared by login, offline and report packets; the body's msgType (3 for login)
        // tells them apart.
        int packetType = 0;
        int magicNum = -76508268;
        int reserved = 0;
        byte[] idMsg = CryptoUtils.intToBytes(id, 4);
        byte[] versionMsg = CryptoUtils.intToBytes(version, 2);
        byte[] packetTypeMsg = CryptoUtils.intToBytes(packetType, 2);
        byte[] magicNumMsg = CryptoUtils.intToBytes(magicNum, 4);
        byte[] reservedMsg = CryptoUtils.intToBytes(reserved, 4);
        int bodyLen = body.length;
        byte[] bodyLenMsg = CryptoUtils.intToBytes(bodyLen, 4);
        byte[] headByte = CryptoUtils.concatBytes(idMsg, versionMsg, packetTypeMsg, magicNumMsg, reservedMsg, bodyLenMsg);
        return CryptoUtils.concatBytes(headByte, body);
    }

    /**
     * 构造上线的body
     */
    private byte[] buildLoginBody() {
        try {
            JSONObject json = new JSONObject();
            json.put("msgType", 3);
            json.put("deviceId", deviceId);
            json.put("uk", uk);
            json.put("clientType", 4);
            json.put("version", AppInfo2.versionName);
            // Encrypted with the same key string delivered earlier by the key packet; any failure
            // yields an empty body rather than an exception.
            return CryptoUtils.desEncrypt(json.toString(), socketState.readLine());
        } catch (Exception e) {
            DebugLog.e("socket_tag", "登录Body 构造失败 : " + e);
            return new byte[0];
        }
    }


    /**
     * 构造下线的包
     */
    private byte[] buildOfflinePacket() {
        byte[] body = buildOfflineBody();
        int id = socketState.getCurrentIndex();
        DebugLog.d("socket_tag", "下线包 ID " + id);
        int version = 2;
        int packetType = 0;
        int magicNum = -76508268;
        int reserved = 0;
        byte[] idMsg = CryptoUtils.intToBytes(id, 4);
        byte[] versionMsg = CryptoUtils.intToBytes(version, 2);
        byte[] packetTypeMsg = CryptoUtils.intToBytes(packetType, 2);
        byte[] magicNumMsg = CryptoUtils.intToBytes(magicNum, 4);
        byte[] reservedMsg = CryptoUtils.intToBytes(reserved, 4);
        int bodyLen = buildOfflineBody().length;
        byte[] bodyLenMsg = CryptoUtils.intToBytes(bodyLen, 4);
        byte[] headByte = CryptoUtils.concatBytes(idMsg, versionMsg, packetTypeMsg, magicNumMsg, reservedMsg, bodyLenMsg);
        headByte = CryptoUtils.concatBytes(headByte, body);
        return headByte;
    }

    /**
     * 构造下线的body
     */
    private byte[] buildOfflineBody() {
        try {
            JSONObject json = new JSONObject();
            // msgType 4 marks the offline body; unlike login it has no uk.
            json.put("msgType", 4);
            json.put("deviceId", deviceId);
            json.put("clientType", 4);
            json.put("version", AppInfo2.versionName);
            return CryptoUtils.desEncrypt(json.toString(), socketState.readLine());
        } catch (Exception e) {
            DebugLog.e("socket_tag", "构造 login body 失败 e: " + e);
            return new byte[0];
        }
    }

    /**
     * 构造反馈Push消息ID的响应信息
     */
    private byte[] buildPushReplyPacket(int id, long pushTime) {
        byte[] body = buildPushBody(pushTime);
        // Echoes the server's push id plus one instead of using getCurrentIndex(): a push received
        // with id 41 is answered with header id 42.
        int pushId = id + 1;
        int version = 2;
        // Packet type 2 is used only for push replies.
        int packetType = 2;
        int magicNum = -76508268;
        int reserved = 0;
        byte[] idMsg = CryptoUtils.intToBytes(pushId, 4);
        byte[] versionMsg = CryptoUtils.intToBytes(version, 2);
        byte[] packetTypeMsg = CryptoUtils.intToBytes(packetType, 2);
        byte[] magicNumMsg = CryptoUtils.intToBytes(magicNum, 4);
        byte[] reservedMsg = CryptoUtils.intToBytes(reserved, 4);
        int bodyLen = body.length;
        byte[] bodyLenMsg = CryptoUtils.intToBytes(bodyLen, 4);
        byte[] headByte = CryptoUtils.concatBytes(idMsg, versionMsg, packetTypeMsg, magicNumMsg, reservedMsg, bodyLenMsg);
        DebugLog.d("socket_tag", "Push反馈包 id : " + pushId + " version : " + version + " packetType : " + packetType + " " +
                "magicNum : " + magicNum + " reserved : " + reserved + " bodyLen : " + bodyLen);
        headByte = CryptoUtils.concatBytes(headByte, body);
        return headByte;
    }

    /**
     * 构造Push的响应的body部分
     */
    private byte[] buildPushBody(long pushTime) {
        try {
            JSONObject json = new JSONObject();
            json.put("msgType", 6);
            json.put("deviceId", deviceId);
            json.put("clientType", 4);
            json.put("version", AppInfo2.versionName);
            json.put("msg", "");
            // msg is always empty and msgCheck always 123; pushTime is the only per-push value in
            // the body.
            json.put("msgCheck", 123);
            json.put("pushTime", pushTime);
            return CryptoUtils.desEncrypt(json.toString(), socketState.readLine());
        } catch (Exception e) {
            DebugLog.e("socket_tag", "构造 push body 失败 e: " + e);
            return new byte[0];
        }
    }

    /**
     * 上报统计的接口
     */
    public void uploadReport(int type, String data) {
        if (listener != null) {
            // type becomes the body's msgType and data its nested data object.
            listener.enqueue(buildReportPacket(type, data));
        }
    }

    /**
     * 构造上报的包
     */
    private byte[] buildReportPacket(int type, String data) {
        byte[] body = buildReportBody(type, data);
        // Unlike the other builders, a failed report body is null, and this returns null instead
        // of a header-only packet.
        if (null == body) {
            DebugLog.d("socket_tag", "上报数据构造失败");
            return null;
        }
        // The id is taken only after the body succeeded.
        int id = socketState.getCurrentIndex();
        int version = 2;
        int packetType = 0;
        int magicNum = -76508268;
        int reserved = 0;
        byte[] idMsg = CryptoUtils.intToBytes(id, 4);
        byte[] versionMsg = CryptoUtils.intToBytes(version, 2);
        byte[] packetTypeMsg = CryptoUtils.intToBytes(packetType, 2);
        byte[] magicNumMsg = CryptoUtils.intToBytes(magicNum, 4);
        byte[] reservedMsg = CryptoUtils.intToBytes(reserved, 4);
        int bodyLen = 0;
        if (null != body) {
            bodyLen = body.length;
        }
        byte[] bodyLenMsg = CryptoUtils.intToBytes(bodyLen, 4);
        byte[] headByte = CryptoUtils.concatBytes(idMsg, versionMsg, packetTypeMsg, magicNumMsg, reservedMsg, bodyLenMsg);
        DebugLog.d("socket_tag", "上报包 id : " + id + " version : " + version + " packetType : " + packetType + " " +
                "magicNum : " + magicNum + " reserved : " + reserved + " bodyLen : " + bodyLen);
        headByte = CryptoUtils.concatBytes(headByte, body);
        return headByte;
    }

    /**
     * 构造上报的body
     */
    private byte[] buildReportBody(int type, String data) {
        try {
            JSONObject json = new JSONObject();
            json.put("msgType", type);
            json.put("deviceId", deviceId);
            json.put("clientType", 4);
            json.put("version", AppInfo2.versionName);
            // data must be JSON object text; anything else throws here and the body builder
            // returns null.
            json.put("data", new JSONObject(data));
            return CryptoUtils.desEncrypt(json.toString(), socketState.readLine());
        } catch (Exception e) {
            DebugLog.e("socket_tag", "构造 上报 body 失败 e: " + e);
            return null;
        }
    }

    /**
     * 通知数据写为可写入状态
     */
    public void notifyReadySend() {
        // listener is not checked for null here, so setListener must have been called first.
        listener.setSocketState(socketState);
    }
}
