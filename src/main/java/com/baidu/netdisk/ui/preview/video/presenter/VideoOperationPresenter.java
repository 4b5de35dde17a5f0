/*
 * Routes a video player's share, delete, save, download and DLNA actions: each of these entry
 * points first offers the action to IVideoOperation.doCustomOperation and runs the built-in
 * behaviour only when that returns false. Deletion goes straight to CloudFileServiceHelper2 or,
 * for safe-box videos, through a confirmation dialog whose OK listener calls back into deleteFile
 * via the static deleteVideoFile. The delete result arrives later at DeleteFileResultReceiver,
 * which notifies the player view or passes errors to AccountErrorHandler. The share methods and
 * setPeriod use mFileShareController directly, so initShareController must have created it first.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.FileDialogCaller;
import com.baidu.netdisk.main.caller.SecondPwdCaller;
import com.baidu.netdisk.main.caller.ShareConstantFacade;
import com.baidu.netdisk.main.caller.ShareControllerFactory;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.mimetype.MimeTypes;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.share.type.FileType2;
import com.baidu.netdisk.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoOperationPresenter {

    public static final String TAG = "VideoOperationPresenter";

    public String fileUrl = null;
    public String thumbnailUrl = null;
    /**
     * mVideoPath, mServerPath, mFsid and mMd5 are written in this class only by setDlnaUrls.
     */
    public String mVideoPath = null;
    public String videoName = null;
    public HashMap extras = new HashMap();
    public String mServerPath = null;
    public String mFsid = null;
    public String mMd5 = null;

    public boolean flag = false;

    /**
     * 分享Dialog的引用
     */
    public Dialog dialog;

    /**
     * 操作View层Action的引用
     */
    public IVideoPlayerView playerView;

    /**
     * 异步Handler
     */
    public PresenterHandler handler;

    public MimeTypes playbackHelper;

    /*
     * 用于分享
     */
    public IFileShareController mFileShareController;
    /**
     * Created once in the constructor and reused for every delete; its Handler is bound to the
     * constructing thread's Looper, so onResult runs on that thread.
     */
    public DeleteFileResultReceiver deleteResultReceiver;

    /**
     * Lets DeleteFileResultReceiver reach the view of the presenter it got back from its weak
     * reference.
     */
    public static IVideoPlayerView getPlayerView(VideoOperationPresenter presenter) {
        return presenter.playerView;
    }

    /**
     * Bridge for VideoOperationPresenter$1, which is a separate class and cannot call the private
     * deleteFile; it runs only after the user confirms.
     */
    public static void deleteVideoFile(VideoOperationPresenter presenter, Activity activity, String fileServerPath) {
        presenter.deleteFile(activity, fileServerPath);
    }

    /**
     * Both Handlers use the no-argument Handler constructor, which binds them to the current
     * thread's Looper, so the presenter must be built on a thread that has one; the share
     * controller is not created here.
     */
    public VideoOperationPresenter(IVideoPlayerView playerView) {
        this.playerView = playerView;
        this.handler = new PresenterHandler(this);
        this.playbackHelper = new MimeTypes();
        this.deleteResultReceiver = new DeleteFileResultReceiver(this, new Handler());
    }

    /**
     * Holds the presenter through a WeakReference so queued messages do not keep it alive; a
     * message arriving after the presenter is collected is dropped before any toast.
     */
    private static class PresenterHandler extends Handler {

        public WeakReference<VideoOperationPresenter> mWeakReference;

        public PresenterHandler(VideoOperationPresenter presenter) {
            this.mWeakReference = new WeakReference<VideoOperationPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoOperationPresenter presenter = mWeakReference.get();

            if (presenter == null) {
                return;
            }

            // Only codes 24 and 23 show a toast; 2, 3 and every other code fall through without
            // effect.
            switch (msg.what) {
                case 24:
                    ToastHelper.showAppResToast(R.string.network_exception_message);
                    break;
                case 23:
                    ToastHelper.showAppResToast(R.string.get_dlink_failed);
                    break;
                case 2:
                case 3:
                    // 这两类消息无需处理
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示分享对话框
     */
    public void onShareClick(@NonNull View view) {
        // Throws NullPointerException if initShareController has not yet set the controller.
        mFileShareController.showShareDialog();
    }

    /**
     * Each shareVideoTypeN passes its own number N as the share type, with the video share source
     * from ShareConstantFacade; the meaning of each number is left to the controller.
     */
    public void shareVideoType6() {
        mFileShareController.handleShareFile(6, ShareConstantFacade.getShareFromVideo());
    }

    public void shareVideoType2() {
        mFileShareController.handleShareFile(2, ShareConstantFacade.getShareFromVideo());
    }

    public void shareVideoType4() {
        mFileShareController.handleShareFile(4, ShareConstantFacade.getShareFromVideo());
    }

    public void shareVideoType5() {
        mFileShareController.handleShareFile(5, ShareConstantFacade.getShareFromVideo());
    }

    public void shareVideoType8() {
        mFileShareController.handleShareFile(8, ShareConstantFacade.getShareFromVideo());
    }

    public void shareVideoType9() {
        mFileShareController.handleShareFile(9, ShareConstantFacade.getShareFromVideo());
    }

    public void shareVideoType10() {
        mFileShareController.handleShareFile(10, ShareConstantFacade.getShareFromVideo());
    }

    public void shareVideoType11() {
        mFileShareController.handleShareFile(11, ShareConstantFacade.getShareFromVideo());
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Unlike refreshShareDialog, this does not skip a missing controller, so initShareController
     * must have produced one.
     */
    public void setPeriod(int time) {
        mFileShareController.setPeriod(time);
    }

    /**
     * Wraps the single path in a one-element list for the batch delete helper, whose outcome
     * arrives later at deleteResultReceiver. A null or empty path is silently ignored, so no
     * result comes back and the view is never told.
     */
    private void deleteFile(Activity activity, String fileServerPath) {
        if (!TextUtils.isEmpty(fileServerPath)) {
            ArrayList<String> filePathArray = new ArrayList<>();
            filePathArray.add(fileServerPath);
            CloudFileServiceHelper2.deleteFilesDefault(activity, deleteResultReceiver,
                    filePathArray);
        }
    }

    /**
     * The controller is created and the share view shown only when the operation did not handle
     * sharing itself and returns a non-null ShareOption; otherwise mFileShareController keeps what
     * it held before, which is null if no earlier call succeeded.
     */
    public void initShareController(Activity activity, IVideoOperation operation) {
        if (!operation.doCustomOperation(IVideoOperation.VideoOperationType.SHARE)) {
            int fileType = FileType2.packThree(3, 10, 12);
            ShareOption videoShareOption = operation.getShareFileOption(activity);
            if (null != videoShareOption) {
                mFileShareController = ShareControllerFactory.createFileShareController(activity,
                        videoShareOption, null, fileType);
                playerView.showShareView();
            }
        }
    }

    /**
     * The click is logged before the custom hook runs, so it is counted even when the operation
     * deletes the video itself.
     */
    public void deleteVideo(Activity activity, IVideoOperation operation, boolean isSafeBox) {
        NetdiskStatisticsLog.recordOldEvent("video_click_delete");
        if (operation.doCustomOperation(IVideoOperation.VideoOperationType.DELETE)) {
            return;
        }
        final String videoServerPath = operation.getVideoServerPath();
        // Only safe-box videos get a confirmation dialog; any other video is deleted at once
        // without asking.
        if (isSafeBox) {
            // The dialog is chosen in priority order: a path under second-password protection gets
            // the safe-box dialog, a path starting with /apps the system-file dialog, anything
            // else the normal one; in each case deletion starts only from the listener's OK
            // button.
            boolean isInSecondPwdBox = SecondPwdCaller.createSecondPwdCheckHelper(activity).checkSecondPwd(videoServerPath);
            VideoOperationPresenter$1 dialogCtrListener = new VideoOperationPresenter$1(this, activity, videoServerPath);

            if (isInSecondPwdBox) {
                FileDialogCaller.showSafeBoxFileDeleteDialog(activity, dialogCtrListener);
            } else if (videoServerPath.startsWith("/apps")) {
                FileDialogCaller.showSysFileDeleteDialog(activity, dialogCtrListener);
            } else {
                FileDialogCaller.showDeleteDialog(activity, dialogCtrListener, false);
            }

        } else {
            deleteFile(activity, videoServerPath);
        }
    }

    /**
     * Needs at least two URLs with a non-empty first one: element 0 becomes the playback path and
     * element 1 the server path, e.g. {"u", "/v.mp4"} sets mVideoPath to "u" and mServerPath to
     * "/v.mp4"; further elements are ignored.
     */
    public void setDlnaUrls(IVideoOperation operation, boolean isDlna) {
        if (operation.doCustomOperation(IVideoOperation.VideoOperationType.DLNA)) {
            return;
        }

        String[] dlnaUrls = operation.getVideoDLNAOnlineUrls();
        // On rejection a toast and a statistics event are emitted and all four fields keep their
        // previous values.
        if (dlnaUrls == null || dlnaUrls.length < 2 || TextUtils.isEmpty(dlnaUrls[0])) {
            ToastHelper.showAppResToast(R.string.dlna_error);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dlna_set_urls_error");

            return;
        }
        mVideoPath = dlnaUrls[0];
        mServerPath = dlnaUrls[1];
        // fsid and md5 are refreshed only when a player view exists, since the md5 lookup takes
        // its Activity; without a view the new paths sit beside the previous fsid and md5.
        if (null != operation && playerView != null) {
            mFsid = String.valueOf(operation.getVideoFid());
            mMd5 = operation.getVideoMd5(playerView.getActivity());
        }
    }

    public void saveVideo(Activity activity, IVideoOperation operation) {
        if (!operation.doCustomOperation(IVideoOperation.VideoOperationType.SAVE)) {
            operation.doSaveOperation(activity);
        }
    }

    /**
     * The quality is handed to the operation unchanged; the presenter keeps no download state.
     */
    public void downloadVideo(Activity activity, IVideoOperation operation,
            VideoPlayerConstants.VideoPlayQuality quality) {
        if (!operation.doCustomOperation(IVideoOperation.VideoOperationType.DOWNLOAD)) {
            operation.doDownloadOperation(activity, quality);
        }
    }

    /**
     * Does nothing when no dialog has been stored or it is already hidden, so it may be called
     * repeatedly.
     */
    public void dismissShareDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Skipped quietly when initShareController has not created a controller yet.
     */
    public void refreshShareDialog(int period) {
        if (mFileShareController != null) {
            mFileShareController.refreshShareDialog(period);
        }
    }

    /**
     * 删除文件Receiver
     */
    private static class DeleteFileResultReceiver extends WeakRefResultReceiver<VideoOperationPresenter>{

        public DeleteFileResultReceiver(VideoOperationPresenter presenter, Handler handler) {
            super(presenter, handler);
        }

        /**
         * Result code 1 tells the view the video was deleted with error 0 and broadcasts message
         * 1090 with no data; code 2 reads the error number and RemoteExceptionInfo from the bundle
         * and offers them first to handleRemoteError, then to handleErrorNo with 351, calling
         * onVideoDelete(false, error) only when neither claims the error. Any other code is only
         * logged.
         */
        @Override
        public void onResult(@NonNull VideoOperationPresenter presenter, int resultCode, Bundle resultData) {
            DebugLog.i(TAG, "DelFile::onResult:::resultData:" + resultData + ":resultCode:" + resultCode);
            switch (resultCode) {
                case 1:
                    VideoOperationPresenter.getPlayerView(presenter).onVideoDelete(true, 0);
                    HandlerBroadcaster.dispatchMessageWithData(1090, 0, 0, null, null);
                    break;
                case 2:
                    // Bundle.getInt yields 0 when the key is missing, so the view can receive 0 as
                    // the failure code.
                    int jsonResponseExceptionInfoError = resultData
                            .getInt("com.baidu.netdisk.ERROR");
                    RemoteExceptionInfo exceptionInfo = resultData
                            .getParcelable("com.baidu.netdisk.ERROR_INFO");
                    // A new AccountErrorHandler is made for each check; both checks use the player
                    // view's Activity.
                    AccountErrorHandler handler = new AccountErrorHandler();
                    if(handler.handleRemoteError(VideoOperationPresenter.getPlayerView(presenter).getActivity(), exceptionInfo)) {
                        break;
                    }
                    if (new AccountErrorHandler().handleErrorNo(VideoOperationPresenter.getPlayerView(presenter).getActivity(), jsonResponseExceptionInfoError,
                            351)) {
                        break;
                    }
                    VideoOperationPresenter.getPlayerView(presenter).onVideoDelete(false, jsonResponseExceptionInfoError);
                    break;
            }
        }
    }
}
