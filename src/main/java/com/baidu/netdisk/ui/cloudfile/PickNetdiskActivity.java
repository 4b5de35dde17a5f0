/*
 * Screen for picking netdisk files to push to a device, started through pickToPush, which packs
 * the pick type, device id and device category into the intent. onCreate calls initFragment on
 * every creation to add a fragment to R.id.content under mFragmentTag. That same tag is how
 * onActivityResult and onKeyDown find the fragment to forward results and the back key to.
 * initView sets its own layout and a title bar with the back area shown and the right side hidden.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

public class PickNetdiskActivity extends BaseActivity{
    public static final String TAG = "PickNetdiskActivity";
    public static final String PICK_TYPE = "pick_type";
    public static final String DEVICE_ID = "deviceId";
    public static final String DEVICE_CATEGORY = "deviceCategory";
    /**
     * PICK_TYPE value for pushing to a device; initFragment falls back to it when the extra is
     * missing.
     */
    public static final int PUSH_TO_DEVICE = 1;
    public static final int SEND_FILE = 2;
    /**
     * Tag under which initFragment adds the fragment and by which later calls look it up.
     */
    public String mFragmentTag;
    /**
     * Returning false means the search key starts no search on this screen.
     */
    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initFragment();
    }


    public void initFragment(){
        FragmentManager firstManager = getSupportFragmentManager();
        getIntent().getIntExtra(PICK_TYPE, PUSH_TO_DEVICE);

        FragmentTransaction transaction = firstManager.beginTransaction();

        transaction.add(R.id.content, null, mFragmentTag);

        transaction.commit();
    }

    /**
     * Any exception while restoring saved state is logged and dropped, so a failed restore leaves
     * the screen running instead of crashing it.
     */
    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (final Exception e) {
            DebugLog.e(TAG, "onRestoreInstanceState");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach the activity first, then the fragment tagged mFragmentTag if one is
        // attached.
        Fragment f = getSupportFragmentManager().findFragmentByTag(mFragmentTag);

        if (f != null) {

            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns 0 because initView calls setContentView itself.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_category);
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setBackLayoutVisible(true);
        mTitleBar.setMiddleTitle(getResources().getString(R.string.pick_netdisk_activity_title));
        mTitleBar.setRightLayoutVisible(false);
    }

    private BaseNetdiskFragment getFragment() {
        return (BaseNetdiskFragment) getSupportFragmentManager().findFragmentByTag(mFragmentTag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handed to the fragment's back() when a fragment is present, so
        // default back handling runs only when there is none.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            BaseNetdiskFragment fragment = getFragment();
            if (fragment != null) {
                fragment.back();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the picker in push mode, with deviceId and deviceCategory passed as extras under
     * DEVICE_ID and DEVICE_CATEGORY.
     */
    public static void pickToPush(Context context, String deviceId, int deviceCategory){
        Intent intent = new Intent(context, PickNetdiskActivity.class);
        intent.putExtra(PICK_TYPE, PUSH_TO_DEVICE);
        intent.putExtra(DEVICE_ID, deviceId);
        intent.putExtra(DEVICE_CATEGORY, deviceCategory);
        context.startActivity(intent);
    }

}
