/*
 * Lets the user pick files from the cloud drive by hosting one of two picker fragments. The choice
 * rests on mTargetFragmentTag, which initView takes from the EXTRA_TARGET_FRAGMENT_TAG extra and
 * otherwise leaves as the PickCloudFileFragment name. initView also builds the title from a custom
 * title or a category number, and shows or hides a floating text line. The same tag string names
 * the fragment in initFragment and finds it again in onKeyDown, so the back key reaches whichever
 * picker was created.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.audioservice.ui.view.PlayListFilePickFragment;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

/**
 * 选择网盘文件Activity
 */
public class PickCloudFileActivity extends BaseActivity {

    /**
     * Shown only when the intent carries non-empty floating_text_extra text, hidden otherwise.
     */
    public TextView mFloatingTextView;

    // 目标fragment 类名, 默认为PickCloudFileFragment
    public String mTargetFragmentTag = PickCloudFileFragment.class.getSimpleName();

    /**
     * When present, its value replaces the default tag; only the simple class name of
     * PlayListFilePickFragment selects that picker, and any other value gives
     * PickCloudFileFragment.
     */
    public static final String EXTRA_TARGET_FRAGMENT_TAG = "extra_target_fragment_tag";

    public static final String EXTRA_CALLBACK_INFO = "EXTRA_CALLBACK_INFO";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Requested before super.onCreate because window features must be requested before content
        // is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment added earlier, so adding again
        // here would stack a second picker.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_netdisk;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if(intent == null){
            finish();
            return;
        }

        mTitleBar = new CommonTitleBar(this);

        int category = intent.getIntExtra("category_extra", 0);
        String title = intent.getStringExtra("defined_title_extra");
        // A non-empty custom title wins; otherwise the category picks it, e.g. a missing
        // category_extra reads as 0 and gives the generic pick title.
        mTitleBar.setMiddleTitle(TextUtils.isEmpty(title)? getMenuTitle(category):title);

        mFloatingTextView = (TextView) findViewById(R.id.floating_layout);
        String floatText = intent.getStringExtra("floating_text_extra");
        if (TextUtils.isEmpty(floatText)) {
            mFloatingTextView.setVisibility(View.GONE);
        } else {
            mFloatingTextView.setVisibility(View.VISIBLE);
            mFloatingTextView.setText(floatText);
        }

        String targetTag = intent.getStringExtra(EXTRA_TARGET_FRAGMENT_TAG);
        if (targetTag != null) {
            mTargetFragmentTag = targetTag;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {

            PickCloudFileFragment fragment;

            // The PlayListFilePickFragment is stored in a PickCloudFileFragment variable, so it is
            // a subclass and answers the same onBackKeyPressed call.
            if (mTargetFragmentTag.equals(PlayListFilePickFragment.class.getSimpleName())) {
                fragment = (PlayListFilePickFragment) getSupportFragmentManager()
                        .findFragmentByTag(PlayListFilePickFragment.class.getSimpleName());
            } else {
                fragment = (PickCloudFileFragment) getSupportFragmentManager()
                        .findFragmentByTag(PickCloudFileFragment.class.getSimpleName());
            }

            // Back is consumed only when the fragment reports it handled it; if it did not, or no
            // fragment is found, default handling runs.
            if (fragment != null && fragment.onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 创建目标fragment并且加载到当前activity中
     */
    private void initFragment() {

        if (mTargetFragmentTag.equals(PlayListFilePickFragment.class.getSimpleName())) {
            FragmentManager firstManager = getSupportFragmentManager();
            FragmentTransaction transaction = firstManager.beginTransaction();
            PlayListFilePickFragment fragment = new PlayListFilePickFragment();
            transaction.add(R.id.content, fragment, PlayListFilePickFragment.class.getSimpleName());
            transaction.commit();
        } else {
            FragmentManager firstManager = getSupportFragmentManager();
            FragmentTransaction transaction = firstManager.beginTransaction();
            PickCloudFileFragment fragment = new PickCloudFileFragment();
            transaction.add(R.id.content, fragment, PickCloudFileFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Categories 1 to 5 and 7 have their own titles; 6 or any other value falls through to the
     * generic title.
     */
    private String getMenuTitle(int category) {
        switch (category) {
            case 1:
                return getString(R.string.category_video);
            case 2:
                return getString(R.string.category_music);
            case 3:
                return getString(R.string.category_picture);
            case 4:
                return getString(R.string.category_document);
            case 5:
                return getString(R.string.category_application);
            case 7:
                return getString(R.string.category_bt);

        }
        return getString(R.string.pick_netdisk_activity_title);
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }
}
