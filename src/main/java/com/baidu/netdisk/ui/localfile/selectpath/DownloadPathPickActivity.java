/*
 * Lets the user pick a download directory from a list of local storage folders and returns the
 * chosen path to the caller. initView wires the title bar and the OK button, reads the starting
 * directory from the launch extras, and then attaches a SingleSelectionSdcardFileFragment that
 * shows the list. A radio click goes through onListRadioBtnClick, which records the position in
 * the fragment and refreshes the OK button and the current-path label. Pressing OK sends the
 * selected item's path back as the data Uri of a RESULT_OK intent and closes the activity. Back
 * presses go to the fragment instead of closing the activity.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.netdisk.utils.storage.StorageHelper;

public class DownloadPathPickActivity extends BaseActivity implements View.OnClickListener,
        ICommonTitleBarClickListener {
    public static final String TAG = "DownloadPathPickActivity";

    //整个Activity包含的Fragment
    public SingleSelectionSdcardFileFragment mContainerFragment;

    public Button mSelectOkBtn;

    public TextView mCurrentPath;
    public FrameLayout mCurrentPathLayout;

    public String mCurrentDirectory;

    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before any content view is added, so this call comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_file_path_activity;
    }

    @Override
    public void initView() {
        // If no title bar exists yet, one is created so that the listener and title set later
        // always have a target.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setTopTitleBarClickListener(this);

        mSelectOkBtn = (Button) findViewById(R.id.bottom_btn);
        mSelectOkBtn.setOnClickListener(this);
        // OK stays disabled until a list position is selected, and setSelectAndRighButtonEnabled
        // turns it back on.
        mSelectOkBtn.setEnabled(false);

        mCurrentPath = (TextView) findViewById(R.id.currentPath);
        mCurrentPathLayout = (FrameLayout) findViewById(R.id.bottom_btn_layout);

        // initByIntent sets the button text and the title, so it must run after mSelectOkBtn and
        // mTitleBar are assigned.
        initByIntent();

        initFragment();
    }

    private void initFragment() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args == null) {
                args = new Bundle();
            }
            // The launch extras, including current_directory, are passed on to the fragment with
            // the from-type forced to 1. The adapter in this document treats 1 as the case where
            // the current directory starts out checked.
            int DEFAULT_PAGE_TYPE_EXTRA = 1;
            args.putInt("com.baidu.netdisk.ui.localfile.test.SingleSelectionSdcardFileFragment.EXTRA_TYPE_FROM",
                    DEFAULT_PAGE_TYPE_EXTRA);
            mContainerFragment = SingleSelectionSdcardFileFragment.newInstance(args);
        } else {
            // Without an intent the fragment gets no arguments.
            mContainerFragment = new SingleSelectionSdcardFileFragment();
        }

        FragmentTransaction ftrans = getSupportFragmentManager().beginTransaction();
        ftrans.add(R.id.fragment_container, mContainerFragment);
        ftrans.commit();
    }
    @Override
    public void onBackButtonClicked() {
          onBackPressed();
    }

      @Override
      public void onBackPressed() {
          // super.onBackPressed is not called, so the fragment alone decides what back does.
          mContainerFragment.onBackKeyPressed();
      }

      @Override
      public void onClick(View view) {
          // Only the bottom OK button is handled here.
          if (view.getId() == R.id.bottom_btn) {
              onButtonSelectOkClicked();
          }
      }

      @Override
      public void onDestroy() {
          super.onDestroy();
      }

    public void initByIntent() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        if (intent != null && args != null) {
            // With no extras, mCurrentDirectory stays null and showCurrentView skips the
            // storage-name replacement.
            mCurrentDirectory = args.getString("current_directory");
        }

        mSelectOkBtn.setText(R.string.bind_alert_ok);

        int id = R.string.selecte_default_download_position;
        mTitleBar.setMiddleTitle(id);
    }

    /**
     * 设置"选择"和"确定"按键的使能标志位。
     */
    public void setSelectAndRighButtonEnabled() {
        // A negative selected position means nothing is chosen, so OK is disabled.
        boolean flag = mContainerFragment.getAdapter().getCurrentSelectedPosition() >= 0;
        mSelectOkBtn.setEnabled(flag);

        // 如果是双存储的设备, 并且当前在根目录, 显示当前目录并隐藏底部按钮
        final int visible = View.VISIBLE;
        final int gone = View.GONE;
        // The current-path label and the bottom button bar always have opposite visibility. On a
        // dual-storage device at the root level the label shows and the bar hides; everywhere else
        // the bar shows.
        if (mContainerFragment.isDoubleSdcard() && mContainerFragment.isRootDir()) {
            showCurrentView(true);
            mCurrentPathLayout.setVisibility(gone);

        } else {
            showCurrentView(false);
            mCurrentPathLayout.setVisibility(visible);
        }
    }

    /**
     * 处理用户在文件列表点击了单选的圆圈
     *
     * @param position 列表位置
     */
    public void onListRadioBtnClick(int position) {
        FileItem item = null;
        try {
            // A position outside the cursor throws CursorIndexOutOfBoundsException. It is logged
            // and treated as no item, so the click changes nothing.
            item = mContainerFragment.getAdapter().getFileAtPosition(position);

        } catch (CursorIndexOutOfBoundsException ex) {
            DebugLog.e(TAG, "", ex);
        }
        if (item == null) {
            return;
        }

        // 记录当前用户选中的item位置, 更新布局
        mContainerFragment.selectCurrentItem(position);

        // 设置"选择"和"确定"按键的使能标志位
        setSelectAndRighButtonEnabled();
    }

    /**
     * 处理用户点击"确认"按钮
     */
    private void onButtonSelectOkClicked() {
        FileItem item = null;
        // With nothing selected, OK does nothing and the activity stays open.
        item = mContainerFragment.getAdapter().getCurrentSelectedItem();
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        // The caller receives the chosen path as the data Uri of the result intent.
        Uri uri = PathUtils.toUri(item.getFilePath());
        intent.setData(uri);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 显示/隐藏当前的目录状态
     *
     * @param flag true : 显示; false: 隐藏
     */
    private void showCurrentView(boolean flag) {
        if (flag) {
            String path = mCurrentDirectory;
            StorageHelper sMgr = StorageHelper.getInstance(getContext());
            String default_storage = sMgr.getDefaultStoragePath();
            String second_storage = sMgr.getSecondStoragePath();
            // The default storage is checked before the second one. A matching storage prefix is
            // replaced with the name from PathUtils.getStorageName, so a path of that root plus
            // "/Download" shows as the storage name plus "/Download".
            if (default_storage != null && mCurrentDirectory != null && mCurrentDirectory.startsWith(default_storage)) {
                String defaultName = PathUtils.getStorageName(default_storage);
                path = path.replace(default_storage, defaultName);
            } else if (second_storage != null && mCurrentDirectory != null && mCurrentDirectory.startsWith(second_storage)) {
                String defaultName = PathUtils.getStorageName(second_storage);
                path = path.replace(second_storage, defaultName);
            }
            String current_path = null;
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mCurrentPath.getLayoutParams();
            int horizontalFlag = Configuration.ORIENTATION_LANDSCAPE;
            int verticalFlag = Configuration.ORIENTATION_PORTRAIT;
            final float HEIGHT = 30f;
            final float HEIGHT2 = 150f;
            // Landscape uses the single-line string with a 30dp bottom margin, and portrait uses a
            // 150dp margin. Any other orientation leaves current_path null and keeps the existing
            // margins.
            if (getResources().getConfiguration().orientation == horizontalFlag) {
                current_path = getResources().getString(R.string.current_download_path_single_line, path);
                param.setMargins(0, 0, 0, DisplayUtils.dip2px(getApplicationContext(), HEIGHT));
            } else if (getResources().getConfiguration().orientation == verticalFlag) {
                current_path = getResources().getString(R.string.current_download_path, path);
                param.setMargins(0, 0, 0, DisplayUtils.dip2px(getApplicationContext(), HEIGHT2));
            }
            mCurrentPath.setLayoutParams(param);
            mCurrentPath.setText(current_path);
            mCurrentPath.setVisibility(View.VISIBLE);
        } else {
            mCurrentPath.setVisibility(View.GONE);
        }
    }

    /**
     * The right title-bar button has no action on this screen.
     */
    @Override
    public void onRightButtonClicked(View view) {
    }
}
