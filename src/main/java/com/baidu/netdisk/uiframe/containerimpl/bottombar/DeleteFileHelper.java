/*
 * Turns a selection of cloud files into a delete request. confirmDelete builds full paths, flags
 * the apps folder, second-password paths and special-category folders, and then picks one of the
 * static confirmation dialogs. Confirming stores the paths and calls doDelete, which passes them
 * to CloudFileServiceHelper2 with the shared result receiver and then leaves edit mode.
 * deleteTmpSelected resends the stored list. The static appsFolderSelected flag is shared by every
 * instance and by DeleteFileCallback: confirmDelete sets it, while cancel, an empty selection and
 * a reported success clear it. DeleteFileResultReceiver forwards progress, success and failure to
 * a view, and DeleteFileCallback supplies error dialogs, messages and toasts.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigRecycleBin;
import com.baidu.netdisk.account.model.IdentityDisplayInformationKt;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.service.FileTaskErrorMessages;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.ui.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除操作辅助类，负责删除相关逻辑，
 * 直接调用 CloudFileServiceHelper2 提供的相关接口
 */
public class DeleteFileHelper {
    public static final String TAG = "uiframe";

    public IOptionBarView mView;

    /**
     * Static, so one value is shared by all instances and read by DeleteFileCallback. It is set
     * when "/apps" itself is selected or by the constructor, and cleared on cancel, on an empty
     * path list and after a success toast.
     */
    public static boolean appsFolderSelected = false;
    public DeleteFileResultReceiver mDeleteFileResultReceiver;

    /**
     * Assigned only when a dialog's OK is clicked, and it holds the same list object that doDelete
     * received, so deleteTmpSelected can replay exactly that selection.
     */
    public ArrayList<String> mTmpSelectedToDeleteFiles;    // 记录删除密码验证前要删除的文件列表

    public SecondPwdCheckHelper mSecondPwdCheckHelper;


    /**
     * The flags argument overwrites the static appsFolderSelected for every instance, not only for
     * this one.
     */
    public DeleteFileHelper(IOptionBarView view, boolean flags, SecondPwdCheckHelper secondpwdCheckhelper, DeleteFileResultReceiver deleteFileResultReceiver) {
        mView = view;
        appsFolderSelected = flags;
        mSecondPwdCheckHelper = secondpwdCheckhelper;
        mDeleteFileResultReceiver = deleteFileResultReceiver;
    }

    // 根据情况弹出对应的删除确认框
    public void confirmDelete(List<CloudFile> cloudFiles) {
        // Null or empty input returns without any dialog or toast and leaves appsFolderSelected
        // unchanged.
        if (cloudFiles == null || cloudFiles.isEmpty()) {
            return;
        }

        final ArrayList<String> paths = new ArrayList<String>();
        // 记录删除文件的文件夹是否属于包含保险柜文件
        boolean isSafeBoxIncluded = false;
        // 记录操作集合是否属于/apps
        boolean isSysFolder = false;
        // 记录要删除的路径是否包含/apps
        boolean isAppsIncluded = false;
        // 记录要删除的文件是否包含分类目录数据
        boolean containsSpecialCategory = false;

        for (CloudFile cloudFile : cloudFiles) {
            if (cloudFile == null) {
                continue;
            }
            // Each entry's full path joins its parent path with its own name, so the checks below
            // compare complete paths rather than bare names.
            String path = getCurrentPath(cloudFile);
            // The apps folder itself is never added to paths; it only sets isSysFolder and the
            // static flag, so a selection of just "/apps" ends in the toast below.
            if ("/apps".equals(path)) {
                appsFolderSelected = true;
                isSysFolder = true;
                continue;
            }

            // Only children of the "/apps" folder select the system-file dialog.
            if (path.startsWith("/apps/")) {
                isAppsIncluded = true;
            }
            // The second-password check runs only until the first protected path is found, since
            // one hit is enough to route to the safe-box dialog.
            if (!isSafeBoxIncluded && mSecondPwdCheckHelper.checkSecondPwd(path)) {
                isSafeBoxIncluded = true;
            }

            // Same short-circuit pattern: once a special-category directory is seen, the flag
            // stays true, and plain files never set it.
            if (!containsSpecialCategory) {
                containsSpecialCategory = cloudFile.isDir() && (CloudFileContract.Files.isSpecialCategory(cloudFile.getDirectoryType()));
            }
            paths.add(path);
        }

        // 没有可删除的文件
        if (paths.isEmpty()) {
            // Reached when every non-null entry was "/apps" or all entries were null. The flag is
            // reset here because no delete, and so no success callback, will follow.
            ToastHelper.showResToast(mView.getViewActivity(), R.string.delete_sysfolder_err);
            appsFolderSelected = false;
            return;
        }

        // One callback serves every dialog variant. It captures paths by reference, so the list
        // that is deleted is exactly the one built above.
        DialogCtrListener callback = new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // Stored before doDelete so that deleteTmpSelected can later resend the same
                // selection.
                mTmpSelectedToDeleteFiles = paths;
                doDelete(paths);
            }

            @Override
            public void onCancelBtnClick() {
                // 取消删除时恢复appsFolderSelected
                appsFolderSelected = false;
            }
        };
        // The safe-box dialog takes priority and ignores the apps and category flags. Otherwise
        // those flags choose among the system-file, apps-folder and normal dialogs.
        if (isSafeBoxIncluded) {
            showSafeBoxFileDeleteDialog(mView.getViewActivity(), callback);
        } else {
            showFolderDeleteDialog(mView.getViewActivity(), callback,
                    isSysFolder, isAppsIncluded, containsSpecialCategory);
        }
    }

    private String getCurrentPath(CloudFile cloudFile) {
        String fileName = cloudFile.getFileName();
        return CloudFileHelper.joinPath(cloudFile.getFilePath(), fileName);
    }

    /**
     * Returns the folder path currently shown by the view, or null when the view reports none;
     * mView.getCurrentPath() is called twice.
     */
    private String getCurrentPath() {
        return mView.getCurrentPath() == null ? null : mView.getCurrentPath().getFilePath();
    }

    /**
     * Does nothing until a confirmation has stored a non-empty list, and each call sends the same
     * paths again.
     */
    public void deleteTmpSelected() {
        if (!CollectionUtils2.isEmpty(mTmpSelectedToDeleteFiles)) {
            doDelete(mTmpSelectedToDeleteFiles);
        }
    }

    private void doDelete(ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        KernelLog.d(TAG, "start call delete");
        // When the view shows a category (a value above zero), no parent folder path is sent;
        // otherwise the open folder's path is sent. The literal 1 and "fail" are passed through
        // unchanged.
        CloudFileServiceHelper2.deleteFilesSimple(mView.getViewActivity().getApplicationContext(), mDeleteFileResultReceiver, paths,
                mView.getCurrentCategory() > 0 ? null : getCurrentPath(),
                1, "fail");
        // Edit mode ends as soon as the request is handed over, before any result comes back
        // through mDeleteFileResultReceiver.
        mView.cancelEditMode();
    }


    /**
     * 显示保险柜文件删除的AlertDialog。
     */
    public static void showSafeBoxFileDeleteDialog(@NonNull final Activity activity,
                                                   final DialogCtrListener listener) {
        DialogBuilder2 builder = new DialogBuilder2();
        builder.buildOKCancelDialog(activity, R.string.delete_file_dialog_title,
                R.string.delete_safe_box_file_dialog_content,
                R.string.file_delete_confirm, R.string.cancel);
        builder.setOnDialogCtrListener(listener);
    }

    /**
     * 显示删除文件/文件夹的AlertDialog。
     */
    public static void showFolderDeleteDialog(@NonNull final Activity activity,
                                              final DialogCtrListener listener,
                                              boolean isSysFolder,
                                              boolean isAppsIncluded,
                                              boolean albumOnly) {
        // Children of /apps without /apps itself get the system-file dialog. Once /apps itself is
        // selected, the combined text dialog is used even if children are included too.
        if (!isSysFolder && isAppsIncluded) {
            showSysFileDeleteDialog(activity, listener);

        } else if (isSysFolder) {
            String btnOk = activity.getString(R.string.my_netdisk_edit_delete);
            String btnCancel = activity.getString(R.string.cancel);
            // The message is the generic confirm text and the apps note, joined by "\n\r".
            String deleteTip = new StringBuffer().append(activity.getString(R.string.delete_file_dialog_confirm)).append("\n\r").append
                    (activity.getString(R.string.can_not_delete_apps)).toString();
            String title = activity.getString(R.string.delete_file_dialog_title);
            DialogBuilder2 builder = new DialogBuilder2();
            builder.buildOKCancelTextDialog(activity, title, deleteTip, btnOk, btnCancel);
            builder.setOnDialogCtrListener(listener);
        } else {
            showDeleteDialog(activity, listener, albumOnly);
        }
    }

    /**
     * 显示删除系统文件的AlertDialog。
     */
    public static void showSysFileDeleteDialog(@NonNull final Activity activity,
                                               final DialogCtrListener listener) {
        DialogBuilder2 builder = new DialogBuilder2();
        builder.buildOKCancelDialog(activity, R.string.delete_file_dialog_title,
                R.string.delete_system_file_dialog_content,
                R.string.ok, R.string.cancel);
        builder.setOnDialogCtrListener(listener);
    }

    /**
     * 显示删除文件的AlertDialog。
     */
    public static void showDeleteDialog(@NonNull final Activity activity,
                                        final DialogCtrListener listener, boolean albumOnly) {
        DialogBuilder2 builder = new DialogBuilder2();
        // The recycle-bin privilege is cast to ConfigRecycleBin, and its current level value fills
        // the retention placeholders in the texts below.
        ConfigRecycleBin recycleBinLevel = (ConfigRecycleBin) AccountPrivilegeManager.getPrivilegeValue("recycle_bin");

        String vipTip = activity.getString(R.string.file_delete_alert, String.valueOf(recycleBinLevel.getCurrentLevelData()));
        // The one-time guide branch runs while this preference is false. The preference becomes
        // true only after that guide has actually been shown.
        if (PersonalConfig.getInstance().getBoolean("shown_delete_file_vip_guide", false)) {
            // 已经展示过，常规弹框
            if (albumOnly) {
                // 如果是专辑或私密相册
                showAlbumDeleteDialog(activity, builder, recycleBinLevel.getCurrentLevelData());
            } else {
                Dialog dialog = builder.buildCustomDialog(activity, R.string.delete_file_dialog_title,
                        R.string.file_delete_confirm, R.string.cancel, R.layout.dialog_delete_file_with_vip_guide);

                if (dialog != null) {
                    // The description shows the retention tip. Non-SVIP users get a link to the
                    // payment guide, and SVIP users have the link hidden.
                    TextView tvTip = (TextView) dialog.findViewById(R.id.text_des);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(vipTip);

                    if (!AccountPrivilegeManager.isSVip()) {
                        dialog.findViewById(R.id.text_link).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrivilegeCaller.toPrivilegeChangedGuideHelperSvipPay(activity,
                                        PrivilegeCaller.getVipActivity2FromDeleteDialog());
                            }
                        });

                    } else {
                        dialog.findViewById(R.id.text_link).setVisibility(View.GONE);
                    }
                    // Both the show and the statistics count are skipped on a finishing activity,
                    // so the counter tracks only dialogs that were displayed.
                    if (!activity.isFinishing()) {
                        dialog.show();
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_delete_file_vip_guide");
                    }
                }
            }
            // The listener is attached on the album path and on the custom-dialog path, in both
            // cases after the dialog is built.
            builder.setOnDialogCtrListener(listener);

        } else {
            // 弹框目标有svip、vip之分
            String vipGuide;
            int buttonRes;
            // There are three tiers. SVIP gets a plain delete button, VIP gets an upgrade button
            // and everyone else gets a become-SVIP button. For the last two, the chain text
            // carries the actual delete action.
            if (AccountPrivilegeManager.isSVip()) {
                vipGuide = activity.getString(R.string.guide_recycler_bin_privilege_svip,
                        IdentityDisplayInformationKt.getIdentityShortTip(), recycleBinLevel.getCurrentLevelData());
                buttonRes = R.string.file_delete_confirm;

            } else if (AccountPrivilegeManager.isVip()) {
                vipGuide = activity.getString(R.string.guide_recycler_bin_privilege,
                        recycleBinLevel.getCurrentLevelData(), ConfigRecycleBin.getVipKeepPeriod());
                buttonRes = R.string.privilege_to_upgrade_svip;

            } else {
                vipGuide = activity.getString(R.string.guide_recycler_bin_privilege_del,
                        ConfigRecycleBin.getSvipKeepPeriod());
                buttonRes = R.string.privilege_to_be_svip;
            }
            ExpandDialogBuilder expandBuilder = new ExpandDialogBuilder();
            Dialog dialog = expandBuilder
                    .setImageResId(R.drawable.dialog_guide_svip_recycle_bin)
                    .setContentText(vipGuide)
                    .setConfirmButtonResId(buttonRes)
                    .setConfirmButtonBackgroundResId(R.drawable.dialog_yellow_button_selector)
                    .setChainTextResId(AccountPrivilegeManager.isSVip() ? -1 : R.string.file_delete_confirm)
                    .setCloseIconResId(R.drawable.dialog_guide_yellow_close_icon)
                    .createDialog(activity);
            // For SVIP the confirm button deletes. For others it opens the payment guide, and
            // deletion happens only through the second-confirm link. Every forward to listener is
            // null-checked.
            expandBuilder.setListener(new NewExpandDialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    if (AccountPrivilegeManager.isSVip()) {
                        if (listener != null) {
                            listener.onOkBtnClick();
                        }

                    } else {
                        PrivilegeCaller.toPrivilegeChangedGuideHelperSvipPay(activity,
                                PrivilegeCaller.getVipActivity2FromDeleteDialogFirstTime());
                    }
                }

                @Override
                public void onSecondConfirmClick() {
                    if (listener != null) {
                        listener.onOkBtnClick();
                    }
                }

                @Override
                public void onCancelBtnClick() {
                    if (listener != null) {
                        listener.onCancelBtnClick();
                    }
                }
            });

            // The flag and the first-time count change only when the guide is really shown, and
            // asyncCommit is used to persist the flag.
            if (dialog != null && !activity.isFinishing()) {
                dialog.show();
                PersonalConfig.getInstance().putBoolean("shown_delete_file_vip_guide", true);
                PersonalConfig.getInstance().asyncCommit();
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("show_delete_file_vip_guide_first_time");
            }
        }

    }

    /**
     * someDays fills the retention placeholder, and the media wording replaces the album wording
     * when "album_video_diff_open" is true. The dialog is built on the caller's builder, so the
     * caller attaches the listener afterward.
     */
    public static void showAlbumDeleteDialog(Activity activity, DialogBuilder2 builder, int someDays) {
        String title = activity.getString(R.string.delete_file_dialog_title);
        String content = activity.getString(R.string.delete_property_album_dialog_content, someDays);

        boolean conditionControl = PersonalConfig.getInstance().getBoolean("album_video_diff_open");
        content = conditionControl ? activity.getString(R.string.delete_property_media_dialog_content, someDays) : (content);

        Dialog dialog = builder.buildOKCancelTextDialog(activity, title, content,
                activity.getString(R.string.file_delete_confirm),
                activity.getString(R.string.cancel));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 删除文件/文件夹的结果接收器。
     */
    public static class DeleteFileResultReceiver extends BaseResultReceiver<CloudFileOperationHelper> {

        /**
         * Each callback reports to the given CloudFileOperationHelper's view, not to a
         * DeleteFileHelper.
         */
        public DeleteFileResultReceiver(@NonNull final CloudFileOperationHelper operator, @NonNull Handler handler,
                                        @Nullable ResultCallback callback) {
            super(operator, handler, callback);
        }

        @Override
        public void onOperating(@NonNull final CloudFileOperationHelper helper, @Nullable final Bundle resultData) {
            super.onOperating(helper, resultData);
            // Only an operating update with no data is reported to the view, with code 3. Updates
            // that carry data go only to the base class.
            if (resultData == null || resultData.isEmpty()) {
                if (helper.mView.getViewActivity() != null && !helper.mView.getViewActivity().isFinishing()) {
                    helper.mView.onDeleteSuccess(3);
                }
            }
        }

        @Override
        public void onSuccess(@NonNull final CloudFileOperationHelper helper, @Nullable final Bundle resultData) {
            super.onSuccess(helper, resultData);
            // View callbacks are skipped when the activity is gone or finishing, so late results
            // do not touch a closed screen.
            if (helper.mView.getViewActivity() != null && !helper.mView.getViewActivity().isFinishing()) {
                helper.mView.onDeleteSuccess(1);
            }
        }

        @Override
        public boolean onFailed(@NonNull final CloudFileOperationHelper helper,
                                @NonNull final ErrorType errorType, final int errorCode,
                                @NonNull final Bundle resultData) {
            if (helper.mView.getViewActivity() != null && !helper.mView.getViewActivity().isFinishing()) {
                helper.mView.onDeleteFailed(1);
            }
            // Reads the failure count, defaulting to 0 when the extra is missing, and logs it
            // together with the error code.
            int titan_type = resultData.getInt("extra_file_manager_numbers", 0);
            // 用来记录删除失败原因失败数量，删除失败数量
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("delete_files_failed",
                    String.valueOf(errorCode), String.valueOf(titan_type));
            // The account handler is tried first, and the second-password handler runs only if it
            // returns false. The combined result tells the base class whether the error was
            // handled.
            return new AccountErrorHandler().handleError(helper.mView.getViewActivity(), errorCode, 351) || SecondPwdErrorHandler.handleErrorCode(helper.mView.getViewActivity(), errorCode);
        }
    }

    /**
     * 删除文件/文件夹结果回调。
     */
    public static class DeleteFileCallback extends ResultCallback {

        public DeleteFileCallback(@NonNull final Activity activity) {
            super(activity);
        }

        @Override
        public void initErrorDialogs(@NonNull final Activity activity, @NonNull final VersionDialogDispatcher dispatcher) {
            // Errors without a specific entry fall back to an empty default holder. Only code
            // 31075 gets a titled single-button dialog.
            dispatcher.setDefaultDialog(new VersionDialogDispatcher.DialogHolder());

            NewVersionDialog.Builder builder = new NewVersionDialog.Builder(activity);
            builder.setSingleConfirmText(R.string.filemanager_i_know);
            builder.setTitle(R.string.delete_failed);

            dispatcher.putDialog(31075, new VersionDialogDispatcher.DialogHolder(builder));
        }

        @Override
        public String getErrorMessage(final ErrorType errorType, final int errorCode, @NonNull final Bundle resultData,
                                      @NonNull final Activity activity) {
            // Falls back to 2000 when the bundle has no secondary type; FileTaskErrorMessages
            // builds the final text.
            int errorType2 = resultData.getInt("com.baidu.netdisk.RESULT_FAILED", 2000);
            return FileTaskErrorMessages.getDeleteErrorMessage(errorType, errorCode, errorType2, activity);
        }

        /**
         * Empty, so progress updates show nothing from this callback.
         */
        @Override
        public void onOperating() {

        }

        @Override
        public void onSuccess(@Nullable final Bundle resultData) {
            super.onSuccess(resultData);
            // appsFolderSelected is static, so this reads whatever the latest confirmDelete,
            // cancel, success or constructor left in it.
            if (appsFolderSelected) {
                // A success while the flag is set shows the system-folder notice instead of the
                // plain success toast. The flag is then cleared so the next delete starts fresh.
                ToastHelper.showResToast(getActivity().getApplicationContext(),
                        R.string.file_delete_system_folder_error);
            } else {
                ToastHelper.showResToast(getActivity().getApplicationContext(),
                        R.string.file_delete_success);
            }
            appsFolderSelected = false;
        }

        @Override
        public void onFailed(@Nullable final Bundle resultData) {
            super.onFailed(resultData);
            // A null bundle stops after the base handling. Otherwise only a refreshing result adds
            // a try-later toast.
            if (resultData == null) {
                return;
            }
            String result = resultData.getString("com.baidu.netdisk.RESULT");
            if (CloudFileServiceHelper2.isRefreshing(result)) {
                ToastHelper.showAppResToast(R.string.is_refreshing_try_later);
            }
        }
    }
}
