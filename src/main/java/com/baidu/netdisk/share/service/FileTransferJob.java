/*
 * Saves files from a share into a destination directory and reports per-file results through a
 * ResultReceiver. performExecute reads the paths, owner uk, share id, destination, extraction
 * code, per-file ids and a coupon flag from the Intent, then passes them to requestFileTransfer.
 * It splits the returned info entries by errno into success paths and failed entries. The receiver
 * gets code 1 with the success paths when no entry failed, or code 2 with the file count and both
 * lists otherwise. A null response or null info list also gives code 2 with an empty bundle, while
 * remote and I/O errors go to ServiceErrorHandler.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.io.model.ManageResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 转存文件job
 */
public class FileTransferJob extends BaseShareJob {
    public static final String TAG = "FileTransferJob";
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public FileTransferJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        ArrayList<String> paths = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_PATH");
        String shareUK = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
        String shareId = intent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");

        String dest = intent.getStringExtra("com.baidu.netdisk.EXTRA_DEST");
        // The extraction code travels on as the sKey argument of the transfer request.
        String extractionCode = intent.getStringExtra("com.baidu.netdisk.EXTRA_PRIVAETE_KEY");
        boolean isSavedFile = intent.getBooleanExtra("com.baidu.netdisk.EXTRA_IS_NEED_INSERT_DB", false);

        ArrayList<String> fileShareIds = intent.getStringArrayListExtra("com.baidu.netdisk.EXTRA_FILE_SHARE_ID");
        boolean isShareCoupon = intent.getBooleanExtra("com.baidu.netdisk.EXTRA_USE_COUPON", false);
        try {
            ManageResponse response = requestFileTransfer(paths, dest, shareUK, shareId, extractionCode, fileShareIds, isShareCoupon);
            // This covers two cases: a request that threw a security or JSON exception, which
            // requestFileTransfer only logged, and a reply without an info list. Either way the
            // caller sees code 2 with no details.
            if (response == null || response.info == null) {
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
                return;
            }
            ArrayList<String> successPaths = new ArrayList<String>();
            ArrayList<InfoResponse> failedFiles = new ArrayList<InfoResponse>();
            // errno 0 marks success, and any other value counts as failure. A failed entry is kept
            // whole, so the receiver can read its own errno and path. Example: entries with errno
            // 0, 0 and 12 give two success paths and one failed entry.
            for (InfoResponse infoResponse : response.info) {
                if (infoResponse.errno == 0) {
                    successPaths.add(infoResponse.path);
                } else {
                    failedFiles.add(infoResponse);
                }
            }
            // The transfer request has already been made at this point, so a missing receiver only
            // drops the report.
            if (receiver == null) {
                return;
            }
            // An empty info list counts as all success and sends code 1 with an empty path list.
            boolean isAllSuccess = failedFiles.isEmpty();
            Bundle bundle = new Bundle();
            // The coupon flag is echoed in both the success and the partial-failure bundle, so the
            // caller can tell which mode produced the result.
            bundle.putBoolean("com.baidu.netdisk.EXTRA_USE_COUPON", isShareCoupon);
            if (isAllSuccess) {
                bundle.putStringArrayList("com.baidu.netdisk.RESULT", successPaths);
                receiver.send(1, bundle);
            } else {
                // fileNumber is reported as the server gave it, not recomputed from the two lists.
                bundle.putInt("com.baidu.netdisk.EXTRA_FILE_COUNT", response.fileNumber);
                bundle.putStringArrayList("com.baidu.netdisk.RESULT_SUCCESS", successPaths); // 转存成功的文件路径列表
                bundle.putParcelableArrayList("com.baidu.netdisk.RESULT_FAILED", failedFiles); // 转存失败的文件信息列表
                receiver.send(2, bundle);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * 获取转存时需要的完整的路径 (一组)
     *
     * @param shortPaths 一组文件路径
     * @param dest       目标目录的路径
     * @return 转存时需要的完整的路径 (一组)
     */
    private ArrayList<String> resolveFullPaths(ArrayList<String> shortPaths, String dest) {
        ArrayList<String> toBeFullPaths = new ArrayList<String>(shortPaths.size());
        for (String path : shortPaths) {
            String fileName = FileUtils2.getFileName(path);
            String toBeFullPath = FileUtils2.joinPath(dest, fileName);
            toBeFullPaths.add(toBeFullPath);
        }
        return toBeFullPaths;
    }

    /**
     * 请求file转存接口
     *
     * @param paths     文件路径 (一组)
     * @param dest      需要执行转存操作的目标路径
     * @param shareUK   文件所属用户的UK
     * @param shareId   分享的id
     * @param sKey      秘钥key
     * @param fileIds   文件ID列表
     * @param isShareCoupon 是否使用优惠券
     * @return ManageResponse object
     */
    private ManageResponse requestFileTransfer(List<String> paths, String dest, String shareUK, String shareId, String sKey, List<String> fileIds, boolean isShareCoupon) throws RemoteException, IOException {
        // Key-management, key-store, algorithm and JSON exceptions are logged as warnings and
        // yield null. RemoteException and IOException reach the handlers in performExecute.
        ManageResponse response = null;
        try {
            ShareApi shareApi = new ShareApi(bduss, mUid);
            response = shareApi.transferFiles(paths, dest, shareUK, shareId, sKey, fileIds, isShareCoupon);
        } catch (KeyManagementException e) {
            DebugLog.w(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.w(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.w(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.w(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.w(TAG, "", e);
        }
        return response;
    }

}
