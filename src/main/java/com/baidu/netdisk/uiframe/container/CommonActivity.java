/*
 * Hosts a single CommonFragment inside a generic routed activity. On creation it injects ARouter
 * extras and resolves window settings from a serialized CommonActivityInfo in the page-extra
 * bundle, or else from separate intent extras. Those settings (soft input mode, dark flag,
 * transitions, theme) are applied before the base onCreate, and the fragment is then attached or
 * recovered. Back key presses and activity results are forwarded to that fragment, and the task
 * tip is enabled only between onResume and onPause.
 */
package com.baidu.netdisk.uiframe.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.widget.taskquerytip.TaskQueryTipManager;

import java.io.Serializable;

@Route(path = "/netdisk/uiframe/activity")
public class CommonActivity extends BaseActivity {
    @Autowired(name = "type")
    public int mType;
    public CommonFragment fragment;
    @Autowired(name = "activityInfo")
    public CommonActivityInfo mActivityInfo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // This overwrites whatever ARouter injected into mActivityInfo, so the bundle or intent
        // extras always decide.
        mActivityInfo = resolveActivityInfo();
        // setTheme only affects views inflated after it, so initActivity runs before
        // super.onCreate, and initPage runs after the base class has restored any saved fragments.
        initActivity();
        super.onCreate(savedInstanceState);
        initPage();
    }

    private CommonActivityInfo resolveActivityInfo() {
        CommonActivityInfo commonActivityInfo = null;
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("key_page_extra");

        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("key_common_activity_info");
            if (serializable instanceof CommonActivityInfo) {
                commonActivityInfo = (CommonActivityInfo) serializable;
            }
        }

        // Fallback: the enter animation defaults to the slide-up resource and every other field to
        // 0 or false. The create-exit and finish-enter animations are left at 0.
        if (commonActivityInfo == null) {
            commonActivityInfo = new CommonActivityInfo();
            commonActivityInfo.mIsDark = intent.getBooleanExtra("back_cover", false);
            commonActivityInfo.mOnCreateEnterAnimID = intent.getIntExtra("enter_anim", R.anim.pop_slide_from_down_to_top);
            commonActivityInfo.mOnFinishExitAnimID = intent.getIntExtra("exit_anim", 0);
            commonActivityInfo.mSoftInputMode = intent.getIntExtra("softinput_mode", 0);
            commonActivityInfo.mThemeID = intent.getIntExtra("key_page_theme", 0);
        }
        return commonActivityInfo;
    }

    private void initActivity() {
        if (mActivityInfo == null) {
            return;
        }

        getWindow().setSoftInputMode(mActivityInfo.mSoftInputMode);
        mIsActivityDark = mActivityInfo.mIsDark;
        // Uses the create-time pair of animations, while finish() uses the finish pair.
        overridePendingTransition(mActivityInfo.mOnCreateEnterAnimID, mActivityInfo.mOnCreateExitAnimID);

        // A theme ID of 0 means none was given, so the current theme is kept.
        if (mActivityInfo.mThemeID != 0) {
            setTheme(mActivityInfo.mThemeID);
        }
    }

    private void initPage() {
        // After recreation the restored fragment is already in R.id.root, so it is reused instead
        // of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.root) instanceof CommonFragment) {
            fragment = (CommonFragment) getSupportFragmentManager().findFragmentById(R.id.root);
            return;
        }
        Intent intent = getIntent();

        ContainerInfo info;
        // An "info" extra selects the container-info factory together with the running-data
        // bundle; otherwise the page-extra bundle alone builds the fragment.
        if ((info = (ContainerInfo)intent.getSerializableExtra("info")) != null) {
            fragment = CommonFragment.getFragment(info, intent.getBundleExtra("key_page_running_data"));
        } else {
            fragment = CommonFragment.getFragment(intent.getBundleExtra("key_page_extra"));
        }
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.root, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        TaskQueryTipManager.INSTANCE.setTipEnabled(true);
        super.onResume();
    }

    @Override
    public void onPause() {
        TaskQueryTipManager.INSTANCE.setTipEnabled(false);
        super.onPause();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is offered to the fragment. If the fragment returns
        // true the key is consumed; otherwise the default handling runs.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                if(fragment.onBackKeyPressed()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // The finish transition is overridden after super.finish so that the finish pair of
        // animations applies to the closing screen.
        super.finish();
        if (mActivityInfo != null) {
            overridePendingTransition(mActivityInfo.mOnFinishEnterAnimID, mActivityInfo.mOnFinishExitAnimID);
        }
    }
}
