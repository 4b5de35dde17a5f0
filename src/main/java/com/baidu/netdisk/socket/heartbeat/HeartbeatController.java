/*
 * Runs an adaptive heartbeat: a java.util.Timer fires every currentInterval seconds, builds a
 * packet of a 20-byte header plus an encrypted JSON body, and hands it to SendThread's queue
 * instead of writing to the socket itself. Callers report outcomes through recordHeartbeatSuccess
 * and recordHeartbeatFailure. After rollCount consecutive outcomes of one kind, the interval moves
 * by step, clamped to minHeart..maxHeart, and the timer is rescheduled. initHeartbeatThread has to
 * run before the first tick, because the task calls sendThread.enqueue.
 */
package com.baidu.netdisk.socket.heartbeat;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.socket.CryptoUtils;
import com.baidu.netdisk.socket.packet.ParseState;
import com.baidu.netdisk.socket.receive.SendThread;
import com.baidu.netdisk.socket.view.ISocketState;

import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 心跳控制器，负责管理心跳定时器、计数器、发包逻辑
 */
public class HeartbeatController {
    public SendThread sendThread; // 发送线程（用于将心跳包放入发送队列）
    public TimerTask heartbeatTask; // 定时任务
    public Timer mTimer; // 定时器
    /**
     * In seconds. It is the lower clamp applied by recordHeartbeatFailure and the value that
     * resetCounters and resetToMinInterval restore.
     */
    public int minHeart ; // 最小心跳间隔（秒）
    public int maxHeart ; // 最大心跳间隔（秒）
    public int currentInterval ; // 当前心跳间隔（秒）
    /**
     * These are consecutive counts: a success clears failCount and a failure clears successCount,
     * and each is zeroed again when it reaches rollCount.
     */
    public int successCount ; // 连续成功次数
    public int failCount ; // 连续失败次数
    public int rollCount ; // 触发调整的次数
    public int step; // 每次调整步长
    public ISocketState socketState; // 长连接状态（用于取当前ID、获取输出流和加密参数）
    public String deviceId; // 设备ID（用于构造心跳包）
    public OutputStream outputStream; // 输出流（套接字的输出）

    public HeartbeatController(ISocketState state, String deviceId) {
        this.minHeart = 30; // 默认最小30秒
        this.maxHeart = 285; // 默认最大285秒
        this.currentInterval = minHeart;
        this.successCount = 0;
        this.failCount = 0;
        this.rollCount = 5;
        this.step = 30;
        this.socketState = state;
        this.deviceId = deviceId;
        this.outputStream = socketState.getOutputStream();
    }

    /**
     * 初始化心跳线程
     * @param sendThread SendThread，用于发送心跳包
     */
    public void initHeartbeatThread(SendThread sendThread) {
        DebugLog.debug("socket_tag", "初始化心跳线程");
        this.sendThread = sendThread;
    }

    /**
     * 获取定时器任务
     * @return TimerTask
     */
    private TimerTask getTimerTask() {
        // The same task is reused while it exists. stopTimer nulls it so that a restart builds a
        // fresh one, because java.util.Timer refuses a TimerTask that was cancelled or already
        // scheduled.
        if (heartbeatTask == null) {
            heartbeatTask = new TimerTask() {
                @Override public void run() {
                    if (successCount > 0 || (successCount == 0 && failCount == 0)) {
                        DebugLog.debug("socket_tag", "成功" + successCount + "次，发送第" + (successCount + 1) + "次心跳数据");
                    } else if (failCount > 0) {
                        DebugLog.debug("socket_tag", "失败" + failCount + "次，发送第" + (failCount + 1) + "次心跳数据");
                    }
                    // The packet is built on every tick, so curHeart and the encryption input
                    // reflect the state at send time.
                    byte[] hbData = buildHeartbeatPacket();
                    sendThread.enqueue(hbData);
                }
            };
        }
        return heartbeatTask;
    }

    /**
     * 关闭心跳定时器：取消定时任务并置空。
     */
    public void stopTimer() {
        DebugLog.debug("socket_tag", "关闭定时器");
        if (mTimer != null) {
            // Cancelling both the Timer and the task and then nulling them lets startTimer create
            // new ones.
            mTimer.cancel();
            mTimer = null;
        }
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
    }

    /**
     * 启动心跳定时器
     * 间隔由 currentInterval 决定。
     */
    private void startTimer() {
        DebugLog.debug("socket_tag", "启动定时器，" + currentInterval + "秒后心跳");
        mTimer = new Timer();
        // 第一次任务在currentInterval后执行，之后每currentInterval执行一次
        mTimer.schedule(getTimerTask(), currentInterval * 1000, currentInterval * 1000);
    }

    /**
     * 重启心跳定时器（根据当前间隔）
     */
    public void restartTimer() {
        // Stopping first keeps a single Timer alive; calling startTimer alone would leave the old
        // Timer firing as well.
        stopTimer();
        startTimer();
    }

    /**
     * 重置心跳间隔为最小值
     */
    public void resetToMinInterval() {
        currentInterval = minHeart;
    }

    /**
     * 构建心跳包字节数组，包含头部和JSON body。
     * @return 完整的心跳包字节数组
     */
    private byte[] buildHeartbeatPacket() {
        byte[] body = buildHeartbeatJson();
        int currentId = socketState.getCurrentIndex();
        DebugLog.debug("socket_tag", "心跳包 ID " + currentId);
        // A failed body build yields null, which gives a header-only packet whose length field is
        // 0.
        int length = body != null ? body.length : 0;
        // Fields of 4, 2, 2, 4, 4 and 4 bytes make a 20-byte header. The first field holds the
        // socket's current index and the last holds the body's byte count.
        byte[] head = CryptoUtils.concatBytes(
                CryptoUtils.intToBytes(currentId, 4),
                CryptoUtils.intToBytes(2, 2),
                CryptoUtils.intToBytes(1, 2),
                CryptoUtils.intToBytes(-76508268, 4),
                CryptoUtils.intToBytes(0, 4),
                CryptoUtils.intToBytes(length, 4));
        if (body != null) {
            return CryptoUtils.concatBytes(head, body);
        } else {
            return head;
        }
    }

    /**
     * 构造心跳包 JSON body。
     * @return 加密后的心跳包 JSON 字节数组，失败时返回 null
     */
    private byte[] buildHeartbeatJson() {
        try {
            JSONObject heart = new JSONObject();
            heart.put("msgType", 7);
            heart.put("deviceId", deviceId);
            heart.put("clientType", 4);
            heart.put("version", AppInfo2.versionName);
            heart.put("curHeart", currentInterval);
            // Any exception, whether from JSON or encryption, is caught and turned into null. The
            // second argument comes from socketState.readLine().
            return CryptoUtils.desEncrypt(heart.toString(), socketState.readLine());
        } catch (Exception e) {
            DebugLog.error("socket_tag", "构造 push body 失败 e: " + e);
            return null;
        }
    }

    /**
     * 从 ParseState 中应用心跳配置，包括最小/最大心跳间隔、滚动计数和步长。
     * @param state 包含心跳配置的 ParseState
     */
    public void applyHeartbeatConfig(ParseState state) {
        DebugLog.debug("socket_tag", "设置心跳相关属性 : maxHeart :" + state.index +
                " minHeart:" + state.total +" roll:" + state.offset + " step:" + state.step);
        // minHeart is taken from state.total and maxHeart from state.index, as the log line shows.
        // currentInterval is left unchanged until the next adjustment or reset.
        minHeart = state.total;
        maxHeart = state.index ;
        rollCount = state.offset ;
        step = state.step;
    }

    /**
     * 记录心跳成功，并在达到阈值时增加心跳间隔。
     */
    public void recordHeartbeatSuccess() {
        DebugLog.debug("socket_tag", "记录一次心跳成功（收到心跳的服务端ACK）");
        successCount++;
        boolean needRestart = false;
        // With the defaults, the fifth straight success at 30 s raises the interval to 60 and
        // restarts the timer. At 270 the interval goes to 300 and is clamped to 285; once at 285,
        // only the counter resets.
        if (successCount >= rollCount) {
            if(currentInterval < maxHeart) {
                currentInterval += step;
                needRestart = true;
            }
            // 若超过最大间隔，设置为最大间隔
            if (currentInterval > maxHeart) {
                currentInterval = maxHeart;
            }
            DebugLog.debug("socket_tag", "心跳成功达到" + rollCount + "次，增加频率到 : " + currentInterval + " 秒");
            successCount = 0;
            if (needRestart) {
                restartTimer();
            }
        }
        failCount = 0;
    }

    /**
     * 记录心跳失败，并在达到阈值时减少心跳间隔。
     */
    public void recordHeartbeatFailure() {
        // With no network, the failure is ignored entirely: neither counter moves and the interval
        // stays the same.
        boolean isNetworkDown = new NetworkChecker(BaseApplication.mContext).isNetworkUnavailable();
        if(isNetworkDown) {
            DebugLog.debug("socket_tag", "心跳失败，网络原因不记录");
            return;
        }
        DebugLog.debug("socket_tag", "记录一次心跳失败（可能由于心跳间隔太长导致）");
        failCount++;
        boolean needRestart = false;
        // This mirrors the success path: from 285, five straight failures give 255, and from 45 a
        // drop to 15 is clamped back to 30.
        if (failCount >= rollCount) {
            if(currentInterval > minHeart) {
                currentInterval -= step;
                needRestart = true;
            }
            // 若小于最小间隔，设置为最小间隔
            if (currentInterval < minHeart) {
                currentInterval = minHeart;
            }
            DebugLog.debug("socket_tag", "心跳失败达到" + rollCount + "次，减短频率到 : " + currentInterval + " 秒");
            failCount = 0;
            if (needRestart) {
                restartTimer();
            }
        }
        successCount = 0;

    }

    /**
     * 重置心跳计数器并重置为最小间隔。
     */
    public void resetCounters() {
        // No timer restart happens here, so the new interval takes effect only at the next
        // restartTimer.
        failCount = 0;
        successCount = 0;
        currentInterval = minHeart;

    }

    /**
     * 刷新心跳状态，目前不做任何处理。
     */
    public void refreshState() {
    }
}
