/*
 * Shows the entries of an archive file in a list, driven entirely by launch extras that the static
 * starter packs into one Bundle. initView reads those extras, titles the screen with the archive
 * name minus its extension, adds a list fragment and, when the type is 1, a footer fragment, then
 * finds the empty view. Both fragments receive the same Bundle, and the show/hide helpers depend
 * on initView having filled the view and fragment fields. Back, cancel and select-all presses go
 * to the list fragment, and activity results are routed to one fragment by its tag.
 */
package com.baidu.netdisk.ui.preview.unzip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.utils.PathUtils;

public class UnzipFileListActivity extends BaseActivity implements ICommonTitleBarClickListener, ITitleBarSelectedModeListener {
    public static final String TAG = "UnzipFileListActivity";
    /** Request code whose result goes to the footer fragment. */
    public static final int REQUEST_PICK_DIRECTORY = 1;
    /**
     * Launch extras, set in initData and passed to both fragment factories.
     */
    public Bundle mBundle;
    /**
     * Screen type from the extras; Bundle.getInt yields 0 when the key is absent, and only 1 adds
     * the footer fragment.
     */
    public int mType;
    /**
     * Stays null until initListFragment runs; the back handlers fall back to finishing while it is
     * null.
     */
    public UnzipFileListFragment mUnzipFileListFragment;
    public EmptyView mBodyEmptyView;
    /**
     * Footer container whose visibility is toggled by showFooterView, showEmptyView and
     * hideEmptyView.
     */
    public View mFooterView;

    /**
     * Stores every argument under a fixed key; the path key is read back by initData and
     * initTitle. The CloudFile may be null.
     */
    public static void startUnzipFileListActivity(final Context context,final String path, final String subPath,final int type,final
                                                  String product, final String fsid,final long primaryId,
                                                  final long uk,final String extra,final String md5,
                                                  final String password,
                                                  final @Nullable CloudFile cloudFile) {
        Intent intent = new Intent(context, UnzipFileListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("extra_key_path", path);
        bundle.putString("extra_key_subpath",subPath);
        bundle.putInt("extra_key_activity_type",type);
        bundle.putString("extra_key_product",product);
        bundle.putString("extra_key_fsid",fsid);
        bundle.putLong("extra_key_primaryid",primaryId);
        bundle.putLong("extra_key_uk",uk);
        bundle.putString("extra_key_extra",extra);
        bundle.putString("extra_key_file_md5",md5);
        bundle.putString("extra_key_password",password);
        bundle.putParcelable("extra_key_cloud_file",cloudFile);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without launch extras there is nothing to show
        if (getIntent() == null || getIntent().getExtras() == null) {
            // initView repeats the same guard, so nothing is built if it is still invoked after
            // finish.
            finish();
            return;
        }
    }
    
    private void initData() {
        // Must run first, because initTitle and both fragment factories read mBundle.
        mBundle = getIntent().getExtras();
        String name = mBundle.getString("extra_key_path");
        String subPath = mBundle.getString("extra_key_subpath");
        mType = mBundle.getInt("extra_key_activity_type");
        DebugLog.d(TAG, "path: " + name + " mType: " + mType + " subPath: " + subPath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unzip_filelist_layout;
    }
    
    @Override
    public void initView() {
        // Without launch extras there is nothing to show
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        // The order matters: initData sets mType before initFooterFragment tests it.
        initData();
        initTitle();
        initListFragment();
        initFooterFragment();
        initEmptyAndLoadingPage();
    }

    private void initListFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mUnzipFileListFragment = UnzipFileListFragment.newInstance(mBundle);
        
        // The tag is how onActivityResult finds this fragment again.
        transaction.add(R.id.content_framelayout, mUnzipFileListFragment, "UnzipFileListFragment");

        // Allowing state loss avoids the exception a plain commit throws after the state is saved,
        // at the cost of possibly losing this add.
        transaction.commitAllowingStateLoss();
    }

    private void initFooterFragment() {
        mFooterView = findViewById(R.id.footer_framelayout);
        // For any other type, the container keeps the visibility set by the layout and holds no
        // fragment.
        if (mType == 1) {
            mFooterView.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            UnzipFileFooterFragment unzipFileFooterFragment = UnzipFileFooterFragment.newInstance(mBundle);

            transaction.add(R.id.footer_framelayout, unzipFileFooterFragment, "UnzipFileFooterFragment");

            transaction.commitAllowingStateLoss();
        }
    }

    public void showFooterView(boolean show) {
        if (show) {
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
        }
    }

    private void initEmptyAndLoadingPage() {
        mBodyEmptyView = (EmptyView) findViewById(R.id.empty_view);
    }
    
    /**
     * Requires initView to have run, since it dereferences fields that initView assigns.
     */
    public void showEmptyView() {
        mBodyEmptyView.setEmptyText(R.string.unzip_file_empty_text);
        mBodyEmptyView.setVisibility(View.VISIBLE);
        mFooterView.setVisibility(View.GONE);
        mUnzipFileListFragment.showListView(false);
    }
    
    public void hideEmptyView() {
        mBodyEmptyView.setVisibility(View.GONE);
        mUnzipFileListFragment.showListView(true);
        mFooterView.setVisibility(View.VISIBLE);
    }
    
    public boolean isShowEmptyView() {
        // isShown is true only while the view and all its ancestors are visible and attached.
        return mBodyEmptyView.isShown();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    private void initTitle() {
        // mTitleBar is inherited and created here only if it is still null.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setBackLayoutVisible(true);
        mTitleBar.setTopTitleBarClickListener(this);
        mTitleBar.setSelectedModeListener(this);
        String fileName = PathUtils.getFileName(mBundle.getString("extra_key_path"));
        // A null file name leaves the left label unset; otherwise the label is the name with its
        // extension stripped.
        if (fileName != null) {
            String temp = PathUtils.stripExtension(fileName);
            mTitleBar.setLeftLabel(temp);
        }
        mTitleBar.setRightLayoutVisible(false);
    }

    @Override
    public void onBackButtonClicked() {
        // Back navigates up inside the archive through the fragment rather than closing the
        // screen.
        if (mUnzipFileListFragment != null) {
            mUnzipFileListFragment.backToParent();
        } else {
            finish();
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        
    }

    @Override
    public void onCancelClick() {
        if (mUnzipFileListFragment != null) {
            mUnzipFileListFragment.backToParent();
        }
    }

    @Override
    public void onSelectAllClick() {
        if (mUnzipFileListFragment != null) {
            mUnzipFileListFragment.selectOrDeselectAll();
        }
    }

    @Override
    public void onBackPressed() {
        if (mUnzipFileListFragment != null) {
            mUnzipFileListFragment.backToParent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "onActivityResult UnzipFileListActivity");
        Fragment fragment;
        // A result for request 1 goes to the footer; every other result goes to the list. If the
        // tag lookup finds nothing, as when the type is not 1 and no footer was added, the result
        // is dropped.
        if (requestCode == REQUEST_PICK_DIRECTORY) {
            fragment = getSupportFragmentManager().findFragmentByTag("UnzipFileFooterFragment");
        } else {
            fragment = getSupportFragmentManager().findFragmentByTag("UnzipFileListFragment");
        }
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Delegates to the list fragment and does nothing before that fragment exists.
     */
    public void clickUnzipAllButton() {
        if (mUnzipFileListFragment != null) {
            mUnzipFileListFragment.clickUnzipAllButton();
        }
    }
}
