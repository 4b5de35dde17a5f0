/*
 * Writes one preset heartbeatData buffer to the socket's output stream, then sleeps a fixed 30
 * seconds, repeating until close sets closed. Without a stream it blocks in waitMonitor on
 * heartbeatData; setSocketState supplies a new stream and calls notifyMonitor on that same buffer.
 * A write error, or isReady returning true, resets the socket state and nulls the stream, which
 * sends the loop back to waiting.
 */
package com.baidu.netdisk.socket.receive;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.socket.SocketIoUtils;
import com.baidu.netdisk.socket.view.ISocketState;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 心跳线程：负责定时发送心跳数据以维持连接。
 */
public class HeartbeatThread extends Thread {
    /** 日志标签 */
    public static final String TAG = "socket_tag";

    /** 心跳数据 */
    public byte[] heartbeatData;

    /** 心跳间隔（毫秒） */
    public int heartbeatInterval;

    /** 标识线程是否已关闭 */
    public volatile boolean closed;

    /** 连接状态对象 */
    public ISocketState socketState;

    /** 输出流对象 */
    public OutputStream mOutputStream;

    /**
     * 构造函数。
     *
     * @param socketState 连接状态对象
     */
    public HeartbeatThread(ISocketState socketState) {
        heartbeatInterval = 30*1000;
        closed = false;
        this.socketState = socketState;
        this.mOutputStream = socketState.getOutputStream();
    }

    /**
     * 设置连接状态对象并更新输出流。
     *
     * @param socketState 新的连接状态对象
     */
    public void setSocketState(ISocketState socketState) {
        // The old stream is closed under its lock, so a write in progress on it finishes first.
        closeOutputStream();
        this.socketState = socketState;
        mOutputStream = socketState.getOutputStream();
        if (mOutputStream != null) {
            // heartbeatData serves as the monitor both here and in run, so setHeartbeatData should
            // be called before either; otherwise the two sides may use different objects.
            SocketIoUtils.notifyMonitor(heartbeatData);
        }
    }

    /**
     * 设置心跳数据。
     *
     * @param heartbeatData 心跳数据
     */
    public void setHeartbeatData(byte[] heartbeatData) {
        this.heartbeatData = heartbeatData;
    }

    /**
     * 线程运行逻辑：定时发送心跳数据以维持连接。
     */
    @Override
    public void run() {
        while (!closed) {
            try {
                if (mOutputStream == null) {
                    DebugLog.debug(TAG, "heartbeat 线程 休眠 - - !");
                    SocketIoUtils.waitMonitor(heartbeatData);
                }

                // 检查连接状态
                if (!isConnected()) {
                    // The loop returns to its test without sleeping; handleDisconnect has nulled
                    // the stream, so the next pass waits again.
                    continue;
                }

                // 写入心跳数据
                if (mOutputStream != null) {
                    // Locking the stream object keeps this write from interleaving with any other
                    // thread that locks the same stream, such as SendThread when both got it from
                    // the same socket state.
                    synchronized (mOutputStream) {
                        DebugLog.debug(TAG, "发送心跳信息 mHeartBeatData : " + heartbeatData);
                        mOutputStream.write(heartbeatData);
                        mOutputStream.flush();
                    }
                }

                try {
                    DebugLog.debug(TAG, "心跳休眠");
                    Thread.sleep(30000L);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the sleep short; the loop ends only once closed is
                    // true.
                    DebugLog.debug(TAG, "心跳");
                }
            } catch (IOException e) {
                DebugLog.debug(TAG, "心跳数据写入 出错了 exception : " + e);
                // The stream is dropped rather than retried, so sending resumes only after
                // setSocketState provides a new one.
                handleDisconnect();
            }
        }

        DebugLog.info(TAG, "SocketHeartBeatThread finish");
    }

    private void handleDisconnect() {
        socketState.reset();
        SocketIoUtils.closeOutputStream(mOutputStream);
        mOutputStream = null;
    }

    /**
     * 关闭输出流。
     */
    private void closeOutputStream() {
        if (mOutputStream != null) {
            synchronized (mOutputStream) {
                SocketIoUtils.closeOutputStream(mOutputStream);
            }
        }
    }

    /**
     * 检查连接状态。
     *
     * @return 如果已连接，则返回 true；否则返回 false
     */
    private boolean isConnected() {
        if (socketState.isReady()) {
            DebugLog.debug(TAG, "长连接 断开了");
            handleDisconnect();
            return false;
        }

        return true;
    }

    /**
     * 关闭线程。
     */
    public void close() {
        closed = true;
        SocketIoUtils.closeOutputStream(mOutputStream);
    }
}
