/*
 * Runs a loop that reads up to 22 bytes at a time from the current socket input stream and passes
 * each chunk to the IReadSocket listener. When the stream ends or an IOException occurs, the
 * socket state is reset and the stream is dropped. The next pass then waits on idleLock until
 * updateSocket installs a new stream and notifies. close ends the loop from another thread.
 */
package com.baidu.netdisk.socket.receive;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.socket.SocketIoUtils;
import com.baidu.netdisk.socket.view.IReadSocket;
import com.baidu.netdisk.socket.view.ISocketState;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Socket链接接收消息的线程
 */
public class SocketReceiveThread extends Thread {
    public ISocketState socketState;
    public InputStream inputStream;
    public IReadSocket readSocket;
    /**
     * Volatile so that the run loop sees the change when close is called from another thread.
     */
    public volatile boolean stopped = false; // 此线程是否已经停止

    /**
     * A one-element array that serves as the monitor object for the idle wait and its notify.
     */
    public long[] idleLock = new long[1]; // 空闲循环lock

    public SocketReceiveThread(ISocketState state, IReadSocket<byte[]> readSocket) {
        socketState = state;
        inputStream = state.getInputStream();
        this.readSocket = readSocket;
    }

    public void updateSocket(ISocketState state) {
        // The previous stream is closed before it is replaced, and it may already be null after
        // releaseStream.
        SocketIoUtils.closeInputStream(inputStream);
        this.socketState = state;
        inputStream = this.socketState.getInputStream();
        KernelLog.d("socket_tag", "receive 线程继续，inputStream初始化");
        // Wakes the idle loop only when a usable stream has arrived; otherwise run keeps waiting.
        if (inputStream != null) {
            SocketIoUtils.notifyMonitor(idleLock);
        }
    }

    @Override
    public void run() {

        // 开始一个死循环监听
        // 不断地去读取socket上传上来的数据
        byte[] packet = new byte[22];
        while (!stopped) {

            try {
                // 没有连接，空闲等待
                if (inputStream == null) {
                    KernelLog.d("socket_tag", "receive 线程 休眠 - - !");
                    SocketIoUtils.waitMonitor(idleLock);
                }
                int readLength = inputStream.read(packet, 0, packet.length);
                // A header that arrives in parts is completed before it is handed on.
                while (readLength > 0 && readLength < packet.length) {
                    int more = inputStream.read(packet, readLength, packet.length - readLength);
                    if (more < 0) {
                        break;
                    }
                    readLength += more;
                }

                if (readLength > 0) {// 读到东西了，进行处理
                    KernelLog.d("socket_tag", "receive 线程收到数据了，交给业务层处理");
                    // Copied because the next read reuses the packet buffer.
                    dispatchData(Arrays.copyOf(packet, readLength));

                } else {// 读取到的数据长度不大于0表示服务端的输出流已经被关闭了，需要进行对应的处理

                    KernelLog.d("socket_tag", "receive 线程读取到的数据长度为0，服务端已关闭输出流");
                    releaseStream();
                }

            } catch (IOException e) {
                KernelLog.d("socket_tag", "读取数据出错了 exception : " + e);
                releaseStream();   // socket网络连接断开，清理对应的数据
            } catch (Exception e) {
                KernelLog.d("socket_tag", "读取数据异常，非IO : " + e);
            }
            KernelLog.d("socket_tag", "读取线程正在疯狂run");
        }

        KernelLog.i("socket_tag", "SocketReceiveThread finish");
    }

    /**
     * 释放InputStream
     */
    private void releaseStream() {
        socketState.reset();
        SocketIoUtils.closeInputStream(inputStream);
        inputStream = null;

    }

    /**
     * 处理业务帧
     */
    private void dispatchData(byte[] packet) {
        if (socketState != null) {
            readSocket.onDataRead(packet, 0);
        }
    }

    public void close() {
        stopped = true;
        this.interrupt();
        if (socketState != null) {
            socketState.flush();
        }

        SocketIoUtils.closeInputStream(inputStream);
    }

}
