/*
 * Hosts the share-link detail screen. The static startActivity helpers pack the share id, sharer
 * uk, sec key, origin flags and short link into an Intent, and initFragment reads those extras
 * back to build a FileListInfoFragment inside R.id.chain_info. The fragment is added under the tag
 * "FileListInfoFragment", and the activity uses that tag to find it again and forward back-key
 * presses, activity results and svip colour changes. Page-show statistics are logged in onCreate,
 * initView and initFragment.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.display.StatusBarHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

/**
 * 查看{链接分享}相关信息的容器性Activity
 */

public class ChainInfoActivity extends BaseActivity {

    public static final String TAG = "ChainInfoActivity";
    /**
     * These extra keys are written in startActivity and read in initFragment. If a key is changed
     * on one side only, its value arrives as null or false.
     */
    public static final String EXTRA_SHARE_ID
            = "ChainInfoActivity_EXTRA_SHARE_ID"; // 分享id
    public static final String EXTRA_SHARE_UK
            = "ChainInfoActivity_EXTRA_UK_ID"; // 分享者uk
    public static final String EXTRA_SEC_KEY
            = "ChainInfoActivity_EXTRA_SEC_KEY"; // 分享者的安全密钥sec key
    public static final String EXTRA_SVIP_TYPE
            = "ChainInfoActivity_EXTRA_SVIP_TYPE"; // 分享者svip类型
    public static final String EXTRA_IS_FROM_OUTSIDE = "FileListInfoFragment_EXTRA_FROM_OUTSIDE";

    /**
     * Same as the full overload with a null short link, which initFragment passes on to the
     * fragment as null.
     */
    public static void startActivity(Activity activity, @NonNull String shareId, @NonNull
            String shareUK,
                                     String secKey, boolean isOutside, String chainShareFrom, int svipType) {
        startActivity(activity, shareId, shareUK, secKey, isOutside, chainShareFrom, svipType, null);
    }

    /**
     * 统一Chain信息出口
     *
     * @param activity 启动ChainInfoActivity的Activity实例
     * @param shareId 链接分享shareId
     */
    public static void startActivity(Activity activity, @NonNull String shareId,
                                     @NonNull String shareUK, String secKey,
                                     boolean isFromOutside, String chainShareFrom, int svipType,
                                     String chain) {
        Intent intent = new Intent();
        intent.setClass(activity, ChainInfoActivity.class);
        intent.putExtra(ChainInfoActivity.EXTRA_SHARE_ID, shareId);
        intent.putExtra(ChainInfoActivity.EXTRA_SHARE_UK, shareUK);
        intent.putExtra(ChainInfoActivity.EXTRA_SEC_KEY, secKey);
        intent.putExtra(ChainInfoActivity.EXTRA_IS_FROM_OUTSIDE, isFromOutside);
        // These plain string keys must match the literals read back in initFragment.
        intent.putExtra("chain_share_from", chainShareFrom);
        intent.putExtra(ChainInfoActivity.EXTRA_SVIP_TYPE, svipType);
        intent.putExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_URL", chain);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chain_info;
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view exists, so this call runs
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_show", "");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setRightEnable(false);
        mTitleBar.setBackLayoutVisible(true);
        mTitleBar.setMiddleTitle(R.string.netdisk_share);
        mTitleBar.setBackgroundColor(R.color.bg_dn_gray_black);

        initFragment();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_detail_info_page_show");
    }

    private void initFragment() {
        DebugLog.d(TAG, "initFragment");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Intent intent = getIntent();

        String chainShareFrom = intent.getStringExtra("chain_share_from");
        // The origin-tagged event is logged only when a source was passed. A null or empty source
        // skips it.
        if (!TextUtils.isEmpty(chainShareFrom)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_info_page_show", chainShareFrom);
        }

        // String extras that are missing arrive as null, and the outside flag falls back to false.
        FileListInfoFragment fragment = FileListInfoFragment.getInstance(
                intent.getStringExtra(EXTRA_SHARE_ID),
                intent.getStringExtra(EXTRA_SHARE_UK),
                intent.getStringExtra(EXTRA_SEC_KEY),
                intent.getBooleanExtra(EXTRA_IS_FROM_OUTSIDE, false),
                chainShareFrom,
                intent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_URL"));
        // replace removes any fragment already in chain_info. The tag is the lookup key used by
        // onKeyDown, onActivityResult and setFragmentTitleBarColor.
        ft.replace(R.id.chain_info, fragment, "FileListInfoFragment");
        // commit is asynchronous, so the fragment cannot be found by tag until the transaction
        // executes.
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks event.getKeyCode() rather than the keyCode argument and reacts only on
        // ACTION_DOWN. Returning true consumes the key, so the fragment decides what back does
        // instead of the default handling. If no such fragment exists, the key falls through to
        // super.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("FileListInfoFragment");
            if (fragment instanceof FileListInfoFragment) {
                ((FileListInfoFragment) fragment).onBackButtonClicked();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from activities started through this activity arrive here, so each one is
        // forwarded to the fragment. A missing fragment is skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FileListInfoFragment");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 设置Fragment的标题栏、状态栏背景色
     * @param svipColor 颜色值
     */
    public void setSvipBgColor(int svipColor) {
        // A single catch covers both steps. If the status bar call throws, the title bar colour is
        // not applied, and the exception is only logged.
        try {
            setStatusBarColor(svipColor);
            setFragmentTitleBarColor(svipColor);
        } catch (Exception ex) {
            DebugLog.d(TAG, ex.getMessage());
        }
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarColor(int svipColor) {
        DebugLog.d(TAG, "设置状态栏颜色");
        StatusBarHelper.setStatusBarColor(this, svipColor);
    }

    /**
     * 设置fragment标题栏颜色
     */
    private void setFragmentTitleBarColor(int svipColor) {
        DebugLog.d(TAG, "设置fragment标题栏颜色");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FileListInfoFragment");
        // instanceof is false for null, so this does nothing when the fragment has not been added
        // yet.
        if (fragment instanceof FileListInfoFragment) {
            ((FileListInfoFragment) fragment).setSvipBarColor(svipColor);
        }
    }
}
