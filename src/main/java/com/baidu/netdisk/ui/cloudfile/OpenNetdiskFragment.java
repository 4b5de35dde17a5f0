/*
 * Shows one cloud directory, given in the arguments, on top of the MyNetdiskFragment listing, and
 * keeps a back history of that directory's ancestors. onCreate normalises the directory path from
 * the arguments and makes it the current directory. onViewCreated then rebuilds historyDir through
 * initOpenDirIntent and pushParentDir, and showDirFile sets the title bar and add button for
 * whichever directory is current. processBack and onBackButtonClicked pop historyDir, and they
 * leave the screen at the opened directory or when the history is empty. Each method declared
 * directly in the class first calls the static $ic interceptor, and returns early with its result
 * when that result is non-null.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigUpload;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.ui.TypeAdapter;
import com.baidu.netdisk.ui.TypeItem;
import com.baidu.netdisk.ui.localfile.upload.BucketActivity;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.StorageUtil;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class OpenNetdiskFragment extends MyNetdiskFragment {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public static final String TAG = "OpenNetdiskDirFragment";
    /**
     * Directory this screen was opened for. onCreate sets it from the extra_open_dir_path argument
     * and falls back to mRoot, and processBack treats it as the level at which back leaves the
     * screen.
     */
    public CloudFile mNeedOpenDir;
    /**
     * Set when the directory info result gives the current directory a special category. The next
     * onResume steps back one level if the current directory differs from mNeedOpenDir, then
     * clears the flag.
     */
    public boolean mNeedToRefreshAfterSetAttribute = false;
    /**
     * Upload type picker built by upload(). It is set to null when an item is picked or the view
     * is destroyed, so a non-null value means a picker is still held.
     */
    public Dialog mUploadDialog;
    /**
     * When true, processBack at the opened directory returns false instead of finishing the
     * activity.
     */
    public boolean isEmbedInMainTab = false;
    public static final String EXTRA_EMBED_IN_MAIN_TAB = "extra_embed_in_main_tab";
    public static final String EXTRA_FROM_MY_SHARE = "extra_from_my_share";
    public static final String EXTRA_FILE_DIR_BACK_ROOT = "extra_file_dir_back_root";
    /**
     * Read in onCreate and true when the key is absent. When set, pushParentDir adds every
     * ancestor before the opened directory, so back walks up toward the root.
     */
    public boolean mBackToRoot;
    /**
     * Same value as the request code that upload() passes when it starts UploadFileSelectActivity.
     */
    public static final int RTN_CODE_PICK_FILE = 0;

    public static final String EXTRA_FROM_RECENT = "extra_from_recent";
    public static final String EXTRA_FROM_FILEINFO = "extra_from_fileinfo";
    public static final String EXTRA_REFRESH_AFTER_OPEN = "extra_refresh_after_open";
    /**
     * Read from the arguments. When true, onViewCreated triggers a list refresh once the view
     * exists.
     */
    public boolean mRefreshAfterOpen;
    public static final String EXTRA_TITLE_ALIGN_LEFT = "extra_title_align_left";
    /**
     * Set true in onCreate when arguments exist. It is cleared when processBack finishes the
     * screen or when onDiffFinished gets an existence result.
     */
    public boolean mIsFromOpenDir;
    /**
     * Filled by initOpenDirIntent from the activity intent's extra_need_list_files. It is passed
     * to setIsNeedList before this class lists a directory.
     */
    public boolean mIsNeedList;

    /**
     * Runs after onCreate, so mCurrentDir already holds the opened directory when the history is
     * built from it here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048597, this, view, savedInstanceState) != null) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (mAddBtn != null) {
            mAddBtn.addListenerView(mListView);
        }

        // The back history comes from the host activity's intent, not from the fragment arguments
        // that onCreate reads.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            initOpenDirIntent(intent);
        }
        // The host must be a BaseActivity, or this cast throws. showDirFile and onDestroyView skip
        // title bar work while mTitleBar is null.
        mTitleBar = ((BaseActivity) getActivity()).getTitleBar();
        if (mRefreshAfterOpen) {
            mListView.triggerRefresh();
        }
    }

    /**
     * Returns right after super when there are no arguments, leaving mNeedOpenDir null and
     * mCurrentDir as the base class left it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048588, this, savedInstanceState) != null) {
            return;
        }

        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        mIsFromOpenDir = true;
        mNeedOpenDir = bundle.getParcelable("extra_open_dir_path");
        isEmbedInMainTab = bundle.getBoolean(EXTRA_EMBED_IN_MAIN_TAB, false);
        mRefreshAfterOpen = bundle.getBoolean(EXTRA_REFRESH_AFTER_OPEN, false);
        // mBackToRoot defaults to true, unlike the other flags, which default to false.
        mBackToRoot = bundle.getBoolean(EXTRA_FILE_DIR_BACK_ROOT, true);
        // mNeedOpenDir.getFilePath()不以/开头时补上

        if (mNeedOpenDir != null) {
            KernelLog.d("OpenNetdiskDirFragment", "mNeedOpenDir=" + mNeedOpenDir);
            // getFilePath must be non-null here. For a stored path of docs/a/, this step prefixes
            // PathUtils.SEPARATOR, and the check below then strips the trailing separator. A path
            // equal to "/" keeps its single character.
            if (!mNeedOpenDir.getFilePath().startsWith(File.separator)) {
                mNeedOpenDir.setFilePath(PathUtils.SEPARATOR + mNeedOpenDir.getFilePath());
            }
            String path = mNeedOpenDir.getFilePath();

            if (!"/".equals(path) && path.endsWith(PathUtils.SEPARATOR)) {
                // 如果以/结尾,去掉
                mNeedOpenDir.setFilePath(mNeedOpenDir.getFilePath().substring(0, path.length() - 1));
            }
        } else {
            // With no directory given, the root stands in, so the equality checks against
            // mNeedOpenDir treat the root as the exit point.
            mNeedOpenDir = mRoot;
        }

        // Opening starts at the normalised directory. getMyNetdiskFiles assigns it again later if
        // its path is non-empty.
        mCurrentDir = mNeedOpenDir;
    }

    /**
     * If the opened directory itself comes back with a type above zero, the activity returns
     * RESULT_OK and finishes. If another directory comes back with type zero, it is entered. Any
     * other combination does nothing.
     */
    @Override
    public void handleStartPropertyAlbumResult(CloudFile file) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, file) != null) {
            return;
        }
        if (file.getDirectoryType() > 0 && file.equals(mNeedOpenDir)) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (file.getDirectoryType() == 0 && !file.equals(mNeedOpenDir)) {
            enterDirectory(file);
        }
    }

    @Override
    public void onDestroyView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048589, this) != null) {
            return;
        }

        super.onDestroyView();
        // The title bar comes from the activity and can outlive this view, so the right icon set
        // by showDirFile is cleared here.
        if (mTitleBar != null) {
            mTitleBar.setRightButtonImage(0);
        }
        // The picker is dismissed only while it is showing, and the field is nulled so the item
        // click handler does not act on it later.
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
            mUploadDialog = null;
        }
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048594, this) != null) {
            return;
        }

        super.onResume();

        if (mNeedToRefreshAfterSetAttribute) {
            // Only paths are compared. When the user is still inside the directory whose attribute
            // changed, one back step leaves it.
            if (!mCurrentDir.getFilePath().equals(mNeedOpenDir.getFilePath())) {
                back();
            }
            mNeedToRefreshAfterSetAttribute = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeIIL(1048581, this, requestCode, resultCode, data) != null) {
            return;
        }

        switch (requestCode) {
            // Request 11 is the one used by onButtonUploadClick. Result 15 opens the
            // PrivilegeCaller activity, and result 13 carries an Intent that is started again as
            // request 14.
            case 11:
                if (resultCode == 15) {
                    PrivilegeCaller.startVipActivity(getContext(),
                            PrivilegeCaller.getVipActivity2FromUploadMemberBanner(),
                            PrivilegeCaller.getVipActivity2ToDefault());
                } else if (resultCode == 13 && data != null) {
                    KernelLog.d("wechatBackup", "\u8df3\u8f6c\u5230\u9009\u62e9\u9875\u9762\uff01");
                    startActivityForResult(data, 14);
                }
                break;
            case 14:
                // Request 14 returns the picked files in EXTRA_STREAM plus a target path. A
                // missing file list stops here, and otherwise one upload batch is queued on the
                // upload service with the account's credentials and a toast maker sized to the
                // file count.
                if (data != null) {
                    // 上传选择的文件
                    ArrayList files = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    String uploadPath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
                    if (files == null) {
                        return;
                    }
                    UploadTaskRequest request = new UploadTaskRequest(AccountUtils.getInstance().getBduss(),
                            AccountUtils.getInstance().getUid(), new UploadAddTaskListener());
                    UploadInfoGenerator generator = new UploadInfoGenerator(files,
                            CreateObjectCaller.createUploadToastMaker(files.size()), uploadPath, 1);
                    ((IUploadTaskManager) getService("upload_service")).addUploadTasks(generator, request, null);
                }
                break;
            case 101:
                // RESULT_CANCELED returns early. Any other result expects data carrying
                // "SELECT_PATH".
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                CloudFile selectPath = data.getParcelableExtra("SELECT_PATH");
                mShareDirectoryPresenter.copyFile(selectPath.getFilePath(), selectPath.getDirectoryType());
                break;
            // Request 300 returns a CloudFile under KEY_FILE_WRAPPER. It applies only when the
            // file's id equals the current directory's id, and then the new type is copied onto
            // mCurrentDir and the list is redrawn.
            case 300:
                if (Activity.RESULT_OK != resultCode || data == null) {
                    return;
                }
                CloudFile file = data.getParcelableExtra("KEY_FILE_WRAPPER");
                if (file != null && file.getFileId() == mCurrentDir.getFileId()) {
                    mCurrentDir.setDirectoryType(file.getDirectoryType());
                    mCursorAdapter.notifyDataSetChanged();
                    // Only special category types with a non-null path go further. The flag makes
                    // onResume step back, and the presenter receives the file as an action.
                    if (CloudFileContract.Files.isSpecialCategory(file.getDirectoryType())
                            && file.getFilePath() != null) {
                        mNeedToRefreshAfterSetAttribute = true;
                        mPresenter.onCloudFileAction(file);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Returns true when back was handled here and false when the host should handle it, which
     * happens only when the screen is embedded in the main tab at the opened directory.
     */
    @Override
    public boolean processBack() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048599, this);
            if (result != null) {
                return result.booleanValue;
            }
        }

        // At the opened directory, back first leaves edit mode. In view mode it ends the activity
        // unless the screen is embedded.
        if (mNeedOpenDir != null) {
            if (mNeedOpenDir.equals(mCurrentDir)) {
                if (!isViewMode) {
                    cancelEditMode();
                } else {
                    if (isEmbedInMainTab) {
                        // 嵌入主Tab时不在此finish
                        return false;
                    }
                    mIsFromOpenDir = false;
                    getActivity().finish();
                }
                return true;
            }
        }

        CloudFile tmpParent = mCurrentDir;
        // Below the opened directory, edit mode is left first. Otherwise the previous directory
        // and its saved scroll position are popped together and shown. With an empty history, the
        // current directory is simply redrawn.
        if (!isViewMode) {
            cancelEditMode();
        } else {
            if (historyDir.size() > 0) {
                mCurrentDir = historyDir.pop();
                popHistoryPosition();
            }
            showDirFile(mCurrentDir, false);
        }
        updateTitleBar();
        return true;
    }

    @Override
    public void onDiffFinished(int taskId, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(1048590, this, taskId, bundle) != null) {
            return;
        }

        super.onDiffFinished(taskId, bundle);
        // This class handles only task id 1; any other id gets only the base handling above.
        if (taskId != 1) {
            return;
        }
        // A true result means the directory exists, so it is entered and the title updated. False
        // shows an error toast and falls back to the root listing.
        if (bundle.containsKey("com.baidu.netdisk.RESULT")) {
            mIsFromOpenDir = false;
            boolean result = bundle.getBoolean("com.baidu.netdisk.RESULT");
            if (result) {
                KernelLog.v("OpenNetdiskDirFragment", "backupPath isExists");
                enterDir(mCurrentDir);
                updateTitleBar();
            } else {
                KernelLog.v("OpenNetdiskDirFragment", "path isNotExists");
                ToastHelper.showLongResToast(getActivity(), R.string.error_file_does_not_exists);
                mCurrentDir = mRoot;
                showDir();
            }
        }
    }

    /**
     * The title comes from mCurrentDir, not from dir, so callers set mCurrentDir before calling,
     * as the back paths and getMyNetdiskFiles do.
     */
    @Override
    public void showDirFile(CloudFile dir, boolean hasTransitionAnimation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(1048601, this, dir, hasTransitionAnimation) != null) {
            return;
        }

        super.showDirFile(dir, hasTransitionAnimation);

        if (mTitleBar != null) {
            mTitleBar.setBackLayoutVisible(true);
        }

        String title = CloudFileHelper.getPathDisplayName(mCurrentDir.getFilePath());
        // getPathDisplayName may return null, and an empty title is shown instead.
        if (title == null) {
            title = "";
        }
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        KernelLog.d("OpenNetdiskDirFragment",
                " fsid:" + dir.getFileId() + " path:" + dir.getFilePath());
        if (mTitleBar != null) {
            mTitleBar.setLeftLabel(style);
            // 只有服务端建好的非缓存目录才有图标
            if (dir.getFileId() > 0) {
                mTitleBar.setRightButtonImage(R.drawable.top_toolbar_more_button_selector);
            } else {
                mTitleBar.setRightButtonImage(0);
            }
        }

        if (mHeadShareTips != null) {
            mHeadShareTips.setVisibility(View.GONE);
        }

        // The add button gets the scroll pair on top of mHistoryListViewPosition, or 0 and 0 when
        // that stack is empty.
        if (mAddBtn != null) {
            if (mHistoryListViewPosition.size() > 0) {
                mAddBtn.enterDir(mCurrentDir,
                        mHistoryListViewPosition.peek().first, mHistoryListViewPosition.peek().second, mListView);
            } else {
                mAddBtn.enterDir(mCurrentDir, 0, 0, mListView);
            }
        }
    }

    /**
     * Opens DirectorInfoActivity for mCurrentDir, not for a selected file.
     */
    @Override
    public void onRightButtonClicked(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048595, this, v) != null) {
            return;
        }

        DirectorInfoActivity.startForResult(this, mCurrentDir);
    }

    /**
     * Replaces the base listing entry so the opened directory is shown instead of the root, but
     * only when its path is non-empty; otherwise mCurrentDir is kept.
     */
    @Override
    public void getMyNetdiskFiles() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048577, this) != null) {
            return;
        }
        KernelLog.d("OpenNetdiskDirFragment", "get mynetdisk");

        if (mNeedOpenDir != null && !TextUtils.isEmpty(mNeedOpenDir.getFilePath())) {
            // 要打开的目录从参数传过来，赋值到mCurrentDir
            KernelLog.d("OpenNetdiskDirFragment", "mOpenDir = " + mNeedOpenDir);
            mCurrentDir = mNeedOpenDir;
        }
        setIsNeedList(mIsNeedList);
        showDirFile(mCurrentDir, false);
    }

    /**
     * After a share finishes, the selection is dropped and the title bar is refreshed to view
     * mode.
     */
    @Override
    public void onShareFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048596, this) != null) {
            return;
        }

        cancelEditMode();
        updateTitleBar();
    }

    /**
     * Also hides mBottomEmptyView, which initOpenDirIntent hides as well when the history is
     * built.
     */
    @Override
    public void cancelEditMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
            return;
        }

        super.cancelEditMode();
        mBottomEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void initListHeaderView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048579, this) != null) {
            return;
        }

        super.initListHeaderView();
        // 覆盖基类方法，隐藏header中的空操作入口
        mEmptyOperationHeader.setVisibility(View.GONE);
    }

    /**
     * Starts the home entry activity as request 11. Outside the root, the current folder goes
     * along as create_folder_path, and the source flag is 2 in the safe box and 0 otherwise.
     */
    @Override
    public void onButtonUploadClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048587, this) != null) {
            return;
        }

        Intent intent = new Intent(getActivity(), ConstantCaller.getHomeEntryActivity());
        if (!isRootDir()) {
            intent.putExtra("create_folder_path", getCurrentFile());
        }
        intent.putExtra(ConstantCaller.getHomeEntryFragment2SourceFrom(), mIsInSafeBox ? 2 : 0);
        // The activity, not the fragment, starts this request, so its result goes to the
        // activity's onActivityResult first.
        getActivity().startActivityForResult(intent, 11);
    }

    /**
     * Called from onViewCreated. Only when the intent has extras does it clear historyDir, rebuild
     * it from mCurrentDir, and show the current directory.
     */
    public void initOpenDirIntent(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048580, this, intent) != null) {
            return;
        }

        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mIsNeedList = bundle.getBoolean("extra_need_list_files");
            historyDir.clear();
            pushParentDir(mCurrentDir);
            updateTitleBar();
            mBottomEmptyView.setVisibility(View.GONE);
            setIsNeedList(mIsNeedList);
            showDirFile(mCurrentDir, false);
        }
    }

    /**
     * Recursion adds the ancestors before the directory itself, so the history runs from the top
     * down. For example, if getParent gives /a and then /, the path /a/b adds /, then /a, then
     * /a/b. Null or empty paths add nothing.
     */
    public void pushParentDir(CloudFile mOpenDir) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048600, this, mOpenDir) != null) {
            return;
        }

        if (mOpenDir != null) {
            String path = mOpenDir.getFilePath();
            if (!TextUtils.isEmpty(path)) {
                if (mBackToRoot) {
                    KernelLog.d("OpenNetdiskDirFragment", "mBackToRoot " + mBackToRoot);
                    // Recursion stops at "/", or at once when mBackToRoot is false, so only the
                    // given directory is added.
                    if (!path.equals("/")) {
                        if (path.endsWith("/")) {
                            // A trailing slash is removed by building a new CloudFile from the
                            // trimmed path, and that new object is the one added below.
                            mOpenDir = new CloudFile(path.substring(0, path.length() - 1));
                        }
                        CloudFile tmpParent = mOpenDir.getParent();
                        pushParentDir(tmpParent);
                    }
                }
                KernelLog.d("OpenNetdiskDirFragment", mOpenDir.getFilePath());
                // One scroll position is saved for each directory added, so popping historyDir and
                // popHistoryPosition stay paired.
                pushHistoryListViewPosition();
                historyDir.add(mOpenDir);
            }
        }
    }

    /**
     * Shows a dialog grid of five upload types. Picking one closes the dialog, requires mounted
     * external storage, and opens the matching local picker.
     */
    private void upload() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65541, this) != null) {
            return;
        }

        NetdiskStatisticsLog.recordOldEvent("fileupload_dialog_open");

        // Indexed by grid position, so its order must match the items list below: 0 image, 1
        // document, 2 audio, 3 video, 4 all files.
        final int[] fileTypes = {FilterType.EImage.ordinal(), FilterType.EDocument.ordinal(),
                FilterType.EAudio.ordinal(), FilterType.EVideo.ordinal(),
                FilterType.EAllFiles.ordinal()};
        ArrayList<TypeItem> items = new ArrayList<TypeItem>();
        items.add(new TypeItem(getString(R.string.type_pic), R.drawable.category_image,
                FilterType.EImage.ordinal()));
        items.add(new TypeItem(getString(R.string.type_document), R.drawable.category_document,
                FilterType.EDocument.ordinal()));
        items.add(new TypeItem(getString(R.string.type_audio), R.drawable.category_audio,
                FilterType.EAudio.ordinal()));
        items.add(new TypeItem(getString(R.string.type_video), R.drawable.category_video,
                FilterType.EVideo.ordinal()));
        items.add(new TypeItem(getString(R.string.type_all), R.drawable.category_all,
                FilterType.EAllFiles.ordinal()));
        mUploadDialog = new Dialog(getActivity(), R.style.BaiduNetDiskDialogTheme);
        mUploadDialog.setCanceledOnTouchOutside(false);
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.upload_file_popup_gridview, null);
        GridView gridView = (GridView) view
                .findViewById(R.id.upload_gridview);
        TypeAdapter adapter = new TypeAdapter(getActivity(), items,
                R.layout.upload_list_type_item, 4);
        gridView.setAdapter(adapter);
        mUploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (mUploadDialog != null) {
                    mUploadDialog.dismiss();
                    mUploadDialog = null;
                }
                // The dialog is already gone before this check, so a failed check leaves only the
                // toast.
                if (!Environment.MEDIA_MOUNTED.equals(StorageUtil.getExternalStorageState())) {
                    ToastHelper.showResToast(getContext(), R.string.sd_inval);
                    return;
                }
                // Position 3 is video. When the upload privilege config has video off, the
                // PrivilegeCaller upload dialog opens with a one-entry member set instead of a
                // picker.
                if (position == 3) {
                    ConfigUpload configUpload = (ConfigUpload) AccountPrivilegeManager
                            .getPrivilegeValue("upload");
                    if (!configUpload.video) {
                        HashSet<Byte> memberIDs = new HashSet<Byte>();
                        memberIDs.add((byte) 52);
                        PrivilegeCaller.startUploadDialogActivity(getActivity(), memberIDs, null);
                        return;
                    }
                }

                // Position 0 (images) goes to BucketActivity. The others open
                // UploadFileSelectActivity with fileTypes[position] as the filter; position 2, for
                // example, passes EAudio's ordinal. Both routes use request code 0.
                if (position != 0) {
                    Intent i = new Intent(getActivity(), UploadFileSelectActivity.class);
                    i.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", getCurrentUploadFile());
                    i.putExtra("com.baidu.netdisk.FITER_TYPE", fileTypes[position]);
                    startActivityForResult(i, 0);
                } else {
                    BucketActivity.startActivityForUpload(getActivity(), getCurrentUploadFile(), 0);
                }

            }
        });
        mUploadDialog.show();
        mUploadDialog.setContentView(view);
    }

    /**
     * True only when arguments exist and hold extra_from_recent as true. The click handlers below
     * use it to log extra events or to pick a share container type.
     */
    private boolean isFromRecent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65540, this);
            if (result != null) {
                return result.booleanValue;
            }
        }

        return getArguments() != null && getArguments().getBoolean(EXTRA_FROM_RECENT);
    }

    /**
     * True only when arguments exist and hold extra_from_fileinfo as true.
     */
    private boolean isFromFileInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, this);
            if (result != null) {
                return result.booleanValue;
            }
        }

        return getArguments() != null && getArguments().getBoolean(EXTRA_FROM_FILEINFO);
    }

    @Override
    public void onViewDetailClick(CloudFile file) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048598, this, file) != null) {
            return;
        }

        super.onViewDetailClick(file);

        // The base handling runs first, and the extra event is logged only for screens opened from
        // the recent list.
        if (isFromRecent()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_view_selected_detail");
        }
    }

    @Override
    public void onButtonDownloadClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048584, this) != null) {
            return;
        }

        super.onButtonDownloadClick();

        isFromRecent();
    }

    /**
     * The containerType argument is not used; 6 is sent when the screen was opened from the recent
     * list and 7 otherwise.
     */
    @Override
    public void onButtonShareClick(int containerType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048586, this, containerType) != null) {
            return;
        }

        if (isFromRecent()) {
            super.onButtonShareClick(6);
        } else {
            super.onButtonShareClick(7);
        }
        isFromRecent();
    }

    @Override
    public void onOpenDirClick(CloudFile file) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048592, this, file) != null) {
            return;
        }

        super.onOpenDirClick(file);

        if (isFromRecent()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_open_dir");
        }
    }

    @Override
    public void onMoveToSafeBoxClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048591, this) != null) {
            return;
        }

        super.onMoveToSafeBoxClick();

        if (isFromRecent()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_move_to_safe_box");
        }
    }

    @Override
    public void onRenameButtonClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048593, this) != null) {
            return;
        }

        super.onRenameButtonClick();

        if (isFromRecent()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_rename");
        }
    }

    @Override
    public void onButtonMove() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048585, this) != null) {
            return;
        }

        super.onButtonMove();

        if (isFromRecent()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_second_move");
        }
    }

    @Override
    public void onButtonCopy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048583, this) != null) {
            return;
        }

        super.onButtonCopy();

        if (isFromRecent()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recent_second_copy_no_count");
        }
    }

    /**
     * Unlike processBack, this does not stop at the opened directory. It keeps popping historyDir
     * with a transition animation until the history is empty, then sets RESULT_OK and hands back
     * to the activity.
     */
    @Override
    public void onBackButtonClicked() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048582, this) != null) {
            return;
        }

        if (!isViewMode) {
            cancelEditMode();
        } else {
            if (historyDir.size() > 0) {
                mCurrentDir = historyDir.pop();
                popHistoryPosition();
            } else {
                final Activity activity = getActivity();
                // If the activity is missing or already finishing, nothing is handed back and the
                // current directory is redrawn instead.
                if (null != activity && !activity.isFinishing()) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.onBackPressed();
                    return;
                }
            }
            showDirFile(mCurrentDir, true);
        }
        updateTitleBar();

        // Logged on every call except the early return that hands back to the activity.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_detail_dir_back");
    }
}
