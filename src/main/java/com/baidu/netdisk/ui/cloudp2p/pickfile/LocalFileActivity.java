/*
 * Lets the user pick local files of one category and hands them back to the caller. initParams
 * reads the caller's settings from the intent extras. initView then asks initFileFragment for a
 * category fragment and hosts it next to a quota fragment. The fragment reports selection counts
 * through onSelectedCountChanged, which drives the share button, the select-all label and the
 * over-limit flag. Pressing share runs onShareButtonClick, which may show a permission guide
 * before doShare returns the selected files. The album category opens another instance of this
 * activity for the chosen album, and onActivityResult passes that instance's result straight
 * through.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.QuotaProgressBarFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener$_CC;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.AppFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.AudioFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.BucketFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.DocFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.PhotoFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.VideoFragment;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashSet;

public class LocalFileActivity extends BaseActivity implements View.OnClickListener, IPrivilegeChangedGuideCallback, ISelectChangeListener, ICommonTitleBarClickListener {
    public static final String TAG = "LocalFileActivity";

    /**
     * Read by initFileFragment to choose the category; when the extra is missing it falls back to
     * FILE_CATEGORY_BUCKET.
     */
    public static final String EXTRA_FILE_CATEGORY = "com.baidu.netdisk.ui.cloudp2p.pickfile.LocalFileActivity.EXTRA_FILE_CATEGORY";

    /**
     * Written by the album click listener and read in the photo case; a null or empty name shows
     * the recent photos title.
     */
    public static final String EXTRA_BUCKET_ID = "com.baidu.netdisk.ui.cloudp2p.pickfile.LocalFileActivity.EXTRA_BUCKET_ID";

    public static final String EXTRA_BUCKET_NAME = "com.baidu.netdisk.ui.cloudp2p.pickfile.LocalFileActivity.EXTRA_BUCKET_NAME";

    /**
     * Request code for the nested album instance; onActivityResult forwards a result only for this
     * code.
     */
    public static final int REQUEST_CODE_PICK_FILE = 1;

    /**
     * Category codes matched by initFileFragment's switch; doShare also logs the current one as
     * text in its statistics count.
     */
    public static final int FILE_CATEGORY_PHOTO = 0;

    public static final int FILE_CATEGORY_BUCKET = 1;

    public static final int FILE_CATEGORY_VIDEO = 2;

    public static final int FILE_CATEGORY_AUDIO = 3;

    public static final int FILE_CATEGORY_DOC = 4;

    public static final int FILE_CATEGORY_APK = 5;

    public static final int FILE_CATEGORY_ALL = 6;

    public static final int RECENT_PHOTO_HEIGHT_LIMIT = 200;

    public static final int RECENT_PHOTO_WIDTH_LIMIT = 200;

    /**
     * Holds the list and the selection; every selection query, select-all and back press goes
     * through this fragment.
     */
    public LocalFileBaseFragment mLocalFileFragment;

    // 当前正在展示的文件类型
    public int mFileCategory;

    public Button mShareButton;

    // 是否已经全选
    public boolean mIsSelectedAll;

    public int mFromPage;
    public Bundle mBundle;
    public int mMessageType;
    /**
     * Zero or below means no limit, because onSelectedCountChanged compares against it only when
     * it is positive.
     */
    public int mSelectedCountMax;
    /**
     * Recomputed on every count change; while true, pressing share only shows a toast naming the
     * limit.
     */
    public boolean mIsOutOfSelectedCountMax;
    /**
     * Built in onShareButtonClick for the permission guide; it shares only when the guide reports
     * its finish code.
     */
    public IPrivilegeChangedGuideCallback mPrivilegeChangedGuideCallback;
    public int mSelectedCount;
    public TextView mCompressQualityText;
    public View mCompressQualityLayout;

    /**
     * Copies every extra of b into an intent for this activity; the album listener uses it to
     * reopen the page on one album.
     */
    public static Intent getIntent(Context context, Bundle b) {
        Intent intent = new Intent(context, LocalFileActivity.class);
        intent.putExtras(b);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is added, so this runs ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cloudp2p_local_file_activity;
    }

    @Override
    public void initParams() {
        super.initParams();
        // With no extras the three fields keep 0, so no selection limit applies and doShare takes
        // the branch that returns the files as a result.
        mBundle = getIntent().getExtras();
        if (mBundle == null) {
            DebugLog.d(TAG, "mBundle = null");
        } else {
            mFromPage = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE");
            mSelectedCountMax = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILE_SELECTED_COUNT_MAX");
            mMessageType = mBundle.getInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_MESSAGE_TYPE");
        }
    }

    @Override
    public void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setTopTitleBarClickListener(this);
        mTitleBar.setRightLabel(R.string.select_all);

        // initFileFragment also sets the title and mFileCategory, so it needs mTitleBar to exist
        // first.
        mLocalFileFragment = initFileFragment();
        mLocalFileFragment.setSelectChangeListener(this);
        QuotaProgressBarFragment quotaProgressBarFragment = new QuotaProgressBarFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, mLocalFileFragment);
        transaction.replace(R.id.quota_fragment_container, quotaProgressBarFragment);
        // Allowing state loss lets the commit go ahead even after state was saved, at the cost of
        // the transaction being dropped on restore.
        transaction.commitAllowingStateLoss();

        mShareButton = (Button) findViewById(R.id.share_button);
        mShareButton.setOnClickListener(this);
        // Starts disabled with a count of 0 until the fragment reports a selection.
        updateShareButtonStatus(0);

        // The album list only opens another instance, so the share bar and quota area are hidden.
        if (mLocalFileFragment instanceof BucketFragment) {
            findViewById(R.id.bottom_bar).setVisibility(View.GONE);
            findViewById(R.id.quota_fragment_container).setVisibility(View.GONE);
        }

        initUploadPosNotice();
    }

    private void initUploadPosNotice() {
        // Page code 4 shows the upload notice; updateShareButtonStatus uses the same code to pick
        // the send label.
        if (mFromPage == 4) {
            findViewById(R.id.tv_upload_notice).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the activity closes as soon as PrivilegeCaller reports true,
        // including after returning from another screen.
        if (PrivilegeCaller.isPermissionGroupPermission(LocalFileActivity.this)) {
            finish();
        }
    }

    @Override
    public void onShowGuide(HashSet<Byte> permissionSet) {
        // Skips starting the dialog activity once this one is closing.
        if (!isFinishing()) {
            PrivilegeCaller.startUploadDialogActivity(LocalFileActivity.this, permissionSet, this);
        }
    }

    /**
     * 设置分享按钮可用状态
     */
    private void updateShareButtonStatus(int selectedCount) {
        // The count is a format argument of the label; for example, 3 selected files enable the
        // button and put 3 into the text.
        mShareButton.setEnabled(selectedCount > 0);
        if (mFromPage == 4) {
            mShareButton.setText(getString(R.string.cloudp2p_send_local_file_button, selectedCount));
        } else {
            mShareButton.setText(getString(R.string.cloudp2p_share_local_file_button, selectedCount));
        }
    }

    /**
     * 根据传入的图片分类，初始化界面
     */
    private LocalFileBaseFragment initFileFragment() {
        LocalFileBaseFragment fragment = null;
        mFileCategory = getIntent().getIntExtra(EXTRA_FILE_CATEGORY,
                FILE_CATEGORY_BUCKET);
        switch (mFileCategory) {
            case FILE_CATEGORY_BUCKET:
                fragment = BucketFragment.newInstance(0);
                mTitleBar.setMiddleTitle(R.string.type_bucket);
                mTitleBar.setRightLayoutVisible(false);
                ((BucketFragment) fragment).setOnBucketClickListener(new BucketFragment.IOnBucketClickListener() {
                    @Override
                    public void onClick(String bucketId, String bucketName) {
                        // 以选中的图库重新打开本页面
                        if (mBundle == null) {
                            mBundle = new Bundle();
                        }
                        mBundle.putInt(EXTRA_FILE_CATEGORY, FILE_CATEGORY_PHOTO);
                        mBundle.putString(EXTRA_BUCKET_ID, bucketId);
                        mBundle.putString(EXTRA_BUCKET_NAME, bucketName);
                        startActivityForResult(LocalFileActivity.getIntent(LocalFileActivity.this, mBundle), REQUEST_CODE_PICK_FILE);
                    }
                });
                break;
            case FILE_CATEGORY_PHOTO:
                Bundle bundle = getIntent().getExtras();
                String bucketId = null;
                String bucketName = null;
                if (bundle != null) {
                    bucketId = bundle.getString(EXTRA_BUCKET_ID);
                    bucketName = bundle.getString(EXTRA_BUCKET_NAME);
                }
                fragment = PhotoFragment.newInstance(bucketId);
                if (TextUtils.isEmpty(bucketName)) {
                    // 如果图库名为空，那么显示的就是“最近照片”的页面；否则就是图库对应的页面
                    mTitleBar.setMiddleTitle(R.string.type_lastest_photo);
                } else {
                    mTitleBar.setMiddleTitle(bucketName);
                    // A single album's photos are recorded as the album category, so
                    // onShareButtonClick skips the permission check for them.
                    mFileCategory = FILE_CATEGORY_BUCKET;
                }
                break;
            case FILE_CATEGORY_VIDEO:
                fragment = new VideoFragment();
                mTitleBar.setMiddleTitle(R.string.type_video);
                break;
            case FILE_CATEGORY_AUDIO:
                fragment = new AudioFragment();
                mTitleBar.setMiddleTitle(R.string.type_audio);
                break;
            case FILE_CATEGORY_DOC:
                fragment = new DocFragment();
                mTitleBar.setMiddleTitle(R.string.type_document);
                break;
            case FILE_CATEGORY_APK:
                fragment = new AppFragment();
                mTitleBar.setMiddleTitle(R.string.type_app);
                break;
            case FILE_CATEGORY_ALL:
                fragment = new SDCardFragment();
                mTitleBar.setMiddleTitle(R.string.type_all);
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_button) {
            onShareButtonClick();
        } else if (id == R.id.select_compress_quality_layout) {
            HashSet<Byte> set = new HashSet<>();
            // Requests a guide with a fixed one-entry set and this activity as callback; this
            // class's onGuideFinish does nothing with the result.
            set.add((byte) 51);
            PrivilegeCaller.showPrivilegeChangedGuideHelperUploadGuide(set, true, this);
        }
    }

    /**
     * 检测权限后分享选中的文件
     */
    private void onShareButtonClick() {
        if (mIsOutOfSelectedCountMax) {
            ToastHelper.showAppTextToast(getString(R.string.cloudp2p_local_file_share_out_of_selected_count_max,
                    mSelectedCountMax));
        } else {
            // 图库和照片分类不做权限检查，直接分享
            if (mFileCategory == FILE_CATEGORY_BUCKET || mFileCategory == FILE_CATEGORY_PHOTO) {
                doShare();
                return;
            }

            // Only video paths add an entry; when no selected file is a video the set stays empty
            // and sharing goes ahead directly.
            ArrayList<FileItem> selectedFiles = mLocalFileFragment.getSelectedFiles();
            HashSet<Byte> permissionForImageOrVideo = new HashSet<>();
            if (selectedFiles != null) {
                for (FileItem item : selectedFiles) {
                    if (item == null) {
                        continue;
                    }
                    if (FileType.isVideo(item.getFilePath())) {
                        permissionForImageOrVideo.add((byte) 52);
                    }
                    // Stops scanning once the set holds two entries.
                    if (permissionForImageOrVideo.size() >= 2) {
                        break;
                    }
                }
                if (!permissionForImageOrVideo.isEmpty()) {
                    mPrivilegeChangedGuideCallback = new IPrivilegeChangedGuideCallback() {

                        @Override
                        public void onGuideFinish(int code) {
                            // Only the finish code shares; any other code leaves the selection and
                            // the activity as they are.
                            if (code == PrivilegeCaller.getPrivilegeChangedGuideHelper2GuideResultFinish()) {
                                doShare();
                            }
                        }

                        @Override
                        public void onShowGuide(HashSet<Byte> permissionSet) {
                            if (!LocalFileActivity.this.isFinishing()) {
                                PrivilegeCaller.startUploadDialogActivity(LocalFileActivity.this, permissionSet, this);
                            }
                        }
                    };
                    // A true return means the guide took over and sharing waits for the callback;
                    // false falls through to share immediately.
                    if (PrivilegeCaller.showPrivilegeChangedGuideHelperUploadGuide(permissionForImageOrVideo, false,
                            mPrivilegeChangedGuideCallback)) {
                        return;
                    }
                }
            }
            doShare();
        }
    }

    final void doShare() {
        ArrayList<FileItem> selectedFiles = mLocalFileFragment.getSelectedFiles();
        // For from-page 0, 3 or 4 the selected list goes back under result code 1 and the activity
        // finishes.
        if (mFromPage == 0
                || mFromPage == 3
                || mFromPage == 4) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILES", selectedFiles);
            setResult(1, intent);
            finish();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("local_file_category_share_click", String.valueOf(mFileCategory));
        } else {
            // Other from-pages put the page and the files into a bundle and record a separate
            // statistics count.
            Bundle b = new Bundle();
            b.putInt("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE", mFromPage);
            b.putParcelableArrayList("com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILES", selectedFiles);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("guide_sharefile_local_ok");
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Toggles based on the flag kept by onSelectedCountChanged; the fragment then reports the
        // new count, which updates the flag and the label.
        mLocalFileFragment.selectAll(!mIsSelectedAll);
    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment, which may move within its own list; super.onBackPressed
        // is not called here.
        mLocalFileFragment.onBackKeyPressed();
    }

    @Override
    public void onSelectedCountChanged(int selectedCount, int dataSource) {
        mSelectedCount = selectedCount;
        updateShareButtonStatus(selectedCount);

        // dataSource is taken as the total available; a total of 0 never counts as all selected,
        // so an empty list keeps the select-all label. For example, 5 of 5 switches the label to
        // deselect all.
        if (dataSource > 0 && selectedCount == dataSource) {
            mIsSelectedAll = true;
            mTitleBar.setRightLabel(R.string.deselect_all);
        } else {
            mIsSelectedAll = false;
            mTitleBar.setRightLabel(R.string.select_all);
        }

        // For example, a maximum of 9 with 10 selected sets the flag, while a maximum of 0 never
        // sets it.
        if (mSelectedCountMax > 0 && selectedCount > mSelectedCountMax) {
            mIsOutOfSelectedCountMax = true;
        } else {
            mIsOutOfSelectedCountMax = false;
        }
    }

    @Override
    public boolean isSelectable(String path) {
        // Uses the interface's default behaviour for both members.
        return ISelectChangeListener$_CC.$default$isSelectable(this, path);
    }

    @Override
    public void onSelectionReset() {
        ISelectChangeListener$_CC.$default$onSelectionReset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果是选择文件，那么把选择的结果直接返回
        if (requestCode == REQUEST_CODE_PICK_FILE && data != null) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onGuideFinish(int code) {

    }

    public void setCompressQualityTextText() {
        // Reads the stored level with 0 as default; 0 shows one label and any other value shows
        // the level-1 label.
        if (PersonalConfig.getInstance().getInt("upload_compress_image_level", 0) == 0) {
            mCompressQualityText.setText(R.string.upload_compress_select_quality_name);
        } else {
            mCompressQualityText.setText(R.string.upload_compress_select_quality_level_1_name);
        }
    }
}
