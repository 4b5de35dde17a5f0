/*
 * Receives files and text that other apps share through ACTION_SEND or ACTION_SEND_MULTIPLE, and
 * asks the user to log in first if needed. URIs that ContentUriUtils reports as pure content URIs
 * are copied on a background thread into the default storage directory. That work is tracked
 * through the shared mCopyInfoList, and a cancellable dialog appears when the total size is large.
 * Other URIs are resolved to file paths directly and refused if they lie inside the app's data
 * directory, while shared text is written to a new timestamped .txt file. A shared cancel flag and
 * a thread interrupt let the dialog, onDestroy and the copy loop stop the copy from either thread.
 */
package com.baidu.netdisk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.main.caller.LoginRegisterCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.ContentUriUtils;
import com.baidu.netdisk.utils.path.CloseUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.StoragePaths;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReceivePushFileActivity extends BaseActivity {
    public static final String TAG = "ReceivePushFileActivity";

    /**
     * The prefix and suffix wrap the timestamp made in getNewTextFileName, giving names of the
     * form myfile, then twelve digits, then .txt.
     */
    public static final String CREATE_TXT_FILE_NAME_PREFIX = "myfile";

    public static final String CREATE_TXT_FILE_NAME_SUFFIX = ".txt";

    /**
     * Rebuilt as a new list on every call to pushFilesFromOther, so the entries from an earlier
     * call never carry over.
     */
    public ArrayList<Uri> mPushFiles;
    /**
     * Threshold in bytes on the summed provider-reported sizes, 1024 * 1024 * 10 = 10,485,760, at
     * or above which showCopyDialog is called.
     */
    public static final long SIZE_TO_COPY_DIALOG_SHOW = 1024 * 1024 * 10;

    /**
     * Only ever set to true in this class, by cancelFileProviderCopy and onDestroy; the copy loop
     * checks it before each read, and fileProviderCopySucceed does nothing once it is set.
     */
    public AtomicBoolean mCancelCopy = new AtomicBoolean();
    public Thread mCopyThread;
    /**
     * Shared by the UI thread and the copy thread and used as its own lock, with every access
     * wrapped in synchronized (mCopyInfoList); getFileProviderInfo fills it, copyFileProvider
     * writes back local paths, and pushFilesFromOther reads them.
     */
    public List<CopyInfo> mCopyInfoList = new LinkedList<>();
    public Dialog mCopyDialog;

    /**
     * fileName and fileSize come from the provider query, mUri is the source to read, and
     * localPath stays empty until that file has been copied without cancellation.
     */
    private class CopyInfo {
        public String fileName;
        public long fileSize;
        public String localPath;
        public Uri mUri;
    }

    /**
     * onCreate sets its content view itself with setContentView rather than relying on this value.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    /**
     * Only SEND and SEND_MULTIPLE intents start any work; for any other action the activity stays
     * open on the welcome layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KernelLog.d(TAG, "启动 ReceivePushFileActivity页面");
        KernelLog.d(TAG, "验证结果 onVerifyOK");
        setContentView(R.layout.welcome);
        Intent intent = getIntent();
        if (intent != null
                && (Intent.ACTION_SEND.equals(intent.getAction())
                || Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()))) {
            //如果没有登录的情况下
            if (!AccountUtils.getInstance().isLogin()){
                // Request code 2 is the one onActivityResult matches, and the shared intent
                // remains available through getIntent(), so it is processed after a successful
                // login.
                LoginRegisterCaller.startLoginRegister(this,
                        2,null);
                return;
            }
            dispatchByFileContract();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK for the login request finishes the activity without
        // touching the shared files.
        if (requestCode == 2) {
            KernelLog.d(TAG, " onActivityResult REQUEST_LOGIN");
            if (Activity.RESULT_OK == resultCode) {
                // 登录成功后处理分享进来的文件
                dispatchByFileContract();
            } else {
                // 登录未成功则结束页面
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the closing animation, so this transparent hand-off screen
        // disappears without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        // Cancelling and interrupting makes copyFileProvider stop at its next read check, and
        // because fileProviderCopySucceed returns when the flag is set, a copy still running does
        // not go on to push files.
        if (mCopyDialog != null && mCopyDialog.isShowing()) {
            mCopyDialog.dismiss();
        }
        super.onDestroy();
        mCancelCopy.set(true);
        if (mCopyThread != null) {
            mCopyThread.interrupt();
        }
        mCopyDialog = null;
    }

    /**
     * FileProvider分享的文件先复制到本地，其余文件直接处理
     */
    private void dispatchByFileContract(){
        // A true result means a background copy has started; pushFilesFromOther then runs later
        // from fileProviderCopySucceed instead of here.
        if (checkFileProvider(getIntent())) {
            return;
        }
        // Malformed extras can raise ClassCastException inside pushFilesFromOther; any exception
        // finishes the activity instead of leaving it open.
        try {
            pushFilesFromOther(getIntent(), false);
        } catch (ClassCastException e) {
            KernelLog.e(TAG, "intent invalide", e);
            finish();
        } catch (Exception e) {
            KernelLog.w(TAG, "onActivityResult", e);
            finish();
        }

    }

    /**
     * 检查是否是FileProvider分享的文件
     * @param intent
     * @return 是否需要复制文件
     */
    private boolean checkFileProvider(Intent intent) {
        if (intent == null) {
            return false;
        }
        // When a share mixes URI kinds, only the pure content URIs are collected; after the copy,
        // pushFilesFromOther uses just the copied paths. An exception is only logged, and any URIs
        // collected before it still start the copy.
        List<Uri> copyList = new ArrayList<>();
        try {
            String action = intent.getAction();
            if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                ArrayList<Uri> list = intent
                        .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (list != null && list.size() > 0) {
                    ContentUriUtils fileUri = new ContentUriUtils();
                    for (Uri uri : list) {
                        if (fileUri.isPureContentUri(getApplicationContext(), uri)) {
                            copyList.add(uri);
                        }
                    }
                }
            } else if (Intent.ACTION_SEND.equals(action)) {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    ContentUriUtils fileUri = new ContentUriUtils();
                    if (fileUri.isPureContentUri(getApplicationContext(), uri)) {
                        copyList.add(uri);

                    }
                }
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "checkFileProvider Exception : ", e);
        }
        if (copyList.size() > 0) {
            startFileProviderCopy(copyList);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for an empty path or one that cannot be resolved. For example, a path under
     * <dataDir>/files is refused because it contains the data directory string.
     */
    private boolean isCanBeSend(Uri uri) {
        ApplicationInfo info = getApplicationInfo();
        String path = uri.getPath();
        // The path and the app's own data directory are compared as given and in canonical form, so
        // any path containing it is refused, along with empty paths and paths that cannot be resolved.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // getCanonicalPath resolves ".." segments and symbolic links, so a path that reaches
            // the data directory through them still matches in the first check.
            String canonicalPath = new File(path).getCanonicalPath();
            String canonicalDataDir = new File(info.dataDir).getCanonicalPath();
            return !canonicalPath.contains(canonicalDataDir) && !path.contains(info.dataDir);
        } catch (IOException e) {
            KernelLog.e(TAG, "isCanBeSend resolve path failed", e);
            return false;
        }
    }

    /**
     * 处理其他应用分享进来的文件，应用私有目录下的文件不能分享
     */
    final void pushFilesFromOther(Intent intent, boolean fileProviderCopy) {
        mPushFiles = new ArrayList();

        // Records that at least one URI was refused by isCanBeSend, which picks the illegal-file
        // toast over the all-empty one when nothing is left.
        boolean processpart = false;
        if (Intent.ACTION_SEND.equals(intent.getAction())
                && !fileProviderCopy) {
            // 1. 处理Uri
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            // A URI that getFileUri cannot turn into a file URI is dropped silently and does not
            // count as refused.
            uri = new ContentUriUtils().getFileUri(this, uri);
            if (null != uri) {
                if (isCanBeSend(uri)) {
                    mPushFiles.add(uri);
                } else {
                    processpart = true;
                }
            }
            // 2. 处理文字 将文字写入txt文件
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                String text = bundle.getString(Intent.EXTRA_TEXT);
                if (null != text) {
                    // 创建文件
                    String filepath = createFileByName(text);
                    // createFileByName returns null when writing fails; if no URI comes back, a
                    // not-exist toast is shown and the activity finishes.
                    uri = FileUtils2.getUri(filepath);
                    if (null != uri) {
                        mPushFiles.add(uri);
                    } else {
                        ToastHelper.showResToast(this, R.string.share_file_not_exist);
                        finish();
                    }
                }
            }
        } else {
            //FileProvider复制文件
            List<Uri> uriList = new LinkedList<>();
            synchronized (mCopyInfoList) {
                if (mCopyInfoList.size() > 0) {
                    ContentUriUtils fileUri = new ContentUriUtils();
                    for (CopyInfo copyInfo : mCopyInfoList) {
                        if (!TextUtils.isEmpty(copyInfo.localPath)) {
                            uriList.add(fileUri.getUriFromPath(copyInfo.localPath));
                        }
                    }
                }
            }
            if (uriList.isEmpty()){
                ArrayList<Uri> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (list != null && list.size() > 0) {
                    for (Uri uri : list) {
                        Uri tempUri = new ContentUriUtils().getFileUri(this, uri);
                        if (null != tempUri) {
                            if (isCanBeSend(tempUri)) {
                                uriList.add(tempUri);
                            } else {
                                processpart = true;
                            }
                        }
                    }
                }
            }
            mPushFiles.addAll(uriList);
        }

        if (mPushFiles.isEmpty()) {
            KernelLog.w(TAG, "onCreate intent uri format is invalid");
            if (processpart) {
                ToastHelper.showResToast(this, R.string.upload_file_illegal);
            } else {
                ToastHelper.showResToast(this, R.string.upload_file_all_empty);
            }
            finish();
        } else {
            // Each URI is mapped back to an absolute path, and only paths of files that exist
            // become FileItem entries.
            ArrayList<FileItem> fileItemList = new ArrayList();
            for (Uri uri : mPushFiles) {

                String absolutePath = new ContentUriUtils().getPathFromUri(this, uri);
                if (!TextUtils.isEmpty(absolutePath)) {
                    File file = new File(absolutePath);

                    if (!file.exists()) {
                        continue;
                    }

                    FileItem fileItem = new FileItem(file);
                    fileItemList.add(fileItem);
                }
            }
            Bundle bundle = new Bundle();

            String bduss = AccountUtils.getInstance().getBduss();

            finish();
        }
    }

    /**
     * 根据txt文档的的文字创建txt文件
     */
    private String createFileByName(String content) {
        // Returns the full path under StoragePaths.BAIDU_NETDISK_DIR, or null if creating, writing
        // or closing the file fails.
        String fileName = null;
        fileName = StoragePaths.BAIDU_NETDISK_DIR
                + FileUtils2.SEPARATOR + getNewTextFileName();
        FileWriter pWriter = null;
        try {
            final File file = new File(fileName);
            if (!file.exists())
                file.createNewFile();

            // FileWriter truncates an existing file, so text shared again under the same name
            // replaces the earlier content.
            pWriter = new FileWriter(file);
            pWriter.write(content);
            pWriter.flush();
        } catch (Exception e) {
            KernelLog.e(TAG, "create file from text failed", e);
            fileName = null;
        } finally {
            if (pWriter != null) {
                try {
                    pWriter.close();
                } catch (IOException e) {
                    KernelLog.e(TAG, "create file from text failed");
                    KernelLog.e(TAG, e.getMessage(), e);
                    fileName = null;
                }
            }
        }
        return fileName;
    }

    @SuppressLint("SimpleDateFormat")
    private String getNewTextFileName() {
        // The pattern has second resolution, so two texts shared within the same second get the
        // same name and the later write wins.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
        long curTime = System.currentTimeMillis();
        String fileName = new StringBuffer(CREATE_TXT_FILE_NAME_PREFIX)
                .append(formatter.format(new Date(curTime)))
                .append(CREATE_TXT_FILE_NAME_SUFFIX).toString();
        return fileName;
    }

    /**
     * 开始FileProvider分享文件的复制
     * @param uriList Uri列表
     */
    private void startFileProviderCopy (List<Uri> uriList) {
        // File info must be gathered first, because the summed sizes decide whether the dialog
        // appears and an empty list ends the activity.
        getFileProviderInfo(uriList);
        synchronized (mCopyInfoList) {
            if (mCopyInfoList.isEmpty()) {
                KernelLog.e(TAG, "startFileProviderCopy get empty file");
                cancelFileProviderCopy();
                return;
            }
        }

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_in_other_apps");
        long fileSize = 0;
        synchronized (mCopyInfoList) {
            for (CopyInfo info : mCopyInfoList) {
                fileSize += info.fileSize;
            }
        }
        // Example: reported sizes of 6,000,000 and 5,000,000 bytes sum to 11,000,000, which is at
        // least 10,485,760, so the dialog is shown.
        if (fileSize >= SIZE_TO_COPY_DIALOG_SHOW) {
            showCopyDialog();
        }

        // An earlier copy thread that is still running is interrupted, so its read loop stops at
        // its next check.
        if (mCopyThread != null && mCopyThread.isAlive()) {
            mCopyThread.interrupt();
        }
        mCopyThread = new Thread("FileProviderCopy") {
            @Override
            public void run() {
                copyFileProvider();
                boolean isSuccessful = false;
                synchronized (mCopyInfoList) {
                    // Success needs at least one entry and a local path on every entry. If one of
                    // three files throws during the copy, its localPath stays empty and the whole
                    // batch is cancelled.
                    if (mCopyInfoList.size() > 0) {
                        isSuccessful = true;
                        for (CopyInfo info : mCopyInfoList) {
                            if (TextUtils.isEmpty(info.localPath)) {
                                isSuccessful = false;
                            }
                        }
                    }
                }
                if (isSuccessful) {
                    fileProviderCopySucceed();
                } else {
                    cancelFileProviderCopy();
                }
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_provider_open_copy_result", isSuccessful ? "1" : "0");
            }
        };
        mCopyThread.start();
    }

    /**
     * 拷贝FileProvider文件之前，先获取文件名和文件大小
     * @param uriList 需要复制的URi列表
     */
    private void getFileProviderInfo (List<Uri> uriList) {
        if (uriList == null || uriList.isEmpty()) {
            return;
        }
        List<CopyInfo> copyInfoList = new ArrayList<>();

        for (Uri uri : uriList) {
            String name = uri.getLastPathSegment();
            long size = 0;
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor == null) {
                    KernelLog.e(TAG, "getFileProviderInfo can not query " + uri);
                    continue;
                }
                // pathIndex holds the display-name column and nameIndex the size column; either is
                // -1 when the provider lacks it, which keeps the defaults.
                int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                if (cursor.moveToFirst()) {
                    if (pathIndex >= 0) {
                        String value = cursor.getString(pathIndex);
                        if (!TextUtils.isEmpty(value)) {
                            name = value;
                        }
                    }
                    if (nameIndex >= 0) {
                        size = cursor.getLong(nameIndex);
                    }
                }
            } catch (Exception e) {
                KernelLog.e(TAG, "getFileProviderInfo Exception : ", e);
            } finally {
                CloseUtils.closeQuietly(cursor);
            }

            KernelLog.d(TAG, "name " + name);
            KernelLog.d(TAG, "size " + size);
            // 只保留有文件名且非空的文件
            if (TextUtils.isEmpty(name) || size <= 0) {
                continue;
            }
            CopyInfo info = new CopyInfo();
            info.mUri = uri;
            info.fileName = name;
            info.fileSize = size;
            copyInfoList.add(info);
        }

        synchronized (mCopyInfoList) {
            // The whole list is replaced under the lock, so the copy thread never sees a
            // half-filled list.
            mCopyInfoList.clear();
            mCopyInfoList.addAll(copyInfoList);
        }
    }

    /**
     * 显示复制文件的对话框，要是选了超大型文件，可能会导致复制时间很长，允许用户取消
     */
    private void showCopyDialog () {
        // Any earlier dialog is dismissed first so that only one copy dialog is ever held in
        // mCopyDialog.
        if (mCopyDialog != null) {
            if (mCopyDialog.isShowing()) {
                mCopyDialog.dismiss();
            }
            mCopyDialog = null;
        }
        StringBuilder infoName = new StringBuilder();
        synchronized (mCopyInfoList) {
            if (mCopyInfoList.size() > 0) {
                // The message shows the first file name, plus a line built from the entry count
                // when there are two or more entries.
                infoName.append(mCopyInfoList.get(0).fileName);
                if (mCopyInfoList.size() > 1) {
                    String strMore = getString(R.string.dialog_file_provider_copy_content_more, mCopyInfoList.size());
                    infoName.append("\n").append(strMore);
                }
            }
        }
        DialogBuilder dialogBuilder = new DialogBuilder();
        mCopyDialog = dialogBuilder.showMessageDialog(this, getString(R.string.dialog_file_provider_copy_title),
                infoName.toString(), getString(R.string.cancel));
        // The confirm button, the cancel button and dismissing the dialog all cancel the copy and
        // finish the activity.
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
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
     * 开始复制文件,这个操作要在非UI线程中完成
     */
    final void copyFileProvider() {
        // Runs on the copy thread and works on a snapshot; the ArrayList copy shares the same
        // CopyInfo objects, so the localPath values set below are written back to mCopyInfoList at
        // the end.
        long startTime = System.currentTimeMillis();
        List<CopyInfo> copyInfoList;
        synchronized (mCopyInfoList) {
            copyInfoList = new ArrayList<>(mCopyInfoList);
        }
        if (copyInfoList.size() <= 0) {
            return;
        }
        for (CopyInfo info : copyInfoList) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            File outFile = null;
            try {
                String fileName = info.fileName;
                // The early returns below skip the write-back and the timing log, and
                // cancelFileProviderCopy finishes the activity.
                if (TextUtils.isEmpty(fileName)) {
                    KernelLog.e(TAG, "copyFileProvider get file name failed");
                    cancelFileProviderCopy();
                    return;
                }
                // 只取名称部分，防止分享方给出的文件名带有路径
                outFile = new File(StorageSettings.getDefaultDirectory(getApplicationContext()),
                        new File(fileName).getName());

                // A file with the same name is deleted and replaced, so two shared files with one
                // display name end at the same path.
                if (outFile.exists() && !outFile.delete()) {
                    KernelLog.e(TAG, "copyFileProvider delete old file failed");
                    cancelFileProviderCopy();
                    return;
                }
                if (!outFile.createNewFile()) {
                    KernelLog.e(TAG, "copyFileProvider create output file failed");
                    cancelFileProviderCopy();
                    return;
                }
                inputStream = getContentResolver().openInputStream(info.mUri);
                if (inputStream == null) {
                    KernelLog.e(TAG, "copyFileProvider getContentResolver().openInputStream null");
                    cancelFileProviderCopy();
                    return;
                }
                outputStream = new FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int read;
                // Interruption and cancellation are checked before each 1024-byte read, so a stop
                // takes effect within one buffer.
                while (!Thread.currentThread().isInterrupted() && !mCancelCopy.get() && (read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                // A cancelled copy deletes its partial output and leaves localPath empty.
                if (mCancelCopy.get()) {
                    FileUtils2.deleteFile(outFile);
                } else {
                    info.localPath = outFile.getAbsolutePath();
                }
            } catch (Exception e) {
                KernelLog.e(TAG, "copyFileProvider failed", e);
                FileUtils2.deleteFile(outFile);
            } finally {
                CloseUtils.closeQuietly(inputStream, outputStream);
            }
        }
        synchronized (mCopyInfoList) {
            mCopyInfoList.clear();
            mCopyInfoList.addAll(copyInfoList);
        }
        long spentTime = System.currentTimeMillis() - startTime;
        KernelLog.d(TAG, "copyFileProvider spent time " + spentTime);
    }

    /**
     * Posts its work to the UI thread, so it can be called from the copy thread and from dialog
     * callbacks. Setting the flag stops the read loop and blocks fileProviderCopySucceed.
     */
    final void cancelFileProviderCopy () {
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
                    KernelLog.e(TAG, "cancelFileProviderCopy", e);
                }
            }
        });
    }

    /**
     * Runs on the UI thread and does nothing if the copy was cancelled meanwhile, so a cancel that
     * races the thread's end still wins.
     */
    final void fileProviderCopySucceed () {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCancelCopy.get()) {
                    return;
                }
                if (mCopyDialog != null && mCopyDialog.isShowing()) {
                    if (!isFinishing()) {
                        mCopyDialog.dismiss();
                    }
                }
                try {
                    // Passing true routes the intent into the branch that reads the copied local
                    // paths from mCopyInfoList.
                    pushFilesFromOther(getIntent(), true);
                } catch (ClassCastException e) {
                    KernelLog.e(TAG, "intent invalide", e);
                    finish();
                } catch (Exception e) {
                    KernelLog.w(TAG, "onVerifyOK", e);
                    finish();
                }
            }
        });
    }
}
