/*
 * VIP guide action for switching a video to audio playback. The fragment supplies the constructor
 * values. The overrides feed the dialog's outcomes back into the fragment: dismissal restores
 * video mode, choosing the advanced product starts a purchase, and an action click records the
 * dialog.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.businessplatform.guide.GuideDialogStyle;
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog;
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoPlayerPanelFragment$11 extends VipGuideAction {
    public final VideoPlayerPanelFragment this$0;

    public VideoPlayerPanelFragment$11(VideoPlayerPanelFragment fragment, int i, Integer integer) {
        super(i, integer);
        this$0 = fragment;
    }

    @Override
    public void onDismiss() {
        // Closing the guide re-enables the player panel and switches back to VIDEO, so the panel
        // is usable again whether or not anything was bought.
        this$0.setVideoPlayerPanelViewEnable(true);
        this$0.changePlayType(VideoPlayType.VIDEO);
    }

    @Override
    public void onAdvancedPrivilegeProduct(@Nullable IBusinessDialog iBusinessDialog, @Nullable String productCode, @Nullable Integer productType) {
        super.onAdvancedPrivilegeProduct(iBusinessDialog, productCode, productType);
        // The base handling runs first, then the fragment starts buying the card with the
        // "videoToaudio" source tag.
        this$0.buyVideoAudioCard("videoToaudio");
    }

    @Override
    public void onActionClick(@NotNull IBusinessDialog dialog, @NotNull GuideDialogStyle style) {
        super.onActionClick(dialog, style);
        // Keeps the clicked dialog on the fragment so the fragment can reach it after this
        // callback returns.
        this$0.mBusinessDialog = dialog;
    }
}
