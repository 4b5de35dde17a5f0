/*
 * Delayed retry for SocketClient: it starts a new connection attempt, then raises the client's
 * retry count.
 */
package com.baidu.netdisk.socket.connection;

/**
 * 重连任务，延迟执行重连逻辑
 */
class ReconnectTask implements Runnable {

    private final SocketClient client;

    ReconnectTask(SocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.doConnect();
        client.incrementRetryCount();
    }
}
