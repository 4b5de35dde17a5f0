/*
 * Hosts the directory-properties page. It reads the CloudFile from its launch intent, builds a
 * DirectoryInfoPresenter on it, and lets that presenter drive the four type radio buttons, the
 * selection arrow and the per-type fragments. The presenter passes the fragments to loadFragment,
 * which attaches them hidden, and calls switchFragment to show one. The back button and system
 * back both go to the presenter through closePage, and destroyView returns the file with RESULT_OK
 * and finishes. The static startForResult overloads pack caller options into intent extras under
 * request code 300.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.cloudfile.presenter.DirectoryInfoPresenter;
import com.baidu.netdisk.ui.cloudfile.view.IDirectoryInfoView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;

public class DirectorInfoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        IDirectoryInfoView, ICommonTitleBarClickListener {

    public static final String TAG = "DirectorInfoActivity";

    public static final String EXTRA_FINISH_IF_CANCELED = "EXTRA_FINISH_IF_CANCELED";
    public static final String EXTRA_KEY_ADD_MEMBER = "EXTRA_KEY_ADD_MEMBER";
    public static final String EXTRA_KEY_FILE = "KEY_FILE_WRAPPER";
    public static final String EXTRA_EMPTY_DIRECTORY = "extra_empty_directory";// 默认空白分类相册，
    public static final String EXTRA_IS_FROM_ADD_MEMBER_QUICK = "extra_is_from_add_member_quick";
    public static final String EXTRA_UK_LIST = "extra_uk_list";

    public CloudFile mFile;

    public ImageView mSelectedArrow;

    public RadioButton mNormalDirButton;

    public RadioButton mTravelDirButton;

    public RadioButton mBabyDirButton;

    public RadioButton mPhotoDirButton;

    public DirectoryInfoPresenter mPresenter;

    public boolean mDisablePropertyEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because window features can only be requested before the
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        findViewById(R.id.share_directory_user_list_content).setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_directory_info;
    }

    /**
     * Calls initData first so mPresenter exists before it is registered as each radio button's
     * listener; the arrow starts hidden until the presenter calls showSelectedArrow.
     */
    @Override
    public void initView() {
        // 初始化Presenter
        initData();
        // 头部TitleBar
        mTitleBar = new CommonTitleBar(this);
        mTitleBar.setRightEnable(false);
        mTitleBar.setBackLayoutVisible(true);
        mTitleBar.setMiddleTitle(R.string.directory_info);
        //添加事件监听
        mTitleBar.setTopTitleBarClickListener(this);

        // 4种类型按钮
        mNormalDirButton = (RadioButton) findViewById(R.id.rb_normal_directory);
        mNormalDirButton.setOnCheckedChangeListener(mPresenter);

        mTravelDirButton = (RadioButton) findViewById(R.id.rb_travel_album);
        mTravelDirButton.setOnCheckedChangeListener(mPresenter);

        mBabyDirButton = (RadioButton) findViewById(R.id.rb_baby_album);
        mBabyDirButton.setOnCheckedChangeListener(mPresenter);

        mPhotoDirButton = (RadioButton) findViewById(R.id.rb_photo_album);
        mPhotoDirButton.setOnCheckedChangeListener(mPresenter);
        // 禁止修改属性时，屏蔽修改动作
        if (mDisablePropertyEdit) {
            // With editing disabled, the four type buttons stay visible but cannot be checked by
            // the user, and the info_tip view explains why.
            mNormalDirButton.setEnabled(false);
            mTravelDirButton.setEnabled(false);
            mBabyDirButton.setEnabled(false);
            mPhotoDirButton.setEnabled(false);
            findViewById(R.id.info_tip).setVisibility(View.VISIBLE);
        }

        // 小箭头
        mSelectedArrow = (ImageView) findViewById(R.id.image_tab_select_arrow);
        mSelectedArrow.setVisibility(View.GONE);
    }

    public final CloudFile getFile() {
        return mFile;
    }

    private void initData() {
        // Both startForResult paths put the file under EXTRA_KEY_FILE, so it is only null when
        // some other caller omits it.
        mFile = getIntent().getParcelableExtra(EXTRA_KEY_FILE);
        mPresenter = new DirectoryInfoPresenter(this, getFile());
        // Set here, before initView and switchFragment read the flag.
        mDisablePropertyEdit = false;
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Called after super.onResumeFragments, so attached fragments are already resumed when the
        // presenter is told.
        mPresenter.onResumeView();
    }

    /**
     * 打开修改目录属性界面
     */
    public static void startForResult(@NonNull Fragment f, @NonNull CloudFile file) {
        Intent intent = new Intent(BaseApplication.getInstance(), DirectorInfoActivity.class);
        intent.putExtra(EXTRA_KEY_FILE, file);
        // This overload sends only the file; starting from the fragment delivers the result to
        // that fragment's onActivityResult with request code 300.
        f.startActivityForResult(intent, 300);
    }

    @Deprecated
    public static void startForResult(@NonNull Activity activity, @NonNull CloudFile file, boolean addMember) {
        // Delegates with emptyDirectory false, and the next overload adds finishIfCanceled false.
        startForResult(activity, file, addMember, false);
    }

    @Deprecated
    public static void startForResult(@NonNull Activity activity, @NonNull CloudFile file, boolean addMember, ArrayList<String> ukList) {
        StartOptions options = new StartOptions();
        options.addMember = addMember;
        // emptyDirectory, finishIfCanceled and fromAddMemberQuick keep their default false.
        options.ukList = ukList;
        startForResult(activity, file, options);
    }

    @Deprecated
    public static void startForResult(@NonNull Activity activity, @NonNull CloudFile file, boolean addMember, boolean emptyDirectory) {
        startForResult(activity, file, addMember, emptyDirectory, false);
    }

    @Deprecated
    public static void startForResult(@NonNull Activity activity, @NonNull CloudFile file, boolean addMember, boolean emptyDirectory,
                                      boolean finishIfCanceled) {
        StartOptions options = new StartOptions();
        options.addMember = addMember;
        options.emptyDirectory = emptyDirectory;
        options.finishIfCanceled = finishIfCanceled;
        startForResult(activity, file, options);
    }

    /**
     * 打开修改目录属性界面，options 为空时只传入文件
     */
    public static void startForResult(@NonNull Activity activity, @NonNull CloudFile file, StartOptions options) {
        Intent intent = new Intent(BaseApplication.getInstance(), DirectorInfoActivity.class);
        intent.putExtra(EXTRA_KEY_FILE, file);
        // With null options only the file is sent, so readers of these extras get their defaults,
        // such as false for EXTRA_EMPTY_DIRECTORY in the travel fragment.
        if (options != null) {
            intent.putExtra(EXTRA_KEY_ADD_MEMBER, options.addMember);
            intent.putExtra(EXTRA_FINISH_IF_CANCELED, options.finishIfCanceled);
            intent.putExtra(EXTRA_EMPTY_DIRECTORY, options.emptyDirectory);
            intent.putExtra(EXTRA_IS_FROM_ADD_MEMBER_QUICK, options.fromAddMemberQuick);
            // The list is only added when CollectionUtils2 reports it non-empty, so the receiver
            // finds no EXTRA_UK_LIST rather than an empty list.
            if (CollectionUtils2.isNotEmpty(options.ukList)) {
                intent.putStringArrayListExtra(EXTRA_UK_LIST, options.ukList);
            }
        }
        activity.startActivityForResult(intent, 300);
    }

    @Override
    public void onBackButtonClicked() {
        closePage();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void closePage() {
        // Both back paths hand control to the presenter instead of finishing here; destroyView is
        // the method in this class that sets a result and finishes.
        mPresenter.checkDirectoryType();
    }

    @Override
    public void setNormalButtonChecked() {
        mNormalDirButton.setChecked(true);
    }

    @Override
    public void setTravelButtonChecked() {
        mTravelDirButton.setChecked(true);
    }

    @Override
    public void setBabyButtonChecked() {
        mBabyDirButton.setChecked(true);
    }

    @Override
    public void setPhotoButtonChecked() {
        mPhotoDirButton.setChecked(true);
    }

    @Override
    public void loadFragment(ArrayList<BaseFragment> fragmentList) {
        KernelLog.debug(TAG, "loadFragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment is added to the same container and hidden in one transaction, so none
        // shows until switchFragment reveals it.
        for (BaseFragment item : fragmentList) {
            transaction.add(R.id.directory_info_content, item);
            transaction.hide(item);
            KernelLog.debug(TAG, "addFragment= " + item);
        }
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
        // activity has saved its state, at the cost of losing this change if that state is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showSelectedArrow(int resId) {
        mSelectedArrow.setVisibility(View.VISIBLE);
        mSelectedArrow.setImageResource(resId);
    }

    @Override
    public void hideSelectedArrow() {
        mSelectedArrow.setVisibility(View.GONE);
    }

    @Override
    public void switchFragment(DirInfoFragment origin, DirInfoFragment target) {
        KernelLog.debug(TAG, "switchFragment");
        // The same instance, including both null, returns without a transaction, and nothing is
        // changed while the activity is finishing.
        if (origin == target) return;
        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (origin != null) {
                transaction.hide(origin);
            }

            // Editing is disabled on the target before it is shown, so it appears already locked.
            if (mDisablePropertyEdit && target != null) {
                target.disablePropertyEdit();
            }

            transaction.show(target);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 返回当前文件并关闭当前界面
     */
    @Override
    public void destroyView() {
        Intent intent = new Intent();
        // Returns the CloudFile read from the launch intent, and super.finish closes the page
        // right after the result is set.
        intent.putExtra(EXTRA_KEY_FILE, mFile);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        String[] projection = CloudFileContract.Query.PROJECTION;
        // Queries the row whose server path matches this file, scoped by the account value from
        // getBduss.
        Uri uri = CloudFileContract.Files.getServerPathUri(getFile().getFilePath(), AccountUtils.getInstance().getBduss());
        return new CursorLoader(getActivity(), uri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        CloudFile cloudfile = null;
        // Only the first row is read; with a null or empty cursor cloudfile stays null.
        if (cursor != null && cursor.moveToNext()) {
            cloudfile = new CloudFile();
            cloudfile.createFormCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {

    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, which onCreateLoader uses as the CursorLoader context.
        return this;
    }

    /**
     * Launch options copied into intent extras by startForResult; the booleans default to false
     * and ukList to null.
     */
    public static class StartOptions {
        public boolean addMember;
        public boolean emptyDirectory;
        public boolean finishIfCanceled;
        public boolean fromAddMemberQuick;
        public ArrayList<String> ukList;
    }
}
