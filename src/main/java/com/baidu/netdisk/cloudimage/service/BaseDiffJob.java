/*
 * Drives a paged, cursor-based diff sync that subclasses specialise through the abstract hooks.
 * execute may check the album config first, then reads the cursor stored in PersonalConfig under
 * getCursorConfigKey and calls diffSync, retrying while it returns -1. Each diffSync step fetches
 * one page through fetchDiffPage and saves the next cursor. It calls onSyncComplete when no pages
 * remain. If more pages remain, the receiver gets code 1 and continueSync carries on with the
 * application context.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;

public abstract class BaseDiffJob extends CloudImageJob {
    public static final int MAX_RETRY_COUNT = 3;
    public static final String TAG = "BaseDiffJob";
    public boolean skipAlbumConfigCheck;

    /**
     * Must return null on failure, or a pair whose first is the next cursor and whose second,
     * never null, says whether more pages remain.
     */
    public abstract Pair<String, Boolean> fetchDiffPage(Context context, String str, String str2, String str3) throws RemoteException, IOException;

    public abstract String getCursorConfigKey();

    /**
     * Can receive null, because fetchAlbumConfig returns null when the config cannot be loaded.
     */
    public abstract boolean isConfigValid(AlbumConfigResponse albumConfigResponse);

    public abstract void onSyncComplete();

    public abstract void saveCursor(String str);

    public abstract void continueSync(Context context, ResultReceiver resultReceiver);

    public BaseDiffJob(String what, BasicParam param, boolean skipAlbumConfigCheck) {
        super(what, param);
        this.skipAlbumConfigCheck = false;
        this.skipAlbumConfigCheck = skipAlbumConfigCheck;
    }

    @Override // com.baidu.netdisk.cloudimage.service.CloudImageJob
    public void execute() throws Exception {
        // When skipAlbumConfigCheck is set, no config request is made; when it is not set and the
        // config is invalid, the receiver still gets code 1 but nothing is synced.
        if (this.skipAlbumConfigCheck || isConfigValid(fetchAlbumConfig(this.mBduss, this.mUid))) {
            String cursor = PersonalConfig.getInstance().getString(getCursorConfigKey());
            int result = diffSync(this.mContext, cursor, this.mBduss, this.mUid);
            int reTryTimes = 0;
            // Every retry reuses the starting cursor. Example: four -1 results in a row make four
            // calls, then code 2.
            while (reTryTimes < 3 && result == -1) {
                result = diffSync(this.mContext, cursor, this.mBduss, this.mUid);
                reTryTimes++;
                StringBuilder sb = new StringBuilder();
                sb.append("INVALID_RESULT reTryTimes:: ");
                sb.append(reTryTimes);
                DebugLog.d(TAG, sb.toString());
            }
            if (this.mReceiver != null) {
                if (result == -1) {
                    this.mReceiver.send(2, Bundle.EMPTY);
                    return;
                }
                this.mReceiver.send(1, Bundle.EMPTY);
            }
            if (result == 0) {
                continueSync(this.mContext.getApplicationContext(), this.mReceiver);
            }
        } else if (this.mReceiver != null) {
            this.mReceiver.send(1, Bundle.EMPTY);
        }
    }

    // Returns -1 on failure, 0 when more pages remain or the cursor was reset, 1 when the diff is complete.
    public int diffSync(Context context, String cursor, String bduss, String uid) throws IOException, RemoteException {
        if (!bduss.equals(AccountUtils.getInstance().getBduss())) {
            DebugLog.d(TAG, "action cancel");
            return -1;
        }
        Pair<String, Boolean> cursorResult = fetchDiffPage(context, cursor, bduss, uid);
        if (cursorResult == null) {
            return -1;
        }
        String cursor2 = cursorResult.first;
        // An empty cursor that still claims more pages counts as failure, and nothing is saved.
        if (TextUtils.isEmpty(cursor2) && cursorResult.second.booleanValue()) {
            return -1;
        }
        // The reset marker returns 0 without calling saveCursor, so the stored cursor stays as it
        // was.
        if ("cursor_image_reset".equals(cursor2)) {
            return 0;
        }
        saveCursor(cursor2);
        DebugLog.d(TAG, "cloudimage diff cursor,hasMore:" + cursor2 + "," + cursorResult.second);
        if (cursorResult.second.booleanValue()) {
            return 0;
        }
        onSyncComplete();
        return 1;
    }
}
