/*
 * Checks candidate upload URIs one at a time and counts each rejection by its reason, then shows
 * one toast that sums up the batch. accept adds to addedCount, zeroCount (wrong scheme, no slash
 * in the path, missing or empty file), folderCount or largeCount. onFilterFinished then turns
 * those counts, compared with totalCount from the constructor, into a single string resource.
 * Counters are only reset at construction, so one instance serves one run of accept calls followed
 * by one onFilterFinished.
 */
package com.baidu.netdisk.ui.transfer;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.util.ToastHelper;

import java.io.File;

/**
 * 生成上传栏的提示语句
 */
public class UploadFileInfoGenerator implements IUploadFilterable {

    /**
     * Batch size given by the caller. buildToastString compares the counters with it, so it must
     * match the number of accept calls for the "all added" and "all X" messages to be chosen.
     */
    public int totalCount;
    public int zeroCount = 0;
    public int largeCount = 0;
    public int addedCount = 0;
    public int folderCount = 0;

    public UploadFileInfoGenerator(int totalCount) {
        init();
        this.totalCount = totalCount;
    }

    private void init() {
        zeroCount = 0;
        largeCount = 0;
        addedCount = 0;
        folderCount = 0;

    }

    @Override
    public boolean accept(Uri uploadFileUri) {
        // A null URI is rejected without touching any counter, so the counters can add up to less
        // than totalCount.
        if(null == uploadFileUri){
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator filter uploadFileUri == null");
            return false;
        }
        // Only file-scheme URIs are checked on disk. For example, a content URI is counted in
        // zeroCount.
        if (uploadFileUri != null && !"file".equals(uploadFileUri.getScheme())) {  //过滤非本地文件路径的文件
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator filter uploadFileUri.getScheme() " + uploadFileUri.getScheme());
            zeroCount++;
            return false;
        }
        // A null path, or a path with no '/', gives -1 and is rejected. The index is not used
        // after this check.
        int idx = uploadFileUri == null || uploadFileUri.getPath() == null ? -1 : uploadFileUri.getPath().lastIndexOf('/');
        if (idx == -1) {
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator filter idx == -1");
            zeroCount++;
            return false;
        }
        File file = new File(uploadFileUri.getPath());
        if (!file.exists()) {
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator filter !file.exists()");
            zeroCount++;
            return false;
        }
        // The directory test comes before the length test, so a folder is counted as a folder and
        // never as empty.
        if (file.isDirectory()) {
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator filter file.isDirectory()");
            folderCount++;
            return false;
        }
        if (0 == file.length()) {
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator filter 0 == file.length()");
            zeroCount++;
            return false;
        }
        // The limit is 4294967296 bytes (4 GiB). A file of exactly that size is accepted, and one
        // byte more goes to largeCount.
        if (file.length() > 4294967296L) {
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator filter file.length() > TaskManager.MAX_FILE_SIZE " + file.length());
            largeCount++;
            return false;
        } else {
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileInfoGenerator filter else");
            addedCount++;
            return true;
        }
    }

    @Override
    public void onFilterFinished() {
        String toastText = buildToastString();
        DebugLog.error("Upload-Module", "【组装上传文件信息】UploadToastMaker showTips toastText " + toastText);
        if (TextUtils.isEmpty(toastText)) {
            return;
        }
        // buildToastString runs a second time here and repeats its logging and lookup. The first
        // result only decides whether anything is shown.
        ToastHelper.showAppTextToast(buildToastString());
    }


    private String buildToastString() {
        DebugLog.error("Upload-Module", "【组装上传文件信息】UploadToastMaker getToastString totalCount=" + totalCount + " addedCount=" + addedCount + " zeroCount=" + zeroCount + " largeCount=" + largeCount + " folderCount=" + folderCount);
        int resToastId  = R.string.toast_added_to_transfer_list;

        // When everything was added, the plain message is used on Wi-Fi or when the mobile-data
        // tip is suppressed. Otherwise the mobile-data warning is used.
        if(addedCount == totalCount){
            if (ConnectivityState.isWifiConnected(NetDiskApplication.getInstance()) || ConnectivityUtils.isMobileFlowTipSuppressed()) {
                resToastId = R.string.toast_added_to_transfer_list;
            }else {
                resToastId = R.string.toast_use_mobile_flow_upload;
            }
        }else if(addedCount == 0){
            // When nothing was added, these four branches cover the cases where two or all three
            // rejection reasons occurred.
            if(zeroCount!= 0 && largeCount!=0 && folderCount!=0){
                resToastId = R.string.upload_file_part_large_empty_dir_noadded;
            }else if(zeroCount != 0 && largeCount != 0 && folderCount == 0) {
                resToastId = R.string.upload_file_part_large_empty_noadded;
            }else if(zeroCount != 0 && largeCount == 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_empty_dir_noadded;
            }else if(zeroCount == 0 && largeCount != 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_large_dir_noadded;
            }else{
                // At most one reason is non-zero here, and the text changes only if that reason
                // covers the whole batch. For example, totalCount 3 with zeroCount 3 gives the
                // all-empty message. Otherwise the default added-to-list text stays.
                if (zeroCount == totalCount) {
                    resToastId = R.string.upload_file_all_empty;
                }
                if (largeCount == totalCount) {
                    resToastId = R.string.upload_file_all_large;
                }
                if (folderCount == totalCount) {
                    resToastId = R.string.upload_file_all_dir;
                }
            }
        } else {
            // With a partial add, each non-empty mix of the three reasons picks its own text. If
            // no counted rejection occurred, the default text stays.
            if (zeroCount != 0 && largeCount != 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_large_empty_dir_added;
            } else if (zeroCount != 0 && largeCount != 0 && folderCount == 0) {
                resToastId = R.string.upload_file_part_large_empty_added;
            } else if (zeroCount != 0 && largeCount == 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_empty_dir_added;
            } else if (zeroCount == 0 && largeCount != 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_large_dir_added;
            }  else if (zeroCount == 0 && largeCount == 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_dir;
            } else if (zeroCount == 0 && largeCount != 0 && folderCount == 0) {
                resToastId = R.string.upload_file_part_large;
            } else if (zeroCount != 0 && largeCount == 0 && folderCount == 0) {
                resToastId = R.string.upload_file_part_empty;
            }
        }

        DebugLog.error("Upload-Module", "【组装上传文件信息】UploadToastMaker getToastString resToastId=" + resToastId);
        // resToastId always holds a valid id here because it starts at the default and each branch
        // only replaces it.
        return NetDiskApplication.mContext.getString(resToastId);
    }

}
