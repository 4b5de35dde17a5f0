/*
 * Shows the download and save footer for an image pager opened from a share link, acting on
 * whichever image is currently on screen. The hosting activity pushes the current CloudFile in
 * through setCurrentFile. When none has been pushed, getCurrentFile pulls it from a
 * ShareLinkImagePagerActivity host. Button actions go to a ShareFileOpPresenter built from the
 * FeedImageBean arguments, and the presenter calls back through IFileOpView. Its getSavePath
 * callback opens a folder picker, and the picked folder returns through onActivityResult to
 * updateSavePath. Create it through newInstance, since onCreateView reads the bean from the
 * arguments.
 */
package com.baidu.netdisk.module.sharelink.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.module.sharelink.IFileOpPresenter;
import com.baidu.netdisk.module.sharelink.IFileOpView;
import com.baidu.netdisk.module.sharelink.ShareFileOpPresenter;
import com.baidu.netdisk.share.personalinfo.service.PersonalPageServiceDelegate;
import com.baidu.netdisk.share.preview.model.FeedImageBean;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.module.sharelink.ShareLinkActivity;
import com.baidu.netdisk.util.DialogHelper;
import com.baidu.netdisk.util.ToastHelper;

import java.util.ArrayList;

public class ShareLinkImageOperationFragment extends BaseFragment implements IFileOpView {
    public static final String TAG = "FeedImageOperationFragmentView";
    public static final int REQUEST_CODE = 10001;
    public static final String EXTRA_IMAGE_BEAN = "extra_image_bean";
    public LinearLayout mFooterOerationLayout;
    public View mDownload;
    public View mSave;
    public FeedImageBean mImageBean;
    public IFileOpPresenter mFileOpPresenter;
    public CloudFile mFile;
    /**
     * Starting folder for the save-path picker; onActivityResult replaces it with each confirmed
     * pick, so the next picker opens at the last chosen folder.
     */
    public CloudFile mCurrentSelPath = new CloudFile("/\u6211\u7684\u8d44\u6e90");

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root and attachToRoot false, so the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_feed_imagepager_footer,null,false);
        Bundle bundle = getArguments();
        // getArguments is only filled by newInstance; a fragment built any other way has no bundle
        // here and fails on the next line.
        mImageBean = bundle.getParcelable(EXTRA_IMAGE_BEAN);
        mSave = view.findViewById(R.id.layout_save);
        mDownload = view.findViewById(R.id.layout_download);
        mFooterOerationLayout = (LinearLayout)view.findViewById(R.id.layout_footer_operation);
        // Passing this fragment as the presenter's view routes the presenter's results to the
        // IFileOpView callbacks below.
        mFileOpPresenter = new ShareFileOpPresenter(mImageBean.mShareId,
                mImageBean.mAlbumId,
                mImageBean.mUk,
                mImageBean.mSecKey,
                this);
        initListener();
        return view;
    }

    public void setVisible(boolean visible) {
        // Only hides the save button and never shows it again, so once the share is found to be
        // the user's own, save stays hidden for this fragment.
        if(isMyselfFile()) {
            mSave.setVisibility(View.GONE);
        }
        mFooterOerationLayout.setVisibility(visible?View.VISIBLE:View.GONE);
    }
    
    // Checks whether the shared file's uk belongs to the signed-in account
    private boolean isMyselfFile(){
        // A share with no uk is treated as someone else's.
        if(TextUtils.isEmpty(mImageBean.mUk)) {
            return false;
        }
        // Compares against the account uid when one exists, otherwise against the numeric uk as
        // text; for example, with an empty uid and uk 123, mUk must equal "123".
        if(TextUtils.isEmpty(AccountUtils.getInstance().getUid())){
            return mImageBean.mUk.equals(String.valueOf(AccountUtils.getInstance().getUk()));
        }else{
            return mImageBean.mUk.equals(AccountUtils.getInstance().getUid());
        }
    }

    private void initListener() {
        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // May still be null when the activity has no current bean or no footer fragment
                // yet; the click is then ignored after a debug log.
                CloudFile currentFile = getCurrentFile();
                if (currentFile == null) {
                    DebugLog.debug(TAG,"cloudFile is Null");
                    return;
                }
                NetdiskStatisticsLog.logMtjEvent("mtj_w_04");

                FileStatistics.reportFileTypeEvent(
                        "PersonalPage_Category_Download_Click",
                        currentFile.filename);
                // Without a dlink there is nothing to download, so only a failure toast appears.
                if(TextUtils.isEmpty(currentFile.dlink)){
                    ToastHelper.showAppResToast(R.string.download_failed_normal);
                }else{
                    // Wrapped in a one-element list because the presenter and DialogHelper both
                    // take lists.
                    ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
                    cloudFiles.add(currentFile);

                    mFileOpPresenter.deleteFiles(cloudFiles);
                    DialogHelper.handleLivePhotoDownload(getActivity(), cloudFiles,true);
                    PersonalPageServiceDelegate.getShareLinkCount(getActivity(), null,
                            mImageBean.mUk, mImageBean.mShareId);
                }
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloudFile currentFile = getCurrentFile();
                if (currentFile == null) {
                    DebugLog.debug(TAG,"cloudFile is Null");
                    return;
                }
                // An mFrom of 101 copies the single file through the presenter, which may call
                // getSavePath for a destination; any other value opens the share link page for the
                // whole share instead.
                if(101==mImageBean.mFrom){
                    ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
                    cloudFiles.add(currentFile);
                    mFileOpPresenter.copyFiles(cloudFiles);
                }else{
                    ShareLinkActivity.startShareLinkActivity(getActivity(),mImageBean.mShareId,mImageBean.mUk,mImageBean.mUsername, null);
                }
            }
        });
    }

    /**
     * Lazily fills mFile from the host activity on the first miss, then keeps returning that
     * cached file until setCurrentFile replaces it; returns null under any other host.
     */
    public CloudFile getCurrentFile() {
        if (mFile == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ShareLinkImagePagerActivity) {
                mFile = ((ShareLinkImagePagerActivity) activity).getCurrentFile();
                DebugLog.debug(TAG, "getFileByActivity");
            }
        }
        return mFile;
    }


    public void setCurrentFile(CloudFile cloudFile) {
        // cloudFile must not be null, because the log line calls getFilePath on it.
        DebugLog.debug(TAG,"set File:"+cloudFile.getFilePath());
        mFile = cloudFile;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDownloadFileSuccess() {
        // Only download success gives feedback; the failure and save callbacks have empty bodies.
        ToastHelper.showResToast(getContext(), R.string.download_file_all_added);
    }

    @Override
    public void onDownloadFileFailed() {

    }

    @Override
    public void onSaveFileSuccess(ArrayList<String> list, String s) {

    }

    @Override
    public void onSaveFileFailed() {

    }

    /**
     * Puts the bean in the argument bundle, so onCreateView can read it again after the fragment
     * is recreated.
     */
    public static ShareLinkImageOperationFragment newInstance(FeedImageBean feedImageBean) {
        ShareLinkImageOperationFragment fragment = new ShareLinkImageOperationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_IMAGE_BEAN,feedImageBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getSavePath() {
        // REQUEST_CODE is matched in onActivityResult to accept only this picker's result.
        LocalFileCaller.startSelectFolderActivityForResult(this, LocalFileCaller.getSelectFolderActivity2CopyByUserStyle(),mCurrentSelPath, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results, or a missing intent, leave mCurrentSelPath and the
        // presenter's save path unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
            mCurrentSelPath = data.getParcelableExtra(LocalFileCaller.getSelectFolderActivity2SelectPath());
            mFileOpPresenter.updateSavePath(mCurrentSelPath.getFilePath());
        }

    }
}
