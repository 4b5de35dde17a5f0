/*
 * Shows a cloud file list from which the user picks files, then sends the choice back by local
 * broadcast. initParam reads the launching intent's extras: category, directory mode, suffix list,
 * max count and flags. initUriInBundle turns those extras into a content URI and a SQL selection
 * for the base list's loader. setListAdapter sets single or multiple selection: single mode
 * returns a file on tap, while multiple mode uses edit mode with a bottom confirm bar, a path bar
 * and a count limit. Results go out as ACTION_PICK_FILES with a PluginCloudFile list, and a
 * "finish_activity_action" broadcast lets a picker opened from the head view close the picker that
 * launched it. Each method of the fragment itself first asks the static $ic interceptor, and a
 * non-null result from it replaces the method body.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.plugins.FileDirectory;
import com.baidu.netdisk.plugins.HeadViewType;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.plugins.PluginCloudFile;
import com.baidu.netdisk.plugins.SelectDirEvent;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.ui.widget.ListItem2;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.SqlUtils;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

/**
 * 选择网盘文件的页面，根据mSelectMode决定是否加载底部栏和路径栏
 */
public class PickCloudFileFragment extends BaseNetdiskFragment
        implements View.OnClickListener, FolderItemClickListener {

    /**
     * Shared interceptor checked at the start of each fragment method; while it is null, every
     * method runs its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * 返回选择结果的广播Action
     */
    public static final String ACTION_PICK_FILES = "action_pick_files";

    /**
     * 路径栏的目录类型
     */
    public static final int PICK_CLOUD_FILE = 1111;

    public static final String TAG = "PickCloudFileFragment";
    public static final int REQUEST_CODE_PICK_IMAGE = 1010;

    /**
     * Chooses between the directory tree (SHOW) and a flat file list (HIDE); any other value makes
     * initUriInBundle return false.
     */
    public FileDirectory mFileDirectory;

    /**
     * Suffix filter taken from the intent; null or empty means no suffix condition is added.
     */
    public ArrayList<String> mSuffixes;
    public LinearLayout mBottomBarView;
    public Button mButtonConfirm;
    public PluginCallbackInfo mCallbackInfo;
    public boolean mChooseFinishActivity;
    /**
     * Selection limit; a value of 0 or less turns off every limit check and the count text on the
     * confirm button.
     */
    public int mSelectMaxCount = 0;
    /**
     * Decides how a tapped directory is treated in edit mode; with DO_N0T_SELECT_AND_TIPS the item
     * is refused and a toast is shown.
     */
    public SelectDirEvent mSelectDirEvent = SelectDirEvent.SELECT;
    public SelectMode mSelectMode;
    public boolean mShowSortType = false;
    /**
     * Path bar; it stays null in single mode because initView returns before inflating it.
     */
    public FSFolderPathLayout mNetdiskPathHeader;
    /**
     * Registered in initParam and unregistered in onDestroy.
     */
    public BroadcastReceiver mFinishBroadcastReceiver;
    public HeadViewType mHeadViewType;
    /**
     * Head row that offers picking by type; null when the head view type is HIDE, and attached to
     * the list only at the root directory.
     */
    public View mPickCloudImageView = null;
    /**
     * True while mPickCloudImageView is attached as a list header, so it is never added or removed
     * twice in a row.
     */
    public boolean isShowHeadView = false;
    /**
     * Set when this picker was launched from another picker's head view; such a picker sends no
     * back result, and it closes its launcher when it finishes.
     */
    public boolean isOpenByHeadView = false;
    public String mNumOverLimitText = null;
    public PopupMenu mSortPopupMenu;
    public ImageView mButtonSort;
    /**
     * 0 sorts by name and 1 by time in the popup; the intent default of -1 is also passed to
     * getSortConfig.
     */
    public int mCurrentSortType;
    public boolean mShowFolderPath = false;
    public boolean mShowShareDirectory;
    public boolean mShowAppsData;

    /**
     * When the interceptor is present it is told about construction, and if bit 1 of the returned
     * flag is set it also receives the instance and runs its own init body.
     */
    public PickCloudFileFragment() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    @Override
    public void initView(View view) {
        Interceptable interceptable = $ic;
        // The interceptor returns null to let the body run; a non-null result means it has already
        // handled the call.
        if (interceptable == null || interceptable.invokeL(1048586, this, view) == null) {
            super.initView(view);
            mBottomEmptyView.setVisibility(View.GONE);
            // Single mode gets neither the bottom confirm bar nor the path bar, so mBottomBarView,
            // mButtonConfirm and mNetdiskPathHeader stay null; this check reads mSelectMode, which
            // is set in setListAdapter.
            if (mSelectMode == SelectMode.SINGLE) {
                return;
            }
            initBottomBar(view);
            initTopBar(view);
        }
    }

    public void initBottomBar(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048581, this, view) == null) {
            // The stub is replaced by the real bar layout, and setupBottomBar then looks up its
            // views, which exist only after inflate.
            ViewStub stub = (ViewStub) view.findViewById(R.id.bottom_view_stub);
            stub.setLayoutResource(R.layout.netdisk_open_bottom_bar);
            stub.inflate();
            setupBottomBar();
        }
    }

    public void initTopBar(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, view) == null) {
            // Same pattern as initBottomBar, applied to the folder path layout.
            ViewStub stub = (ViewStub) view.findViewById(R.id.top_view_stub);
            stub.setLayoutResource(R.layout.fs_folder_path);
            stub.inflate();
            setupPathLayout();
        }
    }

    @Override
    public void setSortType() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048606, this) == null) {
            // Falls back to -1 when the caller passes no sort type.
            mCurrentSortType = getActivity().getIntent()
                    .getIntExtra("file_sort_type_extra", -1);
            mSort = getSortConfig().getSort(mCurrentSortType);
        }
    }

    @Override
    public void initParam() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048583, this) != null) {
            return;
        }
        super.initParam();

        Intent intent = getActivity().getIntent();

        // Missing extras fall back to category 0, directory value 0, no suffixes, limit 0 (no
        // limit), SELECT for directories, finishing on choice, and a hidden share root and /apps
        // directory.
        mCategory = intent.getIntExtra("category_extra", 0);
        int directoryVal = intent.getIntExtra("file_directory_extra", 0);
        mFileDirectory = FileDirectory.getFileDirectory(directoryVal);
        mSuffixes = intent.getStringArrayListExtra("suffixes_extra");
        mCallbackInfo = intent.getParcelableExtra("EXTRA_CALLBACK_INFO");
        mSelectMaxCount = intent.getIntExtra("select_max_count_extra", 0);
        mSelectDirEvent = SelectDirEvent.getSelectDirEvent(intent.getIntExtra("select_dir_event",
                SelectDirEvent.SELECT.getValue()));
        isOpenByHeadView = intent.getBooleanExtra("activity_by_head_view_open", false);
        mChooseFinishActivity = intent.getBooleanExtra("choose_finish_activity", true);
        mNumOverLimitText = intent.getStringExtra("num_over_limit_text_extra");
        mShowShareDirectory = intent.getBooleanExtra("show_shared_root_directory", false);
        mShowAppsData = intent.getBooleanExtra("show_apps_directory", false);

        // Registered here so that every picker, including one opened from the head view, can be
        // closed by the finish broadcast.
        registerFinishBroadcast();

        // A category shown inside the directory tree must be reported to the base class through
        // setCategoryWithDir.
        boolean categoryMatchSuffixes = mCategory > 0 && mFileDirectory == FileDirectory.SHOW;
        if (categoryMatchSuffixes) {
            setCategoryWithDir(true);
        }

        String activityTitle = intent.getStringExtra("defined_title_extra");
        String pluginId = intent.getStringExtra("plugin_id");
        NetdiskStatisticsLogForMutilFields.getInstance().
                logEvent("platform_sdk_launch_pick_file", pluginId, String.valueOf(directoryVal), activityTitle);
        mShowFolderPath = intent.getBooleanExtra("show_folder_path", false);
        // Null when the path bar was not inflated; the bar is shown only if show_folder_path is
        // true.
        if (mNetdiskPathHeader != null) {
            mNetdiskPathHeader.setVisibility(mShowFolderPath ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取后缀过滤条件语句
     */
    @Nullable
    private String generateSuffixesSqlSelection() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // TextUtils.isEmpty treats this null return as empty, so callers then add no suffix
        // condition.
        if (mSuffixes == null || mSuffixes.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        int suffixesCount = mSuffixes.size();
        builder.append("(");
        for (int i = 0; i < suffixesCount; i++) {
            // Each suffix passes through SqlUtils.escapeLike and is matched at the end of
            // file_name. For [".jpg", ".png"] this builds (file_name LIKE '%' || '.jpg' OR
            // file_name LIKE '%' || '.png'). The outer parentheses make an AND placed after the
            // list apply to the whole OR list.
            builder.append("file_name LIKE '%' || " + SqlUtils.escapeLike(mSuffixes.get(i)));
            if (i < suffixesCount - 1) {
                builder.append(" OR ");
            }
        }
        builder.append(")");
        DebugLog.d(TAG, " suffix selection: " + builder.toString());

        return builder.toString();
    }

    /**
     * 排除某个目录下的所有文件
     */
    private String filterFilesUnderPath(@NonNull String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, this, path);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        StringBuilder builder = new StringBuilder();
        // The path goes through SqlUtils.escapeLikeWithSuffix with a trailing % wildcard, so rows
        // whose server_path matches the path followed by anything are excluded; the parentheses
        // keep the NOT LIKE as one term when it is joined with AND.
        String selection = "server_path NOT LIKE "
                + SqlUtils.escapeLikeWithSuffix(path, "%");
        builder.append("(");
        builder.append(selection);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Puts the loader's URI and selection into the bundle under the EXTRA_URI and EXTRA_SELECTION
     * keys and returns true; it returns false when the bundle, account or filter is missing, or
     * when mFileDirectory is neither SHOW nor HIDE.
     */
    @Override
    public boolean initUriInBundle(Bundle bundle, String accountId, CloudFile filter) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048585, this, bundle, accountId, filter);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (bundle == null || TextUtils.isEmpty(accountId) || filter == null) {
            return false;
        }
        // 拼装filter
        String filterPath = filter.getFilePath();
        // The directory path gets a trailing separator before the children URI is built, so
        // "/docs" becomes "/docs/" when the separator is "/".
        if (!filterPath.endsWith(PathUtils.SEPARATOR)) {
            filterPath += PathUtils.SEPARATOR;
        }
        // 后缀名过滤条件
        String suffixesSelection = generateSuffixesSqlSelection();
        // Four cases follow: a category shown in the tree, a category as a flat list, no category
        // in the tree, and no category as a flat list.
        if (mCategory > 0) {
            if (mFileDirectory == FileDirectory.SHOW) {
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI", CloudFileContract.Files
                        .getDirectoryChildrenUri(filterPath, accountId));
                StringBuilder selection = new StringBuilder();
                // 有后缀过滤时，显示目录及该类型中匹配后缀的文件
                if (!TextUtils.isEmpty(suffixesSelection)) {
                    // With suffixes [".jpg"] and category 3 this gives (isdir=1 OR
                    // (file_category=3 AND (file_name LIKE '%' || ...))), so directories stay
                    // visible for navigation while only matching files of the category appear.
                    selection.append("(isdir=1");
                    selection.append(" OR ");
                    selection.append("(");
                    selection.append("file_category=" + mCategory);
                    selection.append(" AND ");
                    selection.append(suffixesSelection);
                    selection.append("))");
                } else {
                    // 类型下所有文件
                    selection.append("file_category=" + mCategory + " OR ");
                    // 目录
                    selection.append("isdir=1");
                }

                // In the branch without suffixes the selection has no parentheses, so under SQL
                // precedence, where AND binds tighter than OR, the conditions added below attach
                // to the isdir=1 term; in the suffix branch the outer parentheses make them apply
                // to the whole expression.
                if (!mShowShareDirectory) {
                    // 过滤掉分享根目录
                    selection.append(" AND ");
                    selection.append("(");
                    selection.append("is_my_shared_root_directory = 0");
                    selection.append(")");
                }

                // Only the row whose server_path is exactly '/apps' is excluded, which hides that
                // folder entry.
                if (!mShowAppsData){
                    // 过滤掉/apps目录
                    selection.append(" AND ");
                    selection.append("(");
                    selection.append("server_path != '/apps'");
                    selection.append(")");
                }

                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", selection.toString());
            } else if (mFileDirectory == FileDirectory.HIDE) {
                // Flat list of the whole category across all directories, so filterPath is not
                // used here.
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI",
                        CloudFileContract.Files.getCategoryFilesUri(mCategory, accountId));
                StringBuilder selection = new StringBuilder();
                // 排除/apps/目录下的所有文件
                String excludeSupposeSelection = filterFilesUnderPath("/apps/");
                if (!TextUtils.isEmpty(excludeSupposeSelection)) {
                    selection.append(excludeSupposeSelection);
                }
                if (!TextUtils.isEmpty(suffixesSelection)) {
                    if (!TextUtils.isEmpty(selection.toString())) {
                        // 添加后缀名过滤条件
                        selection.append(" AND ");
                    }
                    selection.append(suffixesSelection);
                }
                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", selection.toString());
                DebugLog.d(TAG, " filter files selection: " + selection.toString());
            } else {
                return false;
            }
        } else {
            // 查看某个目录下的文件
            if (mFileDirectory == FileDirectory.SHOW) {
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI",
                        CloudFileContract.Files.getDirectoryChildrenUri(filterPath, accountId));
                if (!TextUtils.isEmpty(suffixesSelection)) {
                    // 有后缀过滤时，显示目录及匹配后缀的文件
                    String selection = "isdir=1 OR (isdir=0 AND " + suffixesSelection + ")";
                    bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", selection);
                }
            } else if (mFileDirectory == FileDirectory.HIDE) {
                // Lists every non-directory file in the account, optionally narrowed by suffix,
                // for example "isdir=0 AND (file_name LIKE ...)".
                bundle.putParcelable("com.baidu.netdisk.EXTRA_URI", CloudFileContract.Files
                        .getFilesUri(accountId));
                StringBuilder selection = new StringBuilder();
                selection.append("isdir=0");
                if (!TextUtils.isEmpty(suffixesSelection)) {
                    selection.append(" AND ");
                    selection.append(suffixesSelection);
                }
                bundle.putString("com.baidu.netdisk.EXTRA_SELECTION", selection.toString());
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setListAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048605, this) != null) {
            return;
        }
        Intent intent = getActivity().getIntent();
        // CHOOSE_TYPE defaults to 1; the result drives the adapter, the list's choice mode and
        // initView's bar setup.
        mSelectMode = SelectMode.getSelectMode(intent.getIntExtra("CHOOSE_TYPE", 1));
        initAdapter();
        mListView.setAdapter(mCursorAdapter);
        if (mSelectMode == SelectMode.SINGLE) {
            // Single mode turns off list checking, since a tap returns a file immediately.
            mListView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        }
        // Clicks on each row's action view go to the base showAction.
        mCursorAdapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAction(view);
            }
        });
    }

    public void initAdapter() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            // The adapter receives the selection mode so that rows can render for single or
            // multiple choice.
            mCursorAdapter = new PickCloudFileAdapter(PickCloudFileFragment.this, mListView, mSelectMode);
        }
    }

    @Override
    public void initListHeaderView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048582, this) == null) {
            // The sort headers are added here; the head row is only created now and is attached
            // later by showDirFile.
            initFileListHeader(getActivity());
            initPickFileHeadView();
        }
    }

    private void initPickFileHeadView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65543, this) == null) {
            // The default of -1 is mapped through getHeadViewType; HIDE skips creating the head
            // row, so mPickCloudImageView stays null.
            mHeadViewType = HeadViewType.getHeadViewType(getActivity().getIntent().getIntExtra("head_view_type_extra",
                    -1));
            if (mHeadViewType != HeadViewType.HIDE) {
                mPickCloudImageView = LayoutInflater.from(getContext()).inflate(
                        R.layout.cloudp2p_pick_netdisk_file_cloudimage_header, null);
                // Clicks on the row reach onClick under its root id and open a category picker
                // through onHeadViewClick.
                mPickCloudImageView.setOnClickListener(this);
                ((ImageView) mPickCloudImageView.findViewById(R.id.bucket_icon))
                        .setImageResource(mHeadViewType.getIconResId());
                ((TextView) mPickCloudImageView.findViewById(R.id.head_view_text))
                        .setText(getString(R.string.plugin_head_view_select_text,
                                getString(mHeadViewType.getNameResId())));
            }
        }
    }

    private void initFileListHeader(Context components) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65542, this, components) != null) {
            return;
        }
        // Sort controls appear only when the caller asks for them; the empty-list header and a
        // list header each get a sort button, while upload, new folder, lock and search are
        // hidden.
        mShowSortType = getActivity().getIntent().getBooleanExtra("show_sort_type_extra", false);
        if (mShowSortType) {
            mEmptyOperationHeader.setVisibility(View.VISIBLE);
            // 如果是显示排序按钮，则需要隐藏其他几个按钮
            ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_upload_for_empty)).setVisibility(View.GONE);
            ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_sort_for_empty)).setOnClickListener(this);
            ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_create_folder_for_empty)).setVisibility(
                    View.GONE);
            ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_lock_for_empty)).setVisibility(View.GONE);
            ((ImageView) mEmptyOperationHeader.findViewById(R.id.button_search_for_empty)).setVisibility(View.GONE);

            LinearLayout operationView =
                    (LinearLayout) LayoutInflater.from(components).inflate(R.layout.operation_bar_filelist, null);
            // 如果是显示排序按钮，则需要隐藏其他几个按钮
            ((ImageView) operationView.findViewById(R.id.button_upload)).setVisibility(View.GONE);
            mButtonSort = (ImageView) operationView.findViewById(R.id.button_sort);
            ((ImageView) operationView.findViewById(R.id.button_create_folder)).setVisibility(View.GONE);
            ((ImageView) operationView.findViewById(R.id.button_lock)).setVisibility(View.GONE);
            ((ImageView) operationView.findViewById(R.id.button_search)).setVisibility(View.GONE);

            mButtonSort.setOnClickListener(this);
            // Added as a non-selectable header, which shifts list positions by
            // getHeaderViewsCount.
            mListView.addHeaderView(operationView, null, false);
        } else {
            mEmptyOperationHeader.setVisibility(View.GONE);
        }
    }

    /**
     * In single mode, tapping a directory enters it and tapping a file returns that one file at
     * once. Multiple mode outside edit mode (isViewMode) does the same, except directories go
     * through the base handler. In edit mode a tap toggles selection only if
     * checkItemCanSelectWithTips allows it; otherwise the check is cleared.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(1048594, this, new Object[]{parent, view, position, id}) == null) {
            if (mSelectMode == SelectMode.SINGLE) {
                // The list item is a cursor wrapper, and createItem builds the CloudFile for that
                // row.
                CreatorCursorWrapper wrapper = (CreatorCursorWrapper) parent.getItemAtPosition(position);
                CloudFile file = (CloudFile) wrapper.createItem();
                if (file.isDir()) {
                    enterDirectory(file);
                } else {
                    // A one-element list, so the receiver gets the same ACTION_PICK_FILES format
                    // as a confirmed multiple choice.
                    ArrayList<PluginCloudFile> pluginFiles = new ArrayList<PluginCloudFile>(1);
                    pluginFiles.add(new PluginCloudFile(file.getFilePath(), file.getServerMD5(),
                            file.getFileId(), file.getSize()));
                    returnResultOnClick(pluginFiles);
                }
            } else {
                if (isViewMode) {
                    CreatorCursorWrapper wrapper = (CreatorCursorWrapper) parent.getItemAtPosition(position);
                    CloudFile file = (CloudFile) wrapper.createItem();
                    if (file.isDir()) {
                        super.onItemClick(parent, view, position, id);
                    } else {
                        ArrayList<PluginCloudFile> pluginFiles = new ArrayList<PluginCloudFile>(1);
                        pluginFiles.add(new PluginCloudFile(file.getFilePath(),
                                file.getServerMD5(), file.getFileId(), file.getSize()));
                        returnResultOnClick(pluginFiles);
                    }

                    return;
                }
                if (checkItemCanSelectWithTips(position)) {
                    super.onItemClick(parent, view, position, id);
                } else {
                    // Undoes the check mark the list applied before this callback ran.
                    mListView.setItemChecked(position, false);
                }
            }
        }
    }

    /**
     * Returns false, with a toast, for a directory under DO_N0T_SELECT_AND_TIPS or when the limit
     * is already reached; without a list it allows the selection.
     */
    @Override
    public boolean checkItemCanSelectWithTips(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048579, this, position);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (mListView == null) {
            return true;
        }
        // selectedItems is compared using positions without headers: with one header, list
        // position 3 is item 2.
        int itemPosition = position - mListView.getHeaderViewsCount();
        CreatorCursorWrapper wrapper = (CreatorCursorWrapper) mListView.getItemAtPosition(position);
        CloudFile file = (CloudFile) wrapper.createItem();
        // 如果是文件夹，且跳过文件夹，则显示提示语
        if (file.isDir() && mSelectDirEvent == SelectDirEvent.DO_N0T_SELECT_AND_TIPS) {
            ToastHelper.showAppResToast(R.string.plugin_do_not_select_dir);
            mListView.setItemChecked(position, false);
            return false;
        }
        // 超过最大允许选择数
        if (mSelectMaxCount > 0 && selectedItems.size() >= mSelectMaxCount && !selectedItems.contains(itemPosition)) {
            onNumOverLimit();
            mListView.setItemChecked(position, false);
            return false;
        }

        return true;
    }

    @Override
    public void selectAll() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048602, this) != null) {
            return;
        }
        // With a limit, select-all is refused outright when the operable count is higher; for
        // example, a limit of 9 with 12 operable items shows the over-limit toast and selects
        // nothing, while 7 items set the confirm text from 7 and 9. The check is skipped when
        // every item is already selected.
        if (mSelectMaxCount > 0 && !isAllItemSelected()) {
            int actionSize = getOperableCount();
            if (actionSize > mSelectMaxCount) {
                onNumOverLimit();
                return;
            } else {
                Resources resources = getResources();
                String text = resources.getString(R.string.confirm_btn_num, actionSize, mSelectMaxCount);
                setBottomConfirmText(text);
            }
        }
        super.selectAll();
    }

    public void setBottomConfirmText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048603, this, text) != null) {
            return;
        }
        // An empty text leaves the current button label unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mButtonConfirm.setText(text);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048595, this,
                    new Object[]{parent, view, position, id});
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Single mode returns false before the base long-click handling runs.
        if (mSelectMode == SelectMode.SINGLE) {
            return false;
        }
        return super.onItemLongClick(parent, view, position, id);
    }

    @Override
    public boolean back() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Only when the base class returns true does the caller receive the empty result flagged
        // user_finish_picker_activity; a picker opened from the head view sends nothing.
        boolean result = super.back();
        if (result && !isOpenByHeadView) {
            returnBackResult();
        }
        return result;
    }

    @Override
    public void cancelEditMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048577, this) != null) {
            return;
        }
        super.cancelEditMode();

        // mBottomBarView is inflated only outside single mode.
        mBottomBarView.setVisibility(View.GONE);
    }

    @Override
    public void changeListToEditMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048578, this) != null) {
            return;
        }
        super.changeListToEditMode();

        // The bar is shown and started with the bottom_bar_show animation each time the list
        // enters edit mode.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        mBottomBarView.setVisibility(View.VISIBLE);
        mBottomBarView.startAnimation(anim);
    }

    @Override
    public void setEditButtonsEnable(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(1048604, this, enabled) != null) {
            return;
        }
        mButtonConfirm.setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048588, this, view) != null) {
            return;
        }
        int viewId = view.getId();

        // Handles the sort buttons from both headers, the confirm buttons and the head row; any
        // other id is ignored.
        if (viewId == R.id.button_sort || viewId == R.id.button_sort_for_empty) {
            onButtonSortClick(view);
        } else if (viewId == R.id.ok_button || viewId == R.id.add_btn) {
            onConfirmBtnClick();
        } else if (viewId == R.id.cloudp2p_pick_netdisk_file_cloudimage_header_root) {
            onHeadViewClick();
        }
    }

    /**
     * 确认添加按钮点击回调
     */
    public void onConfirmBtnClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048590, this) != null) {
            return;
        }
        // Positions that no longer yield an item are skipped, so the result can be shorter than
        // the selection.
        ArrayList<Integer> positions = getSelectedItemsPosition();
        ArrayList<PluginCloudFile> pluginFiles = new ArrayList<PluginCloudFile>(positions.size());
        for (Integer position : positions) {
            CloudFile file = getItem(position);
            if (file == null) {
                continue;
            }

            pluginFiles.add(new PluginCloudFile(file.getFilePath(), file.getServerMD5(),
                    file.getFileId(), file.getSize()));
        }
        returnResultOnClick(pluginFiles);
    }

    private void onButtonSortClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65544, this, view) != null) {
            return;
        }
        showRankPopMenu(view);
    }

    private void showRankPopMenu(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65547, this, view) != null) {
            return;
        }
        // A new menu is built on each tap; mSortPopupMenu keeps it so that onPause and
        // onConfigurationChanged can dismiss it.
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setShowDivider(true);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setTextAppearance(R.style.NetDisk_TextAppearance_Small_Blue2White);
        // Each item is half the measured width of the tapped sort button.
        mSortPopupMenu.setItemWidth(view.getMeasuredWidth() / 2);

        // 只支持按名称和按时间排序
        if (mCurrentSortType == 0) {
            mSortPopupMenu.addItem(new ListItem2(0,
                    getString(R.string.sort_by_filename_text)), true, true);
            mSortPopupMenu.addItem(new ListItem2(1,
                    getString(R.string.sort_by_time_text)));
        } else {
            mSortPopupMenu.addItem(new ListItem2(0,
                    getString(R.string.sort_by_filename_text)));
            mSortPopupMenu.addItem(new ListItem2(1,
                    getString(R.string.sort_by_time_text)), true, true);
        }
        mSortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {//排序回调

            @Override
            public void onItemClick(int id) {
                // Choosing the current type returns without reloading; choosing a different type
                // stores it and reloads the list.
                switch (id) {
                    case 0:
                        if (mCurrentSortType == 0) {
                            return;
                        }
                        mCurrentSortType = 0;
                        break;
                    case 1:
                        if (mCurrentSortType == 1) {
                            return;
                        }
                        mCurrentSortType = 1;
                        break;
                }
                refreshListBySort(mCurrentSortType);
            }
        });

        mSortPopupMenu.show(view);
    }

    public void refreshListBySort(int sort) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048598, this, sort) != null) {
            return;
        }
        // 取消编辑模式
        if (!isViewMode) {
            cancelEditMode();
        }
        mSort = getSortConfig().getSort(sort);

        // Each directory in historyDir has a loader whose id is the hash of its lower-cased path,
        // for example "/photos".hashCode() for "/Photos"; destroying them all makes every visited
        // level query again with the new mSort.
        LoaderManager loaderManager = getLoaderManager();
        int size = historyDir.size();

        for (int i = 0; i < size; i++) {
            int fileHash = historyDir.get(i).getFilePath().toLowerCase().hashCode();
            loaderManager.destroyLoader(fileHash);
        }

        destroyLoaderAndCursor();
        // Reloads the current directory with reloadDir set to false.
        showDirFile(mCurrentDir, false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048589, this, newConfig) != null) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Dismissed and dropped on a configuration change; onPause dismisses the menu but keeps
        // the reference.
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
            mSortPopupMenu = null;
        }
    }

    @Override
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048597, this) != null) {
            return;
        }
        super.onPause();
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
        }
    }

    public void setupBottomBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048607, this) != null) {
            return;
        }
        // The bar starts hidden and appears only in changeListToEditMode.
        mBottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        mBottomBarView.setVisibility(View.GONE);

        mButtonConfirm = (Button) findViewById(R.id.ok_button);
        mButtonConfirm.setOnClickListener(this);
    }

    public void setupPathLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048608, this) != null) {
            return;
        }
        mNetdiskPathHeader = (FSFolderPathLayout) findViewById(R.id.folder_path);
        mNetdiskPathHeader.setFolderItemClickListener(this);
        // PICK_CLOUD_FILE sets the bar's folder type; the bar starts at the root "/" with the
        // netdisk category label.
        mNetdiskPathHeader.setFloderType(PICK_CLOUD_FILE);
        mNetdiskPathHeader.setFirstItemText(R.string.category_netdisk);
        mNetdiskPathHeader.refreshViews("/");
    }

    @Override
    public void updateConfirmBtnNum() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048610, this) != null) {
            return;
        }

        // Without a limit the button text is left unchanged.
        if (mSelectMaxCount <= 0)
            return;
        // 显示选中文件的数量
        Resources resources = getResources();
        // Built from the selected count and the limit, for example 3 and 9.
        String text = resources.getString(R.string.confirm_btn_num, selectedItems.size(), mSelectMaxCount);

        setBottomConfirmText(text);
    }

    public void returnResult(@NonNull ArrayList<PluginCloudFile> pluginCloudFiles) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048600, this, pluginCloudFiles) != null) {
            return;
        }
        // Sent through LocalBroadcastManager, so only receivers in this app process get it.
        Intent intent = new Intent(ACTION_PICK_FILES)
                .putParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN", pluginCloudFiles);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 返回结果，标识用户不想选了
     */
    public void returnBackResult() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048599, this) != null) {
            return;
        }
        // An empty list together with user_finish_picker_activity tells the receiver that the user
        // left without choosing.
        Intent intent = new Intent(ACTION_PICK_FILES)
                .putParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN", new ArrayList<PluginCloudFile>(0));
        intent.putExtra("user_finish_picker_activity", true);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public void returnResultOnClick(@NonNull final ArrayList<PluginCloudFile> pluginFiles) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048601, this, pluginFiles) != null) {
            return;
        }
        // The result is sent before any finish, so receivers get it even when the activity closes.
        returnResult(pluginFiles);

        if (mChooseFinishActivity) {
            finishActivity();
        }
    }

    @Override
    public void showDirFile(CloudFile dir, boolean reloadDir) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(1048609, this, dir, reloadDir) != null) {
            return;
        }

        // The path bar follows the directory being shown.
        if (mNetdiskPathHeader != null) {
            mNetdiskPathHeader.refreshViews(dir.getFilePath());
        }

        if (mPickCloudImageView != null) {
            // The head row appears only at the root; isShowHeadView stops addHeaderView and
            // removeHeaderView from being repeated.
            if (isRootDir()) {
                if (!isShowHeadView) {
                    mListView.addHeaderView(mPickCloudImageView);
                    isShowHeadView = true;
                }
            } else {
                if (isShowHeadView) {
                    mListView.removeHeaderView(mPickCloudImageView);
                    isShowHeadView = false;
                }
            }
        }
        // Header changes are made before the base class loads the directory.
        super.showDirFile(dir, reloadDir);
    }

    public void onHeadViewClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048593, this) != null) {
            return;
        }
        if (mCategory == 3) {
            String videoIntent = AppInfo2.PACKAGE_NAME + "_" + mCallbackInfo.toString();
        } else {
            // Opens a second picker on the head view's category as a flat list (directory HIDE)
            // with its own head row hidden. All current extras are copied, so suffixes, limits and
            // callback info carry over, but floating_text_extra is removed.
            Intent intent = new Intent();
            intent.putExtras(getActivity().getIntent());
            intent.setClass(getContext(), PickCloudFileActivity.class);
            intent.putExtra("head_view_type_extra", HeadViewType.HIDE.getValue());
            intent.putExtra("category_extra", mHeadViewType.getValue());
            intent.putExtra("file_directory_extra", FileDirectory.HIDE.getValue());
            intent.putExtra("activity_by_head_view_open", true);
            // The new picker inherits whether to finish on choice; when it finishes, it sends the
            // finish broadcast that also closes this picker.
            intent.putExtra("choose_finish_activity", mChooseFinishActivity);
            if (intent.hasExtra("floating_text_extra")) {
                intent.removeExtra("floating_text_extra");
            }
            getActivity().startActivity(intent);
        }
    }

    private void registerFinishBroadcast() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65545, this) != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_activity_action");
        mFinishBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // Every registered picker closes on this broadcast; the isFinishing check skips an
                // activity that is already closing.
                if (intent != null && intent.getAction().equals("finish_activity_action")
                        && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mFinishBroadcastReceiver, intentFilter);
    }

    private void sendFinishBroadcast() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65546, this) != null) {
            return;
        }
        final Intent intent = new Intent("finish_activity_action");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    private void finishActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65540, this) != null) {
            return;
        }
        // A picker opened from the head view also tells its launcher to close, so both pickers
        // close after a choice.
        if (isOpenByHeadView) {
            sendFinishBroadcast();
        }
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048591, this) != null) {
            return;
        }
        super.onDestroy();
        // Null only if initParam never ran.
        if (mFinishBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFinishBroadcastReceiver);
        }
    }

    public void onNumOverLimit() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048596, this) != null) {
            return;
        }
        // The caller's text takes priority over the default string.
        if (!TextUtils.isEmpty(mNumOverLimitText)) {
            ToastHelper.showAppTextToast(mNumOverLimitText);
        } else {
            ToastHelper.showAppResToast(R.string.select_num_beyond_limit);
        }
    }

    @Override
    public void onFolderItemClicked(View view, String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048592, this, view, path) != null) {
            return;
        }
        // A tap on the current directory or an empty path does nothing; any other path leaves edit
        // mode and opens that directory.
        if (!TextUtils.isEmpty(path) && !path.equals(mCurrentDir.getFilePath())) {
            cancelEditMode();
            openDir(new CloudFile(path));
        }
    }

    /**
     * Always reports false to whatever checks isSupportPropertyAlbum.
     */
    @Override
    public boolean isSupportPropertyAlbum() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048587, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return false;
    }
}
