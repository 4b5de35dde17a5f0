/*
 * Base class for cloud image jobs that run as BaseReportTasks for one account. The constructor
 * copies the context, receiver and session from a BasicParam. The final performExecute runs the
 * subclass's execute only when that session still matches the logged-in account or
 * isSessionPermitted allows it. It routes any RemoteException and IOException that escape to
 * ServiceErrorHandler. fetchAlbumConfig gives subclasses the album config; it checks the
 * getCachedAlbumConfig hook before going to the network and stores fresh replies through
 * cacheAlbumConfig.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudimage.io.CloudImageApi;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportTask;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public abstract class CloudImageJob extends BaseReportTask {
    public static final String TAG = "CloudImageJob";
    public Context mContext;
    public ResultReceiver mReceiver;
    public CloudImageDelegate state;
    public String mBduss;
    public String mUid;

    public abstract void execute() throws Exception;

    /**
     * Every job built through this constructor gets type 1, priority 200 and forDownload true.
     */
    public CloudImageJob(String what, BasicParam param) {
        this(1, 200, true, what, param);
    }

    public CloudImageJob(int type, int priority, boolean forDownload, String what, BasicParam param) {
        super(type, priority, forDownload, what);
        this.mContext = param.getContext();
        this.mReceiver = param.mResultReceiver;
        this.mBduss = param.mBduss;
        this.mUid = param.mUid;
        this.state = new CloudImageDelegate();
    }

    // Runs the job only while its account is still the logged-in one, unless the subclass permits otherwise.
    @Override // com.baidu.netdisk.statistics.BaseReportTask
    public final void performExecute() throws Exception {
        // An empty or null mBduss fails the first test, so such a job runs only when
        // isSessionPermitted returns true.
        if ((!TextUtils.isEmpty(this.mBduss) && this.mBduss.equals(AccountUtils.getInstance().getBduss())) || isSessionPermitted()) {
            try {
                execute();
            } catch (RemoteException e) {
                // Errors are logged under the task name; without a receiver, nothing else is done
                // with them.
                DebugLog.w(getName(), "", e);
                ResultReceiver resultReceiver = this.mReceiver;
                if (resultReceiver == null) {
                    return;
                }
                ServiceErrorHandler.handleRemoteException(e, resultReceiver);
            } catch (IOException e2) {
                DebugLog.w(getName(), "", e2);
                ResultReceiver resultReceiver2 = this.mReceiver;
                if (resultReceiver2 == null) {
                    return;
                }
                ServiceErrorHandler.handleIOException(e2, resultReceiver2);
            }
            return;
        }
        // A cancelled job sends no code, so a waiting receiver hears nothing.
        DebugLog.d(TAG, "action cancel");
    }

    /**
     * Never throws for the listed failures: each one is logged and null is returned, so callers
     * must handle null.
     */
    public AlbumConfigResponse fetchAlbumConfig(String bduss, String uid) {
        try {
            // The default getCachedAlbumConfig returns null, so without an override every call
            // makes a network request.
            AlbumConfigResponse cachedConfig = getCachedAlbumConfig();
            if (cachedConfig != null) {
                return cachedConfig;
            }
            AlbumConfigResponse response = new CloudImageApi(bduss, uid).getAlbumConfig();
            if (response == null) {
                return null;
            }
            PersonalConfig config = PersonalConfig.getInstance();
            // The flag is committed only after a non-null reply, and before the reply is passed to
            // cacheAlbumConfig.
            config.putBoolean("check_album_config", true);
            config.commit();
            cacheAlbumConfig(response);
            return response;
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
            return null;
        } catch (UnrecoverableKeyException e2) {
            DebugLog.e(TAG, "", e2);
            return null;
        } catch (UnsupportedOperationException e3) {
            DebugLog.e(TAG, "", e3);
            return null;
        } catch (NoSuchAlgorithmException e4) {
            DebugLog.e(TAG, "", e4);
            return null;
        } catch (KeyStoreException e5) {
            DebugLog.e(TAG, "", e5);
            return null;
        } catch (IOException e6) {
            DebugLog.e(TAG, "", e6);
            return null;
        } catch (JSONException e7) {
            DebugLog.e(TAG, "", e7);
            return null;
        } catch (RemoteException e8) {
            DebugLog.e(TAG, "", e8);
            return null;
        }
    }

    /**
     * Empty hook; subclasses that override getCachedAlbumConfig can store the reply here.
     */
    public void cacheAlbumConfig(AlbumConfigResponse config) {
    }

    public AlbumConfigResponse getCachedAlbumConfig() {
        return null;
    }

    /**
     * Returning true lets a job run even when its session does not match the logged-in account.
     */
    public boolean isSessionPermitted() {
        return false;
    }
}
