/*
 * Hosts a single OpenNetdiskFragment under the tag OpenNetdiskDirFragment and routes
 * activity-level events to it. onCreate hands all intent extras to a new fragment as arguments and
 * wires the title bar close button. initView builds the title bar, whose more button calls into
 * the fragment. getCurrentFragment is the one lookup used for activity results, new intents, back
 * keys and that button. The back key and the close button both end in onBackPressed, which reports
 * RESULT_OK, and a task-query tip flag is on only between onResume and onPause.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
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
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.titlebar.FileTitleBar2;

public class OpenNetdiskActivity extends BaseActivity {
    public static final String TAG = "OpenNetdiskActivity";

    public static final String EXTRA_CATEGORY = "com.baidu.netdisk.ui.cloudfile.MyCategoryActivity.EXTRA_CATEGORY";
    public static final String ACTION_OPEN_FILE = "action_open_file";

    public static final String EXTRA_NEED_LIST_FILES = "extra_need_list_files";

    /**
     * 需要自动打开的文件目录路径
     */
    public static final String EXTRA_OPEN_DIR_PATH = "extra_open_dir_path";

    public FileTitleBar2 mFileTitleBar;
    public boolean isFromFileInfo = false;

    /**
     * open category view page
     */
    public static void startActivity(Context context, int category) {
        // Only categories 1 to 7 open the page. 0, negative values and 8 or above return without
        // starting anything.
        if (category > 0 && category <= 7) {
            Intent intent = new Intent(context, OpenNetdiskActivity.class);
            intent.putExtra(EXTRA_CATEGORY, category);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Fragment fragment = new OpenNetdiskFragment();
        final Intent intent = getIntent();
        // Every intent extra becomes a fragment argument. Without extras the fragment gets no
        // arguments and no close listener is attached.
        if (intent != null && intent.getExtras() != null) {
            fragment.setArguments(getIntent().getExtras());
            final boolean isFromMyShare = intent.getExtras().getBoolean("extra_from_my_share", false);
            // The close listener is set only if the title bar already exists at this point and the
            // page was not opened from my share.
            if (mFileTitleBar != null && !isFromMyShare) {
                mFileTitleBar.setCloseOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Logs a close event only when the page was opened from file info. It then
                        // leaves through onBackPressed, so the result is set the same way as for
                        // the back key.
                        if (intent.getBooleanExtra("extra_from_fileinfo", false)) {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_detail_dir_close");
                        }
                        onBackPressed();
                    }
                });
            }
        }

        // The fragment is replaced, not added, on each creation. The tag must match the lookup in
        // getCurrentFragment.
        transaction.replace(R.id.content, fragment, "OpenNetdiskDirFragment");
        transaction.commit();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception from restoring state is logged and swallowed, so the activity continues
        // without the restored state.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            DebugLog.error(TAG, "onRestoreInstanceState");
        }
    }

    /**
     * Skipping super means the activity adds nothing to the bundle. A recreated instance therefore
     * starts from its intent with a new fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    @Override
    public boolean onSearchRequested() {
        // Returns true to consume the search request after opening the search page.
        startSearchActivity();
        return true;
    }

    /**
     * 搜索操作入口
     */
    private void startSearchActivity() {

        Intent intent = new Intent(OpenNetdiskActivity.this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The fragment receives results only through this forward, which is skipped when no
        // fragment with the tag exists.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onResume() {
        // The tip flag is set before super.onResume and cleared before super.onPause, so it stays
        // on only while this page is in the foreground.
        TaskQueryCaller.setShowTaskQueryTip(true);
        super.onResume();
    }

    @Override
    public void onPause() {
        TaskQueryCaller.setShowTaskQueryTip(false);
        super.onPause();
    }

    /*
     * 获取当前的Fragment
     */
    final Fragment getCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        return manager.findFragmentByTag("OpenNetdiskDirFragment");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent straight to the fragment's open-dir handling. The cast requires
        // the tagged fragment to be an OpenNetdiskFragment.
        OpenNetdiskFragment fragment = (OpenNetdiskFragment) getCurrentFragment();
        if (fragment != null) {
            fragment.initOpenDirIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cloudfile_netdisk);
        // The title bar is created here and also stored in the inherited title bar field.
        mFileTitleBar = new FileTitleBar2(this);
        mFileTitleBar.setSelectModeBackgroundResource(R.color.bg_dn_home_page);
        mFileTitleBar.setRootViewVisible(true);
        mTitleBar = mFileTitleBar;
        // The more button casts the current fragment to MyNetdiskFragment, so the hosted fragment
        // must be of that type when the button is tapped.
        mFileTitleBar.setRightButtonOne(R.drawable.bg_dn_common_titlebar_icon_more
                , new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((MyNetdiskFragment) getCurrentFragment()).onNavigationMoreClick(v);
                    }

                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key down the fragment gets the first chance. If it returns true the key is
        // consumed, otherwise default handling runs. The fragment must exist and implement
        // IBackKeyListener.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            IBackKeyListener fragment = (IBackKeyListener) getCurrentFragment();
            if (fragment.onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back exit, including the close button, so callers cannot tell
        // which way the page was left.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // Returns zero because the layout is set directly in initView instead.
        return 0;
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

}
