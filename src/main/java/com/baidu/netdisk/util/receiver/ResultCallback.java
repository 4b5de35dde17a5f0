package com.baidu.netdisk.util.receiver;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;

import java.lang.ref.WeakReference;

/**
 * 界面对一次请求结果的通用处理：失败时以 getErrorMessage 的文案提示，结束时 onComplete
 */
public abstract class ResultCallback {

    private final WeakReference<Activity> mActivity;

    public ResultCallback(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Nullable
    public Activity getActivity() {
        return mActivity.get();
    }

    /**
     * 失败时提示的文案，返回 null 时不提示。默认：网络错误提示网络异常，其余提示服务端错误
     */
    @Nullable
    public String getErrorMessage(ErrorType errorType, int errorCode, @NonNull Bundle resultData,
            @NonNull Activity activity) {
        return getFailedMessage(errorType, errorCode, resultData, activity);
    }

    /** getErrorMessage 在调用方的别名 */
    @Nullable
    public String getFailedMessage(ErrorType errorType, int errorCode, @NonNull Bundle resultData,
            @NonNull Activity activity) {
        if (errorType == ErrorType.NETWORK_ERROR) {
            return activity.getString(R.string.network_exception_message);
        }
        return activity.getString(R.string.server_error);
    }

    /** 请求开始时调用；默认不做处理 */
    public void onStart() {
    }

    /** 关闭进度提示：默认关闭子类持有的加载框（dismissLoadingDialog、hideLoading、onDismissLoading） */
    public void dismissProgress() {
        dismissLoadingDialog();
        hideLoading();
        onDismissLoading();
        dismissDialog();
    }

    /** 关闭对话框，由持有对话框的子类实现 */
    public void dismissDialog() {
    }

    /** 加载结束时调用，由显示加载状态的子类实现；默认交给 dismissLoading、onDismiss（调用方所用的别名） */
    public void onDismissLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        onDismiss();
    }

    public void onDismiss() {
    }

    /** 关闭加载框，由持有加载框的子类实现 */
    public void dismissLoadingDialog() {
    }

    /** 隐藏加载提示，由持有加载提示的子类实现 */
    public void hideLoading() {
    }

    /** 成功时调用；默认交给 onSucceeded、onSuccess2（调用方所用的别名），最后是 onSaveSuccess、onCopySuccess、showSuccessView（保存、复制类请求的成功处理） */
    public void onSuccess(@Nullable Bundle resultData) {
        onSucceeded(resultData);
    }

    public void onSucceeded(@Nullable Bundle resultData) {
        onSuccess2(resultData);
    }

    public void onSuccess2(@Nullable Bundle resultData) {
        onSaveSuccess(resultData);
    }

    /** 同类操作正在进行（结果码 OPERATING）时调用；默认交给 onRefreshConflict、onRefreshPending */
    public void onProcessing(@Nullable Bundle resultData) {
        onRefreshConflict(resultData);
    }

    public void onRefreshConflict(@Nullable Bundle resultData) {
        onRefreshPending(resultData);
    }

    public void onRefreshPending(@Nullable Bundle resultData) {
        onOperating();
    }

    public void onOperating() {
    }

    public void onSaveSuccess(@Nullable Bundle resultData) {
        onCopySuccess(resultData);
    }

    public void onCopySuccess(@Nullable Bundle resultData) {
        showSuccessView(resultData);
    }

    /** 成功时显示结果，onSaveSuccess 在调用方的别名：onCopySuccess、showSuccessView、handleSuccess */
    public void showSuccessView(@Nullable Bundle resultData) {
        handleSuccess(resultData);
    }

    public void handleSuccess(@Nullable Bundle resultData) {
    }

    /** A hook that showSuccessView's overrides call once the success view is up. */
    public void onSuccessViewShown() {
    }

    /** 重试：界面提供重试时由子类实现 */
    public void onRetry() {
    }

    /**
     * 失败时以 getErrorMessage 的文案提示：showFailedDialog 为错误码登记的对话框，没有时以 Toast 提示；
     * 之后调用 onFailed(Bundle)
     */
    public void onFailed(ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            String message = getErrorMessage(errorType, errorCode, resultData, activity);
            VersionDialogDispatcher dialogDispatcher = new VersionDialogDispatcher(activity);
            showFailedDialog(activity, dialogDispatcher);
            dialogDispatcher.showDialogForCode(errorCode, message);
        }
        onFailed(resultData);
    }

    /**
     * 登记失败提示的对话框（按错误码 putDialog，或高/低优先级的默认项）。默认只登记一个空的低优先级项，
     * 文案以 Toast 提示
     */
    public void showFailedDialog(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
        initErrorDialogs(activity, dialogDispatcher);
    }

    /** showFailedDialog 在调用方的别名：initErrorDialogs、setupErrorDialogs、showFailureDialogs、handleVersionDialog、showFailureDialog、updateUI、showUpdateDialog、onFailed(Activity, VersionDialogDispatcher)，覆写其一即可 */
    public void initErrorDialogs(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
        setupErrorDialogs(activity, dialogDispatcher);
    }

    public void setupErrorDialogs(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
        showFailureDialogs(activity, dialogDispatcher);
    }

    public void showFailureDialogs(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
        handleVersionDialog(activity, dialogDispatcher);
    }

    public void handleVersionDialog(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
        showFailureDialog(activity, dialogDispatcher);
    }

    public void showFailureDialog(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
        updateUI(activity, dialogDispatcher);
    }

    public void updateUI(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
        showUpdateDialog(activity, dialogDispatcher);
    }

    public void showUpdateDialog(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
        onFailed(activity, dialogDispatcher);
    }

    public void onFailed(@NonNull Activity activity, @NonNull VersionDialogDispatcher dialogDispatcher) {
        dialogDispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
    }

    /** 失败提示之后调用；默认交给 onFailure（调用方所用的别名） */
    public void onFailed(@Nullable Bundle resultData) {
        onFailure(resultData);
    }

    public void onFailure(@Nullable Bundle resultData) {
    }

    /** 成功或失败之后都会调用（先于 onComplete） */
    public void onResult(@Nullable Bundle resultData) {
    }

    /** 成功或失败之后都会调用 */
    public void onComplete(@Nullable Bundle resultData) {
        onComplete();
    }

    /** 成功或失败之后都会调用，不关心结果数据时覆写这个 */
    public void onComplete() {
        onFinish();
    }

    /** 请求结束（成功或失败）时调用 */
    public void onFinish() {
    }

    /** 只以默认文案提示失败的回调 */
    public static class ActivityResultCallback extends ResultCallback {

        public ActivityResultCallback(Activity activity) {
            super(activity);
        }
    }

    /** 目录列表请求的回调：失败时以默认文案提示 */
    public static class GetDirectoryFileListResultView extends ResultCallback {

        public GetDirectoryFileListResultView(Activity activity) {
            super(activity);
        }
    }
}
