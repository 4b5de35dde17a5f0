/*
 * Acts as the single consumer that drains a FIFO of byte arrays, heartbeat packets among them,
 * into the socket's output stream. enqueue adds an item and calls notifyMonitor on sendQueue; run
 * calls waitMonitor on that same queue when it has no stream or nothing to send. A write error
 * resets the socket state and nulls the stream until setSocketState supplies another.
 * requestCloseAfterSend lets the queue drain before the thread closes itself.
 */
package com.baidu.netdisk.socket.receive;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.socket.SocketIoUtils;
import com.baidu.netdisk.socket.view.ISocketState;

import java.io.OutputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 发送线程：负责将待发送的数据从队列中取出并写入长连接的输出流。
 */
public class SendThread extends Thread {
    /**  当前连接状态*/
    public ISocketState socketState;
    /** 请求在发送完毕后关闭线程 */
    public volatile boolean closeRequested;
    /** 标识线程是否已关闭 */
    public volatile boolean closed = false;
    /** 发送队列 */
    public ConcurrentLinkedQueue<byte[]> sendQueue = new ConcurrentLinkedQueue<>();
    /** 输出流 */
    public OutputStream outputStream;

    /**
     * 构造函数。
     *
     * @param socketState 用于获取输出流的连接状态对象
     */
    public SendThread(ISocketState socketState) {
        this.socketState = socketState;
        this.outputStream = socketState.getOutputStream();
    }

    /**
     * 设置连接状态对象并更新输出流。
     *
     * @param socketState 新的连接状态对象
     */
    public void setSocketState(ISocketState socketState) {
        closeOutputStream();
        this.socketState = socketState;
        outputStream = socketState.getOutputStream();
        if (outputStream != null) {
            SocketIoUtils.notifyMonitor(sendQueue);
        }
    }

    /**
     * 将数据放入发送队列，并唤醒 SendThread。
     *
     * @param data 待发送的数据
     */
    public void enqueue(byte[] data) {
        if (data == null) {
            return;
        }

        // Data is queued even without a stream and waits for setSocketState, whose notify starts
        // the drain; only the wake-up is skipped here.
        sendQueue.add(data);
        if (outputStream == null) {
            DebugLog.error("socket_tag", "outputStream 为 null !!!");
            return;
        }
        // 唤醒 SendThread
        SocketIoUtils.notifyMonitor(sendQueue);
    }

    /**
     * 线程运行逻辑：从发送队列中取出数据并写入长连接的输出流。
     */
    @Override
    public void run() {
        while (!closed) {
            try {
                if (outputStream == null) {
                    DebugLog.debug("socket_tag", "send 线程 休眠 - - !");
                    SocketIoUtils.waitMonitor(sendQueue);
                }

                DebugLog.debug("socket_tag", "发送线程 循环中");
                byte[] dataToSend = sendQueue.poll();
                if (dataToSend == null) {
                    // Closing is acted on only once the queue is empty, so everything queued
                    // before requestCloseAfterSend is written first. The continue then ends the
                    // loop, because close has set closed.
                    if(closeRequested) {
                        close();
                        continue;
                    }
                    DebugLog.debug("socket_tag", "发送线程 开始休眠");
                    SocketIoUtils.waitMonitor(sendQueue);
                    DebugLog.debug("socket_tag", "发送线程 休眠完成");
                    continue;
                }

                // 写入数据
                if (outputStream != null) {
                    // Shares the lock with HeartbeatThread when both hold the same stream, so
                    // their buffers do not interleave.
                    synchronized (outputStream) {
                        outputStream.write(dataToSend);
                        outputStream.flush();
                    }
                }
            } catch (Exception e) {
                DebugLog.debug("socket_tag", "写入数据出错了 exception : " + e);
                // The failed packet was already removed by poll and is not resent; later items
                // stay queued for the next stream.
                socketState.reset();
                SocketIoUtils.closeOutputStream(outputStream);
                outputStream = null;
            }
        }

        DebugLog.info("socket_tag", "SocketSendThread finish");
    }

    /**
     * 关闭输出流。
     */
    private void closeOutputStream() {
        if (outputStream != null) {
            synchronized (outputStream) {
                SocketIoUtils.closeOutputStream(outputStream);
            }
        }
    }

    /**
     * 清空发送队列。
     */
    public void clearQueue() {
        // Drops pending packets; with closeRequested set, run then closes on its next empty poll.
        sendQueue.clear();
    }

    /**
     * 请求在队列发送完毕后关闭线程，并唤醒 SendThread。
     */
    public void requestCloseAfterSend() {
        closeRequested = true;
        SocketIoUtils.notifyMonitor(sendQueue);
    }
    /**
     * 关闭线程。
     */
    private void close() {
        closed = true;
        // close is reached only from run, so this interrupts the sending thread itself.
        interrupt();
        if (outputStream != null) {
            synchronized (outputStream) {
                SocketIoUtils.closeOutputStream(outputStream);
            }
        }
    }
}
