/*
 * Callback for the presenter's asynchronous video-info request, used to renew the ad token. When
 * online info loads, it copies the token, result code, LTime and ad time from the presenter's ad
 * info into its video info, then notifies the optional update listener. On failure it notifies the
 * same listener without copying anything, so the follow-up runs either way. Task completion is
 * forwarded to the presenter's onStepFinished.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.ui.preview.videocallback.VideoAsyncTaskCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerPresenter$3 extends VideoAsyncTaskCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerPresenter this$0;
    /**
     * May be null, in which case nobody is told that the refresh ended, whether it succeeded or
     * failed.
     */
    public VideoPlayerPresenter.onUpdateAdTokenListener val$updateListener;

    public VideoPlayerPresenter$3(VideoPlayerPresenter this$0, VideoPlayerPresenter.onUpdateAdTokenListener onupdateadtokenlistener) {
        Interceptable $ad = $ic;
        if ($ad != null) {
            // Titan hotfix hook: a patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = this$0;
            args[1] = onupdateadtokenlistener;
            $ad.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                context.thisArg = this;
                $ad.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$updateListener = onupdateadtokenlistener;
    }

    @Override // com.baidu.netdisk.ui.preview.videocallback.VideoAsyncTaskCallback
    public void onTaskComplete(long id, String removeFlag) {
        Interceptable $ad = $ic;
        if ($ad == null || $ad.invokeJL(1048577, this, id, removeFlag) == null) {
            // The id and removeFlag are passed through unchanged, so the presenter decides what
            // the finished step means.
            this.this$0.onStepFinished(id, removeFlag);
        }
    }

    @Override // com.baidu.netdisk.ui.preview.videocallback.VideoAsyncTaskCallback
    public void onOnlineInfoLoaded(String requestUrl) {
        Interceptable $ad = $ic;
        if ($ad == null || $ad.invokeL(1048578, this, requestUrl) == null) {
            // Copying happens only when both the video info and the ad info exist. If either is
            // null, nothing is copied, but the listener below is still called and proceeds with
            // whatever token the video info already had.
            if (!(VideoPlayerPresenter.getVideoInfo(this.this$0) == null || VideoPlayerPresenter.getAdInfo(this.this$0) == null)) {
                VideoPlayerPresenter.getVideoInfo(this.this$0).setAdToken(VideoPlayerPresenter.getAdInfo(this.this$0).getAdToken());
                VideoPlayerPresenter.getVideoInfo(this.this$0).setAdResultCode(VideoPlayerPresenter.getAdInfo(this.this$0).getAdResultCode());
                VideoPlayerPresenter.getVideoInfo(this.this$0).setLTime(VideoPlayerPresenter.getAdInfo(this.this$0).getLTime());
                VideoPlayerPresenter.getVideoInfo(this.this$0).setAdTime(VideoPlayerPresenter.getAdInfo(this.this$0).getAdTime());
                VideoPlayerPresenter.getVideoInfo(this.this$0).setAdToken(VideoPlayerPresenter.getAdInfo(this.this$0).getAdToken());
                // requestUrl is not used; the log records the token that was just copied.
                KernelLog.d("VideoPlayerPresenter", "updateAdToken-----renew adtoken--" + VideoPlayerPresenter.getAdInfo(this.this$0).getAdToken());
            }
            // This runs after the copy, so the listener sees the renewed token already on the
            // video info.
            if (this.val$updateListener != null) {
                this.val$updateListener.onUpdateAdTokenFinish();
            }
        }
    }

    @Override // com.baidu.netdisk.ui.preview.videocallback.VideoAsyncTaskCallback
    public void onTaskFailed(VideoPlayerConstants.VideoType videoType, VideoPlayerConstants.VideoInfoError error, int status, String errMsg) {
        Interceptable $ad = $ic;
        // videoType, error, status and errMsg are ignored. The listener is called only if the
        // interceptor allows it and a listener exists, so the caller's next step still runs after
        // a failed refresh.
        if (($ad == null || $ad.invokeLLIL(1048576, this, videoType, error, status, errMsg) == null) && this.val$updateListener != null) {
            this.val$updateListener.onUpdateAdTokenFinish();
        }
    }
}
