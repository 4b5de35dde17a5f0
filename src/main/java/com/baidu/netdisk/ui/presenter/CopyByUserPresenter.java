/*
 * Lets the user pick a cloud folder as a target and transfer shared files into it, and reports the
 * outcome. On construction the presenter loads the last chosen folder from PersonalConfig and
 * shows it at once. It then checks on the server that the folder still exists, and falls back to
 * the default folder when it does not. The folder selector writes a new choice back to the same
 * config key. startTransfer sends the request to ShareServiceHelper with CustomResultReceiver.
 * That receiver shows success, or turns the server error into a guide dialog or a toast through
 * the presenter's error-message methods.
 */
package com.baidu.netdisk.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.InfoResponse;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.main.caller.LocalFileCaller;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.ITransferGuide;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.TransferErrorGuide;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.TransferFileViewModel;
import com.baidu.netdisk.ui.businessplatform.guide.transfer.TransferGuidePresenter;
import com.baidu.netdisk.ui.view.ICopyByUserView;
import com.baidu.netdisk.ui.view.IPathSelectTaker;
import com.baidu.netdisk.ui.view.Wap2NetdiskConstant;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The view, the selected paths and ids, and mCurrentSelPath are shared state: the receivers below
 * read and replace them on the presenter. A retry started from a guide dialog reuses whatever
 * lists were last stored.
 */
public class CopyByUserPresenter implements Wap2NetdiskConstant {
    public static final String TAG = "ICopyByUserPresenter";
    /** 请求码 */
    public static final int REQUEST_CODE = 10001;
    /** 路径选择的回调 */
    private IPathSelectTaker pathSelectTaker;
    /** 当前选中的路径 */
    private CloudFile mCurrentSelPath = new CloudFile("/我的资源");
    /** 保存/分享/转存/的view */
    private ICopyByUserView view;
    /** 保存、分享需要保存的文件路径*/
    private ArrayList<String> selectedPaths;
    /** 转存需要的文件对象服务器端id*/
    private ArrayList<String> selectedIds;
    /** 异步获取结果回显 */
    private ResultCallback mResultView;
    /** 异步获取结果回显，从网盘获取结果 */
    private CustomResultReceiver resultReceiver;
    /** 用户key */
    private String mUserKey;
    /** 分享id */
    private String mShareId;

    /** 判断从哪个入口发起的分享 */
    private int mFromWhere = -1;
    /** 保存、分享、转存的类型 */
    private int mType;
    /** 判断文件是否存在 */
    private FileIsExistResultReceiver fileExistReceiver;
    /** 分享密钥 */
    private String mPrivateKey;
    /** 文件大小 */
    private long mFileSize = -1;
    /** 保存、分享、转存页面 文件名称，*/
    private String mFilename;

    /**
     * 保存页面 构造函数
     * @param view 保存的view
     * @param pathSelectTaker 获取选中之后的回掉 保存该回掉的原因是，要显示当前的用户点击的路径
     * @param type 保存类型
     * @param paths 保存的路径
     */
    public CopyByUserPresenter(ICopyByUserView view, IPathSelectTaker pathSelectTaker, int type,
                               ArrayList<String> paths, String userKey, String shareId,
                               int fromWhere, ArrayList<String> ids) {
        // All three constructors follow the same order: fields first, then the result receivers,
        // then pathSelectTaker, and initSavePath last.
        this.view = view;
        selectedPaths = paths;
        selectedIds = ids;
        mUserKey = userKey;
        mShareId = shareId;
        mType = type;
        mFromWhere = fromWhere;

        // The receiver and its error-text callback are bound to the view's activity, so
        // view.getActivity() must already return it at construction time.
        initResultReceiver(this.view.getActivity());
        this.pathSelectTaker = pathSelectTaker;
        // Must run after pathSelectTaker is assigned, because initSavePath calls onPathSelectBegin
        // on it right away.
        initSavePath(this.view.getContext());
    }

    /**
     * 转存页面 构造函数
     * @param view 转存的view
     * @param pathSelectTaker 获取选中之后的回掉 保存该回掉的原因是，要显示当前的用户点击的路径
     * @param type 转存类型
     * @param paths 转存的路径
     */
    public CopyByUserPresenter(ICopyByUserView view, IPathSelectTaker pathSelectTaker, int type,
                               ArrayList<String> paths, String userKey, String shareId,
                               int fromWhere, String privateKey, ArrayList<String> ids, long fileSize) {
        // This variant also stores the share's private key, which startTransfer passes along with
        // the transfer request, and the total file size used by the space-limit guide.
        this.view = view;
        selectedPaths = paths;
        selectedIds = ids;
        mUserKey = userKey;
        mShareId = shareId;
        mType = type;

        initResultReceiver(this.view.getActivity());
        mFromWhere = fromWhere;
        mPrivateKey = privateKey;
        mFileSize = fileSize;
        this.pathSelectTaker = pathSelectTaker;
        initSavePath(this.view.getContext());
    }

    /**
     * 转存页面 构造函数
     * @param view 转存的view
     * @param pathSelectTaker 获取选中之后的回掉 保存该回掉的原因是，要显示当前的用户点击的路径
     * @param type 转存类型
     * @param paths 转存的路径
     * @param fileName 转存的文件名称
     */
    public CopyByUserPresenter(ICopyByUserView view, IPathSelectTaker pathSelectTaker, int type,
                               ArrayList<String> paths, String userKey, String shareId,
                               String fileName, int fromWhere, ArrayList<String> ids,
                               long fileSize) {
        // This variant stores a file name and size; mPrivateKey stays null here, so startTransfer
        // sends no key.
        this.view = view;
        selectedPaths = paths;
        selectedIds = ids;
        mUserKey = userKey;
        mShareId = shareId;
        mType = type;

        initResultReceiver(this.view.getActivity());
        mFromWhere = fromWhere;
        mFilename = fileName;
        mFileSize = fileSize;
        this.pathSelectTaker = pathSelectTaker;
        initSavePath(this.view.getContext());
    }

    /**
     * new Handler() binds to the calling thread's looper, so results from the service are
     * delivered back on the thread that built the presenter.
     */
    private void initResultReceiver(Activity activity) {
        mResultView = new ActivityResultView(activity);
        resultReceiver = new CustomResultReceiver(this, new Handler(), mResultView);
    }

    /**
     * 初始化保存路径
     */
    private void initSavePath(Context context) {
        // A missing or empty saved value falls back to the default root folder literal.
        String path = PersonalConfig.getInstance().getString("save_path_transfer");
        if (TextUtils.isEmpty(path)) {
            path = "/我的资源";
        }
        mCurrentSelPath = new CloudFile(path);
        // onPathSelectBegin shows the candidate folder immediately. The asynchronous existence
        // check may then replace it, and FileIsExistResultReceiver always finishes with
        // onPathSelectEnd.
        fileExistReceiver = new FileIsExistResultReceiver(this, new Handler());
        pathSelectTaker.onPathSelectBegin(mCurrentSelPath);
        CloudFileServiceHelper2.checkFilePathExists(context, path, fileExistReceiver);
    }

    public void openFolderSelector() {
        // Opens the folder picker at the current target; the choice comes back through
        // onActivityResult with REQUEST_CODE. The cast requires the view's context to be a
        // BaseActivity.
        LocalFileCaller.startSelectFolderActivityForResult((BaseActivity) view.getContext(),
                LocalFileCaller.getSelectFolderActivity2CopyByUserStyle(), mCurrentSelPath,
                REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked folder becomes the target and is committed to config, so the next presenter
        // starts from it. The separate 10010 result retries the transfer only when the returned
        // intent sets use_privilege.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
            mCurrentSelPath = data.getParcelableExtra(LocalFileCaller.getSelectFolderActivity2SelectPath());
            view.showCurrentTargetPath(mCurrentSelPath);
            PersonalConfig.getInstance().putString("save_path_transfer", mCurrentSelPath.getFilePath());
            PersonalConfig.getInstance().commit();
        }
        // 跳转回来之后，确定直接转存
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            // 判断是否为使用转存特权
            if (null != data && data.getBooleanExtra("use_privilege", false)) {
                // 转存引导-确定,开始转存
                TransferGuidePresenter.startTransferGuide(view.getActivity(), new ITransferGuide() {
                    @Override
                    public void showGuide() {
                        // Retries with the lists stored by the last startTransfer call and with
                        // the coupon flag forced to true.
                        startTransfer(selectedPaths, selectedIds, true);
                    }
                });
            }
        }
    }

    /**
     * 点击确定执行请求
     * @param paths 路径
     * @param ids 文件对象的服务器端id
     * @param useCoupon 是否用了劵
     */
    public void startTransfer(final ArrayList<String> paths, final ArrayList<String> ids,
            final boolean useCoupon) {
        // 判断Activity是否已结束或销毁
        final Activity activity = view.getActivity();
        // With no activity nothing happens, not even the loading view.
        if (null == activity) {
            return;
        }
        // The work is posted to the UI thread because callers include result-receiver callbacks.
        // The finishing or destroyed check sits inside the Runnable because the activity can end
        // before it runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Null or empty paths end the call silently, and the stored selections are left
                // untouched.
                if (null == paths || paths.isEmpty()) {
                    return;
                }
                // Stored so that a later privilege-guide retry or getDonePath works on the same
                // lists.
                selectedPaths = paths;
                selectedIds = ids;
                // Only type 1 sends a request here; for any other type this method just shows the
                // loading view.
                if (1 == mType) {
                    // 转存
                    if (String.valueOf(AccountUtils.getInstance().getBduss()).equals(mUserKey)) {
                        ToastHelper.showAppResToast(R.string.batchtransfer_not_save_files_myself);
                        return;
                    }
                    // Only mFromWhere == 1 counts as the personal-page entry; every other value,
                    // including the default -1, is logged as the share entry.
                    if (1 == mFromWhere) {
                        FileStatistics.reportFileTypes(
                                "PersonalPage_Category_Transfer_Click", selectedPaths);
                    } else {
                        FileStatistics.reportFileTypes(
                                "Share_Category_Transfer_Click", selectedPaths);
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "NetDisk_Category_Transfer_Click");
                    // An empty key is sent as null, otherwise the key is sent. Files go into
                    // mCurrentSelPath's folder, and the outcome arrives in resultReceiver.
                    if(TextUtils.isEmpty(mPrivateKey)){
                        ShareServiceHelper.transferFilesWithCoupon(view.getContext(), resultReceiver,
                                selectedPaths, mCurrentSelPath.getFilePath(), mUserKey, mShareId, true,
                                        selectedIds, null, useCoupon);
                    } else {
                        ShareServiceHelper.transferFilesWithCoupon(view.getContext(), resultReceiver,
                                selectedPaths, mCurrentSelPath.getFilePath(), mUserKey, mShareId, true,
                                        selectedIds, mPrivateKey, useCoupon);
                    }
                }
                view.showLoading();
            }
        });
    }

    /**
     * The type picks the table. Example: errno -8 with type 1 gives the expired-file message with
     * "(-8)" appended, while any other type gives the already-exists message with no code.
     */
    public String getErrorMessage(int errorCode, @NonNull Activity activity) {
        if (1 == mType) {
            // 转存
            return getTransferErrorMessage(errorCode, activity);
        } else {
            switch (errorCode) {
                case -8:
                    return activity.getString(R.string.transfer_error_file_already_exist);
                case -10:
                    return activity.getString(R.string.transfer_error_no_storage);
                case 144:
                    return activity.getString(R.string.transfer_error_save_myself_album);
                default:
                    return activity.getString(R.string.transfer_error);
            }
        }
    }

    public static String getTransferErrorMessage(final int errorCode,
            @NonNull Activity activity) {
        String msg = null;
        // Codes that share a case share a message. Example: -31 and -32 both give the
        // account-level space message, so -31 yields that text plus "(-31)".
        switch (errorCode) {
            case -32:
            case -31:
                msg = getSpaceErrorMessage(activity);
                break;
            case -30:
                msg = activity.getString(R.string.transfer_error_file_already_exist);
                break;
            case -8:
            case -7:
                msg = activity.getString(R.string.transfer_error_file_expired);
                break;
            case 4:
            case 111:
            case 114:
                msg = activity.getString(R.string.transfer_error_task_failed);
                break;
            case -9:
                msg = activity.getString(R.string.transfer_error_link_or_file_invalid);
                break;
            default:
                msg = activity.getString(R.string.transfer_error);
                break;
        }
        // The raw code is appended in parentheses so users can report it; every case, including
        // default, sets msg before this point.
        if (null != msg) {
            msg += "(" + errorCode + ")";
        }
        return msg;
    }

    /**
     * 根据类型获取空间不足的报错文案
     */
    public static String getSpaceErrorMessage(@NonNull Activity activity) {
        String msg = null;
        // The checks run in order, so an account that counts as both SVIP and VIP gets the SVIP
        // text. If no tier check holds, the generic no-storage text is used.
        if (AccountPrivilegeManager.isSVip()) {
            msg = activity.getString(R.string.transfer_error_not_enough_space_svip);
        } else if (AccountPrivilegeManager.isVip()) {
            msg = activity.getString(R.string.transfer_error_not_enough_space_vip);
        } else if (AccountPrivilegeManager.isNotVip()) {
            msg = activity.getString(R.string.transfer_error_not_enough_space_not_vip);
        } else {
            msg = activity.getString(R.string.transfer_error_no_storage);
        }
        return msg;
    }

    public CloudFile getCurrentPath() {
        return mCurrentSelPath;
    }

    /**
     * Clears the lists in place. Because the constructors keep the caller's list objects, this
     * also empties the caller's lists.
     */
    public void clearItems() {
        if (null != selectedPaths) {
            selectedPaths.clear();
        }
        if (null != selectedIds) {
            selectedIds.clear();
        }
    }

    /**
     * 结果回显，提供错误文案
     */
    private class ActivityResultView extends ResultCallback {

        private ActivityResultView(@NonNull Activity activity) {
            super(activity);
        }

        /**
         * Network failures get one generic message whatever the errno; every other error type is
         * mapped through the presenter's type-aware getErrorMessage.
         */
        @Override
        public String getErrorMessage(ErrorType errorType, int errno,
            @NonNull Bundle resultData, @NonNull Activity activity) {
            // 网络问题
            if (errorType == ErrorType.NETWORK_ERROR) {
                return activity.getString(R.string.network_exception_message);
            }
            return CopyByUserPresenter.this.getErrorMessage(errno, activity);
        }

        @Override
        public void onComplete(Bundle resultData) {
        }
    }

    /**
     * 文件是否存在
     */
    private static class FileIsExistResultReceiver extends BaseResultReceiver<CopyByUserPresenter> {

        /**
         * No ResultCallback is attached, so this check has no error-text callback of its own.
         */
        public FileIsExistResultReceiver(CopyByUserPresenter instance, Handler handler) {
            super(instance, handler, null);
        }

        @Override
        public void onSuccess(@NonNull CopyByUserPresenter instance, @Nullable Bundle resultData) {
            super.onSuccess(instance, resultData);
            // The default folder is kept as-is without consulting the result. Any other folder
            // falls back to the default unless resultData is present and carries a true existence
            // flag.
            if ("/我的资源".equals(instance.mCurrentSelPath.getFilePath())) {
                instance.mCurrentSelPath = new CloudFile("/我的资源");
            } else {
                boolean isExist = (resultData != null
                        && resultData.getBoolean("com.baidu.netdisk.EXTRA_FILE_PATH_EXIST"));
                if (!isExist) {
                    instance.mCurrentSelPath = new CloudFile("/我的资源");
                }
            }
            // 如果得到了最新的cloudfile 就用最新的
            if (resultData != null
                    && (resultData.getParcelable("com.baidu.netdisk.EXTRA_FILE_BEAN") instanceof CloudFile)) {
                instance.mCurrentSelPath = resultData.getParcelable("com.baidu.netdisk.EXTRA_FILE_BEAN");
            }
            // The view always receives a final path here, whether it is the saved one, the default
            // or the server's bean.
            if (null != instance.pathSelectTaker) {
                instance.pathSelectTaker.onPathSelectEnd(instance.mCurrentSelPath);
            }
        }

        @Override
        public boolean onFailed(@NonNull CopyByUserPresenter instance, @NonNull ErrorType errorType, int errno,
                @NonNull Bundle resultData) {
            // Any failure of the existence check resets the target to the default folder, so the
            // view still gets its end callback.
            instance.mCurrentSelPath = new CloudFile("/我的资源");
            if (null != instance.pathSelectTaker) {
                instance.pathSelectTaker.onPathSelectEnd(instance.mCurrentSelPath);
            }
            // Returns the inverse of the base class's answer.
            return !super.onFailed(instance, errorType, errno, resultData);
        }

    }

    /**
     * 从服务器获取的结果
     */
    static class CustomResultReceiver extends BaseResultReceiver<CopyByUserPresenter> {

        /**
         * Private, so it is only built through initResultReceiver, with the presenter's
         * ActivityResultView as its listener.
         */
        private CustomResultReceiver(@NonNull CopyByUserPresenter instance,
                @NonNull Handler handler, ResultCallback listener) {
            super(instance, handler, listener);
        }

        /**
         * Treated as finished when any link is gone: no view, no activity, an activity that is
         * finishing, or a view reporting it is destroying.
         */
        private boolean isActivityFinished(@NonNull CopyByUserPresenter instance) {
            return instance.view == null
                    || instance.view.getActivity() == null
                    || instance.view.getActivity().isFinishing()
                    || instance.view.isDestroying();
        }

        /**
         * 当前activity已经结束或正在结束时，取反父类的拦截结果
         */
        @Override
        public boolean onInterceptResult(@NonNull CopyByUserPresenter instance,
                int resultCode, Bundle resultData) {
            // While the screen is ending, the base class's intercept decision is inverted;
            // otherwise it is passed through unchanged.
            if (isActivityFinished(instance)) {
                return !super.onInterceptResult(instance, resultCode, resultData);
            }
            return super.onInterceptResult(instance, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull CopyByUserPresenter instance, @Nullable Bundle resultData) {
            super.onSuccess(instance, resultData);
            // 转存的特权部分，点击确定后逻辑
            boolean useCoupon = false;
            if (null != resultData) {
                // The coupon flag comes back in the result and defaults to false when the bundle
                // is null or lacks it.
                useCoupon = resultData.getBoolean("com.baidu.netdisk.EXTRA_USE_COUPON", false);
            }
            if (useCoupon) {
                // 判断当前的activity是否为支持viewmodel的activity
                if (instance.view.getActivity() instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) instance.view.getActivity();
                    new ViewModelProvider(activity)
                            .get(TransferFileViewModel.class).getUserCouponGuideData(activity,
                                    new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            ToastHelper.showAppResToast(R.string.videoplayer_save_success);
                                            return null;
                                        }
                                    });
                }
            } else {
                ToastHelper.showAppResToast(R.string.videoplayer_save_success);
            }
            // Success is reported with a single-entry list built from the current target and the
            // first selected path.
            instance.view.showSuccess(getDonePath(instance), false);
        }

        @Override
        public boolean onFailed(@NonNull final CopyByUserPresenter instance,
                @NonNull ErrorType errorType, int errno,
                @NonNull Bundle resultData) {
            // Only server errors get the detailed handling below; any other error type clears the
            // view's error text and returns the base class's answer unchanged.
            if (errorType == ErrorType.SERVER_ERROR) {
                // The per-file results live under a key chosen by type. When present, the first
                // entry's errno replaces the overall errno. When the list is empty and errno is 0,
                // there is no code to explain, so the method stops early.
                String resultKey = getResultKey(instance);
                List<InfoResponse> infoResponses =
                        resultData.getParcelableArrayList(resultKey);
                if (CollectionUtils2.isEmpty(infoResponses)) {
                    if (errno == 0) {
                        instance.view.showError("");
                        return super.onFailed(instance, errorType, errno, resultData);
                    }
                } else {
                    errno = infoResponses.get(0).errno;
                }
                // Snapshot of the code after the override above, used by the dialog and error
                // branches that follow.
                final int finalErrno = errno;
                // A missing file count is passed to the guide as 0.
                int fileCount = resultData.getInt("com.baidu.netdisk.EXTRA_FILE_COUNT", 0);
                // 转存特权部分，转存失败弹窗
                TransferGuidePresenter transferGuidePresenter = new TransferGuidePresenter(errno,
                    instance.view.getActivity(), false, fileCount);
                // Save-file errors open a guide: type 3 gets the business guide, and other types
                // get a transfer guide whose confirm button retries with the coupon flag set.
                if (transferGuidePresenter.isSaveFileError()) {
                    if (instance.mType == 3) {
                        transferGuidePresenter.showBusinessGuide(true, true);
                    } else {
                        transferGuidePresenter.showTransferGuide(new ITransferGuide() {
                            @Override
                            public void showGuide() {
                                // 转存弹窗点击后,开始转存
                                instance.startTransfer(instance.selectedPaths, instance.selectedIds, true);
                            }
                        });
                    }
                    instance.view.showError(finalErrno);
                    return !super.onFailed(instance, errorType, finalErrno, resultData);
                }
                // 属于空间不足还是文件过大
                TransferErrorGuide transferErrorGuide = new TransferErrorGuide(finalErrno,
                            instance.view.getActivity(), false);
                // Space errors open the space-limit guide with mFileSize as text; when the first
                // constructor was used, that size is still -1.
                if (transferErrorGuide.isSpaceErrorCode()) {
                    transferErrorGuide
                        .showSpaceLimitGuide(54,
                            String.valueOf(instance.mFileSize));
                    instance.view.showError(finalErrno);
                    return !super.onFailed(instance, errorType, finalErrno, resultData);
                }
                // Reached when the per-file list is empty with a nonzero code that matched neither
                // guide; only a blank error is shown.
                if (CollectionUtils2.isEmpty(infoResponses)) {
                    instance.view.showError("");
                    return super.onFailed(instance, errorType, finalErrno, resultData);
                }
                // Example: type 1 with a first entry errno of -30 toasts the already-exists
                // message with "(-30)" appended.
                ToastHelper.showAppTextToast(instance.getErrorMessage(errno,
                    instance.view.getActivity()));
                instance.view.showError("");
                return !super.onFailed(instance, errorType, errno, resultData);
            } else {
                instance.view.showError("");
                return super.onFailed(instance, errorType, errno, resultData);
            }
        }

        private String getResultKey(@NonNull CopyByUserPresenter instance) {
            String resultKey;
            // Types 1 and 3 read different bundle keys, and every other type shares type 1's key.
            switch (instance.mType) {
                case 1:
                    resultKey = "com.baidu.netdisk.RESULT_FAILED";
                    break;
                case 3:
                    resultKey = "com.baidu.netdisk.RESULT";
                    break;
                default:
                    resultKey = "com.baidu.netdisk.RESULT_FAILED";
                    break;
            }
            return resultKey;
        }

        /**
         * Requires selectedPaths to hold at least one entry, because only element 0 is read.
         */
        private ArrayList<String> getDonePath(CopyByUserPresenter instance) {
            ArrayList<String> donePath = new ArrayList<>(1);
            // The done path is the target folder joined with the file name of the first selected
            // path, so only one path is reported even when several files were sent.
            donePath.add(FileUtils2.joinPath(instance.getCurrentPath().getFilePath(), FileUtils2
                    .getFileName(instance.selectedPaths.get(0))));
            return donePath;
        }
    }
}
