/*
 * Click listener for the share targets in the video activity. Each click first hides the right bar
 * and clears the screenshot view, then routes the clicked id to the matching one of eight share
 * methods on mVideoOperationPresenter.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$13 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerActivity this$0;

    public VideoPlayerActivity$13(VideoPlayerActivity activity) {
        super();
        Interceptable interceptable = $ic;

        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;

            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;

        // The body runs when no interceptor is set or when invokeL returns null; a non-null result
        // means the interceptor has handled the click.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            // The right bar is hidden and the screenshot view cleared before dispatch, so both
            // happen even for an id that matches no share target.
            this$0.showRightBar(false);
            this$0.cleanScreenShotView();
            // Each recognised id calls exactly one presenter method, and an unrecognised id does
            // nothing further.
            int viewId = view.getId();

            if (viewId == R.id.video_share_to_friend) {
                this$0.mVideoOperationPresenter.shareToFriend();
            } else if (viewId == R.id.video_share_to_link) {
                this$0.mVideoOperationPresenter.shareToLink();
            } else if (viewId == R.id.video_share_to_wechat) {
                this$0.mVideoOperationPresenter.shareToWechat();
            } else if (viewId == R.id.vide_share_to_wechat_circle) {
                this$0.mVideoOperationPresenter.shareToWechatCircle();
            } else if (viewId == R.id.video_share_by_qr_code) {
                this$0.mVideoOperationPresenter.shareByQrCode();
            } else if (viewId == R.id.video_share_to_qq) {
                this$0.mVideoOperationPresenter.shareToQQ();
            } else if (viewId == R.id.video_share_to_qq_zone) {
                this$0.mVideoOperationPresenter.shareToQQZone();
            } else if (viewId == R.id.video_share_to_sina) {
                this$0.mVideoOperationPresenter.shareToSina();
            }

        }
    }
}
