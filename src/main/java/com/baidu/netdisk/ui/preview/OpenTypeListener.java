/*
 * Decides how to open a cloud file once its open type is known. The start and resolved callbacks
 * each build a fresh DlinkOpenListener from the stored context, paths, category and extension,
 * then forward to it. Start reports NO_DEFAULT_APP_ERROR, and resolved passes on the direct link
 * to be bound. The result callback checks the context, the network and forbidden names, then
 * routes by file name. Known MIME types launch OpenFileDialog with the file's details as extras.
 * Documents, music and archives open the StrengthenAppList screen with an app type, and anything
 * else gets an unsupported-file toast.
 */
package com.baidu.netdisk.ui.preview;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.NetDiskLog;
import com.baidu.netdisk.module.toolbox.StrengthenAppList;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenDlinkListener;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenTypeListener;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;

public class OpenTypeListener implements IAppRecommendOpenTypeListener {
    public static final String TAG = "AppRecommendOpenTypeListener";

    public Context mContext;
    public String mName;
    public int mCategory;
    public ArrayList<String> mPaths;
    public CloudFile mFile;
    public int mConvertOption;

    public OpenTypeListener(String name, int category, Context context, CloudFile file, ArrayList<String> paths, int convertOption) {
        mName = name;
        mContext = context;
        mFile = file;
        mCategory = category;
        mPaths = paths;
        mConvertOption = convertOption;
    }

    @Override
    public void onOpenTypeStart() {
        // NO_DEFAULT_APP_ERROR is not LOCAL_FILE_ERROR, so the DlinkOpenListener reacts by opening
        // the recommend dialog.
        IAppRecommendOpenDlinkListener openDlinkListener = createDlinkListener();
        if (openDlinkListener != null){
            openDlinkListener.onOpenFileError(AppRecommendHelper.OpenFileError.NO_DEFAULT_APP_ERROR);
        }
    }

    @Override
    public void onOpenTypeResolved(String dlink) {
        IAppRecommendOpenDlinkListener openDlinkListener = createDlinkListener();
        if (openDlinkListener != null){
            openDlinkListener.onOpenDlink(dlink);
        }
    }

    /**
     * Returns null when the context or paths are gone. Otherwise it wraps the single category in a
     * one-element list and takes the extension from the file's path.
     */
    private IAppRecommendOpenDlinkListener createDlinkListener(){
        if (mContext == null || mPaths == null){
            NetDiskLog.w(TAG, "context资源被回收");
            return null;
        } else {
            ArrayList<Integer> categoryList = new ArrayList<>(1);
            categoryList.add(mCategory);
            return new DlinkOpenListener(mContext, mPaths, categoryList, FileUtils2.getExtension(mFile.getFilePath()));
        }
    }

    @Override
    public void onOpenTypeResult(int type) {
        if (mContext == null) {
            NetDiskLog.w(TAG, "context资源被回收");
            return;
        }

        // The network is checked before the name, so an offline user sees the network toast even
        // for a forbidden file.
        if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
            ToastHelper.showResToast(BaseApplication.getInstance().getApplicationContext(), com.baidu.netdisk.R.string.network_exception_message);
            return;
        }

        // A null name skips the forbid check and goes on to the type checks as null.
        if (mName != null && FileType.isForbidPreview(mName)) {
            ToastHelper.showResToast(mContext, com.baidu.netdisk.R.string.unsupported_file_to_open);
            return;
        }

        // Order matters: a name matching a known MIME type opens the dialog, even if it would also
        // count as a document, music or archive.
        if (OpenFileHelper.isKnownMimeType(mName)) {
            String remotePath = CloudFileHelper.getSuffixAfterColon(mFile.getFilePath(), mName);

            Intent intent = new Intent(mContext, OpenFileDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path", remotePath);
            intent.putExtra("size", mFile.getSize());
            intent.putExtra("server_md5", mFile.getServerMD5());
            intent.putExtra("fid", String.valueOf(mFile.getFileId()));
            intent.putExtra("file_name", mFile.getFileName());
            intent.putExtra("parent_path", mFile.getParent().getFilePath());
            // 分类 1 为视频
            final boolean isVideo = 1 == mFile.getCategory() ? true : false;
            intent.putExtra("isVideo", isVideo);
            // Only video intents carry data: a server path URI built from the file path and the
            // account's bduss.
            if (isVideo) {
                intent.setData(CloudFileContract.Files.getServerPathUri(mFile.getFilePath(), AccountUtils.getInstance().getBduss()));
            }
            // 分类 7 为 BT 种子
            if (7 == mFile.getCategory()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("TOTAL_FILE_REST", "BT_YUN_FILE_REST");
                intent.putExtra("EXTRA_KEY_IS_BT", true);
                // For torrents, file_name is overwritten with mName, replacing the
                // mFile.getFileName() value put earlier.
                intent.putExtra("file_name", mName);
            }
            // Zero counts as a valid option; only negative values leave the extra out.
            if (mConvertOption >= 0) {
                intent.putExtra("convert_option", mConvertOption);
            }
            mContext.startActivity(intent);
        } else if (FileType.isDoc(mName)) {
            // Documents and archives both use app type 2 and music uses 3; the three branches
            // differ only in that value.
            Intent intent = new Intent(mContext, StrengthenAppList.class);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if(FileType.isMusic(mName)){
            // 音频查找播放器
            Intent intent = new Intent(mContext, StrengthenAppList.class);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (FileType.isZipOrRarFile(mName)) {
            // 压缩包显示应用列表
            Intent intent = new Intent(mContext, StrengthenAppList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 2);
            mContext.startActivity(intent);
        } else {
            // Any name that none of the type checks accept ends here with the unsupported-file
            // toast.
            ToastHelper.showResToast(mContext, com.baidu.netdisk.R.string.unsupported_file_to_open);
        }

    }
}
