/*
 * Shows the splash advertisement. onCreate adds a FlashAdvertiseFragment with from_key 2 and binds
 * an AdvertisePresenter to it, while initView fetches the advertise show service and creates the
 * finish handler. While resumed, the activity listens to that service, and onResume also posts a
 * finish message 3500 ms ahead so the splash closes even if no ad arrives. onShow cancels that
 * timer and passes a splash adapter to the presenter, or finishes when the show is not one. onHide
 * finishes for the splash position or a null position, and the back key does not close the
 * activity.
 */
package com.baidu.netdisk.ui.advertise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.business.extension.NotchScreenUtils;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.advertise.loader.SplashAdvertiseAdapter;
import com.baidu.netdisk.ui.advertise.manager.IAdvertiseShowManageable;
import com.baidu.netdisk.ui.advertise.manager.IOnAdvertiseShowListener;
import com.baidu.netdisk.ui.advertise.presenter.AdvertisePresenter;

/**
 * 广告闪屏
 */
public class FlashAdvertiseActivity extends BaseActivity implements IOnAdvertiseShowListener {
    public static final String TAG = "FlashAdvertiseActivity";
    public static final int FINISH_MESSAGE = 1;

    /**
     * FINISH_MESSAGE is posted delayed in onResume and removed in onShow, onHide and onDestroy.
     */
    public FinishHandler mFinishHandler;
    public FlashAdvertiseFragment mFlashAdvertiseFragment;
    // 广告位信息管理接口
    public IAdvertiseShowManageable mAdvertiseManager;
    public AdvertisePresenter mAdvertisePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFlashFragment();
    }

    /**
     * commitAllowingStateLoss keeps the add from throwing if state was already saved; the
     * presenter is bound to the same fragment instance that is added.
     */
    private void initFlashFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putInt("from_key", 2);
        mFlashAdvertiseFragment = FlashAdvertiseFragment.newInstance(args);
        fragmentTransaction.add(R.id.flash_fragment, mFlashAdvertiseFragment);
        fragmentTransaction.commitAllowingStateLoss();
        mAdvertisePresenter = new AdvertisePresenter(mFlashAdvertiseFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.welcome;
    }

    @Override
    public void initView() {
        // If this lookup yields null, onResume registers no listener and posts no timeout, and
        // onPause skips removal.
        mAdvertiseManager = (IAdvertiseShowManageable) getService("advertise_show_service");
        mFinishHandler = new FinishHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause does not remove messages posted on earlier resumes, so the earliest pending one
        // decides when the timeout fires.
        if (mAdvertiseManager != null) {
            mAdvertiseManager.addOnShowListener(this);
            if (mFinishHandler != null) {
                //注册广告位之后再次发送关闭闪屏的事件，保证广告失败后也可以正常关闭。
                mFinishHandler.sendEmptyMessageDelayed(FINISH_MESSAGE, 3500L);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotchScreenUtils.INSTANCE.adaptActivity(this);
    }

    @Override
    public void changeStatusColor() {
        // 不设置状态栏颜色
    }

    @Override
    public boolean needSetStatusBar() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdvertiseManager != null) {
            // Pairs with addOnShowListener in onResume, so callbacks are registered only while the
            // activity is resumed.
            mAdvertiseManager.removeOnShowListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFinishHandler != null) {
            // Clears any pending timeout so the handler gets no finish message after destruction.
            mFinishHandler.removeMessages(FINISH_MESSAGE);
        }
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key from reaching the default
        // handling that would close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onShow(IAdvertiseShowable show) {
        DebugLog.d(TAG, "AD DBG onShow");
        // Callbacks that arrive while the activity is being destroyed are dropped.
        if (isDestroying()) {
            return;
        }
        // Any show object that is not a SplashAdvertiseAdapter, including null, counts as no ad
        // and finishes the splash.
        SplashAdvertiseAdapter tempAdapter = (show instanceof SplashAdvertiseAdapter) ? (SplashAdvertiseAdapter) show : null;
        if (mAdvertisePresenter != null && tempAdapter != null) {
            //广告下发后取消计时
            if (mFinishHandler != null) {
                mFinishHandler.removeMessages(FINISH_MESSAGE);
            }
            mAdvertisePresenter.onShowAdvertise(tempAdapter);
        } else {
            finish();
        }
    }

    @Override
    public void onHide(String pos) {
        DebugLog.d(TAG, "AD DBG onHide");
        // A null position is treated as the splash position, and the comparison ignores case, so
        // ANDROID-SPLASH also closes the activity.
        if (!isDestroying() && (pos == null || "android-splash".equalsIgnoreCase(pos))) {
            if (mFinishHandler != null) {
                mFinishHandler.removeMessages(FINISH_MESSAGE);
            }
            finish();
        } else {
            DebugLog.w(TAG, "AD DBG onHide advertise : isDestroying or pos is not support");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "onActivityResult:" + requestCode + "," + resultCode);
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer activity; the activity
     * is passed to the base class constructor instead.
     */
    private static class FinishHandler extends WeakReferenceHandler<Activity> {

        public FinishHandler(Activity reference) {
            super(reference);
        }

        @Override
        public void onMessage(Activity activity, Message message) {
            // Skips an activity that is already finishing, so a timeout that races with onHide or
            // onShow's fallback does not call finish again.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (message.what == FINISH_MESSAGE) {
                //计时结束后关闭闪屏
                DebugLog.d(TAG, "AD DBG finish FlashAdvertiseActivity by handler");
                activity.finish();
            }
        }
    }
}
