/*
 * Hosts a two-tab picker, with a cloud-file tab and a local-file tab, that shows fragments in a
 * ViewPager under a tab strip and a common title bar. The launch Bundle built by getIntent comes
 * back in onCreate as mBundle and is handed unchanged as arguments to both tab fragments. The
 * adapter caches the fragments it creates. The activity reaches them through that cache for three
 * things: cancelling edit mode when the user leaves the cloud tab, sending back presses to the
 * cloud fragment, and forwarding activity results to the visible tab.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.widget.CachedFragmentPagerAdapter;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.widget.pagertabstrip.PagerFixedTabStrip;

/**
 * 网盘文件与本地文件的分类选择页
 */
public class FileCategoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ICommonTitleBarClickListener {

    public static final String TAG = "FileCategoryActivity";

    public ViewPager mViewPager;
    public int mCurrentIndex;

    public Bundle mBundle;

    public PageAdapter mPageAdapter;

    /**
     * Builds tab fragments lazily in getItem, so each one reads mBundle at creation time, not when
     * the adapter is constructed.
     */
    private class PageAdapter extends CachedFragmentPagerAdapter {

        public static final int COUNT = 2;

        public PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        /**
         * Position 0 gives the cloud-file fragment and any other position gives the local one,
         * matching INDEX_NETDISK_FILE_TAB and INDEX_LOCAL_FILE_TAB.
         */
        private Fragment createFragment(int position) {
            if (position == 0) {
                CloudP2PNetdiskFileFragment fragment = new CloudP2PNetdiskFileFragment();
                fragment.setArguments(mBundle);
                return fragment;
            } else {
                LocalFileCategoryFragment fragment = new LocalFileCategoryFragment();
                fragment.setArguments(mBundle);
                return fragment;
            }

        }

        @Override
        public int getCount() {
            return COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case INDEX_NETDISK_FILE_TAB:
                    return getString(R.string.netdisk_file);
                case INDEX_LOCAL_FILE_TAB:
                    return getString(R.string.cloudp2p_local_file_tab);
                default:
                    // Only positions 0 and 1 have titles, which matches COUNT.
                    throw new IllegalArgumentException("页面位置 " + position + " 不在正确的范围内");
            }
        }
    }

    public static final String EXTRA_SHOW_GUIDE =
            "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_SHOW_GUIDE";
    /**
     * 跳转的页面
     */
    public static final String EXTRA_FORM_PAGE =
            "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_FORM_PAGE";
    /**
     * 用户选择的文件数量限制
     */
    public static final String EXTRA_CHOOSE_LIMIT =
            "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT";
    public static final String EXTRA_CHOOSE_LIMIT_TEXT =
            "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_CHOOSE_LIMIT_TEXT";
    public static final String EXTRA_MESSAGE_TYPE = "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity"
                                                    + ".EXTRA_MESSAGE_TYPE";
    public static final String EXTRA_LOCAL_FILES =
            "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILES";
    public static final String EXTRA_LOCAL_FILE_SELECTED_COUNT_MAX =
            "com.baidu.netdisk.ui.cloudp2p.ui.FileCategoryActivity.EXTRA_LOCAL_FILE_SELECTED_COUNT_MAX";

    public static final int FORM_PAGE_CONVERSATION = 0;
    public static final int FORM_PAGE_GUIDE = 1;
    public static final int FORM_PAGE_PLATFORM_PICKER = 2;
    public static final int FORM_PAGE_SHARE_LIST = 3;
    public static final int FROM_PAGE_TRANS_ASSISTANT = 4;
    public static final int FROM_PAGE_TRANS_ASSISTANT_EXTRA = 5;

    public static final int INDEX_NETDISK_FILE_TAB = 0;
    public static final int INDEX_LOCAL_FILE_TAB = 1;



    /**
     * Copies every entry of the given bundle into the intent extras, and onCreate reads those
     * extras back as the fragment arguments.
     */
    public static Intent getIntent(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, FileCategoryActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content view is set, so this call comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mBundle = getIntent().getExtras();
        // Missing extras are only logged, and both tab fragments then get null arguments.
        if (mBundle == null) {
            DebugLog.e(TAG, "mBundle = null");
        }

    }



    @Override
    public int getLayoutId() {
        return R.layout.cloudp2p_file_category_activity;
    }

    @Override
    public void initView() {

        // mTitleBar is an inherited field, and this class receives its back and right-button
        // callbacks.
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setMiddleTitle(R.string.cloudp2p_pick_file_title);
        mTitleBar.setTopTitleBarClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.fragment_container);
        // Activity里的getSupportFragmentManager
        mPageAdapter = new PageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);

        // The page-change listener is registered on the tab strip rather than on the pager, so
        // onPageSelected reaches this class through the strip.
        PagerFixedTabStrip tabStrip = (PagerFixedTabStrip) findViewById(R.id.pager_tab_strip);
        tabStrip.setViewPager(mViewPager);
        tabStrip.setOnPageChangeListener(this);

    }

    @Override
    public void onPageSelected(final int i) {
        mCurrentIndex = i;
        // Moving to any tab other than the cloud tab ends that tab's edit mode. getFragment(0)
        // returns null if the adapter has not cached the cloud fragment yet.
        if (mCurrentIndex != 0) {
            CloudP2PNetdiskFileFragment fragment = (CloudP2PNetdiskFileFragment) mPageAdapter.getFragment(0);
            if (fragment != null && !fragment.isDestroying()) {
                fragment.cancelEditMode();
            }
        }

    }

    @Override
    public void onPageScrolled(final int i, final float v, final int i1) {

    }

    @Override
    public void onPageScrollStateChanged(final int i) {

    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }

    @Override
    public void onBackButtonClicked() {
        // On the cloud tab, back goes to the fragment's own back handling. On the local tab, it
        // closes the activity.
        if (mCurrentIndex == INDEX_NETDISK_FILE_TAB) {
            ((BaseNetdiskFragment) mPageAdapter.getFragment(mCurrentIndex)).back();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same path as the title bar's back button, so it
        // never calls the default finish directly.
        onBackButtonClicked();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the currently selected tab's fragment receives the result, and only if the adapter
        // has it cached.
        Fragment fragment = mPageAdapter.getFragment(mCurrentIndex);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
