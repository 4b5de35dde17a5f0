/*
 * VIP guide action tied to the video player fragment: it pauses playback when the guide dialog's
 * action is clicked, resumes playback on dismiss, and starts the video audio card purchase when an
 * advanced privilege product is chosen. Each override calls the superclass first and then reads or
 * writes fragment state through this$0 (mBusinessDialog, mVideoPlayerPresenter,
 * buyVideoAudioCard). The public constructor goes through a private one, so the Titan hook runs
 * before the super call and can even replace the arguments super receives.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.businessplatform.guide.GuideDialogStyle;
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog;
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoPlayerPanelFragment$8 extends VipGuideAction {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerPanelFragment this$0;

    public VideoPlayerPanelFragment$8(VideoPlayerPanelFragment this$0, int method, Integer source) {
        // interceptInit runs as an argument expression because nothing else may run before the
        // super call; a non-null result means a patch owns construction.
        this(this$0, method, source, interceptInit(this$0, method, source));
    }

    private VideoPlayerPanelFragment$8(VideoPlayerPanelFragment this$0, int method, Integer source, InitContext context) {
        // With a patch context, super receives callArgs[0] as the method and callArgs[1] as the
        // source, so a patch can rewrite both; without one the caller's values pass through
        // unchanged.
        super(context != null ? ((Integer) context.callArgs[0]).intValue() : method,
                context != null ? (Integer) context.callArgs[1] : source);
        if (context != null) {
            context.thisArg = this;
            $ic.invokeInitBody(65536, context);
            // Returns before this$0 is assigned; the rest of construction is left to the patch's
            // init body.
            return;
        }
        this.this$0 = this$0;
    }

    // Titan hotfix hook; returns its context only when a patch takes over construction
    private static InitContext interceptInit(VideoPlayerPanelFragment fragment, int method, Integer source) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[3];
            context.initArgs = os;
            os[0] = fragment;
            os[1] = method;
            os[2] = source;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 set means the patch takes over: the context goes back to the private
            // constructor, while null below signals plain construction.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                return context;
            }
        }
        return null;
    }

    @Override
    public void onAdvancedPrivilegeProduct(@Nullable IBusinessDialog dlg, @Nullable String product, @Nullable Integer subProduct) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048577, this, dlg, product, subProduct) == null) {
            super.onAdvancedPrivilegeProduct(dlg, product, subProduct);
            // Runs after the superclass handling for every advanced privilege choice, whatever
            // product and subProduct are, and always passes the same source string.
            this.this$0.buyVideoAudioCard("video_definition");
        }
    }

    @Override
    public void onActionClick(@NotNull IBusinessDialog dlg, @NotNull GuideDialogStyle style) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, dlg, style) == null) {
            super.onActionClick(dlg, style);
            // Stores the dialog on the fragment, replacing any dialog stored earlier.
            this.this$0.mBusinessDialog = dlg;
            // Pauses only when a presenter exists and reports playing, so a click while paused or
            // before the presenter is created changes nothing else.
            if (this.this$0.mVideoPlayerPresenter != null && this.this$0.mVideoPlayerPresenter.isPlaying()) {
                this.this$0.mVideoPlayerPresenter.pausePlayer();
            }
        }
    }

    @Override
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            super.onDismiss();
            if (this.this$0.mVideoPlayerPresenter != null) {
                // Resumes whenever a presenter exists, even if onActionClick never paused it.
                this.this$0.mVideoPlayerPresenter.resumeVideo();
            }
        }
    }
}
