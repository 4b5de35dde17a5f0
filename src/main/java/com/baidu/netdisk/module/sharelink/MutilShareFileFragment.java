/*
 * Shows a list of cloud files with checkboxes inside a fragment, tracks which ones the user picks,
 * and can show a storage bar of the account quota plus the size of the picked files. Options, read
 * from the fragment arguments built by newInstance, decide which rows start ticked, whether
 * folders may be picked and whether picks survive a page change. Selection is held in four
 * structures kept in step: a per-position boolean map for the current list, a set of path keys, a
 * set of id strings and a list of picked CloudFile objects. reset, the select-all handlers,
 * checkItem and the adapter's getView update them together and report the path-set size to
 * OnArticleSelectedListener. Directory clicks go to ListItemClickListener, and a stack of earlier
 * directories lets backToParent step back.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.widget.ColorfulProgressView;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Stack;

/**
 * Must be created with arguments from newInstance, because onCreateView reads the Options and file
 * list from them before any view logic runs; listeners set before the view is created also receive
 * the first selection count from initView.
 */
public class MutilShareFileFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener{
    public static final String TAG = "MutilShareFileFragment";

    public static final String ARG_KEY_FILELIST = "arg_key_filelist";

    public static final String ARG_KEY_LEFT_TITLE = "ARG_KEY_LEFT_TITLE";

    public static final String ARG_KEY_OPTIONS = "arg_key_options";

    /**
     * Directory currently shown; pushHistoryDir saves it on mHistoryDir before replacing it, and
     * backToParent restores it from there.
     */
    public CloudFile mNowCloudFile = new CloudFile();

    /**
     * Rows of the current page; adapter positions, click positions and mCheckSelectedMap keys all
     * index into this list.
     */
    public ArrayList<CloudFile> mFiles;

    /**
     * Directories left by pushHistoryDir, newest on top, so backToParent returns to them in
     * reverse order.
     */
    public Stack<CloudFile> mHistoryDir = new Stack<CloudFile>();

    public Options options;

    public Quota mQuota;

    public ListView mFileList;

    public TextView mLeftTitle;

    public TextView mRightTitle;

    public ColorfulProgressView mUserQuota;

    public EmptyView mEmptyView;

    public Dialog mLoadingDialog;

    /**
     * Checked state per row position for the current mFiles only; reset rebuilds it so keys run
     * from 0 to size minus one, and checkItem treats the page as fully checked only when no stored
     * value is false.
     */
    public SparseBooleanArray mCheckSelectedMap ;

    /**
     * Path keys of picked files, built with CloudFileHelper.getSuffixAfterColon; its size is the
     * count reported through onSelectedChange.
     */
    public HashSet<String> mChooseItemFileset ;

    /**
     * Ids of picked files stored as strings, added and removed together with the path keys.
     */
    public HashSet<String> mChooseItemFileFsidset;

    /**
     * Shared formatter for row times; getView passes it milliseconds derived from the server time
     * in seconds.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

    public CheckBox mSelectAll;

    public ShareFileListAdapter mFileListAdapter;

    public ListItemClickListener mClickListener;

    public OnArticleSelectedListener mSelectedListener;

    /**
     * Picked CloudFile objects; getChooseItem returns this list and updateRemainSpace sums their
     * sizes, while contains checks keep an equal object from being added twice.
     */
    public ArrayList<CloudFile> mFilesResult = new ArrayList<CloudFile>();

    /**
     * @Brief 回调
     */
    public interface ListItemClickListener {
        /**
         * Called for a clicked directory row; the fragment then shows a loading dialog unless the
         * options are in zip mode.
         */
        void onDirItemClick(CloudFile file);

        /**
         * Called for a clicked non-directory row with its position and row view.
         */
        void onListItemClick(CloudFile file, int position, View view);
    }

    /**
     * @Brief 选中接口
     */
    public interface OnArticleSelectedListener{
        /**
         * Receives the number of picked path keys after each change.
         */
        void onSelectedChange(int totalCount);

        /**
         * Receives the new state of the select-all checkbox after a user or programmatic change.
         */
        void onSelectedAllChange(boolean isChecked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root keeps no parent layout params from the
        // container.
        mLayoutView = inflater.inflate(R.layout.fragment_mutil_share_file_list, null, false);
        mLeftTitle = (TextView) findViewById(R.id.mutil_share_user_name);
        mRightTitle = (TextView) findViewById(R.id.tv_right_title);
        mUserQuota = (ColorfulProgressView) findViewById(R.id.colorfull_progress_view);
        // The bar height is 20dp converted to pixels for the current screen density.
        mUserQuota.setHeight(DisplayUtils.dip2px(getContext(), 20.0f));
        mUserQuota.setBgColor(getResources().getColor(R.color.progress_bg_color));
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mFileList = (ListView) findViewById(R.id.mutil_share_file_list);

        // The list shows mEmptyView in its place whenever the adapter has no rows.
        mFileList.setEmptyView(mEmptyView);
        mSelectAll = (CheckBox) findViewById(R.id.select_all);
        // Click listener handles only the unchecking of select-all; checking is handled by the
        // checked-change listener added in initView.
        mSelectAll.setOnClickListener(this);
        // Has to run before initView, since initView reads options, which setArgsOfView loads from
        // the arguments.
        setArgsOfView();

        initView();
        return mLayoutView;
    }

    /**
     * Starts the quota request when allowed, attaches the adapter, applies the default selection
     * and reports the first count.
     */
    private void initView() {
        // 允许选择目录时不获取空间
        if (options.isShowUserQuta()) {
            // 当用户未登陆的时候不获取空间查看内容
            if (AccountUtils.getInstance().isLogin() && !options.isFolderChooseAble()) {
                // Puts the bar into its loading state until GetQuotaResultReceiver clears it.
                mUserQuota.setIsStatusGettingSapce(true);
                // The receiver and its callback are created once and reused for later quota
                // requests.
                if (mGetQuotaResultReceiver == null) {
                    mGetQuotaResultView = new QuotaResultCallback(getActivity());
                    mGetQuotaResultReceiver = new GetQuotaResultReceiver(this, new Handler(), mGetQuotaResultView);
                }
                // Runs asynchronously; the result arrives in GetQuotaResultReceiver, which stores
                // mQuota and redraws the bar.
                CloudFileServiceHelper2.getQuota(getContext(), mGetQuotaResultReceiver);
            } else {
                mUserQuota.setVisibility(View.GONE);
            }
        }

        mFileListAdapter = new ShareFileListAdapter(getContext());
        mFileList.setAdapter(mFileListAdapter);
        // Set before the checked-change listener is attached on the next line, so this first
        // assignment does not run onCheckedChanged.
        mSelectAll.setChecked(options.isDefaultSelectAll());
        mSelectAll.setOnCheckedChangeListener(this);
        // With the listener now attached, the setChecked inside reset can run onCheckedChanged if
        // it changes the box state.
        reset();
        if (mSelectedListener != null) {
            if (mChooseItemFileset == null) {
                mSelectedListener.onSelectedChange(0);
            } else {
                mSelectedListener.onSelectedChange(mChooseItemFileset.size());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setListItemClickListener(ListItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setSelectedListener(OnArticleSelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setNowCloudFile(CloudFile cloudFile) {
        mNowCloudFile = cloudFile;
    }

    /**
     * Loads the file list and Options from the arguments and sets the title and quota bar
     * visibility from them.
     */
    private void setArgsOfView() {
        Bundle bundle = getArguments();
        mFiles = bundle.getParcelableArrayList(ARG_KEY_FILELIST);
        // A missing list becomes empty, so the adapter and reset can rely on a non-null mFiles.
        if (mFiles == null) {
            mFiles = new ArrayList<CloudFile>();
        }
        // Replaces any Options given earlier through setOptions with the copy stored in the
        // arguments.
        options = bundle.getParcelable(ARG_KEY_OPTIONS);
        showLeftTitle();
        mFileList.setOnItemClickListener(this);
        if (options.isFolderChooseAble()) {
            mUserQuota.setVisibility(View.GONE);
        } else {
            mUserQuota.setVisibility(View.VISIBLE);
        }

        // This block runs last, so the bar's visibility here follows isShowUserQuta alone;
        // initView may still hide it when the user is not logged in or folders are choosable.
        if (!options.isShowUserQuta()) {
            mUserQuota.setVisibility(View.GONE);
        } else {
            mUserQuota.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the left title only when user name or custom title display is on and the argument text
     * is non-empty; a custom title is shown as given, otherwise the text is placed into the
     * share_user_name_info string.
     */
    private void showLeftTitle() {
        if (options.isShowUserName() || options.isCustomLeftTitle()) {
            String userName = getArguments().getString(ARG_KEY_LEFT_TITLE);
            if (TextUtils.isEmpty(userName)) {
                mLeftTitle.setVisibility(View.GONE);
            } else {
                mLeftTitle.setVisibility(View.VISIBLE);
                if (options.isCustomLeftTitle()) {
                    mLeftTitle.setText(userName);
                } else {
                    mLeftTitle.setText(getResources().getString(R.string.share_user_name_info, userName));
                }
            }
        } else {
            mLeftTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the right title only when custom right titles are enabled and the text is non-empty,
     * and it makes the left title visible too even if showLeftTitle had hidden it.
     */
    public void setRightTitle(String rightTitle) {
        if (!options.isCustomRightTitle()) {
            return;
        }

        if (TextUtils.isEmpty(rightTitle)) {
            return;
        }
        mRightTitle.setText(rightTitle);
        mRightTitle.setVisibility(View.VISIBLE);
        mLeftTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before Options are known, since reset and the checkbox default both depend on
     * them.
     */
    public void resetItemStatus() {
        if (options == null) {
            return;
        }

        if (mFiles != null) {
            reset();
        }

        // Runs after reset and overrides its result; for example, with select-all off by default
        // but every row a preselected video, reset ticks the box and this line clears it again.
        mSelectAll.setChecked(options.isDefaultSelectAll());
    }

    /**
     * Rebuilds the per-position map for the current mFiles and applies the default selection
     * rules, then ticks select-all when every row is preselected and reports the count.
     */
    public void reset() {
        mCheckSelectedMap = new SparseBooleanArray();
        // In cross-page mode the path set, fsid set and result list are kept once created, so choices from
        // earlier pages survive a page change. The per-position map is always rebuilt, because
        // positions refer to the current mFiles only.
        if (!options.isCrossPage() || mChooseItemFileset == null) {
            mChooseItemFileset = new HashSet<String>();
            mChooseItemFileFsidset = new HashSet<String>();
            mFilesResult = new ArrayList<CloudFile>();
        }
        // Lowered only by rows that fall to the last branch while select-all is off by default, so
        // rows preselected as folders, videos or music keep it true.
        boolean isAllSelect = true;
        for (int itemIndex = 0; itemIndex < mFiles.size(); itemIndex++) {
            final CloudFile cloudFile = mFiles.get(itemIndex);
            //如果可以选中文件夹，并且选中的是文件夹就设置选中
            if (options.isFolderChooseAble() && CloudFileContract.isDirectory(cloudFile.isDir)) {
                mCheckSelectedMap.put(itemIndex, true);
            } else if (options.isVideoSelectDefault() && FileType.isVideo(cloudFile.path)) {
                mCheckSelectedMap.put(itemIndex, true);
                addSelectFile(cloudFile);
            } else if (options.isAudioSelectDefault() && FileType.isMusic(cloudFile.path)) {
                mCheckSelectedMap.put(itemIndex, true);
                addSelectFile(cloudFile);
            } else {
                isAllSelect = options.isDefaultSelectAll();
                mCheckSelectedMap.put(itemIndex, options.isDefaultSelectAll());
            }
            // With select-all on by default every row is added, including ones already added by
            // the video or music branch; the sets and the contains check keep those from being
            // counted twice.
            if (options.isDefaultSelectAll()) {
                addSelectFile(cloudFile);
            }
        }

        mSelectAll.setChecked(isAllSelect);
        //设置后自动刷新
        if (mSelectedListener != null) {
            updateRemainSpace();
            mSelectedListener.onSelectedChange(mChooseItemFileset.size());
        }
    }

    /**
     * Redraws the quota bar as if the picked files were already stored; for example used 60,
     * picked 30 and total 100 give 90, a fraction of 0.9, no overflow and 10 left. Without a quota
     * result it does nothing.
     */
    private void updateRemainSpace() {
        if (mQuota != null) {
            long filesTotalSize = CloudFileHelper.getTotalSize(mFilesResult);
            long userProgress = mQuota.used + filesTotalSize;
            mUserQuota.updateView(getRemainPercentage(userProgress, mQuota.total),
                    mQuota.total < userProgress,
                    mQuota.total - userProgress, true);
        }
    }

    /**
     * Adds one file to the path set, the id set and, if not already present, the result list.
     */
    private void addSelectFile(CloudFile cloudFile) {
        String path = CloudFileHelper.getSuffixAfterColon(cloudFile.path, cloudFile.filename);
        mChooseItemFileset.add(path);
        mChooseItemFileFsidset.add("" + cloudFile.id);
        if (!mFilesResult.contains(cloudFile)) {
            mFilesResult.add(cloudFile);
        }
    }

    /**
     * Ignores clicks when no ListItemClickListener is set; directories and files go to different
     * callbacks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //目录点击就进入目录
        if (mClickListener != null) {
            CloudFile cloudFile = mFiles.get(position);
            if (cloudFile == null) {
                return;
            }
            if (CloudFileContract.isDirectory(cloudFile.isDir)) {
                mClickListener.onDirItemClick(cloudFile);
                // The dialog stays up until cancelLoading is called for the directory's new
                // contents.
                if (!options.isZip()) {
                    showLoading();
                }
            } else {
                mClickListener.onListItemClick(cloudFile,position, view);
            }
        }
    }

    public void showLoading() {
        mLoadingDialog = LoadingDialog.show(getActivity());
    }

    /**
     * Cancels the dialog only while the activity is alive and the dialog is showing, so a late
     * call after the activity has finished does nothing.
     */
    public void cancelLoading() {
        if (getActivity() != null && !getActivity().isFinishing() && ! getActivity().isDestroyed()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
            }
        }
    }

    /**
     * Swaps in a new page of rows; the old list object is emptied first, so passing the same list
     * that is already held empties it before it is adopted.
     */
    public void changeData(ArrayList<CloudFile> files) {
        if (mFiles != null) {
            mFiles.clear();
        }
        mFiles = files == null ? new ArrayList<CloudFile>() : files;

        // Rebuilds the per-position map for the new rows; in cross-page mode the path, id and
        // result structures from earlier pages are kept.
        resetItemStatus();

        if (mFileList != null && mFileList.getAdapter() != null) {
            ((ShareFileListAdapter)mFileList.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * 配置项
     * @param options
     */
    public void setOptions(Options options) {
        this.options = options;
    }

    /**
     * Returns to the directory on top of the history stack by asking the host ShareLinkActivity to
     * load it, so the fragment must be hosted by that activity; with no history the activity is
     * finished.
     */
    public void backToParent(int type) {
        if (mHistoryDir.size() > 0) {
            mNowCloudFile = mHistoryDir.pop();
            ((ShareLinkActivity)getActivity()).initData(mNowCloudFile, false);
        } else {
            if (type == 1) {
                getActivity().finish();
            }
            getActivity().finish();
        }
    }

    /**
     * Saves the current directory before switching, so backToParent can restore it.
     */
    public void pushHistoryDir(CloudFile cloudFile) {
        mHistoryDir.push(mNowCloudFile);
        mNowCloudFile = cloudFile;
    }

    public void setDataLoader(DataLoadAble loadAble) {

    }

    /**
     * A checkbox click toggles its state before click listeners run, so isChecked here is the new
     * state, and onCheckedChanged has already run for it. Only unchecking is handled: it clears
     * every row and all picks, including those kept from other pages in cross-page mode.
     */
    @Override
    public void onClick(View view) {
        CheckBox checkbox = (CheckBox) view;
        if (!checkbox.isChecked()) {
            for (int itemIndex = 0; itemIndex < mFileListAdapter.getCount(); itemIndex++) {
                mCheckSelectedMap.put(itemIndex, false);
            }
            mChooseItemFileset.clear();
            mChooseItemFileFsidset.clear();
            mFilesResult.clear();
            mFileListAdapter.notifyDataSetChanged();
            if (mSelectedListener != null) {
                updateRemainSpace();
                mSelectedListener.onSelectedChange(mChooseItemFileset.size());
                mSelectedListener.onSelectedAllChange(checkbox.isChecked());
            }
        }
    }

    /**
     * Runs for user clicks and for any setChecked or toggle that changes the state. When checked,
     * it ticks every row and adds rows not yet in mFilesResult; when unchecked it removes nothing,
     * since clearing is done only in onClick.
     */
    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        if (isChecked) {
            for (int itemIndex = 0; itemIndex < mFileListAdapter.getCount(); itemIndex++) {
                mCheckSelectedMap.put(itemIndex, true);
                CloudFile cloudFile = mFiles.get(itemIndex);
                //目录不做全选
                if (CloudFileContract.isDirectory(cloudFile.isDir) && options.isFolderChooseAble()) {
                    continue;
                }

                if (mFilesResult.contains(cloudFile)) {
                    continue;
                }
                String path = CloudFileHelper.getSuffixAfterColon(cloudFile.path, cloudFile.filename);
                mFilesResult.add(cloudFile);
                mChooseItemFileset.add(path);
                mChooseItemFileFsidset.add("" + cloudFile.id);
            }
        }
        mFileListAdapter.notifyDataSetChanged();
        //设置文件数量
        if (mSelectedListener != null) {
            updateRemainSpace();
            mSelectedListener.onSelectedChange(mChooseItemFileset.size());
            mSelectedListener.onSelectedAllChange(isChecked);
        }
    }

    /**
     * @return the mFilesResult
     */
    public ArrayList<CloudFile> getChooseItem() {
        KernelLog.i(TAG, "choose file is : [" + mFilesResult.size() + "]" + mFilesResult.toString());
        return mFilesResult;
    }

    /***
     *
     * @return cannot be null
     */
    public ArrayList<String> getChooseItemPath() {
        ArrayList<String> newPaths = new ArrayList<String>(mChooseItemFileset);
        KernelLog.i(TAG, "choose path is : [" + newPaths.size() + "]" + newPaths.toString());
        return newPaths;
    }

    public ArrayList<String> getChooseItemFsids() {
        ArrayList<String> fsids = new ArrayList<String>(mChooseItemFileFsidset);
        KernelLog.i(TAG, "choose fsid is : [" +  fsids.size() + "]" + fsids.toString());
        return fsids;
    }

    public boolean isSelectedAll() {
        return mSelectAll.isChecked();
    }

    /**
     * Flips select-all. When it was checked, the toggle runs onCheckedChanged with false, which
     * clears nothing, so onClick is called by hand to clear the picks; when unchecked, the toggle
     * alone runs onCheckedChanged, which selects every row.
     */
    public void setSelectedAll() {
        if (mSelectAll.isChecked()) {
            mSelectAll.toggle();
            onClick(mSelectAll);
        } else {
            mSelectAll.toggle();
        }
    }
    /**
     * Holds the row's child views, stored as the view tag, so recycled rows skip the findViewById
     * lookups.
     */
    class FileViewHolder {
        public CheckBox checkBox;

        public TextView titleView;

        public TextView timeView;

        public TextView sizeView;

        public ImageView iconView;
    }

    /**
     * Reads mFiles directly, so changeData must be followed by notifyDataSetChanged to keep the
     * count and rows in step.
     */
    private class ShareFileListAdapter extends BaseAdapter {

        public LayoutInflater mInflater;

        public ShareFileListAdapter(Context context) {
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return mFiles.size();
        }

        @Override
        public CloudFile getItem(int position) {
            return mFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one row and, when checkboxes are shown, also brings the selection sets in line
         * with the stored checked state for that row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            final FileViewHolder file_view_holder;
            if (convertView == null) {
                // The full-filename setting is read only when a row is inflated, so recycled rows
                // keep the layout they were created with.
                if (PersonalConfig.getInstance().getBoolean(
                        "setting_full_filename", true)) {
                    view = mInflater.inflate(R.layout.item_share_file_full_filename_list, parent, false);
                } else {
                    view = mInflater.inflate(R.layout.item_share_file_list, parent, false);
                }

                file_view_holder = new FileViewHolder();
                file_view_holder.titleView = (TextView)view.findViewById(R.id.item_share_file_list_title);
                file_view_holder.timeView = (TextView)view.findViewById(R.id.item_share_file_list_time);
                file_view_holder.sizeView = (TextView)view.findViewById(R.id.item_share_file_list_size);
                file_view_holder.iconView = (ImageView)view.findViewById(R.id.item_share_file_list_icon);
                file_view_holder.checkBox = (CheckBox)view.findViewById(R.id.item_share_file_list_choose);
                view.setTag(file_view_holder);
            } else {
                file_view_holder = (FileViewHolder)convertView.getTag();
                view = convertView;
            }
            CloudFile cloudFile = mFiles.get(position);
            boolean isDir = CloudFileContract.isDirectory(cloudFile.isDir);
            String path = CloudFileHelper.getSuffixAfterColon(cloudFile.path, cloudFile.filename);
            int cloudType = CloudFileContract.getCategoryFromFlags(cloudFile.property);
            int res = CloudFileHelper.getIconResIdForPath(cloudFile.filename, isDir, path, cloudType);

            file_view_holder.iconView.setImageResource(res);

            if (isDir) {
                file_view_holder.sizeView.setVisibility(View.GONE);
            } else {
                file_view_holder.sizeView.setVisibility(View.VISIBLE);
                file_view_holder.sizeView.setText(FormatUtil.formatSize(cloudFile.size));
            }

            // Server time is in seconds and Date takes milliseconds; for example 2 becomes 2000.
            // Zero or negative values leave the time blank.
            if (cloudFile.serverMTime > 0) {
                file_view_holder.timeView.setText(DATE_FORMAT.format(new Date(cloudFile.serverMTime * 1000)));
            } else {
                file_view_holder.timeView.setText(null);
            }

            String name = getName(cloudFile.path, cloudFile.filename);
            file_view_holder.titleView.setText(name);
            
            // A server thumbnail URL is used when present; otherwise images and videos get a
            // thumbnail loaded by path, unless in zip mode, and all other rows get the default
            // icon.
            if (cloudFile.thumbs != null) {
                ImageLoader.getInstance().displayImage(cloudFile.thumbs.url1, res, res, res,true, file_view_holder.iconView,null);               
            } else {               
                if (!FileType.isImageOrVideo(cloudFile.filename) || options.isZip()) {
                    ImageLoader.getInstance().displayDefault(res, file_view_holder.iconView);
                } else {                
                    ImageLoader.getInstance().displayThumbnail(path, res, 0, 0, true,
                            ThumbnailSizeType.LIST_THUMBNAIL_SIZE, file_view_holder.iconView, null);
                }
            }

            if (options.isShowCheckbox()) {
                // The path is stored as the tag so checkItem can read the key back from the
                // clicked view.
                file_view_holder.checkBox.setTag(path);
                file_view_holder.checkBox.setVisibility(View.VISIBLE);
                // A position missing from the map reads as false, so such a row is treated as
                // unpicked and removed from the sets.
                if (mCheckSelectedMap.get(position)) {
                    mChooseItemFileset.add(path);
                    mChooseItemFileFsidset.add("" + cloudFile.id);
                    if (!mFilesResult.contains(cloudFile)) {
                        mFilesResult.add(cloudFile);
                    }
                } else  {
                    mFilesResult.remove(cloudFile);
                    mChooseItemFileset.remove(path);
                    mChooseItemFileFsidset.remove("" + cloudFile.id);
                }
                file_view_holder.checkBox.setChecked(mCheckSelectedMap.get(position));
                // A new listener is set on each bind, so a recycled checkbox reports the position
                // it now shows.
                file_view_holder.checkBox.setOnClickListener(new ItemCheckListener(position));
            } else {
                // INVISIBLE rather than GONE keeps the row layout the same with or without
                // checkboxes.
                file_view_holder.checkBox.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        /**
         * Builds the display name from the path key and file name.
         */
        private String getName(String path, String file_name) {
            return CloudFileHelper.getAppDisplayName(CloudFileHelper.getSuffixAfterColon(path, file_name), file_name);
        }
        /**
         * Captures the row position when the row is bound and passes the click to checkItem.
         */
        class ItemCheckListener implements View.OnClickListener {

            public int position;

            public ItemCheckListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                checkItem(position, view);

            }

        }
    }

    /**
     * Runs after the click has toggled the box, so its new state decides whether the row is added
     * to or removed from the map, both sets and the result list.
     */
    public void checkItem(int position, View view) {
        String itemPath = (String)view.getTag();
        mCheckSelectedMap.put(position, ((CheckBox)view).isChecked());
        if (((CheckBox)view).isChecked()) {
            mChooseItemFileset.add(itemPath);
            mChooseItemFileFsidset.add("" + mFiles.get(position).id);
            if (!mFilesResult.contains(mFiles.get(position))) {
                mFilesResult.add(mFiles.get(position));
            }
        } else {
            mChooseItemFileset.remove(itemPath);
            mChooseItemFileFsidset.remove("" + mFiles.get(position).id);
            mFilesResult.remove(mFiles.get(position));
        }
        // Ticks select-all only when no row is false; for example with three rows and one
        // unticked, indexOfValue finds that row and the box is cleared. A state change here runs
        // onCheckedChanged, which re-adds every row on true and removes nothing on false.
        mSelectAll.setChecked(mCheckSelectedMap.indexOfValue(false) == -1);
        //设置后自动刷新
        if (mSelectedListener != null) {
            updateRemainSpace();
            mSelectedListener.onSelectedChange(mChooseItemFileset.size());
        }
    }

    /**
     * Wraps used divided by total in a one-item list for the bar; for example 90 and 100 give 0.9.
     * Float division by a zero total gives infinity or NaN rather than an exception.
     */
    private ArrayList<Float> getRemainPercentage(long used, long total) {
        ArrayList<Float> percentages = new ArrayList<Float>(1);
        percentages.add(Float.valueOf((float) used / total));
        return percentages;
    }

    /**
     * Callback that supplies the quota request's error messages; created with the receiver in
     * initView.
     */
    public ResultCallback mGetQuotaResultView;

    /**
     * Receiver for the quota request, created once and reused.
     */
    public GetQuotaResultReceiver mGetQuotaResultReceiver;

    /**
     * Delivers the quota result to the fragment and updates the bar's loading, success and failure
     * states.
     */
    private static class GetQuotaResultReceiver extends BaseResultReceiver<MutilShareFileFragment> {

        public GetQuotaResultReceiver(MutilShareFileFragment target, Handler handler, ResultCallback callback) {
            super(target, handler, callback);
        }

        @Override
        public boolean onInterceptResult(@NonNull MutilShareFileFragment target, int resultCode, @Nullable Bundle resultData) {
            // The bar is touched only while the fragment is added to its activity.
            if (!target.isAdded()) {
                //  如果activity 挂了
                return !super.onInterceptResult(target, resultCode, resultData);
            }

            // 更新进度条状态
            target.mUserQuota.setIsStatusGettingSapce(false);

            return super.onInterceptResult(target, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull MutilShareFileFragment target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);

            Quota quota = null;
            if (resultData != null) {
                // The bundle needs the Quota class loader before it can unparcel the result.
                resultData.setClassLoader(Quota.class.getClassLoader());
                quota = resultData.getParcelable("com.baidu.netdisk.RESULT");
            }

            // The bar is shown even when no quota came back; with a null quota updateRemainSpace
            // leaves it unchanged.
            target.mUserQuota.setVisibility(View.VISIBLE);
            target.mQuota = quota;
            target.updateRemainSpace();
        }

        @Override
        public boolean onFailed(@NonNull MutilShareFileFragment target, @NonNull ErrorType errorType, int resultCode, @NonNull Bundle resultData) {
            // Marks the bar as failed before the base class handles the error.
            target.mUserQuota.setIsStatusGetSpaceFailed(true);
            return super.onFailed(target, errorType, resultCode, resultData);
        }
    }

    private class QuotaResultCallback extends ResultCallback {

        public QuotaResultCallback(@NonNull Activity target) {
            super(target);
        }

        @Override
        public void onRetry() {
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int resultCode, @NonNull Bundle resultData, @NonNull Activity target) {
            // Network errors get a dedicated message; other types use the base message.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return target.getString(R.string.network_exception_message);
            }
            return super.getErrorMessage(errorType, resultCode, resultData, target);
        }
    }

    /**
     * Packs the title, options and file list into arguments, so they are restored with the
     * fragment and read back by setArgsOfView.
     */
    public static MutilShareFileFragment newInstance(String leftTitle, ArrayList<CloudFile> files, Options options) {
        MutilShareFileFragment mutilShareFileFragment = new MutilShareFileFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY_LEFT_TITLE, leftTitle);
        bundle.putParcelable(ARG_KEY_OPTIONS, options);
        bundle.putParcelableArrayList(ARG_KEY_FILELIST, files);
        mutilShareFileFragment.setArguments(bundle);
        return mutilShareFileFragment;
    }

    /**
     * Display and selection flags; most are stored as the ints TRUE and FALSE, while the video and
     * audio defaults are booleans.
     */
    public static class Options implements Parcelable {
        public int mIsCrossPage;

        public static final int TRUE = 1;

        public static final int FALSE = 0;
        //是否跨页选中
        public boolean isCrossPage() {
            return mIsCrossPage == TRUE;
        }

        public int mDefaultSelectAll;

        public boolean isDefaultSelectAll() {
            return mDefaultSelectAll == TRUE;
        }

        public int mIsFolderChooseAble;

        public boolean isFolderChooseAble() {
            return mIsFolderChooseAble == TRUE;
        }
        public int mIsShowCheckbox;

        public boolean isShowCheckbox() {
            return mIsShowCheckbox == TRUE;
        }

        public int mIsShowUserName;

        public boolean isShowUserName() {
            return mIsShowUserName == TRUE;
        }

        public int mIsShowUserQuta;

        public boolean isShowUserQuta() {
            return mIsShowUserQuta == TRUE;
        }

        public int mIsZip;

        public boolean isZip() {
            return mIsZip == TRUE;
        }

        public void setIsZip(boolean isZip) {
            mIsZip = isZip ? TRUE : FALSE;
        }

        public int mIsCustomLeftTitle;

        public boolean isCustomLeftTitle() {
            return mIsCustomLeftTitle == TRUE;
        }

        public int mIsCustomRightTitle;

        public boolean isCustomRightTitle() {
            return mIsCustomRightTitle == TRUE;
        }

        public boolean mIsVideoSelectDefault;

        public boolean isVideoSelectDefault() {
            return mIsVideoSelectDefault;
        }

        public boolean mIsAudioSelectDefault;

        public boolean isAudioSelectDefault() {
            return mIsAudioSelectDefault;
        }

        /**
         * Each default set here is replaced by the value read next, so the parcel alone decides
         * the result; values are read in the same order writeToParcel writes them.
         */
        public Options(Parcel parcel) {
            mIsCrossPage = FALSE;
            mDefaultSelectAll = TRUE;
            mIsFolderChooseAble = FALSE;
            mIsShowCheckbox = TRUE;
            mIsShowUserName = TRUE;
            mIsShowUserQuta = TRUE;
            mIsCustomLeftTitle = FALSE;
            mIsCustomRightTitle = FALSE;
            mIsZip = TRUE;

            mIsCrossPage = parcel.readInt();
            mDefaultSelectAll = parcel.readInt();
            mIsFolderChooseAble = parcel.readInt();
            mIsShowCheckbox = parcel.readInt();
            mIsShowUserName = parcel.readInt();
            mIsShowUserQuta = parcel.readInt();
            mIsZip = parcel.readInt();
            mIsCustomLeftTitle = parcel.readInt();
            mIsCustomRightTitle = parcel.readInt();
            // These booleans are stored inverted: true is written as FALSE and read back as true,
            // so the two methods must keep the same encoding.
            mIsVideoSelectDefault = parcel.readInt() == FALSE ? true : false;
            mIsAudioSelectDefault = parcel.readInt() == FALSE ? true : false;
        }

        /**
         * As with the parcel constructor, the defaults are overwritten by the builder's values, so
         * the builder's defaults are the ones in effect.
         */
        public Options(Builder builder) {
            mIsCrossPage = FALSE;
            mDefaultSelectAll = TRUE;
            mIsFolderChooseAble = FALSE;
            mIsShowCheckbox = TRUE;
            mIsShowUserName = TRUE;
            mIsShowUserQuta = TRUE;
            mIsCustomLeftTitle = FALSE;
            mIsCustomRightTitle = FALSE;
            mIsZip = TRUE;
            
            mIsCrossPage = Builder.getCrossPage(builder);
            mDefaultSelectAll = Builder.getDefaultSelectAll(builder);
            mIsFolderChooseAble = Builder.getFolderChooseAble(builder);
            mIsShowCheckbox = Builder.getShowCheckbox(builder);
            mIsShowUserName = Builder.getShowUserName(builder);
            mIsShowUserQuta = Builder.getShowUserQuota(builder);
            mIsZip = Builder.getZip(builder);
            mIsCustomLeftTitle = Builder.getCustomLeftTitle(builder);
            mIsCustomRightTitle = Builder.getCustomRightTitle(builder);
            mIsVideoSelectDefault = Builder.isVideoSelectDefault(builder);
            mIsAudioSelectDefault = Builder.isAudioSelectDefault(builder);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Options> CREATOR = new Creator<Options> () {

            @Override
            public Options createFromParcel(Parcel parcel) {
                return new Options(parcel);
            }

            @Override
            public Options[] newArray(int size) {
                return new Options[size];
            }
        };

        /**
         * The write order here must match the read order in the parcel constructor, or values land
         * in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mIsCrossPage);
            dest.writeInt(mDefaultSelectAll);
            dest.writeInt(mIsFolderChooseAble);
            dest.writeInt(mIsShowCheckbox);
            dest.writeInt(mIsShowUserName);
            dest.writeInt(mIsShowUserQuta);
            dest.writeInt(mIsZip);
            dest.writeInt(mIsCustomLeftTitle);
            dest.writeInt(mIsCustomRightTitle);
            dest.writeInt(mIsVideoSelectDefault ? FALSE : TRUE);
            dest.writeInt(mIsAudioSelectDefault ? FALSE : TRUE);
        }

        /**
         * Collects flags for Options; a new builder has select-all, checkbox, user name and quota
         * on, and cross-page, folder choice, zip, custom titles and the video and audio defaults
         * off.
         */
        public static class Builder {
            public int mIsCrossPage;

            public int mDefaultSelectAll;

            public int mIsFolderChooseAble;

            public int mIsShowCheckbox;

            public int mIsShowUserName;

            public int mIsShowUserQuta;

            public int mIsZip;

            public int mIsCustomLeftTitle;

            public int mIsCustomRightTitle;

            public boolean mIsVideoSelectDefault;

            public boolean mIsAudioSelectDefault;

            /**
             * Static getters that the Options constructor uses to copy each flag.
             */
            public static int getCrossPage(Builder builder) {
                return builder.mIsCrossPage;
            }

            public static int getDefaultSelectAll(Builder builder) {
                return builder.mDefaultSelectAll;
            }

            public static int getFolderChooseAble(Builder builder) {
                return builder.mIsFolderChooseAble;
            }

            public static int getShowCheckbox(Builder builder) {
                return builder.mIsShowCheckbox;
            }

            public static int getShowUserName(Builder builder) {
                return builder.mIsShowUserName;
            }

            public static int getShowUserQuota(Builder builder) {
                return builder.mIsShowUserQuta;
            }

            public static int getZip(Builder builder) {
                return builder.mIsZip;
            }

            public static int getCustomLeftTitle(Builder builder) {
                return builder.mIsCustomLeftTitle;
            }

            public static int getCustomRightTitle(Builder builder) {
                return builder.mIsCustomRightTitle;
            }

            public static boolean isVideoSelectDefault(Builder builder) {
                return builder.mIsVideoSelectDefault;
            }
            
            public static boolean isAudioSelectDefault(Builder builder) {
                return builder.mIsAudioSelectDefault;
            }

            public Builder() {
                mIsCrossPage = FALSE;
                mDefaultSelectAll = TRUE;
                mIsFolderChooseAble = FALSE;
                mIsShowCheckbox = TRUE;
                mIsShowUserName = TRUE;
                mIsShowUserQuta = TRUE;
                mIsCustomLeftTitle = FALSE;
                mIsCustomRightTitle = FALSE;
                mIsZip = FALSE;
            }

            public Builder setZip(boolean zip) {
                mIsZip = zip ? TRUE : FALSE;
                return this;
            }

            //是否跨页选中
            public Builder setCrossPage(boolean crossPage) {
                mIsCrossPage = crossPage ? TRUE : FALSE;
                return this;
            }

            //初始化是否全选
            public Builder setDefaultSelectAll(boolean selectAll) {
                mDefaultSelectAll = selectAll ? TRUE : FALSE;
                return this;
            }

            //是否可选择文件夹
            public Builder setFolderChooseAble(boolean chooseAble) {
                mIsFolderChooseAble = chooseAble ? TRUE : FALSE;
                return this;
            }

            //是否显示Checkbox
            public Builder setShowCheckbox(boolean showCheckbox) {
                mIsShowCheckbox = showCheckbox ? TRUE : FALSE;
                return this;
            }

            public Builder setShowUserName(boolean showUserName) {
                mIsShowUserName = showUserName ? TRUE : FALSE;
                return this;
            }

            public Builder setShowUserQuota(boolean showUserQuta) {
                mIsShowUserQuta = showUserQuta ? TRUE : FALSE;
                return this;
            }

            //自定义左侧标题
            public Builder setCustomLeftTitle(boolean customLeftTitle) {
                mIsCustomLeftTitle = customLeftTitle ? TRUE : FALSE;
                return this;
            }

            //自定义右侧标题
            public Builder setCustomRightTitle(boolean customRightTitle) {
                mIsCustomRightTitle = customRightTitle ? TRUE : FALSE;
                return this;
            }

            //初始化是否视频全选
            public Builder setVideoSelectDefault(boolean selectDefault) {
                mIsVideoSelectDefault = selectDefault;
                return this;
            }
            
            //初始化是否音乐全选
            public Builder setAudioSelectDefault(boolean selectDefault) {
                mIsAudioSelectDefault = selectDefault;
                return this;
            }
            
            /**
             * Copies the current flags into a new Options; later changes to the builder do not
             * affect it.
             */
            public Options build() {
                return new Options(this);
            }
        }
    }

    /**
     * Loads the files of a directory given its path.
     */
    public static interface DataLoadAble {
        ArrayList<CloudFile> loadData(String filePath);
    }
}
