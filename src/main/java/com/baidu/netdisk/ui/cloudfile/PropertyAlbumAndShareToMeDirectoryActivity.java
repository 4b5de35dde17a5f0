/*
 * Hosts two kinds of screens inside one activity on top of the inherited fragment stack: a
 * property album view for directories of type 1, 2 or 3, and a view of a directory shared to the
 * user. The entry methods read or build an Intent, then push a tag and fragment pair onto
 * mFragmentHistory through switchFragment. switchFragment builds the share fragment itself and
 * hands every other tag to the superclass. The entry method records mEnterTime.
 * onExitPropertyAlbumFragment, reached through restoreDefaultFragment, logs the elapsed seconds as
 * statistics and then clears the album state.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.main.caller.NetdiskFileUiCaller;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.titlebar.AbstractTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.FileTitleBar;
import com.baidu.netdisk.widget.ClickThrottle;

/**
 * Activity兼容个性专辑界面、共享目录界面的的基类.
 */
public abstract class PropertyAlbumAndShareToMeDirectoryActivity extends SupportAudioPlayerActivity implements IUpdateTitleBarListener {
    public static final String TAG = "PropertyAlbumAndShareToMeActivity";

    public static final String EXTRA_FROM_GUIDE = "extra_from_guide";
    public static final String SAVE_PROPERTY = "save_property";
    public static final String CHANGE_PROPERTY_TO_NORMAL_DIR = "change_property_to_normal_dir";
    public static final String PROPERTY_ALBUM_FRAGMENT_TAG = "PropertyAlbumFragmentTag";
    public static final String SHARE_TO_ME_DIRECTORY_FRAGMENT_TAG = "ShareToMeDirectoryFragmentTag";
    /** 进入个性专辑模式的属性初始值 */
    public int mProperty;
    /** 当前的属性模式 */
    public int mCurrentProperty;
    public Boolean mIsGuide = false;
    /**
     * Millisecond timestamp set when an album fragment is pushed; the total album time is measured
     * from it on exit.
     */
    public long mEnterTime;
    /**
     * Start of the per-type timing read by statisticsPropertyTime; this class reads it but never
     * assigns it.
     */
    public long mEnterFragmentTime;
    /**
     * Directory taken from the "extra_file" extra; getCurrentPath returns its path, or null while
     * it is unset.
     */
    public CloudFile mFileWrapper;
    /** 进入来源 */
    public int mFrom = 0;
    public ClickThrottle mButtonClickCtrl = new ClickThrottle();
    public static final int START_PROPERTY_ALBUM_REQUEST_CODE = 103;

    /**
     * Directory opened by the share fragment, set by startShareToMeDirectoryActivity.
     */
    public CloudFile mShareToMeDirectoryCloudFile;

    public PropertyAlbumAndShareToMeDirectoryActivity() {
    }

    public abstract void onTitleBarMoreClick(View view);

    public abstract void onTitleBarUploadClick(View view);

    /**
     * Reads the directory and its source from the Intent, with mFrom falling back to 0. Only for
     * directory types 1, 2 and 3 does it start the album timer and push the album fragment; a
     * missing "extra_file" or any other type leaves the stack unchanged.
     */
    public void onEntryPropertyAlbumFragment(Intent callerIntent) {
        mFileWrapper = (CloudFile) callerIntent.getParcelableExtra("extra_file");
        mFrom = callerIntent.getIntExtra("extra_file_from", 0);

        if (mFileWrapper == null) {
            return;
        }

        mProperty = mFileWrapper.getDirectoryType();

        // Example: a type 2 directory pushes (PROPERTY_ALBUM_FRAGMENT_TAG, fragment), where the
        // fragment comes from the superclass because switchFragment here builds only the share
        // fragment.
        switch (mProperty) {
            case 1:
            case 2:
            case 3:
                mEnterTime = System.currentTimeMillis();
                mFragmentHistory.push(new Pair<>(PROPERTY_ALBUM_FRAGMENT_TAG,
                        switchFragment(PROPERTY_ALBUM_FRAGMENT_TAG, 0, null)));
                if (mFileWrapper != null) {
                    boolean isRoot = TextUtils.isEmpty(mFileWrapper.path);
                }
                break;
        }
    }

    public void setDirPropertyFragment(Intent callerIntent) {
        // 清除个性专辑的标识属性，使其按照正常目录走
        mProperty = 0;
    }

    public void onExitPropertyAlbumFragment() {
        // The millisecond difference is cast to int and then divided by 1000, giving whole seconds
        // truncated: 65,400 ms logs 65.
        int timeCost = (int) (System.currentTimeMillis() - mEnterTime) / 1000;
        NetdiskStatisticsLogForMutilFields.getInstance().logIntEvent(timeCost, "property_album_total_time");
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("property_album_time", true, String.valueOf(timeCost));
        // Runs before the reset below, because statisticsPropertyTime picks its keys from
        // mCurrentProperty.
        statisticsPropertyTime(mCurrentProperty);

        mProperty = 0;
        mCurrentProperty = 0;
        mIsGuide = false;
    }

    @Override
    public void restoreDefaultFragment() {
        // Leaving the default fragment is treated as leaving the album, so the timing statistics
        // are logged here.
        onExitPropertyAlbumFragment();
    }

    /**
     * 标准调用方式
     */
    public void startPropertyAlbumFragment(Activity activity, CloudFile file, boolean isFromGuide) {
        // The Intent only carries extras: it goes straight to onEntryPropertyAlbumFragment and is
        // never started, so the album opens inside this activity.
        Intent dirPropertyIntent = new Intent(activity, BaseActivity.class);
        dirPropertyIntent.putExtra("extra_file", file);
        dirPropertyIntent.putExtra(EXTRA_FROM_GUIDE, isFromGuide);
        onEntryPropertyAlbumFragment(dirPropertyIntent);
    }

    /**
     * 带请求码的标准调用
     */
    public void startPropertyAlbumFragmentForResult(Activity activity, CloudFile file, int requestCode) {
        startPropertyAlbumFragmentForResult(activity, file, false, requestCode);
    }

    public void startPropertyAlbumFragmentForResult(Activity activity, CloudFile file, boolean isFromGuide, int requestCode) {
        Intent dirPropertyIntent = new Intent(activity, BaseActivity.class);
        dirPropertyIntent.putExtra("extra_file", file);
        dirPropertyIntent.putExtra(EXTRA_FROM_GUIDE, isFromGuide);
        onEntryPropertyAlbumFragment(dirPropertyIntent);
    }

    public void startShareToMeDirectoryActivity(CloudFile cloudFile) {
        // Must come before the push below, because switchFragment copies this field into the new
        // fragment's arguments.
        mShareToMeDirectoryCloudFile = cloudFile;
        mFragmentHistory.push(new Pair<>(SHARE_TO_ME_DIRECTORY_FRAGMENT_TAG,
                switchFragment(SHARE_TO_ME_DIRECTORY_FRAGMENT_TAG, 0, null)));
    }

    @Override
    public Fragment switchFragment(String tag, int type, Intent intent) {
        Fragment fragment;
        // Only the share tag is built here; the album tag and all other tags fall through to the
        // superclass.
        if (tag.equals(SHARE_TO_ME_DIRECTORY_FRAGMENT_TAG)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragment = FileObjectFactory.createNetdiskFileFragment();
            Bundle bundle = new Bundle();
            // The arguments mark the fragment as opened from a shared directory and pass false for
            // the hide-bottom-empty-view flag.
            bundle.putParcelable(FsConstantsAccessor.getBaseNetdiskFragment2ExtraDirectory(),
                    mShareToMeDirectoryCloudFile);
            bundle.putBoolean(FsConstantsAccessor.getBaseNetdiskFragment2ExtraParamFromShareDirectory(), true);
            bundle.putBoolean(FsConstantsAccessor.getNetdiskFileFragment2ExtraHideBottomEmptyView(), false);
            fragment.setArguments(bundle);
            // The fragment is added on top of R.id.content rather than replacing what is there,
            // and it is tagged so it can be looked up later.
            fragmentTransaction.add(R.id.content,
                    fragment, SHARE_TO_ME_DIRECTORY_FRAGMENT_TAG);
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, but the change may then be lost if the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
            // Switches the title bar in the same call, so it matches the fragment just added.
            switchTitleBar(tag, fragment, intent);
            return fragment;
        } else {
            return super.switchFragment(tag, type, intent);
        }
    }

    @Override
    public void switchTitleBar(String tag, Fragment fragment, Intent intent) {
        if (tag.equals(SHARE_TO_ME_DIRECTORY_FRAGMENT_TAG)) {
            // The file title bar is created once and then reused; later calls only reset it.
            if (mFileListTitleBar == null) {
                mFileListTitleBar = new FileTitleBar(this);
                this.mFileListTitleBar.setSelectModeBackgroundResource(R.color.bg_dn_home_page);
            }
            mFileListTitleBar.resetTitleBar();
            mFileListTitleBar.setRootViewVisible(true);
            mTitleBar = mFileListTitleBar;
            mTitleBar.setLeftLabel(R.string.share_directory_to_me);
            // The more button acts on whichever fragment is current at click time, not on the
            // fragment passed in.
            mFileListTitleBar.setRightOneButton(R.drawable.svg_s_more_19_4, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetdiskFileUiCaller.onNetdiskFileFragmentNavigationMoreClick(getCurrentFragment(), v);
                }
            });
        } else {
            super.switchTitleBar(tag, fragment, intent);
        }
    }

    @Override
    public AbstractTitleBar getAbstractTitleBar() {
        // Both paths delegate to the superclass, so the current fragment does not change the
        // result.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return super.getAbstractTitleBar();
        }
        return super.getAbstractTitleBar();
    }

    public String getCurrentPath() {
        return mFileWrapper == null ? null : mFileWrapper.path;
    }

    /**
     * Maps album types 1, 2 and 3 to their statistic keys; for any other property both keys stay
     * null and nothing is logged. Example: property 3 writes the elapsed seconds under the baby
     * album keys.
     */
    private void statisticsPropertyTime(int property) {
        int timeCost = (int) (System.currentTimeMillis() - mEnterFragmentTime) / 1000;
        String mutilKey = null;
        String countKey = null;
        switch (property) {
            case 1:
                mutilKey = "norma_album_total_time";
                countKey = "normal_album_time";
                break;
            case 2:
                mutilKey = "travel_album_total_time";
                countKey = "travel_album_time";
                break;
            case 3:
                mutilKey = "baby_album_total_time";
                countKey = "baby_album_time";
                break;
        }

        if (mutilKey != null && countKey != null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logIntEvent(timeCost, mutilKey);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(countKey, true, String.valueOf(timeCost));
        }
    }

    @Override
    public void onBackPressed() {
        DebugLog.e(TAG, "onBackPressed");
        // backFragment gets the first chance at handling Back; default Back handling runs only
        // when it returns false.
        if (backFragment()) {
            return;
        }
        super.onBackPressed();
    }

    public void setCurrentProperty(int currentProperty) {
        this.mCurrentProperty = currentProperty;
    }

    /**
     * This class supplies no default fragment or tag, and initDefaultFragment does nothing.
     */
    @Override
    public Fragment getDefaultFragment() {
        return null;
    }

    @Override
    public String getDefaultFragmentTag() {
        return "";
    }

    @Override
    public void initDefaultFragment() {

    }

    @Override
    public void updateTitleBarMode(int mode) {
        // Nothing happens until a file title bar exists, for example before switchTitleBar has
        // created one.
        if (mFileListTitleBar == null) {
            return;
        }
        this.mFileListTitleBar.setTitleBarMode(mode);
        // Modes 0 and 1 select the root or sub file list layout, and modes 3 and 4 the share root
        // or sub layout; any other mode is only recorded.
        switch (mode) {
            case 0:
                mFileListTitleBar.setRootFileListTitleBarView();
                break;
            case 1:
                mFileListTitleBar.setSubFileListTitleBarView();
                break;
            case 3:
                mFileListTitleBar.setShareRootTitleBarView();
                break;
            case 4:
                mFileListTitleBar.setShareSubTitleBarView();
                break;
        }
    }
}
