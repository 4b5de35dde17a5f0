package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction;

/**
 * The action of the membership guide shown when the audio-only trial ends: its buttons open the
 * membership page from vipFrom, for the request code the player panel handles.
 */
public class VideoToAudioBusinessGuideHandler extends VipGuideAction {

    public VideoToAudioBusinessGuideHandler(int vipFrom, int buyVipRequestCode) {
        super(vipFrom, buyVipRequestCode);
    }
}
