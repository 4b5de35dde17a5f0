/*
 * Carries a ShareOption through an Intent into this activity, which inflates no layout of its own
 * and passes the option to a PlugPlatformShareController that shows the share dialog.
 * startShareDialog writes the SHARE_OPTION extra that onCreate reads back.
 */
package com.baidu.netdisk.share.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.share.component.caller.ActivityStartCaller;
import com.baidu.netdisk.share.ui.controller.PlugPlatformShareController;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 *   分享 dialog
 */

public class ShareDialog extends BaseActivity {
    public static final String TAG = "ShareDialog";
    public static final String SHARE_OPTION = "share_option";
    /**
     * 跳转分享弹窗的起点,外部调用跳转的接口
     * @param context 触发跳转的上下文
     * @param option 需要分享的信息
     */
    public static void startShareDialog(Context context, ShareOption option) {
        Intent intent = new Intent(context, ShareDialog.class);
        intent.putExtra(SHARE_OPTION, option);
        ActivityStartCaller.openInnerActivity(context, intent);
    }

    public PlugPlatformShareController mController;
    public ShareOption                 mShareOption;

    @Override
    public boolean needSetPortrait() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mShareOption = getIntent().getParcelableExtra(SHARE_OPTION);

        // The Handler created here binds to the looper of the thread running onCreate, which is
        // the main thread.
        mController = new PlugPlatformShareController(this, mShareOption, new Handler());
        mController.showShareDialog();

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }
}
