/*
 * Click handler for the appeal control: it closes the right bar if open and shows a loading
 * message. It then starts an appeal for the current video, keyed by its MD5 and sent with the
 * account's bduss and uid. The result is delivered to a VideoAppealResultReceiver built around the
 * activity.
 */
package com.baidu.netdisk.ui.preview.video;

import android.os.Handler;
import android.view.View;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$3 implements View.OnClickListener {
    // hotfix hook set by the Titan runtime; a non-null result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public /* synthetic */ VideoPlayerActivity this$0;

    public VideoPlayerActivity$3(VideoPlayerActivity this$0) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{this$0};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            // The bar is hidden only when isRightBarShow reports it open, so showRightBar(false)
            // is never called on a bar that is already closed.
            if (this.this$0.isRightBarShow()) {
                this.this$0.showRightBar(false);
            }
            // The loading text comes from a string resource and is handed to access$1600 before
            // startAppeal is called.
            String msg = this.this$0.getString(R.string.video_appeal_dialog_loading);
            VideoPlayerActivity.access$1600(this.this$0, msg);
            String videoMd5 = this.this$0.mSource.getVideoMd5(this.this$0.getContext());
            // new Handler() binds to the looper of the calling thread, which for a click callback
            // is the main thread, so the receiver's results are handled there.
            this.this$0.mVideoAppealManager.startAppeal(this.this$0.getActivity(), "video_play", videoMd5, new VideoPlayerActivity.VideoAppealResultReceiver(this.this$0, new Handler()), AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "appeal_butt", "");
        }
    }
}
