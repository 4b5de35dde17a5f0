/*
 * Shows the download button of a share-link page and starts downloads of the files chosen in the
 * hosting ShareLinkActivity. newInstance packs the share ID, user key, extraction code and origin
 * into arguments. onCreateView unpacks them and builds a ShareFileOpPresenter with this fragment
 * as its view, and onClick hands the current selection to that presenter. The button label and
 * enabled state follow the selection count, which onResume refreshes. The IFileOpView download
 * callbacks either finish the activity or re-enable the button.
 */
package com.baidu.netdisk.module.sharelink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.share.personalinfo.service.PersonalPageServiceDelegate;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 提供分享文件下载功能啊
 **/
public class DownloadOPFragment extends BaseFragment implements View.OnClickListener, IFileOpView {
    //日志TAG
    public static final String TAG = "DownloadOPFragment";

    /**
     * Argument keys written by newInstance and read back in onCreateView and onClick.
     */
    public static final String ARG_KEY_SHAREID = "arg_key_shareid";
    public static final String ARG_KEY_USERKEY = "arg_key_userkey";
    public static final String ARG_KEY_PRIVATE_KEY = "arg_key_peivate_key";
    public static final String ARG_KEY_FROMWHERE = "arg_key_fromwhere";

    //shareID
    public String mShareID;
    //userKey
    public String mUserKey;
    //提取码
    public String mPrivateKey;
    //选中的文件
    public List<CloudFile> mChoosedItem = null;
    //下载按钮
    public Button mDownloadButton;

    //文件操作对象
    public IFileOpPresenter mFileOpPresenter;

    //创建实例
    public static final DownloadOPFragment newInstance(final String shareID, final String userKey,
            final int fromWhere, final String privateKey) {
        DownloadOPFragment fragment = new DownloadOPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_SHAREID, shareID);
        args.putString(ARG_KEY_USERKEY, userKey);
        args.putInt(ARG_KEY_FROMWHERE, fromWhere);
        args.putString(ARG_KEY_PRIVATE_KEY, privateKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutView = inflater.inflate(R.layout.fragment_share_file_download, null, false);
        mDownloadButton = (Button)mLayoutView.findViewById(R.id.fragment_share_file_download_button);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        mShareID = getArguments().getString(ARG_KEY_SHAREID);
        mUserKey = getArguments().getString(ARG_KEY_USERKEY);
        mPrivateKey = getArguments().getString(ARG_KEY_PRIVATE_KEY);
        mDownloadButton.setOnClickListener(this);
        mFileOpPresenter = new ShareFileOpPresenter(mShareID, mUserKey, mPrivateKey, this);
        return mLayoutView;
    }

    @Override
    public void onDownloadFileSuccess() {
        // Skips all UI work when the activity is gone or already finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        //2、清空选中文件(已选中条目清零)
        clearItems();
        ToastHelper.showDownloadStartToast();
        getActivity().finish();
    }

    @Override
    public void onDownloadFileFailed() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Undoes the disable done at the start of onClick so the user can try again.
        mDownloadButton.setEnabled(true);
    }

    @Override
    public void onSaveFileFailed() {

    }

    @Override
    public void onSaveFileSuccess(final ArrayList<String> savePaths, final String privatekey) {

    }

    @Override
    public void getSavePath() {
    }

    @Override
    public void onClick(final View v) {
        // Disabled first so repeated taps cannot start a second download while this click is being
        // handled.
        mDownloadButton.setEnabled(false);

        NetdiskStatisticsLog.recordOldEvent("mtj_w_04");

        // The cast requires the host to be ShareLinkActivity; an empty or null selection ends the
        // click without starting a download.
        mChoosedItem = ((ShareLinkActivity)getActivity()).getChooseItem();
        if (CollectionUtils2.isEmpty(mChoosedItem)) {
            return;
        }

        int size = mChoosedItem.size();
        int fromWhere = getArguments().getInt(ARG_KEY_FROMWHERE);
        for (int i = 0; i < size; i++) {
            if (mChoosedItem.get(i) != null) {
                // fromWhere 1 marks the personal-page origin and picks the PersonalPage event
                // name. Any other value counts as a share page, including the Bundle default 0
                // when the argument is missing. Null entries are skipped.
                if (1 == fromWhere) {
                    FileStatistics.reportFileTypeEvent("PersonalPage_Category_Download_Click",
                            mChoosedItem.get(i).filename);
                } else {
                    FileStatistics.reportFileTypeEvent("Share_Category_Download_Click",
                            mChoosedItem.get(i).filename);
                }
            }
        }
        if (1 == fromWhere) {
            PersonalPageServiceDelegate.getShareLinkCount(getActivity(), null, mUserKey, mShareID);
        }
        ToastHelper.showAppResToast(R.string.toast_file_begin_transfer);
        mFileOpPresenter.downloadFiles(getActivity(), mChoosedItem, 10, mUserKey, mShareID, mPrivateKey);

        // （ 分享落地页/下载按钮/单击 ）
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_link_down_page_click_down");
    }

    @Override
    public void onResume() {
        super.onResume();

        //1、更新当前选中条目
        ArrayList<String> choosedPath = ((ShareLinkActivity)getActivity()).getChoosePath();
        if (choosedPath == null) {
            changeSelected(0);
        } else {
            changeSelected(choosedPath.size());
        }

        mChoosedItem = ((ShareLinkActivity)getActivity()).getChooseItem();
    }

    public void clearItems() {
        // With no selection only the button is reset. Otherwise the list is emptied and replaced
        // with an immutable empty list, and the button goes back to its disabled, count-free
        // state.
        if (mChoosedItem == null) {
            initButton(0);
            return;
        }
        mChoosedItem.clear();
        mChoosedItem = Collections.emptyList();
        initButton(0);
    }

    private void initButton(final int count) {
        // Guards against calls made before onCreateView has found the button.
        if (mDownloadButton == null) {
            return;
        }
        // 初始化下载按钮
        String appString = NetDiskApplication.getInstance().getString(R.string.quick_action_download);
        // For example, count 3 gives the download label followed by (3) with the button enabled;
        // count 0 shows the bare label and disables the button.
        if (count == 0) {
            mDownloadButton.setText(appString);
            mDownloadButton.setEnabled(false);
        } else {
            mDownloadButton.setText(appString + "(" + count + ")");
            mDownloadButton.setEnabled(true);
        }
    }

    public void changeSelected(final int count) {
        //更新已选中条目
        initButton(count);
    }
}
