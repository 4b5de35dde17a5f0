/*
 * Opens the client's socket on a background ThreadJob. It gives up at once, clearing the client's
 * reconnecting flag and retry count, when the network check reports a problem or the client has
 * neither a device ID nor a UK. Otherwise it connects with a timeout, stores the socket's streams
 * in the client, wakes the receiver and sender, restarts the heartbeat timer and tells the sender
 * the link is up. Every failure goes to the client's onConnectFailed.
 */
package com.baidu.netdisk.socket.connection;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.statistics.ThreadJob;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;

import javax.net.SocketFactory;

/**
 * 连接线程，负责建立 Socket 连接
 */
class ConnectThread extends ThreadJob {

    private final SocketClient client;

    ConnectThread(SocketClient client, String name) {
        super(name);
        this.client = client;
    }

    @Override
    public void performExecute() {
        try {
            synchronized (this) {
                NetworkChecker networkChecker = new NetworkChecker(BaseApplication.mContext);
                final boolean networkProblem = networkChecker.hasNetworkProblem();
                // 如果网络有问题，直接返回
                if (networkProblem) {
                    DebugLog.d("socket_tag", "网络问题，不发起重连");
                    client.setReconnecting(false);
                    client.setRetryCount(0);
                    return;
                }
                // 如果没有有效的DeviceId和Uk，直接返回
                if (TextUtils.isEmpty(client.getDeviceId()) && client.getUk() == 0) {
                    DebugLog.d("socket_tag", "DeviceId或Uk不合法，不发起连接服务器操作 " + client.getDeviceId()
                            + " " + client.getUk());
                    client.setReconnecting(false);
                    client.setRetryCount(0);
                    return;
                }
                DebugLog.v("socket_tag", "Step1 --- 连接服务器");

                InetSocketAddress inetSocketAddress = new InetSocketAddress(SocketClient.HOST, SocketClient.PORT);
                client.setSocket(SocketFactory.getDefault().createSocket());
                if (client.getSocket() != null) {
                    client.getSocket().connect(inetSocketAddress, SocketClient.CONNECT_TIMEOUT_MS);
                    // Reconnecting is cleared as soon as the connect succeeds, while connected
                    // stays false until the client's setBufferSizes runs.
                    client.setReconnecting(false);
                    DebugLog.d("socket_tag", "连接成功");
                    // 初始化数据流
                    client.setInputStream(client.getSocket().getInputStream());
                    client.setOutputStream(client.getSocket().getOutputStream());
                    DebugLog.d("socket_tag", "刷新输入流、输出流");

                    client.getReceiveThread().notifyReady();
                    client.getSendManager().notifyReady();

                    client.getKeepAliveManager().refreshState();
                    client.getKeepAliveManager().restartTimer();

                    DebugLog.v("socket_tag", "Step2 --- 交换秘钥");
                    client.getSendManager().notifyConnected();
                } else {
                    client.onConnectFailed();
                }
            }
        } catch (ConnectException e) {
            client.onConnectFailed();
        } catch (IOException e) {
            client.onConnectFailed();
        } catch (Exception e) {
            client.onConnectFailed();
        }
    }
}
