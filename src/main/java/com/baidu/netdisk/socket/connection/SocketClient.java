/*
 * Owns the push socket and drives it through a chain of steps. ensureConnected starts a
 * ConnectThread, the sender is told the link is up, setStatus(1) sends the login, and
 * setBufferSizes marks the client connected and applies the heartbeat settings. reset tears
 * everything down through resetState and connects again. A failed attempt is retried up to three
 * times, ten seconds apart, on the main looper. The reconnecting flag keeps ensureConnected from
 * starting a second attempt, and incoming push messages go to every registered SocketCallback.
 */
package com.baidu.netdisk.socket.connection;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.socket.CryptoUtils;
import com.baidu.netdisk.socket.SocketIoUtils;
import com.baidu.netdisk.socket.heartbeat.HeartbeatController;
import com.baidu.netdisk.socket.heartbeat.SocketMessageSender;
import com.baidu.netdisk.socket.heartbeat.SocketReceiver;
import com.baidu.netdisk.socket.packet.ParseState;
import com.baidu.netdisk.socket.provider.SocketCallback;
import com.baidu.netdisk.socket.receive.SendThread;
import com.baidu.netdisk.socket.receive.SocketReceiveThread;
import com.baidu.netdisk.socket.view.ISocketState;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * 长连接客户端，提供连接管理入口。
 * <p>
 * 管理Socket生命周期，协调心跳保活、消息收发和断线重连。
 * 业务层通过本类注册数据回调、发送消息、控制登录/登出状态。
 *
 */
public class SocketClient implements ISocketState {

    /** 服务器主机地址 */
    static final String HOST = "push-gateway.example";

    /** 服务器端口 */
    static final int PORT = 80;

    /** 最大重试次数 */
    private static final int MAX_RETRY_COUNT = 3;

    /** 重试间隔（毫秒） */
    private static final long RETRY_DELAY_MS = 10 * 1000;

    /** 连接超时时间（毫秒） */
    static final int CONNECT_TIMEOUT_MS = 10 * 1000;

    /** 单例实例 */
    private static SocketClient instance;

    /** 持有的Socket连接 */
    private Socket socket;

    /** 字节输入流 */
    private InputStream inputStream;

    /** 字节输出流 */
    private OutputStream mOutputStream;

    /** Socket数据接收处理 */
    private SocketReceiver receiveThread;

    /** 消息发送线程 */
    private SendThread writeThread;

    /** Socket读取线程 */
    private SocketReceiveThread readThread;

    /** 消息发送管理器 */
    private SocketMessageSender sendManager;

    /** 心跳保活管理器 */
    private HeartbeatController keepAliveManager;

    /** 连接状态标志 */
    private boolean connected = false;

    /** 设备ID */
    private String mDeviceId = "";

    /** 账号UID */
    private long mUk = 0;

    /** 是否正在重连中 */
    private boolean reconnecting = false;

    /** 重试次数计数 */
    private int retryCount = 0;

    /** 回调集合 */
    private List<SocketCallback> callbacks = new ArrayList<SocketCallback>();

    /** 当前序号 */
    private int currentIndex;

    /** 随机码 */
    private String randomCode;

    /**
     * 获取 SocketClient 单例实例
     */
    public static SocketClient getInstance() {
        // Returns the most recently constructed client. Only the constructor assigns it, so this
        // is null before the first construction.
        return instance;
    }

    /**
     * 构造函数
     *
     * @param deviceId 设备ID
     * @param uk 账号UID
     */
    public SocketClient(String deviceId, long uk) {
        mDeviceId = deviceId;
        mUk = uk;

        // The components are created first, then the two worker threads are started, and only
        // after that are they wired together. The receiver reports to the read thread, the sender
        // uses the write thread, and heartbeats also go through the write thread.
        receiveThread = new SocketReceiver(this);
        sendManager = new SocketMessageSender(this, mDeviceId, mUk);
        keepAliveManager = new HeartbeatController(this, mDeviceId);

        writeThread = new SendThread(this);
        writeThread.start();
        readThread = new SocketReceiveThread(this, receiveThread);
        readThread.start();

        DebugLog.d("socket_tag", "初始化接收线程");
        receiveThread.setCallback(readThread);
        DebugLog.d("socket_tag", "初始化发送线程");
        sendManager.setListener(writeThread);
        keepAliveManager.initHeartbeatThread(writeThread);

        // The instance is published last, once every component and thread exists.
        instance = this;
    }

    /**
     * 更新账号信息，用于登录/切换账号时
     *
     * @param deviceId 设备ID
     * @param uk 账号UID
     */
    public void updateAccount(String deviceId, long uk) {
        synchronized (this) {
            mDeviceId = deviceId;
            mUk = uk;
        }
    }

    /**
     * 确保长连接可用，未连接或重连中则发起连接
     */
    public void ensureConnected() {
        synchronized (this) {
            // Example: when the client is neither connected nor reconnecting, a call sets
            // reconnecting and starts one ConnectThread. A second call made before that attempt
            // ends returns at the check below.
            if (!connected) {
                if (reconnecting) {
                    DebugLog.d("socket_tag", "重连中，不发起连接服务器操作");
                    return;
                }
                reconnecting = true;
                connect();
            } else {
                DebugLog.d("socket_tag", "已连接，不发起连接服务器操作");
            }
        }
    }

    /**
     * 用户登出，切断长连接并清理资源
     */
    public void logout() {
        synchronized (this) {
            DebugLog.d("socket_tag", "用户登出，切断长连接");
            mDeviceId = "";
            mUk = 0L;
            // Clearing the device ID and UK makes later reset calls and ConnectThread runs stop at
            // their logged-out checks.
            keepAliveManager.resetCounters();
            resetState();
        }
    }

    /**
     * 获取连接状态
     *
     * @return true 已连接，false 未连接
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 注册多频道回调监听
     *
     * @param cb 回调接口
     */
    public void registerCallback(SocketCallback cb) {
        DebugLog.d("socket_tag", "注册监听 :" + cb);
        // Null and duplicate callbacks are ignored, so each listener gets each message once.
        if (cb != null) {
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
        }
    }

    /**
     * 注销多频道回调监听
     *
     * @param cb 回调接口
     */
    public void unregisterCallback(SocketCallback cb) {
        DebugLog.d("socket_tag", "注销监听 :" + cb);
        if (cb != null) {
            callbacks.remove(cb);
        }
    }

    /**
     * 连接服务器，启动异步连接线程
     */
    private void connect() {
        synchronized (this) {
            // Each attempt runs on a fresh ConnectThread, so the caller is not blocked for up to
            // CONNECT_TIMEOUT_MS. In a retry, that caller is the main looper.
            new ConnectThread(this, "socket_connectToServer").start();
        }
    }

    /**
     * 连接失败后安排重试，最多重试3次，每次间隔10秒
     */
    private void scheduleReconnect() {
        // Example: the first failure finds retryCount at 0 and posts a retry. Each ReconnectTask
        // run raises the count, so failures after retries 1 and 2 post again, and the failure
        // after retry 3 logs the failure event. Clearing reconnecting there lets a later
        // ensureConnected start afresh.
        if (retryCount >= MAX_RETRY_COUNT) {
            DebugLog.v("socket_tag", "重试次数已超限（3次）");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("socket_connect_fail");
            reconnecting = false;
            retryCount = 0;
            return;
        }
        DebugLog.v("socket_tag", "10s后重新连接（连接服务器失败触发）");
        // The task runs on the main looper after RETRY_DELAY_MS.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ReconnectTask(this), RETRY_DELAY_MS);
    }

    @Override
    public boolean isReady() {
        // Returns true when the socket is unusable: missing, closed, never connected, or with
        // either direction shut down. It returns false only for a fully open socket.
        synchronized (this) {
            // 如果本地的socket变量为null或者已经关闭, 则socket断开了连接
            return socket == null ||
                    socket.isClosed() ||
                    !socket.isConnected() ||
                    // 如果通信管道已经关闭, 也是socket断开了连接
                    socket.isInputShutdown() ||
                    socket.isOutputShutdown();
        }
    }

    @Override
    public void reset() {
        synchronized (this) {
            // 如果当前正在连接中，不重连
            if (reconnecting) {
                DebugLog.d("socket_tag", "Step0 --- 来自断链重连，连接中，不处理");
                return;
            }
            // 如果当前处于退出登录状态，不重连
            if (TextUtils.isEmpty(mDeviceId) && mUk == 0) {
                DebugLog.d("socket_tag", "Step0 --- 已退出登录，不处理");
                return;
            }
            // ensureConnected comes last because it connects only when connected is false, and
            // resetState has just set that.
            keepAliveManager.recordHeartbeatFailure();
            resetState();
            DebugLog.d("socket_tag", "Step0 --- 重连（连接断开触发）");
            ensureConnected();
        }
    }

    @Override
    public String readLine() {
        // The code is generated once and reused until resetState clears it, so each connection
        // gets its own value.
        if (TextUtils.isEmpty(randomCode)) {
            randomCode = CryptoUtils.getCode();
            DebugLog.d("socket_tag", "生成随机码 : " + randomCode);
        }
        DebugLog.d("socket_tag", "mRandomCode : " + randomCode);
        return randomCode;
    }

    @Override
    public void setStatus(int status) {
        // Only status 1 is acted on, and it triggers the login request.
        if (status == 1) {
            DebugLog.v("socket_tag", "Step3 --- 登录");
            sendManager.login();
        }
    }

    @Override
    public void setBufferSizes(int head, int total, int headParseLen, int bodyParseOffset, int bodyParseLen) {
        // This is the only place connected becomes true. It also clears the retry count and
        // notifies the callbacks.
        synchronized (this) {
            DebugLog.d("socket_tag", "Step4 --- 连接成功");
            connected = true;
            retryCount = 0;
            notifyConnected();

            // The arguments are mapped across: total to index, headParseLen to total,
            // bodyParseOffset to offset and bodyParseLen to step.
            ParseState state = new ParseState();
            state.index = total;
            state.total = headParseLen;
            state.offset = bodyParseOffset;
            state.step = bodyParseLen;
            keepAliveManager.applyHeartbeatConfig(state);

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("socket_connect_success");
        }
    }

    @Override
    public void setOffset(int msgType, long lastId) {
        // 发送推送确认消息到服务器，告知消息已收到
        sendManager.sendPushReply(msgType, lastId);
    }

    @Override
    public void close() {
        // Only records a heartbeat success; no stream or socket is closed here.
        keepAliveManager.recordHeartbeatSuccess();
    }

    @Override
    public void flush() {
        // Acts only while connected, and it shuts down just the input side of the socket.
        if (connected) {
            SocketIoUtils.shutdownInput(socket);
        }
    }

    @Override
    public void setHost(String msg) {
        // Each registered callback receives the raw message, in registration order.
        for (SocketCallback cb : callbacks) {
            DebugLog.d("socket_tag", "回调业务层 : " + cb + " msg : " + msg);
            cb.onReceivePush(msg);
        }
    }

    @Override
    public int getCurrentIndex() {
        // This is a pre-increment, so after resetState sets the index to 0 the first call returns
        // 1 and the next returns 2.
        return ++currentIndex;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return mOutputStream;
    }

    public void sendData(int msgType, String content) {
        sendManager.uploadReport(msgType, content);
    }

    /**
     * 重置所有状态，断开连接并清理资源
     */
    private void resetState() {
        // connected is cleared and the heartbeat timer stopped before the streams and socket are
        // closed. The retry count, random code and index are then cleared for the next connection.
        connected = false;
        // 停止心跳定时器
        keepAliveManager.stopTimer();
        sendManager.notifyDisconnected();
        SocketIoUtils.closeInputStream(inputStream);
        inputStream = null;
        SocketIoUtils.closeOutputStream(mOutputStream);
        mOutputStream = null;
        keepAliveManager.resetToMinInterval();
        closeSocket();
        retryCount = 0;
        randomCode = null;
        currentIndex = 0;
    }

    /**
     * 关闭Socket连接
     */
    private void closeSocket() {
        if (socket != null) {
            // Only an open, connected socket is closed, but the field is nulled in every case, so
            // isReady reports the socket as gone.
            if (!socket.isClosed() && socket.isConnected()) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            connected = false;
            socket = null;
        }
    }

    /**
     * 通知业务层连接已建立
     */
    public void notifyConnected() {
        // Runs on the caller's thread; from setBufferSizes it runs with this object's lock held.
        for (SocketCallback cb : callbacks) {
            DebugLog.d("socket_tag", "回调业务层 : 连接建立成功");
            cb.onSocketConnected();
        }
    }

    // 供连接线程和重连任务访问的内部状态

    void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    String getDeviceId() {
        return mDeviceId;
    }

    long getUk() {
        return mUk;
    }

    void setSocket(Socket socket) {
        this.socket = socket;
    }

    Socket getSocket() {
        return socket;
    }

    void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    void setOutputStream(OutputStream outputStream) {
        this.mOutputStream = outputStream;
    }

    SocketReceiver getReceiveThread() {
        return receiveThread;
    }

    SocketMessageSender getSendManager() {
        return sendManager;
    }

    HeartbeatController getKeepAliveManager() {
        return keepAliveManager;
    }

    void onConnectFailed() {
        scheduleReconnect();
    }

    void doConnect() {
        connect();
    }

    void incrementRetryCount() {
        // Called by ReconnectTask right after a retry starts. resetState, setBufferSizes and
        // scheduleReconnect's give-up path put the count back to 0.
        retryCount++;
    }
}
