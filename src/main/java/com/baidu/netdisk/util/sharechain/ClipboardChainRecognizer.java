/*
 * Detects share links in clipboard text and opens a chain dialog for them. In some cases where
 * that dialog is not opened, it instead hands mDialogInfo to the priority dialog queue. A
 * user-guide host calls show(), which uses the stored activity and the static chainDialogPending
 * flag. showGuide() instead sets that flag and checks the top available activity directly. Both
 * paths split the text with ShareLinkUtils into a link part and a password, expand the link part
 * into link strings and pass them to the chain dialog. When the chain dialog closes, the priority
 * dialog is queued again.
 */
package com.baidu.netdisk.util.sharechain;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.MemoryConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.module.sharelink.ShareLinkUtils;
import com.baidu.netdisk.prioritydialog.logic.PriorityDialogIntentSender;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.userguide.IGuideResultListener;
import com.baidu.netdisk.ui.userguide.IUserGuide;

public class ClipboardChainRecognizer implements IUserGuide, ChainDialog.OnShareDialogShowThenCloseListener {
    public static final String TAG = "ChainRecognize";

    public Activity mActivity;
    /**
     * Text examined by showGuide() and show(). It starts empty, so showGuide's recognition returns
     * without action until it is replaced. Null makes showGuide return early and makes show() go
     * straight to the priority dialog.
     */
    public String mClipData;
    public PriorityDialogInfo mDialogInfo;
    // 不同的引导实现，定义自己的优先级
    public int mPriority;
    public IGuideResultListener guideResultListener;

    /**
     * Static, so every instance shares it: showGuide sets it, and show() opens a chain dialog only
     * while it is true.
     */
    public static boolean chainDialogPending;

    /**
     * Limits showChainDialog to one retry through showGuide, so a second failure inside that retry
     * does not recurse again.
     */
    private boolean mRetryingChainDialog;

    public ClipboardChainRecognizer(final Activity activity) {
        mClipData = "";
        mDialogInfo = null;
        mActivity = activity;
    }


    public static void setChainDialogPending(boolean pending) {
        chainDialogPending = pending;
    }

    public void showGuide() {
        MemoryConfig.getInstance().put("key_is_show_guide", false);
        //手动置为true来触发集卡弹框展示
        chainDialogPending = true;
        // With no available top activity nothing more happens here, but the pending flag stays set
        // for a later show().
        final FragmentActivity topActivity = BaseActivity.getTopAvailableActivity();
        if (topActivity != null) {
            checkCurrentActivity(topActivity);
        }
    }

    private void checkCurrentActivity(Activity activity) {
        if (mClipData == null) {
            return;
        }
        final String componentName = activity.getComponentName().getClassName();
        DebugLog.d(ClipboardChainRecognizer.TAG, "get current activity is : " + componentName);
        // Logged out, or on one of the four listed screens, no chain dialog is tried. Only the
        // logged-out case queues the priority dialog and logs, so a logged-in user on those
        // screens gets nothing from this call.
        if (!AccountUtils.getInstance().isLogin() || "com.baidu.netdisk.ui.Navigate".equals(componentName)
                || "com.baidu.netdisk.ui.account.LoginRegisterActivity".equals(componentName)
                || "com.baidu.netdisk.ui.QuickSettingsActivity".equals(componentName)
                || "com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity".equals(componentName)) {
            if (!AccountUtils.getInstance().isLogin()) {
                showPriorityDialog(false, true);
                DebugLog.d(TAG, "识别到剪切板中外链，但此时未登录");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("unlogin_state_share_chain_exist");
            }
        } else {
            // Stores the current screen so openChainDialog and showPriorityDialog use it.
            mActivity = activity;
            recognizeChain(mClipData);
        }
    }

    private void handleChainOnActivity(Activity activity) {
        if (mClipData != null && chainDialogPending) {
            String componentName = activity.getComponentName().getClassName();
            DebugLog.d(ClipboardChainRecognizer.TAG, "get current activity is : " + componentName);
            // Unlike checkCurrentActivity, only three screens are excluded, and the priority
            // dialog is queued for every excluded case, logged in or not.
            if (!AccountUtils.getInstance().isLogin() || "com.baidu.netdisk.ui.Navigate".equals(componentName)
                    || "com.baidu.netdisk.ui.account.LoginRegisterActivity".equals(componentName)
                    || "com.baidu.netdisk.ui.QuickSettingsActivity".equals(componentName)) {
                showPriorityDialog(false, true);
                if (!AccountUtils.getInstance().isLogin()) {
                    DebugLog.d(TAG, "识别到剪切板中外链，但此时未登录");
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("unlogin_state_share_chain_exist");
                }
            } else {
                mActivity = activity;
                String[] results = ShareLinkUtils.parseShareInput(mClipData);
                results[1] = ShareLinkUtils.validatePassword(results[1]);
                if (results[0] != null) {
                    openChainDialog(results[0], results[1], mClipData);
                } else {
                    showPriorityDialog(false, true);
                }

            }
        } else {
            showPriorityDialog(false, true);
        }
        // Cleared on every path, so one pending request gives at most one attempt from show().
        chainDialogPending = false;
    }

    /**
     * 接受剪切板文本消息，识别预处理
     *
     * @param text   剪切板词条
     */
    public void onShareTextReceived(final String text, final String source) {
        recognizeChain(text);
    }

    /**
     * 识别剪切板消息，并展示集卡弹框
     *
     * @param text 剪切板文本消息
     */
    private void recognizeChain(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Element 0 is the link part and element 1 the password, which is normalized before use.
        // Text with no link part is dropped without queuing anything.
        String[] results = ShareLinkUtils.parseShareInput(text);
        results[1] = ShareLinkUtils.validatePassword(results[1]);
        if (results[0] != null) {
            openChainDialog(results[0], results[1], text);
        }

    }

    /**
     * 判断剪切板消息，是否属于集卡功能外链
     *
     * @param text 剪切板文本消息
     * @return 剪切板消息中识别出外链时返回true，否则返回false
     */
    public static boolean isChainLink(String text) {
        if (!TextUtils.isEmpty(text)) {
            String[] results = ShareLinkUtils.parseShareInput(text);
            // A null or too-short result counts as no link; otherwise any non-empty element 0
            // returns true, and the password is not checked.
            if (results != null && results.length > 1) {
                return !TextUtils.isEmpty(results[0]);
            }
        }

        return false;
    }

    private void showChainDialog(Activity activity, boolean isSmartDebris, String password, String[] links, String clipData) {
        if (!ShareLinkUtils.showChainDialog(activity, isSmartDebris, password, links, this, "", clipData)) {
            // On failure, retries once by rerunning showGuide against the top activity. The
            // finally block clears the flag even if showGuide throws, so later failures can retry
            // again.
            if (!mRetryingChainDialog) {
                mRetryingChainDialog = true;
                try {
                    showGuide();
                } finally {
                    mRetryingChainDialog = false;
                }
            }
        } else {
            // Only a successful show is logged, split by whether openChainDialog passed a
            // password.
            if (password != null) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("login_state_private_share_chain_dialog_show");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("login_state_public_share_chain_dialog_show");
            }
        }
    }

    private void dismissChainDialog() {
        ChainDialog.dismissDialog();
    }

    private String[] parseLinks(String text) {
        String[] links;
        // The checks run in order and the first match wins. Pmall URLs and marked text pass
        // through whole as one link, and unrecognized text gives an empty array that is still sent
        // to the dialog.
        if (ShareLinkUtils.isShareUrl(text)) {
            links = ShareLinkUtils.parseSharePath(text);
        } else if (ShareLinkUtils.isShareInit(text)) {
            links = ShareLinkUtils.parseWapInitUrl(text);
        } else if (ShareLinkUtils.isShareLink(text)) {
            links = ShareLinkUtils.parseShareLinkUrl(text);
        } else if (ShareLinkUtils.isPmallUrl(text) || ShareLinkUtils.isMarkedShareText(text)) {
            links = new String[]{text};
        } else {
            links = new String[]{};
        }
        return links;
    }

    private void openChainDialog(String links, String password, String clipData) {
        String[] results = parseLinks(links);
        // An empty or null password sets isSmartDebris and passes null; for example, password ""
        // ends in the public-link event. Any other password is passed with the flag false.
        if (!TextUtils.isEmpty(password)) {
            showChainDialog(mActivity, false, password, results, clipData);
        } else {
            showChainDialog(mActivity, true, null, results, clipData);
        }
    }

    /**
     * 弹出引导弹层。
     */
    @Override
    public void show() {
        // Host entry point: without a stored activity the chain dialog is skipped.
        if (mActivity != null) {
            handleChainOnActivity(mActivity);
        } else {
            showPriorityDialog(false, true);
        }
    }

    /**
     * 显示结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 申明引导所属优先级
     *
     * @return 返回优先级
     */
    @Override
    public int getPriority() {
        return mPriority;
    }

    @Override
    public IUserGuide setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    /**
     * 添加监听并回调
     */
    @Override
    public IUserGuide setResultListener(IGuideResultListener listener) {
        guideResultListener = listener;
        return this;
    }

    /**
     * 手动关闭
     */
    @Override
    public void dismiss() {
        dismissChainDialog();
    }

    /**
     * 展示优先级弹层
     */
    public void showPriorityDialog(boolean isManual, boolean onlyHighestPri) {
        // Nothing is queued until mDialogInfo is assigned, and once it is, mActivity must be
        // non-null to supply the base context.
        if (mDialogInfo != null) {
            PriorityDialogIntentSender sender = new PriorityDialogIntentSender(mActivity.getBaseContext());
            sender.insertPriorityDialog(mDialogInfo);
        }
    }

    @Override
    public void onShareDialogClosed() {
        // Returns control to the priority dialog queue once the chain dialog closes.
        showPriorityDialog(true, true);
    }
}
