/*
 * Screen for choosing local files to upload to a cloud folder. The launch intent decides the
 * filter type, title, safety notice and which list fragment fills the container; the tab, quota
 * and path-selection fragments are placed around it. Fragments report back through the listener
 * interfaces: selection counts drive the select-all label and the OK button text, tab clicks
 * switch the list's tab, and the path button opens a folder picker whose result updates
 * mCurrentSel. Uploading turns the selected files into URIs, may first go through a privilege
 * guide, and hands them to the upload task manager with an interceptor whose onStart sets the
 * result and finishes the screen.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.ui.QuotaProgressBarFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardFragment;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.PathUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class UploadFileSelectActivity extends BaseActivity implements ISelectChangeListener,
        IFragmentInterface, ITabChangeListener, ICommonTitleBarClickListener {
    public static final String TAG = "UploadFileSelectActivity";
    /**
     * Extra key put into the returned intent with the value "close" whenever at least one file was
     * selected.
     */
    public static final String TO_CLOSE_BUCKETACTIVITY = "to_close_bucketactivity";
    public static final String TO_UPLOAD_PATH = "com.baidu.netdisk.TO_UPLOAD_PATH";
    /**
     * Extra key holding a FilterType ordinal; read in initByIntent, defaulting to EAllFiles when
     * absent.
     */
    public static final String FITER_TYPE = "com.baidu.netdisk.FITER_TYPE";
    /**
     * Kept in sync by onSelectedCountChanged; onRightButtonClicked passes its negation, so the
     * title-bar button toggles between select all and deselect all.
     */
    public boolean mIsSelectedAll = false;
    public String mTitle;
    /**
     * Safety notice banner; for image, audio and video it shows until its close icon has been
     * tapped once, because that tap is stored in PersonalConfig.
     */
    public RelativeLayout mSafetyLayout;

    public int mSelectedCount;
    /**
     * Request code that onActivityResult matches when the folder picker returns.
     */
    public static final int CREATE_FOLDER = 5;


    // 上传到文件路径
    public String path;

    public FilterType curType;
    /**
     * Set to this at the start of onCreate; used as the context that opens the transfer list.
     */
    public Activity mActivity;
    /**
     * Chosen target folder; starts as fromUpLoad in initView, is replaced by folder picker
     * results, and null means the root "/".
     */
    public CloudFile mCurrentSel;

    /** 上传页容器 */
    public LocalFileBaseFragment mContainerFragment;

    // fragment
    public QuotaProgressBarFragment mQuotaFragment;
    /**
     * Bottom fragment that shows the upload path and the OK button; it receives path changes and
     * the selected count.
     */
    public SelectPathFragment mSelectPathFragemnt;
    /**
     * Null for the document type, which has no tab fragment; onTabCountChanged checks for this.
     */
    public TabFragment mTabFragment;

    // 权益
    public IPrivilegeChangedGuideCallback mPrivilegeChangedGuideCallback;

    /**
     * 当前页面的状态
     */
    public int CURRENT_STATE = 0;

    /*track from which page */
    public int fromPage = -1;

    /**
     * fromUpLoad为初始的上传目标文件夹
     * */
    public CloudFile fromUpLoad;

    @Override
    public int getLayoutId() {
        return R.layout.upload_select_file_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = this;
        super.onCreate(savedInstanceState);
        // When PrivilegeCaller reports this permission state, the screen closes at once and the
        // rest of onCreate is skipped.
        if (PrivilegeCaller.isPermissionGroupPermission(mActivity)) {
            this.finish();
            return;
        }

    }

    @Override
    public void initView() {
        // Order matters: initByIntent sets curType, mTitle, fromUpLoad and mContainerFragment, and
        // initFragment and initTitleBar read them.
        initByIntent();

        initFragment();

        initTitleBar();

        // The initial target is the folder passed in by the launching screen; null falls back to
        // the root when uploading.
        mCurrentSel = fromUpLoad;
    }

    public void setTitleText(String title){
        mTitleBar.setMiddleTitle(title);
    }


    /**
     * Size limit for a parceled intent checked by checkParcel: 800 * 1024 = 819200 bytes.
     */
    public static final int PARCEL_SIZE_THRESHOLD = 800 * 1024;

    private void initTitleBar() {

        // A new title bar is created here only when none has been set yet.
        if(mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }

        // Only the document type gets a down arrow on the title, plus a tap target that opens the
        // document fragment's tab option dialog.
        if(curType==FilterType.EDocument) {
            Drawable dirty = getResources().getDrawable(R.drawable.arrow_down_black);
            // setBounds is needed because setCompoundDrawables draws nothing for a drawable
            // without bounds.
            dirty.setBounds(0, 0, dirty.getMinimumWidth(), dirty.getMinimumHeight());

            TextView middleTextView = mTitleBar.getMiddleTextView();
            if (null != middleTextView) {
                middleTextView.setCompoundDrawables(null, null, dirty , null);
                middleTextView.setCompoundDrawablePadding(10);
                middleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mContainerFragment instanceof UploadFileDocumentFragment){
                            ((UploadFileDocumentFragment)mContainerFragment).showTabOptionDialog();
                        }
                    }
                });
            }
        }

        mTitleBar.setMiddleTitle(mTitle);
        mTitleBar.setTopTitleBarClickListener(this);
        // Starts as select all; onSelectedCountChanged switches it once every item on the page is
        // selected.
        mTitleBar.setRightLabel(R.string.select_all);
    }

    private void initFragment() {
        // Documents get no tab fragment, so mTabFragment stays null for that type.
        if (curType != FilterType.EDocument) {
            mTabFragment = new TabFragment();
            mTabFragment.setInterfaceListener(this);
        }

        mSelectPathFragemnt = new SelectPathFragment();
        mQuotaFragment = new QuotaProgressBarFragment();

        mSelectPathFragemnt.setInterfaceListener(this);

        // 通过上一个界面传过来的上传路径来设置当前的上传路径
        mSelectPathFragemnt.setFirstUploadPath(fromUpLoad, fromPage);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tab fragment is placed only for types other than all files and documents; for all
        // files it is created but never attached.
        if (curType != FilterType.EAllFiles && curType != FilterType.EDocument) {
            ft.replace(R.id.fragment_tab, mTabFragment);
        }
        // mContainerFragment must already be set by initByIntent.
        ft.replace(R.id.fragment_container, mContainerFragment);
        ft.replace(R.id.fragment_quota, mQuotaFragment);
        ft.replace(R.id.fragment_select_path, mSelectPathFragemnt);
        // commitAllowingStateLoss commits even after the activity state was saved, at the cost of
        // the transaction being lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 获取初始化信息
     */
    private void initByIntent() {
        Intent intent = getIntent();
        // Without an intent the screen finishes and no extras are read.
        if (intent == null) {
            finish();
            return;
        }
        mSafetyLayout = (RelativeLayout) findViewById(R.id.safety_notice_layout);
        findViewById(R.id.safety_close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSafetyLayout != null){
                    mSafetyLayout.setVisibility(View.GONE);
                    PersonalConfig.getInstance().putBoolean("key_upload_page_click_safety_close", true);
                    PersonalConfig.getInstance().commit();
                }
            }
        });
        // True until the close icon has been tapped once; it decides whether image, audio and
        // video show the safety notice.
        boolean isTipsNotClick = !PersonalConfig.getInstance().getBoolean("key_upload_page_click_safety_close");
        // Initial target folder from the launching screen; may be null.
        fromUpLoad = intent.getParcelableExtra("com.baidu.netdisk.FROM_UPLOAD_PATH");

        fromPage = intent.getIntExtra("com.baidu.netdisk.FROM_PAGE", -1);

        // The extra holds a FilterType ordinal; when it is absent the default EAllFiles gives the
        // all-files list and no safety notice.
        curType = FilterType.values()[intent.getIntExtra(FITER_TYPE, FilterType.EAllFiles.ordinal())];
        if (curType == FilterType.EImage) {
            // Image and video lists are scoped by the optional "buket_id" extra.
            String bucketId = intent.getStringExtra("buket_id");
            DebugLog.debug(TAG, "bucketId rec= " + bucketId);
            mTitle = getResources().getString(R.string.choose_pic);
            mSafetyLayout.setVisibility(isTipsNotClick ? View.VISIBLE : View.GONE);
            mContainerFragment = UploadFileImageFragment.newInstance(bucketId);

        }else if(curType==FilterType.EAudio){
            mTitle = getResources().getString(R.string.choose_audio);
            mSafetyLayout.setVisibility(isTipsNotClick ? View.VISIBLE : View.GONE);
            mContainerFragment = new UploadFileAudioFragment();
        } else if (curType == FilterType.EVideo) {
            mTitle = getResources().getString(R.string.choose_video);
            String bucketId = intent.getStringExtra("buket_id");
            mSafetyLayout.setVisibility(isTipsNotClick ? View.VISIBLE : View.GONE);
            mContainerFragment = UploadFileVideoFragment.newInstance(bucketId);
        }else if(curType==FilterType.EDocument){
            mTitle = getResources().getString(R.string.choose_doc);
            mSafetyLayout.setVisibility(View.GONE);
            mContainerFragment = new UploadFileDocumentFragment();
            findViewById(R.id.line).setVisibility(View.GONE);

        }else if(curType == FilterType.EAllFiles){
            mTitle = getResources().getString(R.string.choose_file);
            mSafetyLayout.setVisibility(View.GONE);
            mContainerFragment = new SDCardFragment();

        }else {
            // Any other type finishes the screen.
            finish();
        }

        // The activity receives selection counts from every container type; only list-based
        // fragments also report tab counts and take tab changes.
        mContainerFragment.setSelectChangeListener(this);
        if (mContainerFragment instanceof UploadFileListBaseFragment) {
            ((UploadFileListBaseFragment) mContainerFragment).setTabChangeListener(this);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("update_select_page_show_count", String.valueOf(curType));

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the container fragment; super.onBackPressed is not called, so the
        // activity does not finish here by itself.
        mContainerFragment.onBackKeyPressed();

    }

    private void onButtonSelectOkClicked() {
        DebugLog.error("Upload-Module", "【点击上传按钮】UploadFileSelectActivity onButtonSelectOkClicked");
        uploadFiles();
    }

    private void uploadFiles() {
        DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles");
        //获取上传路径
        if (mCurrentSel == null) {
            // No selected folder means uploading to the root.
            path = "/";
        } else {
            path = mCurrentSel.getFilePath();
        }
        // A path that starts with the localized netdisk label has the label stripped: with a label
        // "L" and a path "L/docs", path becomes "/docs".
        final String netdisk = this.getString(R.string.category_netdisk);
        if (!TextUtils.isEmpty(path) && path.startsWith(netdisk)) {
            path = path.substring(netdisk.length());
        }

        // May be null; the loop and the returned-intent extra run only for a non-empty list, while
        // an empty list still reaches uploadPrepare with no URIs.
        List<FileItem> items = mContainerFragment.getSelectedFiles();

        UploadUtils.reportUploadStart(curType);
        if (items != null) {
            //图片、视频点击上传统计
            if (curType == FilterType.EImage) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount("manual_entry_upload_choose_photo_upload", items.size());
            } else if (curType == FilterType.EVideo) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount("manual_entry_upload_choose_video_upload", items.size());
            }
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles items size " + items.size());
        } else {
            DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles items is null");
        }

        // items 为选中的 FileItem，uris 为对应的 Uri
        final Intent returnIntent = new Intent();
        // Collects type bytes that decide whether the privilege guide is checked below.
        HashSet<Byte> uploadTypeSet = new HashSet<>();
        ArrayList<Uri> uris = new ArrayList<>();
        if (items != null && items.size() != 0) {
            // Counts selected files whose path gives no URI; those are skipped and the rest still
            // upload.
            int emptyUrisCount = 0;
            for (FileItem item : items) {
                if(item == null){
                    DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles item is null");
                    continue;
                }
                // 过滤文件夹
                if (item.getFileType() == FileItem.FileType.EDirectory) {
                    DebugLog.debug(TAG, "SIZE  is directory continue");
                    DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles item is EDirectory");
                    continue;
                }
                Uri uri = PathUtils.getUri(item.getFilePath());
                if (uri == null) {

                    ++emptyUrisCount;
                    DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is null");
                    continue;
                }
                DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles uri is " + uri);
                uris.add(uri);
                // Video files add byte 52 to the type set, which leads to the privilege guide
                // check.
                if (FileType.isVideo(uri.toString())) {
                    uploadTypeSet.add((byte) 52);
                }
            }
            DebugLog.debug(TAG, "SIZE uris = " + uris.size());
            // One toast for any number of unusable files: 5 selected with 1 null URI shows the
            // toast once and uploads 4.
            if (emptyUrisCount > 0) {
                ToastHelper.showResToast(this, R.string.upload_file_all_empty);
                DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles 不支持空文件上传");
            }
            // Set only when something was selected; the launching screen reads it from the result.
            returnIntent.putExtra(TO_CLOSE_BUCKETACTIVITY, "close");
            DebugLog.verbose(TAG, "update upload times count");
            NetdiskStatisticsLog.recordOldEvent("fileupload_times");
        }

        // && binds tighter than ||, so the guide is checked when the set has 51 and the type is
        // not image, or whenever the set has 52.
        if (uploadTypeSet.contains((byte) 51) && curType != FilterType.EImage
                || uploadTypeSet.contains((byte) 52)) {
            // The callback captures uris and returnIntent, so the upload resumes with the same
            // selection after the guide.
            mPrivilegeChangedGuideCallback = new IPrivilegeChangedGuideCallback() {
                @Override
                public void onShowGuide(HashSet<Byte> uploadType) {
                    if (!UploadFileSelectActivity.this.isFinishing()) {

                        DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles onShowGuide type " + uploadType);

                        // Passes itself so the dialog reports back through onGuideFinish.
                        PrivilegeCaller.startUploadDialogActivity(UploadFileSelectActivity.this,
                                uploadType, this);
                    }
                }

                @Override
                public void onGuideFinish(int dialogGuideHelperGuideResult) {
                    // Only the helper's finish result continues the upload; any other result drops
                    // it and leaves the screen open.
                    if (dialogGuideHelperGuideResult == PrivilegeCaller.getPrivilegeChangedGuideHelper2GuideResultFinish()) {

                        DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles onGuideFinish result " + dialogGuideHelperGuideResult);
                        // After the guide, the upload finishes with RESULT_OK without opening the
                        // transfer list; path is read from the field at this point, not when the
                        // guide started.
                        uploadPrepare(uris, path, new ITransferInterceptor() {

                            @Override
                            public void onStart() {
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            }

                            @Override
                            public void onStop() {

                            }

                        });
                    }
                }
            };
            //展示权益引导时，由引导结束的回调继续上传
            if (PrivilegeCaller.showPrivilegeChangedGuideHelperUploadGuide(uploadTypeSet, false, mPrivilegeChangedGuideCallback)) {

                DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles showPrivilegeChangedGuideHelperUploadGuide");
                // Returning leaves the upload to onGuideFinish; when no guide is shown, the code
                // falls through to the direct upload.
                return;
            }
        }
        // Direct upload: onStart sets RESULT_OK, opens the upload tab of the transfer list and
        // finishes.
        uploadPrepare(uris, path, new ITransferInterceptor() {

            @Override
            public void onStart() {
                DebugLog.error("Upload-Module", "【组装上传文件信息】UploadFileSelectActivity uploadFiles pass");
                setResult(RESULT_OK, returnIntent);
                TransferApiCaller.startTransferListTabUploadActivity(mActivity);
                finish();
            }

            @Override
            public void onStop() {

            }

        });
    }

    final void uploadPrepare(ArrayList<Uri> uris, String targetPath, ITransferInterceptor interceptor) {
        // The request and the task manager both use the current account's bduss and uid.
        UploadTaskRequest request = new UploadTaskRequest(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(), new UploadAddTaskListener());
        // The toast maker is sized by uris.size(), so an empty selection gives a count of zero.
        UploadInfoGenerator generator = new UploadInfoGenerator(uris,
                CreateObjectCaller.createUploadToastMaker(uris.size()), targetPath, 1);
        // The interceptor goes to the task manager; onStart is where each caller here sets the
        // result and finishes, and each caller's onStop does nothing.
        TransferApiCaller.createUploadTaskManager(AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(), interceptor).addUploadTasks(generator, request, null);
    }

    private boolean checkParcel(final Intent intent) {
        // Measures the intent by writing it into a Parcel; dataSize is the number of bytes
        // written.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        final int size = parcel.dataSize();
        DebugLog.debug(TAG, "parcel data size = " + size);
        // At or above 819200 bytes it shows the too-many-files toast and returns true; below that
        // it returns false.
        if (size >= PARCEL_SIZE_THRESHOLD) {
            DebugLog.warn(TAG, "intent parcel is over limit, return");
            ToastHelper.showAppResToast(R.string.exceed_max_files_count);
            return true;
        }
        return false;
    }

    private void onButtonUploadPathClicked() {
        final List<FileItem> items = mContainerFragment.getSelectedFiles();
        //需要将当前选择的文件夹传过去
        int requestCode = 101;
        if (items == null || items.size() == 0) {
            requestCode = 100;
        }

        SelectFolderActivity.startActivityForResult(this, mCurrentSel, requestCode, CREATE_FOLDER);
    }

    /**
     * 选择上传路径后返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the folder picker that carries data is handled.
        if (requestCode == CREATE_FOLDER && resultCode == RESULT_OK && data != null) {

            CloudFile resultFile = data.getParcelableExtra("SELECT_PATH");
            // A missing SELECT_PATH extra keeps the previous folder, but the path fragment is
            // still refreshed.
            if (resultFile != null) {
                mCurrentSel = resultFile;
            }
            mSelectPathFragemnt.setUploadPath(mCurrentSel);

            // When files are already selected, choosing a folder starts the upload straight away.
            List<FileItem> items = mContainerFragment.getSelectedFiles();
            if (items != null && items.size() != 0)
                onButtonSelectOkClicked();
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Passes the opposite of the current state; the fragment's count callback then updates
        // mIsSelectedAll and the label.
        mContainerFragment.selectAll(!mIsSelectedAll);
    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void clickUnUploadTab() {
        // Tab 0 is used by the un-uploaded click and tab 1 by the all click.
        if (mContainerFragment instanceof UploadFileListBaseFragment) {
            ((UploadFileListBaseFragment) mContainerFragment).changeTabState(0);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("update_select_page_tab_unuploaded_click", String.valueOf(curType));

    }

    @Override
    public void clickAllUploadTab() {
        if (mContainerFragment instanceof UploadFileListBaseFragment) {
            ((UploadFileListBaseFragment) mContainerFragment).changeTabState(1);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("update_select_page_tab_all_click", String.valueOf(curType));

    }

    @Override
    public void clickUploadPathBtn() {
        onButtonUploadPathClicked();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("update_select_page_select_path_click", String.valueOf(curType));

    }

    @Override
    public void clickSelectOkBtn() {
        // The upload call comes first, so the statistics and the refresh flag are still recorded
        // when the upload waits on the privilege guide.
        onButtonSelectOkClicked();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("update_select_page_upload_btn_click", String.valueOf(curType));
        if(mSelectPathFragemnt.isCurrentRootPath()){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("update_select_page_select_path_is_root", String.valueOf(curType));
        }

        //上传之后设置刷新文件列表的配置标志
        PersonalConfig.getInstance().putBoolean("key_refresh_filelist", true);
    }

    @Override
    public void onSelectedCountChanged(int selectedCount, int pageCount) {
        this.mSelectedCount = selectedCount;
        // Select all counts only when the page has items: 3 of 3 selected shows deselect all,
        // while 0 of 0 stays on select all with the button disabled.
        if (pageCount > 0 && selectedCount == pageCount) {
            mIsSelectedAll = true;
            mTitleBar.setRightLabel(R.string.deselect_all);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("update_select_page_select_all_click", String.valueOf(curType), "1");

        } else {
            mIsSelectedAll = false;
            mTitleBar.setRightLabel(R.string.select_all);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("update_select_page_select_all_click", String.valueOf(curType), "0");

        }
        mTitleBar.setRightEnable(pageCount > 0 ? true : false);
        // The OK button text follows the selected count.
        mSelectPathFragemnt.setSelectOKBtnText(selectedCount);
    }

    @Override
    public void onTabCountChanged(int tabIndex, int count) {
        // Document screens have no tab fragment, so tab counts are ignored.
        if (mTabFragment == null) {
            return;
        }

        mTabFragment.setSpinnerListItemNum(tabIndex, count);
    }

    /**
     * 设置当前的状态
     *
     * @param nCurrentState 新的状态值
     */
    public void setCurrentState(int nCurrentState) {
        // Any int is accepted; getCurrentState returns the last value set, or 0 before any call.
        CURRENT_STATE = nCurrentState;
    }

    /**
     * 获取当前状态
     *
     * @return 当前状态
     */
    public int getCurrentState() {
        return CURRENT_STATE;
    }
}
