/*
 * Hosts category file fragments in the content container and tracks them in a stack of tag and
 * fragment pairs, whose top is the current fragment. startCategoryFragment calls switchFragment,
 * which adds or reuses the fragment and swaps in the file-list title bar through switchTitleBar,
 * and then pushes the pair. onPopFragment undoes one push on back. Only the tags are saved across
 * state loss, and on restore each fragment that is found, except the default one, is removed.
 * Request 11 results branch to VIP purchase, a file picker or a safety page, and request 14 turns
 * picked URIs into upload tasks.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.main.caller.NetdiskFileUiCaller;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.ui.ShowSafeAbilityActivity;
import com.baidu.netdisk.ui.transfer.FinishedIndicatorHelper;
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener;
import com.baidu.netdisk.ui.transfer.UploadFileInfoGenerator;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.FileTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ImageCategoryTitleBar;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Stack;

public abstract class SupportAudioPlayerActivity extends BaseActivity {
    /** Titan 热修复拦截器，为空时走原逻辑 */
    public static Interceptable $ic;
    public static final String TAG = "SupportAudioPlayerActivity";

    /**
     * Intent中传递的分类类型
     */
    public static final String EXTRA_CATEGORY = "com.baidu.netdisk.ui.cloudfile.MyCategoryActivity.EXTRA_CATEGORY";

    public static final String EXTRA_GOTO_STORY_DETAIL_ID = "extra_goto_story_detail_id";
    public static final String EXTRA_GOTO_STORY_DETAIL_TITLE = "extra_goto_story_detail_title";

    /** Saved Fragment in this activity */
    public static final String SAVE_FRAGMENT = "save_fragment";

    public transient FieldHolder $fh;

    /* 分类页参数 CategoryFileFragment */
    public int mCategory = -1;

    /**
     * Created lazily by switchTitleBar on the first switch to the category tag and reused
     * afterwards, so it is null until then; setActivityTitleBarVisible checks for that.
     */
    public FileTitleBar mFileListTitleBar;

    public ImageCategoryTitleBar mImageCategoryTitleBar;

    public CommonTitleBar embedBaseTitleBar;

    /**
     * Fragment的历史记录，First －> String Fragment Tag; Second －> Fragment
     */
    public Stack<Pair<String, Fragment>> mFragmentHistory = new Stack<Pair<String, Fragment>>();

    /**
     * Set from the "extra_file" parcelable in initParams and startCategoryImageAndStoryDetail
     * whenever the extras bundle is non-null; with no bundle it keeps its previous value,
     * initially null.
     */
    @Nullable
    public CloudFile mParentDirectory;

    /**
     * @return 获得默认Fragment
     */
    public abstract Fragment getDefaultFragment();

    /**
     * @return 获得默认Fragment的tag
     */
    public abstract String getDefaultFragmentTag();

    /**
     * 恢复默认Fragment
     */
    public abstract void restoreDefaultFragment();

    /**
     * 初始化默认Fragment
     */
    public abstract void initDefaultFragment();

    @Override
    public int getLayoutId() {
        InterceptResult invokeV;
        // The integer is a per-method id for the Titan interceptor; a non-null result replaces the
        // whole body and its intValue is returned, the pattern each of the activity's own methods
        // opens with.
        if ($ic != null && (invokeV = $ic.invokeV(1048581, this)) != null) {
            return invokeV.intValue;
        }
        // Without an interceptor result the layout id is 0; subclasses can override this to supply
        // a real layout.
        return 0;
    }

    @Override
    public void initView() {
        // Apart from the interceptor hook, this method does nothing.
        if ($ic != null && $ic.invokeV(1048584, this) != null) {
            return;
        }
    }

    /**
     * Override onDestroy，做一些释放操作
     */
    @Override
    public void onDestroy() {
        if ($ic != null && $ic.invokeV(1048586, this) != null) {
            return;
        }
        super.onDestroy();
        // Cleared after super.onDestroy so the stack stops referencing the fragments of the
        // destroyed activity.
        mFragmentHistory.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if ($ic != null && $ic.invokeL(1048590, this, outState) != null) {
            return;
        }
        DebugLog.d(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // Only tags are saved, not fragments; a Stack iterates from its bottom, so the list runs
        // from the first pushed entry to the current top, e.g. pushes A then B save [A, B].
        ArrayList<String> tags = new ArrayList<>();
        for (Pair<String, Fragment> pair : mFragmentHistory) {
            DebugLog.d(TAG, "pair:" + pair.first);
            tags.add(pair.first);
        }
        outState.putStringArrayList(SAVE_FRAGMENT, tags);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if ($ic != null && $ic.invokeL(1048589, this, savedInstanceState) != null) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.d(TAG, "onRestoreInstanceState");
        // getStringArrayList returns null when the key was never written, which falls into the
        // empty-history branch.
        ArrayList<String> tags = savedInstanceState
                .getStringArrayList(SAVE_FRAGMENT);
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                DebugLog.e(TAG, "pair:" + tags.get(i));
                // Each tag gets its own transaction, and only fragments the fragment manager still
                // holds under that tag are touched; e.g. saved [A, B] with default tag A shows A
                // and removes B.
                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                Fragment f = getSupportFragmentManager().findFragmentByTag(
                        tags.get(i));
                DebugLog.d(TAG, "f :" + f);
                if (f != null) {
                    // If getDefaultFragmentTag is null or empty, every fragment that is found is
                    // removed.
                    if (!TextUtils.isEmpty(getDefaultFragmentTag())
                            && getDefaultFragmentTag().equals(tags.get(i))) {
                        ft.show(f);
                    } else {
                        ft.remove(f);
                    }
                    ft.commit();
                }
            }
        } else {
            DebugLog.d(TAG, "onRestoreInstanceState  history is empty");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ($ic != null && $ic.invokeIIL(1048585, this, requestCode, resultCode, data) != null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.w(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        switch (requestCode) {
            // Request 11 distinguishes result codes 15, 13 and 16; any other result code does
            // nothing.
            case 11:
                if (resultCode == 15) {
                    //启动会员购买
                    VipActivity.startActivity(this, 45, -1);
                } else if (resultCode == 13 && data != null) {//needs choose phone file: prepare data && start choose file activity
                    DebugLog.d("wechatBackup", "跳转到选择页面！");
                    // The returned data intent itself is launched, so the picker's result comes
                    // back below as request 14.
                    startActivityForResult(data, 14);
                } else if (resultCode == 16) { // 安全能力
                    ShowSafeAbilityActivity.Companion.start(this);
                }
                break;
            case 14:
                DebugLog.d("wechatBackup", "SupportAudioPlayerActivity 选择文件完毕，开始上传");
                if (data != null) {
                    // Picked files arrive as a URI list under EXTRA_STREAM and the target folder
                    // as a string extra; without URIs nothing is uploaded, while a null path is
                    // passed on as is.
                    ArrayList<Uri> uris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    String savePath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
                    if (uris == null) {
                        return;
                    }
                    // The upload request is tied to the current account's BDUSS and uid.
                    UploadTaskRequest request = new UploadTaskRequest(AccountUtils.getInstance().getBduss(),
                            AccountUtils.getInstance().getUid(),
                            new UploadAddTaskListener());
                    // The file info generator is sized to the number of picked URIs.
                    UploadInfoGenerator uploadInfoGenerator = new UploadInfoGenerator(uris,
                            new UploadFileInfoGenerator(uris.size()),
                            savePath,
                            1);
                    ((IUploadTaskManager) getService("upload_service"))
                            .addUploadTasks(uploadInfoGenerator, request, null);
                }
                break;
            default:
                break;
        }
    }



    /**
     * 根据tag切换titleBar
     */

    public void switchTitleBar(String tag, Fragment fragment, Intent switchIntent) {
        if ($ic != null && $ic.invokeLLL(1048596, this, tag, fragment, switchIntent) != null) {
            return;
        }
        // A null or empty tag leaves the title bar untouched; only the category fragment tag below
        // switches it, and other tags are only logged.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (tag.equals(FsConstantsAccessor.getCategoryFileFragment2Tag())) {
            // 文件列表编辑模式反色
            if (mFileListTitleBar == null) {
                // Built once with the select-mode background, then reused on later switches.
                mFileListTitleBar = new FileTitleBar(this);
                mFileListTitleBar.setSelectModeBackgroundResource(R.color.bg_dn_home_page);
            }
            // The previous title bar is hidden before mTitleBar is replaced, otherwise both bars
            // would stay visible; if it already is the file-list bar, it is hidden and immediately
            // shown again.
            if (mTitleBar != null) {
                mTitleBar.setRootViewVisible(false);
            }
            mFileListTitleBar.setRootViewVisible(true);
            mTitleBar = mFileListTitleBar;
            // Reset on every switch before being configured again, because the same bar instance
            // is reused.
            mFileListTitleBar.resetTitleBar();
            // On the first switch the history is still empty, because startCategoryFragment pushes
            // only after switchFragment returns, so the passed fragment is used for the listener.
            if (fragment != null) {
                mTitleBar.setTopTitleBarClickListener(NetdiskFileUiCaller.getMyNetdiskFragmentTitleBarClickListener(fragment));
            }
            mFileListTitleBar.setRightOneButton(R.drawable.svg_s_more_19_4, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resolved at click time from the stack top, not from the fragment passed to
                    // switchTitleBar, so the button follows later pushes and pops; the cast runs
                    // only when the helper reports a my-netdisk fragment.
                    Fragment fragment = getCurrentFragment();
                    if (NetdiskFileUiCaller.isMyNetdiskFragment(fragment)) {
                        ((IMyNetdiskFragment) fragment)
                                .onNavigationMoreClick(view);
                    }
                }
            });
            // The indicator takes FinishedIndicatorHelper's size and total count as they are at
            // switch time; nothing here refreshes it afterwards.
            mFileListTitleBar.getRedRemindButton().showIndicator(
                    FinishedIndicatorHelper.getInstance().getIndicatorSize(),
                    FinishedIndicatorHelper.getInstance().getTotalCount());
        } else {
            DebugLog.d(TAG, "switchTitleBar nothing");
        }

    }

    @Override
    public void initParams() {
        if ($ic != null && $ic.invokeV(1048583, this) != null) {
            return;
        }
        // Defaults to -1 when the intent has no extras or no category extra, and mCategory is
        // overwritten in every case; e.g. an intent without extras sets mCategory to -1 and leaves
        // mParentDirectory unchanged.
        int category = -1;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = bundle
                    .getInt(EXTRA_CATEGORY, -1);
            mParentDirectory = bundle
                    .getParcelable("extra_file");
            String gotoStoryDetailId =
                    bundle.getString(EXTRA_GOTO_STORY_DETAIL_ID);
            String gotoStoryDetailTitle =
                    bundle.getString(EXTRA_GOTO_STORY_DETAIL_TITLE);
            if (!TextUtils.isEmpty(gotoStoryDetailId)
                    && !TextUtils.isEmpty(gotoStoryDetailTitle)) {
            }
        }
        mCategory = category;
    }

    /**
     * 获取当前显示的Fragment
     */
    public Fragment getCurrentFragment() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(1048577, this)) != null) {
            return (Fragment) invokeV.objValue;
        }
        // Stays null when the history is empty or its top pair is null; peek leaves the stack
        // unchanged.
        Fragment f = null;
        if (!mFragmentHistory.empty()) {
            Pair<String, Fragment> pair = mFragmentHistory.peek();
            if (pair != null) {
                f = pair.second;
            }
        }
        return f;
    }

    /**
     * 获取当前显示的Fragment Tag
     */
    public String getCurrentFragmentTag() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(1048578, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Same lookup as getCurrentFragment, but it returns the tag half of the top pair, or null.
        String tag = null;
        if (!mFragmentHistory.empty()) {
            Pair<String, Fragment> pair = mFragmentHistory.peek();
            if (pair != null) {
                tag = pair.first;
            }
        }
        return tag;
    }

    /**
     * 启动categoryFragment
     *
     * @param category
     * @param switchIntent
     */
    public void startCategoryFragment(int category, Intent switchIntent) {
        if ($ic != null && $ic.invokeIL(1048593, this, category, switchIntent) != null) {
            return;
        }
        mCategory = category;
        category = mCategory;
        // switchFragment looks this tag up, so repeated calls reuse one fragment and only change
        // its category.
        String tag = FsConstantsAccessor.getCategoryFileFragment2Tag();
        Fragment f = switchFragment(tag, mCategory, switchIntent);
        // Pushed after switchFragment returns, and on every call: two calls push the same fragment
        // twice, and onPopFragment then keeps that fragment added instead of removing it.
        mFragmentHistory.push(new Pair<String, Fragment>(
                tag, f));
    }

    /**
     * 切换SupportAudioPlayerActivity 的titleBar显示状态
     *
     * @param isVisible:true -显示SupportAudioPlayerActivity的titleBar
     */
    public void setActivityTitleBarVisible(boolean isVisible) {
        if ($ic != null && $ic.invokeZ(1048592, this, isVisible) != null) {
            return;
        }
        // Null before the first switch to the category tag, in which case nothing happens.
        if (mFileListTitleBar != null) {
            mFileListTitleBar.setRootViewVisible(isVisible);
        }
    }

    public Fragment switchFragment(String tag,
                                   final int category, Intent switchIntent) {
        InterceptResult invokeLIL;
        if ($ic != null && (invokeLIL = $ic
                .invokeLIL(1048595, this, tag, category, switchIntent)) != null) {
            return (Fragment) invokeLIL.objValue;
        }

        // Checked before a transaction is begun, so an empty tag starts no transaction and returns
        // null.
        if (TextUtils.isEmpty(tag)) {
            DebugLog.d(TAG, "switchFragment tag is null");
            return null;
        }
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (null == fragment) {
            // A new fragment gets its arguments before being added: "category_extra_from" set to
            // 2, the category, and the flag to show the bottom empty view; it is added under the
            // category fragment tag.
            fragment = FileObjectFactory
                    .createCategoryFileFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("category_extra_from", 2);
            bundle.putInt(FsConstantsAccessor.getCategoryFileFragment2CategoryExtra(), category);
            bundle.putBoolean("extra_show_bottom_empty_view", true);
            fragment.setArguments(bundle);
            ft.add(R.id.content, fragment, FsConstantsAccessor.getCategoryFileFragment2Tag());
        } else {
            // An existing fragment is shown and switched to the new category instead of being
            // recreated, so its instance stays the same.
            ft.show(fragment);
            // 设置当前分类页显示的文件类型
            NetdiskFileUiCaller.switchBaseNetdiskFragmentCategory(fragment, category);
        }
        // Runs before the commit and receives the fragment directly, because its pair is not yet
        // on the history stack.
        switchTitleBar(FsConstantsAccessor.getCategoryFileFragment2Tag(), fragment, switchIntent);
        // Unlike commit, commitAllowingStateLoss does not throw if the activity state has already
        // been saved.
        ft.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * 启动分类页并读取故事详情参数
     * @param startIntent
     */
    public void startCategoryImageAndStoryDetail (Intent startIntent) {
        if ($ic != null && $ic.invokeL(1048594, this, startIntent) != null) {
            return;
        }
        if (startIntent == null) {
            return;
        }
        Bundle bundle = startIntent.getExtras();
        // Opens category 3 before the extras are read, so mParentDirectory is assigned only after
        // the fragment switch has run.
        startCategoryFragment(3, startIntent);
        if (bundle != null) {
            mParentDirectory = bundle
                    .getParcelable("extra_file");
            String gotoStoryDetailId =
                    bundle.getString(EXTRA_GOTO_STORY_DETAIL_ID);
            String gotoStoryDetailTitle =
                    bundle.getString(EXTRA_GOTO_STORY_DETAIL_TITLE);
            if (!TextUtils.isEmpty(gotoStoryDetailId)
                    && !TextUtils.isEmpty(gotoStoryDetailTitle)) {
            }
        }
    }

    /**
     * 从Fragment的历史记录中弹出Fragment
     */
    public boolean onPopFragment(final boolean isSaveScrollPosition) {
        InterceptResult invokeZ;
        if ($ic != null && (invokeZ = $ic.invokeZ(1048588, this, isSaveScrollPosition)) != null) {
            return invokeZ.booleanValue;
        }
        boolean isBackFinish = true;
        // Pop and peek run under the activity's monitor, so the size check and both stack reads
        // happen together.
        synchronized (SupportAudioPlayerActivity.this) {
            DebugLog.d(TAG,
                    "onPopFragment size:" + mFragmentHistory.size());
            // With one or no entry, nothing is popped and false is returned, so this method never
            // removes the last entry.
            if (mFragmentHistory.size() <= 1) {
                DebugLog.d(TAG, "pop empty");
                return false;
            } else {
                // E.g. with stack [A, B], B is popped, A is peeked as the new top, then B is
                // removed and A shown in one transaction.
                Pair<String, Fragment> pair = mFragmentHistory.pop();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Pair<String, Fragment> pairPeek = mFragmentHistory.peek();
                DebugLog.d(TAG, "pairPeek.second:" + pairPeek.second);
                // The popped fragment is removed rather than hidden, unless it is also the new top,
                // and the new top is shown in the same transaction.
                if (pair.second != pairPeek.second) {
                    ft.remove(pair.second);
                }
                ft.show(pairPeek.second);
                // The title bar follows the new top; a null switch intent is passed because back
                // navigation has none.
                switchTitleBar(pairPeek.first, pairPeek.second, null);
                ft.commitAllowingStateLoss();

                // backFragment passes true, so back navigation also calls the subclass's
                // restoreDefaultFragment after the commit is scheduled.
                if (isSaveScrollPosition) {
                    restoreDefaultFragment();
                }
                isBackFinish = false;
            }
        }
        // Returns true exactly when an entry was popped.
        return !isBackFinish;
    }

    /**
     * 从Fragment的历史记录中弹出Fragment
     */
    @Override
    public boolean backFragment() {
        InterceptResult invokeV;
        if ($ic != null && (invokeV = $ic.invokeV(1048576, this)) != null) {
            return invokeV.booleanValue;
        }
        DebugLog.e(TAG, "backFragment");
        // Always asks onPopFragment to call restoreDefaultFragment; a false result means nothing
        // was popped.
        return onPopFragment(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InterceptResult invokeIL;
        if ($ic != null && (invokeIL = $ic.invokeIL(1048587, this, keyCode, event)) != null) {
            return invokeIL.booleanValue;
        }
        DebugLog.e(TAG, "onKeyDown");
        // Checks event.getKeyCode() rather than the keyCode argument, and only a back-key
        // press-down is offered to the current fragment.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The stack-top fragment is cast to IBackKeyListener; returning true from
            // onBackKeyPressed consumes the key, otherwise, or with an empty history, super
            // handles it.
            IBackKeyListener fragment = (IBackKeyListener) getCurrentFragment();
            if (fragment != null) {
                if (fragment.onBackKeyPressed()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
