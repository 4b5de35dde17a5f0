/*
 * Hosts an OpenDirFragment that lets the user browse netdisk files starting from a given
 * directory. Callers build the launch Intent with the static startActivity, which packs the
 * categories, session ID, callback params and start directory as extras. onCreate copies most of
 * these into fields and hands the categories, session ID and directory to the fragment as
 * arguments. Results, the back key and search requests all go through the fragment found by
 * OpenDirFragment.TAG, so that tag links the fragment's creation to every later lookup.
 */
package com.baidu.netdisk.ui.open;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

import java.util.ArrayList;

/*
 * 支持打开目录的Activity
 */
public class OpenDirActivity extends BaseActivity implements ICommonTitleBarClickListener {

    public static final String TAG = "OpenDirActivity";

    public ArrayList<Integer> mSupportCategories;
    public String mAction;
    public String mSessionId;
    public CloudFile mNeedOpenDir;

    /**
     * Only builds and returns the Intent; the caller still has to start it.
     */
    public static Intent startActivity(Context context, ArrayList<Integer> categories,
                                       String sessionId, CallbackParams callbackParams, CloudFile needOpenDir) {
        return new Intent(context, OpenDirActivity.class)
                .putIntegerArrayListExtra(Extras.CATEGORIES, categories)
                .putExtra("SESSION_ID", sessionId)
                .putExtra("CALLBACK_PARAMS", callbackParams)
                .putExtra(Extras.OPEN_DIR, needOpenDir);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // before super.onCreate.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getData();
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment under its tag, so a new
        // one is added only when none exists.
        if (getCurrentFragment() == null) {
            initFragment();
        }
    }

    /**
     * Reads the extras written by startActivity; any missing extra leaves its field null.
     */
    private void getData() {
        Intent intent = getIntent();
        mAction = intent.getAction();
        mSupportCategories  = intent.getIntegerArrayListExtra(Extras.CATEGORIES);
        mSessionId  = intent.getStringExtra("SESSION_ID");
        mNeedOpenDir  = intent.getParcelableExtra(Extras.OPEN_DIR);
    }


    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = new OpenDirFragment();
        Bundle b = new Bundle();
        b.putIntegerArrayList(Extras.CATEGORIES, mSupportCategories);
        b.putString("SESSION_ID", mSessionId);
        b.putParcelable(Extras.OPEN_DIR, mNeedOpenDir);
        fragment.setArguments(b);
        // The tag must match what getCurrentFragment looks up.
        transaction.add(R.id.content, fragment, OpenDirFragment.TAG);
        transaction.commit();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception while restoring state is logged and dropped, so the activity carries on
        // without the restored state.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            DebugLog.error(TAG, "onRestoreInstanceState");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_netdisk;
    }

    @Override
    public void initView() {
        // The back area is shown and the right area hidden, with this activity taking the title
        // bar clicks.
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setBackLayoutVisible(true);
        mTitleBar.setTopTitleBarClickListener(this);
        mTitleBar.setRightLayoutVisible(false);
    }

    @Override
    public boolean onSearchRequested() {
        startSearchActivity();
        // Returning true marks the search request as handled here instead of the default search
        // UI.
        return true;
    }

    /**
     * 将结果转交给当前的Fragment处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded by hand so the fragment sees results for requests this activity receives.
        OpenDirFragment fragment = (OpenDirFragment) getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void startSearchActivity() {
        startActivity(new Intent(this, SearchActivity.class));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the press of the back key goes to the fragment; if it returns true the event is
        // consumed.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            IBackKeyListener listener = (IBackKeyListener) getCurrentFragment();
            if (listener.onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取当前的Fragment
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag(OpenDirFragment.TAG);
    }

    @Override
    public void onBackButtonClicked() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRightButtonClicked(View v) {
    }
}
