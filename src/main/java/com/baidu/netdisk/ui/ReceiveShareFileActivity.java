/*
 * Takes files or text that other apps hand over through VIEW, SEND or SEND_MULTIPLE intents and
 * uploads them to a cloud folder the user picks. A user who is not logged in is sent to login
 * first, and the flow resumes from onActivityResult. Content URIs that isPureContentUri accepts
 * are first copied to local storage on a background thread: getFileProviderInfo reads each name
 * and size, copyFileProvider copies the data, and fileProviderCopySucceed then re-enters
 * shareFilesFromOther with the copied paths. shareFilesFromOther builds mUploadfiles, may show a
 * video guide, and opens the folder picker; the picker's result queues the upload through doUpload
 * and ends the activity. mCopyInfoList is shared between the UI thread and the copy thread and is
 * always accessed under a lock on itself, while mCancelCopy stops copying and suppresses the
 * success step.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.account.PrivilegeChangedGuideHelper;
import com.baidu.netdisk.account.ui.PrivilegeChangedGuideActivity;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.transfer.UploadFileInfoGenerator;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.ContentUriUtils;
import com.baidu.netdisk.utils.path.CloseUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上传第三方应用分享过来的文件。
 */
public class ReceiveShareFileActivity extends BaseActivity implements
        Processor.OnAddTaskListener {

    public static final String TAG = "ReceiveShareFileActivity";

    /**
     * When present, this string extra overrides the int EXTRA_UPLOAD_DIR, and its value "default"
     * is mapped to the root "/".
     */
    public static final String EXTRA_UPLOAD_DIR = "uploaddir";
    public static final String EXTRA_UPLOAD_DIR_STRING = "uploaddir_string";
    /**
     * DEST_DIR_* are the int values of EXTRA_UPLOAD_DIR that getRemoteDir maps to folders; a
     * missing extra reads as 0, the root.
     */
    public static final int DEST_DIR_ROOT = 0;
    public static final int DEST_DIR_IMAGE = 1;
    public static final int DEST_DIR_VIDEO = 2;
    public static final int DEST_DIR_DOC = 3;
    public static final int DEST_DIR_MUSIC = 4;

    // 复制文本时的前缀和后缀
    public static final String CREATE_TXT_FILE_NAME_PREFIX = "myfile";
    public static final String CREATE_TXT_FILE_NAME_SUFFIX = ".txt";

    /**
     * The total size of all copied content-URI files must reach 10 * 1024 * 1024 = 10,485,760
     * bytes before the copy dialog appears; smaller copies run with no dialog.
     */
    public static final long SIZE_TO_COPY_DIALOG_SHOW = 10 * 1024 * 1024;

    public boolean mIsWifiOnlyConfigDialogVisable;

    /**
     * Replaced by a new list on every shareFilesFromOther call, and read again in onActivityResult
     * once a target folder comes back.
     */
    public ArrayList<Uri> mUploadfiles;

    /**
     * Null when no copy dialog exists; showCopyDialog dismisses and replaces any earlier one.
     */
    public Dialog mCopyDialog;

    public Thread mCopyThread;

    /**
     * Only ever set to true, by cancelFileProviderCopy or onDestroy, and never reset, so once a
     * copy is cancelled it stays cancelled for this activity instance.
     */
    public AtomicBoolean mCancelCopy = new AtomicBoolean();

    /**
     * One CopyInfo per accepted content URI: getFileProviderInfo fills it, copyFileProvider sets
     * localPath, and shareFilesFromOther reads the paths back. Every access synchronizes on the
     * list itself, because the copy thread and the UI thread both touch it.
     */
    public List<CopyInfo> mCopyInfoList = new LinkedList<CopyInfo>();

    public IPrivilegeChangedGuideCallback mPrivilegeChangedGuideCallback;

    /**
     * Kept distinct from the login request code 2, which onActivityResult also handles.
     */
    public static final int REQUEST_CODE_SELECT_PATH = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onVerifyOK");

        setContentView(R.layout.welcome);

        Intent intent = getIntent();
        // Only these three actions are handled; a null intent or any other action leaves the
        // activity open on the welcome layout without finishing.
        if (intent != null && (Intent.ACTION_VIEW.equals(intent.getAction())
                || Intent.ACTION_SEND.equals(intent.getAction())
                || Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()))) {

            // The login screen is started with request code 2, and onActivityResult repeats the
            // steps below once login succeeds.
            if (!AccountUtils.getInstance().isLogin()) {
                // 2: login request code
                LoginRegisterCaller.startLoginRegister(ReceiveShareFileActivity.this, 2, null);
                return;
            }

            // 检查是否是FileProvider传递的文件
            if (checkFileProvider(intent)) {
                return;
            }

            // A ClassCastException arises when an extra such as EXTRA_STREAM holds an unexpected
            // type; any failure here ends the activity.
            try {
                shareFilesFromOther(intent, false);
            } catch (ClassCastException e) {
                DebugLog.e(TAG, "intent invalide", e);
                finish();
            } catch (Exception e) {
                DebugLog.w(TAG, "onVerifyOK", e);
                finish();
            }

            DebugLog.d(TAG, "shareFilesFromOther");
        }
    }

    /**
     * 分享文件
     */
    final void shareFilesFromOther(Intent intent, boolean isReshareCopiedFile) {

        // Collects the URIs to upload into mUploadfiles, then either finishes with a toast or
        // opens the folder picker. With isReshareCopiedFile true, a SEND intent skips the first
        // branch and falls into the last one, which takes the already-copied paths from
        // mCopyInfoList.
        mUploadfiles = new ArrayList<>();
        String mUploadloadDir = "";

        int id = 0;
        Uri uri = null;
        Uri fileUri = null;
        // Records that at least one URI was rejected by isCanBeSend; if nothing remains to upload,
        // this picks which of the two toasts is shown.
        boolean isEmptyFile = false;

        // 获取上传目录
        if (intent.hasExtra(EXTRA_UPLOAD_DIR_STRING)) {
            String uploaddir = intent.getStringExtra(EXTRA_UPLOAD_DIR_STRING);
            if (uploaddir.equals("default")) {
                mUploadloadDir = "/";
            } else {
                mUploadloadDir = uploaddir;
            }
        } else {
            id = intent.getIntExtra(EXTRA_UPLOAD_DIR, 0);
            mUploadloadDir = getRemoteDir(id);
        }

        DebugLog.d(TAG, "mUploadloadDir: " + mUploadloadDir);

        if (Intent.ACTION_SEND.equals(intent.getAction()) && !isReshareCopiedFile) {
            Uri localUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            // A stream that getFileUri cannot turn into a file URI is skipped silently and does
            // not set isEmptyFile.
            fileUri = new ContentUriUtils().getFileUri(this, localUri);
            if (fileUri != null) {
                if (isCanBeSend(fileUri)) {
                    mUploadfiles.add(fileUri);
                } else {
                    isEmptyFile = true;
                }
            }

            // 处理分享文字的情况
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                String text = bundle.getString(Intent.EXTRA_TEXT);
                if (null != text) {
                    String filepath = createFileByName(text);
                    fileUri = FileUtils2.getUri(filepath);
                    if (fileUri != null) {
                        mUploadfiles.add(fileUri);
                    } else {
                        ToastHelper.showResToast(this, R.string.share_file_not_exist);
                        this.finish();
                    }

                }
            }
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // Reads the activity's own intent rather than the parameter; for a content URI the
            // file was already copied, so the first copied local path is used.
            Uri mSendLink = getIntent().getData();
            if (new ContentUriUtils().isPureContentUri(this, mSendLink)) {
                synchronized (mCopyInfoList) {
                    if (mCopyInfoList.size() > 0) {
                        uri = new ContentUriUtils().getUriFromPath(mCopyInfoList.get(0).localPath);
                    }
                }
            } else {
                uri = new ContentUriUtils().getFileUri(this, mSendLink);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_in_other_apps");
            }

            if (uri != null) {
                if (isCanBeSend(uri)) {
                    mUploadfiles.add(uri);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "open_in_other_app_with_extension", FileUtils2.getExtension(uri.getLastPathSegment()));
                } else {
                    isEmptyFile = true;
                }

            }

        } else {
            // Reached for SEND_MULTIPLE, and also for SEND when resharing copied files. Copied
            // paths take priority over the intent's stream list.
            List<Uri> fileProviderUris = new LinkedList<Uri>();
            synchronized (mCopyInfoList) {
                if (mCopyInfoList.size() > 0) {
                    for (CopyInfo copyInfo : mCopyInfoList) {
                        if (!TextUtils.isEmpty(copyInfo.localPath)) {
                            fileProviderUris.add(new ContentUriUtils().getUriFromPath(copyInfo.localPath));
                        }
                    }
                }
            }

            // The EXTRA_STREAM list is read only when nothing was copied. For a mixed share that
            // was routed through copying, only the copied content files are therefore uploaded.
            if (fileProviderUris.isEmpty()) {
                ArrayList<Uri> localUris = intent
                        .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (localUris != null && localUris.size() > 0) {
                    for (Uri localUri : localUris) {
                        fileUri = new ContentUriUtils().getFileUri(this, localUri);
                        if (fileUri != null) {
                            if (isCanBeSend(fileUri)) {
                                fileProviderUris.add(fileUri);
                            } else {
                                isEmptyFile = true;
                            }
                        }
                    }

                }
            }

            mUploadfiles.addAll(fileProviderUris);
        }

        // Empty result: if some file was rejected the "illegal" toast is shown, otherwise the "all
        // empty" toast, and the activity ends.
        if (mUploadfiles.isEmpty()) {
            DebugLog.w(TAG, "onCreate intent uri format is invalid");
            if (isEmptyFile) {
                ToastHelper.showResToast(this, R.string.upload_file_illegal);
            } else {
                ToastHelper.showResToast(this, R.string.upload_file_all_empty);
            }

            this.finish();
        } else {
            // Only the type code 52, which the code labels as video, is ever added, so the set is
            // either empty or holds just that value.
            HashSet<Byte> msgTypeSet = new HashSet<Byte>();
            if (mUploadfiles != null) {
                for (Uri oneUri : mUploadfiles) {
                    if (oneUri != null) {
                        DebugLog.d(TAG, " DBG showGuide uri: " + oneUri);
                        if (FileType.isVideo(oneUri.toString())) {
                            // video type
                            msgTypeSet.add((byte) 52);
                        }
                    }
                }
            }

            if (!msgTypeSet.isEmpty()) {
                // onShowGuide opens the guide screen unless the activity is finishing;
                // onGuideFinish finishes the activity, which always happens because a non-empty
                // set always contains 52.
                mPrivilegeChangedGuideCallback = new IPrivilegeChangedGuideCallback() {
                    @Override
                    public void onShowGuide(HashSet<Byte> filteredTypeSet) {
                        if (!isFinishing()) {
                            PrivilegeChangedGuideActivity.startUploadDialogActivity(ReceiveShareFileActivity.this,
                                    filteredTypeSet, this);
                        }
                    }

                    @Override
                    public void onGuideFinish(int msgType) {
                        if (msgTypeSet.contains((byte) 52)) {
                            finish();
                        }
                    }
                };
                // When the helper shows the guide for a video, the folder picker is skipped and
                // the activity ends when the guide finishes.
                if (new PrivilegeChangedGuideHelper().showUploadGuide(msgTypeSet,
                        false, mPrivilegeChangedGuideCallback) && msgTypeSet
                        .contains((byte) 52)) {
                    return;
                }
            }

            // The picker opens preset to mUploadloadDir, and its result returns through
            // onActivityResult with REQUEST_CODE_SELECT_PATH.
            onCalledUBCStatistics();

            CloudFile destDir = new CloudFile(mUploadloadDir);
            LocalFileCaller.startSelectFolderActivityForResult(this,
                    LocalFileCaller.getSelectFolderActivity2CopyByUserStyle(),
                    destDir,
                    REQUEST_CODE_SELECT_PATH,
                    getString(R.string.quick_action_save_to_other));
        }
    }

    /**
     * Logs one event per URI, with a source tag chosen from the FileType of its path; unmatched
     * types keep "out_jump_oth". For example, a path that FileType classes as PDF logs
     * "out_jump_pdf".
     */
    private void onCalledUBCStatistics() {
        if (mUploadfiles != null && !mUploadfiles.isEmpty()) {
            for (Uri oneUri : mUploadfiles) {
                FileType fileType = FileType.getType(oneUri.getPath(), false);
                String from = "out_jump_oth";
                switch (fileType) {
                    case IMAGE:
                        from = "out_jump_pic";
                        break;
                    case VIDEO:
                        from = "out_jump_vid";
                        break;
                    case MUSIC:
                        from = "out_jump_aud";
                        break;
                    case DOC:
                        from = "out_jump_doc";
                        break;
                    case TXT:
                        from = "out_jump_txt";
                        break;
                    case ZIP:
                        from = "out_jump_zip";
                        break;
                    case PDF:
                        from = "out_jump_pdf";
                        break;
                    case APK:
                        from = "out_jump_app";
                        break;
                    default:
                        break;
                }

                UBCStatistics.onEventStatistics("2172", "net_basics", "out_jump", "", from, "");
            }
        }
    }

    /**
     * Rejects URIs with an empty path, paths containing the app's own data directory, and paths
     * whose canonical form cannot be resolved. The canonical check resolves ".." and symbolic
     * links, so a path that climbs back into the data directory through ".." is caught even when
     * its raw string is not.
     */
    private boolean isCanBeSend(Uri uri) {
        ApplicationInfo appInfo = getApplicationInfo();
        String sPath = uri.getPath();
        if (TextUtils.isEmpty(sPath)) {
            return false;
        }
        try {
            String canonicalPath = new File(sPath).getCanonicalPath();
            String canonicalDataDir = new File(appInfo.dataDir).getCanonicalPath();
            // contains is used rather than startsWith, so a match anywhere in the path rejects the
            // file, in either its canonical or its raw form.
            if (canonicalPath.contains(canonicalDataDir) || sPath.contains(appInfo.dataDir)) {
                return false;
            }
        } catch (IOException e) {
            DebugLog.e(TAG, "isCanBeSend", e);
            return false;
        }
        return true;
    }

    /**
     * 根据文本内容创建文件
     *
     * @param content 文件内容
     * @return 文件路径
     */
    private String createFileByName(String content) {
        // Writes the text to a timestamped file in the app's storage directory and returns its
        // path, or null if creating, writing or closing fails.
        String tracepath = StoragePaths.BAIDU_NETDISK_DIR;
        String file = getNewTextFileName();
        tracepath += FileUtils2.SEPARATOR + file;
        FileWriter fw = null;
        try {
            File fp = new File(tracepath);
            // If a file with the same name already exists, FileWriter overwrites its contents
            // rather than appending.
            if (!fp.exists()) {
                fp.createNewFile();
            }
            fw = new FileWriter(fp);
            fw.write(content);
            fw.flush();
        } catch (Exception e) {
            tracepath = null;
            DebugLog.e(TAG, "create file from text failed", e);
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, "create file from text failed");
                    DebugLog.e(TAG, e.getMessage(), e);
                    tracepath = null;
                }
            }
        }
        return tracepath;
    }

    /**
     * 获取新的文本文件名
     *
     * @return 文本文件名
     */
    private String getNewTextFileName() {
        // The 12-digit stamp is two-digit year, month, day, 24-hour hour, minute and second,
        // giving "myfile" + 12 digits + ".txt". With one-second resolution, two texts shared
        // within the same second get the same name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
        long current = System.currentTimeMillis();
        String str = formatter.format(new Date(current));
        return CREATE_TXT_FILE_NAME_PREFIX + str + CREATE_TXT_FILE_NAME_SUFFIX;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: login request code
        if (requestCode == 2) {
            DebugLog.d(TAG, " onActivityResult REQUEST_LOGIN");
            if (Activity.RESULT_OK == resultCode) {
                // 检查是否是FileProvider传递的文件
                if (checkFileProvider(getIntent())) {
                    return;
                }

                try {
                    shareFilesFromOther(getIntent(), false);
                } catch (ClassCastException e) {
                    DebugLog.e(TAG, "intent invalide", e);
                    finish();
                } catch (Exception e) {
                    DebugLog.w(TAG, "onActivityResult", e);
                    finish();
                }
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_SELECT_PATH) {
            DebugLog.d(TAG, " onActivityResult REQUEST_CODE_SELECT_PATH");

            // The upload is queued only when a folder came back and there are files. The activity
            // finishes either way, including when the user backs out of the picker.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String selectPathKey = LocalFileCaller.getSelectFolderActivity2SelectPath();
                CloudFile selectedDir = data.getParcelableExtra(selectPathKey);
                if (selectedDir != null && mUploadfiles != null && !mUploadfiles.isEmpty()) {
                    doUpload(mUploadfiles, selectedDir.getFilePath());
                }
            }

            finish();
        }
    }

    private void doUpload(ArrayList<Uri> files, String mTargetDir) {
        // Login is checked again, because the account may have changed while the picker was open.
        if (AccountUtils.getInstance().isLogin()) {
            UploadTaskRequest request = new UploadTaskRequest(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid(), this);
            UploadInfoGenerator createTasker = new UploadInfoGenerator(files,
                    new UploadFileInfoGenerator(files.size()), mTargetDir, 1);
            // Upload tasks go to the upload service; TaskResultReceiver ends the activity on
            // success or failure, though by then finish has usually already been called.
            IUploadTaskManager manager = (IUploadTaskManager) getService("upload_service");
            manager.addUploadTasks(createTasker, request, new TaskResultReceiver(
                    this, new Handler()));
        } else {
            ToastHelper.showResToast(getApplicationContext(), R.string.account_error_toast);
            finish();
        }
    }

    /**
     * Collects the URIs that isPureContentUri accepts for this action; if there are any, it starts
     * copying and returns true so the caller stops. An exception is logged, and any URIs collected
     * before it are still copied.
     */
    private boolean checkFileProvider(Intent intent) {
        if (null == intent) {
            return false;
        }

        List<Uri> fileProviderUris = new ArrayList<Uri>();
        try {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (new ContentUriUtils().isPureContentUri(this.getApplicationContext(), uri)) {
                    fileProviderUris.add(uri);
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uris != null && uris.size() > 0) {
                    ContentUriUtils contentUriUtils = new ContentUriUtils();
                    for (Uri localUri : uris) {
                        if (contentUriUtils.isPureContentUri(this.getApplicationContext(),
                                localUri)) {
                            fileProviderUris.add(localUri);
                        }
                    }
                }
            } else if (Intent.ACTION_SEND.equals(action)) {
                Uri localUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (localUri != null) {
                    if (new ContentUriUtils().isPureContentUri(this.getApplicationContext(),
                            localUri)) {
                        fileProviderUris.add(localUri);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "checkFileProvider", e);
        }

        if (fileProviderUris.size() > 0) {
            startFileProviderCopy(fileProviderUris);
            return true;
        }

        return false;
    }

    /**
     * 开始复制FileProvider传入的文件
     */
    private void startFileProviderCopy(List<Uri> fileProviderUris) {
        // Metadata is read first; if no URI yields a usable name and size, cancelFileProviderCopy
        // ends the activity.
        getFileProviderInfo(fileProviderUris);

        boolean isEmptyList;
        synchronized (mCopyInfoList) {
            isEmptyList = mCopyInfoList.isEmpty();
        }
        if (isEmptyList) {
            DebugLog.e(TAG, "startFileProviderCopy get empty file");
            cancelFileProviderCopy();
            return;
        }

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_in_other_apps");

        // For example, three files of 4 MiB each total 12,582,912 bytes, which reaches the 10 MiB
        // threshold, so the dialog is shown.
        long fileSize = 0;
        synchronized (mCopyInfoList) {
            for (CopyInfo info : mCopyInfoList) {
                fileSize += info.fileSize;
            }
        }

        if (fileSize >= SIZE_TO_COPY_DIALOG_SHOW) {
            showCopyDialog();
        }

        // An earlier copy thread is interrupted; its read loop checks the interrupt flag and
        // stops.
        if (null != mCopyThread && mCopyThread.isAlive()) {
            mCopyThread.interrupt();
        }

        // The copy runs off the UI thread. It counts as successful only when the list is non-empty
        // and every entry got a localPath; otherwise the activity is cancelled and finished. The
        // logged result is "1" or "0".
        mCopyThread = new Thread("FileProviderCopy") {
            @Override
            public void run() {
                copyFileProvider();
                boolean result = false;
                synchronized (mCopyInfoList) {
                    if (mCopyInfoList.size() > 0) {
                        result = true;
                        for (CopyInfo info : mCopyInfoList) {
                            if (TextUtils.isEmpty(info.localPath)) {
                                result = false;
                            }
                        }
                    }
                }
                if (result) {
                    fileProviderCopySucceed();
                } else {
                    cancelFileProviderCopy();
                }
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_provider_open_copy_result", result ? "1" : "0");
            }
        };
        mCopyThread.start();
    }

    /**
     * 显示复制Dialog提示用户
     */
    private void showCopyDialog() {
        // Any earlier dialog is dismissed first, so only one copy dialog is ever showing.
        if (null != mCopyDialog) {
            if (mCopyDialog.isShowing()) {
                mCopyDialog.dismiss();
            }
            mCopyDialog = null;
        }

        // The message is the first file's name, plus a "more" line carrying the total count when
        // there are several files.
        StringBuilder stringBuilder = new StringBuilder();
        synchronized (mCopyInfoList) {
            if (mCopyInfoList.size() > 0) {
                stringBuilder.append(mCopyInfoList.get(0).displayName);
                if (mCopyInfoList.size() > 1) {
                    String more = getString(R.string.dialog_file_provider_copy_content_more, mCopyInfoList.size());
                    stringBuilder.append("\n").append(more);
                }
            }
        }

        DialogBuilder builder = new DialogBuilder();
        mCopyDialog = builder.showMessageDialog(this, getString(R.string.dialog_file_provider_copy_title),
                stringBuilder.toString(), getString(R.string.cancel));
        // Every way of closing the dialog (either button or a back-press cancel) cancels the copy
        // and ends the activity.
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                cancelFileProviderCopy();
            }

            @Override
            public void onCancelBtnClick() {
                cancelFileProviderCopy();
            }
        });
        mCopyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelFileProviderCopy();
            }
        });
    }

    /**
     * 通过ContentResolver获取文件信息
     */
    private void getFileProviderInfo(List<Uri> providerUris) {
        // Queries each URI for OpenableColumns.DISPLAY_NAME and SIZE, falling back to the last
        // path segment for the name. Entries with an empty name or a size of 0 or less are
        // dropped, and mCopyInfoList is replaced as a whole.
        if (null == providerUris || providerUris.size() <= 0) {
            return;
        }

        List<CopyInfo> list = new ArrayList<CopyInfo>();
        for (Uri uri : providerUris) {
            String name = uri.getLastPathSegment();
            long size = 0;
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, null, null, null, null);
                if (null == cursor) {
                    DebugLog.e(TAG, "getFileProviderInfo can not query " + uri);
                    continue;
                }

                int nameIx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIx = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (cursor.moveToFirst()) {
                    if (nameIx >= 0) {
                        String string = cursor.getString(nameIx);
                        name = TextUtils.isEmpty(string) ? name : string;
                    }

                    if (sizeIx >= 0) {
                        size = cursor.getLong(sizeIx);
                    }
                }
            } catch (Exception e) {
                DebugLog.e(TAG, "getFileProviderInfo", e);
            } finally {
                CloseUtils.closeQuietly(cursor);
            }

            DebugLog.d(TAG, "name " + name);
            DebugLog.d(TAG, "size " + size);
            // A provider that gives no SIZE column, or a failed query, leaves size at 0, so that
            // URI is dropped; if every URI is dropped, startFileProviderCopy cancels.
            if (!TextUtils.isEmpty(name) && size > 0) {
                CopyInfo info = new CopyInfo();
                info.mUri = uri;
                info.displayName = name;
                info.fileSize = size;
                list.add(info);
            }
        }

        synchronized (mCopyInfoList) {
            mCopyInfoList.clear();
            mCopyInfoList.addAll(list);
        }
    }

    /**
     * 根据Uri复制文件
     */
    final void copyFileProvider() {
        // Copies each entry into the default storage directory. It works on a snapshot so the lock
        // is not held during I/O; the CopyInfo objects are shared with the list, and the snapshot
        // is written back at the end.
        long startTime = System.currentTimeMillis();
        List<CopyInfo> list;
        synchronized (mCopyInfoList) {
            list = new ArrayList<CopyInfo>(mCopyInfoList);
        }
        if (list.size() <= 0) {
            return;
        }

        for (CopyInfo info : list) {
            File outputFile = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                // getName keeps only the last path component of the provider's name, so
                // "a/b/../photo.jpg" becomes "photo.jpg"; an empty result, "." or ".." stops the
                // whole copy.
                String name = info.displayName == null ? null : new File(info.displayName).getName();
                if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
                    DebugLog.e(TAG, "copyFileProvider get file name failed");
                    cancelFileProviderCopy();
                    return;
                }

                outputFile = new File(StorageSettings.getDefaultDirectory(getApplicationContext()), name);
                // Any existing file with that name is deleted so the copy starts from an empty
                // file; if the delete fails, the copy is cancelled.
                if (outputFile.exists() && !outputFile.delete()) {
                    DebugLog.e(TAG, "copyFileProvider delete old file failed");
                    cancelFileProviderCopy();
                    return;
                }

                if (!outputFile.createNewFile()) {
                    DebugLog.e(TAG, "copyFileProvider create output file failed");
                    cancelFileProviderCopy();
                    return;
                }

                input = getContentResolver().openInputStream(info.mUri);
                if (null != input) {
                    output = new FileOutputStream(outputFile);
                } else {
                    DebugLog.e(TAG, "copyFileProvider getContentResolver().openInputStream null");
                    cancelFileProviderCopy();
                    return;
                }

                // Uses a 1 KiB buffer, checking for interruption and cancellation before each
                // read; a 3 MiB file takes 3072 full reads plus a final read that returns -1.
                byte[] buffer = new byte[1024];
                int length;
                while (!Thread.currentThread().isInterrupted() && !mCancelCopy.get()) {
                    length = input.read(buffer);
                    if (length != -1) {
                        output.write(buffer, 0, length);
                    } else {
                        break;
                    }
                }

                // localPath is set only when the copy was not cancelled; a cancelled copy's
                // partial file is deleted.
                if (!mCancelCopy.get()) {
                    info.localPath = outputFile.getAbsolutePath();
                } else {
                    FileUtils2.deleteFile(outputFile);
                }

            } catch (Exception e) {
                // On an I/O failure the partial file is removed and localPath stays null, which
                // the copy thread then reports as failure.
                DebugLog.e(TAG, "copyFileProvider failed", e);
                FileUtils2.deleteFile(outputFile);
            } finally {
                CloseUtils.closeQuietly(input, output);
            }
        }

        synchronized (mCopyInfoList) {
            mCopyInfoList.clear();
            mCopyInfoList.addAll(list);
        }
        DebugLog.d(TAG, "copyFileProvider spent time " + (System.currentTimeMillis() - startTime));
    }

    final void cancelFileProviderCopy() {
        // Posted to the UI thread because the copy thread calls it; it sets the cancel flag,
        // dismisses the dialog and finishes, so every cancel path ends the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!mCancelCopy.get()) {
                        mCancelCopy.set(true);
                    }
                    if (mCopyDialog != null && mCopyDialog.isShowing()) {
                        mCopyDialog.dismiss();
                    }
                    if (!isFinishing()) {
                        finish();
                    }
                } catch (Exception e) {
                    DebugLog.e(TAG, "cancelFileProviderCopy", e);
                }
            }
        });
    }

    final void fileProviderCopySucceed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked on the UI thread, so a cancel that arrives after the copy ended still
                // prevents the upload flow.
                if (mCancelCopy.get()) {
                    return;
                }
                if (null != mCopyDialog && mCopyDialog.isShowing() && !isFinishing()) {
                    mCopyDialog.dismiss();
                }
                try {
                    // Runs the collection again with isReshareCopiedFile true, so the copied local
                    // paths in mCopyInfoList are used instead of the intent's content URIs.
                    shareFilesFromOther(getIntent(), true);
                } catch (ClassCastException e) {
                    DebugLog.e(TAG, "intent invalide", e);
                    finish();
                } catch (Exception e) {
                    DebugLog.w(TAG, "onVerifyOK", e);
                    finish();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Setting the cancel flag before interrupting keeps a running copy from recording a
        // localPath or starting the upload flow after destruction.
        mCancelCopy.set(true);
        if (null != mCopyThread && mCopyThread.isAlive()) {
            mCopyThread.interrupt();
        }
        if (null != mCopyDialog && mCopyDialog.isShowing()) {
            mCopyDialog.dismiss();
        }
        super.onDestroy();

        mCopyDialog = null;
    }

    /**
     * One file shared through a content URI: its source URI, display name and size from the
     * provider, and localPath, which stays null until the copy completes.
     */
    class CopyInfo {
        public Uri mUri;

        public String displayName;
        public String localPath;
        public long fileSize;

        private CopyInfo() {
        }
    }

    @Override
    public void finish() {
        // Disables the exit animation. TaskResultReceiver's activity.finish() also goes through
        // this override.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 获取上传目录
     *
     * @param id 上传目录id 0：根目录 1：相册 2：视频 3：文档 4：音乐
     * @return 上传目录
     */
    private String getRemoteDir(int id) {
        // Maps an EXTRA_UPLOAD_DIR id to a cloud folder path; for example, 2 gives the video
        // folder, while 0 or any unlisted id such as 7 gives "/".
        String uploadloadDir = "/";
        switch (id) {
            case DEST_DIR_IMAGE:
                uploadloadDir = "/我的照片";
                break;
            case DEST_DIR_VIDEO:
                uploadloadDir = "/我的视频";
                break;
            case DEST_DIR_DOC:
                uploadloadDir = "/我的文档";
                break;
            case DEST_DIR_MUSIC:
                uploadloadDir = "/我的音乐";
                break;
            default:
                uploadloadDir = "/";
                break;
        }
        return uploadloadDir;
    }

    /**
     * Static, and holds the activity only through a WeakReference, so a pending upload callback
     * does not keep a destroyed activity alive; success and failure both finish the activity if it
     * still exists.
     */
    private static class TaskResultReceiver extends com.baidu.netdisk.transfer.task.TaskResultReceiver {
        public WeakReference<Activity> mActivityReference;

        public TaskResultReceiver(Activity activity, Handler handler) {
            super(activity, handler);
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void onSuccess() {
            finish();
        }

        @Override
        public void onFailed() {
            finish();
        }

        private void finish() {
            Activity activity = mActivityReference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because onCreate sets the layout itself with setContentView.
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean onAddTask() {
        return false;
    }
}
