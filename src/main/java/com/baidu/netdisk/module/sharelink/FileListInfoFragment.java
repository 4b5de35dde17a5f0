/*
 * Shows the contents of a shared link as a list the user can browse, and lets them save the
 * selected entries to their own storage or download them. onCreate reads the share id, uk and sec
 * key from the arguments. It builds two presenters: one lists directories and supplies the
 * adapter, the other copies, downloads, previews and updates the save path. It also asks the
 * service whether the remembered save path still exists. onActivityCreated sets up the host's
 * title bar and loads the root, and results come back through showDirSuccess or showDirError.
 * Opened folders are kept on a stack that back pops; multi-choice mode, entered automatically on
 * the first successful listing, drives the bottom save and download bar.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.certuser.CertificationLauncher;
import com.baidu.netdisk.certuser.CertificationSwitch;
import com.baidu.netdisk.certuser.CertificationUser;
import com.baidu.netdisk.certuser.CertificationUserCache;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.document.DocumentTypeFilter;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.main.caller.ShareConstantFacade;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.share.service.DownloadShareReportInfo;
import com.baidu.netdisk.shareappeal.ShareAppealStatus;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.ITransferGuide;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.TransferGuidePresenter;
import com.baidu.netdisk.ui.cloudp2p.sharelink.viewmodel.ShareLinkAppealViewModel;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.NumberParser;
import com.baidu.netdisk.wpfile.WpFileButton;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 分享连接转存
 */
public class FileListInfoFragment extends BaseFragment
        implements View.OnClickListener, BaseRecycleViewAdapter.OnItemClickListener, IChainInfoView, IFileOpView,
        ICommonTitleBarClickListener, ITitleBarSelectedModeListener {

    public static final String TAG = "FileListInfoFragment";

    /**
     * Argument keys that getInstance writes and onCreate reads back; the from-outside, source and
     * short-URL keys are inline literals in both places, so a spelling change must be made in
     * both.
     */
    public static final String EXTRA_SHARE_ID = "FileListInfoFragment_EXTRA_SHARE_ID";

    public static final String EXTRA_SHARE_UK = "FileListInfoFragment_EXTRA_UK_ID";

    public static final String EXTRA_SEC_KEY = "FileListInfoFragment_EXTRA_SEC_KEY";

    /**
     * Container of the file list; whenever the empty view is shown, this is hidden, and the other
     * way round.
     */
    public View mFileInfoView;

    /**
     * Bottom bar holding the save and download buttons; it is reassigned in initBottomOpBar to the
     * same view id.
     */
    public View mFileOpView;

    /**
     * Save button, hidden when the sharer's uk equals the logged-in user's uk.
     */
    public View mFileOpSave;

    /**
     * Download button; refreshWpConvertEntrance may rebind its label, icon and click handler.
     */
    public Button mFileOpDownload;

    /**
     * Taken from the list presenter in initListView, so the presenter built in onCreate must exist
     * before onCreateView runs.
     */
    public BaseRecycleViewAdapter mFileInfoAdapter;

    public IFileInfoPresenter mFileInfoPresenter;

    public IFileOpPresenter mFileOpPresenter;

    public CommonTitleBar mTitleBar;

    /**
     * Title shown at the root directory, loaded in onActivityCreated before the first enterDir
     * call.
     */
    public String mDefaultTitleBar;

    /**
     * Starting folder for the save-location picker; replaced by the stored path once its existence
     * is confirmed, or by the picker's result.
     */
    public CloudFile mCurrentSelPath = new CloudFile("/我的资源");

    /**
     * Request code for the folder picker; onActivityResult also handles a second, literal request
     * code.
     */
    public static final int REQUEST_CODE = 10001;

    public CloudFile mRoot = new CloudFile("/");

    /**
     * Directory being listed, starting at the root; enterDir loads it and updateTitleBar names it.
     */
    public CloudFile mCurrentDir = mRoot;

    /**
     * Parent directories of mCurrentDir; a folder click pushes onto it, and back pops it until it
     * is empty.
     */
    public Stack<CloudFile> mHistoryDir = new Stack<CloudFile>();

    /**
     * Set to false in onCreate when the share belongs to the current account; initBottomOpBar
     * reads it to hide the save button.
     */
    public boolean mIsSupportSaveOp = true;

    /**
     * True between enterMultiChoiceMode and exitMultiChoiceMode; it changes what item clicks, long
     * presses and back do.
     */
    public boolean mIsMultiChoiceMode = false;

    public EmptyView mEmptyView;

    /**
     * Makes the automatic enter-mode-and-select-all happen only on the first successful listing,
     * not on every folder opened later.
     */
    public boolean mIsFirstShowDir = true;

    /**
     * Chooses which share-source code enterDir passes to the list presenter.
     */
    public boolean mIsFromOutside = false;

    /**
     * Source label for statistics; it becomes null when the argument is missing, which the
     * TextUtils.isEmpty checks treat as empty.
     */
    public String mFrom = "";

    /**
     * Share credentials from the arguments; they stay null when the fragment was created without
     * arguments.
     */
    public String shareId = null;

    public String shareUk = null;

    public String secKey = null;

    /**
     * When true, a successful download start closes the host activity; downloadCloudFiles sets it
     * again before each download.
     */
    public boolean isNeedFinishAuto = true;
    
    /**
     * When empty, showDirError shows only the error and skips the appeal panel.
     */
    public String mShortUrl;
    
    /**
     * Save path read from PersonalConfig in onCreate and written back in onActivityResult after
     * the user picks a folder.
     */
    public String mTargetSavePath;
    /*
     * 创建入口
     */
    public static FileListInfoFragment getInstance(String id, String uk,
            String sec, boolean isFromOutside, String from, String shortUrl) {
        // Packs every value into the argument bundle, so a recreated fragment reads the same share
        // back in onCreate; nothing is validated here.
        FileListInfoFragment mFragment = new FileListInfoFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_SHARE_ID, id);
        args.putString(EXTRA_SHARE_UK, uk);
        args.putString(EXTRA_SEC_KEY, sec);
        args.putBoolean("FileListInfoFragment_EXTRA_FROM_OUTSIDE", isFromOutside);
        args.putString("chain_share_from", from);
        args.putString("com.baidu.netdisk.EXTRA_CHAIN_SHORT_URL", shortUrl);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null credentials, empty source and
        // saving allowed.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            shareId = bundle.getString(EXTRA_SHARE_ID);
            shareUk = bundle.getString(EXTRA_SHARE_UK);
            secKey = bundle.getString(EXTRA_SEC_KEY);
            mFrom = bundle.getString("chain_share_from");
            mIsFromOutside = bundle.getBoolean(
                    "FileListInfoFragment_EXTRA_FROM_OUTSIDE", false);
            // Compares the sharer's uk, parsed as a number, with the logged-in account's uk; when
            // they match, the save operation is turned off.
            if (NumberParser.parseLong(shareUk) == AccountUtils.getInstance().getUk()) {
                mIsSupportSaveOp = false;
            }
            mShortUrl = bundle.getString("com.baidu.netdisk.EXTRA_CHAIN_SHORT_URL");
        }

        mTargetSavePath = PersonalConfig.getInstance().getString("save_path_transfer");
        // Both presenters are built here, before onCreateView, because initListView takes the
        // adapter from mFileInfoPresenter.
        mFileOpPresenter = new ShareFileOpPresenter(shareId, shareUk, secKey, this);
        mFileInfoPresenter = new ChainInfoPresenter(shareId, shareUk, secKey,
                this);
        
        // 检查上次的保存路径是否存在
        CloudFileServiceHelper2.checkFilePathExists(getActivity(),
                mTargetSavePath, new FileIsExistResultReceiver(this, new Handler()));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated layout is stored in mLayoutView, which the appeal code in showDirError also
        // searches.
        mLayoutView = inflater.inflate(R.layout.fragment_file_list_info, null);
        mFileInfoView = findViewById(R.id.chain_info);
        mFileOpView = findViewById(R.id.file_op);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        // initListView must run first, because initBottomOpBar asks mFileInfoAdapter whether it
        // supports multi-choice mode.
        initListView();
        initBottomOpBar();
        return mLayoutView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title bar belongs to the host, so the host activity must be a BaseActivity or this
        // cast fails.
        mDefaultTitleBar = getString(R.string.netdisk_share);

        //获取titleBar
        mTitleBar = ((BaseActivity) getActivity()).getTitleBar();
        // The right button is disabled and onRightButtonClicked ignores it.
        mTitleBar.setRightEnable(false);
        mTitleBar.setBackLayoutVisible(true);
        // 显示标题
        mTitleBar.setMiddleTitle(mDefaultTitleBar);
        //监听返回，确认等按钮
        mTitleBar.setTopTitleBarClickListener(this);

        mTitleBar.setSelectedModeListener(this);

        // 多选模式下背景颜色
        mTitleBar.setSelectModeBackgroundResource(R.color.bg_dn_gray_black);

        // The first load of the root; the title bar has to be set up before this line, because
        // enterDir calls updateTitleBar.
        enterDir(mCurrentDir);
    }

    /**
     * 设置标题栏背景颜色
     * @param resId 颜色值
     */
    public void setSvipBarColor(int resId) {
        // Calls made before onActivityCreated has set mTitleBar are silently ignored.
        if (mTitleBar == null) {
            return;
        }

        mTitleBar.setBgColor(resId);
        mTitleBar.setSelectModeBackgroundColor(resId);
    }

    private void initListView() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFileInfoAdapter = mFileInfoPresenter.getAdapter();

        // Routes taps to onItemClick and long presses to onItemLongClick.
        mFileInfoAdapter.setOnItemCLickListener(this);
        mRecyclerView.setAdapter(mFileInfoAdapter);
    }

    private void initBottomOpBar() {
        mFileOpView = findViewById(R.id.file_op);
        mFileOpSave = findViewById(R.id.btn_save);
        mFileOpDownload = (Button) findViewById(R.id.btn_download);

        // The save button is visible only for shares that are not the user's own; the download
        // button is always visible.
        if (mIsSupportSaveOp) {
            mFileOpSave.setVisibility(View.VISIBLE);
        } else {
            mFileOpSave.setVisibility(View.GONE);
        }
        mFileOpDownload.setVisibility(View.VISIBLE);

        mFileOpDownload.setOnClickListener(this);
        mFileOpSave.setOnClickListener(this);

        // With a multi-choice adapter the bar stays hidden until enterMultiChoiceMode shows it;
        // otherwise it stays visible and acts on the current directory.
        if (mFileInfoAdapter.isSupportMultiChoiceMode()) {
            mFileOpView.setVisibility(View.GONE);
        } else {
            mFileOpView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * item 单击或小图标点击
     * 
     * @param path
     */
    @Override
    public void onItemClick(CloudFile path) {
        KernelLog.d(TAG, "path:" + path.getFilePath());

        // In multi-choice mode a tap only refreshes the buttons and the selected count; it never
        // opens the item.
        if (mIsMultiChoiceMode) {
            updateMultiChoiceView();
        } else {
            handlePreviewFile(path);
        }
    }

    /**
     * 点击处理,文件夹继续显示子目录，图片浏览，其他文件另行处理
     * 
     * @param path
     */
    private void handlePreviewFile(CloudFile path) {
        // The file type is decided from the file name and the directory flag.
        FileType type = FileType.getType(path.getFileName(), path.isDir());
        if (type == FileType.FOLDER) {
            // The current directory is pushed before switching, so handleViewBack can return to
            // it.
            mHistoryDir.push(mCurrentDir);
            mCurrentDir = path;
            enterDir(mCurrentDir);
        } else if (type == FileType.IMAGE) {
            // Every image in the adapter is handed to the presenter together with the clicked
            // image's position in that list.
            ArrayList<CloudFile> cloudFiles = mFileInfoAdapter
                    .getAllImageFiles();

            // With no images listed, the tap falls back to the non-image handling.
            if (CollectionUtils2.isEmpty(cloudFiles)) {
                KernelLog.d(TAG, "cloudFiles is empty");
                viewOtherFile(path);
                return;
            }

            int index = cloudFiles.indexOf(path);
            // A clicked file that indexOf cannot find (-1) is clamped to 0, so the first image is
            // used; for example, five images with a miss start at index 0.
            if (index < 0 || index >= cloudFiles.size()) {
                index = 0;
            }
            mFileOpPresenter.selectFiles(cloudFiles, index);
        } else {
            viewOtherFile(path);
        }
    }

    /**
     * item 长按
     * 
     * @param path
     */
    @Override
    public void onItemLongClick(CloudFile path) {
        // Long presses are ignored while already in multi-choice mode.
        if (mIsMultiChoiceMode) {
            return;
        }
        if (mFileInfoAdapter.isSupportMultiChoiceMode()) {
            // The fragment's flag and title bar switch first, then the adapter gets the pressed
            // item, then the buttons and count are refreshed.
            enterMultiChoiceMode();
            mFileInfoAdapter.enterMultiChoiceMode(path);
            updateMultiChoiceView();
        } else {
            KernelLog.d(TAG, "un support long click");
        }
    }

    private void enterDir(CloudFile path) {
        // Titles the bar with the path's last segment before the request is sent.
        updateTitleBar(path.getFilePath());

        // 发送请求到网络
        int from = mIsFromOutside ? ShareConstantFacade.getCreateShareFromCopy() : ShareConstantFacade.getCreateShareFromFriend();
        // The source code is the copy value for shares opened from outside and the friend value
        // otherwise.
        mFileInfoPresenter.selectFile(path, from);

        // The list stays hidden behind a loading state until showDirSuccess or showDirError
        // replaces it.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoading(R.string.loading);
        mFileInfoView.setVisibility(View.GONE);
    }

    private void viewOtherFile(CloudFile CloudFile) {
        mFileOpPresenter.renameFile(CloudFile);
    }

    @Override
    public void showDirSuccess() {
        KernelLog.d(TAG, "success");
        // Replaces the loading view with the list.
        mEmptyView.setVisibility(View.GONE);
        mFileInfoView.setVisibility(View.VISIBLE);

        // On the first listing only, the fragment enters multi-choice mode with no pressed item
        // and selects everything, so save and download start enabled for the whole share.
        if (mIsFirstShowDir) {
            enterMultiChoiceMode();
            mFileInfoAdapter.enterMultiChoiceMode(null);
            mFileInfoAdapter.selectAllFiles();
            updateMultiChoiceView();
            mIsFirstShowDir = false;
        }
    }

    @Override
    public void showDirError(@NonNull String errMsg) {
        KernelLog.d(TAG, "errMsg:" + errMsg);
        // The error text is shown with a failure icon in place of the list.
        mEmptyView.setVisibility(View.VISIBLE);

        mEmptyView.setLoadNoData(errMsg, R.drawable.null_recently_failed);
        mFileInfoView.setVisibility(View.GONE);
        // The appeal flow needs a short URL, and both the uk and the share id must parse as longs;
        // otherwise the method returns after showing the error.
        if (TextUtils.isEmpty(mShortUrl)) {
            return;
        }
        final long uk;
        final long shareLinkId;
        try {
            uk = Long.parseLong(shareUk);
            shareLinkId = Long.parseLong(shareId);
        } catch (Exception e) {
            return;
        }
        // The view model is scoped to this fragment, and the observers below are tied to its
        // lifecycle.
        ShareLinkAppealViewModel viewModel = new ViewModelProvider(this).get(ShareLinkAppealViewModel.class);
        viewModel.getShareAppealStatus().observe(this, shareAppealStatus -> {
            // A null status, or one where the appeal already succeeded, leaves the appeal panel as
            // it was.
            if (shareAppealStatus == null) {
                return;
            }

            if(shareAppealStatus.isAppealSuccess()) {
                return;
            }
            // Shows the appeal panel with the status tips as the button text; the button is
            // enabled only when canAppeal is true.
            View appealView = mLayoutView.findViewById(R.id.share_appeal_panel);
            appealView.setVisibility(View.VISIBLE);
            TextView appealBt = mLayoutView.findViewById(R.id.share_feedback_button);
            appealBt.setText(shareAppealStatus.getAppealStatusTips());
            appealBt.setOnClickListener(v -> {
                UBCStatistics.onEventStatistics("2543", "share", "click", "", "al_appeal_cli", "");
                // performClick passes its rectification data to this callback, which reports the
                // appeal with the short URL and the parsed share id.
                shareAppealStatus.performClick(v.getContext(),(rectificationData) -> {
                    viewModel.reportShareAppeal(this,mShortUrl,shareLinkId,rectificationData);
                    return null;
                });
            });
            appealBt.setEnabled(shareAppealStatus.canAppeal());
            UBCStatistics.onEventStatistics("2544", "share", "display", "", "al_appeal_dis", "");
            // With no cached user, the user counts as not certified.
            CertificationUser user = new CertificationUserCache().loadCertificationUser();
            boolean hasCertified = false;
            if (user != null) {
                hasCertified = user.hasCertified();
            }
            View certificationUserView = mLayoutView.findViewById(R.id.certification_user_enter);
            // The certification entry is shown only for users who are not certified and only when
            // the certification switch is open.
            if (!hasCertified && new CertificationSwitch().isOpen()) {
                certificationUserView.setVisibility(View.VISIBLE);
                UBCStatistics.onEventStatistics("2544", "share", "display", "", "al_ep_dis", "");
            } else {
                certificationUserView.setVisibility(View.GONE);
            }
            // The click listener is set even when the entry is hidden.
            certificationUserView.setOnClickListener(v -> {
                new CertificationLauncher().startCertification(v.getContext());
                UBCStatistics.onEventStatistics("2543", "share", "click", "", "al_ep_cli", "");
            });
        });
        // Shows a success or failure toast for the appeal report; null results are ignored.
        viewModel.getReportAppealResult().observe(this, result -> {
            if (result == null) {
                return;
            }

            if (result) {
                ToastHelper.showAppResToast(R.string.share_link_appeal_succeed_tips);
            } else {
                ToastHelper.showAppResToast(R.string.share_link_appeal_failed_tips);
            }
        });
        // Starts the fetch whose status reaches the first observer above.
        viewModel.getShareLinkAppealInfo(this, uk, shareLinkId);
    }

    @Override
    public void onCancelClick() {
        // Cancel in select mode behaves exactly like back.
        onBackButtonClicked();
    }

    @Override
    public void onSelectAllClick() {
        // Selects every file, then refreshes the buttons and the count.
        mFileInfoAdapter.selectAllFiles();
        updateMultiChoiceView();
    }

    @Override
    public void onBackButtonClicked() {
        // The first back press leaves multi-choice mode; later presses go up a directory.
        if (mIsMultiChoiceMode) {
            exitMultiChoiceMode();
        } else {
            handleViewBack();
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // 不做处理
    }

    private void updateTitleBar(String path) {
        // "/" shows the default title; any other path shows its last segment, for example "/a/b/c"
        // gives "c", and a path ending in "/" gives an empty title.
        String titleBar = mDefaultTitleBar;
        if (!"/".equals(path)) {
            titleBar = path.substring(path.lastIndexOf("/") + 1);
        }
        mTitleBar.setMiddleTitle(titleBar);
    }

    private void exitMultiChoiceMode() {
        mIsMultiChoiceMode = false;
        // Hides the bottom bar on every exit, including exits from onSaveFileSuccess and
        // onDownloadFileSuccess.
        mFileOpView.setVisibility(View.GONE);
        mTitleBar.switchToNormalMode();
        mFileInfoAdapter.exitMultiChoiceMode();
    }

    private void enterMultiChoiceMode() {
        mIsMultiChoiceMode = true;
        mFileOpView.setVisibility(View.VISIBLE);
        mTitleBar.switchToEditMode();
    }

    private void updateMultiChoiceView() {
        // When nothing is selected, save and download are disabled.
        if (mFileInfoAdapter.getSelectedCount() <= 0) {
            mFileOpSave.setEnabled(false);
            mFileOpDownload.setEnabled(false);
        } else {
            mFileOpSave.setEnabled(true);
            mFileOpDownload.setEnabled(true);
            // The document-conversion entrance is refreshed only when at least one file is
            // selected.
            refreshWpConvertEntrance();
        }
        // The title bar receives the selected count and the adapter's getRealCloudFileSize value.
        mTitleBar.setSelectedNum(mFileInfoAdapter.getSelectedCount(), mFileInfoAdapter.getRealCloudFileSize());
    }

    private void handleViewBack() {
        // With no parent directory left, back closes the host activity.
        if (mHistoryDir.size() > 0) {
            mCurrentDir = mHistoryDir.pop();
            enterDir(mCurrentDir);
        } else {
            KernelLog.d(TAG, "no history paths");
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        // After each action an extra statistics event is sent when the adapter is a
        // ChainInfoAdapter whose link expires within three days.
        if (view.getId() == R.id.btn_save) {
            saveCloudFiles();
            UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_save", "");
            BaseRecycleViewAdapter adapter = mFileInfoPresenter.getAdapter();
            if (adapter instanceof ChainInfoAdapter
                    && ((ChainInfoAdapter) adapter).isExpiredInThreeDays()) {
                UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_sa_urgt", "");
            }
        } else if (view.getId() == R.id.btn_download) {
            downloadCloudFiles();
            UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_download", "");
            BaseRecycleViewAdapter adapter = mFileInfoPresenter.getAdapter();
            if (adapter instanceof ChainInfoAdapter
                    && ((ChainInfoAdapter) adapter).isExpiredInThreeDays()) {
                UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_dl_urgent", "");
            }
        } else {
            KernelLog.d(TAG, "un support id:" + view.getId());
        }
    }

    private void saveCloudFiles() {
        // The event carries the source label only when one is known.
        if (!TextUtils.isEmpty(mFrom)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_info_page_save", mFrom);
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_info_page_save");
        }
        // Multi-choice adapters save their selection; other adapters save the current directory as
        // a single item.
        if (mFileInfoAdapter.isSupportMultiChoiceMode()) {
            mFileOpPresenter.copyFiles(mFileInfoAdapter.getSelectFiles());
            saveStatistic(mFileInfoAdapter.getSelectFiles());
        } else {
            ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
            cloudFiles.add(mCurrentDir);
            mFileOpPresenter.copyFiles(cloudFiles);
            saveStatistic(cloudFiles);
        }
    }

    private void downloadCloudFiles() {
        // When the storage-permission dialog is shown, the download is abandoned and the user has
        // to tap again after granting.
        if (new PermissionPresenter(getActivity()).showPermissionDialog(IPermission.STORAGE,
                11)) {
            return;
        }

        //上报分享文件下载
        DownloadShareReportInfo downloadShareReportInfo = new DownloadShareReportInfo(1, shareId, shareUk);
        // The share-download report is sent before the download request.
        new AutoIncreReporter().sendAutoIncreReport(getContext(), downloadShareReportInfo);

        ToastHelper.showAppResToast(R.string.toast_file_begin_transfer);

        // Reset before every download, so a success always closes the activity.
        isNeedFinishAuto = true;

        // 单纯为了统计
        if (!TextUtils.isEmpty(mFrom)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_info_page_download", mFrom);
        }

        // Multi-choice adapters download their selection; other adapters download the current
        // directory as a single item.
        if (mFileInfoAdapter.isSupportMultiChoiceMode()) {
            mFileOpPresenter.downloadFiles(getActivity(),
                    mFileInfoAdapter.getSelectFiles(), 10, shareUk, shareId, secKey);
        } else {
            ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
            cloudFiles.add(mCurrentDir);
            mFileOpPresenter.downloadFiles(getActivity(),
                    cloudFiles, 10, shareUk, shareId, secKey);
        }
    }

    @Override
    public void getSavePath() {
        KernelLog.i(TAG, "getSavePath = " + mCurrentSelPath);
        // Opens the folder picker at mCurrentSelPath; the choice comes back in onActivityResult
        // under REQUEST_CODE.
        LocalFileCaller.startSelectFolderActivityForResult(
                this,
                LocalFileCaller.getSelectFolderActivity2CopyByUserStyle(),
                mCurrentSelPath, REQUEST_CODE, getString(R.string.quick_action_save_to_other));
    }

    @Override
    public void onSaveFileSuccess(ArrayList<String> fileNames, String dir) {
        // A successful save leaves multi-choice mode.
        exitMultiChoiceMode();
    }

    /**
     * Its onReceive does nothing; onDestroyView unregisters it.
     */
    public BroadcastReceiver mLocalBroadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onDestroyView() {
        if (mLocalBroadReceiver != null) {
            // Setting the field to null makes a later onDestroyView skip this block.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLocalBroadReceiver);
            mLocalBroadReceiver = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onSaveFileFailed() {
        KernelLog.d(TAG, "save failed");
    }

    @Override
    public void onDownloadFileSuccess() {
        // Leaves multi-choice mode; when auto-finish is on, closes the activity if it is still
        // running and shows the download-start toast.
        exitMultiChoiceMode();
        Activity activity = getActivity();
        if (isNeedFinishAuto) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            ToastHelper.showDownloadStartToast();
        }
    }

    @Override
    public void onDownloadFileFailed() {
        KernelLog.d(TAG, "download failed");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked folder becomes the start folder, is saved under "save_path_transfer" for the
        // next onCreate, and is passed to the presenter.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null) {

            mCurrentSelPath = data
                    .getParcelableExtra(LocalFileCaller.getSelectFolderActivity2SelectPath());

            PersonalConfig.getInstance().putString("save_path_transfer", mCurrentSelPath.getFilePath());
            PersonalConfig.getInstance().commit();
            mFileOpPresenter.updateSavePath(mCurrentSelPath.getFilePath());
        }
        // For request 10010 with use_privilege set, a transfer guide starts, and its callback
        // enables saving for the current path.
        if (requestCode == 10010
                && resultCode == Activity.RESULT_OK
                && data != null) {
            boolean usePrivilege = data.getBooleanExtra("use_privilege", false);
            if (usePrivilege) {
                TransferGuidePresenter.startTransferGuide(getActivity(),
                        new ITransferGuide() {
                            @Override
                            public void showGuide() {
                                mFileOpPresenter.setSaveEnabled(mCurrentSelPath.getFilePath(), true);
                            }
                        });
            }
        }
    }

    private void saveStatistic(ArrayList<CloudFile> cloudFiles) {
        // Nothing is logged for a null or empty list, and null entries are skipped.
        if (cloudFiles == null || cloudFiles.size() == 0) {
            return;
        }

        for (CloudFile cloudFile : cloudFiles) {
            if (cloudFile == null) {
                continue;
            }
            // Each file counts once, in the first category it matches, checked in the order image,
            // video, document, zip, other.
            if (FileType.isImage(cloudFile.filename)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "save_to_my_netdisk_image_count");
            } else if (FileType.isVideo(cloudFile.filename)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "save_to_my_netdisk_video_count");
            } else if (FileType.isDoc(cloudFile.filename)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "save_to_my_netdisk_doc_count");
            } else if (FileType.isZipFile(cloudFile.filename)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "save_to_my_netdisk_zip_count");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "save_to_my_netdisk_other_count");
            }
        }
    }

    /**
     * 原生转换方式
     * @param convertType   文档类型
     * @param file          文件
     */
    private void doConvertByNative(int convertType, CloudFile file) {
        new DocumentTypeFilter().isSupportedByType(convertType);
    }

    /**
     * 刷新Wp文件转换入口
     */
    private void refreshWpConvertEntrance() {
        // Wraps the download button with the selected files; when bindClick returns true, a click
        // goes to doConvertByNative with the first selected file.
        ArrayList<CloudFile> cloudFiles = mFileInfoAdapter.getSelectFiles();
        WpFileButton wpButton = new WpFileButton(mFileOpDownload, cloudFiles);
        boolean isBindClick = wpButton.bindClick((convertInfo) -> {
            doConvertByNative(convertInfo.getConvertOption(), cloudFiles.get(0));
        });
        // 未命中转码，恢复下载按钮
        if (!isBindClick) {
            // With no conversion bound, the download label, icon and this fragment as listener are
            // put back, so onClick handles btn_download again.
            wpButton.setButton(getString(R.string.quick_action_download), R.drawable.edit_tools_download_btn, this);
        }
    }

    /**
     * 检查目标路径是否存在
     */
    private static class FileIsExistResultReceiver extends
            BaseResultReceiver<FileListInfoFragment> {
        /**
         * Receives the answer to the save-path check started in onCreate.
         */
        public FileIsExistResultReceiver(FileListInfoFragment owner,
                Handler handler) {
            super(owner, handler, null);
        }

        @Override
        public void onSuccess(@NonNull FileListInfoFragment owner, @Nullable Bundle data) {
            super.onSuccess(owner, data);
            // A missing bundle counts as "does not exist"; an existing path replaces
            // mCurrentSelPath, so the picker opens there.
            boolean isExist = data != null && data.getBoolean("com.baidu.netdisk.EXTRA_FILE_PATH_EXIST");
            KernelLog.d("FileListInfoFragment", "isExist:" + isExist + " targetPath:" + owner.mTargetSavePath);
            if (isExist) {
                owner.mCurrentSelPath = new CloudFile(owner.mTargetSavePath);
            }
        }
    }

    /**
     * 获取文件信息的结果回调
     */
    private static class FileMetaResultReceiver extends WeakRefResultReceiver<ChainInfoActivity> {

        public FileMetaResultReceiver(ChainInfoActivity owner, Handler handler) {
            super(owner, handler);
        }

        @Override
        public void onHandlerSuccessResult(@NonNull ChainInfoActivity owner, @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(owner, resultData);
            if (resultData != null) {
                GetMetaResponse metaResponse = resultData.getParcelable("com.baidu.netdisk.RESULT");
                if (metaResponse == null) {
                    processFail(owner, resultData);
                    return;
                }

                ArrayList<CloudFile> newFiles = checkFiles(metaResponse.info);
                if (CollectionUtils2.isEmpty(newFiles)) {
                    KernelLog.d("FileListInfoFragment", "FileMetaResultReceiver::onResult::files == null ");
                    processFail(owner, resultData);
                    return;
                }

                // More than one remaining file is only logged.
                if (newFiles.size() != 1) {
                    KernelLog.d("FileListInfoFragment", "newFiles.size() = " + newFiles.size());
                }
            }
        }

        @Override
        public void onHandlerFailedResult(@NonNull ChainInfoActivity owner, @Nullable Bundle resultData) {
            super.onHandlerFailedResult(owner, resultData);
            processFail(owner, resultData);
        }

        private void processFail(ChainInfoActivity owner, Bundle resultData) {
            KernelLog.i("FileListInfoFragment", "do noting");
        }

        private ArrayList<CloudFile> checkFiles(CloudFile[] cloudFiles) {
            // A null or empty array gives null, which the caller's isEmpty check treats like an
            // empty list.
            if (cloudFiles == null || cloudFiles.length == 0) {
                return null;
            }
            ArrayList<CloudFile> newFiles = new ArrayList<CloudFile>(cloudFiles.length);
            for (CloudFile file : cloudFiles) {
                // Only entries with a nonzero id are kept; for example, ids 5 and 0 give a
                // one-element list.
                if (file.id != 0) {
                    newFiles.add(file);
                }
            }
            return newFiles;
        }
    }
}
