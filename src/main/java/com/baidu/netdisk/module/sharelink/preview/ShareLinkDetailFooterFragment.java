/*
 * Shows the download and save buttons in the footer of a shared-link preview, and turns button
 * taps into save or download requests for that share. The arguments Bundle is built by one of the
 * two factory methods. In onCreateView, parseParams copies it into the public fields.
 * setCurrentPath supplies the path that later taps pass on. Save always opens ShareLinkActivity,
 * and so does download for ordinary shares. For zip shares, download instead queues a direct dlink
 * download and records each processed file in the offline resources provider.
 */
package com.baidu.netdisk.module.sharelink.preview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.module.sharelink.ShareLinkActivity;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.share.personalinfo.service.PersonalPageServiceDelegate;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.download.DlinkFileInfo;
import com.baidu.netdisk.transfer.task.download.M3u8FileInfo;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.util.ToastHelper;

/**
 * 查看分享链接Fragment
 *
 */
public class ShareLinkDetailFooterFragment extends BaseFragment implements View.OnClickListener{

    public static final String TAG = "FeedDetailFooterFragment";
    /**
     * Bundle keys. The dlink, file name, size and is_zip entries are written only by the
     * five-argument factory.
     */
    public static final String ARG_KEY_SHARE_ID = "share_id";
    public static final String ARG_KEY_USER_KEY = "user_key";
    public static final String ARG_KEY_USER_NAME = "user_name";
    public static final String ARG_KEY_DLINK = "dlink";
    public static final String ARG_KEY_FILENAME = "file_name";
    public static final String ARG_KEY_SIZE = "size";
    public static final String ARG_KEY_IS_ZIP = "is_zip";
    // 分享ID
    public String mShareId;
    public String mUserKey;
    public String mUserName;
    // 是否自己分享
    public boolean mIsMyFolder;
    /**
     * Set only in zip mode. Otherwise the Bundle getters leave them null, 0 and false.
     */
    public String mDlink;
    public String mFileName;
    public long mSize;
    public boolean mIsZip;
    //底部按钮view
    public Button mfooterDownLoad;
    public Button mfooterSave;

    /**
     * Stays null until setCurrentPath is called, so a tap before that passes a null path.
     */
    public String mSharePath;

    /**
     * Writes no is_zip entry, so mIsZip reads false and both buttons go through ShareLinkActivity.
     */
    public static ShareLinkDetailFooterFragment newInstance(String sid, String uk, String uname) {
        ShareLinkDetailFooterFragment fragment = new ShareLinkDetailFooterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_SHARE_ID, sid);
        args.putString(ARG_KEY_USER_KEY, uk);
        args.putString(ARG_KEY_USER_NAME,uname);
        fragment.setArguments(args);
        return fragment;
    }
    /*
     *压缩包文件,直接通过dlink下载
     *
     */
    public static ShareLinkDetailFooterFragment newInstance(String sid, String uk, String dlink,
                                                            String namem, long size){
        ShareLinkDetailFooterFragment fragment = new ShareLinkDetailFooterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_SHARE_ID, sid);
        args.putString(ARG_KEY_USER_KEY, uk);
        args.putString(ARG_KEY_DLINK, dlink);
        args.putString(ARG_KEY_FILENAME, namem);
        args.putLong(ARG_KEY_SIZE, size);
        // This flag switches both click paths to zip handling. No user name is stored in this
        // mode, so mUserName stays null.
        args.putBoolean(ARG_KEY_IS_ZIP,true);
        fragment.setArguments(args);
        return fragment;
    }
    public ShareLinkDetailFooterFragment() {
    }

    /**
     * Copies arguments only when the signed-in uk is positive. With no uk, myUk is null and every
     * field keeps its default: mIsMyFolder is false and the ids are null. For example, uk 123
     * gives "123". If the user_key argument is also "123", the share is the user's own and the
     * save button is hidden.
     */
    private void parseParams() {
        long uk = AccountUtils.getInstance().getUk();
        String myUk = uk > 0 ? String.valueOf(uk) : null;
        if (!TextUtils.isEmpty(myUk)) {
            mIsMyFolder = myUk.equals(getArguments().get(ARG_KEY_USER_KEY));
            mShareId = getArguments().getString(ARG_KEY_SHARE_ID);
            mUserKey = getArguments().getString(ARG_KEY_USER_KEY);
            mUserName = getArguments().getString(ARG_KEY_USER_NAME);

            mDlink = getArguments().getString(ARG_KEY_DLINK);
            mFileName = getArguments().getString(ARG_KEY_FILENAME);
            mSize = getArguments().getLong(ARG_KEY_SIZE);
            mIsZip = getArguments().getBoolean(ARG_KEY_IS_ZIP);
        }
    }

    /**
     * Can be called before or after the view exists. The value is read only when a button is
     * tapped.
     */
    public void setCurrentPath(String path) {
        mSharePath = path;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle save) {
        // Must run before the save button is set up, because mIsMyFolder decides that button's
        // visibility.
        parseParams();
        mLayoutView = inflater.inflate(R.layout.fragment_feed_imagepager_footer, null, false);
        mLayoutView.setBackgroundResource(R.drawable.toolbar_background);
        // 下载按钮
        mfooterDownLoad = (Button) mLayoutView.findViewById(R.id.layout_download);
        mfooterDownLoad.setOnClickListener(this);
        mfooterDownLoad.setOnClickListener(this);
        // 保存按钮
        mfooterSave = (Button) mLayoutView.findViewById(R.id.layout_save);
        // 如果是自己分享的,隐藏这个保存按钮
        if (mIsMyFolder) {
            // For the user's own share the save button is hidden and also gets no listener.
            mfooterSave.setVisibility(View.GONE);
        } else {
            mfooterSave.setOnClickListener(this);
        }
        return mLayoutView;
    }


    @Override
    public void onClick(final View v) {
        // Both buttons share this listener and are told apart by view id.
        int i = v.getId();
        if (i == R.id.layout_save) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("PersonalPage_Share_Detail_Transfer_Click");
            // Ordinary shares pass the current path. Zip shares pass null instead.
            if(!mIsZip){
                ShareLinkActivity.startShareLinkActivityFromPersonal(getActivity(), mShareId, mUserKey, mUserName, mSharePath,
                        "action.SAVE");
            }else {
                ShareLinkActivity.startShareLinkActivityFromPersonal(getActivity(), mShareId, mUserKey, mUserName, null,
                        "action.SAVE");
            }
        } else if (i == R.id.layout_download) {
            PermissionPresenter redpoint=new PermissionPresenter(getActivity());
            // If the storage permission dialog is shown, the tap ends here without starting a
            // download.
            if(redpoint.showPermissionDialog(IPermission.STORAGE_PERMISSIONS,11)){
                return ;
            }
            // The value 1 is passed as pageIndex to both generators in the zip branch. The other
            // branch ignores it.
            clickFooterDownload(1);

        }
    }

    private void clickFooterDownload(final int pageIndex) {
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("PersonalPage_Share_Detail_Download_Click");
        // Zip branch: builds the CloudFile directly from the stored dlink, name and size plus the
        // current path, then queues it with the download service.
        if (mIsZip){
            CloudFile fileInfo = new CloudFile();
            fileInfo.dlink = mDlink;
            fileInfo.filename = mFileName;
            fileInfo.size = mSize;
            fileInfo.path = mSharePath;
            // A null safe URL and a download size of 0 are handed to the generators as-is.
            final String fileSafeUrl = null;
            final long downloadSize = 0;
            IFileInfoGenerator fileInfoGenerator =
                    TransferServiceFactory.createPersonalDlinkFileInfoGenerator(mUserKey, mShareId,
                            null, downloadSize, pageIndex, 1, false, null);
            ITaskGenerator taskGenerator = TransferServiceFactory.createPersonalDlinkTaskGenerator(null, mUserKey, mShareId,
                    fileSafeUrl, pageIndex);
            // Stored in final locals so the anonymous listener below can read them when the
            // callback fires.
            final String bduss = AccountUtils.getInstance().getBduss();
            final Context appContext = getContext().getApplicationContext();
            IDownloadProcessorFactory downloadProcessFactory = TransferServiceFactory.createOtherFileDownloadProcessorFactory(
                    fileInfoGenerator, taskGenerator, new OnProcessListener() {

                        @Override
                        public void onProcessStatus(int status) {

                        }

                        @Override
                        public void onFileProcessed(int requestCode, FileInfo2 info) {
                            if (info == null) {
                                return;
                            }
                            if (info instanceof DlinkFileInfo) {

                                DlinkFileInfo fileInfo = (DlinkFileInfo) info;
                                new OfflineResourcesProviderHelper(bduss)
                                        .insertShareResource(appContext, requestCode, fileInfo.serverPath,
                                                fileInfo.uk, fileInfo.shareId, fileInfo.fid, fileInfo.taskType);
                            }else if (info instanceof M3u8FileInfo) {


                                // Maps the m3u8 task mode to the stored task type. Mode 3 becomes
                                // 2, and any other mode, for example 0, becomes 1.
                                int taskType = 1;
                                M3u8FileInfo m3u8File = (M3u8FileInfo)info;
                                if (m3u8File.mTaskMode == 3) {
                                    taskType = 2;
                                } else {
                                    taskType = 1;
                                }
                                new OfflineResourcesProviderHelper(bduss)
                                        .insertShareResource(appContext, requestCode, m3u8File.serverPath,
                                                m3u8File.mUk, m3u8File.mShareId,
                                                m3u8File.mFid, taskType);
                            }
                        }
                    });
            // Hands the file and its processor factory to the download service. The third and
            // fourth arguments are null and 0.
            IDownloadTaskManager downloadTaskManager = (IDownloadTaskManager) getService("download_service");
            downloadTaskManager.addTask(fileInfo, downloadProcessFactory, null, 0);

            // Runs right after queuing, without waiting for the download to finish, then shows the
            // download toast.
            PersonalPageServiceDelegate.getShareLinkCount(getActivity(), null, mUserKey, mShareId);
            ToastHelper.showAppResToast(R.string.personalpage_datail_album_download);

        }else {
            // Ordinary shares hand the download to ShareLinkActivity with the current path and the
            // "action.DOWNLOAD" action.
            ShareLinkActivity.startShareLinkActivityFromPersonal(getActivity(),
                    mShareId, mUserKey, mUserName, mSharePath, "action.DOWNLOAD");
        }

    }

}
