/*
 * Fetches download links for a list of server paths and reports them to the calling app's
 * ICallback for one session. The request runs only when the bduss captured at creation matches the
 * current account's. Each returned CloudFile becomes a FileInfo with its path and a dlink, which
 * carries the app id when callback params exist. An empty result is reported through onError with
 * the code chosen below, whether it comes from a mismatch, a failure or an empty response;
 * otherwise onResult delivers the list under the GET_DLINK action.
 */
package com.baidu.netdisk.open.service.callback;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.VideoDurationRequest;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.ICallback;
import com.baidu.netdisk.open.service.OpenService;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class DlinkTask2 extends CallbackJob {
    public static final String TAG = "GetDLinkJob";
    public Session session;
    public ArrayList<String> paths;
    public String mBduss;
    public String mUid;

    public DlinkTask2(OpenService service, Session session, ArrayList<String> dlinkPaths, String bduss, String uid) {
        super(TAG, service);
        this.session = session;
        this.paths = dlinkPaths;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() throws Exception {
        ArrayList<FileInfo> urls = new ArrayList<>();
        //未取到下载链接时回调的错误码
        int errorNo = -5;
        String bduss = AccountUtils.getInstance().getBduss();
        // A missing bduss on either side, or a switched account, gives -3 without any network
        // call.
        if (TextUtils.isEmpty(mBduss) || TextUtils.isEmpty(bduss) || !mBduss.equals(bduss)) {
            errorNo = -3;
        } else {
            try {
                VideoDurationRequest request = new VideoDurationRequest(mBduss,mUid);
                GetMetaResponse metaResponse = request.getMeta(paths);
                KernelLog.DebugLog.d(TAG,"response:"+metaResponse);
                for (CloudFile file : metaResponse.info) {
                    FileInfo info =new FileInfo();
                    info.serverPath = file.path;
                    // With callbackParams present, the link gets an open_app_id part: for example,
                    // app id 42 appends &open_app_id=42.
                    info.dlink = file.dlink + (session.callbackParams == null ? "" : "&open_app_id=" + session.callbackParams.appId);
                    KernelLog.DebugLog.d(TAG, "info.dlink:" + info.dlink);
                    urls.add(info);
                }
            } catch (KeyManagementException e) {
                KernelLog.DebugLog.w(TAG, TAG, e);
                errorNo = -5;
            } catch (UnrecoverableKeyException e) {
                KernelLog.DebugLog.w(TAG, TAG, e);
                errorNo = -5;
            } catch (NoSuchAlgorithmException e) {
                KernelLog.DebugLog.w(TAG, TAG, e);
                errorNo = -5;
            } catch (KeyStoreException e) {
                KernelLog.DebugLog.w(TAG, TAG, e);
                errorNo = -5;
            } catch (IOException e) {
                KernelLog.DebugLog.w(TAG, TAG, e);
                errorNo = -2;
            } catch (RemoteException e) {
                // Server error 5002 is reported the same way as the account mismatch above, as -3.
                if(5002 == e.getErrorCode()){
                    errorNo = -3;
                } else {
                    errorNo = -5;
                }
            } catch (JSONException e) {
                KernelLog.DebugLog.w(TAG, TAG, e);
                errorNo = -5;
            } catch (Exception e) {
                KernelLog.DebugLog.w(TAG, TAG, e);
                errorNo = -5;
            }
        }

        ICallback callback = openService.getCallback(session.callbackParams);
        // Without a registered callback, the result is dropped without any error.
        if(callback == null) {
            return;
        }
        try {
            if (urls.isEmpty()) {
                callback.onError(session.id, errorNo);
            } else {
                callback.onResult(session.id, "com.baidu.netdisk.action.GET_DLINK", urls);
            }
        } catch (android.os.RemoteException e) {
            KernelLog.DebugLog.w(TAG, TAG, e);
        } catch (Exception e) {
            KernelLog.DebugLog.w(TAG, TAG, e);
        }
    }

}
