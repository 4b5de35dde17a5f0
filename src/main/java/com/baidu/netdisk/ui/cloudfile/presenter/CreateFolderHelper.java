/*
 * Runs two dialog flows against a cloud file service: creating a folder under mPath, and renaming
 * the file at mPath. showLoadingDialog collects a folder name, checks its UTF-8 byte length and
 * characters, and sends a create request to CreateDirectoryResultReceiver, which logs, shows
 * toasts through CreateFolderResultReceiver and forwards 1, 2 or 3 (success, failure, in progress)
 * to the caller's outerReceiver. onCreateFolderResult, also reached through rename, collects a new
 * name, asks for confirmation when the extension changes, and sends the request to
 * RenameResultReceiver; after an extension change that receiver asks for metadata so
 * GetFileMetaResultReceiver can log the old and new category. Both flows share pathByteLength,
 * which only showLoadingDialog computes, and the fileName field, which the create button
 * overwrites with the typed name.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.constant.AccountErrorCode;
import com.baidu.netdisk.cloudfile.constant.NetdiskErrorCode;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.ui.widget.AboveInputDialog;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.netdisk.widget.LengthLimitedEditText;
import com.baidu.netdisk.wpfile.WpFileUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class CreateFolderHelper implements AccountErrorCode, NetdiskErrorCode, ICreateFolderHelper {

    public static final String TAG = "CreateFolderHelper";

    /**
     * Hosts every dialog and toast; showLoadingDialog returns early when it is null.
     */
    public Activity mActivity;
    /**
     * Caller's receiver; the create and rename receivers send it 1 on success, 2 on failure and 3
     * while the request runs, and skip it when it is null.
     */
    public ResultReceiver outerReceiver;
    public ResultCallback mResultView;
    /**
     * Create-folder dialog, built lazily and reused; the cancel button and dismissDialog set it to
     * null so that the next showLoadingDialog builds a fresh one.
     */
    public EditLoadingDialog loadingDialog = null;
    /**
     * Rename dialog, built on the first onCreateFolderResult and set to null when the user cancels
     * the extension-change confirmation.
     */
    public AboveInputDialog inputDialog;
    public ResultReceiver mResultReceiver;
    /**
     * Last tips dialog built by showDialog; while it is showing, further showDialog calls do
     * nothing.
     */
    public Dialog mTipsDialog = null;
    /**
     * Parent directory in the create flow; in the rename flow, the full path of the file, in which
     * the last occurrence of fileName is replaced to form newPath.
     */
    public String mPath = null;
    /**
     * Starts as the constructor's name; the create button overwrites it with the trimmed typed
     * name, and the rename flow reads it for the old extension, the initial text and newPath.
     */
    public String fileName = null;
    public Dialog categoryDialog = null;
    /**
     * True when onCreateFolderResult got a null first argument; the rename receivers use it only
     * to log an extra event after an extension change.
     */
    public boolean isNameEmpty = false;
    /**
     * Set on each rename confirm and read by RenameResultReceiver, which reports it to
     * outerReceiver and requests metadata for it.
     */
    public String newPath = null;
    public String newFileName = null;
    /**
     * Category passed to onCreateFolderResult, logged against the server's category once the
     * metadata returns.
     */
    public int oldCategory = 0;
    /* 操作来源，0－上传，1－移动，2-右侧按钮 */
    public int mType = -1;
    public static final int TYPE_UPLOAD = 0;
    public static final int TYPE_MOVE = 1;
    public static final int TYPE_MENU = 2;
    public static final int TYPE_RESERVED = 3;
    /**
     * Upper bound, in UTF-8 bytes, for the parent path plus the new name; the name field gets
     * whatever is left, up to NAME_MAX_LENGTH.
     */
    public static final int MAX_PATH_BYTE_LENGTH = 1024;
    public static final int NAME_MAX_LENGTH = 255;
    public static final String DOT = ".";
    /**
     * Keys that RenameResultReceiver adds to the result bundle it sends to outerReceiver on
     * success.
     */
    public static final String RENAME_OLD_PATH = "rename_oldPath";
    public static final String RENAME_NEW_PATH = "rename_newPath";
    public static final String RENAME_NEW_FILE_NAME = "rename_newFileName";
    /**
     * Matches one or more characters, none of which is a pipe, colon, angle bracket, asterisk,
     * question mark, slash, backslash or double quote; the + makes an empty name fail as well.
     */
    public Pattern pattern = Pattern.compile("[^|:<>\\*\\?/\\\\\"]+");
    /* 当前目录路径的UTF-8字节长度 */
    public int pathByteLength = 0;

    /**
     * Built by the field initializer, before the constructor body; only RenameResultReceiver
     * passes it on, to receive the metadata requested after an extension change.
     */
    public ResultReceiver fileMetaReceiver = new GetFileMetaResultReceiver(this, new Handler());
    /**
     * Reset on each rename confirm and set when the extension changes; the rename receivers read
     * it when the request returns.
     */
    public boolean isCategoryChange = false;
    public ResultReceiver renameReceiver = null;
    public ResultCallback tipsReceiver = null;

    /**
     * Stores the caller's inputs and builds the rename receivers; tipsReceiver is created first
     * because RenameResultReceiver takes it as its callback.
     */
    public CreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String path, String fileName, int type) {
        mActivity = activity;
        outerReceiver = resultReceiver;
        mPath = path;
        this.fileName = fileName;
        mType = type;
        tipsReceiver = new TipsResultReceiver(mActivity);
        renameReceiver = new RenameResultReceiver(this, new Handler(), tipsReceiver);
    }

    /**
     * Always records the total event, then one event for the source in mType; TYPE_RESERVED and
     * any other value add nothing more.
     */
    private void logCreateSuccess() {
        NetdiskStatisticsLog.recordOldEvent("total_create_folder_success");
        switch (mType) {
            case TYPE_UPLOAD:
                NetdiskStatisticsLog.recordOldEvent("upload_create_folder_success");
                break;
            case TYPE_MOVE:
                NetdiskStatisticsLog.recordOldEvent("move_create_folder_success");
                break;
            case TYPE_MENU:
                NetdiskStatisticsLog.recordOldEvent("menu_create_folder_success");
                break;
            default:
                break;
        }
    }

    /**
     * Logs the category change with both values as strings, for example "3" and "4".
     */
    private void updateFileCategoryStat(int oldCategory, int newCategory) {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "update_file_category",
                String.valueOf(oldCategory), String.valueOf(newCategory));
    }

    /**
     * Shows the create-folder dialog and wires its buttons and length watcher. The name cap comes
     * from mPath: a 900-byte path leaves 124 bytes, so the field takes at most 124; a 10-byte path
     * leaves 1014, capped to 255; a path of 1024 bytes or more leaves nothing, so the dialog
     * closes with a toast. The OK button sends a request only when the network is connected.
     */
    @Override
    public void showLoadingDialog(EditLoadingDialog.Type dialogType) {
        if (mActivity == null) {
            DebugLog.e(TAG, "Create folder failed,context is null");
            return;
        }
        NetdiskStatisticsLog.recordOldEvent("filecreate_folder");
        // When the previous dialog was hidden but not nulled, as
        // CreateFolderResultReceiver.dismissLoading does, that same dialog is shown again.
        if (loadingDialog == null) {
            loadingDialog = EditLoadingDialog.build(mActivity,dialogType);
        }
        if (null != loadingDialog.getShowLayout()) {
            loadingDialog.getShowLayout().setVisibility(View.GONE);
        }
        loadingDialog.show();

        final LengthLimitedEditText editText = loadingDialog.getEditText();
        editText.setSelection(editText.getText().length());
        editText.setHint(R.string.create_folder);
        final Button rightBtn = loadingDialog.getRightBtn();

        String mSuffix = mPath.endsWith(PathUtils.SEPARATOR) ? "" : PathUtils.SEPARATOR;
        String mDir = mPath + mSuffix;
        try {
            // Kept in a field so that the OK click, the watcher and the rename flow can compare
            // against it. UTF-8 is a standard Java charset, so the catch does not run in practice.
            pathByteLength = mPath.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        }

        int left = MAX_PATH_BYTE_LENGTH - pathByteLength;
        if (left <= 0) {
            loadingDialog.dismiss();
            SafeToast.makeText(mActivity, R.string.create_folder_path_over_length, Toast.LENGTH_SHORT).show();
            return;
        }
        editText.setMaxByteLength(left > NAME_MAX_LENGTH ? NAME_MAX_LENGTH : left);

        // 输入文件夹名称，点击确定至服务端请求新建文件夹
        loadingDialog.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileName = editText.getText().toString();
                // An empty field falls back to the localized default folder name. The field's cap
                // never applied to that name, so its bytes are checked here: a 1015-byte path plus
                // a 12-byte default gives 1027 > 1024 and stops with a dialog.
                if (fileName.equalsIgnoreCase("")) {
                    fileName = mActivity.getResources().getString(R.string.new_folder);
                    int byteLength = 0;
                    try {
                        byteLength = fileName.getBytes("UTF-8").length;
                    } catch (UnsupportedEncodingException e) {
                        DebugLog.e(TAG, "", e);
                    }
                    int totalLength = byteLength + pathByteLength;
                    if (totalLength > MAX_PATH_BYTE_LENGTH) {
                        showDialog(R.string.create_folder_path_over_length, R.string.create_folder);
                        return;
                    }
                }

                // Trimmed after the length check, so surrounding spaces count toward the limit but
                // are not sent.
                fileName = fileName.trim();
                // A name that is blank after trimming, starts with a dot or holds a reserved
                // character stops here with a dialog.
                if (!isFileNameOK(fileName)) {
                    showDialog(R.string.create_folder_not_valid, R.string.create_folder);
                    return;
                }

                String savePath = mPath;
                String parent = mPath;
                DebugLog.d(TAG, "directory=" + parent);
                // Adds a separator only when mPath does not already end with one, so the path
                // never gets a doubled separator.
                String finishedSavePath = savePath + (savePath.endsWith(PathUtils.SEPARATOR) ? "" :
                        PathUtils.SEPARATOR) + fileName;

                hideKeyboard(editText);
                NetworkChecker checker = new NetworkChecker(mActivity);
                // Without a connection nothing is sent and the dialog stays in input mode.
                if (checker.isNetworkConnected()) {
                    loadingDialog.switch2LoadingMode();
                    mResultView = new CreateFolderResultReceiver(mActivity);
                    // A fresh callback and receiver are built on each click; the shared flag is
                    // false, so the receiver's share-directory branch does not run for requests
                    // sent from here.
                    mResultReceiver = new CreateDirectoryResultReceiver(CreateFolderHelper.this, new Handler(), false, mResultView);

                    CloudFileServiceHelper2.createDirectory(mActivity, mResultReceiver, finishedSavePath, false, parent, false);
                }
            }

        });

        loadingDialog.setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulling the field makes the next showLoadingDialog build a new dialog instead of
                // reusing this one.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });

        // Runs on each edit with the length the field reports. With pathByteLength 1000, a length
        // of 30 gives 1030 > 1024, so OK is disabled and the path-length dialog is shown. A length
        // above 255 disables OK and shows the name-length dialog instead.
        editText.setEditTextWatcher(new LengthLimitedEditText.EditTextWatcher() {
            @Override
            public void afterTextChanged(int length) {
                if (length <= NAME_MAX_LENGTH) {
                    if (length + pathByteLength > MAX_PATH_BYTE_LENGTH) {
                        rightBtn.setEnabled(false);
                        showDialog(R.string.create_folder_path_over_length, R.string.create_folder);
                    } else {
                        rightBtn.setEnabled(true);
                    }
                } else {
                    rightBtn.setEnabled(false);
                    showDialog(R.string.create_folder_over_length, R.string.create_folder);
                }
            }

            @Override
            public void onTextOverLength() {
                showDialog(R.string.create_folder_over_length, R.string.create_folder);
            }

        });

    }

    /**
     * Closes the soft keyboard for the field's window before the dialog switches to loading mode.
     */
    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Renames the file this helper was made for: the rename dialog of onCreateFolderResult, with
     * the folder's path (null in a category list) and whether the file is a folder.
     */
    public void rename(String path, boolean isDir, int category) {
        onCreateFolderResult(path, isDir, category);
    }

    /**
     * Shows the rename dialog for fileName. The first argument sets isNameEmpty and is passed
     * through to the request. When the second argument is true, the whole name is preselected and
     * an extension change goes straight to the request without confirmation. The byte cap uses
     * pathByteLength as showLoadingDialog last left it, or 0 if it never ran.
     */
    @Override
    public void onCreateFolderResult(final String mCategory, final boolean selectAll, final int category) {
        if (inputDialog == null) {
            inputDialog = new AboveInputDialog(mActivity, mActivity);
        }
        inputDialog.setDialogTitle(R.string.rename_title);
        inputDialog.setRightBtnText(R.string.ok);
        isNameEmpty = mCategory == null;
        oldCategory = category;

        // Extension of the original name; it is compared with the new extension on confirm and
        // passed to appendSuffix.
        final String suffix = PathUtils.getExtension(fileName);
        String oldName = fileName.replace(suffix, "");
        final LengthLimitedEditText editText = inputDialog.getEditText();
        inputDialog.setBottomTipsVisible(false);
        inputDialog.getErrorInfoView().setVisibility(View.VISIBLE);
        inputDialog.getInputNumTextView().setVisibility(View.GONE);
        // The dialog is shown before the listeners and the length check below are set up, so that
        // check may close it again at once.
        inputDialog.show();

        inputDialog.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputName = editText.getText().toString();
                // Names for which isWpDocument holds are refused inline, in the dialog's error
                // view, rather than through a tips dialog.
                if(WpFileUtils.isWpDocument(inputName)){
                    TextView tipView = inputDialog.getErrorInfoView();
                    if(tipView != null){
                        inputDialog.setBottomTipsVisible(true);
                        tipView.setText(R.string.create_folder_not_ok);
                    }
                    return;
                }
                inputName = WpFileUtils.appendSuffix(inputName,suffix);
                // An empty name has a byte length of 0, so this check trips only when the path
                // alone exceeds 1024 bytes. Otherwise the empty name reaches isFileNameOK, which
                // rejects it because the pattern needs at least one character.
                if (inputName.equalsIgnoreCase("")) {
                    int byteLength = 0;
                    try {
                        byteLength = inputName.getBytes("UTF-8").length;
                    } catch (UnsupportedEncodingException e) {
                        DebugLog.e(TAG, "", e);
                    }
                    int totalLength = byteLength + pathByteLength;
                    if (totalLength > MAX_PATH_BYTE_LENGTH) {
                        showDialog(R.string.create_folder_path_over_length, R.string.rename_failed_title);
                        return;
                    }
                }

                inputName = inputName.trim();
                if (!isFileNameOK(inputName)) {
                    showDialog(R.string.create_folder_not_valid, R.string.rename_failed_title);
                    return;
                }

                String newCategory = PathUtils.getExtension(inputName);
                newFileName = inputName;
                // Replaces the last occurrence of the old name in mPath: "/a/b.txt" with fileName
                // "b.txt" and input "c.doc" gives "/a/" + "c.doc" = "/a/c.doc". If the old name is
                // not found, newPath stays mPath.
                int nameIndex = mPath.lastIndexOf(fileName);
                newPath = nameIndex < 0 ? mPath : mPath.substring(0, nameIndex) + inputName
                        + mPath.substring(nameIndex + fileName.length());

                isCategoryChange = false;
                // Changing "report.txt" to "report.pdf" asks for confirmation first. With
                // selectAll true, or with the same or no new extension, the request goes out at
                // once.
                if (!selectAll && newCategory != null && !newCategory.equals(suffix)) {
                    isCategoryChange = true;
                    final DialogBuilder2 dialogBuilder = new DialogBuilder2();
                    categoryDialog = dialogBuilder.buildConfirmDialog(mActivity, R.string.dialog_title_change_file_category,
                            R.string.judge_category_content, R.string.yes, R.string.no);
                    // A final copy for the listener, because inputName is reassigned above.
                    final String targetName = inputName;
                    dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            NetworkChecker checker = new NetworkChecker(mActivity);
                            // Without a connection nothing is sent and the confirmation dialog
                            // stays open.
                            if (checker.isNetworkConnected()) {
                                dialogBuilder.switch2LoadingMode();
                                CloudFileServiceHelper2.processFileRequest(mActivity.getApplicationContext(),
                                        renameReceiver, mPath, targetName, mCategory, 2,
                                        "fail", selectAll);
                            }
                        }

                        @Override
                        public void onCancelBtnClick() {
                            // Closes and forgets both dialogs, so the next onCreateFolderResult
                            // builds a new rename dialog.
                            if (categoryDialog != null) {
                                categoryDialog.dismiss();
                                categoryDialog = null;
                            }
                            if (inputDialog != null) {
                                inputDialog.dismiss();
                                inputDialog = null;
                            }
                        }
                    });
                    dialogBuilder.attachDialog(categoryDialog);
                    categoryDialog.show();
                } else {
                    // The outcome reaches TipsResultReceiver through renameReceiver, and that
                    // receiver closes this dialog.
                    inputDialog.switch2LoadingMode();
                    CloudFileServiceHelper2.processFileRequest(mActivity.getApplicationContext(), renameReceiver, mPath, inputName, mCategory,
                            2, "fail", selectAll);
                }
            }
        });

        // The same cap rule as the create flow; if the path leaves no room, the dialog that was
        // just shown is closed with a toast.
        int totalByteLength = MAX_PATH_BYTE_LENGTH - pathByteLength;
        if (totalByteLength <= 0) {
            inputDialog.dismiss();
            SafeToast.makeText(mActivity, R.string.create_folder_path_over_length, Toast.LENGTH_SHORT).show();
            return;
        }
        editText.setMaxByteLength(totalByteLength > NAME_MAX_LENGTH ? NAME_MAX_LENGTH : totalByteLength);

        editText.setHint(null);
        editText.setText(WpFileUtils.removeSpecialSuffix(fileName));

        // Without selectAll, only the part before the extension is selected, so "report.pdf"
        // selects "report" and typing keeps ".pdf".
        if (selectAll) {
            Selection.selectAll(editText.getText());
        } else {
            editText.setSelection(0, PathUtils.stripExtension(editText.getText().toString()).length());
        }

        editText.setEditTextWatcher(new LengthLimitedEditText.EditTextWatcher() {

            @Override
            public void afterTextChanged(int length) {
                // Hides the inline error on every edit, so the isWpDocument message disappears
                // once the user types.
                inputDialog.setBottomTipsVisible(false);
                if (length<=NAME_MAX_LENGTH){
                    if (length+pathByteLength > MAX_PATH_BYTE_LENGTH){
                        inputDialog.getOk().setEnabled(false);
                        showDialog(R.string.create_folder_path_over_length, R.string.rename_failed_title);
                    }else if (length + pathByteLength == 0){
                        inputDialog.getOk().setEnabled(false);
                    }else {
                        inputDialog.getOk().setEnabled(length == 0 ? false : true);
                    }
                }else {
                    inputDialog.getOk().setEnabled(false);
                    showDialog(R.string.create_folder_over_length, R.string.rename_failed_title);
                }
            }
            @Override
            public void onTextOverLength() {
                showDialog(R.string.create_folder_over_length, R.string.rename_failed_title);
            }
        });

    }

    /**
     * Returns false for a name that starts with a dot, such as ".cfg". Otherwise the whole name
     * must match pattern, so "a:b" and "" fail while "photos 2" passes.
     */
    private boolean isFileNameOK(String name) {

        if (name != null && name.startsWith(DOT)) {
            return false;
        }
        return pattern.matcher(name).matches();
    }

    /**
     * Builds a tips dialog with the title stringGroupId and the message stringId, unless the last
     * one is still showing; this keeps the watchers, which fire on every edit, from stacking
     * dialogs.
     */
    private void showDialog(int stringId, int stringGroupId) {
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            return;
        }

        DialogBuilder2 builder = new DialogBuilder2();
        mTipsDialog = builder.buildTipsDialog(mActivity, stringGroupId, stringId, R.string.ok);
    }


    /**
     * Closes and forgets only the create-folder dialog; the rename and confirmation dialogs are
     * left as they are.
     */
    @Override
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Receives create-directory results with the helper as its target, runs the base handling, and
     * forwards each outcome to outerReceiver.
     */
    static class CreateDirectoryResultReceiver extends BaseResultReceiver<CreateFolderHelper> {

        public boolean mIsShared;

        public CreateDirectoryResultReceiver(CreateFolderHelper target, Handler handler,
                                             boolean isShared, ResultCallback resultView) {
            super(target, handler, resultView);
            mIsShared = isShared;
        }

        @Override
        public void onSuccess(@NonNull CreateFolderHelper target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);
            target.logCreateSuccess();

            // Runs only for a shared creation while the dialog is still held and a result is
            // present. The RESULT JSON becomes a CloudFile, which gets the current account as
            // owner, and its info screen is opened.
            if (mIsShared && target.loadingDialog != null && resultData != null) {
                String json = resultData.getString("com.baidu.netdisk.RESULT");
                long fsId = resultData.getLong("com.baidu.netdisk.EXTRA_FID");
                if (!TextUtils.isEmpty(json)) {
                    CloudFile cloudFile = new CloudFile(json);
                    cloudFile.setId(fsId);                  // 新建分享目录，设置fsId
                    cloudFile.setOwnerUK(AccountUtils.getInstance().getUK());
                    DirectorInfoActivity.startForResult(target.mActivity, cloudFile, true);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "create_share_directory_success");
                }
            }
            if (target.outerReceiver != null) {
                target.outerReceiver.send(1, resultData);
            }
        }

        @Override
        public boolean onFailed(@NonNull CreateFolderHelper target, @NonNull ErrorType error,
                                   int operationType, @NonNull Bundle resultData) {
            if (mIsShared && operationType != 0) {
                // 创建分享目录失败，记录错误码
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "create_share_directory_failed_count", String.valueOf(operationType));
            }
            if (target.outerReceiver != null) {
                target.outerReceiver.send(2, resultData);
            }
            Activity activity = target.mActivity;
            // The second-password handler goes first. Only when it does not handle operationType
            // does the base class handle the failure, and that answer is returned.
            return SecondPwdErrorHandler.handleErrorCode(activity, operationType) ||
                    super.onFailed(target, error, operationType, resultData);
        }

        @Override
        public void onOperating(@NonNull CreateFolderHelper target, @Nullable Bundle savedBundle) {
            super.onOperating(target, savedBundle);
            if (target.outerReceiver != null) {
                target.outerReceiver.send(3, savedBundle);
            }
        }

    }

    /**
     * 创建文件或文件夹
     */
    class CreateFolderResultReceiver extends ResultCallback {

        public CreateFolderResultReceiver(@NonNull Activity context) {
            super(context);
        }

        /**
         * Maps the error type and errno to the create-directory message shown to the user.
         */
        @Override
        public String getErrorMessage(ErrorType errorType, int errno, @NonNull Bundle resultData, @NonNull Activity context) {
            DebugLog.d(TAG, "errno:" + errno);
            return FileTaskErrorMessages.getCreateDirectoryErrorMessage(errorType, errno);
        }

        @Override
        public void onSuccess(@Nullable Bundle bundle) {
            super.onSuccess(bundle);
            dismissLoading();
            ToastHelper.showAppResToast(R.string.create_folder_suc);
        }

        /**
         * Besides the base handling, an extra toast appears when isRefreshing holds for the RESULT
         * string; a null bundle passes null.
         */
        @Override
        public void onFailure(@Nullable Bundle bundle) {
            super.onFailure(bundle);
            dismissLoading();
            if (CloudFileServiceHelper2.isRefreshing(
                    bundle == null ? null : bundle.getString("com.baidu.netdisk.RESULT"))) {
                ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
            }
        }

        /**
         * Hides the create dialog without nulling the field, so the next showLoadingDialog reuses
         * it.
         */
        @Override
        public void dismissLoading() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Receives rename results with the helper as its target; its callback is TipsResultReceiver,
     * which closes the rename dialogs.
     */
    private static class RenameResultReceiver extends BaseResultReceiver<CreateFolderHelper> {

        public RenameResultReceiver(CreateFolderHelper target, Handler handler,
                                    ResultCallback resultCallback) {
            super(target, handler, resultCallback);
        }

        @Override
        public void onSuccess(@NonNull CreateFolderHelper target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);

            // After an extension change, asks for metadata of the renamed path; fileMetaReceiver
            // then logs the category change.
            if(target.isCategoryChange && target.newPath != null){
                ArrayList<String> paths = new ArrayList<String>(1);
                paths.add(target.newPath);
                CloudFileServiceHelper2.updateFileSuffix(target.mActivity,target.fileMetaReceiver, paths);
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("update_file_suffix_success");
            }
            if (target.isNameEmpty && target.isCategoryChange){
                NetdiskStatisticsLogForMutilFields.getInstance().
                        logEvent("update_file_suffix_in_category_mode");
            }
            if(target.outerReceiver != null) {
                // 将oldPath, newPath和newCloudFile的Name通过bundle传给outerReceiver
                Bundle bundle = new Bundle();
                // Copies the service result, then adds the old path, new path and new name under
                // the RENAME_ keys.
                bundle.putAll(resultData);
                bundle.putString(RENAME_OLD_PATH, target.mPath);
                bundle.putString(RENAME_NEW_PATH, target.newPath);
                bundle.putString(RENAME_NEW_FILE_NAME, target.newFileName);
                target.outerReceiver.send(1, bundle);
            }
        }

        @Override
        public void onOperating(@NonNull CreateFolderHelper target, @Nullable Bundle savedBundle) {
            super.onOperating(target, savedBundle);

            if (target.isNameEmpty && target.isCategoryChange){
                NetdiskStatisticsLogForMutilFields.getInstance().
                        logEvent("update_file_suffix_in_category_mode");
            }
            if(target.outerReceiver != null) {
                target.outerReceiver.send(3, savedBundle);
            }
        }

        /**
         * Puts the rename dialog back into input mode so the user can try again, logs, forwards 2,
         * and returns true without calling the base class onFailed.
         */
        @Override
        public boolean onFailed(@NonNull CreateFolderHelper target, @NonNull ErrorType error
                , int operationType, @NonNull Bundle savedBundle){
            if (target.inputDialog != null) {
                target.inputDialog.switch2NormalMode();
            }
            if(target.isCategoryChange && target.newPath != null){
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("update_file_suffix_failed");
            }
            if (target.isNameEmpty && target.isCategoryChange){
                NetdiskStatisticsLogForMutilFields.getInstance().
                        logEvent("update_file_suffix_in_category_mode");
            }
            if(target.outerReceiver != null) {
                target.outerReceiver.send(2, savedBundle);
            }
            return true;
        }
    }

    /**
     * Callback for rename outcomes: messages come from getRenameErrorMessage, and both success and
     * failure close the confirmation dialog, if any, and the rename dialog.
     */
    private class TipsResultReceiver extends ResultCallback {

        public TipsResultReceiver(@NonNull Activity context) {
            super(context);
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errno, @NonNull Bundle resultData, @NonNull Activity context) {
            return FileTaskErrorMessages.getRenameErrorMessage(errorType, errno);
        }
        @Override
        public void onSuccess(@Nullable Bundle bundle) {
            super.onSuccess(bundle);
            dismissLoading();
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }

        }

        @Override
        public void onFailure(@Nullable Bundle bundle) {
            super.onFailure(bundle);
            dismissLoading();
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }

        }

        /**
         * Closes the extension-change confirmation, which was put into loading mode when the
         * request was sent.
         */
        @Override
        public void dismissLoading() {
            if (categoryDialog != null && categoryDialog.isShowing()) {
                categoryDialog.dismiss();
            }
        }
    }

    /**
     * Handles the metadata requested after an extension change. It has no callback, so it shows
     * nothing, and it only logs oldCategory against the category of the first file returned.
     */
    private static class GetFileMetaResultReceiver extends BaseResultReceiver<CreateFolderHelper> {

        public GetFileMetaResultReceiver(CreateFolderHelper target, Handler handler) {
            super(target, handler, null);
        }

        @Override
        public void onSuccess(@NonNull CreateFolderHelper target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);

            GetMetaResponse getMetaResponse = null;
            if(resultData != null){
                getMetaResponse = (GetMetaResponse) resultData.getParcelable("com.baidu.netdisk.RESULT");
            }
            // With no response nothing is logged; an empty info array likewise logs nothing.
            if(getMetaResponse == null){
                return;
            }
            CloudFile[] cloudFiles = getMetaResponse.info;
            if(cloudFiles.length > 0){
                CloudFile cloudFile = cloudFiles[0];
                target.updateFileCategoryStat(target.oldCategory, cloudFile.category);
            }
        }
    }

}
