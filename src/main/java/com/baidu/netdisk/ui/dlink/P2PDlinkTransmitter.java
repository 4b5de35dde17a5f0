/*
 * Supplies the transmitters for a personal-page download task. The P2P route is handed to the
 * parent class unchanged. The locate route is replaced by a plain dlink transmitter built from the
 * task's own fields.
 */
package com.baidu.netdisk.ui.dlink;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.transmitter.BaseDlinkTransmitter;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/**
 * 个人页P2P的下载的Transmitter
 *
 */
public class P2PDlinkTransmitter extends PersonalPageDownloadTask {

    public P2PDlinkTransmitter(Cursor cursor, IRateLimitable rateLimitable,
            String bduss, String uid, ITransferCalculable transferCalculable,
            IMinosAgent minosAgent) {
        // All setup is done by the parent constructor, which receives every argument unchanged.
        super(cursor, rateLimitable, bduss, uid, transferCalculable, minosAgent);
    }

    @Override
    public Transmitter2 createTransmitter(ContentResolver resolver,
            P2pTransmitter parent, OnP2PTaskListener listener) {
        // Delegates with no change, so P2P transfers behave exactly as in
        // PersonalPageDownloadTask.
        return super.createTransmitter(resolver, parent, listener);
    }

    /**
     * 创建dlink transmitter方法
     *
     * @param dlExpireTimeProcessor dlink过期时间处理器
     * @param options               下载任务的其他属性
     * @return Dlink下载的Transmitter
     */
    @Override
    public Transmitter2 createLocateTransmitter(IDlinkExpireTimeProcessor dlExpireTimeProcessor,
            TransmitterOptions options) {
        // Combines fields inherited from the parent task (id, remote url, size, credentials) with
        // the given expire-time processor and options. A new transmitter is built on each call.
        return new BaseDlinkTransmitter(mTaskId, mRemoteUrl, getLocalPath(), mSize,
                dlExpireTimeProcessor, options, mBduss, mUid
        );
    }
}
