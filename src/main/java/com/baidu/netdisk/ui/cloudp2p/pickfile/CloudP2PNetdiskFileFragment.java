/*
 * Lets the user browse cloud folders and pick files to hand back to the hosting activity. Tapping
 * a folder row opens it, and tapping a file row enters selection mode, which slides in a bottom
 * bar whose button runs shareFile. The page id mFromPage, read from the fragment arguments, sets
 * the button label and decides where the selection goes: an activity result, an ITransFilePick
 * callback on channel 0 or 2, or SelectNetdiskFileActivity.onPickFiles. A path header follows the
 * current folder and turns breadcrumb clicks into openDir calls. onActivityResult chains the
 * empty-view upload flow and forwards picked images.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.view.FileCategoryAdapter;
import com.baidu.netdisk.ui.cloudp2p.ICloudP2PNetdiskBackView;
import com.baidu.netdisk.ui.cloudp2p.ITransFilePick;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.ui.widget.ShareGuidePopMenu;
import com.baidu.netdisk.util.ToastHelper;

import java.util.ArrayList;

/**
 * Implements several listeners, each for its own source: View clicks come from the cloud-image
 * list header, folder clicks come from the path header, and tip clicks come from the share guide
 * popup.
 */
public class CloudP2PNetdiskFileFragment extends BaseNetdiskFragment implements View.OnClickListener,
        ICloudP2PNetdiskBackView, FolderItemClickListener, ShareGuidePopMenu.ShareGuideTipsClickListener {
    public static final String TAG = "CloudP2PNetdiskFileFragment";

    /**
     * onActivityResult handles this request code only for RESULT_OK and routes the data by
     * mFromPage.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 1000;

    public View mPickCloudImageView;
    /**
     * Limits the share guide popup to one showing per fragment instance; changeListToEditMode
     * clears it after the first showing.
     */
    public boolean mNeedShowButton = true;

    public Bundle mBundle;
    /**
     * Page id supplied by the caller; shareFile handles 0, 1, 3, 4, 5 and 100 and only logs for
     * any other value.
     */
    public int mFromPage;
    public boolean mShowGuide;

    public FSFolderPathLayout mNetdiskPathHeader;

    // 底部显示条
    public View mBottomLayout;
    // 底部发送按钮
    public Button mSendButton;

    // 可选择文件数量
    public int mChooseLimit = -1;
    /**
     * Used with mChooseLimit on pages 4 and 5: a limit greater than zero caps the selection and
     * this text is toasted when the cap is passed, while the default of -1 means no cap.
     */
    public String mChooseLimitText = null;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // 底部编辑区
        ViewStub bottomVS = (ViewStub) rootView.findViewById(R.id.bottom_view_stub);
        // A ViewStub needs its layout resource set before inflate. setupBottomBar looks up views
        // inside the inflated bar, so it must run after inflate; it reads the arguments itself
        // because mFromPage is not read until further down.
        bottomVS.setLayoutResource(R.layout.push_bottom_bar_layout);
        bottomVS.inflate();
        setupBottomBar();

        ViewStub topVS = (ViewStub) rootView.findViewById(R.id.top_view_stub);
        // The path layout must be inflated before setupPathLayout finds R.id.folder_path inside
        // it.
        topVS.setLayoutResource(R.layout.fs_folder_path);
        topVS.inflate();
        setupPathLayout();

        mBundle = getArguments();
        // With no arguments the fields keep their current values, for example the choose limit
        // stays -1 (no cap).
        if (null == mBundle) {
            DebugLog.d(TAG, "mBundle = null");
        } else {
            mFromPage = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE");
            mShowGuide = mBundle.getBoolean("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE");
            mChooseLimit = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT", -1);
            mChooseLimitText = mBundle.getString("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT_TEXT", "");
        }

        mEmptyView = (EmptyView)rootView.findViewById(R.id.empty_view);
        mEmptyView.setUploadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs from the empty view's upload button. It passes the current folder as the
                // creation path unless at root, and source flag 2 inside the safe box or 0
                // otherwise. The start goes through the activity with request 11, the first step
                // of the chain in onActivityResult.
                Intent intent = new Intent(getActivity(), ConstantCaller.getHomeEntryActivity());
                if (!isRootDir()) {
                    intent.putExtra("create_folder_path", getCurrentFile());
                }
                intent.putExtra(ConstantCaller.getHomeEntryFragment2SourceFrom(), mIsInSafeBox ? 2 : 0);
                getActivity().startActivityForResult(intent, 11);
            }
        });

        ((FileCategoryAdapter)mCursorAdapter).setFromGudieView(mShowGuide);
        // The floating add button is kept hidden in this picker; cancelEditMode and
        // changeListToEditMode hide it again without this null check.
        if (null != mAddBtn) {
            mAddBtn.setCanShow(false);
            mAddBtn.initFrom(-1, getActivity());
        }

    }

    @Override
    public void initListAdapter() {
        // initView casts mCursorAdapter to FileCategoryAdapter, so this override must keep
        // creating that type.
        mCursorAdapter = new FileCategoryAdapter(this, mListView);
    }

    @Override
    public void initListHeaderView() {
        super.initListHeaderView();
        mPickCloudImageView = LayoutInflater.from(getContext()).inflate(R.layout.cloudp2p_pick_netdisk_file_cloudimage_header, null);
        mPickCloudImageView.setOnClickListener(this);
        // Reads the page id here too, so this method has it even if it runs before initView reads
        // the arguments.
        mBundle = getArguments();
        if (mBundle != null) {
            mFromPage = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE");
        }

        // Below API 14 the cloud-image header is added once here for every folder; from API 14 on,
        // showDirFile adds or removes it per folder instead. Page 100 never gets the header.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (mFromPage != 100) {
                mListView.addHeaderView(mPickCloudImageView);
            }
        }
    }

    @Override
    public void viewItem(final CreatorCursorWrapper<CloudFile> cursor, final int position) {
        // Column 3 of the cursor holds the type that CloudFileContract.isDirectory tests. Folders
        // are entered with their directory type reset to 0; a file tap selects that row in edit
        // mode instead of opening it.
        if (CloudFileContract.isDirectory(cursor.getInt(3))) {
            CloudFile cloudFile = cursor.createItem();
            cloudFile.setDirectoryType(0);
            enterDirectory(cloudFile);
        } else {
            showEditModeView(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化底部分享栏
     */
    public void setupBottomBar() {
        mBottomLayout = findViewById(R.id.push_bottom_layout);
        mSendButton = (Button) findViewById(R.id.push_file_btn);
        // Label by page: 4 gives send, 5 gives extra, 100 gives add file, and anything else,
        // including no arguments (default -1), gives share.
        if (null != getArguments()
                && getArguments().getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", -1) == 4) {
            mSendButton.setText(R.string.pickfile_send);
        } else if (null != getArguments()
                && getArguments().getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", -1) == 5) {
            mSendButton.setText(R.string.pickfile_extra);
        } else if (null != getArguments()
                && getArguments().getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", -1) == 100) {
            mSendButton.setText(R.string.add_file);
        } else {
            mSendButton.setText(R.string.pickfile_share);
        }
        mSendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareFile();
            }

        });

        // Send stays disabled until edit mode enables it, and both bottom views start hidden.
        mSendButton.setEnabled(false);

        mBottomEmptyView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
    }

    final void shareFile() {
        Intent intent;
        // Pages 0 and 3 return the bundle built by addPickFileArguments as the activity result and
        // close the activity. Building it may also log the pand statistic.
        if (mFromPage == 0) {
            intent = new Intent();
            intent.putExtras(addPickFileArguments(getSelectedItemsPosition(), false));
            getActivity().setResult(Activity.RESULT_CANCELED, intent);
            getActivity().finish();
        } else if (mFromPage == 3) {
            intent = new Intent();
            intent.putExtras(addPickFileArguments(getSelectedItemsPosition(), false));
            getActivity().setResult(Activity.RESULT_CANCELED, intent);
            getActivity().finish();
        } else if (mFromPage == 1) {
            // Page 1 logs the guide confirmation event and leaves the activity open.
            Bundle bundle = addPickFileArguments(getSelectedItemsPosition(), false);
            bundle.putInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", mFromPage);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("guide_sharefile_pan_ok");
        } else if (mFromPage == 4) {
            if (getActivity() instanceof ITransFilePick) {
                ArrayList<Integer> positions = getSelectedItemsPosition();
                // Example: with a limit of 3, selecting 4 rows shows the limit toast and sends
                // nothing; a limit of -1 or 0 skips the check. Page 4 delivers on channel 0 and
                // page 5 on channel 2.
                if (mChooseLimit > 0 && positions.size() > mChooseLimit) {
                    ToastHelper.showAppTextToast(mChooseLimitText);
                    return;
                }
                Bundle args = getPickFiles(positions);
                ((ITransFilePick)getActivity()).onPickExtras(0, args);
            }
        } else if (mFromPage == 5) {
            if (getActivity() instanceof ITransFilePick) {
                ArrayList<Integer> positions = getSelectedItemsPosition();
                if (mChooseLimit > 0 && positions.size() > mChooseLimit) {
                    ToastHelper.showAppTextToast(mChooseLimitText);
                    return;
                }
                Bundle args = getPickFiles(positions);
                ((ITransFilePick)getActivity()).onPickExtras(2, args);
            }
        } else if (mFromPage == 100) {
            // Page 100 delivers the files only when hosted by SelectNetdiskFileActivity; with any
            // other host nothing happens.
            if (getActivity() instanceof SelectNetdiskFileActivity) {
                Bundle args = getPickFiles(getSelectedItemsPosition());
                ((SelectNetdiskFileActivity)getActivity()).onPickFiles(args);
            }
        } else {
            DebugLog.d(TAG, "setupBottomBar 走不到这里");
        }
    }

    /**
     * Maps selected positions to CloudFile items and skips any position that yields null, so the
     * list can be shorter than positions. The adapter's total item count is added beside it.
     */
    private Bundle getPickFiles(ArrayList<Integer> positions) {
        Bundle bundle = new Bundle();
        ArrayList<CloudFile> files = new ArrayList<>();

        for (int index = 0; index < positions.size(); index++) {
            CloudFile file = getItem(positions.get(index));
            if (null != file) {
                files.add(file);
            }
        }

        bundle.putParcelableArrayList("com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_SELECT_FILES", files);
        bundle.putInt("com.baidu.netdisk.ui.cloudp2p.ui.SelectNetdiskFileActivity.EXTRA_ALL_FILES_COUNT", getAdapterCount());

        return bundle;
    }

    /**
     * Scans the selected items, and the pand flag becomes true as soon as any file name passes
     * FileType.isPand. The statistic uses positions.size(), so with 3 selected positions and one
     * pand file it logs the multi-choice event once.
     */
    private Bundle addPickFileArguments(ArrayList<Integer> positions, boolean android2_2) {
        Bundle bundle = new Bundle();
        int size = positions.size();
        ArrayList<Long> fileLists = new ArrayList<>();
        boolean isPand = false;
        for (int index = 0; index < size; index++) {
            CloudFile cloudFile = getItem(positions.get(index));
            if (null != cloudFile) {
                fileLists.add(cloudFile.id);
                isPand = isPand || FileType.isPand(cloudFile.filename);
            }
        }
        bundle.putBoolean("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE", mShowGuide);
        if (isPand) {
            statisticPand(size);
        }
        return bundle;
    }

    private void statisticPand(int size) {
        // More than one selected position logs the multi-file event; otherwise the single-file
        // event is logged.
        if (size > 1) {
            UBCStatistics.onEventStatistics("2407", "doc",
                    "",
                    "mul_choice",
                    "file_mul_pand","");
        } else {
            UBCStatistics.onEventStatistics("2407", "doc",
                    "",
                    "mul_choice",
                    "file_pand","");
        }
    }

    public void setupPathLayout(){
        // The header starts at root "/" with the netdisk category as its first item. Clicks on it
        // come back through onFolderItemClicked.
        mNetdiskPathHeader = (FSFolderPathLayout) findViewById(R.id.folder_path);
        mNetdiskPathHeader.setFolderItemClickListener(this);
        mNetdiskPathHeader.setFirstItemText(R.string.category_netdisk);
        mNetdiskPathHeader.refreshViews("/");
    }

    @Override
    public void cancelEditMode() {
        // Leaving edit mode disables send and hides the bottom bar again.
        super.cancelEditMode();
        mSendButton.setEnabled(false);
        mBottomLayout.setVisibility(View.GONE);
        mAddBtn.setCanShow(false);
    }

    @Override
    public void changeListToEditMode() {
        super.changeListToEditMode();
        mAddBtn.setCanShow(false);

        // Send is enabled on entry to edit mode; after that, selectItem and onSelectAllClick keep
        // it in step with the selection count.
        mSendButton.setEnabled(true);
        startBottomBarAnim();
        // 显示分享到好友的引导
        if (mShowGuide && mNeedShowButton) {
            ShareGuidePopMenu guidePopMenu = new ShareGuidePopMenu(getActivity(), R.drawable.cloudp2p_share_select_file_ok_guide);
            guidePopMenu.showScreenBottom(mBottomLayout);
            guidePopMenu.setTipsClickListener(this);
            mNeedShowButton = false;
        }
    }

    private void startBottomBarAnim() {
        // The bar is made visible before the animation starts, so the slide-in can be seen.
        mBottomLayout.setVisibility(View.VISIBLE);
        Animation bottomAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_bar_show);
        mBottomLayout.startAnimation(bottomAnim);
    }

    @Override
    public void showDirFile(CloudFile dirFile, boolean isCreate) {
        // The breadcrumb is updated before super.showDirFile loads the folder.
        mNetdiskPathHeader.refreshViews(dirFile.getFilePath());
        // 网盘页面支持图片选择，入口在list view header上, 只有api level >= 14才支持，并且此控件只在根目录展示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // From API 14 on, the cloud-image header appears only at root and never for page 100;
            // every other folder removes it.
            if (isRootDir() && mFromPage != 100) {
                mListView.addHeaderView(mPickCloudImageView);
            } else {
                mListView.removeHeaderView(mPickCloudImageView);
            }
        }
        super.showDirFile(dirFile, isCreate);
    }

    @Override
    public void initTitleBarListener() {
        // Requires the hosting activity to be a BaseActivity; otherwise the cast throws
        // ClassCastException.
        mTitleBar = ((BaseActivity)getActivity()).getTitleBar();
        mTitleBar.setSelectedModeListener(this);
    }

    @Override
    public void onFolderItemClicked(View view, String path) {
        // Empty paths and the folder already shown are ignored. Edit mode is cancelled before the
        // new folder opens.
        if (!TextUtils.isEmpty(path) && !path.equals(mCurrentDir.getFilePath())) {
            cancelEditMode();
            openDir(new CloudFile(path));
        }
    }

    @Override
    public void selectItem(int position) {
        super.selectItem(position);
        updateSendButtonStatus();
    }

    private void updateSendButtonStatus() {
        // Send is enabled only while at least one item is selected; for example, deselecting the
        // last item disables it.
        mSendButton.setEnabled(selectedItems.size() > 0);
    }

    @Override
    public void onSelectAllClick() {
        super.onSelectAllClick();
        updateSendButtonStatus();
    }

    @Override
    public void onClick(View view) {
        // Only the cloud-image header root reaches this listener's action.
        if (view.getId() == R.id.cloudp2p_pick_netdisk_file_cloudimage_header_root) {
            onPickCloudImageButtonClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 11:
            // Request 11 is the empty-view upload entry. A result code of 13 with data means the
            // returned intent is itself started, for request 14.
            if (resultCode == 13 && data != null) {
                startActivityForResult(data, 14);
            }
            break;
        case 14:
            // Request 14 returns the URIs to upload under EXTRA_STREAM and a target folder; with
            // no URI list nothing is queued.
            if (data != null) {
                ArrayList<Uri> uris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                String targetPath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
                if (uris == null) {
                    return;
                }
                UploadInfoGenerator infoGenerator;
                UploadTaskRequest request;
                // The upload request carries the current account's BDUSS and uid. The info
                // generator gets a toast maker sized to the URI count, and both are handed to the
                // "upload_service" task manager.
                request = new UploadTaskRequest(AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid(), new UploadAddTaskListener());
                infoGenerator = new UploadInfoGenerator(uris, CreateObjectCaller.createUploadToastMaker(uris.size()), targetPath, 1);
                IUploadTaskManager uploadService = (IUploadTaskManager) getService("upload_service");
                uploadService.addUploadTasks(infoGenerator, request, null);
            }
            break;
        case REQUEST_CODE_PICK_IMAGE:
            if (resultCode == Activity.RESULT_OK) {
                // Picked images on page 4 or 5 go to the ITransFilePick host on channel 0 or 2.
                // Other pages return the data with result code 2 and close the activity.
                if (mFromPage == 4) {
                    if (getActivity() instanceof ITransFilePick) {
                        ((ITransFilePick)getActivity()).onPickResult(0, data);
                    }
                } else if (mFromPage == 5) {
                    if (getActivity() instanceof ITransFilePick) {
                        ((ITransFilePick)getActivity()).onPickResult(2, data);
                    }
                } else {
                    getActivity().setResult(2, data);
                    getActivity().finish();
                }
            }
            break;
        }
    }

    @Override
    public void onClickTipsRelativeView(int id) {
        // The guide tip acts the same as pressing the send button.
        shareFile();
    }

    private void onPickCloudImageButtonClick() {
    }

}
