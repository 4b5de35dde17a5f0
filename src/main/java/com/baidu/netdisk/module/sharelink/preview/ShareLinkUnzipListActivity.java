/*
 * Lists the contents of a shared link's folders and of the archives inside them, letting the user
 * step into folders and archives and back out again. Folder listings come from
 * ShareServiceHelper.getShareList and are answered by ShareListResultReceiver, which clears
 * mZipLoadPath and passes the list to initFragment. Archive listings start with CloudUnzipManager;
 * its onSuccess callback pushes history and starts a cursor loader over an UnzipUriBuilder uri,
 * and onLoadFinished turns the rows into CloudFile objects for initFragment. historyPath and
 * historyFsid are parallel stacks that are pushed and popped together, and onBackButtonClicked
 * walks them backwards. Throughout, whether mZipLoadPath is empty decides whether the screen is in
 * folder mode or archive mode.
 */
package com.baidu.netdisk.module.sharelink.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.module.sharelink.MutilShareFileFragment;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.preview.cloudunzip.CloudUnzipInfo;
import com.baidu.netdisk.preview.cloudunzip.storage.db.UnzipUriBuilder;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.share.preview.FeedFolderListImagePreviewBeanLoader;
import com.baidu.netdisk.share.preview.model.FeedImageBean;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.ImagePreviewOpener;
import com.baidu.netdisk.ui.preview.OpenAudioFileHelper;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.preview.VideoFileOpener;
import com.baidu.netdisk.ui.preview.unzip.CloudUnzipManager;
import com.baidu.netdisk.ui.preview.unzip.OnCloudUnzipFinishListener;
import com.baidu.netdisk.ui.preview.video.BaseOpenMediaFileHelper;
import com.baidu.netdisk.ui.preview.video.source.VideoFileInfo;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.PersonalHomePageTitleBar;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.NumberParser;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * @description 分享链接压缩包查看
 */
public class ShareLinkUnzipListActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<CreatorCursorWrapper<CloudFile>>, MutilShareFileFragment.ListItemClickListener, OnCloudUnzipFinishListener, ICommonTitleBarClickListener {
    public static final String TAG = "FeedFolderListActivity";
    /**
     * Bundle key under which loadUnzipFiles passes the unzip list uri to onCreateLoader.
     */
    public static final String EXTRA_URI = "com.baidu.netdisk.EXTRA_URI";

    // 来自分享链的标识位
    public static final int FROM_CHAIN = 100;
    /**
     * Value mFrom keeps when the intent carries no FROM extra.
     */
    public static final int DEFAULT_FROM = -1;

    /**
     * Intent extra keys read in initView; startZipFileListActivity fills the share id, user key,
     * path, file name, title, zip load path, dlink, size, from and fsid keys.
     */
    public static final String USER_KEY = "user_key";
    public static final String SHARE_ID = "share_id";
    public static final String SHARE_PATH = "share_path";
    public static final String KEY_MODE = "key_code";
    public static final String ALBUM_ID = "album_id";
    public static final String FILE_COUNT = "file_count";
    public static final String FILE_NAME = "file_name";
    public static final String ZIP_LOAD_PATH = "ZIP_LOAD_PATH";
    public static final String DLINK = "DLINK";
    public static final String SHARE_FSID = "SHARE_FSID";
    public static final String SIZE = "SIZE";
    public static final String USER_NAME = "user_name";

    public static final String FROM = "FROM";

    public static final String TITLE = "title";
    
    public PersonalHomePageTitleBar mTitleBar;

    /**
     * In folder mode this is the current folder path as stored in history; in archive mode it is
     * the archive path plus a separator, or an entry popped from history.
     */
    public String mPath;
    public String mUserKey;
    public String mShareId;
    public String mAlbumId; 
    public String mFileName;
    public String mUserName;
    public String mZipLoadPath; // 当前路径路径，显示文件列表的路径
    public String mZipFilePath; // 压缩文件路径，只有进入压缩包时有值
    /**
     * Read from the intent with -1 as the default when the extra is absent.
     */
    public int mFileCount;
    public String mTitle;
    
    public String mShareFsid; //当前目录的fsid
    /**
     * Download link of the current archive, used by the root footer and by onOpenSourceFile.
     */
    public String mDlink;
    
    /**
     * Size of the current archive, sent with unzip requests and to the root footer; 0 when the
     * extra is absent.
     */
    public long mSize;
    public int mFrom = DEFAULT_FROM;

    // 用于标记，每次获取到的分享列表更新到哪里
    public Stack<String> historyPath = new Stack<String>();
    /**
     * Kept in step with historyPath; archive levels push "" because they have no fsid of their
     * own.
     */
    public Stack<String> historyFsid = new Stack<String>();

    public MutilShareFileFragment mMutilShareFileFragment;
    /**
     * The list most recently shown; image preview copies it, and playMediaFile builds its
     * playlists from it.
     */
    public ArrayList<CloudFile> mCurrentFileList;

    /**
     * Set just before the tapped file is dispatched by its type.
     */
    public CloudFile mItemFile;
    public int mItemFilePosition;
    
    //当前点击文件的fsid，打开原始压缩包时使用
    public long mClickFsId = 0;

    /**
     * Made visible while the first share list request runs, and hidden by onLoadFinished or
     * mResultView.hideLoading.
     */
    public TextView mLoading;

    /** 底部操作栏 **/
    public ShareLinkDetailFooterFragment mFooterFragmentView;

    public Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is added, so this has to
        // precede super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Releases the title bar that initTitle created during initView.
        mTitleBar.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_folder_list;
    }

    @Override
    public void initView() {
        // All launch state comes from the intent extras; the title must be set up before any
        // loading starts, because setTitleByPath later reuses mTitle and mTitleBar.
        mPath = getIntent().getStringExtra(SHARE_PATH);
        mUserKey = getIntent().getStringExtra(USER_KEY);
        mShareId = getIntent().getStringExtra(SHARE_ID);
        mAlbumId = getIntent().getStringExtra(ALBUM_ID);
        mFileName = getIntent().getStringExtra(FILE_NAME);
        mUserName = getIntent().getStringExtra(USER_NAME);
        mFileCount = getIntent().getIntExtra(FILE_COUNT, -1);
        mTitle = getIntent().getStringExtra(TITLE);
        mZipLoadPath = getIntent().getStringExtra(ZIP_LOAD_PATH);
        mShareFsid = getIntent().getStringExtra(SHARE_FSID);
        mDlink = getIntent().getStringExtra(DLINK);
        mSize = getIntent().getLongExtra(SIZE, 0);
        mFrom = getIntent().getIntExtra(FROM, DEFAULT_FROM);
        mLoading = (TextView) findViewById(R.id.textview_loading);

        initTitle();

        // There are three ways to start: at an archive's root, in a folder inside an archive, or
        // in a share folder (the last also covers a share root with no path).
        if (!TextUtils.isEmpty(mZipLoadPath)) {
            mZipFilePath = mPath;
            // Example: SHARE_PATH "/a/b.zip" with ZIP_LOAD_PATH "/" sets both mPath and
            // mZipLoadPath to "/a/b.zip/". A single-entry list showing the archive itself is then
            // displayed, and onListItemClick unzips it because that entry's path equals
            // mZipFilePath.
            if (ROOT_PATH.equals(mZipLoadPath)) {
                mPath = mZipFilePath + FileUtils2.SEPARATOR;
                mZipLoadPath = mZipFilePath + FileUtils2.SEPARATOR;

                ArrayList<CloudFile> fileList = new ArrayList<>(1);
                CloudFile cloudfile = new CloudFile();
                cloudfile.filename = mFileName;
                cloudfile.path = mZipFilePath;
                cloudfile.size = mSize;
                fileList.add(cloudfile);
                initFragment(fileList);
            } else {
                // Pushing the root gives back navigation one level to return to before the given
                // archive folder is listed.
                historyPath.push(ROOT_PATH);
                historyFsid.push("");
                loadUnzipFiles();
            }
        } else {
            // An empty path means the share root, so the request is sent with a null path and the
            // history starts at ROOT_PATH.
            if (TextUtils.isEmpty(mPath)) {
                historyPath.push(ROOT_PATH);
                historyFsid.push("");
                ShareServiceHelper.getShareList(this, new ShareListResultReceiver(this, new Handler()), null, mUserKey, mShareId, null, mShareFsid);
            } else {
                // The path is decoded once, and history keeps the decoded form for later titles
                // and requests.
                String decodedPath = Uri.decode(mPath);
                historyPath.push(decodedPath);
                historyFsid.push(mShareFsid);
                ShareServiceHelper.getShareList(this, new ShareListResultReceiver(this, new Handler()), decodedPath, mUserKey, mShareId, null, mShareFsid);
            }
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list uri is built from mZipLoadPath and the account's bduss. Because the loader id is
     * the path's hash, each archive folder gets its own loader, and initLoader reuses an existing
     * loader with the same id instead of creating a new one.
     */
    private void loadUnzipFiles() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_URI, UnzipUriBuilder.buildListUri(mZipLoadPath, AccountUtils.getInstance().getBduss()));
        getSupportLoaderManager().initLoader(mZipLoadPath.hashCode(), bundle, this);
    }

    private void initTitle() {
        mTitleBar = new PersonalHomePageTitleBar(this);
        // Compares against FROM_CHAIN, which initView read from the FROM extra.
        if (FROM_CHAIN == mFrom) {
            // 来自分享链时隐藏标题栏右侧布局
            mTitleBar.setRightLayoutVisible(false);
        }
        mTitleBar.setTitleText(mTitle);
        mTitleBar.setTopTitleBarClickListener(this);
    }

    @Override
    public void onBackButtonClicked() {
        // One entry or fewer means the user is at the starting level, so back closes the activity.
        if (historyPath.size() <= 1) {
            finish();
            return;
        }

        // Archive mode: the top entry is popped and becomes both mPath and mZipLoadPath. A popped
        // folder inside the archive is reloaded, while a popped archive file name means the user
        // is leaving the archive.
        if (!TextUtils.isEmpty(mZipLoadPath)) {// 进到文件夹里面，有可能是压缩包
            mPath = historyPath.pop();
            historyFsid.pop();
            // The assignment inside the condition moves the popped path into mZipLoadPath before
            // it is tested.
            if (!TextUtils.isEmpty(mZipLoadPath = mPath)) {
                if (!FileType.isZipOrRarFile(mPath)) {
                    // The title is updated from the restored mZipLoadPath before the list for that
                    // folder is requested.
                    setTitleByPath();
                    loadUnzipFiles();
                } else {// 退出压缩包，重新加载分享列表
                    if (null != mMutilShareFileFragment) {
                        mMutilShareFileFragment.showLoading();
                    }
                    // Example: after entering "/x/a.zip" from folder "/x", the history top is
                    // "/x/a.zip". Popping it leaves "/x" on top, which is then peeked, not popped,
                    // and requested as a share list.
                    mZipLoadPath = null;
                    mShareFsid = null;
                    mPath = historyPath.lastElement();
                    mShareFsid = historyFsid.lastElement();
                    String requestPath;
                    // ROOT_PATH is sent as a null path, the same way initView requests the share
                    // root.
                    if (!mPath.equals(ROOT_PATH)) {
                        requestPath = Uri.decode(mPath);
                    } else {
                        requestPath = null;
                    }
                    ShareServiceHelper.getShareList(this, new ShareListResultReceiver(this, new Handler()), requestPath, mUserKey,
                            mShareId, null, mShareFsid);
                }
            }
        } else {// 回点当前路径上级目录
            // Folder mode: the current folder is popped, and the parent now on top is peeked so
            // that it stays in history as the current level.
            if (null != mMutilShareFileFragment) {
                mMutilShareFileFragment.showLoading();
            }
            mPath = historyPath.pop();
            mPath = historyPath.lastElement();
            historyFsid.pop();
            mShareFsid = historyFsid.lastElement();
            String requestPath;
            if (!mPath.equals(ROOT_PATH)) {
                requestPath = Uri.decode(mPath);
            } else {
                requestPath = null;
            }
            ShareServiceHelper.getShareList(this, new ShareListResultReceiver(this, new Handler()), requestPath, mUserKey, mShareId,
                    null, mShareFsid);
        }
    }

    /**
     * The first call builds the list fragment and, when it applies, the footer; later calls only
     * swap in the new data and zip option on the existing fragment.
     */
    private void initFragment(ArrayList<CloudFile> fileList) {
        // Share results and loader results arrive asynchronously, so fragment work is skipped once
        // teardown has begun.
        if (isDestroying()) {
            return;
        }
        mCurrentFileList = fileList;
        if (null == mMutilShareFileFragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            MutilShareFileFragment.Options options = new MutilShareFileFragment.Options.Builder().setShowCheckbox(false)
                    .setZip(!TextUtils.isEmpty(mZipLoadPath)).build();
            mMutilShareFileFragment = MutilShareFileFragment.newInstance(mFileName, fileList, options);
            fragmentTransaction.add(R.id.framelayout_feed_folderlist_content, mMutilShareFileFragment,
                    "MutilShareFileFragment");

            // Example: mZipFilePath "/a/b.zip" and mPath "/a/b.zip/" give true, which is the
            // archive-root case set up in initView.
            boolean isRoot = mPath != null && mPath.equals(mZipFilePath + FileUtils2.SEPARATOR);
            // The footer is shown only when there is no album id, and either in folder mode or at
            // an archive's root; otherwise the footer container is hidden.
            if (TextUtils.isEmpty(mAlbumId) && (TextUtils.isEmpty(mZipLoadPath) || (!TextUtils.isEmpty(mZipLoadPath) && isRoot))) {
                // At the archive root the footer acts on the archive file itself using its dlink,
                // name and size; in folder mode it is built with the sharer's user name.
                if (isRoot) {
                    mFooterFragmentView = ShareLinkDetailFooterFragment.newInstance(mShareId, mUserKey, mDlink, mFileName,
                            mSize);
                } else {
                    mFooterFragmentView = ShareLinkDetailFooterFragment.newInstance(mShareId, mUserKey, mUserName);
                }
                // The footer's path is the archive path at its root, and otherwise the decoded
                // current folder.
                String path = isRoot ? mZipFilePath : Uri.decode(mPath);
                mFooterFragmentView.setCurrentPath(path);
                fragmentTransaction.add(R.id.framelayout_feed_folderlist_operate, mFooterFragmentView);
            } else {
                findViewById(R.id.framelayout_feed_folderlist_operate).setVisibility(View.GONE);
            }
            // Allowing state loss lets the transaction commit even when a result arrives after the
            // activity state has been saved.
            fragmentTransaction.commitAllowingStateLoss();
            mMutilShareFileFragment.setListItemClickListener(this);
        } else {
            if (mFooterFragmentView != null) {
                // On later calls the footer path follows the top of history, decoded.
                mFooterFragmentView.setCurrentPath(Uri.decode(historyPath.lastElement()));
            }
            MutilShareFileFragment.Options options = new MutilShareFileFragment.Options.Builder().setShowCheckbox(false)
                    .setZip(!TextUtils.isEmpty(mZipLoadPath)).build();
            mMutilShareFileFragment.changeData(fileList);
            mMutilShareFileFragment.setOptions(options);
        }
    }

    /**
     * In folder mode the title is the last segment of the decoded history top, or mTitle at the
     * root. Example: "/docs/work" has its last slash at index 5, so the substring from 6 gives
     * "work". In archive mode the trailing slash is stripped before the path goes to
     * FileUtils2.getFileName.
     */
    private void setTitleByPath() {
        String title;
        if (TextUtils.isEmpty(mZipLoadPath)) {
            title = Uri.decode(historyPath.lastElement());
            String defTitle = mTitle;
            title = !ROOT_PATH.equals(title) ? NumberParser.substringRange(title, title.lastIndexOf("/") + 1, title.length()) : defTitle;
        } else {
            title = mZipLoadPath;
            if (title.endsWith("/")) {
                title = title.substring(0, title.length() - 1);
            }
            title = FileUtils2.getFileName(title);
        }
        mTitleBar.setTitleText(title);
    }

    /**
     * 启动ShareLinkUnzipListActivity
     * 
     * @param context
     * @param shareId
     * @param userKey
     * @param sharePath
     * @param zipLoadPath
     * @param fileName
     * @param title
     * @param dlink
     * @param fileSize
     * @param from
     * @param shareFsid
     */
    public static void startZipFileListActivity(Context context, String shareId, String userKey, String sharePath,
            String zipLoadPath, String fileName, String title, String dlink, long fileSize, int from, String shareFsid) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context.
        Intent intent = new Intent(context, ShareLinkUnzipListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SHARE_ID, shareId);
        intent.putExtra(USER_KEY, userKey);
        intent.putExtra(SHARE_PATH, sharePath);
        intent.putExtra(FILE_NAME, fileName);
        intent.putExtra(TITLE, title);
        intent.putExtra(ZIP_LOAD_PATH, zipLoadPath);
        intent.putExtra(DLINK, dlink);
        intent.putExtra(SIZE, fileSize);
        intent.putExtra(FROM, from);
        intent.putExtra(SHARE_FSID, shareFsid);
        context.startActivity(intent);
    }

    @Override
    public void onListItemClick(CloudFile file, int positon, View view) {
        // In archive mode a single entry cannot be opened, except for the archive placeholder at
        // the root; 7z names skip this branch and go to the normal type dispatch below.
        if (!TextUtils.isEmpty(mZipLoadPath) && !FileType.is7zFile(file.getFileName())) {
            // Only the placeholder entry built in initView has a path equal to mZipFilePath;
            // tapping it unzips the archive's root "/". If no network is available, nothing
            // happens.
            if (file.path.equals(mZipFilePath)) {
                if (new NetworkChecker(this).isNetworkAvailable()) {
                    CloudUnzipInfo cloudUnzipInfo = new CloudUnzipInfo();
                    cloudUnzipInfo.path = mZipFilePath;
                    cloudUnzipInfo.innerPath = FileUtils2.SEPARATOR;
                    // Album shares send the album id as the share id and set isAlbum.
                    if (TextUtils.isEmpty(mAlbumId)) {
                        cloudUnzipInfo.shareId = mShareId;
                        cloudUnzipInfo.isAlbum = false;
                    } else {
                        cloudUnzipInfo.shareId = mAlbumId;
                        cloudUnzipInfo.isAlbum = true;
                    }
                    cloudUnzipInfo.uk = mUserKey;
                    cloudUnzipInfo.size = mSize;
                    cloudUnzipInfo.fileName = mFileName;
                    // Kept so that onOpenSourceFile can tag the opened archive with this fsid.
                    mClickFsId = file.id;
                    CloudUnzipManager.startCloudUnzip(this, cloudUnzipInfo, this);
                }
            } else {
                if (FROM_CHAIN == mFrom) {
                    ToastHelper.showResToast(this, R.string.chain_share_unzip_unsupport_preview);
                } else {
                    ToastHelper.showResToast(this, R.string.unzip_unsupport_click);
                }
            }
            return;
        }

        // Position and file are recorded before the file type is checked.
        mItemFilePosition = positon;
        mItemFile = file;
        FileType fileType = FileType.getType(file.filename, false);
        switch (fileType) {
            case VIDEO:
                // Type 0 makes playMediaFile build a video playlist.
                playMediaFile(0, new VideoFileOpener(), file);
                break;

            case MUSIC:
                // Audio goes to the playlist player only when it is playable and a current list
                // exists; otherwise it opens through its dlink.
                if (FileType.isCanPlayMusic(file.getFilePath()) && mCurrentFileList != null && mCurrentFileList.size() > 0) {
                    playMediaFile(1, new OpenAudioFileHelper(), file);
                } else {
                    openDefaultFile(file);
                }
                break;

            case IMAGE:
                // The image preview gets a copy of the current list and the tapped position, so it
                // can page through the folder's images.
                FeedImageBean imageBean = new FeedImageBean(mShareId, mUserKey, mUserName, mAlbumId);
                new ImagePreviewOpener().openShareLinkImagePreview(this,
                        new FeedFolderListImagePreviewBeanLoader(new ArrayList<>(mCurrentFileList), positon, imageBean),
                        imageBean);
                break;
            case ZIP:
                // A zip or rar within the package size limit switches the screen to this archive
                // before the unzip starts. Through onSuccess, its path is then pushed to history,
                // so back can detect leaving it. Anything else falls through to the default
                // opener, and with no network nothing happens.
                if (FileType.isZipOrRarFile(file.path) && CloudUnzipManager.isWithinPackageSizeLimit(file.size)) {
                    if (new NetworkChecker(this).isNetworkAvailable()) {
                        mZipLoadPath = Uri.decode(file.path);
                        mZipFilePath = mZipLoadPath;
                        mDlink = file.dlink;
                        mSize = file.size;
                        mFileName = file.filename;
                        CloudUnzipInfo cloudUnzipInfo = new CloudUnzipInfo();
                        cloudUnzipInfo.path = mZipFilePath;
                        cloudUnzipInfo.innerPath = FileUtils2.SEPARATOR;
                        cloudUnzipInfo.shareId = mShareId;
                        cloudUnzipInfo.uk = mUserKey;
                        cloudUnzipInfo.isAlbum = false;
                        cloudUnzipInfo.size = file.size;
                        cloudUnzipInfo.fileName = file.filename;
                        mClickFsId = file.id;
                        CloudUnzipManager.startCloudUnzip(this, cloudUnzipInfo, this);
                    }
                    break;
                }
            default:
                // Files of other types, and archives not handled above, are opened through their
                // dlink by OpenFileHelper.
                FileStatistics.reportFileTypeEvent("PersonalPage_Category_Preview_Click", file.filename);
                OpenFileHelper openFileHelper = new OpenFileHelper();
                openFileHelper.openFromFriends(getContext(), file.dlink, file.size, file.filename, String.valueOf(file.id));
                break;
        }
    }

    /**
     * Type 1 builds an audio playlist and any other value builds a video playlist; each source
     * logs its own statistics event. The tapped item's path tells the player where to start in the
     * list.
     */
    private void playMediaFile(int type, final BaseOpenMediaFileHelper openMediaFileHelper, final CloudFile item) {
        FileStatistics.reportOpenFile(item.filename, "personal_page");
        if (type == 1){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_audio_from_feed_list_count");
        } else {
            FileStatistics.reportFileTypeEvent("PersonalPage_Category_Preview_Click", item.filename);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_feed_list_count");
        }

        List<VideoFileInfo> videoList = new ArrayList<VideoFileInfo>();
        for (int i = 0; i < mCurrentFileList.size(); i++) {
            CloudFile file = mCurrentFileList.get(i);
            // Audio playlists keep entries that pass isCanPlayMusic; video playlists keep video entries.
            if (type == 1 ? FileType.isCanPlayMusic(file.path) : FileType.getType(file.filename, false) == FileType.VIDEO) {
                videoList.add(
                        new VideoFileInfo(file.path, file.dlink, mUserKey, mShareId, file.filename, mAlbumId, String.valueOf(file.id), file.size, "", 0));
            }
        }

        final List<VideoFileInfo> playList = videoList;
        // If a player plugin install starts or succeeds, the tapped item is opened directly as a
        // single video.
        openMediaFileHelper.openFeedList(getContext(), playList, item.path, new IVideoPluginInstallCallbacker() {
            @Override
            public void onPluginInstallStarted() {
                OpenFileHelper openHelper = new OpenFileHelper();
                openHelper.openVideoFile(getContext(), item.path, item.dlink, item.filename,
                        item.size, String.valueOf(item.id));
            }

            @Override
            public void onPluginInstallSucceeded() {
                OpenFileHelper openHelper = new OpenFileHelper();
                openHelper.openVideoFile(getContext(), item.path, item.dlink, item.filename,
                        item.size, String.valueOf(item.id));

            }

            @Override
            public void onPluginInstallFailed() {
                // Here `this` is the anonymous callback itself, so if the install fails again the
                // same retry and fallback behaviour still applies.
                openMediaFileHelper.openFeedList(getContext(), playList, item.path, this);
            }
        });
        
    }

    @Override
    public void onDirItemClick(CloudFile file) {
        // Archive folders are opened by unzipping their inner path. Example: mZipFilePath
        // "/a/b.zip" with file.path "/a/b.zip/docs" gives the inner path "docs/".
        if (!TextUtils.isEmpty(mZipLoadPath)) {// 进入压缩包内的目录
            String childPath = file.path.replace(mZipFilePath + FileUtils2.SEPARATOR, "");
            childPath += FileUtils2.SEPARATOR;
            if (new NetworkChecker(this).isNetworkAvailable()) {
                CloudUnzipInfo cloudUnzipInfo = new CloudUnzipInfo();
                cloudUnzipInfo.path = mZipFilePath;
                cloudUnzipInfo.innerPath = childPath;
                if (TextUtils.isEmpty(mAlbumId)) {
                    cloudUnzipInfo.shareId = mShareId;
                    cloudUnzipInfo.isAlbum = false;
                } else {
                    cloudUnzipInfo.shareId = mAlbumId;
                    cloudUnzipInfo.isAlbum = true;
                }
                cloudUnzipInfo.uk = mUserKey;
                cloudUnzipInfo.size = mSize;
                // Unlike a root unzip, the folder's own name is sent as the file name, while the
                // size stays the archive's.
                cloudUnzipInfo.fileName = file.filename;
                mClickFsId = file.id;
                CloudUnzipManager.startCloudUnzip(this, cloudUnzipInfo, this);
            }
            return;
        }
        // Folder mode: history keeps the raw path and the fsid as a string, while the request uses
        // the decoded path.
        historyPath.push(file.path);
        historyFsid.push("" + file.id);
        ShareServiceHelper.getShareList(this, new ShareListResultReceiver(this, new Handler()), Uri.decode(file.path), mUserKey, mShareId,
                null, "" + file.id);
    }

    @Override
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int id, Bundle args) {
        // Without arguments the loader gets a null uri.
        Uri uri = args == null ? null : (Uri) args.getParcelable(EXTRA_URI);
        ObjectCursorLoader<CloudFile> loader = new ObjectCursorLoader<CloudFile>(getApplicationContext(), uri,
                CloudFileContract.Query.PROJECTION, null, null, null, CloudFile.FACTORY);
        // Content changes are delivered at most once every 500 ms.
        loader.setUpdateThrottle(500);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<CreatorCursorWrapper<CloudFile>> loader, CreatorCursorWrapper<CloudFile> cursor) {
        // Both loading indicators are cleared even when the cursor is null, so an empty result
        // does not leave a spinner showing.
        if (null != mMutilShareFileFragment) {
            mMutilShareFileFragment.cancelLoading();
        }
        mLoading.setVisibility(View.GONE);
        if (cursor == null) {
            return;
        }
        // Each row becomes a CloudFile through the wrapper's factory; an empty cursor produces an
        // empty list, which still goes to initFragment.
        ArrayList<CloudFile> fileList = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                CloudFile cloudfile;
                cloudfile = cursor.createItem();
                fileList.add(cloudfile);
            } while (cursor.moveToNext());
        }
        initFragment(fileList);
    }

    @Override
    public void onLoaderReset(Loader<CreatorCursorWrapper<CloudFile>> loader) {}

    /**
     * Without a dlink the file cannot be opened, so only an error toast is shown.
     */
    private void openDefaultFile(CloudFile item) {
        FileStatistics.reportFileTypeEvent("PersonalPage_Category_Preview_Click", item.filename);
        if (TextUtils.isEmpty(item.dlink)) {
            ToastHelper.showResToast(getContext(), R.string.get_dlink_failed);
            return;
        }

        OpenFileHelper helper = new OpenFileHelper();
        helper.openFromFriends(getContext(), item.dlink, item.size, item.filename, String.valueOf(item.id));
    }
    @Override
    public void onSuccess(String path) {
        historyPath.push(mZipLoadPath);
        historyFsid.push("");
        mZipLoadPath = path;
        setTitleByPath();
        loadUnzipFiles();
    }

    @Override
    public void onFailed() {
    }

    /**
     * Opens the current archive from its dlink, size and name, tagged with the fsid of the last
     * clicked entry; that fsid stays 0 if nothing was clicked.
     */
    @Override
    public void onOpenSourceFile() {
        // mDlink, mSize and mFileName describe the archive set at launch or by the most recent
        // archive tap.
        OpenFileHelper openHelper = new OpenFileHelper();
        openHelper.openFromFriends(getContext(), mDlink, mSize, mFileName, String.valueOf(mClickFsId)); 
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same history walk as the title bar's back button,
        // and the event is consumed.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackButtonClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRightButtonClicked(View v) {
    }

    /** share list 接口的result receiver **/
    private static class ShareListResultReceiver extends BaseResultReceiver<ShareLinkUnzipListActivity> {

        public static final String TAG = "ShareLinkActivity.ShareListResultReceiver";

        /**
         * The activity's mResultView is handed to the base receiver so that request completion and
         * errors go through its loading and message handling.
         */
        public ShareListResultReceiver(ShareLinkUnzipListActivity target, Handler handler) {
            super(target, handler, target.mResultView);
        }

        @Override
        public boolean onInterceptResult(@NonNull ShareLinkUnzipListActivity target, int resultCode, @Nullable Bundle resultData) {
            if (target.isFinishing()) {
                return !super.onInterceptResult(target, resultCode, resultData);
            }
            return super.onInterceptResult(target, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull ShareLinkUnzipListActivity target, @Nullable Bundle resultData) {
            // A null bundle is treated as a failure to enter the folder.
            super.onSuccess(target, resultData);
            if (resultData != null) {
                // 每次操作完成，将mZipLoadPath初始化为null
                target.mZipLoadPath = null;
                target.setTitleByPath();
                target.initFragment(resultData.<CloudFile>getParcelableArrayList("com.baidu.netdisk.RESULT"));
            } else {
                ToastHelper.showAppResToast(R.string.enter_dir_failed);
            }
        }

    }

    /**
     * Shared by every share list request; on completion it hides both loading indicators.
     */
    public ResultCallback mResultView = new ResultCallback(this){
        @Override
        public void hideLoading() {
            mLoading.setVisibility(View.GONE);
            if (null != mMutilShareFileFragment) {
                mMutilShareFileFragment.cancelLoading();
            }
        }

        @Override
        public void onComplete(@Nullable Bundle result) {
            super.onComplete(result);
            hideLoading();
        }

        @Override
        public String getErrorMessage(ErrorType type, int serverErrno,
                                         @NonNull Bundle resultData, @NonNull Activity activity) {
            // Every error type and server errno produces the same message about failing to enter
            // the folder.
            return activity.getString(R.string.enter_dir_failed);
        }
    };

    /**
     * Marks the share root in history; requests send a null path in its place.
     */
    public static final String ROOT_PATH = "/";
}
