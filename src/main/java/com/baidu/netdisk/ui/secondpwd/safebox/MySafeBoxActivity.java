/*
 * Hosts the safe box file browser by wrapping a MySafeBoxFragment and passing most user actions to
 * it. onCreate builds a SafeBoxLockManager, and initView installs the title bar and adds the
 * fragment; the fragment's arguments hold either the directory passed in the intent or a CloudFile
 * built from the second-password token. upload() shows a grid of file types, launches a picker for
 * the chosen type, and onActivityResult turns the picked URIs into upload tasks through the upload
 * service. onResume and onPause drive the lock manager, and a search that reports an invalid token
 * sends the user to the unlock screen and closes this screen.
 */
package com.baidu.netdisk.ui.secondpwd.safebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigUpload;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.ui.TypeAdapter;
import com.baidu.netdisk.ui.TypeItem;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;
import com.baidu.netdisk.ui.localfile.upload.BucketActivity;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdLock;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.SafeBoxLockManager;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdUnlockActivity;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener;
import com.baidu.netdisk.ui.widget.titlebar.FileTitleBar2;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.StorageUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Implements ISecondPwdLock so the lock manager can reach this screen through
 * getSecondPwdLockManager and getActivity.
 */
public class MySafeBoxActivity extends BaseActivity implements ISecondPwdLock,IPrepareVerifyInfoView {

    public static final String TAG = "MySafeBoxActivity";

    /**
     * Intent extra holding a Parcelable directory; initFragment hands it to the fragment under
     * "dir_path_safe_box_extra".
     */
    public static final String DIR_PATH_EXTRA = "dir_path_extra";
    //本次打开被加密文件夹来自搜索结果
    public static final String IN_SEARCH_RESULT_EXTRA = "in_search_result_extra";


    /**
     * Request code shared by the file picker and the photo bucket picker; onActivityResult handles
     * both the same way.
     */
    public static final int RTN_CODE_PICK_FILE = 0;
    public static final int REQUEST_CODE_FOR_SEARCH = 1;

    public FileTitleBar2 mFileTitleBar;

    /**
     * Set by upload() and reset to null whenever it is dismissed, so onBackPressed can tell if a
     * dialog is still open.
     */
    public Dialog mUploadDialog;
    /**
     * Created in initFragment; most methods below use it without a null check and so need initView
     * to have run first.
     */
    public MySafeBoxFragment mMySafeBoxFragment;

    public SafeBoxLockManager mSecondPwdLockManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //hide the window title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ISecondPwdType secondPwdType = new ISecondPwdType() {
            @Override
            public int getFromType() {
                return 1;
            }
        };
        // Kept for the life of the activity: resumed and paused with it, and returned by
        // getSecondPwdLockManager.
        mSecondPwdLockManager = new SafeBoxLockManager(secondPwdType);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_activity_show");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloudfile_netdisk;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 管理标题栏
        mTitleBar.destroy();
    }

    @Override
    public void initView() {
        mFileTitleBar = new FileTitleBar2(this);
        // The same object is also stored in the base class field mTitleBar, so onDestroy destroys
        // this title bar.
        mTitleBar = mFileTitleBar;

        mFileTitleBar.setRightButtonOne(R.drawable.bg_dn_common_titlebar_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBarMoreClick(v);
            }
        });
        initFragment();
    }

    /**
     * 点击标题栏搜索图标
     */
    private void onTitleBarSearchClick() {
        mMySafeBoxFragment.onTitleBarSearchClick();
    }

    /**
     * 点击标题栏上传按钮
     */
    public void onTitleBarUploadClick(View view) {
        Intent intent = new Intent(this, ConstantCaller.getHomeEntryActivity());
        // At the root no create_folder_path is sent; deeper down the current CloudFile is sent.
        // The result for request code 11 reaches the fragment because onActivityResult forwards
        // every result to it.
        if (!mMySafeBoxFragment.isRootDir()) {
            intent.putExtra("create_folder_path", mMySafeBoxFragment.getCurrentFile());
        }
        intent.putExtra(ConstantCaller.getHomeEntryFragment2SourceFrom(), 2);
        startActivityForResult(intent, 11);

    }

    /**
     * 点击文件管理更多按钮
     */
    public void onTitleBarMoreClick(View view) {
        mMySafeBoxFragment.onNavigationMoreClick(view);
    }


    /**
     * 初始化Fragment
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("in_safe_box_extra", true);

        // A directory in the intent takes priority; without one the fragment opens a CloudFile
        // built from the second-password token.
        if (intent != null && intent.hasExtra(DIR_PATH_EXTRA)) { // points to directory
            bundle.putParcelable("dir_path_safe_box_extra",
                    getIntent().getParcelableExtra(DIR_PATH_EXTRA));
        }else {
            SecondPwdCheckHelper secondPwdCheckHelper = new SecondPwdCheckHelper(this);
            CloudFile cloudFile = new CloudFile(secondPwdCheckHelper.getSecondPwdToken());
            bundle.putParcelable("dir_path_safe_box_extra",cloudFile);
        }

        // Copied only when the caller set it, so the fragment sees the flag only for screens
        // opened from search.
        if (intent != null && intent.hasExtra(IN_SEARCH_RESULT_EXTRA)) {
            bundle.putBoolean(IN_SEARCH_RESULT_EXTRA, intent.getBooleanExtra(IN_SEARCH_RESULT_EXTRA, false));
        }
        mMySafeBoxFragment = MySafeBoxFragment.newInstance(bundle);
        transaction.add(R.id.content, mMySafeBoxFragment, "MySafeBoxFragment");
        // commitAllowingStateLoss lets the fragment be added even if the activity state was
        // already saved, at the cost of losing the transaction if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is offered to the fragment; when it returns true the
        // key is consumed and the activity stays open.
        if (KeyEvent.KEYCODE_BACK == (event.getKeyCode()) &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mMySafeBoxFragment.onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // An open upload dialog is closed first; only a second back press reaches the default
        // handling.
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
            mUploadDialog = null;
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 上传文件
     */
    public void upload() {
        if (mMySafeBoxFragment == null) {
            return;
        }
        String path = mMySafeBoxFragment.getCurrentPath();

        final String uploadPath = path;
        // 图片，文档，音频，视频，全部文件
        final int[] fileType =
                {FilterType.EImage.ordinal(), FilterType.EDocument.ordinal(), FilterType.EAudio.ordinal(),
                        FilterType.EVideo.ordinal(), FilterType.EAllFiles.ordinal()};

        // 显示文件类型对话框
        ArrayList<TypeItem> array = new ArrayList<TypeItem>();
        array.add(new TypeItem(this.getString(R.string.type_pic), R.drawable.category_image, FilterType.EImage.ordinal()));
        array.add(new TypeItem(this.getString(R.string.type_document), R.drawable.category_document, FilterType.EDocument.ordinal()));
        array.add(new TypeItem(this.getString(R.string.type_audio), R.drawable.category_audio, FilterType.EAudio.ordinal()));
        array.add(new TypeItem(this.getString(R.string.type_video), R.drawable.category_video, FilterType.EVideo.ordinal()));
        array.add(new TypeItem(this.getString(R.string.type_all), R.drawable.category_all, FilterType.EAllFiles.ordinal()));

        // Touches outside the dialog do not close it; onBackPressed and a tap on an item both
        // dismiss it.
        mUploadDialog = new Dialog(this, R.style.BaiduNetDiskDialogTheme);
        mUploadDialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.upload_file_popup_gridview, null);

        GridView gridview = (GridView) view.findViewById(R.id.upload_gridview);
        TypeAdapter adapter = new TypeAdapter(this, array, R.layout.upload_list_type_item, 4);
        gridview.setAdapter(adapter);
        mUploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mUploadDialog != null) {
                    mUploadDialog.dismiss();
                    mUploadDialog = null;
                }
                // The dialog is dismissed before this check, so it closes even when only the toast
                // is shown.
                if (!Environment.MEDIA_MOUNTED.equals(StorageUtil.getExternalStorageState())) {
                    ToastHelper.showResToast(MySafeBoxActivity.this, R.string.sd_inval);
                    return;
                }
                // 只在匹配视频的情况下检验权限(请见TypeAdapter)
                if (position == 3 && !((ConfigUpload) AccountPrivilegeManager.getPrivilegeValue("upload")).video) {
                    HashSet<Byte> privilegeSet = new HashSet<Byte>();
                    privilegeSet.add((byte) 52);
                    PrivilegeCaller.startUploadDialogActivity(MySafeBoxActivity.this, privilegeSet, null);
                } else {
                    // Position 0 (pictures) opens the photo bucket picker; any other position
                    // opens the file picker filtered by fileType[position].
                    if (position != 0) {
                        // 文件选择
                        Intent intent = new Intent(MySafeBoxActivity.this, UploadFileSelectActivity.class);
                        // The destination is the path captured when the dialog was built, not the
                        // path at the moment of the tap.
                        intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", new CloudFile(uploadPath));
                        intent.putExtra("com.baidu.netdisk.FITER_TYPE", fileType[position]);
                        startActivityForResult(intent, RTN_CODE_PICK_FILE);
                    } else {
                        //照片选择
                        BucketActivity.startActivityForUpload(MySafeBoxActivity.this,
                                new CloudFile(uploadPath), RTN_CODE_PICK_FILE);
                    }
                }
            }
        });
        mUploadDialog.show();
        // The content view is set after show(), once the dialog window exists.
        mUploadDialog.setContentView(view);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the fragment first, including request codes this switch does not
        // handle.
        if (mMySafeBoxFragment != null) {
            mMySafeBoxFragment.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case REQUEST_CODE_FOR_SEARCH:
                // When search reports an invalid token, the unlock screen is started with type 1,
                // the second password is locked with 0, and this activity finishes.
                if (data != null && data.getBooleanExtra("error_tkn_invalid", false)
                        ) {
                    SecondPwdUnlockActivity.startActivity(this, 1);
                    SafeBoxApiHelper.lockSecondPwd(new BasicParam(getContext(),null),0);
                    finish();
                }
                break;
            case RTN_CODE_PICK_FILE:
                if (data != null) {
                    // The upload target comes from the picker's TO_UPLOAD_PATH extra, not from
                    // uploadPath.
                    ArrayList<Uri> uriList = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    String toPath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
                    // A missing URI list ends here without creating tasks; an empty list still
                    // goes on to the upload manager.
                    if (uriList == null) {
                        return;
                    }
                    UploadTaskRequest request = new UploadTaskRequest(AccountUtils.getInstance().getBduss(),
                            AccountUtils.getInstance().getUid(), new UploadAddTaskListener());
                    // The toast maker is sized by the number of picked files, for example three
                    // URIs give createUploadToastMaker(3).
                    UploadInfoGenerator generator =
                            new UploadInfoGenerator(uriList, CreateObjectCaller.createUploadToastMaker(uriList.size()), toPath, 1);
                    // The upload service from getService is cast to IUploadTaskManager and
                    // receives the generated tasks together with the account's bduss and uid.
                    IUploadTaskManager manager = (IUploadTaskManager) getService("upload_service");
                    manager.addUploadTasks(generator, request, null);
                }
            default:
                break;
        }

    }

    @Override
    public boolean onSearchRequested() {
        startSearchActivity();
        return true;
    }

    private void startSearchActivity() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("search_activity_extra_type", 0);
        // Started for a result so the invalid-token flag can be checked in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_FOR_SEARCH);
    }
    @Override
    public void onResume() {
        // The task query tip is on only while this screen is in the foreground and is turned off
        // again in onPause.
        TaskQueryCaller.setShowTaskQueryTip(true);
        // The lock manager gets onResume before super.onResume and onPause after super.onPause, so
        // its checks bracket the visible period.
        mSecondPwdLockManager.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        TaskQueryCaller.setShowTaskQueryTip(false);
        super.onPause();
        mSecondPwdLockManager.onPause();
    }

    @Override
    public SafeBoxLockManager getSecondPwdLockManager() {
        return mSecondPwdLockManager;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
